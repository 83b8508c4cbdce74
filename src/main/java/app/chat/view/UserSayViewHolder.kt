/*
 * Binds a user's sent message text into its row through the shared setMessageText rules.
 */
package app.chat.view

import android.view.View
import app.binding.MessageTextItemBinding
import app.dialogue.Say

/**
 * 사용자가 내뱉은 메시지를 담는 뷰홀더 ([Say.UserSay]).
 */
class UserSayViewHolder(
    private val binding: MessageTextItemBinding
) : MessageViewHolder(binding.root) {

    override fun bind(message: Say) {
        // These are hidden before the type check, so a non-UserSay message leaves an empty row.
        binding.textMessageSentBody.visibility = View.GONE
        binding.textSendFail.visibility = View.GONE
        binding.imageSendFail.visibility = View.GONE
        val say = message as? Say.UserSay ?: return
        bindUserMessage(say)
    }

    /**
     * Re-shows only the body; the send-failure text and icon stay hidden.
     */
    private fun bindUserMessage(say: Say.UserSay) {
        val textView = binding.textMessageSentBody
        textView.visibility = View.VISIBLE
        setMessageText(textView, say.text)
    }
}
