/*
 * Fills the base detail screen's hooks with overridable defaults. The header colour comes from the
 * offer item's colour flag, the content layout from getLayoutRes (which returns getLayoutResId),
 * the reward text from OfferUtils.getPlusText with the detail's coin count, and the confirm button
 * text from setButtonText. onInitContent recolours the status bar only when getStatusBarColor is
 * non-zero, and here it returns 0.
 */
package com.eltetec.offerwall.ui.custom.basic;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.ui.base.EltetecBaseDetailActivity;

/**
 * The default offer detail screen. Subclasses replace the layout, the status bar colour or the
 * text of the confirm button.
 */
public class EltetecDefaultDetailActivity extends EltetecBaseDetailActivity {

    @Override
    protected int getHeaderColor() {
        return OfferUtils.getColorFlagOrZero(item);
    }

    @Override
    protected int getContentLayoutResId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return getLayoutResId();
    }

    @Override
    protected void onInitContent() {
        // A zero from getStatusBarColor leaves the window's status bar colour unchanged.
        if (getStatusBarColor() != 0) {
            getWindow().setStatusBarColor(getStatusBarColor());
        }
    }

    protected int getStatusBarColor() {
        return 0;
    }

    /** Dark status bar icons when light is false. */
    protected void applyStatusBarStyle(boolean light) {
        Window window = getWindow();
        // Below API 23 the light status bar flag does not exist, so nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Reading the current flags and changing one bit keeps the other system UI flags.
            int flags = decor.getSystemUiVisibility();
            if (light) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    @Override
    protected String getRewardText() {
        return OfferUtils.getPlusText(this, detail.getCoinInt(), item);
    }

    @Override
    protected void updateConfirmButton(AppCompatTextView confirmText) {
        showPointText(confirmText);
    }

    protected void showPointText(AppCompatTextView textView) {
        setButtonText(textView);
    }

    protected int getPointType() {
        return getButtonState();
    }
}
