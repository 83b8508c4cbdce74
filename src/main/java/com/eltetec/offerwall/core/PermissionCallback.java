package com.eltetec.offerwall.core;

/**
 * Result of DeviceIdFetcher.requestDeviceId: granted once the device ids are on the session,
 * denied when they could not be read.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
