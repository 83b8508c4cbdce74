/*
 * Models the kinds of entries a free-products list can hold as a sealed hierarchy, so a `when`
 * over FreeProduct must handle every case; most cases carry an image resource id.
 */
package app.freeproduct

import action.ActionRouter
import gacha.Gacha
import offerwall.OfferWall2

sealed class FreeProduct {

    /**
     * A single shared instance, since this case carries no data.
     */
    object Empty : FreeProduct()
    data class FreeHeader(
        val title: String
    ) : FreeProduct()

    data class FreeGacha(
        val imageRes: Int,
        val gacha: Gacha,
    ) : FreeProduct()

    data class FreeBattery(
        val imageRes: Int
    ) : FreeProduct()

    data class FreeVideoAd(
        val imageRes: Int
    ) : FreeProduct()

    data class FreeOfferwall(
        val imageRes: Int,
        val offerWall: OfferWall2
    ) : FreeProduct()

    data class FreeProductEvent(
        val event: ActionRouter
    ) : FreeProduct()
}
