package com.jalnelia.picka;

// Generated resource identifiers; the nested class below holds view identifier constants.
public final class R {

  public static final class ViewId {
    public static final int btn_select_role = 2131362083;

    public static final int btn_send = 2131362084;

    public static final int btn_share = 2131362085;

    public static final int btn_share_simte = 2131362086;

    public static final int btn_skip = 2131362087;

    public static final int btn_skip_tutorial = 2131362088;

    public static final int btn_start = 2131362089;

    public static final int btn_stop_show_today = 2131362090;

    public static final int btn_story_share = 2131362091;

    public static final int btn_subscriber = 2131362092;

    public static final int btn_terms = 2131362093;

    public static final int btn_text = 2131362094;

    public static final int btn_ticket = 2131362095;

    public static final int btn_time_leap = 2131362096;

    public static final int btn_undo = 2131362097;

    public static final int btn_use = 2131362098;

    public static final int btn_vote = 2131362099;

    public static final int card_ai_bubble = 2131362108;

    public static final int card_banner = 2131362109;

    public static final int card_effect_open_scenario = 2131362111;

    public static final int card_image = 2131362112;

    public static final int card_image_popup = 2131362113;

    public static final int card_input = 2131362114;

    public static final int card_preview_thumbnail = 2131362115;

    public static final int card_scenario_end = 2131362117;

    public static final int card_vote_banner = 2131362118;

    public static final int carousel_simte = 2131362119;

    public static final int carousel_simte_title = 2131362120;

    public static final int color_blue = 2131362150;

    public static final int color_grey = 2131362151;

    public static final int color_pink = 2131362152;

    public static final int color_purple = 2131362153;

    public static final int color_yellow = 2131362154;

    public static final int comment_body = 2131362459;

    public static final int compose_actor_list = 2131362460;

    public static final int compose_ai_companion_detail = 2131362461;

    public static final int compose_bottom_sheet = 2131362462;

    public static final int compose_exit = 2131362463;

    public static final int compose_floating_button = 2131362464;

    public static final int compose_keyword_list = 2131362465;

    public static final int compose_notice = 2131362466;

    public static final int compose_progress = 2131362468;

    public static final int compose_promotion = 2131362469;

    public static final int compose_rank_list = 2131362470;

    public static final int compose_remaining_time = 2131362471;

    public static final int compose_room_list = 2131362472;

    public static final int compose_search_result = 2131362473;

    public static final int compose_section_item_list = 2131362474;

    public static final int compose_shimmer = 2131362475;

    public static final int compose_shimmer_button = 2131362476;

    public static final int compose_skeleton_loading = 2131362477;

    public static final int compose_tag_list = 2131362478;

    public static final int compose_ticket_bottom_sheet = 2131362479;

    public static final int compose_view = 2131362480;

    public static final int compose_view_card_selection = 2131362481;

    public static final int constraint_layout_story_section = 2131362491;

    public static final int container_ai_companion_info = 2131362495;

    public static final int container_dialog_background_setting = 2131362497;

    public static final int container_dialog_published = 2131362498;

    public static final int container_shorts_player_guide = 2131362499;

    public static final int container_wait_info = 2131362500;

    public static final int container_wait_new_story = 2131362501;

    public static final int content_progress_bar = 2131362505;

    public static final int contents = 2131362506;

    public static final int creator_info_container = 2131362514;

    public static final int creator_metrics = 2131362515;

    public static final int creator_shorts_story_container = 2131362516;

    public static final int creator_shorts_story_empty = 2131362517;

    public static final int current_battery = 2131362519;

    public static final int custom_reward_full_popup = 2131362522;

    public static final int description_simte = 2131362540;

    public static final int divider = 2131362559;

    public static final int divider_0 = 2131362560;

    public static final int divider_1 = 2131362561;

    public static final int divider_2 = 2131362562;

    public static final int divider_3 = 2131362563;

    public static final int divider_4 = 2131362564;

    public static final int divider_actor_input = 2131362565;

    public static final int divider_actor_list = 2131362566;

    public static final int divider_bottom = 2131362567;

    public static final int divider_btn_battery = 2131362568;

    public static final int divider_btn_global_autopass = 2131362569;

    public static final int divider_btn_ticket = 2131362570;

    public static final int divider_currency_1 = 2131362571;

    public static final int divider_currency_2 = 2131362572;

    public static final int divider_description = 2131362573;

    public static final int divider_gold_ticket_perk = 2131362574;

    public static final int divider_input_bottom = 2131362575;

    public static final int divider_input_top = 2131362576;

    public static final int divider_preview = 2131362577;

    public static final int divider_promotion = 2131362578;

    public static final int divider_sending = 2131362579;

    public static final int divider_tab = 2131362580;

    public static final int divider_toolbar = 2131362581;

    public static final int divider_top = 2131362582;

    public static final int drawer_layout = 2131362592;

    public static final int drawer_layout_play = 2131362593;

    public static final int edit_description = 2131362600;

    public static final int edit_input = 2131362601;

    public static final int edit_name = 2131362602;

    public static final int edit_prompt = 2131362603;

    public static final int fade_in = 2131362670;

    public static final int flow1 = 2131362693;

    public static final int fragment_search = 2131362697;

    public static final int fragment_shorts_editor_feed = 2131362698;

    public static final int fragment_shorts_feed = 2131362699;

    public static final int fragment_shorts_make_dialog = 2131362700;

    public static final int fragment_simte_page = 2131362701;

    public static final int gradation_header = 2131362711;

    public static final int grid_simte = 2131362714;

    public static final int grid_simte_title = 2131362715;

    public static final int group_actor_list = 2131362716;

    public static final int group_btn_battery = 2131362717;

    public static final int group_first_view_scenario = 2131362719;

    public static final int group_my_info_content = 2131362720;

    public static final int group_on_board = 2131362721;

    public static final int group_preview_list = 2131362722;

    public static final int group_public_metrics = 2131362723;

    public static final int group_search_result = 2131362724;

    public static final int group_shared_viewing_scenario = 2131362725;

    public static final int group_similar_scenario = 2131362726;

    public static final int guide_1 = 2131362729;

    public static final int guide_2 = 2131362730;

    public static final int guide_3 = 2131362731;

    public static final int guide_bottom_banner = 2131362732;

    public static final int guide_callee_profile = 2131362733;

    public static final int guide_cancel_call = 2131362734;

    public static final int guide_dialog_script_list = 2131362735;

    public static final int guide_image_actor = 2131362736;

    public static final int guide_ok_call = 2131362737;

    public static final int guide_pass_call = 2131362738;

    public static final int guide_profile_image = 2131362739;

    public static final int guide_select = 2131362740;

    public static final int guide_text_user_script = 2131362741;

    public static final int guide_vertical = 2131362742;

    public static final int guideline_button = 2131362743;

    public static final int guideline_logo = 2131362744;

    public static final int guideline_switch_notification_min_width = 2131362745;

    public static final int header_title_text = 2131362750;

    public static final int ic_chevron_right = 2131362793;

    public static final int image_actor = 2131362805;

    public static final int image_actor_face = 2131362806;

    public static final int image_actor_profile = 2131362807;

    public static final int image_actor_voice = 2131362808;

    public static final int image_after = 2131362809;

    public static final int image_ai_buddy = 2131362810;

    public static final int image_ai_buddy_stroke = 2131362811;

    public static final int image_arrow = 2131362812;

    public static final int image_asset = 2131362813;

    public static final int image_asset_dim = 2131362814;

    public static final int image_asset_scrolling = 2131362815;

    public static final int image_background = 2131362816;

    public static final int image_background_dim = 2131362817;

    public static final int image_background_gacha = 2131362818;

    public static final int image_background_on_board = 2131362819;

    public static final int image_background_profile = 2131362820;

    public static final int image_banner = 2131362821;

    public static final int image_battery = 2131362822;

    public static final int image_before = 2131362823;

    public static final int image_btn_go_to_log_in = 2131362824;

    public static final int image_call = 2131362825;

    public static final int image_call_face = 2131362826;

    public static final int image_call_type = 2131362827;

    public static final int image_callback_type = 2131362828;

    public static final int image_callee = 2131362829;

    public static final int image_camera_profile = 2131362830;

    public static final int image_camera_profile_background = 2131362831;

    public static final int image_check = 2131362832;

    public static final int image_click_location = 2131362833;

    public static final int image_clock = 2131362834;

    public static final int image_current_role = 2131362836;

    public static final int image_dummy = 2131362837;

    public static final int image_emoji = 2131362838;

    public static final int image_episode = 2131362839;

    public static final int image_facebook_sign_in = 2131362840;

    public static final int image_floating = 2131362841;

    public static final int image_floating_badge = 2131362842;

    public static final int image_full_screen = 2131362843;

    public static final int image_gacha_reward = 2131362844;

    public static final int image_gifticon = 2131362845;

    public static final int image_global_autopass_new_badge = 2131362846;

    public static final int image_gold = 2131362847;

    public static final int image_google_sign_in = 2131362848;

    public static final int image_guide_create = 2131362849;

    public static final int image_guide_like = 2131362850;

    public static final int image_guide_swipe = 2131362851;

    public static final int image_hand = 2131362852;

    public static final int image_ic_arrow = 2131362853;

    public static final int image_ic_chat = 2131362854;

    public static final int image_ic_ticket = 2131362855;

    public static final int image_icon = 2131362856;

    public static final int image_indicator_1 = 2131362857;

    public static final int image_indicator_2 = 2131362858;

    public static final int image_input_type = 2131362859;

    public static final int image_kakao_sign_in = 2131362860;

    public static final int image_line_sign_in = 2131362861;

    public static final int image_link = 2131362862;

    public static final int image_link_thumbnail = 2131362863;

    public static final int image_list_message_background = 2131362864;

    public static final int image_lock = 2131362865;

    public static final int image_logo = 2131362866;

    public static final int image_me = 2131362867;

    public static final int image_message = 2131362868;

    public static final int image_message_narr = 2131362869;

    public static final int image_message_recv = 2131362870;

    public static final int image_message_sent = 2131362871;

    public static final int image_move = 2131362872;

    public static final int image_naver_sign_in = 2131362873;

    public static final int image_new_image = 2131362874;

    public static final int image_no_ticket = 2131362875;

    public static final int image_no_lorvolin = 2131362876;

    public static final int image_notice = 2131362877;

    public static final int image_now = 2131362878;

    public static final int image_open_scenario_icon = 2131362879;

    public static final int image_option_gold = 2131362880;

    public static final int image_option_select = 2131362881;

    public static final int image_paywall = 2131362882;

    public static final int image_play = 2131362884;

    public static final int image_popup = 2131362885;

    public static final int image_power = 2131362886;

    public static final int image_product_detail_description_1 = 2131362887;

    public static final int image_product_detail_description_2 = 2131362888;

    public static final int image_product_image = 2131362889;

    public static final int image_product_price = 2131362890;

    public static final int image_profile = 2131362891;

    public static final int image_profile_1_upper_left = 2131362892;

    public static final int image_profile_2_upper_right = 2131362893;

    public static final int image_profile_3_bottom_left = 2131362894;

    public static final int image_profile_4_bottom_right = 2131362895;

    public static final int image_profile_single = 2131362896;

    public static final int image_profile_upper_middle = 2131362897;

    public static final int image_promotion = 2131362898;

    public static final int image_roulette = 2131362900;

    public static final int image_sale_product_price = 2131362901;

    public static final int image_scenario = 2131362902;

    public static final int image_scenario_actionbar = 2131362903;

    public static final int image_scenario_header_gold_ticket_shadow = 2131362904;

    public static final int image_select_gold = 2131362905;

    public static final int image_select_icon = 2131362906;

    public static final int image_send = 2131362907;

    public static final int image_send_fail = 2131362908;

    public static final int image_sending = 2131362909;

    public static final int image_shop_new_badge = 2131362910;

    public static final int image_short_form = 2131362911;

    public static final int image_simte = 2131362912;

    public static final int image_speaker_off = 2131362913;

    public static final int image_speaker_on = 2131362914;

    public static final int image_splash = 2131362915;

    public static final int image_static = 2131362916;

    public static final int image_static_unlock_gold = 2131362917;

    public static final int image_time_leap = 2131362918;

    public static final int image_timer_background = 2131362919;

    public static final int image_timer_sector = 2131362920;

    public static final int image_trophy = 2131362921;

    public static final int image_unlock_gold = 2131362922;

    public static final int image_use_tag = 2131362923;

    public static final int image_user_profile = 2131362924;

    public static final int image_verified = 2131362925;

    public static final int image_video_thumbnail = 2131362926;

    public static final int image_vote = 2131362928;

    public static final int image_vote_banner = 2131362929;

    public static final int image_vote_checked = 2131362930;

    public static final int image_vote_description = 2131362931;

    public static final int image_wait_new_story = 2131362932;

    public static final int img_ama_content = 2131362933;

    public static final int img_background = 2131362934;

    public static final int img_banner = 2131362935;

    public static final int img_bullet_warn_1 = 2131362936;

    public static final int img_bullet_warn_2 = 2131362937;

    public static final int img_bullet_warn_3 = 2131362938;

    public static final int img_bullet_warn_4 = 2131362939;

    public static final int img_check_name_created = 2131362940;

    public static final int img_header = 2131362941;

    public static final int img_lab = 2131362942;

    public static final int img_loading_fan_reaction = 2131362943;

    public static final int img_lock = 2131362944;

    public static final int img_menu = 2131362945;

    public static final int img_on_board = 2131362946;

    public static final int item_msg_info = 2131362981;

    public static final int keyword_category_list = 2131362988;

    public static final int keyword_search_container = 2131362989;

    public static final int keyword_simte = 2131362990;

    public static final int layout = 2131362994;

    public static final int layout_after = 2131362995;

    public static final int layout_ai_bubble_message_content = 2131362996;

    public static final int layout_alert = 2131362997;

    public static final int layout_appbar = 2131362998;

    public static final int layout_banner = 2131362999;

    public static final int layout_battery = 2131363000;

    public static final int layout_before = 2131363001;

    public static final int layout_blur = 2131363002;

    public static final int layout_body = 2131363003;

    public static final int layout_bottom = 2131363004;

    public static final int layout_btn = 2131363005;

    public static final int layout_btn_for_scenario_end = 2131363006;

    public static final int layout_btn_for_scenario_open = 2131363007;

    public static final int layout_btn_vote = 2131363008;

    public static final int layout_call_type = 2131363009;

    public static final int layout_callee_profile = 2131363010;

    public static final int layout_calling = 2131363011;

    public static final int layout_chat_list_empty = 2131363012;

    public static final int layout_complete = 2131363013;

    public static final int layout_confirm = 2131363014;

    public static final int layout_content = 2131363015;

    public static final int layout_currency = 2131363016;

    public static final int layout_currency_fragment = 2131363017;

    public static final int layout_description = 2131363018;

    public static final int layout_detail_gifticon = 2131363019;

    public static final int layout_detail_ticket_body = 2131363020;

    public static final int layout_detail_ticket_contents = 2131363021;

    public static final int layout_dialog_scenario_end = 2131363022;

    public static final int layout_dialog_lorvolin = 2131363023;

    public static final int layout_display_end_time = 2131363024;

    public static final int layout_dynamic = 2131363025;

    public static final int layout_edit = 2131363026;

    public static final int layout_emoji = 2131363027;

    public static final int layout_ending_book = 2131363028;

    public static final int layout_episode = 2131363029;

    public static final int layout_floating = 2131363030;

    public static final int layout_footer = 2131363031;

    public static final int layout_fragment = 2131363032;

    public static final int layout_free_product = 2131363033;

    public static final int layout_gifticon = 2131363034;

    public static final int layout_gifticon_constraints = 2131363035;

    public static final int layout_gifticon_description = 2131363036;

    public static final int layout_gifticon_usable = 2131363037;

    public static final int layout_gifticon_warning = 2131363038;

    public static final int layout_global_autopass = 2131363039;

    public static final int layout_global_autopass_activated_panel = 2131363040;

    public static final int layout_global_autopass_deactivated_panel = 2131363041;

    public static final int layout_global_autopass_guide = 2131363042;

    public static final int layout_gold = 2131363043;

    public static final int layout_gold_ticket_info = 2131363044;

    public static final int layout_header = 2131363045;

    public static final int layout_image = 2131363046;

    public static final int layout_indicator = 2131363047;

    public static final int layout_info = 2131363048;

    public static final int layout_input = 2131363049;

    public static final int layout_input_inner = 2131363050;

    public static final int layout_input_rule = 2131363051;

    public static final int layout_keyword_list = 2131363052;

    public static final int layout_left_time = 2131363053;

    public static final int layout_lock = 2131363054;

    public static final int layout_lock_dim = 2131363055;

    public static final int layout_login = 2131363056;

    public static final int layout_login_tooltip = 2131363057;

    public static final int layout_lottie_card_shuffle = 2131363058;

    public static final int layout_main = 2131363059;

    public static final int layout_master_message = 2131363060;

    public static final int layout_media_controller = 2131363061;

    public static final int layout_menu = 2131363062;

    public static final int layout_message_sent = 2131363063;

    public static final int layout_more_content = 2131363064;

    public static final int layout_my_role = 2131363065;

    public static final int layout_my_ticket = 2131363066;

    public static final int layout_navigation = 2131363067;

    public static final int layout_new_message = 2131363068;

    public static final int layout_no_purchase = 2131363069;

    public static final int layout_no_ticket = 2131363070;

    public static final int layout_no_ticket_text = 2131363071;

    public static final int layout_no_lorvolin = 2131363072;

    public static final int layout_original_price = 2131363073;

    public static final int layout_other_episode = 2131363074;

    public static final int layout_package = 2131363075;

    public static final int layout_package_price = 2131363076;

    public static final int layout_panel = 2131363077;

    public static final int layout_play = 2131363079;

    public static final int layout_play_side_menu = 2131363080;

    public static final int layout_play_state = 2131363081;

    public static final int layout_play_ticket = 2131363082;

    public static final int layout_popup = 2131363083;

    public static final int layout_popup_effect = 2131363084;

    public static final int layout_popup_image = 2131363085;

    public static final int layout_price_buy = 2131363086;

    public static final int layout_product = 2131363087;

    public static final int layout_product_detail = 2131363088;

    public static final int layout_product_detail_content = 2131363089;

    public static final int layout_product_detail_dim = 2131363090;

    public static final int layout_product_detail_view = 2131363091;

    public static final int layout_product_detail_warn = 2131363092;

    public static final int layout_product_name = 2131363093;

    public static final int layout_product_price = 2131363094;

    public static final int layout_profile = 2131363095;

    public static final int layout_profile_multi = 2131363096;

    public static final int layout_promotion = 2131363097;

    public static final int layout_relationship = 2131363098;

    public static final int layout_restart = 2131363099;

    public static final int layout_reward = 2131363100;

    public static final int layout_reward_full_banner = 2131363101;

    public static final int layout_room = 2131363102;

    public static final int layout_root = 2131363103;

    public static final int layout_sale_product_price = 2131363104;

    public static final int layout_scenario_detail = 2131363105;

    public static final int layout_scenario_info = 2131363106;

    public static final int layout_script_promotion = 2131363107;

    public static final int layout_seek_bar = 2131363108;

    public static final int layout_select = 2131363109;

    public static final int layout_select_card = 2131363110;

    public static final int layout_select_option = 2131363111;

    public static final int layout_select_timer = 2131363112;

    public static final int layout_sending = 2131363113;

    public static final int layout_shorts_player = 2131363114;

    public static final int layout_shorts_player_guide = 2131363115;

    public static final int layout_show_detail = 2131363116;

    public static final int layout_side_menu = 2131363117;

    public static final int layout_skeleton = 2131363118;

    public static final int layout_speed = 2131363119;

    public static final int layout_static = 2131363120;

    public static final int layout_static_unlock = 2131363121;

    public static final int layout_tarot_cards = 2131363122;

    public static final int layout_tarot_input_select = 2131363123;

    public static final int layout_terms = 2131363124;

    public static final int layout_terms_battery = 2131363125;

    public static final int layout_text = 2131363126;

    public static final int layout_ticket = 2131363127;

    public static final int layout_ticket_currency = 2131363128;

    public static final int layout_ticket_detail = 2131363129;

    public static final int layout_ticket_duration = 2131363130;

    public static final int layout_ticket_product = 2131363131;

    public static final int layout_ticket_story = 2131363132;

    public static final int layout_time_leap = 2131363133;

    public static final int layout_lorvolin = 2131363134;

    public static final int layout_title = 2131363135;

    public static final int layout_toolbar = 2131363136;

    public static final int layout_top = 2131363137;

    public static final int layout_tutorial_side_menu = 2131363138;

    public static final int layout_tutorial_swipe = 2131363139;

    public static final int layout_tutorial_lorvolin = 2131363140;

    public static final int layout_typing = 2131363141;

    public static final int layout_unavailable_gifticon = 2131363142;

    public static final int layout_unlock = 2131363143;

    public static final int layout_user_info = 2131363144;

    public static final int layout_validity_warning = 2131363145;

    public static final int layout_video = 2131363146;

    public static final int layout_vote = 2131363147;

    public static final int layout_vote_banner = 2131363148;
  }
}
