package com.jalnelia.picka.ui.feature.play

import billing.FailBuyProduct
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference for handleFailBuyProduct; each failure goes to the PlayActivity receiver.
 */
internal class FailBuyProductHandler(
    param: Any
) : FunctionReferenceImpl(1, param, PlayActivity::class.java, "handleFailBuyProduct", "handleFailBuyProduct(Lcom/jalnelia/picka/model/shop/product/FailBuyProduct;)V", 0), Function1<FailBuyProduct, Any?> {

    /**
     * Calls handleFailBuyProduct directly; the cast throws if the receiver is not a PlayActivity.
     */
    override fun invoke(p1: FailBuyProduct) {
        (this.receiver as PlayActivity).handleFailBuyProduct(p1)
    }
}
