/*
 * Closed set of row types for a free-product list, so any `when` used as an expression must handle
 * every case; most rows carry an image resource id, and some also wrap a Gacha, OfferWall or
 * Event.
 */
package app.freeproduct

import com.jalnelia.picka_english.data.protocol.model.Event
import com.jalnelia.picka_english.data.protocol.model.Gacha
import xc.OfferWall

sealed class FreeProductItem {
    data class FreeProductHeader(val title: String) : FreeProductItem()
    data class FreeProductGacha(val imageRes: Int, val gacha: Gacha) : FreeProductItem()
    data class FreeProductFreeBattery(val imageRes: Int) : FreeProductItem()
    data class FreeProductVideoAd(val imageRes: Int) : FreeProductItem()
    data class FreeProductOfferwall(val imageRes: Int, val offerWall: OfferWall) : FreeProductItem()
    data class FreeProductEvent(val event: Event) : FreeProductItem()
    /**
     * The footer carries no data, so a single shared object serves every use.
     */
    object FreeProductFooter : FreeProductItem()
}
