/*
 * Pairs an inventory row kind with either its gifticon or a header count.
 */
package com.jalnelia.picka.ui.feature.shop.inventory

import gifticon.Gifticon

data class GifticonForUI(
    val type: InventoryEntryType,
    val item: Gifticon? = null,
    val itemSize: Int? = null
)
