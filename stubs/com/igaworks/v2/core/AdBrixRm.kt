// Stand-in for the AdBrix SDK (igaworks, not served by any registry): tracking records nothing.
package com.igaworks.v2.core

import android.app.Activity

object AdBrixRm {
    @JvmStatic
    fun setEventUploadTimeInterval(interval: AdBrixEventUploadTimeInterval) {
    }

    @JvmStatic
    fun deeplinkEvent(activity: Activity) {
    }

    @JvmStatic
    fun event(eventName: String, attrModel: AttrModel) {
    }

    enum class AdBrixEventUploadTimeInterval { MIN, NORMAL, MAX }

    enum class CommercePaymentMethod { CreditCard, BankTransfer, MobilePayment, ETC }

    enum class Currency(val code: String) {
        KR_KRW("KRW"),
        US_USD("USD"),
        JP_JPY("JPY");

        companion object {
            /** Null for a code the stand-in does not list. */
            @JvmStatic
            fun getCurrencyByCurrencyCode(code: String): Currency? = entries.firstOrNull { it.code == code }
        }
    }

    class AttrModel {
        private val attrs = LinkedHashMap<String, Any?>()

        fun setAttrs(key: String, value: Any?): AttrModel = apply { attrs[key] = value }
    }

    class CommerceProductModel {
        private var id: String? = null
        private var name: String? = null
        private var currency: Currency? = null
        private var price = 0.0
        private var quantity = 0

        fun setProductID(productID: String): CommerceProductModel = apply { id = productID }
        fun setProductName(productName: String): CommerceProductModel = apply { name = productName }
        fun setCurrency(currency: Currency?): CommerceProductModel = apply { this.currency = currency }
        fun setPrice(price: Double): CommerceProductModel = apply { this.price = price }
        fun setQuantity(quantity: Int): CommerceProductModel = apply { this.quantity = quantity }
    }

    class GameProperties {
        class TutorialComplete {
            private var isSkip = false
            private var attrModel: AttrModel? = null

            fun setIsSkip(isSkip: Boolean): TutorialComplete = apply { this.isSkip = isSkip }
            fun setAttrModel(attrModel: AttrModel): TutorialComplete = apply { this.attrModel = attrModel }
        }
    }
}
