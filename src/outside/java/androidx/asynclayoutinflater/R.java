package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968630;
        public static final int font = 2130969213;
        public static final int fontProviderAuthority = 2130969215;
        public static final int fontProviderCerts = 2130969216;
        public static final int fontProviderFetchStrategy = 2130969218;
        public static final int fontProviderFetchTimeout = 2130969219;
        public static final int fontProviderPackage = 2130969220;
        public static final int fontProviderQuery = 2130969221;
        public static final int fontStyle = 2130969223;
        public static final int fontVariationSettings = 2130969224;
        public static final int fontWeight = 2130969225;
        public static final int ttcIndex = 2130970111;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100771;
        public static final int notification_icon_bg_color = 2131100772;
        public static final int ripple_material_light = 2131100833;
        public static final int secondary_text_default_material_light = 2131100835;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165300;
        public static final int compat_button_inset_vertical_material = 2131165301;
        public static final int compat_button_padding_horizontal_material = 2131165302;
        public static final int compat_button_padding_vertical_material = 2131165303;
        public static final int compat_control_corner_material = 2131165304;
        public static final int compat_notification_large_icon_max_height = 2131165305;
        public static final int compat_notification_large_icon_max_width = 2131165306;
        public static final int notification_action_icon_size = 2131166341;
        public static final int notification_action_text_size = 2131166342;
        public static final int notification_big_circle_margin = 2131166343;
        public static final int notification_content_margin_start = 2131166344;
        public static final int notification_large_icon_height = 2131166345;
        public static final int notification_large_icon_width = 2131166346;
        public static final int notification_main_column_padding_top = 2131166347;
        public static final int notification_media_narrow_margin = 2131166348;
        public static final int notification_right_icon_size = 2131166349;
        public static final int notification_right_side_padding_top = 2131166350;
        public static final int notification_small_icon_background_padding = 2131166351;
        public static final int notification_small_icon_size_as_large = 2131166352;
        public static final int notification_subtext_size = 2131166353;
        public static final int notification_top_pad = 2131166354;
        public static final int notification_top_pad_large_text = 2131166355;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231802;
        public static final int notification_bg = 2131231803;
        public static final int notification_bg_low = 2131231804;
        public static final int notification_bg_low_normal = 2131231805;
        public static final int notification_bg_low_pressed = 2131231806;
        public static final int notification_bg_normal = 2131231807;
        public static final int notification_bg_normal_pressed = 2131231808;
        public static final int notification_icon_background = 2131231809;
        public static final int notification_template_icon_bg = 2131231811;
        public static final int notification_template_icon_low_bg = 2131231812;
        public static final int notification_tile_bg = 2131231813;
        public static final int notify_panel_notification_icon_bg = 2131231814;
    }

    public static final class id {
        public static final int action_container = 2131361867;
        public static final int action_divider = 2131361869;
        public static final int action_image = 2131361870;
        public static final int action_text = 2131361876;
        public static final int actions = 2131361877;
        public static final int async = 2131361903;
        public static final int blocking = 2131361951;
        public static final int chronometer = 2131362137;
        public static final int forever = 2131362694;
        public static final int icon = 2131362794;
        public static final int icon_group = 2131362795;
        public static final int info = 2131362951;
        public static final int italic = 2131362980;
        public static final int line1 = 2131363156;
        public static final int line3 = 2131363157;
        public static final int normal = 2131363320;
        public static final int notification_background = 2131363322;
        public static final int notification_main_column = 2131363323;
        public static final int notification_main_column_container = 2131363324;
        public static final int right_icon = 2131363630;
        public static final int right_side = 2131363631;
        public static final int tag_transition_group = 2131363775;
        public static final int tag_unhandled_key_event_manager = 2131363776;
        public static final int tag_unhandled_key_listeners = 2131363777;
        public static final int text = 2131363779;
        public static final int text2 = 2131363781;
        public static final int time = 2131364073;
        public static final int title = 2131364074;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427419;
    }

    public static final class layout {
        public static final int notification_action = 2131558911;
        public static final int notification_action_tombstone = 2131558912;
        public static final int notification_template_custom_big = 2131558919;
        public static final int notification_template_icon_group = 2131558920;
        public static final int notification_template_part_chronometer = 2131558924;
        public static final int notification_template_part_time = 2131558925;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131953586;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017943;
        public static final int TextAppearance_Compat_Notification_Info = 2132017944;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017946;
        public static final int TextAppearance_Compat_Notification_Time = 2132017949;
        public static final int TextAppearance_Compat_Notification_Title = 2132017951;
        public static final int Widget_Compat_NotificationActionContainer = 2132018361;
        public static final int Widget_Compat_NotificationActionText = 2132018362;
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968630, 2130969341
        };
        public static final int[] FontFamily = {2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
                2130969221, 2130969222
        };
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969213,
                2130969223, 2130969224, 2130969225, 2130970111
        };
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265
                , 16843275, 16844048, 16844049, 16844050, 16844051
        };
        public static final int[] GradientColorItem = {16843173, 16844052
        };
    }
}
