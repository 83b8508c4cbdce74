package com.jalnelia.picka.data.protocol.model

/** 서버와의 통신을 위한 패킷 데이터
 *
 * @param text raw string */
data class RawPacket(
    val text: String
)
