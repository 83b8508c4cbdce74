package app.packet.handler

import app.response.parser.DeeplinkApi
import com.jalnelia.picka.model.system.Packet
import state.ChatStateHolder

class RewardHandler : BasePacketHandler() {

    enum class RewardAction(val key: String) {
        OK_REWARD("ok_reward"),
        FAIL_REWARD("fail_reward")
    }

    /**
     * "ok_reward" publishes event info on deeplinkOkReward, and "fail_reward" publishes reason
     * info on deeplinkFailReward. Other sub keys are ignored.
     */
    override fun handle(packet: Packet) {
        when (packet.sub) {
            RewardAction.OK_REWARD.key -> {
                ChatStateHolder.deeplinkOkReward.onNext(DeeplinkApi.parseEventInfo(packet.value))
            }
            RewardAction.FAIL_REWARD.key -> {
                ChatStateHolder.deeplinkFailReward.onNext(DeeplinkApi.parseReasonInfo(packet.value))
            }
        }
    }
}
