package com.jalnelia.picka.component;

public final class R {
    private R() {}

    public static final class color {
        public static final int action_blue = 2131099675;
        public static final int action_red = 2131099676;
        public static final int bg_dimmed_black = 2131099686;
        public static final int bg_dimmed_secondary_black = 2131099687;
        public static final int bg_dimmed_white = 2131099688;
        public static final int bg_primary = 2131099689;
        public static final int bg_primary_alt_white = 2131099690;
        public static final int bg_primary_elevated = 2131099691;
        public static final int bg_secondary = 2131099692;
        public static final int bg_secondary_elevated = 2131099693;
        public static final int bg_tertiary_elevated = 2131099694;

        public static final int black_003 = 2131099696;
        public static final int black_004 = 2131099697;
        public static final int black_006 = 2131099698;
        public static final int black_010 = 2131099699;
        public static final int black_015 = 2131099700;
        public static final int black_020 = 2131099701;
        public static final int black_030 = 2131099702;
        public static final int black_050 = 2131099704;
        public static final int black_060 = 2131099705;
        public static final int black_070 = 2131099706;
        public static final int black_080 = 2131099707;
        public static final int black_085 = 2131099708;
        public static final int black_090 = 2131099709;

        public static final int blue100 = 2131099711;
        public static final int blue300 = 2131099712;
        public static final int blue300_020 = 2131099713;
        public static final int blue800 = 2131099714;
        public static final int button_disabled = 2131099725;

        public static final int coral100 = 2131099795;
        public static final int coral200 = 2131099796;
        public static final int coral300 = 2131099797;
        public static final int coral300_020 = 2131099798;
        public static final int coral300_050 = 2131099799;
        public static final int coral400 = 2131099800;
        public static final int coral500 = 2131099801;
        public static final int coral800 = 2131099802;
        public static final int coral900 = 2131099803;
        public static final int coral_010 = 2131099804;
        public static final int coral_030 = 2131099805;
        public static final int coral_070 = 2131099806;

        public static final int divider_primary = 2131099863;
        public static final int divider_primary_alt = 2131099864;
        public static final int divider_secondary = 2131099865;

        public static final int fill_blue = 2131099894;
        public static final int fill_coral = 2131099895;
        public static final int fill_primary = 2131099896;
        public static final int fill_quaternary = 2131099897;
        public static final int fill_secondary = 2131099898;
        public static final int fill_tertiary = 2131099899;

        public static final int green200 = 2131099905;
        public static final int green300 = 2131099906;
        public static final int green300_020 = 2131099907;

        public static final int grey050 = 2131099908;
        public static final int grey100 = 2131099909;
        public static final int grey200 = 2131099910;
        public static final int grey300 = 2131099911;
        public static final int grey400 = 2131099912;
        public static final int grey450 = 2131099913;
        public static final int grey500 = 2131099914;
        public static final int grey600 = 2131099915;
        public static final int grey700 = 2131099916;
        public static final int grey800 = 2131099917;
        public static final int grey900 = 2131099918;
        public static final int grey900_020 = 2131099919;
        public static final int grey900_030 = 2131099920;
        public static final int grey900_080 = 2131099921;
        public static final int grey950 = 2131099922;

        public static final int picka_black = 2131100778;
        public static final int picka_white = 2131100779;

        public static final int purple300 = 2131100827;
        public static final int purple300_020 = 2131100828;

        public static final int shorts_blue = 2131100840;
        public static final int shorts_grey = 2131100841;
        public static final int shorts_pink = 2131100842;
        public static final int shorts_purple = 2131100843;
        public static final int shorts_yellow = 2131100844;

        public static final int switchon_blue100 = 2131100851;
        public static final int switchon_blue300 = 2131100852;
        public static final int switchon_blue400 = 2131100853;
        public static final int switchon_blue50 = 2131100854;
        public static final int switchon_divider = 2131100855;

        public static final int tarot_blue = 2131100864;
        public static final int tarot_purple = 2131100865;

        public static final int text_primary = 2131100871;
        public static final int text_primary_alt_black = 2131100872;
        public static final int text_primary_alt_white = 2131100873;
        public static final int text_quaternary = 2131100874;
        public static final int text_secondary = 2131100875;
        public static final int text_tertiary = 2131100876;

        public static final int white_007 = 2131100930;
        public static final int white_020 = 2131100931;
        public static final int white_040 = 2131100932;
        public static final int white_050 = 2131100933;
        public static final int white_075 = 2131100934;
        public static final int white_080 = 2131100935;

        public static final int yellow100 = 2131100936;
        public static final int yellow200 = 2131100937;
        public static final int yellow300 = 2131100938;
        public static final int yellow300_020 = 2131100939;
        public static final int yellow500 = 2131100940;

        private color() {}
    }

    public static final class drawable {
        public static final int ai_chat = 2131230879;
        public static final int ai_shorts = 2131230880;
        public static final int ai_tarot = 2131230881;
        public static final int ic_badge_user = 2131231374;
        public static final int ic_book = 2131231399;
        public static final int ic_bullet_check = 2131231402;
        public static final int ic_bullet_point = 2131231403;
        public static final int ic_calendar = 2131231404;
        public static final int ic_check_ai_companion_notification = 2131231423;
        public static final int ic_chevron_up_round = 2131231432;
        public static final int ic_chip_chevron = 2131231433;
        public static final int ic_close = 2131231439;
        public static final int ic_close_keyword = 2131231440;
        public static final int ic_copy = 2131231446;
        public static final int ic_forum_me = 2131231472;
        public static final int ic_new_badge = 2131231525;
        public static final int ic_send = 2131231597;
        public static final int ic_setting = 2131231611;
        public static final int ic_stopwatch = 2131231619;
        public static final int ic_story_lock = 2131231640;
        public static final int ic_verified = 2131231658;
        public static final int ic_video_short_form = 2131231659;
        public static final int img_ai_companion_chat_empty = 2131231666;
        public static final int img_background_tarot_single_type = 2131231668;
        public static final int img_invite_dashboard = 2131231681;
        public static final int img_invite_redeem_code = 2131231682;
        public static final int img_scenario_not_found = 2131231690;
        public static final int img_tarot_banner = 2131231695;
        public static final int img_tarot_card_off = 2131231696;
        public static final int img_tarot_card_on = 2131231697;
        public static final int img_tarot_chemistry = 2131231698;
        public static final int img_tarot_choice = 2131231699;
        public static final int img_tarot_love = 2131231700;
        public static final int img_tarot_luck = 2131231701;
        public static final int img_tarot_master_coming_soon = 2131231702;
        public static final int img_tooltip_pointer = 2131231703;
        public static final int profile_default = 2131231834;

        private drawable() {}
    }

    public static final class font {
        public static final int bold = 2131296256;
        public static final int medium = 2131296257;
        public static final int regular = 2131296258;

        private font() {}
    }

    public static final class plurals {
        public static final int tarot_card_selection_description = 2131820557;

        private plurals() {}
    }

    public static final class raw {
        public static final int lottie_celebrate_code_generation = 2131886086;
        public static final int lottie_loading_progress_bar = 2131886087;

        private raw() {}
    }

    public static final class string {
        public static final int ai_companion_chat_list_empty_subtitle = 2131951679;
        public static final int ai_companion_chat_list_empty_title = 2131951680;
        public static final int ai_companion_detail_chat_ticket_bottom_sheet_chat_ticket_available_free_message = 2131951682;
        public static final int ai_companion_detail_chat_ticket_bottom_sheet_chat_ticket_description_format = 2131951683;
        public static final int ai_companion_detail_chat_ticket_bottom_sheet_chat_ticket_price_format = 2131951684;
        public static final int ai_companion_detail_chat_ticket_bottom_sheet_chat_ticket_title = 2131951685;
        public static final int ai_companion_detail_chat_ticket_bottom_sheet_chat_ticket_valid_now_message = 2131951686;
        public static final int ai_companion_detail_chat_ticket_bottom_sheet_go_to_play_continue_button = 2131951687;
        public static final int ai_companion_detail_chat_ticket_bottom_sheet_go_to_play_purchase_button = 2131951688;
        public static final int ai_companion_detail_description_title = 2131951695;
        public static final int ai_companion_detail_requirement_title = 2131951698;
        public static final int ai_companion_detail_scenario_list_title = 2131951699;
        public static final int ai_companion_detail_situation_title = 2131951700;
        public static final int ai_companion_free_chat_list_coming_soon_badge_format = 2131951703;
        public static final int ai_companion_free_chat_list_notification_cancel_button = 2131951704;
        public static final int ai_companion_free_chat_list_notification_on_button = 2131951705;
        public static final int ai_companion_free_chat_list_now_available_badge = 2131951706;
        public static final int ai_companion_free_chat_list_now_available_button = 2131951707;
        public static final int ai_companion_free_chat_list_tomorrow_available_badge = 2131951710;
        public static final int ai_companion_friend_list_free_badge = 2131951713;
        public static final int ai_companion_friend_list_show_all_badge = 2131951714;
        public static final int ai_companion_highlight_feature_expandable_show_less_button = 2131951716;
        public static final int ai_companion_highlight_feature_expandable_show_more_button = 2131951717;
        public static final int ai_companion_play_left_time_pannel_ticket_expiration_time_near_title_format = 2131951720;
        public static final int ai_companion_play_left_time_pannel_ticket_required_purchase_button = 2131951721;
        public static final int ai_companion_play_left_time_pannel_ticket_required_title = 2131951722;
        public static final int ai_companion_room_timestamp_date_format_hour_minute = 2131951736;
        public static final int ai_companion_room_timestamp_date_format_month_day = 2131951737;
        public static final int ai_companion_room_timestamp_date_format_year_month_day = 2131951738;
        public static final int invite_dashboard_banner_description_1 = 2131952252;
        public static final int invite_dashboard_banner_description_2 = 2131952253;
        public static final int invite_dashboard_banner_title = 2131952254;
        public static final int invite_dashboard_banner_unit = 2131952255;
        public static final int invite_dashboard_notification_description = 2131952267;
        public static final int invite_dashboard_notification_title = 2131952268;
        public static final int invite_dashboard_rank_button = 2131952269;
        public static final int invite_redeem_code_bottom_sheet_title = 2131952280;
        public static final int keyword_category_type_etc = 2131952313;
        public static final int keyword_category_type_female_lead_personality = 2131952314;
        public static final int keyword_category_type_genre_or_background = 2131952315;
        public static final int keyword_category_type_male_lead_personality = 2131952316;
        public static final int keyword_category_type_plot_or_relationship = 2131952317;
        public static final int keyword_category_type_series = 2131952318;
        public static final int plain_bagel_copy_right = 2131952935;
        public static final int privacy_policy = 2131953043;
        public static final int scenario_gold_ticket_banner_price_formatter = 2131953104;
        public static final int scenario_gold_ticket_banner_title = 2131953105;
        public static final int scenario_main_genre_action_or_martial_arts = 2131953106;
        public static final int scenario_main_genre_boys_love = 2131953107;
        public static final int scenario_main_genre_campus = 2131953108;
        public static final int scenario_main_genre_comedy = 2131953109;
        public static final int scenario_main_genre_detective_or_crime = 2131953110;
        public static final int scenario_main_genre_drama_or_slice_of_life = 2131953111;
        public static final int scenario_main_genre_emotional_or_healing = 2131953112;
        public static final int scenario_main_genre_fantasy = 2131953113;
        public static final int scenario_main_genre_futuristic_background = 2131953114;
        public static final int scenario_main_genre_girls_love = 2131953115;
        public static final int scenario_main_genre_horror = 2131953116;
        public static final int scenario_main_genre_isekai = 2131953117;
        public static final int scenario_main_genre_modern_background = 2131953118;
        public static final int scenario_main_genre_mystery = 2131953119;
        public static final int scenario_main_genre_oriental_background = 2131953120;
        public static final int scenario_main_genre_psychological_test = 2131953121;
        public static final int scenario_main_genre_romance = 2131953122;
        public static final int scenario_main_genre_romantic_fantasy = 2131953123;
        public static final int scenario_main_genre_school_life = 2131953124;
        public static final int scenario_main_genre_sf_or_virtual_reality = 2131953125;
        public static final int scenario_main_genre_sports = 2131953126;
        public static final int scenario_main_genre_thriller = 2131953127;
        public static final int scenario_main_genre_unknown = 2131953128;
        public static final int scenario_main_genre_variety = 2131953129;
        public static final int scenario_main_genre_western_background = 2131953130;
        public static final int scenario_progress_formatter = 2131953131;
        public static final int scenario_scale_type_feature = 2131953132;
        public static final int scenario_scale_type_medium = 2131953133;
        public static final int scenario_scale_type_short = 2131953134;
        public static final int scenario_scale_type_unknown = 2131953135;
        public static final int scenario_ticket_banner_expired_at_formatter = 2131953136;
        public static final int scenario_ticket_banner_permanent = 2131953137;
        public static final int scenario_ticket_banner_purchase_button = 2131953138;
        public static final int search_result_counter_formatter = 2131953145;
        public static final int search_scenario_load_more = 2131953146;
        public static final int search_scenario_not_found = 2131953147;
        public static final int story_info_early_access_info_badge = 2131953588;
        public static final int story_info_early_access_info_banner_button = 2131953589;
        public static final int story_info_early_access_info_banner_description_1 = 2131953590;
        public static final int story_info_early_access_info_banner_description_2 = 2131953591;
        public static final int story_info_early_access_info_banner_subtitle = 2131953592;
        public static final int story_info_early_access_info_banner_title = 2131953593;
        public static final int story_info_early_access_info_floating_button = 2131953596;
        public static final int story_info_gold_ticket_info_banner_description_1 = 2131953613;
        public static final int story_info_gold_ticket_info_banner_description_2 = 2131953614;
        public static final int story_info_gold_ticket_info_banner_description_3 = 2131953615;
        public static final int story_info_gold_ticket_info_banner_subtitle = 2131953616;
        public static final int story_section_badge_event = 2131953618;
        public static final int story_section_badge_gold_ticket = 2131953619;
        public static final int story_section_badge_new = 2131953620;
        public static final int story_section_badge_ticket = 2131953621;
        public static final int story_section_more = 2131953622;
        public static final int story_suggest_list_start_bottom_sheet_button = 2131953623;
        public static final int story_type_main_story = 2131953625;
        public static final int story_type_side_story = 2131953626;
        public static final int story_type_special = 2131953627;
        public static final int story_type_unknown = 2131953628;
        public static final int tarot_card_selection_complete = 2131953632;
        public static final int tarot_market_coming_soon_title = 2131953638;
        public static final int tarot_market_disclaimer = 2131953639;
        public static final int tarot_market_free = 2131953640;
        public static final int term_of_service = 2131953673;

        private string() {}
    }
}
