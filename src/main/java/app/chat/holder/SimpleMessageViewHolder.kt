/*
 * Base for message holders bound with only the message itself.
 */
package app.chat.holder

import android.view.View
import com.jalnelia.picka.model.play.message.Message

abstract class SimpleMessageViewHolder(itemView: View) : BaseMessageViewHolder(itemView) {
    abstract fun bind(message: Message)
}
