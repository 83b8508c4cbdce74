/*
 * Builds short or long Toasts from a string resource or text without showing them; callers must
 * call show(), as showNotFoundToast does.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static Toast makeShortToast(Context context, int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast makeShortToast(Context context, String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }

    public static Toast makeLongToast(Context context, String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_LONG);
    }

}
