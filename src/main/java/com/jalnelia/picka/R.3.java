package com.jalnelia.picka;

public final class R {

    // Integer ids of the views declared in the layouts.
    public static final class ViewId {
        public static final int layout_vote_info = 2131363149;

        public static final int layout_vote_result_hidden = 2131363150;

        public static final int layout_wait_info = 2131363151;

        public static final int list_actor = 2131363161;

        public static final int list_asset = 2131363162;

        public static final int list_creator_shorts_story = 2131363163;

        public static final int list_dialog_script = 2131363164;

        public static final int list_emoji = 2131363165;

        public static final int list_ending_book = 2131363166;

        public static final int list_first_view_scenario = 2131363167;

        public static final int list_free_product = 2131363168;

        public static final int list_friend = 2131363169;

        public static final int list_gifticon = 2131363170;

        public static final int list_highlight_feature = 2131363171;

        public static final int list_history = 2131363172;

        public static final int list_index = 2131363173;

        public static final int list_input_select = 2131363174;

        public static final int list_keyword = 2131363176;

        public static final int list_menu_list = 2131363177;

        public static final int list_message = 2131363178;

        public static final int list_my_ticket = 2131363179;

        public static final int list_preview = 2131363180;

        public static final int list_product = 2131363181;

        public static final int list_purchase = 2131363182;

        public static final int list_room = 2131363183;

        public static final int list_save = 2131363184;

        public static final int list_select = 2131363185;

        public static final int list_select_option = 2131363186;

        public static final int list_setting = 2131363187;

        public static final int list_shared_viewing_scenario = 2131363188;

        public static final int list_similar_scenario = 2131363189;

        public static final int list_theme = 2131363190;

        public static final int list_ticket = 2131363191;

        public static final int list_user_ticket = 2131363192;

        public static final int list_vote_item = 2131363193;

        public static final int lottie_asset = 2131363198;

        public static final int lottie_asset_thumbnail = 2131363199;

        public static final int lottie_card_shuffle = 2131363200;

        public static final int lottie_celebration = 2131363201;

        public static final int lottie_full_screen = 2131363202;

        public static final int lottie_message_narr = 2131363204;

        public static final int lottie_message_recv = 2131363205;

        public static final int lottie_message_sent = 2131363206;

        public static final int lottie_on_board = 2131363207;

        public static final int lottie_sending = 2131363208;

        public static final int lottie_shorts_editor_guide = 2131363209;

        public static final int lottie_sound_wave = 2131363210;

        public static final int main = 2131363213;

        public static final int message_container = 2131363246;

        public static final int navigation_chat = 2131363296;

        public static final int navigation_friends = 2131363297;

        public static final int navigation_main = 2131363299;

        public static final int navigation_more = 2131363301;

        public static final int navigation_my = 2131363302;

        public static final int navigation_story = 2131363303;

        public static final int nested_scroll_content = 2131363304;

        public static final int nested_scroll_image = 2131363305;

        public static final int nested_scroll_select_option = 2131363306;

        public static final int nsv_keyword_search = 2131363325;

        public static final int pager_invite = 2131363363;

        public static final int pager_main = 2131363364;

        public static final int pager_my_info = 2131363365;

        public static final int pager_on_board = 2131363366;

        public static final int pager_photo = 2131363367;

        public static final int pager_scenario = 2131363368;

        public static final int pager_scenario_images = 2131363369;

        public static final int pager_scenario_images_indicator = 2131363370;

        public static final int pager_shop = 2131363371;

        public static final int placeholder_select = 2131363562;

        public static final int player_view = 2131363578;

        public static final int post_container = 2131363582;

        public static final int post_content = 2131363583;

        public static final int post_divider = 2131363584;

        public static final int progress_ad_loading = 2131363591;

        public static final int progress_bar = 2131363592;

        public static final int progress_bar_keyword_search = 2131363593;

        public static final int progress_bar_max = 2131363594;

        public static final int progress_bar_shorts_player = 2131363595;

        public static final int progress_loading = 2131363599;

        public static final int progress_ok_loading = 2131363601;

        public static final int rank_detail_title = 2131363603;

        public static final int recycler_view_shorts_messages = 2131363608;

        public static final int recycler_view_shorts_tutorial_messages = 2131363609;

        public static final int recycler_view_shorts_tutorial_options = 2131363610;

        public static final int recycler_view_story_section = 2131363611;

        public static final int rv_keyword_search = 2131363636;

        public static final int scroll_actor_list = 2131363646;

        public static final int scroll_ai_companion_detail = 2131363647;

        public static final int scroll_creator_info_container = 2131363648;

        public static final int scroll_dashboard = 2131363649;

        public static final int scroll_detail_ticket = 2131363650;

        public static final int scroll_gifticon_constraints = 2131363651;

        public static final int scroll_input = 2131363652;

        public static final int scroll_product_detail = 2131363653;

        public static final int scroll_view = 2131363654;

        public static final int scroll_view_ai_companion_info = 2131363655;

        public static final int scroll_vote = 2131363656;

        public static final int search_badge = 2131363663;

        public static final int search_bar = 2131363664;

        public static final int search_button = 2131363665;

        public static final int search_close_btn = 2131363666;

        public static final int search_edit_frame = 2131363668;

        public static final int search_go_btn = 2131363669;

        public static final int search_icon = 2131363670;

        public static final int search_mag_icon = 2131363671;

        public static final int search_plate = 2131363672;

        public static final int search_src_text = 2131363673;

        public static final int search_view = 2131363675;

        public static final int search_voice_btn = 2131363676;

        public static final int section_detail_title = 2131363679;

        public static final int seek_player = 2131363680;

        public static final int select_timeout_info = 2131363682;

        public static final int selected_keyword_container = 2131363684;

        public static final int shorts_feed_stack_view = 2131363689;

        public static final int shorts_info_container = 2131363690;

        public static final int shorts_player_background = 2131363691;

        public static final int shorts_player_scroll_blocker = 2131363692;

        public static final int shorts_player_title = 2131363693;

        public static final int shorts_player_title_badge = 2131363694;

        public static final int shorts_tutorial_options_background = 2131363695;

        public static final int shorts_tutorial_options_header = 2131363696;

        public static final int simte_content_container = 2131363702;

        public static final int simte_content_scroll_view = 2131363703;

        public static final int stroke_vote_image = 2131363742;

        public static final int submit_area = 2131363744;

        public static final int subtitle = 2131363745;

        public static final int switch_auto_mode = 2131363748;

        public static final int switch_dialog_published = 2131363749;

        public static final int switch_notification = 2131363750;

        public static final int switch_setting = 2131363751;

        public static final int tab_0 = 2131363755;

        public static final int tab_1 = 2131363756;

        public static final int tab_container_on_board = 2131363757;

        public static final int tab_creator_shorts = 2131363758;

        public static final int tab_guide = 2131363759;

        public static final int tab_invite = 2131363760;

        public static final int tab_my_info = 2131363761;

        public static final int tab_shop = 2131363762;

        public static final int text_actor_description = 2131363790;

        public static final int text_actor_list_title = 2131363791;

        public static final int text_actor_name = 2131363792;

        public static final int text_actor_name_face = 2131363793;

        public static final int text_actor_name_voice = 2131363794;

        public static final int text_actor_say = 2131363795;

        public static final int text_ai_assistant = 2131363796;

        public static final int text_ai_buddy = 2131363797;

        public static final int text_alert = 2131363798;

        public static final int text_asset_title = 2131363799;

        public static final int text_auto_mode = 2131363800;

        public static final int text_auto_mode_left_time = 2131363801;

        public static final int text_badge = 2131363802;

        public static final int text_battery = 2131363803;

        public static final int text_best = 2131363804;

        public static final int text_call_body = 2131363805;

        public static final int text_call_option = 2131363806;

        public static final int text_call_time = 2131363807;

        public static final int text_call_time_face = 2131363808;

        public static final int text_call_time_voice = 2131363809;

        public static final int text_call_type = 2131363810;

        public static final int text_click_hear = 2131363811;

        public static final int text_click_me = 2131363812;

        public static final int text_comment_head_title = 2131363813;

        public static final int text_content = 2131363814;

        public static final int text_content_description_1 = 2131363815;

        public static final int text_content_description_2 = 2131363816;

        public static final int text_content_description_3 = 2131363817;

        public static final int text_content_description_4 = 2131363818;

        public static final int text_content_description_5 = 2131363819;

        public static final int text_content_description_6 = 2131363820;

        public static final int text_content_description_7 = 2131363821;

        public static final int text_content_title = 2131363822;

        public static final int text_content_title_1 = 2131363823;

        public static final int text_content_title_2 = 2131363824;

        public static final int text_content_title_3 = 2131363825;

        public static final int text_content_title_4 = 2131363826;

        public static final int text_content_title_5 = 2131363827;

        public static final int text_content_title_6 = 2131363828;

        public static final int text_contents = 2131363829;

        public static final int text_contents_0 = 2131363830;

        public static final int text_contents_1 = 2131363831;

        public static final int text_copy_right = 2131363832;

        public static final int text_count = 2131363833;

        public static final int text_creator_like_count = 2131363834;

        public static final int text_creator_name = 2131363835;

        public static final int text_creator_shorts_story_empty = 2131363836;

        public static final int text_creator_view_count = 2131363837;

        public static final int text_date = 2131363838;

        public static final int text_description = 2131363839;

        public static final int text_description_1 = 2131363840;

        public static final int text_description_2 = 2131363841;

        public static final int text_description_character_count = 2131363842;

        public static final int text_dialog_background_setting = 2131363843;

        public static final int text_dialog_published = 2131363844;

        public static final int text_dialog_speed = 2131363845;

        public static final int text_dummy_input = 2131363846;

        public static final int text_dynamic_gold = 2131363847;

        public static final int text_episode_count = 2131363848;

        public static final int text_episode_count_progress = 2131363849;

        public static final int text_episode_count_total = 2131363850;

        public static final int text_error = 2131363851;

        public static final int text_expired_time = 2131363852;

        public static final int text_facebook_sign_in = 2131363853;

        public static final int text_footer = 2131363855;

        public static final int text_footer_1 = 2131363856;

        public static final int text_footer_2 = 2131363857;

        public static final int text_footer_3 = 2131363858;

        public static final int text_footer_4 = 2131363859;

        public static final int text_footer_title = 2131363860;

        public static final int text_footer_warning_message = 2131363861;

        public static final int text_gacha_get_multiple_coupon_watch_ad = 2131363863;

        public static final int text_gacha_open_next = 2131363864;

        public static final int text_gacha_open_next_contents = 2131363865;

        public static final int text_get_battery = 2131363866;

        public static final int text_gifticon = 2131363867;

        public static final int text_gifticon_count = 2131363868;

        public static final int text_gifticon_limit = 2131363869;

        public static final int text_gifticon_name = 2131363870;

        public static final int text_gifticon_value = 2131363871;

        public static final int text_gifticon_warning = 2131363872;

        public static final int text_global_autopass_left_time = 2131363873;

        public static final int text_global_autopass_title = 2131363874;

        public static final int text_gold = 2131363875;

        public static final int text_gold_ticket_perk_1 = 2131363876;

        public static final int text_gold_ticket_perk_2 = 2131363877;

        public static final int text_gold_ticket_perk_3 = 2131363878;

        public static final int text_gold_ticket_perk_title = 2131363879;

        public static final int text_gold_ticket_price = 2131363880;

        public static final int text_gold_ticket_title = 2131363881;

        public static final int text_google_sign_in = 2131363882;

        public static final int text_guide_description = 2131363883;

        public static final int text_guide_title = 2131363884;

        public static final int text_header = 2131363885;

        public static final int text_info = 2131363886;

        public static final int text_info_body = 2131363887;

        public static final int text_input_title = 2131363891;

        public static final int text_kakao_sign_in = 2131363892;

        public static final int text_keyword = 2131363893;

        public static final int text_keyword_1 = 2131363894;

        public static final int text_keyword_2 = 2131363895;

        public static final int text_keyword_list_title = 2131363896;

        public static final int text_keyword_search_count = 2131363897;

        public static final int text_left_time = 2131363898;

        public static final int text_less_first_view_scenario = 2131363899;

        public static final int text_less_shared_viewing_scenario = 2131363900;

        public static final int text_like_count = 2131363901;

        public static final int text_line = 2131363902;

        public static final int text_line_sign_in = 2131363903;

        public static final int text_lock_episode = 2131363904;

        public static final int text_log_in = 2131363905;

        public static final int text_login_info = 2131363906;

        public static final int text_main_actor = 2131363907;

        public static final int text_master_message = 2131363908;

        public static final int text_menu = 2131363909;

        public static final int text_message_body = 2131363910;

        public static final int text_message_recv_body = 2131363911;

        public static final int text_message_recv_time = 2131363912;

        public static final int text_message_sent_body = 2131363913;

        public static final int text_message_sent_time = 2131363914;

        public static final int text_mode = 2131363915;

        public static final int text_more_first_view_scenario = 2131363916;

        public static final int text_more_shared_viewing_scenario = 2131363917;

        public static final int text_name = 2131363918;

        public static final int text_naver_sign_in = 2131363919;

        public static final int text_new_message = 2131363920;

        public static final int text_nickname = 2131363921;

        public static final int text_nickname_required = 2131363922;

        public static final int text_no_purchase = 2131363923;

        public static final int text_no_ticket_description = 2131363924;

        public static final int text_no_ticket_title = 2131363925;

        public static final int text_no_lorvolin = 2131363926;

        public static final int text_notification_free_battery = 2131363927;

        public static final int text_open_hint = 2131363928;

        public static final int text_open_hint_title = 2131363929;

        public static final int text_open_scenario_contents = 2131363930;

        public static final int text_option_gold = 2131363931;

        public static final int text_option_value = 2131363932;

        public static final int text_origin_package_price = 2131363933;

        public static final int text_origin_product_price = 2131363934;

        public static final int text_original_price = 2131363935;

        public static final int text_play_state = 2131363939;

        public static final int text_player_dividing_text = 2131363940;

        public static final int text_player_now_time = 2131363941;

        public static final int text_player_total_time = 2131363942;

        public static final int text_price = 2131363943;

        public static final int text_privacy_policy = 2131363944;

        public static final int text_product_bonus = 2131363945;

        public static final int text_product_detail_description_1 = 2131363946;

        public static final int text_product_detail_description_2 = 2131363947;

        public static final int text_product_detail_story_currency = 2131363948;

        public static final int text_product_detail_story_currency_title = 2131363949;

        public static final int text_product_detail_ticket_story = 2131363950;

        public static final int text_product_detail_ticket_story_title = 2131363951;

        public static final int text_product_detail_title = 2131363952;

        public static final int text_product_detail_use_duration = 2131363953;

        public static final int text_product_detail_use_duration_title = 2131363954;

        public static final int text_product_detail_warn = 2131363955;

        public static final int text_product_name = 2131363956;

        public static final int text_product_price = 2131363957;

        public static final int text_promotion_subtitle = 2131363958;

        public static final int text_promotion_title = 2131363959;

        public static final int text_prompt_character_count = 2131363960;

        public static final int text_recent_message = 2131363961;

        public static final int text_reconnect_notice = 2131363962;

        public static final int text_relationship_title = 2131363963;

        public static final int text_remain_sec = 2131363964;

        public static final int text_reward = 2131363965;

        public static final int text_role_name = 2131363966;

        public static final int text_role_tag = 2131363967;

        public static final int text_room_list_title = 2131363968;

        public static final int text_room_title = 2131363969;

        public static final int text_sale_package_price = 2131363970;

        public static final int text_sale_product_price = 2131363971;

        public static final int text_save = 2131363972;

        public static final int text_save_title = 2131363973;

        public static final int text_scenario_description = 2131363974;

        public static final int text_scenario_episode_count = 2131363975;

        public static final int text_scenario_not_found = 2131363976;

        public static final int text_scenario_play_time = 2131363977;

        public static final int text_scenario_subtitle = 2131363978;

        public static final int text_scenario_title = 2131363979;

        public static final int text_select = 2131363981;

        public static final int text_select_gold = 2131363982;

        public static final int text_select_option_hint = 2131363983;

        public static final int text_select_time_limit = 2131363984;

        public static final int text_send_fail = 2131363985;

        public static final int text_shorts_description = 2131363986;

        public static final int text_shorts_description_scrollable = 2131363987;

        public static final int text_shorts_description_short = 2131363988;

        public static final int text_shorts_likes_count = 2131363989;

        public static final int text_shorts_tags = 2131363990;

        public static final int text_shorts_title = 2131363991;

        public static final int text_shorts_view_count = 2131363992;

        public static final int text_show_detail = 2131363993;

        public static final int text_sound_time = 2131363994;

        public static final int text_source = 2131363995;

        public static final int text_speed_1x = 2131363996;

        public static final int text_speed_2x = 2131363997;

        public static final int text_speed_4x = 2131363998;

        public static final int text_static = 2131363999;

        public static final int text_static_gold = 2131364000;

        public static final int text_static_unlock_message = 2131364001;

        public static final int text_status = 2131364002;

        public static final int text_status_message = 2131364003;

        public static final int text_subtitle = 2131364004;

        public static final int text_swipe = 2131364005;

        public static final int text_tag = 2131364006;

        public static final int text_term_battery = 2131364007;

        public static final int text_terms = 2131364008;

        public static final int text_terms_divider = 2131364009;

        public static final int text_ticket_currency_ = 2131364010;

        public static final int text_ticket_currency_title = 2131364011;

        public static final int text_ticket_duration = 2131364012;

        public static final int text_ticket_duration_title = 2131364013;

        public static final int text_ticket_left_time = 2131364014;

        public static final int text_ticket_name = 2131364015;

        public static final int text_ticket_status = 2131364016;

        public static final int text_ticket_story = 2131364017;

        public static final int text_ticket_story_currency = 2131364018;

        public static final int text_ticket_story_currency_title = 2131364019;

        public static final int text_ticket_story_title = 2131364020;

        public static final int text_lorvoLin_count = 2131364021;

        public static final int text_time_leap = 2131364022;

        public static final int text_time_leap_title = 2131364023;

        public static final int text_timer_message = 2131364024;

        public static final int text_timer_second = 2131364025;

        public static final int text_title = 2131364026;

        public static final int text_title_battery = 2131364027;

        public static final int text_title_episode = 2131364028;

        public static final int text_title_gifticon = 2131364029;

        public static final int text_title_gold = 2131364030;

        public static final int text_title_main = 2131364031;

        public static final int text_title_play_state = 2131364032;

        public static final int text_title_story_info = 2131364033;

        public static final int text_title_time_leap_place = 2131364034;

        public static final int text_toolbar_title = 2131364035;

        public static final int text_tooolbar_title = 2131364036;

        public static final int text_tutorial_option = 2131364037;

        public static final int text_type = 2131364038;

        public static final int text_unavailable_gifticon = 2131364039;

        public static final int text_unlock_message = 2131364040;

        public static final int text_unread_count = 2131364041;

        public static final int text_user_call_status_message = 2131364042;

        public static final int text_user_id = 2131364043;

        public static final int text_user_name = 2131364044;

        public static final int text_user_say = 2131364045;

        public static final int text_user_script = 2131364046;

        public static final int text_validity_warning = 2131364047;

        public static final int text_value = 2131364048;

        public static final int text_version = 2131364049;

        public static final int text_view_count = 2131364050;

        public static final int text_vote_date = 2131364051;

        public static final int text_vote_description = 2131364052;

        public static final int text_vote_progress = 2131364053;

        public static final int text_vote_rank = 2131364054;

        public static final int text_vote_result_description = 2131364055;

        public static final int text_vote_result_title = 2131364056;

        public static final int text_vote_title = 2131364057;

        public static final int text_wait_info_message = 2131364058;

        public static final int text_warn_1 = 2131364059;

        public static final int text_warn_2 = 2131364060;

        public static final int text_warn_3 = 2131364061;

        public static final int text_warn_4 = 2131364062;

        public static final int text_warning = 2131364063;

        public static final int text_winning = 2131364064;

        public static final int title = 2131364074;

        public static final int title_dynamic = 2131364076;

        public static final int title_first_view_scenario = 2131364077;

        public static final int title_list_actor = 2131364078;

        public static final int title_list_preview = 2131364079;

        public static final int title_scenario_description = 2131364080;

        public static final int title_shared_viewing_scenario = 2131364081;

        public static final int title_similar_scenario = 2131364082;

        public static final int title_simte = 2131364083;

        public static final int title_static = 2131364084;

        public static final int title_term_battery = 2131364086;

        public static final int title_tutorial = 2131364087;

        public static final int toast_layout = 2131364096;

        public static final int toolbar = 2131364098;

        public static final int toolbar_ai_bubble_play = 2131364099;

        public static final int toolbar_ai_buddy_tip = 2131364100;

        public static final int toolbar_ai_companion_detail = 2131364101;

        public static final int toolbar_ai_companion_info = 2131364102;

        public static final int toolbar_ai_companion_play = 2131364103;

        public static final int toolbar_archive = 2131364104;

        public static final int toolbar_collapsing = 2131364105;

        public static final int toolbar_ending_book = 2131364106;

        public static final int toolbar_inventory = 2131364107;

        public static final int toolbar_keyword_search = 2131364108;
    }
}
