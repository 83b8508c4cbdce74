/*
 * Lays out a tarot spread as a row of image views built at bind time. Each view is sized in dp and
 * rotated for reversed cards, then filled from a URL made from the card key.
 */
package app.tarot.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.TarotCardsItemBinding
import app.image.ImageLoader
import app.util.AppUtils
import tarot.ChatMessage

class TarotCardsViewHolder(
    private val binding: TarotCardsItemBinding
) : TarotMessageViewHolder(binding.root) {

    override fun bind(tarotMessageUiModel: ChatMessage) {
        val uiModel = tarotMessageUiModel as ChatMessage.TarotCardsMessage
        // Clears cards from an earlier bind; otherwise a recycled row would pile new images onto
        // the old ones.
        binding.layoutRoot.removeAllViews()
        uiModel.tarotCardUiModelList.forEach { card ->
            val imageUrl = "https://cdn.example/tarots/cards/" + "${card.key}.png"
            // Each card's key names its PNG file under a fixed path.
            val imageView = ImageView(itemView.context)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // apply and forEach are inline, so this return leaves bind itself. A null context
                // would stop all remaining cards from being added.
                width = itemView.context?.run { AppUtils.dpToPxInt(this, 80) } ?: return
                height = itemView.context?.run {
                    // Unlike width and margin, the height goes through dpToPx with a fractional dp
                    // value.
                    AppUtils.dpToPx(this, 138.46)
                } ?: return
                marginEnd = itemView.context?.run {
                    AppUtils.dpToPxInt(this, 4)
                } ?: return
            }
            imageView.layoutParams = layoutParams
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            // A reversed card is the same image turned 180 degrees.
            imageView.rotation = if (card.reversed) 180f else 0f

            binding.layoutRoot.addView(imageView)

            // Loading starts after the view is added, so each card keeps its slot in the order of
            // the list.
            ImageLoader.loadImage(itemView.context, imageUrl, imageView)
        }
    }

    companion object
}
