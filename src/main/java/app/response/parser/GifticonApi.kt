/*
 * Lists, counts and redeems gifticons. Three request builders produce sequenced packets: one for
 * the list, one for the count, and one to use a single gifticon. The parsers turn the replies into
 * Gifticon objects. The used_at, expired_at and inserted_at timestamps are integer-divided by
 * 1000, so 1700000000123 becomes 1700000000. Gifticons that carry a ticket get a
 * GifticonTicketInfo built through parseUserTicket and TicketService.
 */
package app.response.parser

import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import gifticon.Gifticon
import gifticon.GifticonTicketInfo
import protocol.PacketSerializer

object GifticonApi : PacketSerializer {

    fun parseGifticonList(value: Map<String, Any?>): List<Gifticon> {
        val gifticonList = (value["gifticon_list"] as List<Map<String, Any>>)
        return gifticonList.map { dataMap ->
            parseGifticon(dataMap)
        }
    }

    fun requestGifticonList(): String {
        val packet = Packet("", PacketSequencer.sendSeq, PacketSequencer.ackSeq, "gifticon", "req_list")
        PacketSequencer.sendSeq++
        return toRequestString(packet)
    }

    fun parseGifticon(value: Map<String, Any?>): Gifticon {
        val id = (value["id"] as Double).toInt()
        val from = (value["from"] as String)
        val valueType = (value["value_type"] as String)
        val valueInt = (value["value_int"] as Double).toInt()
        val valueString = (value["value_string"] as String)
        // The safe cast gives null ticket info when value_json is absent, null or not a map. An
        // empty map also gives null.
        val valueJsonMap = value["value_json"] as? Map<String, Any?>
        val valueJson = if (valueJsonMap != null && valueJsonMap.isNotEmpty()) {
            parseUserTicket(valueJsonMap)
        } else {
            null
        }
        val used = (value["used"] as Boolean)
        // used_at is required even for an unused gifticon, and it must be a Double or the cast
        // throws. The division truncates, so 1999 becomes 1.
        val usedAt = ((value["used_at"] as Double).toLong()/1000)
        // A missing, null or 0.0 expired_at is treated as no expiry and gives null rather than a
        // zero timestamp.
        val expiredAt = if(value["expired_at"] == null || value["expired_at"] == 0.0) {
            null
        } else {
            ((value["expired_at"] as Double).toLong()/1000)
        }
        // If the key is present but holds null or a non-number, the safe cast also gives null.
        val valueExpiredDay = if (value.contains("value_expiration_day")) {
            (value["value_expiration_day"] as? Double)?.toInt()
        } else {
            null
        }
        val type = (value["type"] as String)

        val insertedAt = (value["inserted_at"] as Double).toLong()/1000

        return Gifticon(
            id = id,
            from = from,
            valueType = valueType,
            valueInt = valueInt,
            valueString = valueString,
            gifticonTicketInfo = valueJson,
            used = used,
            usedAt = usedAt,
            expiredAt = expiredAt,
            valueExpirationDay = valueExpiredDay,
            type = type,
            insertedAt = insertedAt
        )
    }

    private fun parseUserTicket(idMap: Map<String, Any?>): GifticonTicketInfo {
        // user_ticket_id is optional and becomes null when absent. ticket_info is mandatory, and
        // the cast throws without it.
        val userTicketId = (idMap["user_ticket_id"] as? Double)?.toInt()
        val ticketInfo = TicketService.parseTicketInfo(idMap["ticket_info"] as Map<String, Any>)

        return GifticonTicketInfo(
            userTicketId = userTicketId,
            ticketInfo = ticketInfo
        )
    }

    fun requestUseGifticon(gifticonId: Int): String {
        val packet = Packet("", PacketSequencer.sendSeq, PacketSequencer.ackSeq, "gifticon", "use", mapOf("gifticon_id" to gifticonId))
        PacketSequencer.sendSeq++
        return toRequestString(packet)
    }

    fun parseGifticonListCount(value:Map<String, Any?>): Int {
        // A missing count field is read as 0 instead of failing.
        return if(value.contains("gifticon_list_count")) (value["gifticon_list_count"] as Double).toInt() else 0
    }

    fun requestGifticonListCount(): String {
        val packet = Packet("", PacketSequencer.sendSeq, PacketSequencer.ackSeq, "gifticon", "req_list_count")
        PacketSequencer.sendSeq++
        return toRequestString(packet)
    }
}
