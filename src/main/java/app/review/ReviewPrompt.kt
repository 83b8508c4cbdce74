/*
 * Decides when to show a one-time app review prompt and which kind to show. incrementLaunchCount
 * counts calls in memory until Account.isShowReviewPopup is set, and showReviewPromptIfNeeded
 * shows a dialog only once that count reaches 50 and the popup has not been shown before. Korean
 * users get the DialogFactory review dialog; English and Japanese users get a ContentDialog that
 * links to the review URI. Both paths log the shown event and then set isShowReviewPopup, so the
 * prompt does not return. setStageDone separately records in Account whether the last finished
 * stage was the locale's review stage.
 */
package app.review

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialog3.ContentDialog
import app.play.PlayControl
import app.ui.base.DialogFactory
import app.util.LanguageManager
import app.util.LanguageManager.Language
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account

object ReviewPrompt {
    /**
     * Kept only in memory, so it starts again at 0 in each new process.
     */
    private var launchCount = 0
    /**
     * Computed on first use and then fixed, so a later language change in the same process keeps
     * the first stage id.
     */
    private val reviewStageId by lazy { stageIdForLocale() }

    /**
     * The when has no else, so every Language value must have a branch here; KO and JP share one
     * stage id.
     */
    private fun stageIdForLocale(): String = when (LanguageManager.currentLanguage()) {
        Language.KO -> "Yumcell_7"
        Language.EN -> "TDTL_05-1"
        Language.JP -> "Yumcell_7"
    }

    fun setStageDone(stageId: String) {
        // Only an exact match sets the flag to true, and every other stage resets it to false, so
        // the flag reflects just the most recent stage.
        if (stageId == reviewStageId) {
            Account.isPlayedReviewTarget = true
            return
        }
        Account.isPlayedReviewTarget = false
    }

    fun getStageId(): String {
        return reviewStageId
    }

    fun incrementLaunchCount() {
        // Counting stops once the popup has been shown.
        if (Account.isShowReviewPopup) return
        launchCount++
    }

    fun showReviewPromptIfNeeded(context: Context) {
        // Example: after 49 increments nothing is shown, and the 50th increment lets the check
        // pass.
        if (launchCount < 50) return
        if (Account.isShowReviewPopup) return
        when (LanguageManager.currentLanguage()) {
            Language.KO -> showRatingDialog(context = context)
            Language.EN -> showReviewDialog(context = context)
            Language.JP -> showReviewDialog(context = context)
        }
    }

    private fun showReviewDialog(context: Context) {
        val dialog = ContentDialog(context)

        // 애니메이션 케이스.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        // 문구.
        dialog.showTitle(context.getString(R.string.review_dialog_contents_review_popup_title))
        dialog.setText(context.getString(R.string.review_dialog_contents_review_popup_subtitle))
        // The secondary button goes to the review page and the primary button only closes the
        // dialog; each button logs its own event.
        dialog.setSecondaryButton(
            msg = context.getString(R.string.review_dialog_button_go_review),
            listener = { onGoReviewClicked(dialog, context, it) },
        )
        dialog.setPrimaryButton(msg = context.getString(R.string.all_dialog_button_close2)) { onCloseClicked(dialog, it) }
        AnalyticsLogger.logPlayReviewPopup(
            scenarioId = PlayControl.scenarioId,
            stageId = PlayControl.stageId,
            position = getStageId(),
        )
        dialog.show()

        // The flags are written straight after show, so the prompt is not offered again even if it
        // is dismissed without a choice.
        Account.isPlayedReviewTarget = false
        Account.isShowReviewPopup = true
    }

    private fun onGoReviewClicked(
        dialog: ContentDialog,
        context: Context,
        view: View
    ) {
        AnalyticsLogger.logPlayReviewPopupOk(
            scenarioId = PlayControl.scenarioId,
            stageId = PlayControl.stageId,
            position = getStageId(),
        )
        dialog.dismiss()
        // ACTION_VIEW with the URI from resources opens whatever handles that URI.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(context.getString(R.string.review_uri_app_install))
        )
        context.startActivity(intent)
    }

    private fun onCloseClicked(dialog: ContentDialog, view: View) {
        AnalyticsLogger.logPlayReviewPopupCancel(
            scenarioId = PlayControl.scenarioId,
            stageId = PlayControl.stageId,
            position = getStageId(),
        )
        dialog.dismiss()
    }


    /**
     * 한국어 사용자용 리뷰 팝업.
     */
    private fun showRatingDialog(context: Context) {
        // The buttons for this dialog come from DialogFactory; only the shown event is logged
        // here.
        val dialog = DialogFactory(context).createReviewDialog()
        AnalyticsLogger.logPlayReviewPopup(
            scenarioId = PlayControl.scenarioId,
            stageId = PlayControl.stageId,
            position = getStageId(),
        )
        dialog.show()
        Account.isPlayedReviewTarget = false
        Account.isShowReviewPopup = true
    }
}
