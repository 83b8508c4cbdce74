/*
 * Builds the dialogs shown around sign-in, account blocking, leaving or restoring membership,
 * maintenance, network errors, rewards and server popups, all on the context held by
 * ContextHolder. Each public method creates a new ContentDialog, which is given secondary and
 * primary buttons here, or a NoticeDialog, which is given a single first button. It fills the
 * texts from string resources or passed data, wires the buttons and returns the dialog without
 * calling show, so the caller decides when it appears. Most button handlers dismiss and forward
 * the clicked View to a caller callback, while some also log analytics, clear
 * ChatStateHolder.connectionRewards, or send requests through RequestSender or NetManager. The
 * leave-member flow is the one chain: its dialog builds and shows a second confirmation dialog
 * itself.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import analytics.AnalyticsLogger
import action.ActionRouter.ActionType
import state.ChatStateHolder
import app.dialog3.BaseDialog
import app.dialog3.ContentDialog
import app.dialog3.NoticeDialog
import app.errors.DefaultMessageException
import app.navigation.Navigator
import app.net.NetManager
import app.play.PlayControl
import app.popup.PopupInfo
import app.util.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.picka.R
import com.jalnelia.picka.feature.developers.preference.DevelopersOptionsImpl
import com.jalnelia.picka.model.auth.LoginInfo
import com.jalnelia.picka.model.notice.MaintenanceMessage
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import outbound.RequestSender

/**
 * Keeps no state of its own beyond the context passed to ContextHolder, so one instance can build
 * any number of independent dialogs.
 */
class AccountDialogFactory(context: Context) : ContextHolder(context) {
    /**
     * The blocked-login event is logged when the dialog is built, not when it is shown, so every
     * call is counted even if the dialog never appears. The CS-mail button leaves the dialog open
     * so the user can still close it afterwards.
     */
    fun createBlockUserDialog(onCancelButtonClicked: (View) -> Unit): BaseDialog {
        AnalyticsLogger.logLoginBlocked()
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.splash_dialog_title_block_user_title))
        dialog.setText(dialog.context.getString(R.string.splash_dialog_title_block_user_subtitle))
        dialog.setContents(dialog.context.getString(R.string.splash_dialog_title_block_user_message))
        // The handler does not dismiss, so the dialog stays on screen after the mail app is
        // opened.
        dialog.setSecondaryButton(dialog.context.getString(R.string.splash_dialog_button_send_csmail)) {
            AppUtils.sendCsEmail(dialog.context)
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) {
            dialog.dismiss()
            onCancelButtonClicked(it)
        }
        return dialog
    }

    /**
     * contentValue fills the format argument of the subtitle string, so a value of 500 would
     * appear wherever the string places its placeholder.
     */
    fun createConnectRewardDialog(contentValue: String): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.main_dialog_title_connect_reward_title))
        dialog.setText(
            dialog.context.getString(
                R.string.main_dialog_contents_conn_reward_subtitle,
                contentValue,
            ),
        )
        dialog.setContents(dialog.context.getString(R.string.main_dialog_contents_conn_reward_message))
        dialog.setSecondaryButton(dialog.context.getString(R.string.all_dialog_button_ok2)) {
            // OK opens the shop route on the gold battery tab before logging and clearing the
            // reward.
            Navigator.openRoute(dialog.context, ActionType.SHOP_BATTERY, ShopActivity.createArguments(ShopActivity.getKoBatteryGoldTabIndex()))
            AnalyticsLogger.logMainPopupGetConnRewardOk()
            // Both buttons null the pending connection reward, so it counts as handled whichever
            // button is pressed and is not offered again from that state.
            ChatStateHolder.connectionRewards = null
            dialog.dismiss()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) {
            AnalyticsLogger.logMainPopupGetConnRewardCancel()
            ChatStateHolder.connectionRewards = null
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * The single close button has no callback, so the caller is not told when this dialog goes
     * away.
     */
    fun createDuplicateAccountDialog(): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.more_error_contents_duplicated_account_title))
        dialog.setText(dialog.context.getString(R.string.more_error_contents_duplicated_account_subtitle))

        dialog.setButtonTextColor(R.color.text_quaternary)
        dialog.setSecondaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) { dialog.dismiss() }
        return dialog
    }

    /**
     * The dialog is dismissed before onOkButtonClicked runs, so the callback sees it already
     * closed.
     */
    fun createLoginFailDialog(onOkButtonClicked: (View) -> Unit): BaseDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.splash_dialog_login_fail_title))
        dialog.setText(dialog.context.getString(R.string.splash_dialog_login_fail_subtitle))
        dialog.setContents(dialog.context.getString(R.string.splash_dialog_contents_fail_token))
        dialog.setButtonTextColor(R.color.text_quaternary)
        dialog.setSecondaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) {
            dialog.dismiss()
            onOkButtonClicked(it)
        }
        return dialog
    }

    /**
     * Leaving takes two steps: this button only opens the confirmation dialog, and
     * onConfirmLeaveClicked is called only from that dialog's leave button.
     */
    fun createLeaveMemberDialog(onConfirmLeaveClicked: (View) -> Unit): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.setting_dialog_leave_member_title))
        dialog.setText(dialog.context.getString(R.string.setting_dialog_leave_member_subtitle))
        dialog.setContents(dialog.context.getString(R.string.setting_dialog_leave_member_message))
        dialog.setSecondaryButton(dialog.context.getString(R.string.all_dialog_button_leave_member)) {
            // Scenario and stage ids are read from PlayControl at click time, not when the dialog
            // is built.
            AnalyticsLogger.logSettingClickLeavePopupGo(PlayControl.scenarioId, PlayControl.stageId)
            // The confirmation is shown before this dialog is dismissed, so there is no moment
            // when neither is on screen.
            showLeaveConfirmDialog(onConfirmLeaveClicked)
            dialog.dismiss()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) {
            AnalyticsLogger.logSettingClickLeavePopupCancel(PlayControl.scenarioId, PlayControl.stageId)
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Retry logs the stored failure reason, then resends login data built from Account through
     * submitLoginInfo, then dismisses.
     */
    fun createLoginFailRetryDialog(onCancelButtonClicked: (View) -> Unit): BaseDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.splash_dialog_login_fail_title))
        dialog.setText(dialog.context.getString(R.string.splash_dialog_login_fail_subtitle))
        dialog.setContents(dialog.context.getString(R.string.splash_dialog_login_fail_message))
        dialog.setSecondaryButton(dialog.context.getString(R.string.splash_dialog_login_fail_retry)) {
            AnalyticsLogger.logLoginFail(ChatStateHolder.loginFailReason)
            submitLoginInfo()
            dialog.dismiss()
        }
        // The exit callback is passed through directly, so this code does not dismiss the dialog
        // on exit and leaves that to the callback.
        dialog.setPrimaryButton(dialog.context.getString(R.string.splash_dialog_login_fail_exit), onCancelButtonClicked)
        return dialog
    }

    /**
     * Same analytics event as the block-user dialog, but with a single NoticeDialog button that
     * dismisses and then calls back.
     */
    fun createLoginHackingDialog(onCancelButtonClicked: (View) -> Unit): BaseDialog {
        AnalyticsLogger.logLoginBlocked()
        val dialog = NoticeDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.splash_dialog_error_login_hacking_title))
        dialog.setText(dialog.context.getString(R.string.splash_dialog_error_login_hacking_subtitle))
        dialog.setContents(dialog.context.getString(R.string.splash_dialog_error_login_hacking_message))
        dialog.setButtonTextColor(R.color.text_quaternary)
        dialog.setFirstButton(dialog.context.getString(R.string.splash_dialog_error_login_hacking_button)) {
            dialog.dismiss()
            onCancelButtonClicked(it)
        }
        return dialog
    }

    /**
     * Has no close path: the install button opens the URI from the resource string with
     * ACTION_VIEW and does not dismiss.
     */
    fun createNewAppDialog(): BaseDialog {
        val dialog = NoticeDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.splash_dialog_title_new_app_title))
        dialog.setText(dialog.context.getString(R.string.splash_dialog_title_new_app_subtitle))
        dialog.setFirstButton(dialog.context.getString(R.string.splash_dialog_button_go_install)) {
            val uri = Uri.parse(dialog.context.getString(R.string.splash_uri_app_install))
            dialog.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        return dialog
    }

    /**
     * The maintenance flag picks the branch: true shows the server's own title and message and
     * calls back on close, while false reports a DefaultMessageException to Crashlytics and shows
     * a generic connection failure with a retry.
     */
    fun createMaintenanceDialog(maintenanceMessage: MaintenanceMessage, onOkButtonClicked: (View) -> Unit): BaseDialog {
        val dialog = NoticeDialog(context)
        if (maintenanceMessage.maintenance) {
            dialog.showTitle(maintenanceMessage.title)
            dialog.setContents(maintenanceMessage.message)
            dialog.setFirstButton(dialog.context.getString(R.string.all_dialog_button_close)) {
                dialog.dismiss()
                onOkButtonClicked(it)
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(DefaultMessageException())
            dialog.showTitle(dialog.context.getString(R.string.picka_dialog_title_connect_fail))
            dialog.setContents(dialog.context.getString(R.string.picka_dialog_contents_connect_fail))
            dialog.setFirstButton(dialog.context.getString(R.string.splash_dialog_login_fail_retry)) {
                // The socket URL comes from DevelopersOptionsImpl seeded with the server_url
                // resource, resolved when the button is pressed; this branch never calls
                // onOkButtonClicked.
                NetManager.openSocket(DevelopersOptionsImpl(dialog.context, dialog.context.getString(R.string.server_url)).serverUrl)
                dialog.dismiss()
            }
        }
        return dialog
    }

    @Synchronized
    fun createNetworkErrorDialog(onOkButtonClicked: (View) -> Unit): BaseDialog {
        val dialog = NoticeDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.picka_dialog_network_error_title))
        dialog.setText(dialog.context.getString(R.string.picka_dialog_network_error_subtitle))
        dialog.setFirstButton(dialog.context.getString(R.string.picka_dialog_network_error_retry)) {
            dialog.dismiss()
            onOkButtonClicked(it)
        }
        return dialog
    }

    /**
     * Retry runs the callback before dismissing, the reverse of the network-error dialog, and exit
     * passes its callback through without any dismiss here.
     */
    fun createLoginHackingRetryDialog(onOkButtonClicked: (View) -> Unit, onCancelButtonClicked: (View) -> Unit): BaseDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.splash_dialog_error_login_hacking_title))
        dialog.setText(dialog.context.getString(R.string.splash_dialog_error_login_hacking_subtitle))
        dialog.setContents(dialog.context.getString(R.string.splash_dialog_error_login_hacking_message))
        dialog.setSecondaryButton(dialog.context.getString(R.string.splash_dialog_login_fail_retry)) {
            onOkButtonClicked(it)
            dialog.dismiss()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.splash_dialog_login_fail_exit), onCancelButtonClicked)
        return dialog
    }

    /**
     * Purely informational: a single close button with no callback and no analytics.
     */
    fun createAlarmRecommendDialog(): BaseDialog {
        val dialog = NoticeDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.play_dialog_login_title_alarm_recommend_title))
        dialog.setText(dialog.context.getString(R.string.play_dialog_login_title_alarm_recommend_subtitle))
        dialog.setContents(dialog.context.getString(R.string.play_dialog_login_title_alarm_recommend_message))

        dialog.setButtonTextColor(R.color.text_quaternary)
        dialog.setFirstButton(dialog.context.getString(R.string.all_dialog_button_close2)) { dialog.dismiss() }

        return dialog
    }

    /**
     * Download opens the URL from the string resource in an external viewer and then dismisses;
     * close only dismisses.
     */
    fun createDiffLanguageDialog(): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.splash_dialog_contents_diff_language_title))
        dialog.setText(dialog.context.getString(R.string.splash_dialog_contents_diff_language_subtitle))

        dialog.setSecondaryButton(dialog.context.getString(R.string.splash_dialog_button_download)) {
            dialog.context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(dialog.context.getString(R.string.splash_dialog_url_diff_language)),
                ),
            )
            dialog.dismiss()
        }

        dialog.setPrimaryButton(dialog.context.getString(R.string.splash_dialog_button_close)) {
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Title and message are each set only when non-null, so a PopupInfo with both null shows just
     * the OK button.
     */
    fun createPopupDialog(popupInfo: PopupInfo): NoticeDialog {
        val dialog = NoticeDialog(context)
        val title = popupInfo.title
        if (title != null) {
            dialog.showTitle(title)
        }
        if (popupInfo.message != null) {
            dialog.setContents(popupInfo.message ?: "")
        }
        dialog.setFirstButton(dialog.context.getString(R.string.all_dialog_button_ok)) { dialog.dismiss() }
        return dialog
    }

    /**
     * The story-tab button runs the callback and then dismisses; close only dismisses and does not
     * notify the caller.
     */
    fun createReinstallDialog(onOkButtonClicked: (View) -> Unit): ContentDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.main_dialog_reinstall_title))
        dialog.setText(dialog.context.getString(R.string.main_dialog_reinstall_subtitle))
        dialog.setContents(dialog.context.getString(R.string.main_dialog_reinstall_message))
        dialog.setSecondaryButton(dialog.context.getString(R.string.main_dialog_reinstall_go_to_story_tab)) {
            onOkButtonClicked(it)
            dialog.dismiss()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) { dialog.dismiss() }
        return dialog
    }

    /**
     * Account.isAvailableRestore() decides the dialog type: when restore is unavailable, a
     * NoticeDialog explains this and its close button calls back; otherwise a ContentDialog offers
     * to cancel the deletion.
     */
    fun createRestoreMemberDialog(onCancelButtonClicked: (View) -> Unit): BaseDialog {
        if (!Account.isAvailableRestore()) {
            val dialog = NoticeDialog(context)
            dialog.showTitle(dialog.context.getString(R.string.splash_dialog_title_restore_member))
            dialog.setText(dialog.context.getString(R.string.splash_dialog_contents_restore_member_subtitle))
            dialog.setContents(dialog.context.getString(R.string.splash_dialog_contents_restore_member_message_not_available))
            dialog.setButtonTextColor(R.color.text_quaternary)
            dialog.setFirstButton(dialog.context.getString(R.string.all_dialog_button_close2)) {
                dialog.dismiss()
                onCancelButtonClicked(it)
            }
            return dialog
        } else {
            val dialog = ContentDialog(context)
            dialog.showTitle(dialog.context.getString(R.string.splash_dialog_title_restore_member))
            dialog.setText(dialog.context.getString(R.string.splash_dialog_contents_restore_member_subtitle))
            dialog.setContents(dialog.context.getString(R.string.splash_dialog_contents_restore_member_message))

            // The availability is queried again while the buttons are built; if it now returns
            // false, the secondary button only dismisses.
            if (Account.isAvailableRestore()) {
                dialog.setSecondaryButton(dialog.context.getString(R.string.all_dialog_button_leave_member_cancel)) {
                    // With no user id a toast is shown and the dialog stays open; otherwise it
                    // logs, sends cancel-delete for that id, and dismisses.
                    if (Account.userId.isEmpty()) {
                        AppUtils.makeToast(dialog.context, dialog.context.getString(R.string.splash_toast_fail_no_user_id))
                    } else {
                        AnalyticsLogger.logLoginLeaveCancel()
                        RequestSender.sendCancelDelete(Account.userId)
                        dialog.dismiss()
                    }
                }
            } else {
                dialog.setSecondaryButton(dialog.context.getString(R.string.all_dialog_button_leave_member_cancel)) {
                    dialog.dismiss()
                }
            }

            // Close dismisses first and then hands the click to the caller, in the same way as the
            // unavailable branch.
            dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) {
                dialog.dismiss()
                onCancelButtonClicked(it)
            }
            return dialog
        }
    }

    /**
     * LoginInfo is built from the current Account fields at the moment retry is pressed, plus
     * fixed platform and store labels, so any changes to Account made after the dialog was built
     * are picked up.
     */
    private fun submitLoginInfo() {
        val loginInfo = LoginInfo(
            Account.userId,
            Account.userToken,
            Account.vendor,
            Account.vendorToken,
            Account.email,
            Account.name,
            "android",
            "play_store",
        )
        // The login attempt is logged with the vendor before the message is sent.
        AnalyticsLogger.logLoginTry(Account.vendor)
        RequestSender.sendLoginMessage(loginInfo)
    }

    /**
     * Unlike the public methods, this one shows the dialog itself. Its close button logs the same
     * cancel event as the first leave dialog, so analytics cannot tell which step was cancelled.
     */
    private fun showLeaveConfirmDialog(onConfirmLeaveClicked: (View) -> Unit) {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.setting_dialog_leave_member_confirm_title))
        dialog.setText(dialog.context.getString(R.string.setting_dialog_leave_member_confirm_subtitle))
        dialog.setContents(dialog.context.getString(R.string.setting_dialog_leave_member_confirm_message))
        dialog.setSecondaryButton(dialog.context.getString(R.string.all_dialog_button_leave_member)) {
            // The caller's leave action runs before this confirmation is dismissed.
            onConfirmLeaveClicked(it)
            dialog.dismiss()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) {
            AnalyticsLogger.logSettingClickLeavePopupCancel(PlayControl.scenarioId, PlayControl.stageId)
            dialog.dismiss()
        }
        dialog.show()
    }
}
