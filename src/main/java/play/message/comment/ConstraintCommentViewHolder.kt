/*
 * Shows a chat message as a comment, drawn through the comment body nested in this holder's
 * layout. Subclasses supply the expanded and selected flags; bind resolves the avatar and the
 * parsed nickname and text, then passes them all to setSayInfo.
 */
package play.message.comment

import app.binding.CommentBeginItemBinding
import app.chat.holder.SenderMessageViewHolder
import app.image.ForumMessageParser
import app.play.FriendRoster
import app.play.PlayControl
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

abstract class ConstraintCommentViewHolder(
    private val binding: CommentBeginItemBinding
) : SenderMessageViewHolder(binding.root) {
    abstract fun isSelected(): Boolean
    abstract fun isExpanded(): Boolean
    override fun bind(message: Message, friendRoster: FriendRoster?, imageList: ArrayList<String>) {
        // Sender "user" uses the current role's image; others are looked up in the friend roster,
        // giving null when absent.
        val image = if (message.who == "user") {
            PlayControl.roleInfo?.image
        } else {
            friendRoster?.findFriend(who = message.who)?.getDisplayImage()
        }
        val comment = ForumMessageParser.getDataFromForum(message.body)
        val nickname = comment?.nickname ?: ""
        val text = comment?.sayInfo?.text
        binding.commentBody.setSayInfo(
            isExpanded(),
            isSelected(),
            nickname,
            image,
            text ?: ""
        )
    }


    override fun applyTheme(theme: Theme?) {

    }

}
