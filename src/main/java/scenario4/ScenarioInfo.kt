/*
 * Holds a scenario's data together with its paywall and early-access flags. It works out whether
 * early access is still running by comparing the end time with the device clock shifted by
 * serverTimeDiff.
 */
package scenario4

import actor2.Actor
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import room.Room
import java.util.Calendar
import java.util.TimeZone

data class ScenarioInfo(
    val scenarioType: Int,
    val scenarioId: Int,
    val scenarioVersion: Int,
    val scenarioTitle: String,
    val scenarioSubTitle: String,
    val scenarioImage: String,
    val scenarioAssetList: List<Any?>?,
    val stageId: String,
    val stageType: String,
    val stageImage: String,
    val stageTitle: String,
    val stageSubTitle: String,
    val roleInfo: RoleInfo,
    val actorGroupList: List<Any?>,
    val actorList: HashMap<String, Actor>,
    val roomList: HashMap<Int, Room>,
    val saveKeys: List<Any?>,
    var activation: Boolean = false,
    val scenarioHasPaywall: Boolean = false, // 유료결제 유무
    val scenarioIsFreeBattery: Boolean = false, // 무제한 배터리 유무
    val earlyAccessEnabled: Boolean?, // 얼리액세스 유무
    val earlyAccessEndDate: Long?, //얼리액세스 기간
    val serverTimeDiff: Long?, // 서버시간과의 차이
) {
    /**
     * Returns null when any of the three early-access fields is missing. Otherwise it returns true
     * only while access is enabled and the shifted current time has not passed the end.
     */
    fun getEarlyAccessActive(): Boolean? {
        this.earlyAccessEnabled ?: return null
        this.serverTimeDiff ?: return null
        this.earlyAccessEndDate ?: return null

        val endDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            // The stored end value is divided by 1000 before it is used as milliseconds, so
            // 1,700,000,000,000,000 becomes 1,700,000,000,000.
            timeInMillis = earlyAccessEndDate / 1000
        }
        val currentDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = timeInMillis + serverTimeDiff
        }
        // 얼리액세스가 켜져 있고 현재 시간이 만료 시간과 같거나 이전이면 true
        return (earlyAccessEnabled && currentDate.timeInMillis <= endDate.timeInMillis)
    }
}
