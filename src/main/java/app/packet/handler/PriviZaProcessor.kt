/*
 * Routes AI companion server packets by their sub field to one private handler each, and ignores
 * any sub that has no entry. Each handler parses the packet value with
 * AiCharacterTalkPacketFactory and publishes the result on the shared ReactiveStreams subjects and
 * maps. pendingSubject is read and replaced only inside a lock on that subject, because list
 * refreshes, unlocks and ticket purchases all rewrite it. Acks, replies and failures for an actor
 * remove and dispose that actor's entry in replyWaits. Repository writes run in new IO coroutines,
 * so handle returns before those writes finish.
 */
package app.packet.handler

import android.util.Log
import analytics.AnalyticsLogger
import app.priviza.TalkError
import app.velrobex.AiCharacterTalkPacketFactory
import state.ChatStateHolder
import app.companion.chat.PriviZaPlayRepository
import app.tortetro.PlayUserRepository
import app.response.parser.ShopCurrencyParser
import com.jalnelia.picka.model.system.Packet
import error.ErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import oneshot.OneShot
import subjects.ReactiveStreams

/**
 * AI 동행 이성 서버 패킷 처리기
 *
 * 이성 목록 조회, 대화 티켓 구매, 메시지 전송/응답 등
 * AI 동행 이성 관련 서버 패킷을 처리하고 ReactiveStreams에 상태를 발행.
 */
class PriviZaProcessor(
    userRepository: PlayUserRepository,
    private val priviZaRepository: PriviZaPlayRepository,
    ioScope: CoroutineScope,
) : BatteryCurrencyHandler(userRepository, ioScope) {

    companion object {}

    /**
     * AI 동행 이성 패킷 타입
     */
    enum class PacketType(val wireName: String) {
        CHARACTER_TALK_INFO("character_talk_info"),
        ACTOR_INFO("actor_info"),
        OK_BUY_TALK_TICKET("ok_buy_talk_ticket"),
        FAIL_BUY_TALK_TICKET("fail_buy_talk_ticket"),
        RESPONSE("response"),
        FAIL_RESPONSE("fail_response"),
        USER_SAY_ACK("user_say_ack"),
        ACTOR_UNLOCKED("actor_unlocked"),
    }

    /**
     * Keys are the wire names from PacketType, so adding a packet type needs both a new enum entry
     * and a new pair here.
     */
    private val handlers = mapOf<String, (Packet) -> Unit>(
        PacketType.CHARACTER_TALK_INFO.wireName to this::processCharacterTalkInfo,
        PacketType.ACTOR_INFO.wireName to this::processActorInfo,
        PacketType.OK_BUY_TALK_TICKET.wireName to this::processOkBuyTalkTicket,
        PacketType.FAIL_BUY_TALK_TICKET.wireName to this::processFailBuyTalkTicket,
        PacketType.RESPONSE.wireName to this::processResponse,
        PacketType.FAIL_RESPONSE.wireName to this::processFailResponse,
        PacketType.USER_SAY_ACK.wireName to this::processUserSayAck,
        PacketType.ACTOR_UNLOCKED.wireName to this::processActorUnlock,
    )

    override fun handle(packet: Packet) {
        // A sub that is missing from the map yields null, so no handler runs and nothing is
        // logged.
        handlers[packet.sub]?.invoke(packet)
    }

    private fun processUserSayAck(packet: Packet) {
        // Numeric ids come in as Double, so 7.0 becomes 7, and a missing or non-numeric id ends
        // handling with no effect.
        val actorId = (packet.value["ai_actor_id"] as? Double)?.toInt() ?: return
        Log.d("PriviZaProcessor", "processUserSayAck: $actorId")

        // The wait is removed before it is disposed, so a repeated ack for the same actor finds
        // nothing and does nothing.
        ReactiveStreams.replyWaits.remove(actorId)?.dispose()
        AnalyticsLogger.logSendMsgCharacterComp(actorId)
    }

    private fun processActorInfo(packet: Packet) {
        val actor = AiCharacterTalkPacketFactory.parseActor(
            packet.value,
            ChatStateHolder.lastRequestTime,
        ) ?: return
        // actorInfo holds the actor that processOkBuyTalkTicket later checks as the active actor.
        ReactiveStreams.actorInfo.onNext(actor)
        ReactiveStreams.actorMap[actor.id] = actor
    }

    private fun processActorUnlock(packet: Packet) {
        // Both the summary and the actor must be present and parse, otherwise the method returns
        // before anything is emitted.
        val actorSummary =
            AiCharacterTalkPacketFactory.parseActorSummary(packet.value["actor_summary"] as? Map<String, Any> ?: return)
                ?: return
        val actor = AiCharacterTalkPacketFactory.parseActor(
            packet.value["actor_info"] as? Map<String, Any> ?: return,
            ChatStateHolder.lastRequestTime,
        ) ?: return
        Log.d("PriviZaProcessor", "processActorUnlock: $actorSummary $actor")

        ReactiveStreams.unlockedActorId.onNext(OneShot(actor.id))

        // The unlock result is emitted above before this check, so it fires even when no actor
        // list is loaded. In that case neither the summary nor actorMap is updated.
        synchronized(ReactiveStreams.pendingSubject) {
            val info = ReactiveStreams.pendingSubject.value ?: return
            // Only the entry whose id matches is replaced, and the others keep their order; if no
            // id matches, the same list is emitted again.
            val updatedSummaries = info.actorList.map {
                if (it.id == actorSummary.id) actorSummary else it
            }
            ReactiveStreams.pendingSubject.onNext(info.copy(actorList = updatedSummaries))
        }
        ReactiveStreams.actorMap[actor.id] = actor
    }

    private fun processCharacterTalkInfo(packet: Packet) {
        val result = AiCharacterTalkPacketFactory.parseActorListResponse(packet.value)
        // The whole list is replaced under the same lock that the read-modify-write paths use, so
        // a concurrent copy does not overwrite this fresh list.
        synchronized(ReactiveStreams.pendingSubject) {
            ReactiveStreams.pendingSubject.onNext(result)
        }
    }

    private fun processFailBuyTalkTicket(packet: Packet) {
        val reason = packet.value["reason"] as? String ?: return
        val error = ErrorCode.fromCode(reason)

        // 대기 목록의 첫 항목 제거
        val finishedList = ReactiveStreams.finishedSubject.value ?: emptyList()
        if (finishedList.isNotEmpty()) {
            // Drops the head of the queue that processOkBuyTalkTicket appends to, so [3, 5]
            // becomes [5]; an empty list is not re-emitted.
            val updatedList = finishedList.subList(1, finishedList.size)
            ReactiveStreams.finishedSubject.onNext(updatedList)
        }
        // The error goes out even when the queue was empty.
        ReactiveStreams.outputSubject.onNext(OneShot(error))
    }

    private fun processFailResponse(packet: Packet) {
        val actorId = (packet.value["ai_actor_id"] as? Double)?.toInt() ?: return
        val errorReason = packet.value["reason"] as? String ?: return
        val error = TalkError.fromValue(errorReason)
        Log.d("PriviZaProcessor", "processFailResponse: $actorId $error")

        ReactiveStreams.replyWaits.remove(actorId)?.dispose()

        // Every error kind reports to talkErrors and marks the send as failed.
        when (error) {
            TalkError.NO_AVAILABLE_TALK_TICKET -> {
                ReactiveStreams.talkErrors.onNext(actorId to error)
                // This scope is separate from ioScope, so the write is not cancelled with it.
                CoroutineScope(Dispatchers.IO).launch {
                    priviZaRepository.markSendFailed(actorId)
                }
            }

            TalkError.AI_ERROR_OCCURRED -> {
                ReactiveStreams.talkErrors.onNext(actorId to error)
                CoroutineScope(Dispatchers.IO).launch {
                    priviZaRepository.markSendFailed(actorId)
                }
            }

            TalkError.UNKNOWN -> {
                ReactiveStreams.talkErrors.onNext(actorId to error)
                CoroutineScope(Dispatchers.IO).launch {
                    priviZaRepository.markSendFailed(actorId)
                }
            }
        }
    }

    private fun processOkBuyTalkTicket(packet: Packet) {
        // Gold is applied through the inherited applyCurrency before the ticket is parsed.
        ShopCurrencyParser.parseGold(packet.value).also { gold ->
            applyCurrency(gold)
        }

        val talkSession =
            AiCharacterTalkPacketFactory.parseTalkSession(packet.value["user_talk_ticket"] as Map<String, Any>)

        CoroutineScope(Dispatchers.IO).launch {
            val now = System.currentTimeMillis()
            // now is captured once so that the room check below can compare against this exact
            // value.
            val room = priviZaRepository.getOrCreateRoom(talkSession.actorId, now)

            synchronized(ReactiveStreams.pendingSubject) {
                // With no actor list loaded, the coroutine ends here, so no greeting, queue entry
                // or input event follows.
                val pendingInfo = ReactiveStreams.pendingSubject.value ?: return@launch
                ReactiveStreams.pendingSubject.onNext(
                    pendingInfo.copy(userTalkTicketList = pendingInfo.userTalkTicketList + talkSession),
                )
            }

            val activeActor = ReactiveStreams.actorInfo.value ?: return@launch
            // The follow-up steps run only when the purchased ticket belongs to the actor
            // currently published in actorInfo.
            if (activeActor.id != talkSession.actorId) return@launch

            // 방이 방금 생성된 경우 첫 메시지 전송
            if (room.recentMessageTimestamp == now) {
                val message = activeActor.greetingMessage
                priviZaRepository.sendReplyMessage(talkSession.actorId, content = message)
            }

            val currentFinishedList = ReactiveStreams.finishedSubject.value
            // The actor id is appended to the tail, so [3] becomes [3, 5].
            ReactiveStreams.finishedSubject.onNext(currentFinishedList.orEmpty() + talkSession.actorId)

            ReactiveStreams.inputSubject.onNext(OneShot(activeActor.id))
        }
    }

    private fun processResponse(packet: Packet) {
        val actorId = (packet.value["ai_actor_id"] as? Double)?.toInt() ?: return
        // The wait is disposed before parsing and before the blank check, so even an empty reply
        // ends the wait.
        ReactiveStreams.replyWaits.remove(actorId)?.dispose()
        val response = AiCharacterTalkPacketFactory.parseMessage(packet.value["msg"] as Map<String, Any>)

        CoroutineScope(Dispatchers.IO).launch {
            // A blank reply such as "  " is neither saved nor emitted.
            if (response.message.isBlank()) return@launch

            val messages = priviZaRepository.sendReplyMessage(actorId, response.message)
            // Publishes whatever sendReplyMessage returns, not the single parsed reply.
            ReactiveStreams.savedMessages.onNext(messages)
        }
    }
}
