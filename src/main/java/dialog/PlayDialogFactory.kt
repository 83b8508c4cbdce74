package dialog

import android.content.Context
import app.dialog3.NoticeDialog
import app.ui.base.ContextHolder
import com.jalnelia.picka.R

/**
 * Builds the play screen's dialogs (the notification permission it asks for when a scenario opens)
 * and returns them without calling show.
 */
class PlayDialogFactory(context: Context) : ContextHolder(context) {

    /**
     * The notification permission was refused: the story-open notifications stay off. The same
     * words the story screen shows for the same refusal.
     */
    fun createFailDialog(): NoticeDialog {
        return NoticeDialog(context).apply {
            showTitle(context.getString(R.string.setting_title_notification))
            setText(context.getString(R.string.story_info_early_access_notification_story_open_notification_disabled_toast))
            setButtonTextColor(R.color.text_quaternary)
            setFirstButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
        }
    }
}
