package app.freeproduct

import action.ActionRouter
import gacha.Gacha
import offerwall.OfferWall

/**
 * Sealed: an exhaustive when must handle every subclass here.
 */
sealed class FreeProduct {

    /**
     * Singleton carrying no data, so every Empty is the same instance.
     */
    object Empty : FreeProduct()
    data class FreeProductHeader(
        val title: String
    ) : FreeProduct()

    data class FreeProductGacha(
        val imageRes: Int,
        val gacha: Gacha,
    ) : FreeProduct()

    data class FreeProductFreeBattery(
        val imageRes: Int
    ) : FreeProduct()

    data class FreeProductVideoAd(
        val imageRes: Int
    ) : FreeProduct()

    data class FreeProductOfferwall(
        val imageRes: Int,
        val offerWall: OfferWall
    ) : FreeProduct()

    data class FreeProductEvent(
        val event: ActionRouter
    ) : FreeProduct()
}
