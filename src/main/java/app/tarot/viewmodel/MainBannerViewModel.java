/*
 * Reads the main banner's settings from BannerPrefs: whether it is hidden, its image URL, type and
 * value, and whether it goes on top. Nothing is cached in the view model, and each getter queries
 * BannerPrefs again.
 */
package app.tarot.viewmodel;

import androidx.lifecycle.ViewModel;

import prefs.BannerPrefs;

public final class MainBannerViewModel extends ViewModel {
    public final boolean isBannerHidden() {
        return BannerPrefs.INSTANCE.getBoolean("main_banner_is_hidden");
    }

    public final String getBannerImageUrl() {
        return BannerPrefs.INSTANCE.getString("main_banner_image_url");
    }

    public final String getBannerType() {
        return BannerPrefs.INSTANCE.getString("main_banner_type");
    }

    public final String getBannerValue() {
        return BannerPrefs.INSTANCE.getString("main_banner_value");
    }

    public final boolean shouldShowBannerOnTop() {
        return BannerPrefs.INSTANCE.getBoolean("should_main_banner_on_top");
    }
}
