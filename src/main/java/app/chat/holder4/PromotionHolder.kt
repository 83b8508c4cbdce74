/*
 * Shows a promotion card whose image, description and buttons come from a message body parsed by
 * ForumMessageParser. Callers use bindPromotion, which first sets the block's horizontal weight
 * from the dimmed flag and then fills the content. Button handling is delegated to a
 * caller-supplied callback. The callback gets the binding, the button list and the description,
 * and is called on both success and parse failure.
 */
package app.chat.holder4

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import app.binding.ItemMsgPromotionBinding
import app.chat.holder.BaseMessageViewHolder
import app.image.ForumMessageParser
import app.image.ImageLoader
import app.theme2.setHeight
import app.util.AppUtils
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.model.ui.promotion.Promotion
import com.jalnelia.picka.model.ui.promotion.PromotionButton

class PromotionHolder(
    private val binding: ItemMsgPromotionBinding,
    private val dimmed: Boolean,
) : BaseMessageViewHolder(binding.root) {

    private fun applyDimming() {
        // A dimmed (narration) holder gives the promotion block half the horizontal weight;
        // otherwise it takes the full weight.
        applyAlpha(if (dimmed) 0.5f else 1.0f)
    }

    private fun applyAlpha(alpha: Float){
        // Copies the layout's constraints, updates the promotion block and applies them back
        ConstraintSet().run {
            clone(binding.rootLayout)
            // The value is used as a ConstraintLayout horizontal weight, not as view opacity.
            setHorizontalWeight(
                binding.scriptPromotion.root.id,
                alpha
            )
            applyTo(binding.rootLayout)
        }
    }

    private fun loadPromotionImage(
        imageView: ImageView,
        promotion: Promotion
    ) {
        itemView.context?.apply {
            // The image is limited to 250 by 150 dp, converted to pixels for the loader.
            val maxWidth = AppUtils.dpToPxInt(this, 250)
            val maxHeight = AppUtils.dpToPxInt(this, 150)
            val sizeDP = ImageLoader.loadWithScaledSize(itemView.context, promotion.image, imageView, maxWidth, maxHeight)

            // Whatever size the loader returns is applied as the image view's height, so the row's
            // height follows the scaled image.
            imageView.setHeight(sizeDP)
        }
    }

    fun bindPromotion(
        msg: Message,
        handleButton: (Any, List<PromotionButton>?, String?) -> Unit,
    ) {
        // The weight is reapplied on every bind so it always follows this holder's flag.
        applyDimming()

        val promotion = ForumMessageParser.parsePromotion(msg.body)

        // If parsing fails, the image, text and buttons are cleared.
        promotion?.let { promotion ->
            loadPromotionImage(binding.scriptPromotion.promotionImage, promotion)
            binding.scriptPromotion.descriptionText.text = promotion.description
            // The binding is passed as Any, so the callback must cast it to reach the button
            // views.
            handleButton.invoke(binding, promotion.buttonList, promotion.description)
        } ?: run {
            binding.scriptPromotion.promotionImage.setImageDrawable(null)
            binding.scriptPromotion.descriptionText.text = null
            // The callback still runs with nulls so the caller can reset the buttons of a recycled
            // row.
            handleButton.invoke(binding, null, null)
        }
    }

    override fun applyTheme(theme: Theme?) {}
}
