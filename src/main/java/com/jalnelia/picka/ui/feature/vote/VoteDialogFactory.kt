/*
 * Builds the two dialogs of the vote screen: a confirmation that lists the items the user voted
 * for, and a notice shown on error. Each builder sets up a dialog, wires its buttons to private
 * handlers that dismiss it, and returns it without calling show, so the caller decides when it
 * appears. Only the share dialog reports back: its share button runs the caller's callback, and
 * its cancel button logs a cancel event with the current scenario and stage ids.
 */
package com.jalnelia.picka.ui.feature.vote

import android.content.Context
import android.view.View
import com.jalnelia.picka.R
import analytics.AnalyticsLogger
import app.dialog3.BaseDialog
import app.dialog3.ContentDialog
import app.dialog3.NoticeDialog
import app.play.PlayControl
import app.ui.base.ContextHolder
import vote.VoteItem

class VoteDialogFactory(
    context: Context
) : ContextHolder(context) {
    private fun voteItemText(it: VoteItem) = it.title

    private fun onShareClicked(onOkButtonClicked: () -> Unit, shareDialog: ContentDialog, view: View) {
        onOkButtonClicked()
        shareDialog.dismiss()
    }

    private fun onCancelClicked(shareDialog: ContentDialog, view: View) {
        shareDialog.dismiss()
        AnalyticsLogger.logVoteVotedCancel(PlayControl.scenarioId, PlayControl.stageId)
    }

    fun createShareDialog(
        voteItemList: List<VoteItem>,
        votedItemIdList: List<String>,
        onOkButtonClicked: () -> Unit
    ): BaseDialog {
        // Items are matched by comparing each item's id as a string against votedItemIdList, and
        // voteItemList order is kept. For ids 1, 2 and 3 with voted list ["3", "1"], the text is
        // the titles of items 1 and 3 on two lines. With no match the text is empty.
        val votedItemsText = voteItemList.filter { votedItemIdList.contains(it.id.toString()) }.joinToString("\n") { voteItemText(it) }

        val shareDialog = ContentDialog(context)
        shareDialog.showTitle(shareDialog.context.getString(R.string.vote_dialog_share_title))
        shareDialog.setText(votedItemsText)
        shareDialog.setContents(shareDialog.context.getString(R.string.vote_dialog_share_description))
        shareDialog.setSecondaryButton(shareDialog.context.getString(R.string.vote_dialog_share)) { view ->
            onShareClicked(onOkButtonClicked = onOkButtonClicked, shareDialog = shareDialog, view = view)
        }
        shareDialog.setPrimaryButton(shareDialog.context.getString(R.string.vote_dialog_cancel)) { view ->
            onCancelClicked(shareDialog = shareDialog, view = view)
        }
        return shareDialog
    }

    private fun onErrorOkClicked(errorDialog: NoticeDialog, view: View) {
        errorDialog.dismiss()
    }

    fun createErrorDialog(errorCode: String): NoticeDialog {
        val errorDialog = NoticeDialog(context)
        errorDialog.showTitle(errorDialog.context.getString(R.string.vote_dialog_error_title))
        errorDialog.setText(errorDialog.context.getString(R.string.vote_dialog_error_subtitle))
        errorDialog.setButtonTextColor(R.color.text_quaternary)
        errorDialog.setFirstButton(errorDialog.context.getString(R.string.vote_dialog_error_ok)) { view ->
            onErrorOkClicked(errorDialog = errorDialog, view = view)
        }
        return errorDialog
    }
}
