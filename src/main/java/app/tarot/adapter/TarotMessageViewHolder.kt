/*
 * Defines the base holder for chat rows and a factory that maps each MessageViewType integer to
 * its layout binding and concrete holder. An adapter calls create when RecyclerView needs a new
 * row, then bind with a ChatMessage. Each subclass casts that message to the subtype it expects.
 * So the view type reported for a message must match the subtype of that message, or binding
 * throws.
 */
package app.tarot.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageTextItemBinding
import app.binding.ItemMsgInfoBinding
import app.binding.ItemMsgLineBinding
import app.binding.ItemMsgRecvTextBeginBinding
import app.binding.ItemMsgRecvTextBodyBinding
import app.binding.TarotCardsItemBinding
import tarot.ChatMessage
import viewtype.MessageViewType

abstract class TarotMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Runs on every bind of a possibly recycled row, so implementations reset any view state they
     * change.
     */
    abstract fun bind(tarotMessageUiModel: ChatMessage)

    companion object Factory {
        fun create(parent: ViewGroup, viewType: Int): TarotMessageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                MessageViewType.USER_SAY.viewType -> {
                    // attachToRoot is false: parent supplies layout params and RecyclerView
                    // attaches the view itself.
                    val b = MessageTextItemBinding.inflate(inflater, parent, false)
                    UserSayViewHolder(b)
                }

                MessageViewType.MASTER_SAY.viewType -> {
                    val b = ItemMsgRecvTextBeginBinding.inflate(inflater, parent, false)
                    MasterSayViewHolder(b)
                }

                MessageViewType.MASTER_SAY_BODY.viewType -> {
                    val b = ItemMsgRecvTextBodyBinding.inflate(inflater, parent, false)
                    MasterSayBodyViewHolder(b)
                }

                MessageViewType.DATE_LINE.viewType -> {
                    val b = ItemMsgInfoBinding.inflate(inflater, parent, false)
                    DateLineViewHolder(b)
                }

                MessageViewType.DIVIDER.viewType ->{
                    val b = ItemMsgLineBinding.inflate(inflater, parent, false)
                    DividerViewHolder(b)
                }

                MessageViewType.TAROT_CARDS.viewType ->{
                    val b = TarotCardsItemBinding.inflate(inflater, parent, false)
                    TarotCardsViewHolder(b)
                }

                else -> throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }
}
