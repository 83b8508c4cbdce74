/*
 * Binds a promotion message: a sender header from the friend roster, plus a promotion card parsed
 * from the message body whose image, description and buttons are filled in here. Button rendering
 * is left to the caller's handleButton callback, which receives the binding, the button list and
 * the description. The holder registers with ThemeManager on every bind, and its applyTheme
 * restyles only the actor name.
 */
package app.chat.holder3

import android.content.Intent
import android.widget.ImageView
import app.binding.MsgRecvPromotionBinding
import app.chat.holder.BaseMessageViewHolder
import app.image.ForumMessageParser
import app.image.ImageLoader
import app.play.FriendRoster
import app.theme.ThemeManager
import app.theme2.applyActorName
import app.theme2.setHeight
import app.util.AppUtils
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.model.ui.promotion.Promotion
import com.jalnelia.picka.model.ui.promotion.PromotionButton
import com.jalnelia.picka.ui.feature.profile.ProfileActivity

class FriendPromotionViewHolder(
    private val binding: MsgRecvPromotionBinding,
) : BaseMessageViewHolder(binding.root) {

    override fun applyTheme(theme: Theme?) {
        binding.textActorName.applyActorName(binding.root.context, theme)
    }

    /**
     * handleButton is called exactly once per bind, with nulls when the body does not parse.
     */
    fun bind(
        msg: Message,
        handleButton: (Any, List<PromotionButton>?, String?) -> Unit,
        friendRoster: FriendRoster?
    ) {
        ThemeManager.registerThemeable(this)
        val data = friendRoster?.findFriend(msg.who)

        binding.textActorName.text = data?.getDisplayName()
        ImageLoader.loadImage(binding.imageActorProfile.context, data?.getDisplayImage(), binding.imageActorProfile)
        binding.imageActorProfile.setOnClickListener {
            openProfile(data, this, msg, it)
        }

        // 메시지 본문에서 프로모션 파싱
        val promotion = ForumMessageParser.parsePromotion(msg.body)
        // When parsing returns null, the promotion image, description and buttons are cleared.
        if (promotion == null) {
            // Clearing here means a holder that was bound earlier with a promotion does not keep
            // showing its image or text.
            binding.scriptPromotion.promotionImage.setImageDrawable(null)
            binding.scriptPromotion.descriptionText.text = null
            handleButton(binding, null, null)
        }
        promotion?.let { promotion ->
            binding.scriptPromotion.promotionImage.let { imageView ->
                bindPromotionImage(imageView, promotion)
            }
            binding.scriptPromotion.descriptionText.text = promotion.description
            handleButton(binding, promotion.buttonList, promotion.description)
        }
    }

    private fun bindPromotionImage(view: ImageView, promotion: Promotion) {
        // The view height is set to whatever loadWithScaledSize returns for the image, scaled
        // against sizes of 250 dp and 150 dp that are converted to pixels for the current display.
        view.setHeight(
            ImageLoader.loadWithScaledSize(
                itemView.context,
                promotion.image,
                view,
                AppUtils.dpToPxInt(itemView.context ?: return, 250),
                AppUtils.dpToPxInt(itemView.context ?: return, 150)
            )
        )
    }

    companion object{
        const val spacing = 8
    }

    // bind에서 사용하는 메서드들
    private fun openProfile(data: PlayFriend?, viewHolder: FriendPromotionViewHolder, message: Message, view: android.view.View) {
        // A tap on the avatar does nothing when the sender is not in the roster; unlike the
        // received-text holder, no analytics event is sent here.
        data?.let {
            val intent = Intent(viewHolder.itemView.context, ProfileActivity::class.java)
            intent.putExtra("scenario_id", message.scenarioId)
            intent.putExtra("name", data.getDisplayName())
            intent.putExtra("image", data.getDisplayImage())
            intent.putExtra("message", data.getDisplayMessage())
            intent.putExtra("background", data.getDisplayBackground1())
            viewHolder.itemView.context.startActivity(intent)
        }
    }



}
