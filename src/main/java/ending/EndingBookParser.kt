package ending

import app.response.parser.ShopApi

/**
 * Reads the ending book's products from a login or shop payload.
 */
object EndingBookParser {
    /**
     * product_info.tortetro_shop; a missing product_info or tortetro_shop gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    fun parse(value: Map<String, Any?>) =
        ShopApi.parseShopItemList(
            (value["product_info"] as? Map<String, Any?>)?.get("tortetro_shop") as? List<Map<String, Any?>>
        )
}
