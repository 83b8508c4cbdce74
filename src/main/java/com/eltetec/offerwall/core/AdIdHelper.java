package com.eltetec.offerwall.core;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the advertising id through Play services and hands it to a callback. The read blocks, so
 * callers run it off the main thread.
 */
public class AdIdHelper {

    public interface Callback {
        void onAdIdLoaded(Info info);

        void onError(Exception exception);
    }

    public static class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    public static void getAdvertisingId(Context context, Callback callback) {
        AdvertisingIdClient.Info info;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onAdIdLoaded(new Info(info.getId(), info.isLimitAdTrackingEnabled()));
    }
}
