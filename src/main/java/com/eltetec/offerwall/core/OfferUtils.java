/*
 * Static helpers shared by the offerwall screens. Most read the session's view options through
 * hasOfferInfo, so a null session or null options falls back to a resource string, "P", 0, false
 * or the default color instead of failing. Others format numbers, dates and Korean particles, map
 * bridge types to colors, apply night mode, size list items from the screen width, and start apps,
 * web pages and the in-app web view.
 */
package com.eltetec.offerwall.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.common.web.EltetecWebViewActivity;

import java.text.DecimalFormat;

public class OfferUtils {

    public static String getTitle(Context context, UserInfo2 session) {
        // Falls back to the resource title only when options are missing; an empty title set in
        // the options is returned as is.
        if (hasOfferInfo(session)) {
            return session.getViewOptions().getOfferwallTitle();
        }
        return context.getString(R.string.eltetec_offerwall_title);
    }

    public static boolean isNoticeEnabled(UserInfo2 session) {
        return hasOfferInfo(session) && session.getViewOptions().isShowTitle();
    }

    /**
     * total_point is stored in the total point field. With 12345 and unit "P" this gives "12,345
     * P". Without a unit the text is "0 " plus the resource unit.
     */
    public static String getPointText(Context context, UserInfo2 session) {
        if (hasOfferInfo(session) && !TextUtils.isEmpty(session.getViewOptions().getPointUnit())) {
            final String pointUnit = session.getViewOptions().getPointUnit();
            int point = session.getViewOptions().getTotalPoint();
            return formatNumber(point) + " " + pointUnit;
        }
        return "0 " + context.getString(R.string.eltetec_offerwall_lezhin_point_unit);
    }

    public static int getPointValue(UserInfo2 session) {
        if (hasOfferInfo(session)) {
            // Returns the spacing value of the view options; 0 when there are none.
            return session.getViewOptions().getSpacing();
        }
        return 0;
    }

    public static String getPointUnit(UserInfo2 session) {
        // The unit defaults to "P" when options are missing or their unit is empty.
        if (hasOfferInfo(session) && !TextUtils.isEmpty(session.getViewOptions().getPointUnit())) {
            return session.getViewOptions().getPointUnit();
        }
        return "P";
    }

    public static String getPlusText(Context context, int point, UserInfo2 session) {
        // No space between number and unit here: 1500 with unit "P" gives "1,500P" inside the plus
        // string, while formatPointWithUnit gives "1,500 P".
        final String formatted = formatNumber(point) + getPointUnit(session);
        return context.getString(R.string.eltetec_offerwall_plus, formatted);
    }

    public static String formatPointWithUnit(int point, UserInfo2 session) {
        return OfferUtils.formatNumber(point) + " " + getPointUnit(session);
    }

    public static String formatPointAndSuffix(int point, String suffix) {
        final String number = formatNumber(point);
        // A null or empty suffix falls back to "P": 2000 with no suffix gives "2,000P".
        if (!TextUtils.isEmpty(suffix)) {
            return number + suffix;
        } else {
            return number + "P";
        }
    }

    public static int getColorFlag(OfferInfo style) {
        return style.getColor();
    }

    public static boolean hasOfferInfo(UserInfo2 session) {
        return session != null && session.getViewOptions() != null;
    }

    /**
     * For text colors; getColorFlagOrZero gives 0 instead of the default when options are missing.
     */
    public static int getColorOrDefault(UserInfo2 session) {
        if (hasOfferInfo(session)) {
            return getColorFlag(session.getViewOptions());
        }
        return Constants.DEFAULT_COLOR;
    }

    public static int getColorFlagOrZero(UserInfo2 session) {
        if (hasOfferInfo(session)) {
            return getColorFlag(session.getViewOptions());
        }
        return 0;
    }

    public static boolean isCpiOffer(UserInfo2 session) {
        // Any offerwall type of 1 or less, including 0, counts as CPI. 2 is CPE and 3 is CPS.
        return hasOfferInfo(session) && session.getViewOptions().getOfferwallType() <= 1;
    }

    public static boolean isCpeOffer(UserInfo2 session) {
        return hasOfferInfo(session) && 2 == session.getViewOptions().getOfferwallType();
    }

    public static boolean isCpsOffer(UserInfo2 session) {
        return hasOfferInfo(session) && 3 == session.getViewOptions().getOfferwallType();
    }

    public static boolean isTopOffer(UserInfo2 session) {
        if (hasOfferInfo(session)) {
            // Reads the options' divider flag; false without options.
            return session.getViewOptions().isShowDivider();
        }
        return false;
    }

    public static boolean isLandscape(UserInfo2 session) {
        return hasOfferInfo(session) && session.getViewOptions().isLandscape();
    }

    public static boolean isDarkMode(Context context) {
        // Only the night bits of uiMode are compared, so other mode bits do not change the result.
        int current = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (current) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            default:
                return false;
        }
    }

    public static void applyDefaultNightMode(UserInfo2 session) {
        if (hasOfferInfo(session)) {
            int mode = session.getViewOptions().getDarkMode();
            // A dark mode of 2 forces night and 1 forces day. Anything else follows the
            // system on API 29 and up, and is left unspecified below that.
            if (mode == 2) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else if (mode == 1) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else if (Build.VERSION.SDK_INT >= 29) {
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                );
            } else {
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
                );
            }
        }
    }

    public static void applySavedNightMode(Context context, UserInfo2 session) {
        if (!hasOfferInfo(session)) return;
        int mode = session.getViewOptions().getNightMode();
        // Switches only when the saved mode disagrees with the current look: 2 while light, or 1
        // while dark. A saved 0 never changes the mode here.
        if ((mode == 2 && !isDarkMode(context)) || (mode == 1 && isDarkMode(context))) {
            applyNightMode(mode);
        }
    }

    /**
     * 0 follows the system on API 29 and up; any value other than 0, 1 or 2 leaves the mode as it
     * is.
     */
    private static void applyNightMode(int mode) {
        if (mode == 0) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                );
            } else {
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
                );
            }
        } else if (mode == 1) {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
            );
        } else if (mode == 2) {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES
            );
        }
    }

    public static int getTypeColor(Context context, int bridgeType) {
        switch (bridgeType) {
            case 1:
                return ContextCompat.getColor(context, R.color.eltetec_offerwall_cpi);
            case 2:
                return ContextCompat.getColor(context, R.color.eltetec_offerwall_cpe);
            case 3:
                return ContextCompat.getColor(context, R.color.eltetec_offerwall_cps);
            case 5:
                return ContextCompat.getColor(context, R.color.eltetec_offerwall_cpa);
            case 6:
                return ContextCompat.getColor(context, R.color.eltetec_offerwall_cpm);
            // 4 and 999 share one color; any unlisted type, including 0, gets the default color.
            case 4:
            case 999:
                return ContextCompat.getColor(context, R.color.eltetec_offerwall_cpc);
            default:
                return ContextCompat.getColor(context, R.color.eltetec_offerwall_default);
        }
    }

    public static void showDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        final PackageManager manager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // is turned into false.
            manager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Any exception while starting the launch intent is printed and swallowed, so the caller
        // gets no signal of failure.
        try {
            final PackageManager manager = context.getPackageManager();
            Intent intent = manager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void delegateOpen(OfferwallViewModel viewModel, Context context, UserInfo2 session, String url) {
        // These three only forward to the view model: requestAttp, requestSdkKey and requestComp.
        viewModel.requestAttp(context, session, url);
    }

    public static void delegateOpenUrl(OfferwallViewModel viewModel, Context context, String url) {
        viewModel.requestSdkKey(context, url);
    }

    public static void delegateOpenWithSession(OfferwallViewModel viewModel, Context context, UserInfo2 session, String appKey) {
        viewModel.requestComp(context, session, appKey);
    }

    public static void setOrientation(Activity activity, UserInfo2 session) {
        final int orientation;
        // Landscape sessions use sensor landscape; all others are locked to portrait.
        if (isLandscape(session)) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        activity.setRequestedOrientation(orientation);
    }

    public static void openWebView(Context context, String url) {
        final Intent intent = new Intent(context, EltetecWebViewActivity.class);
        intent.putExtra("ELTETEC_OFFERWALL_WEBVIEW_URL", url);
        context.startActivity(intent);
    }

    public static int getItemWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            Display display = manager.getDefaultDisplay();
            Point midPoint = new Point();
            display.getSize(midPoint);
            // Two and a half items fit across the width after 32dp of padding: 1080 px at density
            // 3 gives (1080 - 96) / 2.5 = 393.6, cut to 393. Returns 0 without a window manager.
            return (int) (((midPoint.x - dpToPx(context, 32)) / 2.5f));
        }
        return 0;
    }

    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            Display display = manager.getDefaultDisplay();
            Point midPoint = new Point();
            display.getSize(midPoint);
            return midPoint.x;
        }
        return 0;
    }

    public static int getHalfScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            Display display = manager.getDefaultDisplay();
            Point midPoint = new Point();
            display.getSize(midPoint);
            // Truncates, so an odd width of 1081 px gives 540.
            return (int) (midPoint.x / 2f);
        }
        return 0;
    }

    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Truncates toward zero: 1 dp at density 2.625 gives 2 px.
        return (int) (dp * metrics.density);
    }

    public static String formatNumber(int num) {
        // Groups thousands with the default locale's symbols: in an English locale 1234567 gives
        // "1,234,567", 0 gives "0" and -1500 gives "-1,500".
        DecimalFormat formatter = new DecimalFormat("#,##0");
        return formatter.format(num);
    }

    public static String formatDate(Context context, String dateStr) {
        if (!TextUtils.isEmpty(dateStr) && context != null) {
            // Only input with exactly three dash-separated parts is rewritten, each part followed
            // by its year, month or day unit; the parts are not checked to be numbers. Null,
            // empty, other shapes or a null context return dateStr unchanged.
            String[] parts = dateStr.split("-");
            if (parts.length == 3) {
                String year = parts[0];
                String month = parts[1];
                String day = parts[2];
                return year + context.getString(R.string.eltetec_year) + " " + month + context.getString(R.string.eltetec_month) + " " + day + context.getString(R.string.eltetec_day);
            }
        }
        return dateStr;
    }

    public static boolean isHttpUrl(String url) {
        // The prefix check is case-sensitive, so a scheme in capitals is rejected.
        return !TextUtils.isEmpty(url) && (url.startsWith("https://") || url.startsWith("http://"));
    }

    public static void openUrl(Context context, String url) {
        // Non-http links are ignored silently; a missing handler for the intent is caught and
        // printed.
        if (isHttpUrl(url)) {
            try {
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(web);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void showNotFoundToast(Context context) {
        ToastUtils.makeShortToast(context, R.string.eltetec_offerwall_info_not_found).show();
    }

    public static String selectKoreanParticle(@NonNull String word, @NonNull String particleWithBatchim, @NonNull String particleWithoutBatchim) {
        // word must be non-empty, since charAt(length - 1) needs at least one character.
        char lastChar = word.charAt(word.length() - 1);
        if (lastChar >= 0xAC00 && lastChar <= 0xD7A3) {
            // Precomposed Hangul syllables are laid out so that the offset from U+AC00 modulo 28
            // is the final consonant slot, 0 meaning none: U+AC00 gives 0 and takes the particle
            // without batchim, U+AC01 gives 1 and takes the one with batchim. A last char outside
            // the syllable block returns word with no particle.
            int code = lastChar - 0xAC00;
            int jong = code % 28;
            if (jong <= 0) {
                return word + particleWithoutBatchim;
            } else {
                return word + particleWithBatchim;
            }
        }
        return word;
    }

    public static void tintCheckBox(Context context, AppCompatCheckBox checkBox, int color) {
        // Order matters: the first matching state wins and the empty set matches every state, so
        // checked must come first or the box is always gray.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };

        int grayColor = ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_02);

        int[] colors = new int[]{ color, grayColor };

        ColorStateList stateList = new ColorStateList(states, colors);
        CompoundButtonCompat.setButtonTintList(checkBox, stateList);
    }

    public static void tintImage(AppCompatImageView imageView, int color) {
        if (imageView == null) {
            return;
        }
        // SRC_ATOP paints the color only where the image is opaque, keeping its shape.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * The offer server address of path, with the session's public and user keys as query
     * parameters.
     */
    public static String buildUrl(Context context, String path, UserInfo2 session) {
        // A null path gives the bare base address and a null session adds no query parameters;
        // appendQueryParameter encodes the key values.
        Uri.Builder builder = Uri.parse("https://sdkapi.offerwall.example/new/" + (path == null ? "" : path)).buildUpon();
        if (session != null) {
            builder.appendQueryParameter("pubkey", session.getPublicKey());
            builder.appendQueryParameter("userkey", session.getUserKey());
        }
        return builder.build().toString();
    }
}
