/*
 * Turns gacha packets into app state. The packet's sub field picks the branch: the gacha list and
 * draw results are parsed and pushed to ChatStateHolder subjects, and draw errors are only logged
 * to analytics. A sub value that matches no code is ignored.
 */
package app.packet.handler

import analytics.AnalyticsLogger
import app.response.parser.DeeplinkApi
import app.response.parser.GachaParser
import state.ChatStateHolder
import com.jalnelia.picka.model.system.Packet
import reward.GachaReward

class GachaPacketHandler : BasePacketHandler() {
    enum class GachaPacketType(val code: String) {
        GACHA_LIST("gacha_list"),
        OK_GACHA("ok_gacha"),
        ERROR_GACHA("error_gacha"),
    }

    override fun handle(packet: Packet) {
        when (packet.sub) {
            GachaPacketType.GACHA_LIST.code -> {
                ChatStateHolder.gachaList.onNext(GachaParser.parseGachaList(packet.value))
            }
            GachaPacketType.OK_GACHA.code -> {
                // A missing or non-Boolean bonus field counts as false.
                val isBonus = packet.value["bonus"] as? Boolean ?: false
                val rewards = DeeplinkApi.parseRewardListFromValue(packet.value)
                ChatStateHolder.gachaResult.onNext(GachaReward(isBonus, rewards))
            }
            GachaPacketType.ERROR_GACHA.code -> {
                // The reason must be a String; if it is missing or of another type, this cast
                // throws.
                val reason = packet.value["reason"] as String
                AnalyticsLogger.logFreeshopGachaErrorOpen(reason)
            }
        }
    }
}
