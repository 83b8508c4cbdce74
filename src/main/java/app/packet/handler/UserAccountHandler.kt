/*
 * Routes account packets by sub key to local side effects and to ChatStateHolder or Subjects
 * emissions: username changes, account deletion and its cancellation, term currency, purchase
 * lists, autopass, slots, tickets, invite codes and signup time. Most branches parse packet.value
 * with a matching parser and emit the result, while a few also write Account fields or the user
 * repository. A sub matching no key is ignored. Where a branch emits both data and a result flag,
 * the data is emitted first.
 */
package app.packet.handler

import android.content.Context
import androidx.work.WorkManager
import app.tortetro.PlayUserRepository
import tortetro.TorteTroParser
import app.errors.ErrorMessageException
import app.net.NetManager
import app.response.parser.ShopCurrencyParser
import app.response.parser.AutopassParser
import app.response.parser.TicketService
import app.signup.UserInviteInfo
import app.signup.InviteError
import app.signup.InviteAvailability
import app.packet.UserApi
import app.util.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.picka.R
import com.jalnelia.picka.model.system.Packet
import com.jalnelia.picka.preference.auth.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.ChatStateHolder
import purchase.list.PurchaseListRequester
import subjects2.Subjects

/**
 * User profile, invite codes, store purchases, autopass and ending book management.
 */
class UserAccountHandler(
    private val context: Context,
    private val userRepository: PlayUserRepository,
    private val ioScope: CoroutineScope
) : BasePacketHandler() {

    /**
     * Each key is compared to packet.sub in handle; the enum order has no effect.
     */
    enum class AccountAction(val key: String) {
        OK_UPDATE_USERNAME("ok_update_username"),
        FAIL_UPDATE_USERNAME("fail_update_username"),
        OK_DELETE_USER("ok_delete_user"),
        OK_CANCEL_DELETE("ok_cancel_delete"),
        FAIL_CANCEL_DELETE("fail_cancel_delete"),
        UPDATE_TERM_CURRENCY("update_term_currency"),
        PURCHASE_LIST("purchase_list"),
        AUTOPASS_INFO("autopass_info"),
        TORTETRO_SLOT("tortetro_slot"),
        TICKET_LIST("ticket_list"),
        OK_REGISTER_INVITE_CODE("ok_register_invite_code"),
        FAIL_REGISTER_INVITE_CODE("fail_register_invite_code"),
        OK_USER_INVITE_INFO("ok_user_invite_info"),
        OK_CREATE_INVITE_CODE("ok_create_invite_code"),
        FAIL_CREATE_INVITE_CODE("fail_create_invite_code"),
        OK_RESET_INVITE_CODE("ok_reset_invite_code"),
        OK_UNREGISTER_INVITE_CODE("ok_unregister_invite_code"),
        OK_UPDATE_SIGNUP_TIME("ok_update_signup_time")
    }


    /**
     * Cancels every WorkManager request for the application, not only ones started by this
     * handler.
     */
    private fun cancelScheduledWork() {
        WorkManager.getInstance(context).cancelAllWork()
    }

    /**
     * A null parse becomes an info with an empty code, a null second field and no entries, so
     * inviteInfo subscribers always get a value.
     */
    private fun parseInviteInfo(packet: Packet): UserInviteInfo {
        return UserApi.parseInviteInfo(packet.value) ?: UserInviteInfo("", null, emptyList())
    }

    override fun handle(packet: Packet) {
        when (packet.sub) {
            AccountAction.OK_UPDATE_USERNAME.key -> {
                // The cast throws if username is missing or not a String. The toast is shown at
                // once, before the launched repository write finishes.
                val username = packet.value["username"] as String
                updateUsername(username)
                AppUtils.showAppToast(R.string.main_toast_change_username)
            }
            AccountAction.FAIL_UPDATE_USERNAME.key -> {
                // The failure is recorded in Crashlytics and the user sees a retry-network toast;
                // no state is changed.
                FirebaseCrashlytics.getInstance().recordException(ErrorMessageException("FAIL_UPDATE_USERNAME"))
                AppUtils.showAppToast(R.string.splash_toast_retry_network)
            }
            AccountAction.OK_DELETE_USER.key -> {
                // Leave flag and time are stored before scheduled work is cancelled and
                // accountDeleted fires. The time stored here is in epoch milliseconds.
                Account.isLeaveRequested = true
                Account.leaveDate = System.currentTimeMillis()
                cancelScheduledWork()
                ChatStateHolder.accountDeleted.onNext(true)
            }
            AccountAction.OK_CANCEL_DELETE.key -> {
                // Success marks the connection and emits true; no Account field is changed here.
                NetManager.markConnected()
                ChatStateHolder.cancelDeleteResult.onNext(true)
            }
            AccountAction.FAIL_CANCEL_DELETE.key -> {
                // leave_date comes as a Double, which is truncated to Long and divided by 1000,
                // e.g. 5500.0 becomes 5. When it is absent or not a Double, Account.leaveDate
                // keeps its value; false is emitted either way.
                val leaveDate = packet.value["leave_date"] as? Double
                leaveDate?.let { Account.leaveDate = it.toLong() / 1000 }
                ChatStateHolder.cancelDeleteResult.onNext(false)
                return
            }
            AccountAction.UPDATE_TERM_CURRENCY.key -> {
                notifyTermBattery(ShopCurrencyParser.parseUserTermCurrencyRecord(packet.value))
                return
            }
            AccountAction.PURCHASE_LIST.key -> {
                ChatStateHolder.noticeList.onNext(PurchaseListRequester.parsePurchaseList(packet.value))
                return
            }
            AccountAction.AUTOPASS_INFO.key -> {
                val autopassParser = AutopassParser
                // The item autopass goes with an empty callback, then the global one goes to
                // notifyGoldPurchase, both parsed from the same value.
                notifyItemPurchase(autopassParser.parseAutopass(packet.value)) { }
                notifyGoldPurchase(autopassParser.parseGlobalAutopass(packet.value))
                return
            }
            AccountAction.TORTETRO_SLOT.key -> {
                ChatStateHolder.fetchedSubject.onNext(TorteTroParser.parseSlot(packet.value))
                return
            }
            AccountAction.TICKET_LIST.key -> {
                ChatStateHolder.selectedItems.onNext(TicketService.parseUserTicketList(packet.value))
                return
            }
            // On success, invite info is emitted before registerInviteCodeResult(true). On failure, the parsed
            // reason is emitted before registerInviteCodeResult(false).
            AccountAction.OK_REGISTER_INVITE_CODE.key -> {
                Subjects.inviteInfo.onNext(parseInviteInfo(packet))
                Subjects.registerInviteCodeResult.onNext(true)
                return
            }
            AccountAction.FAIL_REGISTER_INVITE_CODE.key -> {
                // The cast throws when reason is missing or not a String.
                Subjects.registerInviteCodeError.onNext(InviteError.fromCode(packet.value["reason"] as String))
                Subjects.registerInviteCodeResult.onNext(false)
                return
            }
            AccountAction.OK_USER_INVITE_INFO.key -> {
                Subjects.inviteInfo.onNext(parseInviteInfo(packet))
                return
            }
            // This has the same order as registration: invite info, then createInviteCodeResult(true). On
            // failure, the availability reason comes before createInviteCodeResult(false).
            AccountAction.OK_CREATE_INVITE_CODE.key -> {
                Subjects.inviteInfo.onNext(parseInviteInfo(packet))
                Subjects.createInviteCodeResult.onNext(true)
                return
            }
            AccountAction.FAIL_CREATE_INVITE_CODE.key -> {
                // The same cast rule as registration applies: a missing reason throws before
                // either emission.
                Subjects.createInviteCodeAvailability.onNext(InviteAvailability.fromCode(packet.value["reason"] as String))
                Subjects.createInviteCodeResult.onNext(false)
                return
            }
            // Reset and unregister only refresh inviteInfo; no result flag is emitted.
            AccountAction.OK_RESET_INVITE_CODE.key -> {
                Subjects.inviteInfo.onNext(parseInviteInfo(packet))
                return
            }
            AccountAction.OK_UNREGISTER_INVITE_CODE.key -> {
                Subjects.inviteInfo.onNext(parseInviteInfo(packet))
                return
            }
            AccountAction.OK_UPDATE_SIGNUP_TIME.key -> {
                // Unlike the branches above, this one parses full user info and passes it to
                // notifyUserSync.
                notifyUserSync(UserApi.parseUserInfo(packet.value))
            }
        }
    }

    /**
     * The repository write comes first; Account.userName changes only after it returns, and stays
     * unchanged if the write throws.
     */
    fun updateUsername(name: String) {
        ioScope.launch {
            userRepository.updateUserName(name)
            Account.userName = name
        }
    }
}
