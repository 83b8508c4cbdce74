/*
 * Fills a received-message row for an actor: message text, actor name, a profile circle tinted
 * from a fixed palette by row position, and a fixed profile drawable.
 */
package app.chat.view

import android.graphics.Color
import app.binding.ItemMsgRecvTextBeginBinding
import app.dialogue.Say
import app.image.ImageLoader
import com.jalnelia.picka.R

/**
 * 배우가 내뱉은 메시지를 담는 뷰홀더 ([Say.ActorSay]).
 */
class ActorSayViewHolder(
    private val binding: ItemMsgRecvTextBeginBinding
) : MessageViewHolder(binding.root) {

    /**
     * Any other Say subtype leaves the row's views untouched.
     */
    override fun bind(message: Say) {
        when (message) {
            is Say.ActorSay -> {
                val textView = binding.textMessageRecvBody
                setMessageText(textView, message.text)
                binding.textActorName.text = message.name
                // The colour cycles with position, e.g. position 7 gives index 7 % 6 = 1, the
                // second palette entry.
                val color = profileColors[absoluteAdapterPosition % profileColors.size]
                binding.imageProfile.setCircleBackgroundColor(Color.parseColor(color))
                ImageLoader.loadResourceImage(
                    itemView.context,
                    R.drawable.ic_ai_bubble_profile_frei,
                    binding.imageProfile
                )
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Strings in the #RRGGBB form that Color.parseColor accepts.
         */
        private val profileColors =
            listOf(
                "#9DEEEC",
                "#85D2FF",
                "#F4F794",
                "#B6C4FF",
                "#9BEEB3",
                "#D5D5D5"
            )
    }
}
