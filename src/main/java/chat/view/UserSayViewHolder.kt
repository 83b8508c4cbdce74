/*
 * Binds a message the user sent and shows a resend button in place of the time when sending
 * failed; a click reports the adapter position.
 */
package chat.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageTextItemBinding
import chat.Message2

class UserSayViewHolder(
    private val binding: MessageTextItemBinding,
    private val onClickResendButton: (Int) -> Unit) : MessageViewHolder(binding.root) {

    init {
        // The listener is set once at creation, not in bind, so the position is read when the
        // click happens.
        binding.btnResend.setOnClickListener(this::onResendClicked)
    }

    override fun bind(message: Message2) {
        message as Message2.UserSay
        binding.textMessageSentBody.setVisibility(View.VISIBLE)
        binding.textMessageSentBody.setText(message.text)
        binding.textMessageSentTime.setVisibility(if (!message.hasFailedToSend) View.VISIBLE else View.GONE)
        binding.textMessageSentTime.setText(message.time)
        // INVISIBLE rather than GONE keeps the button's space reserved after a successful send.
        binding.btnResend.setVisibility(if (!message.hasFailedToSend) View.INVISIBLE else View.VISIBLE)
    }

    private fun onResendClicked(v: View) {
        val position = bindingAdapterPosition
        // Clicks during removal or before layout give NO_POSITION and are dropped.
        if (position != RecyclerView.NO_POSITION) {
            onClickResendButton(position)
        }
    }
}
