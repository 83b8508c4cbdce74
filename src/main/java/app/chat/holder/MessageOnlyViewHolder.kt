/*
 * Base for message holders bound with a message and an optional FriendRoster, which may be null.
 */
package app.chat.holder

import android.view.View
import app.play.FriendRoster
import com.jalnelia.picka.model.play.message.Message

abstract class MessageOnlyViewHolder(itemView: View) : BaseMessageViewHolder(itemView) {
    abstract fun bind(message: Message, friend: FriendRoster?)
}
