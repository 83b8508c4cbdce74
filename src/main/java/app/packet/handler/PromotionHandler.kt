/*
 * Publishes promotion banners or a failure reason to ServiceLocator streams, depending on the
 * packet. Every path emits to promotionPages, so subscribers always receive a list, which is empty
 * on failure or unknown input.
 */
package app.packet.handler

import android.util.Log
import app.event.BlockReason
import app.event.EventType
import app.locator.ServiceLocator
import com.jalnelia.picka.model.system.Packet
import promotion.PromotionMapper

class PromotionHandler : BasePacketHandler() {
    enum class Command(val code: String) {
        OK_PROMOTION_PAGE("ok_promotion_page"),
        FAIL_PROMOTION_PAGE("fail_promotion_page"),
    }
    /** 프로모션 응답을 파싱해 배너 목록과 실패 사유를 전달한다. */
    @Suppress("UNCHECKED_CAST")
    override fun handle(packet: Packet) {
        val mapper = PromotionMapper()
        when (packet.sub) {
            Command.OK_PROMOTION_PAGE.code -> {
                // A missing or non-list entry becomes null through the safe cast and is passed to
                // toBanners as is.
                val images = packet.value["list"] as? List<Map<String, Any?>>
                val result = mapper.toBanners(images)
                ServiceLocator.getInstance().promotionPages.onNext(result)
                return
            }

            Command.FAIL_PROMOTION_PAGE.code -> {
                ServiceLocator.getInstance().promotionPages.onNext(emptyList())
                val reason = packet.value["reason"] as String
                // Reason strings not found in the lookup map to BLOCKED; the reason entry itself
                // must be a non-null String or the cast throws.
                val result = BlockReason.getLookup().firstOrNull { it.value == reason } ?: BlockReason.BLOCKED
                ServiceLocator.getInstance().promotionFailReason.onNext(result)
                return
            }

            else -> {
                // A packet whose cmd is the failure event is handled like FAIL_PROMOTION_PAGE even
                // when its sub does not match.
                if (packet.cmd == EventType.FAIL_PROMOTION_PAGE.value) {
                    ServiceLocator.getInstance().promotionPages.onNext(emptyList())
                    val reason = packet.value["reason"] as String
                    val result = BlockReason.getLookup().firstOrNull { it.value == reason } ?: BlockReason.BLOCKED
                    ServiceLocator.getInstance().promotionFailReason.onNext(result)
                } else {
                    ServiceLocator.getInstance().promotionPages.onNext(emptyList())
                    Log.e("PromotionProcessor", "Unknown sub: ${packet.sub}")
                }
            }
        }
    }
}
