/*
 * Renders a forum-style post inside the chat list, drawn from a message body that
 * ForumMessageParser turns into a nickname and a SayInfo. bind parses the body once, then fills
 * the header through bindActor and the content through bindMessage. bindMessage picks the text,
 * image or divider views from which parts are present. The picList passed to bind is used only to
 * open the image viewer at the tapped picture. Colors are fixed and applyTheme does nothing.
 */
package app.chat.holder4

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.ItemMsgPostBinding
import app.chat.holder.ListMessageViewHolder
import app.image.ForumMessageParser
import app.image.ImageLoader
import app.play.PlayControl
import app.theme.ThemeManager
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.forum.SayInfo
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

class ForumMessageHolder(private val binding: ItemMsgPostBinding) : ListMessageViewHolder(binding.root) {

    override fun bind(item: Message, picList: ArrayList<String>) {
        // The profile image comes from the current PlayControl role, not from the parsed post, and
        // is null when roleInfo is null.
        val role = PlayControl.roleInfo?.image
        // If parsing returns null, actorName becomes "" and sayInfo null, so the header shows
        // without a name and bindMessage falls through to its last branch, hiding all content.
        ForumMessageParser.parseForum(item.body).let {
            val actorName = it?.nickname.orEmpty()
            val sayInfo: SayInfo? = it?.sayInfo
            bindActor(actorName, role)
            bindMessage(sayInfo?.text, sayInfo?.imageUrl, picList)
        }
    }

    private fun bindActor(actorName: String, role: String?) {
        binding.imageActorProfile.run {
            isVisible = true
            // The placeholder color is derived from the actor name, so an empty name still gets a
            // color from ThemeManager.
            ImageLoader.loadWithPlaceholderColor(binding.root.context, role, this, ThemeManager.getColor(actorName))
        }
        binding.imageMe.isVisible = true
        binding.imageVerified.isVisible = true
        if (actorName.isNotEmpty()) {
            binding.textActorName.isVisible = true
            binding.textActorName.text = actorName
            binding.textActorName.requestLayout()
        } else {
            // The text is cleared as well as hidden so a recycled row does not keep a previous
            // name.
            binding.textActorName.isGone = true
            binding.textActorName.text = ""
        }
        binding.textNickname.isGone = true
        // The card color is fixed here on every bind rather than taken from any theme.
        binding.postContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.switchon_blue100
            )
        )
    }


    private fun bindMessage(text:String?, imageUrl: String?, picList: ArrayList<String>){
        if(!text.isNullOrEmpty() && !imageUrl.isNullOrEmpty()){ // 텍스트 + 이미지
            binding.messageContainer.isVisible = true
            setMessageText(binding.textMessageBody, text)
            binding.divider.isVisible = true
            binding.imageMessage.run {
                isVisible = true
                ImageLoader.loadImage(binding.root.context, imageUrl, this)
                setOnClickListener {
                    // indexOf returns -1 when the URL is not in picList, and that value is passed
                    // to the viewer unchanged.
                    val index = picList.indexOf(imageUrl)
                    AppUtils.openImageViewer(binding.imageMessage.context, picList, index)
                }
            }
        }else if(!text.isNullOrEmpty()){ // 텍스트만
            binding.messageContainer.isVisible = true
            setMessageText(binding.textMessageBody, text)
            binding.divider.isGone = true
            binding.imageMessage.isGone = true
        }else if(text != null && imageUrl != null){ // 이미지만
            binding.messageContainer.isGone = true
            binding.divider.isGone = true
            binding.imageMessage.run {
                isVisible = true
                ImageLoader.loadImage(binding.root.context, imageUrl, this)
                setOnClickListener {
                    val index = picList.indexOf(imageUrl)
                    AppUtils.openImageViewer(binding.imageMessage.context, picList, index)
                }
            }
        }else{
            // Covers a null text, or a null imageUrl with no text, hiding every content view.
            binding.messageContainer.isGone = true
            binding.divider.isGone = true
            binding.imageMessage.isGone = true
        }
    }

    override fun applyTheme(theme: Theme?) {
        // Theme 적용 안 함
    }
}
