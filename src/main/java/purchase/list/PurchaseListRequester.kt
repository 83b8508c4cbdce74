/*
 * Turns a purchase-list reply map into UserPurchase objects and builds the serialized packet that
 * requests that list. Parsing expects numbers as Double and divides inserted_at by 1000, so 5000.0
 * becomes 5. A missing value_str defaults to an empty string and source_id may be null, while
 * other missing or mistyped fields throw a cast exception. Each request takes the current sequence
 * numbers and then advances sendSeq by one.
 */
package purchase.list

import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer
import purchase.UserPurchase
import app.packet2.PacketSequencer

object PurchaseListRequester : PacketSerializer {
    fun parsePurchaseList(mapValue: Map<*, *>): List<UserPurchase> =
        (mapValue["list"] as List<*>).map {
            val user_purchase = it as Map<*, *>
            val base_value = user_purchase["user_purchase"] as Map<*, *>

            UserPurchase(
                insertedAt = (base_value["inserted_at"] as Double).toLong() / 1000,
                source = base_value["source"] as String,
                sourceId = base_value["source_id"] as String?,
                type = base_value["type"] as String,
                value = (base_value["value"] as Double).toInt(),
                valueStr = base_value["value_str"] as? String ?: "",
                valueExpirationDay = (base_value["value_expiration_day"] as Double).toLong(),
                valueType = base_value["value_type"] as String
            )
        }

    fun requestPurchaseList(): String {
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "user",
            "req_purchase_list"
        ).also {
            PacketSequencer.sendSeq = PacketSequencer.sendSeq + 1
        }
        return serialize(packet)

    }
}
