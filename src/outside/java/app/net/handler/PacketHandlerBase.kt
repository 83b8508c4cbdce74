/*
 * Shared helpers that write purchase and reward results into AppState, and for gold and battery
 * also into the local database.
 */
package app.net.handler

import app.protocol.request.AppState
import id.AppUtils
import com.jalnelia.picka_english.data.db.DBControl
import com.jalnelia.picka_english.data.protocol.model.AutopassInfo
import com.jalnelia.picka_english.data.protocol.model.BatteryInfo
import com.jalnelia.picka_english.data.protocol.model.GoldInfo
import com.jalnelia.picka_english.data.protocol.model.TermCurrency

abstract class PacketHandlerBase {

    /**
     * A null info marks autopass inactive and skips done. Otherwise the end time is posted first,
     * then done runs.
     */
    fun applyAutopass(info: AutopassInfo?, done: () -> Unit) {
        if (info == null) {
            AppState.autopassActive.post(false)
        } else {
            AppState.autopassActive.post(true)
            AppState.limit.post(info.endTime)
            done.invoke()
        }
    }

    fun applyBattery(info: BatteryInfo?) {
        // A null info does nothing. With info, the in-memory user is updated only if one is
        // loaded, but the database is always updated.
        info?.let {
            AppState.userInfo?.let { userInfo ->
                userInfo.battery = it.totalBattery
            }

            DBControl.updateUserBattery(it.totalBattery)
        }
    }

    fun applyGold(info: GoldInfo?) {
        info?.let {
            AppState.userInfo?.let { userInfo ->
                userInfo.gold = it.totalGold
            }

            DBControl.updateUserGold(it.totalGold)
        }
    }

    fun applyTermCurrency(currency: TermCurrency?) {
        AppState.termCurrency = currency
        val now = AppUtils.currentTimeMicros()
        // now is in microseconds, so endTime must use the same unit. For example, endTime 5000
        // with now 4999 posts true. A missing termBattery compares against 0 and posts false.
        AppState.playDone.post(now <= (currency?.termBattery?.endTime ?: 0L))
    }
}
