package app.request

import protocol.PacketSerializer
import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet

/**
 * 푸시 수신 확인 및 토픽 구독 패킷을 생성합니다.
 */
object PushRequest : PacketSerializer {
    /**
     * 푸시 수신 완료 패킷을 생성합니다.
     */
    fun sendPushReceived(hashKey: String): String {
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "push_notification",
            "received",
            mapOf("hash_key" to hashKey)
        )
        // Each call builds with the current sendSeq and then advances it, so every packet uses up
        // one sequence number.
        PacketSequencer.sendSeq = PacketSequencer.sendSeq + 1
        return send(packet)
    }

    /**
     * 푸시 수신 완료 payload에서 hash_key를 추출합니다.
     */
    fun extractHashKey(value: Map<String, Any?>): String {
        // Missing or null hash_key gives an empty string.
        return (value["hash_key"] ?: "").toString()
    }

    /**
     * topic 구독 요청 패킷을 생성합니다.
     */
    fun subscribeTopic(topic: String): String {
        // Uses the same push_notification event as sendPushReceived; only the payload tells them
        // apart.
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "push_notification",
            "subscribe_topic",
            mapOf("topic" to topic)
        )
        PacketSequencer.sendSeq = PacketSequencer.sendSeq + 1
        return send(packet)
    }

    /**
     * Android 디바이스 푸시 토큰 등록 패킷을 생성합니다.
     */
    fun registerPushToken(userId: String, token: String): String {
        // The user id travels in extraData; the packet's own userId field stays empty.
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "push_token",
            "android",
            mapOf("user_id" to userId, "token" to token)
        )
        PacketSequencer.sendSeq = PacketSequencer.sendSeq + 1
        return send(packet)
    }
}
