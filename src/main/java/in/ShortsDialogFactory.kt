/*
 * Builds the confirmation and notice dialogs used by the shorts creator, editor and feed. Each
 * factory method creates a new ContentDialog or NoticeDialog from the context held by
 * ContextHolder, fills its text from string resources and wires its buttons. Caller actions arrive
 * as lambdas, and some buttons call them without closing the dialog. No method here shows the
 * dialog; the caller gets it back and controls its display.
 */
package `in`

import android.content.Context
import android.view.View
import app.ui.base.ContextHolder
import com.jalnelia.picka.R
import app.dialog3.ContentDialog
import app.dialog3.NoticeDialog
import app.shorts.model.ShortsStoryInfo
import app.util.AppUtils

/**
 * Holds no state besides the inherited context, so the same factory can create any number of
 * independent dialogs.
 */
class ShortsDialogFactory(context: Context) : ContextHolder(context) {

    /**
     * The index is not used here except to pass it unchanged to onCancelButtonClicked, so the
     * caller can tell which story the dialog was about. Neither button dismisses the dialog in
     * this method.
     */
    fun createContentPolicyViolationDialog(
        index: Int,
        shortsStoryInfo: ShortsStoryInfo,
        onCancelButtonClicked: (index: Int) -> Unit
    ): ContentDialog {
        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.shorts_creator_alert_content_policy_violation_title))
            setText(context.getString(R.string.shorts_creator_alert_content_policy_violation_subtitle))
            // The block reason is joined to the description with no separator, so any spacing or
            // punctuation must already be in one of the two strings.
            setContents(context.getString(R.string.shorts_creator_alert_content_policy_violation_description) + shortsStoryInfo.blockReason)
            setSecondaryButton(context.getString(R.string.shorts_creator_alert_content_policy_violation_button_confirm)) {
                // Opens the support email but leaves the dialog open.
                AppUtils.sendCsEmail(context)
            }
            setPrimaryButton(context.getString(R.string.shorts_creator_alert_content_policy_violation_button_cancel)) {
                onCancelButtonClicked(index)
            }
        }
    }

    fun createLeaveEditorDialog(
        onOkButtonClicked: () -> Unit
    ): ContentDialog {
        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.shorts_editor_leave_dialog_title))
            setText(context.getString(R.string.shorts_editor_leave_dialog_subtitle))
            setContents(context.getString(R.string.shorts_editor_leave_dialog_description))
            setSecondaryButton(context.getString(R.string.shorts_editor_leave_dialog_leave)) {
                // Unlike the preview cancel and publish dialogs, this button does not call
                // dismiss, so closing is left to the callback's caller.
                onOkButtonClicked()
            }
            setPrimaryButton(context.getString(R.string.shorts_editor_leave_dialog_cancel)) {
                dismiss()
            }
        }
    }

    fun createPreviewCancelDialog(
        onOkButtonClicked: () -> Unit
    ): ContentDialog {
        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.shorts_prompt_preview_cancel_popup_title))
            setText(context.getString(R.string.shorts_prompt_preview_cancel_popup_subtitle))
            setSecondaryButton(context.getString(R.string.shorts_prompt_preview_cancel_popup_terminate)) {
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                onOkButtonClicked()
                dismiss()
            }
            setPrimaryButton(context.getString(R.string.shorts_prompt_preview_cancel_popup_cancel)) {
                dismiss()
            }
        }
    }

    fun createPublishDialog(
        onOkButtonClicked: (button: View) -> Unit
    ): ContentDialog {
        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.shorts_editor_publish_dialog_title))
            setText(context.getString(R.string.shorts_editor_publish_dialog_subtitle))
            setContents(context.getString(R.string.shorts_editor_publish_dialog_description))
            setSecondaryButton(context.getString(R.string.shorts_editor_publish_dialog_publish)) {
                // Passes on the clicked button view received by the click lambda, then closes the
                // dialog.
                onOkButtonClicked(it)
                dismiss()
            }
            setPrimaryButton(context.getString(R.string.shorts_editor_publish_dialog_cancel)) {
                dismiss()
            }
        }
    }

    /**
     * Has a single button that only closes the dialog and offers no callback to the caller.
     */
    fun createInvalidShortsDialog(): NoticeDialog {
        return NoticeDialog(context).apply {
            showTitle(context.getString(R.string.shorts_feed_invalid_shorts_dialog_title))
            setText(context.getString(R.string.shorts_feed_invalid_shorts_dialog_subtitle))
            setFirstButton(context.getString(R.string.shorts_feed_invalid_shorts_dialog_confirm)) {
                dismiss()
            }
        }
    }

    fun createPublishRestrictedDialog(): ContentDialog {
        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.shorts_feed_publish_restricted_dialog_title))
            setText(context.getString(R.string.shorts_feed_publish_restricted_dialog_subtitle))
            setContents(context.getString(R.string.shorts_feed_publish_restricted_dialog_message))
            setSecondaryButton(context.getString(R.string.shorts_feed_publish_restricted_dialog_confirm)) {
                // As in the policy violation dialog, this opens the support email without closing
                // the dialog.
                AppUtils.sendCsEmail(context)
            }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
        }
    }

}
