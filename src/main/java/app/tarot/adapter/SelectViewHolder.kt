/*
 * Renders one tarot choice row. bind feeds the model's selected flag, title and gold price into
 * three helpers that restyle the icon, the title and the gold badge. It then wires a tap that
 * hands that same model back to the caller.
 */
package app.tarot.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTarotSelectBinding
import app.theme2.setTintColor
import com.jalnelia.picka.R
import tarot.TarotSelectUiModel

class SelectViewHolder(
    private val binding: ItemTarotSelectBinding,
    private val onSelectClicked: (TarotSelectUiModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private fun setGoldPrice(goldPrice: Int?) {
        with(binding) {
            // A null price hides the gold button, and any number shows it.
            btnSelectGold.visibility = if (goldPrice != null) View.VISIBLE else View.GONE
            // The label is written in both cases. For a null price it holds the text "null" behind
            // the hidden button.
            textSelectGold.text = goldPrice.toString()
        }
    }

    private fun setSelected(selected: Boolean) {
        // A selected row gets the check-on icon tinted tarot_purple; an unselected row gets the
        // plain select icon tinted grey300.
        val colorResId = if (selected) R.color.tarot_purple else R.color.grey300
        val iconResId = if (selected) R.drawable.ic_check_on else R.drawable.ic_select
        binding.imageSelectIcon.setImageResource(iconResId)
        binding.imageSelectIcon.setTintColor(colorResId)
    }

    private fun setTitle(selected: Boolean, text: String) {
        // The selected state switches both the text appearance and the colour, so a rebound row
        // must go through both choices.
        val styleId = if (selected) {
            R.style.PickaTextAppearance_Title5
        } else {
            R.style.PickaTextAppearance_Body3_Regular
        }
        val colorResId = if (selected) {
            R.color.tarot_purple
        } else {
            R.color.text_secondary
        }
        val textView = binding.textSelect
        with(textView) {
            this.text = text
            // The appearance is applied before the explicit colour. A colour set afterwards is not
            // overridden by a text colour the style may carry.
            setTextAppearance(styleId)
            setTextColor(ContextCompat.getColor(itemView.context, colorResId))
        }
    }

    fun bind(selectUiModel: TarotSelectUiModel) {
        setSelected(selectUiModel.isSelected)
        setTitle(selectUiModel.isSelected, selectUiModel.text)
        setGoldPrice(selectUiModel.gold)
        // The listener captures this bind's model, so a recycled row reports the item it now
        // shows.
        binding.root.setOnClickListener { onSelectClicked(selectUiModel) }
    }
}
