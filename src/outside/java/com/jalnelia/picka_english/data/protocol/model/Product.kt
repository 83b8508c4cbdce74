/*
 * Describes a purchasable item, and derives whether it is discounted and what its effective price
 * is from the discount field.
 */
package com.jalnelia.picka_english.data.protocol.model

import app.model.UsePlace

data class Product(
    val id: Int,
    val name: String,
    val productId: String,
    val image: String,
    val value: Int,
    val bonus: Int,
    val price: Double,
    val discount: Double,
    val info: String,
    val isBest: Boolean,
    val isHot: Boolean,
    val usePlace: List<UsePlace>,
) {
    val isDiscountProduct = discount != 0.0
    /**
     * Discount is a replacement price, not a reduction: price 9.99 with discount 4.99 gives
     * realPrice 4.99.
     */
    val realPrice = if (this.isDiscountProduct) discount else price
}
