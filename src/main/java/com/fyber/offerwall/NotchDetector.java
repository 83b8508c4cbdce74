package com.fyber.offerwall;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Notch detector for API level lesser than 28
 */
public final class NotchDetector {

    /**
     * Only asks the Huawei utility on API levels below 28; from 28 on it always answers false.
     */
    public static boolean hasNotch(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                // Invoked as a static method, so the class object is passed as the receiver.
                return (boolean) get.invoke(HwNotchSizeUtil);
            } catch (Throwable ignored) {
                // met a exception, can't be sure if the device have notch, just return false
                return false;
            }
        }
        return false;
    }
}
