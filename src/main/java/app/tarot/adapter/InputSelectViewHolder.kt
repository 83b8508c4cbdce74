/*
 * Shows one input option and passes its text to the supplied callback when the row is tapped.
 */
package app.tarot.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.TarotInputSelectBinding

class InputSelectViewHolder(
    private val binding: TarotInputSelectBinding,
    private val onInputSelectClicked: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bindText(text: String) {
        binding.textSelect.text = text
        // The listener is set on every bind, so a recycled row reports its current text.
        binding.root.setOnClickListener { onInputSelectClicked(text) }
    }

}
