/*
 * Static builders for the offerwall's dialogs. Only createDialog, and showMessageDialog through
 * it, shows its dialog; the loading dialog and the others are returned unshown for the caller to
 * show. Button colours come from the session and are applied in an OnShowListener, because
 * AlertDialog buttons are only available once the dialog is shown. Most builders install that
 * listener through tintButtons, the privacy dialog installs its own, and the confirm dialog is not
 * tinted. Choices reach callers through the listener interfaces passed in.
 */
package com.eltetec.offerwall.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.eltetec.offerwall.R;

/**
 * The offerwall's dialogs: loading, messages, confirmations, warnings, the privacy consent, the
 * expired-code choice and the history search filter. Buttons take the session colour.
 */
public class DialogFactory {

    /**
     * A spinner that cannot be cancelled; shown and dismissed by the caller.
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // A bare ProgressBar is the whole content.
        dialog.setContentView(new ProgressBar(context));
        // Back presses and outside taps cannot close it; the caller must dismiss it.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // Makes the window transparent so only the spinner shows; getWindow may be null, hence
            // the guard.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * Shows message with one OK button that runs listener.
     */
    public static void showMessageDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // The returned dialog is dropped, so only its OK button can close it.
        createDialog(context, message, listener);
    }

    /**
     * Shows message with one OK button that runs listener, and returns the dialog.
     */
    public static AlertDialog createDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // Because it is not cancelable, OK is the only way out; a null listener still lets OK
        // close the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.eltetec_offerwall_ok, listener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Asks to take part in the offer titled title; not shown yet.
     */
    public static AlertDialog createConfirmDialog(Context context, String title,
                                                  DialogInterface.OnClickListener okListener,
                                                  DialogInterface.OnClickListener cancelListener) {
        // No tinting here, so the confirm buttons keep the theme colour.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(R.string.eltetec_offerwall_participation_confirm)
                .setPositiveButton(R.string.eltetec_offerwall_ok, okListener)
                .setNegativeButton(R.string.eltetec_offerwall_cancel, cancelListener)
                .create();
    }

    public static AlertDialog createWarningDialog(Context context, UserInfo2 session, int messageId) {
        // Resolves the string resource, then delegates to the String overload.
        return createWarningDialog(context, session, context.getString(messageId));
    }

    /**
     * A warning with one OK button that only closes it; not shown yet.
     */
    public static AlertDialog createWarningDialog(Context context, UserInfo2 session, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.eltetec_offerwall_ok, (d, which) -> d.dismiss())
                .create();
        // Installs the show listener, which replaces any OnShowListener the caller set earlier.
        tintButtons(dialog, session);
        return dialog;
    }

    /**
     * The privacy consent: agree, decline, and a link to the privacy policy; not shown yet.
     */
    public static AlertDialog createPrivacyDialog(Context context, UserInfo2 session, PrivacyDialogListener listener) {
        // The span covers the whole text, so any tap on the message calls onPrivacyClick.
        String link = context.getString(R.string.eltetec_offerwall_ticket_term_privacy);
        SpannableString message = new SpannableString(link);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onPrivacyClick();
            }
        }, 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The dialog stays cancelable, so back or an outside tap closes it without calling onAgree
        // or onDecline.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.eltetec_offerwall_ok, (d, which) -> listener.onAgree())
                .setNegativeButton(R.string.eltetec_offerwall_cancel, (d, which) -> listener.onDecline())
                .create();
        // Uses its own show listener rather than tintButtons, because a dialog keeps only one
        // listener and this one must also enable links.
        dialog.setOnShowListener(d -> {
            TextView messageView = dialog.findViewById(android.R.id.message);
            if (messageView != null) {
                // Without LinkMovementMethod the ClickableSpan would receive no taps.
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            tint(dialog, session);
        });
        return dialog;
    }

    /**
     * The expired-code choice between another phone number (phoneTextId) and resending the code
     * (autoTextId), under message; not shown yet.
     */
    public static AlertDialog createRetryDialog(Context context, UserInfo2 session, int phoneTextId, int autoTextId,
                                                String message, RetryDialogListener listener) {
        // The negative button offers another phone number and the positive button resends the
        // code.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(phoneTextId, (d, which) -> listener.onRetryPhone())
                .setPositiveButton(autoTextId, (d, which) -> listener.onRetryAuto())
                .create();
        tintButtons(dialog, session);
        return dialog;
    }

    /**
     * The history search: one choice of period and one of status, preselected with periodIndex
     * and statusIndex. filterType 0 offers both groups, 1 only the period and 2 only the status.
     */
    public static AlertDialog createSearchFilterDialog(Context context, int filterType, int periodIndex, int statusIndex,
                                                       UserInfo2 session, int titleId, int buttonTextId,
                                                       FilterListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 20dp of padding on the top and sides; none at the bottom, where the buttons follow.
        int padding = OfferUtils.dpToPx(context, 20);
        content.setPadding(padding, padding, padding, 0);

        // Both groups are always built, even when one is hidden, so the OK handler can still read
        // both.
        RadioGroup periodGroup = new RadioGroup(context);
        PeriodFilter[] periods = PeriodFilter.values();
        for (int i = 0; i < periods.length; i++) {
            RadioButton button = new RadioButton(context);
            // Generated ids give check() a target, because RadioGroup selects by view id.
            button.setId(View.generateViewId());
            button.setText(periods[i].getLabel());
            periodGroup.addView(button);
            // An index outside the option range leaves the group with nothing checked.
            if (i == periodIndex) {
                periodGroup.check(button.getId());
            }
        }
        RadioGroup statusGroup = new RadioGroup(context);
        StatusFilter[] statuses = StatusFilter.values();
        for (int i = 0; i < statuses.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(statuses[i].getLabel());
            statusGroup.addView(button);
            if (i == statusIndex) {
                statusGroup.check(button.getId());
            }
        }
        // filterType 0 and any value other than 1 or 2 show both groups.
        if (filterType != 2) {
            content.addView(periodGroup);
        }
        if (filterType != 1) {
            content.addView(statusGroup);
        }

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setView(content)
                .setPositiveButton(buttonTextId, (d, which) -> listener.onFilterApplied(
                        indexOfChecked(periodGroup, periodIndex), indexOfChecked(statusGroup, statusIndex)))
                .setNegativeButton(R.string.eltetec_offerwall_cancel, (d, which) -> listener.onCancel())
                .create();
        tintButtons(dialog, session);
        return dialog;
    }

    private static int indexOfChecked(RadioGroup group, int fallback) {
        // With nothing checked the id is -1, findViewById gives null and indexOfChild gives -1, so
        // the fallback is used. If the third button is checked, the result is 2.
        int checked = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        return checked >= 0 ? checked : fallback;
    }

    private static void tintButtons(AlertDialog dialog, UserInfo2 session) {
        // Replaces any earlier OnShowListener on the dialog.
        dialog.setOnShowListener(d -> tint(dialog, session));
    }

    private static void tint(AlertDialog dialog, UserInfo2 session) {
        // Uses the session colour, or the default when the session has none.
        int color = OfferUtils.getColorOrDefault(session);
        // Guarded because some dialogs lack a button; the warning dialog, for example, has no
        // negative button.
        if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        }
        if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        }
    }
}
