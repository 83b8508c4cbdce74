/*
 * Applies a successful purchase reply. The packet is parsed into one product, and the shop lists
 * and package info in AppState are refreshed. The product's type string then picks which balances
 * change, through the PacketHandlerBase helpers. Whatever the type, the product is finally posted
 * to buyProductSubject and logged.
 */
package app.net.handler

import app.protocol.request.AppState
import app.model.UsePlace
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.data.protocol.model.ProductInfo
import com.jalnelia.picka_english.sys.AnalyticsLogger

class BuyProductHandler : PacketHandlerBase() {
    enum class BuyType(val value: String) {
        BATTERY("battery"),
        GOLD("gold"),
        BATTERY_GOLD("battery_gold"),
        PACKAGE("package"),
        TERM_BATTERY("term_battery"),
        AUTOPASS_GOLD("autopass_gold"),
        TORTETRO_GOLD("tortetro_gold")
    }

    // 구매에 성공했을 때 재화를 즉시 반영한다.
    fun handle(packet: Packet) {
        val product = Protocol.getBuyProduct(packet.sub, packet.value)
        updateShopLists(product.productInfo)
        // Assigned even when the reply has no package info, so a null here replaces the earlier
        // value.
        AppState.packageInfo = product.packageInfo

        // A type that matches no BuyType entry changes no balance, but it still reaches the post
        // and log below.
        when (product.type) {
            BuyType.BATTERY.value -> {
                applyBattery(product.batteryInfo)
            }
            BuyType.GOLD.value -> {
                applyGold(product.goldInfo)
            }
            // These types also reset term currency. With no termCurrency in the reply, the helper
            // stores null and posts playDone false.
            BuyType.BATTERY_GOLD.value, BuyType.PACKAGE.value -> {
                applyBattery(product.batteryInfo)
                applyGold(product.goldInfo)
                applyTermCurrency(product.termCurrency)
            }
            BuyType.TERM_BATTERY.value -> {
                applyTermCurrency(product.termCurrency)
            }
            BuyType.AUTOPASS_GOLD.value -> {
                applyGold(product.goldInfo)
                // The done callback is empty because nothing follows activation. A null
                // autopassInfo posts autopassActive false instead.
                applyAutopass(product.autopassInfo) { }
            }
            BuyType.TORTETRO_GOLD.value -> {
                // The slot is posted only when the packet yields one, and gold is applied either
                // way.
                Protocol.getTorteTroSlot(packet.value)?.let {
                    AppState.torteTroSlotSubject.post(it)
                }
                applyGold(product.goldInfo)
            }
        }

        AppState.buyProductSubject.post(product)
        AnalyticsLogger.logBuyProduct(product)
    }

    private fun updateShopLists(info: ProductInfo?) {
        info?.let {
            AppState.productInfo = info
            // Each list is sorted by ascending id. A battery item whose usePlace holds both PLAY
            // and OFFER lands in both battery lists.
            AppState.storeProducts = it.batteryShop.filter { item -> item.usePlace.contains(UsePlace.PLAY) }.sortedBy { item -> item.id }
            AppState.batteryOfferProducts = it.batteryShop.filter { item -> item.usePlace.contains(UsePlace.OFFER) }.sortedBy { item -> item.id }
            AppState.saleProducts = it.goldShop.filter { item -> item.usePlace.contains(UsePlace.OFFER) }.sortedBy { item -> item.id }
        }
    }
}
