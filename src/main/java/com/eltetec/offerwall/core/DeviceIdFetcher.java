/*
 * Fills a session with the device's Android ID and advertising ID off the main thread, then
 * reports the result through the grant or deny callback. requestDeviceId starts a new thread that
 * asks AdIdHelper for the advertising ID. On success both IDs go onto the session, a flag is saved
 * in PrefsStore and onGranted fires. A missing ID or a lookup error fires onDenied instead.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdFetcher {

    public void requestDeviceId(Context context, UserInfo2 session, PermissionCallback callback) {
        new Thread(() -> loadDeviceIdInfo(context, session, callback)).start();
    }

    private void loadDeviceIdInfo(Context context, UserInfo2 session, PermissionCallback callback) {
        AdIdHelper.getAdvertisingId(context, new AdIdHelper.Callback() {
            @Override
            public void onAdIdLoaded(AdIdHelper.Info advertisingIdInfo) {
                String androidId = readAndroidId(context);
                // Both IDs are required. If either is null, nothing is written to the session or
                // the preferences.
                if (advertisingIdInfo.getId() == null || androidId == null) {
                    if (callback != null) {
                        callback.onDenied();
                    }
                    return;
                }
                session.setAndroidId(androidId);
                session.setAdvertisingId(advertisingIdInfo.getId());
                saveDeviceId(context);
                if (callback != null) {
                    callback.onGranted();
                }
            }

            @Override
            public void onError(Exception exception) {
                if (callback != null) {
                    callback.onDenied();
                }
            }
        });
    }

    /**
     * Stores only a true flag in PrefsStore, not the ID values themselves.
     */
    public void saveDeviceId(Context context) {
        PrefsStore.getInstance().setAdvId(context, true);
    }

    private String readAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
