/*
 * Binds the user's own text message, view type 0 in the adapter, by making the sent-body view
 * visible and setting its text to the message.
 */
package app.shorts.adapter

import android.view.View
import app.binding.MessageTextItemBinding
import com.jalnelia.picka.model.shorts.ShortsMessage

/**
 * 내 텍스트 메시지용 ViewHolder
 */
class ShortsSystemViewHolder(
    private val binding: MessageTextItemBinding
) : ShortsViewHolder(binding.root) {
    override fun bind(message: ShortsMessage) {
        binding.textMessageSentBody.visibility = View.VISIBLE
        binding.textMessageSentBody.text = message.message
    }
}
