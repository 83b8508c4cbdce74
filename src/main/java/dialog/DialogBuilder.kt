/*
 * Builds ContentDialog instances for the tarot reading and returns them without calling show. Each
 * builder makes a fresh dialog from the stored context, fills its title, text and contents, and
 * wires button callbacks that dismiss the dialog themselves.
 */
package dialog

import android.content.Context
import app.dialog3.ContentDialog
import com.jalnelia.picka.R

/**
 * Confirmation popups of the tarot reading: a network error, paying gold for a choice, and confirm/cancel questions.
 */
class DialogBuilder(private val context: Context) {

    fun createErrorDialog(onClose: () -> Unit): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(context.getString(R.string.tarot_play_network_error_popup_title))
        dialog.setText(context.getString(R.string.tarot_play_network_error_popup_description))
        dialog.setContents(context.getString(R.string.tarot_play_network_error_popup_info))
        // This button is the only way out, because cancelling is turned off below. It dismisses
        // first and then calls onClose.
        dialog.setSecondaryButton(context.getString(R.string.tarot_play_network_error_popup_close)) {
            dialog.dismiss()
            onClose()
        }
        dialog.setCancelable(false)
        return dialog
    }

    fun createPaymentDialog(gold: Int, onPay: () -> Unit): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(context.getString(R.string.tarot_play_select_popup_title))
        dialog.setText(context.getString(R.string.tarot_play_select_popup_subtitle))
        // The gold amount follows the description in parentheses, so gold 30 adds " (30)".
        dialog.setContents(context.getString(R.string.tarot_play_select_popup_description) + " ($gold)")
        dialog.setPrimaryButton(context.getString(R.string.tarot_play_select_popup_cancel)) { dialog.dismiss() }
        // Pay runs onPay before dismissing. The primary button only dismisses and has no callback.
        dialog.setSecondaryButton(context.getString(R.string.tarot_play_select_popup_ok)) {
            onPay()
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Same layout as the payment dialog, but every text comes from the caller. closeText labels
     * the primary button, which only dismisses. confirmText labels the secondary button, which
     * calls onConfirm and then dismisses.
     */
    fun createConfirmDialog(
        title: String,
        description: String,
        info: String,
        confirmText: String,
        closeText: String,
        onConfirm: () -> Unit
    ): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(title)
        dialog.setText(description)
        dialog.setContents(info)
        dialog.setPrimaryButton(closeText) { dialog.dismiss() }
        dialog.setSecondaryButton(confirmText) {
            onConfirm()
            dialog.dismiss()
        }
        return dialog
    }
}
