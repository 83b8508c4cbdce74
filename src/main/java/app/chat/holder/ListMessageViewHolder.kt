/*
 * Base for message holders bound with a message plus a list of strings.
 */
package app.chat.holder

import android.view.View
import com.jalnelia.picka.model.play.message.Message

abstract class ListMessageViewHolder(itemView: View) : BaseMessageViewHolder(itemView) {
    abstract fun bind(message: Message, messages: ArrayList<String>)
}
