package com.jalnelia.picka.ui.feature.setting.theme;

abstract public class ThemeRouteNames {
    // Binary name of the bound view model class.
    public static String className = "com.jalnelia.picka.ui.feature.setting.theme.i";
}
