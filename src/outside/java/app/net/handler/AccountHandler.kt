/*
 * Routes account packets by their sub string to one action per case. Each branch parses
 * packet.value, then updates Account or DBControl, shows a toast, or passes the parsed result to a
 * `b` call on an AppState accessor. Term currency and autopass go through applyTermCurrency and
 * applyAutopass, which are inherited from PacketHandlerBase.
 */
package app.net.handler

import app.net.PacketClient
import app.protocol.request.AppState
import id.AppUtils
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.db.DBControl
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet

class AccountHandler : PacketHandlerBase() {

    /**
     * An empty callback. AUTOPASS_INFO hands it to applyAutopass, whereas NetPacketHandler hands
     * SideMenuToolTipUpdater to the same method when a ready packet arrives.
     */
    object AutopassInfoAction : () -> Unit {
        override fun invoke() {}
    }

    enum class AccountType(val value: String) {
        OK_UPDATE_USERNAME("ok_update_username"),
        FAIL_UPDATE_USERNAME("fail_update_username"),
        OK_DELETE_USER("ok_delete_user"),
        OK_CANCEL_DELETE("ok_cancel_delete"),
        FAIL_CANCEL_DELETE("fail_cancel_delete"),
        UPDATE_TERM_CURRENCY("update_term_currency"),
        PURCHASE_LIST("purchase_list"),
        AUTOPASS_INFO("autopass_info"),
        TORTETRO_SLOT("tortetro_slot"),
        OK_VERIFY_COUPON_CODE("ok_verify_coupon_code"),
        FAIL_VERIFY_COUPON_CODE("fail_verify_coupon_code"),
        TICKET_LIST("ticket_list")
    }

    fun handle(packet: Packet) {
        // Each branch matches an enum's value string. A sub with no branch falls through the when,
        // and the packet has no effect.
        when (packet.sub) {
            AccountType.OK_UPDATE_USERNAME.value -> {
                // The unchecked cast requires "username" to be present as a String. A missing key
                // or another type throws here, before the database or the toast is touched.
                val userName = packet.value["username"] as String
                DBControl.updateUserName(userName)
                AppUtils.showToast(R.string.main_toast_change_username)
            }
            AccountType.FAIL_UPDATE_USERNAME.value -> {
                AppUtils.showToast(R.string.splash_toast_retry_network)
            }
            AccountType.OK_DELETE_USER.value -> {
                // Marks the deletion request and stamps it with the device clock in milliseconds,
                // then signals AppState that the user was deleted.
                Account.leaveRequested = true
                Account.leaveDate = System.currentTimeMillis()
                AppState.userDeleted().b(true)
            }
            AccountType.OK_CANCEL_DELETE.value -> {
                PacketClient.onDeleteCanceled()
                AppState.cancelDeleteResult().b(true)
            }
            AccountType.FAIL_CANCEL_DELETE.value -> {
                // The value is read as a Double, truncated to Long and then divided by 1000, so
                // 5000.0 becomes 5000 and then 5. A missing or non-Double value leaves
                // Account.leaveDate unchanged, but the false result is still sent.
                val leaveDate = (packet.value["leave_date"] as? Double)?.toLong()
                leaveDate?.let {
                    Account.leaveDate = leaveDate / 1000
                }
                AppState.cancelDeleteResult().b(false)
            }
            AccountType.UPDATE_TERM_CURRENCY.value -> {
                applyTermCurrency(Protocol.getTermCurrencyData(packet.value))
            }
            AccountType.PURCHASE_LIST.value -> {
                AppState.purchaseList().b(Protocol.getPurchaseList(packet.value))
            }
            AccountType.AUTOPASS_INFO.value -> {
                applyAutopass(Protocol.getAutopass(packet.value), AutopassInfoAction)
            }
            AccountType.TORTETRO_SLOT.value -> {
                AppState.torteTroSlot().b(Protocol.getUserTorteTroSlot(packet.value))
            }
            AccountType.OK_VERIFY_COUPON_CODE.value -> {
                AppState.couponVerifyResult().b(Protocol.getOkCouponCodeVerify(packet.value))
            }
            AccountType.FAIL_VERIFY_COUPON_CODE.value -> {
                AppState.couponVerifyResult().b(Protocol.getFailCouponCodeVerify(packet.value))
            }
            AccountType.TICKET_LIST.value -> {
                AppState.ticketList().b(Protocol.getUserTicketList(packet.value))
            }
        }
    }
}
