/*
 * Base type for the message holders: the factory maps a view type code to an inflated binding and
 * holder, and each subclass casts the message in bind to its own Message2 subtype.
 */
package chat.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMsgInfoBinding
import app.binding.ItemMsgRecvTextBeginBinding
import app.binding.ItemMsgRecvTextBodyBinding
import app.binding.MessageTextItemBinding
import chat.Message2
import chat.ViewType

abstract class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * Only UserSayViewHolder receives onClickResendButton. Each layout is inflated with
         * attachToRoot false so that RecyclerView attaches the view itself.
         */
        fun createViewHolder(parent: ViewGroup, viewType: Int, onClickResendButton: (position: Int) -> Unit): MessageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val holder = when(viewType) {
                ViewType.UserSay.viewType -> UserSayViewHolder(MessageTextItemBinding.inflate(inflater, parent, false), onClickResendButton)
                ViewType.ActorSay.viewType -> ActorSayViewHolder(
                    ItemMsgRecvTextBeginBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
                ViewType.ActorSayBody.viewType -> ActorSayBodyViewHolder(
                    ItemMsgRecvTextBodyBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
                ViewType.DateLine.viewType -> DateLineViewHolder(ItemMsgInfoBinding.inflate(inflater, parent, false))
                else -> throw IllegalArgumentException("Unknown viewType: $viewType")
            }
            return holder
        }
    }

    abstract fun bind(message: Message2)
}
