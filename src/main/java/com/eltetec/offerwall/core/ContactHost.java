package com.eltetec.offerwall.core;

import android.app.Dialog;

/**
 * The contact screen as its pages see it: its loading dialog and its close.
 */
public interface ContactHost {
    void close();

    Dialog getLoadingDialog();
}
