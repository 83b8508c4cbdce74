/*
 * One list row: type picks the view, item or header holds its content.
 */
package app.shop.adapter

import android.text.Spanned

data class ProductItem(
    val type: ProductType,
    val index: Int? = null,
    val group: String? = null,
    val item: Any? = null,
    val header: Spanned? = null
)
