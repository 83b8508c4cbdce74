/*
 * Handles a shop purchase result. It parses the packet, republishes the shop product lists, stores
 * the package info and applies the granted goods according to the product type. Finally it emits
 * the whole result wrapped in OneShot and logs it. Battery and gold go through the inherited
 * applyBattery and applyCurrency.
 */
package app.packet.handler

import app.tortetro.PlayUserRepository
import app.response.parser.ShopApi
import tortetro.TorteTroParser
import analytics.AnalyticsLogger
import billing.ProductInfo
import billing.ProductType
import com.jalnelia.picka.model.system.Packet
import kotlinx.coroutines.CoroutineScope
import oneshot.OneShot
import state.ChatStateHolder
import app.model.UsePlace

class StoreResultHandler(
    userRepository: PlayUserRepository,
    ioScope: CoroutineScope,
) : BatteryCurrencyHandler(userRepository, ioScope) {
    /** 상점 구매 응답을 처리하고 각종 후속 갱신/로그를 수행한다. */
    override fun handle(packet: Packet) {
        // 최신 상점 결과 파싱
        val shopResult = ShopApi.parseShopResult(packet.sub, packet.value)

        // 상점 상품 노출 갱신
        publishRewardLists(shopResult.productInfo)

        val chatState = ChatStateHolder
        // Assigned even when packageInfo is null, so each result replaces the earlier value with
        // whatever was parsed.
        chatState.forumState = shopResult.packageInfo

        val productType = shopResult.type

        when {
            productType == ProductType.BATTERY.value ->
                applyBattery(shopResult.batteryInfo)

            productType == ProductType.GOLD.value ->
                applyCurrency(shopResult.goldInfo)

            // Combined and package products grant both battery and gold, battery first.
            productType == ProductType.BATTERY_GOLD.value ||
                productType == ProductType.PACKAGE.value -> {
                applyBattery(shopResult.batteryInfo)
                applyCurrency(shopResult.goldInfo)
            }

            productType == ProductType.TERM_BATTERY.value ->
                notifyTermBattery(shopResult.termCurrency)

            productType == ProductType.AUTOPASS_GOLD.value -> {
                applyCurrency(shopResult.goldInfo)
                // The unlock callback is empty here, so only the chat state streams change.
                notifyItemPurchase(shopResult.autopassInfo) { /* no-op */ }
            }

            productType == ProductType.GLOBAL_AUTOPASS_GOLD.value -> {
                applyCurrency(shopResult.goldInfo)
                notifyGoldPurchase(shopResult.globalAutopassInfo)
            }

            productType == ProductType.TORTETRO_GOLD.value -> {
                // The parsed value is emitted only when parsing returns non-null; gold is applied
                // either way.
                TorteTroParser.parseTorteTro(packet.value)?.let { chatState.fetchedSubject.onNext(it) }
                applyCurrency(shopResult.goldInfo)
            }
        }

        // 구매 결과 이벤트 전파
        chatState.submitSignal.onNext(OneShot(shopResult))
        AnalyticsLogger.logShopProduct(shopResult)
    }

    /**
     * 서버에서 받은 상품 정보를 각 화면에서 사용하는 형태로 변환해 저장한다.
     */
    private fun publishRewardLists(productInfo: ProductInfo?) {
        // 보상 데이터 준비
        val info = productInfo ?: return
        val chatState = ChatStateHolder

        // With null productInfo nothing is published, and the earlier lists stay in place.
        chatState.chatSession = info

        // 플레이 탭용 배터리 상품
        val headerProduct =
            info.batteryShop
                .filter { it.usePlace.contains(UsePlace.PLAY) }
                .sortedBy { it.id }
        // Each list keeps items whose usePlace contains the given place, sorted by ascending id,
        // e.g. OFFER items with ids 5 and 2 become [2, 5]. An item tagged for both PLAY and OFFER
        // lands in both battery lists.
        chatState.pendingUpdates = headerProduct

        // 메시지 버퍼 상품
        val pushProduct =
            info.batteryShop
                .filter { it.usePlace.contains(UsePlace.OFFER) }
                .sortedBy { it.id }
        chatState.messageBuffer = pushProduct

        // 골드 상품
        val goldProduct =
            info.goldShop
                .filter { it.usePlace.contains(UsePlace.OFFER) }
                .sortedBy { it.id }
        chatState.selectedMessages = goldProduct
    }
}
