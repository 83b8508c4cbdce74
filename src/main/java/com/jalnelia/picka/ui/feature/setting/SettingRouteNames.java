package com.jalnelia.picka.ui.feature.setting;

abstract public class SettingRouteNames {
    // Binary name of the bound view model class.
    public static String className = "com.jalnelia.picka.ui.feature.setting.n";
}
