package scenario6

import app.bubble.model.PurchaseItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** A bubble purchase-offer reply becomes its ack id, its offers (numbers truncated to Int) and its time. */
class BubblePacketBuilderTest {

    @Test
    fun purchaseListReplyBecomesOffers() {
        val reply: Map<String, Any?> = mapOf(
            "ack_id" to "ack-7",
            "message_purchase_list" to listOf(
                mapOf("message_count" to 5.0, "gold" to 10.0),
                mapOf("message_count" to 20.0, "gold" to 30.0)
            ),
            "timestamp" to 1.7E9
        )

        val info = BubblePacketBuilder.parsePurchaseListAck(reply)

        assertEquals("ack-7", info.ackId)
        assertEquals(listOf(PurchaseItem(5, 10), PurchaseItem(20, 30)), info.messagePurchaseList)
        assertEquals(1_700_000_000L, info.timestamp)
    }
}
