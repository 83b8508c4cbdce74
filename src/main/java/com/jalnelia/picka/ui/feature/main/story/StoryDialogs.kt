/*
 * Builds three two-button ContentDialogs for the story screens and returns each one as a
 * BaseDialog to the caller. In every dialog the secondary button runs the caller's
 * onOkButtonClicked and then dismisses. The primary button dismisses without calling back. The
 * scenario-select dialog also sends analytics events built from the Bundle it is given.
 */
package com.jalnelia.picka.ui.feature.main.story

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsLogger
import app.dialog3.BaseDialog
import app.dialog3.ContentDialog
import app.ui.base.ContextHolder
import com.jalnelia.picka.R

class StoryDialogs(context: Context) : ContextHolder(context) {

    fun showEarlyAccessDialog(onOkButtonClicked: () -> Unit): BaseDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.story_info_early_access_notification_popup_title))
        dialog.setContents(dialog.context.getString(R.string.story_info_early_access_notification_popup_description))
        dialog.setSecondaryButton(dialog.context.getString(R.string.story_info_early_access_notification_popup_right_button)) {
            // The callback runs before dismiss, so if onOkButtonClicked throws, the dialog stays
            // open.
            onOkButtonClicked()
            dialog.dismiss()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.story_info_early_access_notification_popup_left_button)) {
            dialog.dismiss()
        }
        return dialog
    }

    fun showEarlyAccessPurchaseDialog(price: Int, onOkButtonClicked: () -> Unit): BaseDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.story_info_early_access_purchase_popup_title))
        // price fills the format argument of the subtitle string resource; for example, 30 is
        // formatted into the subtitle text.
        dialog.setText(dialog.context.getString(R.string.story_info_early_access_purchase_popup_subtitle, price))
        dialog.setContents(dialog.context.getString(R.string.story_info_early_access_purchase_popup_description))
        dialog.setSecondaryButton(dialog.context.getString(R.string.story_info_early_access_purchase_popup_right_button)) {
            onOkButtonClicked()
            dialog.dismiss()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.story_info_early_access_purchase_popup_left_button)) { dialog.dismiss() }
        return dialog
    }

    fun showScenarioSelectDialog(
        pair: Pair<String, Bundle>,
        onOkButtonClicked: () -> Unit
    ): BaseDialog {
        // The pair's first value becomes the dialog title, and the second value is used only as
        // the analytics payload.
        val (lastScenario, roomSettingArgs) = pair
        val dialog = ContentDialog(context)
        dialog.showTitle(lastScenario)
        dialog.setText(dialog.context.getString(R.string.main_dialog_contents_select_scenario_subtitle))
        dialog.setContents(dialog.context.getString(R.string.main_dialog_contents_select_scenario_message))
        dialog.setSecondaryButton(dialog.context.getString(R.string.main_dialog_button_change_story)) {
            onOkButtonClicked()
            dialog.dismiss()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) {
            // A cancel is logged only from the close button; dismissing the dialog any other way
            // logs nothing here.
            AnalyticsLogger.logStoryRegisterPopupCancel(roomSettingArgs)
            dialog.dismiss()
        }
        // The popup event is logged as soon as the dialog is built, whether or not the caller ever
        // shows it.
        AnalyticsLogger.logStoryRegisterPopup(roomSettingArgs)
        return dialog
    }

}
