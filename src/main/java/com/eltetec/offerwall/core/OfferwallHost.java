/*
 * Operations a containing screen gives the offerwall: banners, a dialog, tab names, loading and
 * error states, and closing.
 */
package com.eltetec.offerwall.core;

import android.app.Dialog;

import java.util.ArrayList;

public interface OfferwallHost {

    BannerList getBanners();

    Dialog getDialog();

    void setCallback(CheckInEvent event);

    ArrayList<String> getTabNames();

    void showLoading();

    void showError();

    void hideLoading();

    void close();

    void onAction();
}
