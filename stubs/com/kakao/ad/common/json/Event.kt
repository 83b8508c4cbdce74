// Stand-in for the Kakao ad tracker's event models (not served by any registry).
package com.kakao.ad.common.json

import java.util.Currency

abstract class Event

class CompleteRegistration : Event()

class ViewContent : Event() {
    var content_id: String? = null
}

class InAppPurchase : Event() {
    var products: List<Product>? = null
    var currency: Currency? = null
    var total_quantity: Int? = null
    var total_price: Double? = null
}

class Product {
    var name: String? = null
    var quantity: Int? = null
    var price: Double? = null
}
