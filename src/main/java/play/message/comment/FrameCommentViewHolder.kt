/*
 * Shows a chat message as a comment whose layout is the comment body itself, so setSayInfo is
 * called on the binding directly. Subclasses supply the expanded and selected flags.
 */
package play.message.comment

import app.binding.CommentBodyItemBinding
import app.chat.holder.SenderMessageViewHolder
import app.image.ForumMessageParser
import app.play.FriendRoster
import app.play.PlayControl
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

abstract class FrameCommentViewHolder(
    private val binding: CommentBodyItemBinding
) : SenderMessageViewHolder(binding.root) {
    abstract fun isSelected(): Boolean
    abstract fun isExpanded(): Boolean
    override fun bind(message: Message, friendRoster: FriendRoster?, imageList: ArrayList<String>) {
        // The avatar source depends on the sender: "user" uses the role image.
        val image = if (message.who == "user") {
            PlayControl.roleInfo?.image
        } else {
            friendRoster?.findFriend(who = message.who)?.getDisplayImage()
        }
        // A null parse result, or a missing sayInfo, leaves nickname and text as empty strings.
        val comment = ForumMessageParser.getDataFromForum(message.body)
        val nickname = comment?.nickname ?: ""
        val text = comment?.sayInfo?.text
        binding.setSayInfo(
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
