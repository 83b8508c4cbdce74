/*
 * Builds the confirmation dialogs for LorvoLin actions as ContentDialog instances and returns them
 * without showing them. Each dialog's secondary button runs the caller's onOkButtonClicked and
 * then dismisses. Each primary close button logs a cancel event with the user, the stage, the save
 * key, the gold and the index, then dismisses. createRestoreDialog chooses between the first-save
 * and the reinstall variant by its firstSave flag.
 */
package com.jalnelia.picka.ui.feature.lorvolin

import android.content.Context
import analytics.AnalyticsLogger
import app.dialog3.BaseDialog
import app.dialog3.ContentDialog
import app.play.PlayControl
import app.ui.base.ContextHolder
import com.jalnelia.picka.R

class LorvoLinDialogs(context: Context) : ContextHolder(context) {
    /**
     * The texts here are fixed and show no gold amount. gold and index reach only the cancel log.
     */
    fun createFreeWithTicketDialog(
        userId: Int,
        saveKey: String,
        index: Int,
        gold: Int,
        onOkButtonClicked: () -> Unit
    ): BaseDialog {
        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.main_dialog_contents_lorvolin_free_with_ticket_mode_title))
            setText(
                context.getString(
                    R.string.main_dialog_contents_lorvolin_free_with_ticket_mode_subtitle
                )
            )
            setContents(context.getString(R.string.main_dialog_contents_lorvolin_free_with_ticket_mode_message))
            // The callback runs before dismiss, so it runs while the dialog is still open.
            setSecondaryButton(context.getString(R.string.main_dialog_contents_lorvolin_free_with_ticket_mode_go)) {
                onOkButtonClicked()
                dismiss()
            }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) {
                // PlayControl.stageId is read inside the click handler, so the log records the
                // stage at the time of the tap, not when the dialog was built.
                AnalyticsLogger.logLorvolinPopupCancel(
                    userId,
                    PlayControl.stageId,
                    saveKey,
                    gold,
                    index
                )
                dismiss()
            }
        }
    }

    fun createRestoreDialog(
        userId: Int,
        saveKey: String,
        gold: Int,
        firstSave: Boolean,
        index: Int,
        onOkButtonClicked: () -> Unit
    ): BaseDialog {
        // If firstSave is true, the first-save dialog is built, which has no contents message. If
        // false, the reinstall dialog is built, which adds a contents line. Both format gold into
        // the subtitle.
        return if (firstSave) {
            createFirstSaveDialog(userId, saveKey, index, gold, onOkButtonClicked)
        } else {
            createReinstallDialog(userId, saveKey, index, gold, onOkButtonClicked)
        }
    }

    private fun createReinstallDialog(
        userId: Int,
        saveKey: String,
        index: Int,
        gold: Int,
        onOkButtonClicked: () -> Unit
    ): BaseDialog {
        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.main_dialog_contents_lorvolin_reinstall_title))
            // gold fills the format argument of the subtitle string.
            setText(context.getString(R.string.main_dialog_contents_lorvolin_reinstall_subtitle, gold))
            setContents(context.getString(R.string.main_dialog_contents_lorvolin_reinstall_message))
            setSecondaryButton(context.getString(R.string.main_dialog_contents_lorvolin_reinstall_go)) {
                onOkButtonClicked()
                dismiss()
            }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) {
                AnalyticsLogger.logLorvolinPopupCancel(userId, PlayControl.stageId, saveKey, gold, index)
                dismiss()
            }
        }
    }

    private fun createFirstSaveDialog(
        userId: Int,
        saveKey: String,
        index: Int,
        gold: Int,
        onOkButtonClicked: () -> Unit
    ): BaseDialog {
        return ContentDialog(context).apply {
            // Unlike the other two dialogs, no setContents call is made, so this dialog shows only
            // a title, a subtitle and buttons.
            showTitle(context.getString(R.string.main_dialog_contents_lorvolin_reinstall_first_save_title))
            setText(context.getString(R.string.main_dialog_contents_lorvolin_reinstall_first_save_subtitle, gold))
            setSecondaryButton(context.getString(R.string.main_dialog_contents_lorvolin_reinstall_first_save_go)) {
                onOkButtonClicked()
                dismiss()
            }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) {
                AnalyticsLogger.logLorvolinPopupCancel(userId, PlayControl.stageId, saveKey, gold, index)
                dismiss()
            }
        }
    }
}
