// Stand-in for the AdBrix SDK commerce events (igaworks, not served by any registry): tracking records nothing.
package com.igaworks.v2.core

object AbxCommon {
    @JvmStatic
    fun purchase(
        orderId: String,
        productModelList: List<AdBrixRm.CommerceProductModel>,
        orderSales: Double,
        discount: Double,
        deliveryCharge: Double,
        paymentMethod: AdBrixRm.CommercePaymentMethod,
    ) {
    }
}
