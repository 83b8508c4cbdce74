package com.eltetec.offerwall.ui.common.impl;

/**
 * Listener the host passes to an offerwall view: told when the view closes, when the device id
 * permission is denied, and of other actions.
 */
public interface EltetecCloseImpl {
    void onClose();

    void onPermissionDenied();

    void onAction();
}
