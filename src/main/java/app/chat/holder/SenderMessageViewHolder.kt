/*
 * Base for message holders bound with a message, an optional FriendRoster and a list of strings.
 */
package app.chat.holder

import android.view.View
import app.play.FriendRoster
import com.jalnelia.picka.model.play.message.Message

abstract class SenderMessageViewHolder(itemView: View) : BaseMessageViewHolder(itemView) {
    abstract fun bind(message: Message, friend: FriendRoster?, messages: ArrayList<String>)
}
