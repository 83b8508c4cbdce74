/*
 * Builds the shop's free-product list from two streams held in ChatStateHolder, the gacha list and
 * the remote visibility settings. Both streams are turned into LiveData, keeping the latest value
 * under backpressure. Both are sources of one MediatorLiveData. Whenever either source emits, the
 * whole list is rebuilt from that value and the last value of the other. The class also holds a
 * one-shot selected-product value and exposes gacha reward results. It forwards salary and
 * gacha-roll requests to RequestSender.
 */
package app.freeproduct

import android.content.Context
import offerwall.OfferWall2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import com.jalnelia.picka.R
import gacha.Gacha
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel
import oneshot.OneShot
import outbound.RequestSender
import promo.FreeProductType
import promo.RemoteVisibilityItem
import promo.VisibilityLocation
import reward.GachaReward
import state.ChatStateHolder

class FreeProductViewModel(context: Context) : DisposableViewModel() {
    // 모든 리스트를 다 가지고 있어야 함.
    val freeProductMediator: MediatorLiveData<List<FreeProduct>> = MediatorLiveData()
    /**
     * Keeps only the Gacha elements of each emission. LATEST drops intermediate values a slow
     * consumer has not taken.
     */
    private val gachaList: LiveData<List<Gacha>> =
        ChatStateHolder.gachaList.map { it.filterIsInstance<Gacha>() }.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    /**
     * Each emission is reduced to a flat list of FreeProductType taken from the FreeProduct and
     * Offerwall entries.
     */
    private val remoteVisibility =
        ChatStateHolder.remoteVisibilityList.toFlowable(BackpressureStrategy.LATEST).toLiveData()
            .map { it.filterIsInstance<RemoteVisibilityItem>().extractFreeProductLists() }
    private val _freeProductState: MutableLiveData<OneShot<FreeProduct>> = MutableLiveData()
    val freeProductState: LiveData<OneShot<FreeProduct>>
        get() = _freeProductState
    /**
     * Only gacha results of type GachaReward reach this LiveData.
     */
    val eventItems = ChatStateHolder.gachaResult.ofType(GachaReward::class.java).toFlowable(BackpressureStrategy.LATEST).toLiveData()

    init {
        // Until a source has emitted, its value is null and an empty list is used instead. For
        // example, if gacha emits two items before visibility, the list holds only the two
        // headers, any event rows and Empty. The gacha rows appear once visibility includes Gacha.
        freeProductMediator.addSource(gachaList) { onGachaChanged(freeProductMediator, this, context, it) }
        freeProductMediator.addSource(remoteVisibility) {
            onRemoteVisibilityChanged(freeProductMediator, this, context, it)
        }
    }

    private fun onGachaChanged(
        owner: MediatorLiveData<List<FreeProduct>>,
        owner2: FreeProductViewModel,
        owner3: Context,
        gachaList: List<Gacha>
    ) {
        // Recomputes the full list rather than patching it, so each emission replaces every row.
        owner.value = owner2.combineItems(owner3, gachaList, owner2.remoteVisibility.value ?: emptyList())
    }

    private fun onRemoteVisibilityChanged(
        owner: MediatorLiveData<List<FreeProduct>>,
        owner2: FreeProductViewModel,
        owner3: Context,
        remoteVisibility: List<FreeProductType>
    ) {
        owner.value = owner2.combineItems(owner3, owner2.gachaList.value ?: emptyList(), remoteVisibility)
    }

    /**
     * Rows come in fixed order: the benefit header and its rows, the ad header and its video-ad
     * rows, then offerwall rows without a header, then the event header and banners, then Empty.
     * The benefit and ad headers are added even when no rows follow them.
     */
    private fun buildItems(context: Context, gachaList: List<Gacha>, remoteVisibilityList: List<FreeProductType>) =
        mutableListOf<FreeProduct>().apply {
            // free product(가챠, 배터리 등)
            addAll(
                listOf(FreeProduct.FreeHeader(context.getString(R.string.shop_free_product_header_benefit))) +
                    remoteVisibilityList
                        .filter { it.location == VisibilityLocation.FreeProduct && it != FreeProductType.FreePower }
                        .flatMap {
                            when (it) {
                                // A Gacha entry expands into one row per gacha in the list. An
                                // empty gacha list adds nothing.
                                FreeProductType.Gacha -> gachaList.map { gacha ->
                                    FreeProduct.FreeGacha(R.drawable.event_banner_gacha, gacha)
                                }

                                FreeProductType.FreeBattery -> listOf(
                                    FreeProduct.FreeBattery(R.drawable.event_banner_free_battery)
                                )

                                else -> emptyList()
                            }
                        }
            )

            // ad free product (광고형)
            addAll(
                listOf(FreeProduct.FreeHeader(context.getString(R.string.shop_free_product_header_ad))) +
                    remoteVisibilityList
                        .filter { it == FreeProductType.FreePower }
                        .map { FreeProduct.FreeVideoAd(R.drawable.banner_video_reward) }
            )
            // The index counts every Offerwall entry, including types that map to null. So banners
            // cycle by index modulo 3: indexes 0, 1, 2 and 3 get images 1, 2, 3 and 1. If the
            // entry at index 1 is unknown, the next row still gets image 3.
            addAll(
                remoteVisibilityList
                    .filter { it.location == VisibilityLocation.Offerwall }
                    .mapIndexedNotNull { index, type ->
                        when (type) {
                            FreeProductType.Tapjoy -> {
                                FreeProduct.FreeOfferwall(
                                    bannerImages[index % bannerImages.size],
                                    OfferWall2.TAPJOY
                                )
                            }

                            FreeProductType.Tnk -> {
                                FreeProduct.FreeOfferwall(bannerImages[index % bannerImages.size], OfferWall2.TNK)
                            }

                            FreeProductType.DigitalTurbine -> {
                                FreeProduct.FreeOfferwall(
                                    bannerImages[index % bannerImages.size],
                                    OfferWall2.DIGITAL_TURBINE
                                )
                            }

                            FreeProductType.Skyfall -> {
                                FreeProduct.FreeOfferwall(
                                    bannerImages[index % bannerImages.size],
                                    OfferWall2.SKYFLAG
                                )
                            }

                            FreeProductType.Maf -> {
                                FreeProduct.FreeOfferwall(bannerImages[index % bannerImages.size], OfferWall2.MAF)
                            }

                            FreeProductType.Eltetec -> {
                                FreeProduct.FreeOfferwall(
                                    bannerImages[index % bannerImages.size],
                                    OfferWall2.ELTETEC
                                )
                            }

                            else -> null
                        }
                    }
            )
            // event product (이벤트)
            ChatStateHolder.eventBanners.value?.let {
                if (it.isNotEmpty()) {
                    addAll(
                        listOf(FreeProduct.FreeHeader(context.getString(R.string.shop_free_product_header_event))) +
                            it.map { event -> FreeProduct.FreeProductEvent(event) }
                    )
                }
            }

            // Empty is always the last row.
            add(FreeProduct.Empty)
        }

    private fun combineItems(context: Context, gachaList: List<Gacha>, remoteVisibilityList: List<FreeProductType>) =
        buildItems(context, gachaList, remoteVisibilityList)

    private val bannerImages = listOf(
        R.drawable.banner_offer_wall_1,
        R.drawable.banner_offer_wall_2,
        R.drawable.banner_offer_wall_3
    )

    /**
     * Only the first item for each location is used, and later items with the same location are
     * ignored. A missing location gives an empty part. Free entries come before offerwall entries,
     * and elements that are not FreeProductType are dropped.
     */
    private fun List<RemoteVisibilityItem>.extractFreeProductLists(): List<FreeProductType> {
        val freeList =
            (this.firstOrNull { it.location == VisibilityLocation.FreeProduct }?.itemList ?: emptyList<Any?>())
        val offerList = this.firstOrNull { it.location == VisibilityLocation.Offerwall }?.itemList

        return (freeList + (offerList ?: emptyList())).filterIsInstance<FreeProductType>()
    }

    fun setFreeProduct(freeProduct: FreeProduct) {
        // Uses setValue, so it must be called on the main thread.
        _freeProductState.value = OneShot(freeProduct)
    }

    /**
     * 보너스 획득 성공 여부
     */
    fun setBonusEnabled(bonus: Boolean) {
        // Sends 0 when there is no current user or no last salary time, along with the bonus flag.
        RequestSender.sendSalaryRequest(
            ChatStateHolder.currentUser?.lastSalaryTime ?: 0L,
            bonus
        )
    }

    /** 게가챠 보너스 시청여부 태그
     * @param gachaId 게가챠 아이디
     * @param bonus 보너스 시청 실패 : false, 성공 : true
     **/
    fun markGachaBonus(gachaId: String, bonus: Boolean) {
        // Forwards the gacha id and the bonus flag as they are.
        RequestSender.sendGachaRoll(gachaId, bonus)
    }
}
