/*
 * Draws one selectable row: bind refreshes the check icon, the title and the optional gold price
 * from a SelectableItem, then sets the click listener again so the callback gets the item now
 * shown. Each branch sets both the shown and the hidden state, since a recycled row still carries
 * views from its previous item.
 */
package scenario.select

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.RennoVanSelectBinding
import app.dialogue.SelectableItem
import app.theme2.setTintColor
import com.jalnelia.picka.R

class SelectViewHolder(
    private val binding: RennoVanSelectBinding,
    private val onSelectClicked: (SelectableItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(selectUiModel: SelectableItem) {
        bindCheckIcon(selectUiModel.isSelected)
        bindTitle(selectUiModel)
        bindPurchaseOption(selectUiModel)

        binding.root.setOnClickListener {
            onSelectClicked(selectUiModel)
        }
    }

    private fun bindPurchaseOption(item: SelectableItem) {
        if (item is SelectableItem.PurchaseEgg) {
            binding.selectGoldButton.visibility = if (item.gold != null) View.VISIBLE else View.GONE

            binding.selectGoldText.text = item.gold.toString()
        } else {
            // Stop rows have no price, and hiding the button here clears one left visible by a
            // PurchaseEgg that was bound to this holder before.
            binding.selectGoldButton.visibility = View.GONE
        }
    }


    private fun bindCheckIcon(selected: Boolean) {
        val icon = binding.selectIcon
        val tintColor = if (selected) R.color.switchon_blue300 else R.color.grey200

        icon.setImageResource(
            if (selected) R.drawable.ic_check_on else R.drawable.ic_select
        )
        icon.setTintColor(tintColor)
    }

    private fun bindTitle(item: SelectableItem) {
        val title = binding.selectText
        // The when has no else branch, so any new SelectableItem subtype needs its own title here.
        val titleText = when (item) {
            is SelectableItem.PurchaseEgg -> title.context.getString(
                R.string.ai_bubble_select_purchase_message_option,
                item.eggCount
            )
            is SelectableItem.Stop -> title.context.getString(
                R.string.ai_bubble_select_stop_option
            )
        }

        val titleStyle =
            if (item.isSelected) {
                R.style.PickaTextAppearance_Title5
            } else {
                R.style.PickaTextAppearance_Body3_Regular
            }

        val color = if (item.isSelected) {
            R.color.switchon_blue300
        } else {
            R.color.text_secondary
        }

        title.text = titleText

        // This is applied before the explicit color, because a text appearance can carry its own
        // color that would otherwise replace it.
        title.setTextAppearance(titleStyle)
        title.setTextColor(ContextCompat.getColor(itemView.context, color))
    }
}
