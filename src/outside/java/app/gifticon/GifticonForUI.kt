/*
 * One list row: header rows carry itemSize, and gifticon rows carry item.
 */
package app.gifticon

import com.jalnelia.picka_english.data.protocol.model.Gifticon
import com.jalnelia.picka_english.ui.feature.shop.inventory.InventoryItemType

data class GifticonForUI(
    val type: InventoryItemType,
    val item: Gifticon? = null,
    val itemSize: Int? = null
)
