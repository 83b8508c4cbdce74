/*
 * Groups the battery and gold shop product lists, each with a mutable header text.
 */
package com.jalnelia.picka_english.data.protocol.model

data class ProductInfo(
    var batteryHead: String = "",
    val batteryShop: List<Product>,
    var goldHead: String = "",
    val goldShop: List<Product>,
)
