/*
 * Binds a narrator message as plain or link text, keeping the row's animation and image views
 * hidden.
 */
package app.chat.view

import android.view.View
import app.binding.ItemMsgNarrBinding
import app.dialogue.Say

/**
 * 내레이터의 메시지를 담는 뷰홀더 ([Say.Narrator]).
 */
class NarratorViewHolder(
    private val binding: ItemMsgNarrBinding
) : MessageViewHolder(binding.root) {

    override fun bind(message: Say) {
        when (message) {
            is Say.Narrator -> {
                // Hides all three body views first so a recycled row shows only the text view,
                // which is made visible again below.
                binding.textMessageBody.visibility = View.GONE
                binding.lottieMessageNarr.visibility = View.GONE
                binding.imageMessageNarr.visibility = View.GONE
                val textView = binding.textMessageBody
                textView.visibility = View.VISIBLE
                setMessageText(textView, message.text)
            }
            else -> {}
        }
    }
}
