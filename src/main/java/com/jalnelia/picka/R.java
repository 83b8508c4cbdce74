package com.jalnelia.picka;

public final class R {

    public static final class drawable {
        public static final int ic_copy = 2_131_231_446;
        public static final int ic_create = 2_131_231_447;
        public static final int ic_create_shorts = 2_131_231_448;
        public static final int ic_cs_28dp = 2_131_231_449;
        public static final int ic_dialog_chat = 2_131_231_450;
        public static final int ic_dialog_question = 2_131_231_451;
        public static final int ic_dialog_story_cake = 2_131_231_452;
        public static final int ic_dialog_story_flag = 2_131_231_453;
        public static final int ic_dialog_story_key = 2_131_231_454;
        public static final int ic_dialog_story_lock = 2_131_231_455;
        public static final int ic_dialog_story_mail = 2_131_231_456;
        public static final int ic_dialog_story_timer = 2_131_231_457;
        public static final int ic_dialog_lorvolin = 2_131_231_458;
        public static final int ic_dialog_trophy = 2_131_231_459;
        public static final int ic_edit = 2_131_231_460;
        public static final int ic_emoji = 2_131_231_461;
        public static final int ic_tortetro_locked = 2_131_231_462;
        public static final int ic_tortetro_open = 2_131_231_463;
        public static final int ic_episode = 2_131_231_464;
        public static final int ic_event_28dp = 2_131_231_465;
        public static final int ic_exit = 2_131_231_466;

        public static final int ic_facebook = 2_131_231_469;
        public static final int ic_faq_28dp = 2_131_231_470;
        public static final int ic_floating_default_image = 2_131_231_471;
        public static final int ic_forum_me = 2_131_231_472;
        public static final int ic_free_28dp = 2_131_231_473;
        public static final int ic_friend = 2_131_231_474;
        public static final int ic_friends_off = 2_131_231_475;
        public static final int ic_friends_on = 2_131_231_476;
        public static final int ic_gifticon_battery = 2_131_231_477;
        public static final int ic_gifticon_expired = 2_131_231_478;
        public static final int ic_gifticon_gold = 2_131_231_479;
        public static final int ic_gifticon_term_battery = 2_131_231_480;
        public static final int ic_gifticon_use_complete = 2_131_231_481;
        public static final int ic_global_autopass_check = 2_131_231_482;
        public static final int ic_global_autopass_dark_off = 2_131_231_483;
        public static final int ic_global_autopass_dark_on = 2_131_231_484;
        public static final int ic_global_autopass_off = 2_131_231_485;
        public static final int ic_global_autopass_on = 2_131_231_486;
        public static final int ic_global_autopass_yumi_off = 2_131_231_487;
        public static final int ic_global_autopass_yumi_on = 2_131_231_488;
        public static final int ic_gold = 2_131_231_489;
        public static final int ic_gold_coral3 = 2_131_231_490;
        public static final int ic_gold_dark = 2_131_231_491;
        public static final int ic_gold_white = 2_131_231_492;
        public static final int ic_gold_yumi = 2_131_231_493;
        public static final int ic_google = 2_131_231_494;
        public static final int ic_image_detail = 2_131_231_495;
        public static final int ic_info = 2_131_231_496;
        public static final int ic_invite_28dp = 2_131_231_497;
        public static final int ic_kakaotalk = 2_131_231_498;
        public static final int ic_keyboard = 2_131_231_499;

        public static final int ic_like_filled_28dp = 2_131_231_502;
        public static final int ic_like_outlined = 2_131_231_503;
        public static final int ic_like_outlined_14dp = 2_131_231_504;
        public static final int ic_like_outlined_16dp = 2_131_231_505;
        public static final int ic_like_outlined_28dp = 2_131_231_506;
        public static final int ic_line = 2_131_231_507;
        public static final int ic_lock = 2_131_231_508;
        public static final int ic_lock_16dp = 2_131_231_509;
        public static final int ic_more = 2_131_231_513;
        public static final int ic_more_off = 2_131_231_514;
        public static final int ic_more_on = 2_131_231_515;
        public static final int ic_my_off = 2_131_231_521;
        public static final int ic_my_on = 2_131_231_522;
        public static final int ic_naver = 2_131_231_523;
        public static final int ic_new = 2_131_231_524;

        public static final int ic_no_ticket = 2_131_231_526;
        public static final int ic_notice = 2_131_231_527;
        public static final int ic_notice_28dp = 2_131_231_528;

        public static final int ic_overflow_menu = 2_131_231_530;
        public static final int ic_play = 2_131_231_589;
        public static final int ic_point = 2_131_231_590;
        public static final int ic_resend_message = 2_131_231_591;
        public static final int ic_sad = 2_131_231_592;
        public static final int ic_search_16dp = 2_131_231_593;
        public static final int ic_search_24dp = 2_131_231_594;

        public static final int ic_select = 2_131_231_596;
        public static final int ic_send = 2_131_231_597;
        public static final int ic_send_ai_bubble = 2_131_231_598;
        public static final int ic_send_ai_bubble_off = 2_131_231_599;
        public static final int ic_send_ai_bubble_on = 2_131_231_600;
        public static final int ic_send_btn_off = 2_131_231_601;
        public static final int ic_send_btn_off_dark = 2_131_231_602;
        public static final int ic_send_btn_off_yumi = 2_131_231_603;
        public static final int ic_send_btn_on = 2_131_231_604;
        public static final int ic_send_btn_on_dark = 2_131_231_605;
        public static final int ic_send_btn_on_yumi = 2_131_231_606;
        public static final int ic_send_fail = 2_131_231_607;
        public static final int ic_send_fail_dark = 2_131_231_608;
        public static final int ic_send_fail_warning = 2_131_231_609;
        public static final int ic_send_fail_yumi = 2_131_231_610;
        public static final int ic_setting = 2_131_231_611;
        public static final int ic_share = 2_131_231_612;
        public static final int ic_share_shorts = 2_131_231_613;
        public static final int ic_shop_term_battery_15d = 2_131_231_614;
        public static final int ic_shop_term_battery_1d = 2_131_231_615;
        public static final int ic_shop_term_battery_7d = 2_131_231_616;
        public static final int ic_shorts_edit = 2_131_231_617;
        public static final int ic_shuffle = 2_131_231_618;

        public static final int ic_store = 2_131_231_620;
        public static final int ic_store_28dp = 2_131_231_621;
        public static final int ic_store_autopass = 2_131_231_622;
        public static final int ic_store_battery_10 = 2_131_231_623;
        public static final int ic_store_battery_100 = 2_131_231_624;
        public static final int ic_store_battery_1000 = 2_131_231_625;
        public static final int ic_store_battery_200 = 2_131_231_626;
        public static final int ic_store_battery_30 = 2_131_231_627;
        public static final int ic_store_battery_300 = 2_131_231_628;
        public static final int ic_store_battery_50 = 2_131_231_629;
        public static final int ic_store_expired = 2_131_231_630;
        public static final int ic_store_gold_1 = 2_131_231_631;
        public static final int ic_store_gold_2 = 2_131_231_632;
        public static final int ic_store_gold_3 = 2_131_231_633;
        public static final int ic_store_gold_4 = 2_131_231_634;
        public static final int ic_store_gold_5 = 2_131_231_635;
        public static final int ic_store_gold_6 = 2_131_231_636;
        public static final int ic_store_money = 2_131_231_637;
        public static final int ic_store_ticket_coupon = 2_131_231_638;
        public static final int ic_store_used = 2_131_231_639;

        public static final int ic_story_locked = 2_131_231_641;
        public static final int ic_story_off = 2_131_231_642;
        public static final int ic_story_on = 2_131_231_643;
        public static final int ic_story_share_dim = 2_131_231_644;
        public static final int ic_swipe_arrow = 2_131_231_645;
        public static final int ic_swipe_arrow_2 = 2_131_231_646;
        public static final int ic_swipe_finger = 2_131_231_647;
        public static final int ic_swipe_finger_2 = 2_131_231_648;
        public static final int ic_term_battery_active = 2_131_231_649;
        public static final int ic_ticket = 2_131_231_650;
        public static final int ic_ticket_dark = 2_131_231_651;
        public static final int ic_ticket_warn = 2_131_231_652;
        public static final int ic_ticket_white = 2_131_231_653;
        public static final int ic_ticket_white_option = 2_131_231_654;
        public static final int ic_ticket_yumi = 2_131_231_655;
        public static final int ic_time = 2_131_231_656;
        public static final int ic_lorvolin = 2_131_231_657;

        public static final int ic_video_short_form = 2_131_231_659;
        public static final int ic_view_14dp = 2_131_231_660;
        public static final int ic_view_16dp = 2_131_231_661;
        public static final int ic_view_28dp = 2_131_231_662;

        public static final int img_ai_companion_banner = 2_131_231_665;

        public static final int img_autopass_deactivated = 2_131_231_667;

        public static final int img_battery_00 = 2_131_231_669;
        public static final int img_battery_01 = 2_131_231_670;
        public static final int img_battery_02 = 2_131_231_671;
        public static final int img_battery_03 = 2_131_231_672;
        public static final int img_battery_04 = 2_131_231_673;
        public static final int img_battery_05 = 2_131_231_674;
        public static final int img_battery_06 = 2_131_231_675;
        public static final int img_battery_07 = 2_131_231_676;
        public static final int img_battery_08 = 2_131_231_677;
        public static final int img_battery_09 = 2_131_231_678;
        public static final int img_battery_10 = 2_131_231_679;
        public static final int img_battery_disabled = 2_131_231_680;

        public static final int img_laboratory_tag = 2_131_231_683;
        public static final int img_login_logo = 2_131_231_684;
        public static final int img_msg_frei_header = 2_131_231_685;

        public static final int img_on_board = 2_131_231_686;
        public static final int img_on_boarding_01 = 2_131_231_687;
        public static final int img_on_boarding_02 = 2_131_231_688;
        public static final int img_picka_pattern = 2_131_231_689;

        public static final int img_shorts_ai_buddy = 2_131_231_691;
        public static final int img_shorts_wait_new_story = 2_131_231_692;
        public static final int img_splash_logo = 2_131_231_693;
        public static final int img_swipe_guide = 2_131_231_694;

        public static final int img_tooltip_pointer = 2_131_231_703;
        public static final int indicator_selected = 2_131_231_705;
        public static final int indicator_selector_shorts_scenario_list = 2_131_231_706;
        public static final int indicator_shorts_editor_guide = 2_131_231_707;
        public static final int indicator_shorts_editor_guide_default = 2_131_231_708;
        public static final int indicator_shorts_scenario_list_default = 2_131_231_709;
        public static final int indicator_shorts_scenario_list_selected = 2_131_231_710;
        public static final int input_cursor = 2_131_231_711;
        public static final int input_cursor_switch_on = 2_131_231_712;
        public static final int input_cursor_tarot = 2_131_231_713;

        public static final int line_rounded_coral = 2_131_231_715;
        public static final int line_rounded_grey200 = 2_131_231_716;

        public static final int menu_chat = 2_131_231_745;
        public static final int menu_friends = 2_131_231_746;
        public static final int menu_more = 2_131_231_747;
        public static final int menu_my = 2_131_231_748;
        public static final int menu_story = 2_131_231_749;

        public static final int normal_button = 2_131_231_799;
        public static final int normal_button_pressed = 2_131_231_800;
        public static final int normal_button_selector = 2_131_231_801;

        public static final int oval = 2_131_231_820;
        public static final int oval_coral_12 = 2_131_231_821;
        public static final int oval_coral_40 = 2_131_231_822;
        public static final int oval_coral_stroke_3 = 2_131_231_823;
        public static final int oval_green_40 = 2_131_231_824;
        public static final int oval_grey050_stroke_3 = 2_131_231_825;
        public static final int oval_grey300 = 2_131_231_826;
        public static final int oval_stroke_white_1_coral_2 = 2_131_231_827;
        public static final int oval_stroke_white_2_coral_2 = 2_131_231_828;
        public static final int oval_white_40 = 2_131_231_829;

        public static final int player_pause = 2_131_231_830;
        public static final int player_play = 2_131_231_831;
        public static final int player_stop = 2_131_231_832;
        public static final int profile_background_default = 2_131_231_833;
        public static final int profile_default = 2_131_231_834;
        public static final int rounded_8_grey100 = 2_131_231_835;
        public static final int rounded_half_rectangle_black_dim20_16 = 2_131_231_836;

        public static final int rounded_rectangle_battery_charge = 2_131_231_838;
        public static final int rounded_rectangle_bottom_4 = 2_131_231_839;
        public static final int rounded_rectangle_coral = 2_131_231_840;
        public static final int rounded_rectangle_coral_16 = 2_131_231_841;
        public static final int rounded_rectangle_coral_24 = 2_131_231_842;
        public static final int rounded_rectangle_gold_24 = 2_131_231_843;
        public static final int rounded_rectangle_gold_coral4 = 2_131_231_844;
        public static final int rounded_rectangle_gold_ticket_purple = 2_131_231_845;
        public static final int rounded_rectangle_gold_transparent_blue300 = 2_131_231_846;
        public static final int rounded_rectangle_gold_white_coral4 = 2_131_231_847;
        public static final int rounded_rectangle_grey = 2_131_231_848;
        public static final int rounded_rectangle_grey300 = 2_131_231_849;
        public static final int rounded_rectangle_grey_cc_24 = 2_131_231_850;
        public static final int rounded_rectangle_info = 2_131_231_851;
        public static final int rounded_rectangle_narr = 2_131_231_852;
        public static final int rounded_rectangle_recv = 2_131_231_853;
        public static final int rounded_rectangle_recv_10 = 2_131_231_854;
        public static final int rounded_rectangle_recv_dim = 2_131_231_855;
        public static final int rounded_rectangle_recv_shorts_preview_thumbnail = 2_131_231_856;
        public static final int rounded_rectangle_sent = 2_131_231_857;
        public static final int rounded_rectangle_sent_10 = 2_131_231_858;
        public static final int rounded_rectangle_sent_20_dim_80 = 2_131_231_859;
        public static final int rounded_rectangle_sent_24 = 2_131_231_860;
        public static final int rounded_rectangle_sent_dim = 2_131_231_861;
        public static final int rounded_rectangle_sent_shorts_preview_thumbnail = 2_131_231_862;
        public static final int rounded_rectangle_transparent_25_storke_white = 2_131_231_863;
        public static final int rounded_rectangle_white_18 = 2_131_231_864;
        public static final int rounded_rectangle_white_25 = 2_131_231_865;
        public static final int rounded_rectangle_white_coral = 2_131_231_866;
        public static final int rounded_rectangle_white_coral_all = 2_131_231_867;
        public static final int rounded_rectangle_white_storke_coral3 = 2_131_231_868;
        public static final int scroll_line = 2_131_231_869;
        public static final int scroll_line_selector = 2_131_231_870;
        public static final int scroll_thumb = 2_131_231_871;
        public static final int scroll_thumb_selector = 2_131_231_872;
        public static final int seek_bar_progress = 2_131_231_873;
        public static final int selector_check = 2_131_231_874;

        public static final int shadow = 2_131_231_880;
        public static final int shorts_guide_create = 2_131_231_881;
        public static final int shorts_guide_feed_swipe = 2_131_231_882;
        public static final int shorts_guide_like = 2_131_231_883;

        public static final int timer_background_1 = 2_131_231_887;
        public static final int timer_background_2 = 2_131_231_888;
        public static final int timer_background_3 = 2_131_231_889;
        public static final int timer_sector_1 = 2_131_231_890;
        public static final int timer_sector_2 = 2_131_231_891;
        public static final int timer_sector_3 = 2_131_231_892;

        public static final int toggle_switch_thumb = 2_131_231_897;
        public static final int toggle_switch_track_off = 2_131_231_898;
        public static final int toggle_switch_track_on = 2_131_231_899;
        public static final int toggle_switch_track_selector = 2_131_231_900;

        public static final int video_speaker_off = 2_131_231_903;
        public static final int video_speaker_on = 2_131_231_904;

    }
    public static final class font {
        public static final int bold = 2_131_296_256;
        public static final int medium = 2_131_296_257;
        public static final int regular = 2_131_296_258;
    }



    /**
     * View를 식별할 때 사용하는 {@code final int} 상수들을 모아놓은 클래스입니다.
     */
    public static final class ViewId {
        public static final int action_bar_padding = 2_131_361_862;

        public static final int background_btn_go_to_log_in = 2_131_361_920;
        public static final int background_content_progress_bar = 2_131_361_921;

        public static final int background_gifticon_constraints = 2_131_361_923;
        public static final int background_profile_dim = 2_131_361_924;
        public static final int badge_list_select_scrollable_flag = 2_131_361_925;
        public static final int badge_new = 2_131_361_926;

        public static final int barrier = 2_131_361_934;
        public static final int barrier_action_button = 2_131_361_935;
        public static final int barrier_actor_nickname = 2_131_361_936;
        public static final int barrier_actor_profile = 2_131_361_937;
        public static final int barrier_bottom = 2_131_361_938;
        public static final int barrier_bottom_of_title = 2_131_361_939;
        public static final int barrier_button = 2_131_361_940;
        public static final int barrier_floating_btn = 2_131_361_941;
        public static final int barrier_gold_ticket_title = 2_131_361_942;
        public static final int barrier_gradient = 2_131_361_943;
        public static final int barrier_input = 2_131_361_944;
        public static final int barrier_price = 2_131_361_945;

        public static final int bottom_padding = 2_131_361_955;
        public static final int bounce = 2_131_361_956;

        public static final int btn_0 = 2_131_361_966;
        public static final int btn_1 = 2_131_361_967;
        public static final int btn_2 = 2_131_361_968;
        public static final int btn_3 = 2_131_361_969;
        public static final int btn_add_cast = 2_131_361_970;
        public static final int btn_back = 2_131_361_971;
        public static final int btn_background_color = 2_131_361_972;
        public static final int btn_battery = 2_131_361_973;
        public static final int btn_bottom = 2_131_361_974;
        public static final int btn_buy = 2_131_361_975;
        public static final int btn_call_gold = 2_131_361_976;
        public static final int btn_cancel = 2_131_361_977;
        public static final int btn_cancel_call = 2_131_361_978;
        public static final int btn_card_select = 2_131_361_979;
        public static final int btn_card_shuffle = 2_131_361_980;
        public static final int btn_chat_delete = 2_131_361_981;
        public static final int btn_chat_init = 2_131_361_982;
        public static final int btn_check_reward = 2_131_361_983;
        public static final int btn_clear_all = 2_131_361_984;
        public static final int btn_close = 2_131_361_985;
        public static final int btn_code_gold = 2_131_361_986;
        public static final int btn_code_pass = 2_131_361_987;

        public static final int btn_contact_service_center = 2_131_361_989;
        public static final int btn_copy_user_id = 2_131_361_990;
        public static final int btn_creator_shorts_story_empty = 2_131_361_991;
        public static final int btn_current_story = 2_131_361_992;
        public static final int btn_delete = 2_131_361_993;
        public static final int btn_detail = 2_131_361_994;
        public static final int btn_drawer_auto_mode = 2_131_361_995;
        public static final int btn_drawer_play_speed_1 = 2_131_361_996;
        public static final int btn_drawer_play_speed_2 = 2_131_361_997;
        public static final int btn_drawer_play_speed_4 = 2_131_361_998;
        public static final int btn_edit = 2_131_361_999;
        public static final int btn_edit_by_myself = 2_131_362_000;
        public static final int btn_edit_image_background = 2_131_362_001;
        public static final int btn_edit_image_profile = 2_131_362_002;
        public static final int btn_edit_name = 2_131_362_003;
        public static final int btn_edit_nickname = 2_131_362_004;
        public static final int btn_edit_title = 2_131_362_005;
        public static final int btn_edit_user_profile = 2_131_362_006;
        public static final int btn_egg = 2_131_362_007;
        public static final int btn_end_2 = 2_131_362_008;
        public static final int btn_enter_ai_bubble_play_room = 2_131_362_009;
        public static final int btn_example = 2_131_362_010;
        public static final int btn_facebook_sign_in = 2_131_362_011;
        public static final int btn_floating = 2_131_362_012;
        public static final int btn_gacha = 2_131_362_013;
        public static final int btn_get_multiple_coupon = 2_131_362_014;
        public static final int btn_get_one_coupon = 2_131_362_015;
        public static final int btn_get_power = 2_131_362_016;
        public static final int btn_gifticon = 2_131_362_017;
        public static final int btn_global_autopass = 2_131_362_018;
        public static final int btn_global_autopass_buy = 2_131_362_019;
        public static final int btn_global_autopass_extend = 2_131_362_020;
        public static final int btn_go_archive = 2_131_362_021;
        public static final int btn_go_setting = 2_131_362_022;
        public static final int btn_go_shop = 2_131_362_023;
        public static final int btn_go_time_leap = 2_131_362_024;
        public static final int btn_go_to_log_in = 2_131_362_025;
        public static final int btn_gold = 2_131_362_026;
        public static final int btn_gold_ticket_continue = 2_131_362_027;
        public static final int btn_google_sign_in = 2_131_362_028;
        public static final int btn_guest_sign_in = 2_131_362_029;
        public static final int btn_image = 2_131_362_030;
        public static final int btn_index = 2_131_362_031;
        public static final int btn_init = 2_131_362_032;
        public static final int btn_input_mode = 2_131_362_033;
        public static final int btn_kakao_sign_in = 2_131_362_034;
        public static final int btn_line_sign_in = 2_131_362_035;
        public static final int btn_loading = 2_131_362_036;
        public static final int btn_lock_back = 2_131_362_037;
        public static final int btn_menu = 2_131_362_038;
        public static final int btn_middle = 2_131_362_039;
        public static final int btn_more = 2_131_362_040;
        public static final int btn_more_first_view_scenario = 2_131_362_041;

        public static final int btn_more_shared_viewing_scenario = 2_131_362_042;
        public static final int btn_more_ticket = 2_131_362_043;
        public static final int btn_my_ticket = 2_131_362_044;
        public static final int btn_naver_sign_in = 2_131_362_045;
        public static final int btn_next = 2_131_362_046;
        public static final int btn_ok = 2_131_362_047;
        public static final int btn_ok_call = 2_131_362_048;
        public static final int btn_ok_callback = 2_131_362_049;

        public static final int btn_one_story = 2_131_362_050;
        public static final int btn_open_creator_profile = 2_131_362_051;
        public static final int btn_open_drawerlayout = 2_131_362_052;
        public static final int btn_open_my_profile = 2_131_362_053;
        public static final int btn_open_story_editor = 2_131_362_054;
        public static final int btn_option_gold = 2_131_362_055;
        public static final int btn_overflow_menu = 2_131_362_056;
        public static final int btn_pass_call = 2_131_362_057;
        public static final int btn_pass_callback = 2_131_362_058;
        public static final int btn_pass_user_call = 2_131_362_059;
        public static final int btn_play_ending_book = 2_131_362_060;
        public static final int btn_player = 2_131_362_061;
        public static final int btn_player_pause = 2_131_362_062;
        public static final int btn_player_start = 2_131_362_063;
        public static final int btn_player_stop = 2_131_362_064;
        public static final int btn_preview = 2_131_362_065;
        public static final int btn_privacy_policy = 2_131_362_066;
        public static final int btn_publish = 2_131_362_067;

        public static final int btn_relationship_flirting = 2_131_362_068;
        public static final int btn_relationship_friendship = 2_131_362_069;
        public static final int btn_relationship_in_relationship = 2_131_362_070;

        public static final int btn_replace_ending_book = 2_131_362_072;
        public static final int btn_resend = 2_131_362_073;
        public static final int btn_reward_list = 2_131_362_074;
        public static final int btn_save = 2_131_362_075;

        public static final int btn_scenario_end_2_go_ending_book = 2_131_362_076;
        public static final int btn_scenario_end_go_ending_book = 2_131_362_077;
        public static final int btn_scenario_end_go_lorvolin = 2_131_362_078;
        public static final int btn_scenario_open_go_ending_book = 2_131_362_079;
        public static final int btn_scenario_open_go_to_story = 2_131_362_080;
        public static final int btn_search = 2_131_362_081;
        public static final int btn_select_gold = 2_131_362_082;

    }


}
