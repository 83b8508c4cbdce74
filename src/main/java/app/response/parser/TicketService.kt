/*
 * Builds shop and user packets for buying a ticket and fetching the user's ticket list, and turns
 * decoded map payloads into ticket models. The list parsers call the single-item parsers, and each
 * item parser hands its nested ticket_info map to parseTicketInfo. Both request builders stamp a
 * Packet with the current sendSeq and ackSeq, then advance sendSeq before sending.
 */
package app.response.parser

import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import ticket.TicketInfo
import ticket.TicketProduct
import ticket.UserTicket

object TicketService {
    fun buyTicketProduct(
        productId: String,
        orderId: String,
        purchaseToken: String
    ): String {
        val packet = Packet(
            "", PacketSequencer.sendSeq, PacketSequencer.ackSeq,
            "shop",
            "buy_ticket_product",
            mapOf(
                "product_id" to productId,
                "order_id" to orderId,
                "purchase_token" to purchaseToken
            )
        )
        // Incremented after the packet is built, so the packet carries the value read before the
        // increment and the next request gets a new one; without this step the next request would
        // reuse this number.
        PacketSequencer.sendSeq++
        return PacketSequencer.send(packet)
    }

    fun parseTicketInfo(
        map: Map<*, *>
    ): TicketInfo {
        val title = map["title"] as String
        val description = map["description"] as? String ?: ""
        // A missing or non-list entry yields an empty list. Each element must be a map whose id is
        // truncated to Int, e.g. 12.0 becomes 12.
        val scenarioIdTitles = (map["scenario_id_titles"] as? List<*>)?.map {
            val it = it as Map<*, *>
            val id = (it["id"] as Double).toInt()
            val title = it["title"] as String
            Pair(id, title)
        } ?: emptyList()
        // Each flag falls back to false when its key is absent or holds a non-Boolean value.
        val batteryFree = map["battery_free"] as? Boolean ?: false
        val privilegeMode = map["privilege_mode"] as? Boolean ?: false
        val selectFree = map["select_free"] as? Boolean ?: false
        val callFree = map["call_free"] as? Boolean ?: false
        val waitFree = map["wait_free"] as? Boolean ?: false
        val lorvoLinFree = map["lorvolin_free"] as? Boolean ?: false
        return TicketInfo(
            title, description, scenarioIdTitles,
            batteryFree, privilegeMode,
            selectFree, callFree, waitFree,
            lorvoLinFree
        )
    }

    // 이용권 상품
    fun parseTicketProduct(
        value: Map<*, *>
    ): TicketProduct {
        // Required fields use a plain cast and throw when missing or of another type; optional
        // ones use as? and become null.
        val id = (value["id"] as Double).toInt()
        val productId = value["product_id"] as String
        val price = (value["price"] as Double).toInt()
        val discountPrice = (value["discount"] as? Double)?.toInt()
        // An empty image string is treated the same as no image and gives null.
        val image = (value["image"] as? String)?.let{ if (it.isEmpty()) null else it }
        val tag = value["tag"] as? String
        val color = value["color"] as? String
        val displayStartTime = (value["display_start_time"] as Double).toLong()
        val displayEndTime = (value["display_end_time"] as Double).toLong()
        val ticketInfo = parseTicketInfo(value["ticket_info"] as Map<*, *>)
        val ticketUseDuration = (value["ticket_use_duration"] as? Double)?.toInt()
        val ticketExpiredAt = (value["ticket_expired_at"] as Double).toLong()
        val uniqId = value["uniq_id"] as? String

        // Timestamps of zero or below become null, e.g. a display_end_time of 0 passes null, while
        // 1700 passes 1700 unchanged.
        return TicketProduct(
            id, productId, price, discountPrice,
            image, tag, color,
            if (displayStartTime > 0) displayStartTime else null,
            if (displayEndTime > 0) displayEndTime else null,
            ticketInfo,
            ticketUseDuration,
            if (ticketExpiredAt > 0) ticketExpiredAt else null,
            uniqId
        )
    }

    // 이용권 상품 리스트
    fun parseTicketProductList(
        value: Map<String, Any?>
    ): List<TicketProduct> {
        var productList = listOf<TicketProduct>()
        // A missing key gives an empty list, but a present key whose value is not a list throws.
        // Elements are parsed in order and appended.
        if(value.containsKey("ticket_product_info")) {
            for(x in value["ticket_product_info"] as List<*>) {
                val element = parseTicketProduct(x as Map<*, *>)
                productList += element
            }
        }
        return productList
    }

    // 유저의 이용권 상품
    fun parseUserTicket(
        value: Map<*, *>
    ): UserTicket {
        // Fields sit under user_ticket. started_at is required, a missing id gives null, a missing
        // ticket_product_id gives an empty string, and an expired_at of zero or below becomes
        // null.
        val ticketDic = value["user_ticket"] as Map<*, *>
        val id = (ticketDic["id"] as? Double)?.toInt()
        val startAt = (ticketDic["started_at"] as Double).toLong()
        val expiredAt = (ticketDic["expired_at"] as Double).toLong()
        val ticketProductId = ticketDic["ticket_product_id"] as? String ?: ""
        val ticketInfo = parseTicketInfo(ticketDic["ticket_info"] as Map<*, *>)

        return UserTicket(
            id, startAt, if (expiredAt > 0) expiredAt else null,
            ticketProductId, ticketInfo)
    }

    // 유저의 이용권 상품 리스트
    fun parseUserTicketList(
        value: Map<String, Any?>
    ): List<UserTicket> {
        var ticketList = listOf<UserTicket>()
        if(value.containsKey("user_ticket_list")) {
            for(x in value["user_ticket_list"] as List<*>) {
                val element = parseUserTicket(x as Map<*, *>)
                ticketList += element
            }
        }
        return ticketList
    }

    /**
     * Follows the same sequencing steps as buyTicketProduct, but with an empty argument map.
     */
    fun requestUserTicketList(): String {
        val packet = Packet(
            "", PacketSequencer.sendSeq, PacketSequencer.ackSeq, "user",
            "req_user_ticket_list", mapOf()
        )
        PacketSequencer.sendSeq++
        return PacketSequencer.send(packet)
    }
}
