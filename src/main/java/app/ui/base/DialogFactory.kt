/*
 * Builds the app's pop-up dialogs and hands them back unshown. Each is either a ContentDialog,
 * given a primary and a secondary button, or a NoticeDialog, given one first button. Texts come
 * from string resources read through the dialog's own context. Buttons are wired to dismissal,
 * analytics logging, outbound requests or caller callbacks. Every public create method returns its
 * dialog without calling show(), so the caller must show it; only the two private review
 * follow-ups show themselves. Button handlers read PlayControl.scenarioId and PlayControl.stageId
 * when tapped, not when built, so they log whatever play state is current at that moment.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import app.dialog3.BaseDialog
import app.dialog3.ContentDialog
import app.dialog3.NoticeDialog
import app.image.MessageDialogFactory
import app.paywall.PaywallInfo
import app.play.PlayControl
import app.review.ReviewPrompt
import com.jalnelia.picka.data.protocol.model.WaitInfo
import analytics.AnalyticsLogger
import analytics.AppLinksManager
import com.jalnelia.picka.R
import outbound.CallSender
import outbound.RequestSender

/**
 * Holds one context through ContextHolder, and the methods that take no context build their
 * dialogs on it. createPurchaseDialog and createTutorialFailDialog take a context per call. The
 * review follow-ups reuse the review dialog's own context.
 */
class DialogFactory(context: Context) : ContextHolder(context) {

    /**
     * Forwards the wait info unchanged to RequestSender.sendWaitingStatus. The four wait-related
     * dialogs call it from their secondary button, after logging and before dismissing.
     */
    private fun recordWaitInfo(waitInfo: WaitInfo) {
        RequestSender.sendWaitingStatus(waitInfo)
    }

    /**
     * The subtitle's format argument is the constant 0, not gold. gold is used only as the last
     * analytics argument when the send button is tapped.
     */
    fun createGoldSelectDialog(waitInfo: WaitInfo, waitType: Int, gold: Int): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.play_dialog_gold_select_title))
        dialog.setText(dialog.context.getString(R.string.play_dialog_gold_select_subtitle, 0))
        dialog.setContents(dialog.context.getString(R.string.play_dialog_ticket_free_play_message))
        dialog.setSecondaryButton(dialog.context.getString(R.string.play_dialog_gold_select_send)
        ) {
            // The log mixes values captured at build time (waitType, waitInfo.remainSec,
            // waitInfo.gold, gold) with PlayControl.stageId read at tap time. If the stage changes
            // while the dialog is open, the new stage id is logged next to the old wait info.
            AnalyticsLogger.logPlayWaitUnlock(
                waitType,
                PlayControl.stageId,
                waitInfo.remainSec,
                waitInfo.gold,
                gold
            )
            // Runs after the log call and before dismiss, so the request is sent while the dialog
            // is still on screen.
            recordWaitInfo(waitInfo)
            dialog.dismiss()
        }
        // Close only dismisses, so only the send path logs and reaches recordWaitInfo.
        dialog.setPrimaryButton(dialog.context.getString(R.string.play_dialog_gold_select_close)  // 닫기
        ) { dialog.dismiss() }
        return dialog
    }

    /**
     * The subtitle shows intervalSecond, and no contents line is set. For example, intervalSecond
     * 30 makes the play_dialog_contents_wait format receive 30.
     */
    fun createWaitDialog(
        waitInfo: WaitInfo,
        waitType: Int,
        gold: Int,
        intervalSecond: Int,
    ): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.play_dialog_title_wait))
        dialog.setText(dialog.context.getString(R.string.play_dialog_contents_wait, intervalSecond))
        dialog.setSecondaryButton(dialog.context.getString(R.string.play_dialog_contents_wait_confirm)  // 기다리기
        ) {
            AnalyticsLogger.logPlayWaitUnlock(
                waitType,
                PlayControl.stageId,
                waitInfo.remainSec,
                waitInfo.gold,
                gold
            )
            recordWaitInfo(waitInfo)
            dialog.dismiss()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)  // 닫기
        ) { dialog.dismiss() }
        return dialog
    }

    /**
     * Builds the same title, subtitle, buttons and handlers as createWaitDialog from the same
     * arguments. A change made to one of the two is not carried over to the other.
     */
    fun createWaitRetryDialog(
        waitInfo: WaitInfo,
        waitType: Int,
        gold: Int,
        intervalSecond: Int,
    ): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.play_dialog_title_wait))
        dialog.setText(dialog.context.getString(R.string.play_dialog_contents_wait, intervalSecond))
        dialog.setSecondaryButton(dialog.context.getString(R.string.play_dialog_contents_wait_confirm)  // 기다리기
        ) {
            AnalyticsLogger.logPlayWaitUnlock(
                waitType,
                PlayControl.stageId,
                waitInfo.remainSec,
                waitInfo.gold,
                gold
            )
            recordWaitInfo(waitInfo)
            dialog.dismiss()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)  // 닫기
        ) { dialog.dismiss() }
        return dialog
    }

    /**
     * Shares the wait title and the wait-confirm button with createWaitDialog. Like
     * createGoldSelectDialog, it formats the gold-select subtitle with 0 and adds a contents line,
     * here the free-play text.
     */
    fun createFreePlayDialog(waitInfo: WaitInfo, waitType: Int, gold: Int): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.play_dialog_title_wait))
        dialog.setText(dialog.context.getString(R.string.play_dialog_gold_select_subtitle, 0))
        dialog.setContents(dialog.context.getString(R.string.play_dialog_contents_free_play))
        dialog.setSecondaryButton(dialog.context.getString(R.string.play_dialog_contents_wait_confirm)  // 기다리기
        ) {
            AnalyticsLogger.logPlayWaitUnlock(
                waitType,
                PlayControl.stageId,
                waitInfo.remainSec,
                waitInfo.gold,
                gold
            )
            recordWaitInfo(waitInfo)
            dialog.dismiss()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)  // 닫기
        ) { dialog.dismiss() }
        return dialog
    }

    /**
     * Returns the ContentDialog typed as BaseDialog, so callers reach ContentDialog setters only
     * through a cast.
     */
    fun createBatteryDialog(onOkButtonClicked: () -> Unit): BaseDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.play_dialog_battery_not_enough_title))
        dialog.setText(dialog.context.getString(R.string.play_dialog_battery_not_enough_subtitle))
        dialog.setSecondaryButton(dialog.context.getString(R.string.play_dialog_battery_not_enough_go_to_store)
        ) { view: View ->
            dialog.dismiss()
            // The dialog is dismissed first and the store callback runs after, so the callback
            // starts with the dialog already closing. The close button only dismisses.
            onOkButtonClicked()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.play_dialog_battery_not_enough_close)
        ) { view: View -> dialog.dismiss() }
        return dialog
    }

    /**
     * Sends scenarioId and price to RequestSender.sendLikeStatus. It is called only from the
     * purchase dialog's confirm button.
     */
    private fun spendGold(scenarioId: Int, price: Int) {
        RequestSender.sendLikeStatus(scenarioId, price)
    }

    /**
     * This uses the context passed in, not the factory's own context, for both the dialog and its
     * strings.
     */
    fun createPurchaseDialog(context: Context, paywallInfo: PaywallInfo): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(context.getString(R.string.play_dialog_purchase_gold_ticket_title))
        dialog.setText(
            context.getString(
                R.string.play_dialog_purchase_gold_ticket_subtitle,
                paywallInfo.gold
            )
        )
        dialog.setSecondaryButton(context.getString(R.string.play_dialog_purchase_gold_ticket_confirm)  // 구매하기
        ) { view: View ->
            dialog.dismiss()
            // dismiss comes before the request, so the dialog is closed even if sending throws.
            // The price sent is the same paywallInfo.gold shown in the subtitle: gold 50 is
            // displayed and sent as 50.
            spendGold(paywallInfo.scenarioId, paywallInfo.gold)
        }
        dialog.setPrimaryButton(context.getString(R.string.play_dialog_purchase_gold_ticket_cancel)  // 닫기
        ) { view: View -> dialog.dismiss() }
        return dialog
    }


    fun createTutorialFailDialog(context: Context, onCancelButtonClicked: () -> Unit): BaseDialog {
        // logTutorialPopup fires at build time, not at show time. It is logged once per call even
        // if the caller never shows the dialog.
        AnalyticsLogger.logTutorialPopup()
        val dialog = ContentDialog(context)
        dialog.showTitle(context.getString(R.string.play_dialog_contents_tutorial_fail_title))
        dialog.setText(context.getString(R.string.play_dialog_contents_tutorial_fail_subtitle))
        dialog.setSecondaryButton(context.getString(R.string.play_dialog_contents_tutorial_fail_keep_playing)  // 이어서 진행
        ) { _ ->
            AnalyticsLogger.logTutorialPopupContinue()
            // Continuing logs its own event and only dismisses; no caller callback is involved.
            dialog.dismiss()
        }
        dialog.setPrimaryButton(context.getString(R.string.play_dialog_contents_tutorial_fail_exit_app)  // 나가기
        ) { _ ->
            dialog.dismiss()
            // Exit dismisses and then runs onCancelButtonClicked, with no analytics call on this
            // path.
            onCancelButtonClicked()
        }
        return dialog
    }

    /**
     * The right button logs logTutorialPopupExit, dismisses, then runs the callback. The left
     * button only dismisses, without logging.
     */
    fun createTutorialDialog(onOkButtonClicked: () -> Unit): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.chat_play_tutorial_popup_title))
        dialog.setText(dialog.context.getString(R.string.chat_play_tutorial_popup_subtitle))
        dialog.setContents(dialog.context.getString(R.string.chat_play_tutorial_popup_description))
        dialog.setSecondaryButton(dialog.context.getString(R.string.chat_play_tutorial_popup_right_button)
        ) { view: View ->
            AnalyticsLogger.logTutorialPopupExit()
            dialog.dismiss()
            onOkButtonClicked()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.chat_play_tutorial_popup_left_button)  // 닫기
        ) { view: View -> dialog.dismiss() }
        return dialog
    }

    fun createCallCancelDialog(onOkButtonClicked: (view: View) -> Unit): ContentDialog {
        val callCancelDialog = ContentDialog(context)
        callCancelDialog.showTitle(callCancelDialog.context.getString(R.string.call_dialog_title_call_cancel))
        callCancelDialog.setText(callCancelDialog.context.getString(R.string.call_dialog_contents_call_cancel))

        // 확인 버튼
        callCancelDialog.setSecondaryButton(callCancelDialog.context.getString(R.string.call_dialog_button_call_cancel)) { view: View ->
            onOkButtonClicked.invoke(view)
            // Here the callback runs before dismiss, the reverse order of the battery and tutorial
            // dialogs. The callback receives the tapped View.
            callCancelDialog.dismiss()
        }
        // 취소 버튼
        callCancelDialog.setPrimaryButton(callCancelDialog.context.getString(R.string.call_dialog_button_cancel)) { view: View -> callCancelDialog.dismiss() }
        return callCancelDialog
    }

    /**
     * Uses the same button wiring as createTutorialDialog, including the logTutorialPopupExit
     * event. Taps in this dialog and in the tutorial dialog are therefore logged under one
     * analytics call.
     */
    fun createInvitedDialog(onOkButtonClicked: () -> Unit): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.chat_play_invited_popup_title))
        dialog.setText(dialog.context.getString(R.string.chat_play_invited_popup_subtitle))
        dialog.setContents(dialog.context.getString(R.string.chat_play_invited_popup_description))
        dialog.setSecondaryButton(dialog.context.getString(R.string.chat_play_invited_popup_right_button)
        ) { view: View ->
            AnalyticsLogger.logTutorialPopupExit()
            dialog.dismiss()
            onOkButtonClicked()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.chat_play_invited_popup_left_button)  // 닫기
        ) { view: View -> dialog.dismiss() }
        return dialog

    }

    /**
     * The shown text is formatted with 0; callPay is used only as the value sent through
     * CallSender when the call button is pressed.
     */
    fun createCallGoldDialog(callPay: Int): ContentDialog {
        val callOkDialog = ContentDialog(context)
        callOkDialog.showTitle(callOkDialog.context.getString(R.string.call_dialog_title_call_ok_gold))
        callOkDialog.setText(callOkDialog.context.getString(R.string.call_dialog_contents_call_ok_gold, 0))
        callOkDialog.setContents(callOkDialog.context.getString(R.string.call_dialog_contents_call_ticket_free))

        // sendCallUseGold gets PlayControl.scenarioId read at tap time and callPay captured at
        // build time. The dialog is dismissed only after the send call returns.
        callOkDialog.setSecondaryButton(callOkDialog.context.getString(R.string.call_dialog_button_call)  // 전화하기
        ) { view: View ->
            CallSender.sendCallUseGold(
                PlayControl.scenarioId, callPay
            )
            callOkDialog.dismiss()
        }
        // close button
        callOkDialog.setPrimaryButton(callOkDialog.context.getString(R.string.all_dialog_button_close2)  // 닫기
        ) { view: View -> callOkDialog.dismiss() }

        // keep the dialog window from taking input focus
        callOkDialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        // setFlags with the same value as flags and mask changes only that one bit and leaves
        // other window flags as they were. When window is null the call is skipped.
        return callOkDialog
    }

    /**
     * Here the subtitle shows callPay: callPay 20 formats call_dialog_contents_call_ok_gold with
     * 20. No outbound call is sent here; the caller's callback decides what the call button does,
     * and the dialog dismisses afterwards.
     */
    fun createCallOkDialog(callPay: Int, onOkButtonClicked: (view: View) -> Unit): BaseDialog {
        val callOkDialog = ContentDialog(context)
        callOkDialog.showTitle(callOkDialog.context.getString(R.string.call_dialog_title_call_ok_gold))
        callOkDialog.setText(callOkDialog.context.getString(R.string.call_dialog_contents_call_ok_gold, callPay))

        //ok button
        callOkDialog.setSecondaryButton(callOkDialog.context.getString(R.string.call_dialog_button_call)  // 전화하기
        ) { view: View ->
            onOkButtonClicked(view)
            callOkDialog.dismiss()
        }

        //close button
        callOkDialog.setPrimaryButton(callOkDialog.context.getString(R.string.all_dialog_button_close2)  // 닫기
        ) { view: View -> callOkDialog.dismiss() }

        // keep the dialog window from taking input focus
        callOkDialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        return callOkDialog
    }

    /**
     * Sets only a contents line, with no title or subtitle. OK runs the callback and then
     * dismisses, while cancel only dismisses.
     */
    fun createCodePassDialog(onOkButtonClicked: (view: View) -> Unit): ContentDialog {
        val codePayDialog = ContentDialog(context)
        codePayDialog.setContents(codePayDialog.context.getString(R.string.code_dialog_contents_code_pass))
        //ok button
        codePayDialog.setSecondaryButton(codePayDialog.context.getString(R.string.all_dialog_button_ok)) { view: View ->
            onOkButtonClicked(view)
            codePayDialog.dismiss()
        }
        //close button
        codePayDialog.setPrimaryButton(codePayDialog.context.getString(R.string.all_dialog_button_cancel)) { view: View -> codePayDialog.dismiss() }
        return codePayDialog
    }
    
    fun createCodeGoldDialog(
        codePay: Int,
        onOkButtonClicked: (view: View) -> Unit,
    ): ContentDialog {
        val codePayDialog = ContentDialog(context)
        // The full message and the emphasized word are both formatted with codePay, so codePay 10
        // goes into both strings. coral200 is passed as a color resource id. The result goes to
        // setContentText instead of setContents.
        codePayDialog.setContentText(
            MessageDialogFactory.emphasizeText(
                codePayDialog.context,
                codePayDialog.context.getString(R.string.code_dialog_contents_code_gold, codePay),
                codePayDialog.context.getString(R.string.code_dialog_contents_code_gold_emphasize_word, codePay),
                R.color.coral200
            )
        )
        //ok button
        codePayDialog.setSecondaryButton(codePayDialog.context.getString(R.string.all_dialog_button_ok)) { view: View ->
            onOkButtonClicked(view)
            codePayDialog.dismiss()
        }
        codePayDialog.setPrimaryButton(codePayDialog.context.getString(R.string.all_dialog_button_cancel)) { view: View -> codePayDialog.dismiss() }
        return codePayDialog
    }


    /**
     * The store button calls the listener before dismissing. Like the two call dialogs, the window
     * is marked not focusable.
     */
    fun createGoldNotEnoughDialog(okButtonListener: (view: View) -> Unit): ContentDialog {
        val contentDialog = ContentDialog(context)
        contentDialog.showTitle(contentDialog.context.getString(R.string.all_dialog_contents_gold_not_enough_title))
        contentDialog.setText(contentDialog.context.getString(R.string.all_dialog_contents_gold_not_enough_subtitle))

        //ok button
        contentDialog.setSecondaryButton(contentDialog.context.getString(R.string.all_dialog_contents_gold_not_enough_go_to_store)  // 구매하러 가기 버튼
        ) { view: View ->
            okButtonListener(view)
            contentDialog.dismiss()
        }

        //close button
        contentDialog.setPrimaryButton(contentDialog.context.getString(R.string.all_dialog_contents_gold_not_enough_cancel)  // 닫기 버튼
        ) { view: View -> contentDialog.dismiss() }

        // keep the dialog window from taking input focus
        contentDialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        return contentDialog
    }


    /**
     * Uses a NoticeDialog with a single button. Tapping it dismisses and then runs
     * onOkButtonClicked, with the button text color taken from the text_quaternary resource.
     */
    fun createTutorialTimeoutDialog(onOkButtonClicked: () -> Unit): BaseDialog {
        val dialog = NoticeDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.play_dialog_tutorial_timeout_title))
        dialog.setText(dialog.context.getString(R.string.play_dialog_tutorial_timeout_subtitle))
        dialog.setButtonTextColor(R.color.text_quaternary)
        dialog.setFirstButton(dialog.context.getString(R.string.all_dialog_button_close2)) { view: View ->
            dialog.dismiss()
            onOkButtonClicked()
        }
        return dialog
    }

    /*가장 처음 실행하는 컨텐츠*/
    fun createReviewDialog(): ContentDialog {
        // The animation style is written into window?.attributes. If the dialog has no window, the
        // style is skipped without error.
        val contentDialog = ContentDialog(context)

        //set animation style
        contentDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        //title
        contentDialog.showTitle(contentDialog.context.getString(R.string.review_dialog_contents_review_popup_title))

        //content
        contentDialog.setText(contentDialog.context.getString(R.string.review_dialog_contents_review_popup_subtitle))

        //review pass
        contentDialog.setSecondaryButton(contentDialog.context.getString(R.string.review_dialog_button_fun)) { view: View ->
            AnalyticsLogger.logPlayReviewPopupFun(
                PlayControl.scenarioId, PlayControl.stageId, ReviewPrompt.getStageId()
            )
            // Logs with three ids: the current scenario, the current stage and the stage reported
            // by ReviewPrompt. It then dismisses before building the follow-up.
            contentDialog.dismiss()
            // The follow-up uses this dialog's own context, so it does not depend on
            // the factory's own context.
            showReviewRequestDialog(contentDialog.context)
        }

        //feedback
        contentDialog.setPrimaryButton(contentDialog.context.getString(R.string.review_dialog_button_bad)) { view: View ->
            AnalyticsLogger.logPlayReviewPopupBad(
                PlayControl.scenarioId, PlayControl.stageId, ReviewPrompt.getStageId()
            )
            contentDialog.dismiss()
            // The bad path mirrors the fun path: the same three ids are logged, the dialog
            // dismisses, and the feedback follow-up opens on the same context.
            showFeedbackDialog(contentDialog.context)
        }
        return contentDialog
    }

    /*리뷰 보내자고 하는 컨텐츠*/
    private fun showReviewRequestDialog(context: Context) {
        // Built and shown in one step, so no reference to it is returned. The review dialog's
        // button is its only entry point.
        val contentDialog = ContentDialog(context)

        //set animation style
        contentDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        //title
        contentDialog.showTitle(context.getString(R.string.review_dialog_contents_review_request_popup_title))

        //content
        contentDialog.setText(context.getString(R.string.review_dialog_contents_review_request_popup_subtitle))

        //ok button
        contentDialog.setSecondaryButton(context.getString(R.string.review_dialog_button_ok)) { view: View ->
            AnalyticsLogger.logPlayReviewPopupOk(
                PlayControl.scenarioId, PlayControl.stageId, ReviewPrompt.getStageId()
            )
            contentDialog.dismiss()
            // After dismissing, opens the install URI taken from a string resource with an
            // ACTION_VIEW intent. Cancel logs and only dismisses, so either button ends the review
            // chain here.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.review_uri_app_install))
                )
            )
        }

        //cancel button
        contentDialog.setPrimaryButton(context.getString(R.string.review_dialog_button_cancel)) { view: View ->
            AnalyticsLogger.logPlayReviewPopupCancel(
                PlayControl.scenarioId, PlayControl.stageId, ReviewPrompt.getStageId()
            )
            contentDialog.dismiss()
        }
        // show() is called here because no caller receives this dialog to show it.
        contentDialog.show()
    }

    /*피드백 보내자고 하는 컨텐츠*/
    private fun showFeedbackDialog(context: Context) {
        val contentDialog = ContentDialog(context)

        //set animation style
        contentDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        //title
        contentDialog.showTitle(context.getString(R.string.review_dialog_contents_review_feedback_popup_title))

        //content
        contentDialog.setText(context.getString(R.string.review_dialog_contents_review_feedback_popup_subtitle))

        //feedback button
        contentDialog.setSecondaryButton(context.getString(R.string.review_dialog_button_feedback)) { view: View ->
            AnalyticsLogger.logPlayReviewPopupFeedback(
                PlayControl.scenarioId, PlayControl.stageId, ReviewPrompt.getStageId()
            )
            contentDialog.dismiss()
            // The feedback link comes from AppLinksManager when the button is tapped, not from a
            // string resource like the install URI.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(AppLinksManager.getReviewFeedbackLink())
                )
            )
        }

        //skip
        contentDialog.setPrimaryButton(context.getString(R.string.review_dialog_button_skip)) { view: View ->
            AnalyticsLogger.logPlayReviewPopupSkip(
                PlayControl.scenarioId, PlayControl.stageId, ReviewPrompt.getStageId()
            )
            contentDialog.dismiss()
        }
        // As with the review request, this dialog is shown immediately and nothing else holds it.
        contentDialog.show()
    }

    /**
     * The reason text is displayed as given, with no title or subtitle. Its single OK button only
     * dismisses.
     */
    fun createReasonDialog(reason: String): NoticeDialog {
        val dialog = NoticeDialog(context)
        dialog.setContents(reason)
        dialog.setFirstButton(dialog.context.getString(R.string.all_dialog_button_ok)) { view: View -> dialog.dismiss() }
        return dialog
    }

    /**
     * Has the same one-button layout and text color as createTutorialTimeoutDialog. Its close
     * button only dismisses, and no callback is taken.
     */
    fun createScreenshotDialog(): BaseDialog {
        val dialog = NoticeDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.picka_dialog_screen_shot_title))
        dialog.setText(dialog.context.getString(R.string.picka_dialog_contents_screen_show))
        dialog.setButtonTextColor(R.color.text_quaternary)
        dialog.setFirstButton(dialog.context.getString(R.string.all_dialog_button_close2)) { view: View -> dialog.dismiss() }
        return dialog
    }

}
