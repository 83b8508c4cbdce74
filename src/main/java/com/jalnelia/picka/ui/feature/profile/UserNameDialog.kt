/*
 * Builds a prompt dialog for renaming the user, prefilled with the current name. The confirm
 * button checks the entered text with rules chosen by the app language, then either sends the
 * update request or shows a warning and keeps the dialog open. The close button only logs and
 * dismisses. The caller must call show on the returned dialog.
 */
package com.jalnelia.picka.ui.feature.profile

import android.content.Context
import android.view.View
import analytics.AnalyticsLogger
import app.dialog3.PromptDialog
import app.ui.base.ContextHolder
import app.util.LanguageManager
import com.jalnelia.picka.R
import outbound.RequestSender

class UserNameDialog(context: Context) : ContextHolder(context) {

    fun createDialog(userName: String, scenarioId: Int): PromptDialog {
        val profileNameDialog = PromptDialog(context)
        profileNameDialog.showTitle(profileNameDialog.context.getString(R.string.main_dialog_contents_edit_name_title))
        profileNameDialog.setInputText(userName)
        profileNameDialog.showSecondaryButton(profileNameDialog.context.getString(R.string.main_dialog_contents_edit_name_confirm)) {
            val text = profileNameDialog.binding.editName.text.toString()
            // validateName returns only "ok", "short" or "long", so one of these branches always
            // runs.
            when (validateName(text)) {
                "ok" -> {
                    AnalyticsLogger.logUserProfileEditPopupButton("ok", "name", scenarioId)
                    profileNameDialog.dismiss()
                    // The dialog is dismissed before the request is sent; the new name is never
                    // applied locally here.
                    RequestSender.sendUpdateUsername(text)
                }
                "short" -> profileNameDialog.binding.textWarning.run {
                    this.text = context.getString(R.string.main_dialog_contents_edit_fail_short)
                    visibility = View.VISIBLE
                }
                "long" -> profileNameDialog.binding.textWarning.run {
                    this.text = context.getString(R.string.main_dialog_contents_edit_fail_long)
                    visibility = View.VISIBLE
                }
            }
        }
        profileNameDialog.showPrimaryButton(profileNameDialog.context.getString(R.string.all_dialog_button_close2)) {
            AnalyticsLogger.logUserProfileEditPopupButton("cancel", "name", scenarioId)
            profileNameDialog.dismiss()
        }
        return profileNameDialog
    }

    // KO and JP check characters and UTF-8 bytes; EN checks characters only
    private fun validateName(text: String): String {
        // There is no else branch, so this when covers every Language value, and a new value would
        // need its own branch here.
        return when (LanguageManager.currentLanguage()) {
            LanguageManager.Language.KO -> validateByByteLength(text)
            LanguageManager.Language.EN -> validateByLength(text)
            LanguageManager.Language.JP -> validateByByteLength(text)
        }
    }

    // Character count only
    private fun validateByLength(text: String): String = when {
        text.length < 3 -> "short"   // fewer than 3 characters
        text.length <= 16 -> "ok"    // 3 to 16 characters
        else -> "long"               // more than 16 characters
    }

    // Character count together with UTF-8 byte count
    private fun validateByByteLength(text: String): String {
        val textLength = text.length
        // Ko and JP names are measured in both characters and UTF-8 bytes, since the two counts
        // differ for multibyte text.
        val byteLength = text.toByteArray(Charsets.UTF_8).size

        return when {
            // A name is short only when both counts are low: two 3-byte characters give 2
            // characters and 6 bytes, so they are not short and pass as ok.
            textLength < 3 && byteLength < 6-> "short"
            // Either limit can make a name long: 11 ASCII characters fail on length, and 9
            // three-byte characters fail on 27 bytes even though they are under 10 characters.
            textLength <= 10 && byteLength <= 24 -> "ok"
            else -> "long"
        }
    }
}
