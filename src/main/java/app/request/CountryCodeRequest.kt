package app.request

import protocol.PacketSerializer
import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet

/**
 * 국가 코드 전송 패킷을 생성하는 요청 전용 오브젝트입니다.
 */
object CountryCodeRequest : PacketSerializer {
    /**
     * 국가 코드 저장 요청 패킷을 생성합니다.
     */
    fun saveCountryCode(countryCode: String): String {
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "country_code",
            "save",
            mapOf(
                // 서버에서 해석할 country code 키
                "country_code" to countryCode
            )
        )
        // The packet keeps the sendSeq it was built with; the counter advances only afterwards.
        PacketSequencer.sendSeq = PacketSequencer.sendSeq + 1
        return send(packet)
    }

    /**
     * 국가 코드 응답 payload에서 country_code를 추출합니다.
     */
    fun extractCountryCode(value: Map<String, Any?>): String {
        // Missing or null country_code gives an empty string; other values go through toString.
        return (value["country_code"] ?: "").toString()
    }
}
