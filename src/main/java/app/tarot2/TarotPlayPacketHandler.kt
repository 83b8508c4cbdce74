/*
 * Handles tarot play packets on top of BatteryCurrencyHandler, which receives the user repository
 * and IO scope. Each recognised sub name is parsed, and the outcome is published on
 * TarotPlayDataHolder streams: pay results and AI responses, each as a TarotResult success or
 * failure. State updates and payment successes also pass the parsed tarot info to updateTarot. A
 * payment success also applies the gold amount parsed from the same packet.
 */
package app.tarot2

import com.jalnelia.picka.model.system.Packet
import app.tortetro.PlayUserRepository
import app.packet.handler.BatteryCurrencyHandler
import app.play2.TarotStatus
import app.response.parser.ShopCurrencyParser
import kotlinx.coroutines.CoroutineScope
import tarot2.TarotAiMessages
import tarot2.TarotMessages
import tarot3.TarotResult
import app.holder.TarotPlayDataHolder

class TarotPlayPacketHandler(
    userRepository: PlayUserRepository,
    ioScope: CoroutineScope,
    private val tarotPlayDataHolder: TarotPlayDataHolder,
) : BatteryCurrencyHandler(userRepository, ioScope) {
    override fun handle(packet: Packet) {
        when (packet.sub) {
            TarotPlayPacketType.OK_TAROT_PAY.value -> onOkTarotPay(packet)
            TarotPlayPacketType.FAIL_TAROT_PAY.value -> onFailTarotPay(packet)
            TarotPlayPacketType.OK_UPDATE_TAROT_STATE.value -> onOkUpdateTarotState(packet)
            TarotPlayPacketType.FAIL_UPDATE_TAROT_STATE.value -> onFailUpdateTarotState(packet)
            TarotPlayPacketType.OK_TAROT_AI_RESPONSE.value -> onOkTarotAiResponse(packet)
            TarotPlayPacketType.FAIL_TAROT_AI_RESPONSE.value -> onFailTarotAiResponse(packet)
            TarotPlayPacketType.OK_RECORD_USER_TAROT_EVENT.value -> onRecordUserTarotEvent(packet)
        }
    }

    private fun onFailTarotAiResponse(packet: Packet) {
        // A missing or non-string reason becomes an empty string; the failure goes on aiResponses,
        // the same stream that carries successful responses.
        val reason = packet.value["reason"] as? String ?: ""
        tarotPlayDataHolder.aiResponses.onNext(
            TarotResult.Failure(TarotStatus.parse(reason))
        )
    }

    private fun onFailTarotPay(packet: Packet) {
        // Payment failures go to payResults with the parsed status, and no tarot state or currency
        // is changed.
        val reason = packet.value["reason"] as? String ?: ""
        tarotPlayDataHolder.payResults.onNext(
            TarotResult.Failure(TarotStatus.parse(reason))
        )
    }

    private fun onFailUpdateTarotState(packet: Packet) {
    }
    private fun onRecordUserTarotEvent(packet: Packet) {}

    private fun onOkTarotAiResponse(packet: Packet) {
        val state = TarotAiMessages.parseAiResponse(packet.value as Map<String, Any>)
        tarotPlayDataHolder.aiResponses.onNext(TarotResult.Success(state))
    }

    private fun onOkTarotPay(packet: Packet) {
        val state = TarotMessages.parseUserTarotInfo(packet.value as Map<String, Any>)
        updateTarot(state)
        // Subscribers get only Success(Unit); the parsed info goes to updateTarot instead, and
        // gold is applied after this result is published.
        tarotPlayDataHolder.payResults.onNext(TarotResult.Success(Unit))

        applyCurrency(ShopCurrencyParser.parseGold(packet.value))
    }

    /**
     * Only updates the tarot state; nothing is published to the holder's streams.
     */
    private fun onOkUpdateTarotState(packet: Packet) {
        val state = TarotMessages.parseUserTarotInfo(packet.value as Map<String, Any>)
        updateTarot(state)
    }


    /**
     * These values are compared with packet.sub, and TarotPacketRouter uses them to decide which
     * packets go to the play processor.
     */
    enum class TarotPlayPacketType(val value: String) {
        OK_UPDATE_TAROT_STATE("ok_update_tarot_state"),
        FAIL_UPDATE_TAROT_STATE("fail_update_tarot_state"),
        OK_TAROT_AI_RESPONSE("ok_tarot_ai_response"),
        FAIL_TAROT_AI_RESPONSE("fail_tarot_ai_response"),
        OK_TAROT_PAY("ok_tarot_pay"),
        FAIL_TAROT_PAY("fail_tarot_pay"),
        OK_RECORD_USER_TAROT_EVENT("ok_record_user_tarot_event"),
    }
}
