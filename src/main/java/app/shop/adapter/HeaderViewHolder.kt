/*
 * Holds one header row and puts its styled text into the header TextView; a null text clears it.
 */
package app.shop.adapter

import android.text.Spanned
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShopProductHeaderBinding

class HeaderViewHolder(
    private val binding: ShopProductHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bindText(text: Spanned?) {
        binding.textHeader.text = text
    }
}
