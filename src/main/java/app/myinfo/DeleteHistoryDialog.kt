/*
 * Builds a confirmation dialog for deleting play history entries: the title names the first
 * scenario and how many more are picked, the delete button runs the caller's callback and then
 * closes, and the close button logs a cancel event and then closes.
 */
package app.myinfo

import analytics.AnalyticsLogger
import android.content.Context
import android.view.View
import app.dialog3.BaseDialog
import app.dialog3.ContentDialog
import app.ui.base.ContextHolder
import com.jalnelia.picka.R
import play.PlayScenario

class DeleteHistoryDialog(context: Context) : ContextHolder(context) {

    fun createDialog(
        scenarios: ArrayList<PlayScenario>,
        onOkButtonClicked: () -> Unit
    ): BaseDialog {

        // Expects a non-empty list; with three scenarios the title is made from the first one's
        // title and the count 2, while a single scenario uses its own title alone; a null result
        // throws.
        val title = (if (scenarios.size > 1) {
            context.getString(
                R.string.main_history_delete_count,
                scenarios[0].scenarioTitle,
                scenarios.size - 1
            )
        } else scenarios[0].scenarioTitle)!!

        val dialog = ContentDialog(context).apply {
            showTitle(title)
            setText(context.getString(R.string.main_dialog_contents_delete_history_subtitle))
            setContents(context.getString(R.string.main_dialog_contents_delete_history_message))
            setSecondaryButton(context.getString(R.string.main_dialog_button_delete)) { onOkClicked(onOkButtonClicked, this, it) }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) { onCloseClicked(this, it) }
        }

        return dialog
    }

    private fun onOkClicked(
        onOkButtonClicked: () -> Unit,
        dialog: ContentDialog,
        it: View
    ) {
        onOkButtonClicked()
        dialog.dismiss()
    }

    private fun onCloseClicked(dialog: ContentDialog, it: View) {
        AnalyticsLogger.logMyInfoHistoryPopupCancel()
        dialog.dismiss()
    }

}
