/*
 * Shows a forum post message. bind parses the message body into a nickname plus optional say text
 * and image URL. It shows the nickname in place of the profile views, then picks which of text,
 * divider and image appear. Clicking the image opens the image viewer over the list passed to
 * bind, at this image's position.
 */
package app.chat.holder2

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ItemMsgPostBinding
import app.chat.holder.ListMessageViewHolder
import app.image.ForumMessageParser
import app.image.ImageLoader
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

class ForumSayHolder(private val binding: ItemMsgPostBinding) : ListMessageViewHolder(binding.root) {

    /**
     * Each of the four branches sets the visibility of text, divider and image, so nothing shown
     * by an earlier bind stays visible. Example: text "hi" with a null URL takes the second branch
     * and shows only the text.
     */
    private fun bindMessageContent(sayText: String?, sayImageUrl: String?, allImages: ArrayList<String>) {
        when {
            !sayText.isNullOrEmpty() && !sayImageUrl.isNullOrEmpty() -> {
                binding.textMessageBody.apply {
                    visibility = View.VISIBLE
                    setMessageText(this, sayText)
                }
                binding.divider.visibility = View.VISIBLE
                binding.imageMessage.apply {
                    visibility = View.VISIBLE
                    ImageLoader.loadImage(binding.root.context, sayImageUrl, this)
                    setOnClickListener {
                        // The index is looked up at click time; a URL missing from allImages gives
                        // -1, which is passed on as is.
                        val currentImageIndex = allImages.indexOf(sayImageUrl)
                        AppUtils.openImageViewer(context, allImages, currentImageIndex)
                    }
                }
            }
            !sayText.isNullOrEmpty() -> {
                binding.textMessageBody.apply {
                    visibility = View.VISIBLE
                    setMessageText(this, sayText)
                }
                binding.divider.visibility = View.GONE
                binding.imageMessage.visibility = View.GONE
            }
            // Reached when the text is null or empty and the image URL is set.
            !sayImageUrl.isNullOrEmpty() -> {
                binding.textMessageBody.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.imageMessage.apply {
                    visibility = View.VISIBLE
                    ImageLoader.loadImage(binding.root.context, sayImageUrl, this)
                    setOnClickListener {
                        val currentImageIndex = allImages.indexOf(sayImageUrl)
                        AppUtils.openImageViewer(context, allImages, currentImageIndex)
                    }
                }
            }
            else -> {
                binding.textMessageBody.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.imageMessage.visibility = View.GONE
            }
        }
    }

    private fun bindActorName(actorName: String) {
        // Hides imageActorProfile, imageMe, imageVerified and the actor name, leaving only the
        // nickname, which stays visible even when empty.
        binding.textActorName.visibility = View.GONE
        binding.imageActorProfile.visibility = View.GONE
        binding.imageMe.visibility = View.GONE
        binding.imageVerified.visibility = View.GONE
        binding.textActorName.visibility = View.GONE
        binding.textNickname.visibility = View.VISIBLE
        binding.textNickname.text = actorName
        binding.postContainer.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.bg_primary_alt_white))
    }

    override fun applyTheme(theme: Theme?) {
    }

    override fun bind(message: Message, imageList: ArrayList<String>) {
        // parse can yield null; then the nickname falls back to "" and text and URL are null, so
        // the content ends in the all-hidden branch.
        val forumMessage = ForumMessageParser.parse(message.body)
        val nickname = forumMessage?.nickname ?: ""
        val sayText = forumMessage?.sayInfo?.text
        val sayImageUrl = forumMessage?.sayInfo?.imageUrl
        bindActorName(nickname)
        bindMessageContent(sayText, sayImageUrl, imageList)
    }
}
