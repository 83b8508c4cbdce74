package com.eltetec.offerwall.ui.base;

import android.view.View;

import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;

/**
 * An offerwall view that a screen or the host app embeds: it builds its view, reloads when the
 * screen comes back, tells the screen when its header should refresh, and releases what it holds.
 */
public abstract class BaseOfferwallView {
    protected Runnable refreshListener;

    public abstract View createView(EltetecCloseImpl closeImpl);

    public abstract void onPermissionGranted();

    public abstract void release();

    public void setRefreshListener(Runnable refreshListener) {
        this.refreshListener = refreshListener;
    }
}
