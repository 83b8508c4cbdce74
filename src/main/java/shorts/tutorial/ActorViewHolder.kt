/*
 * Binds an actor's opening line. The profile image and name come from fixed app resources, so
 * every actor row shows the same picture and name. Only the body text comes from the message.
 */
package shorts.tutorial

import androidx.core.content.res.ResourcesCompat
import app.binding.ItemMsgRecvTextBeginBinding
import com.jalnelia.picka.R
import com.jalnelia.picka.model.shorts.ShortsTutorialMessage

class ActorViewHolder(
    private val binding: ItemMsgRecvTextBeginBinding,
) : MessageViewHolder(binding.root) {
    override fun bind(message: ShortsTutorialMessage) {
        binding.imageProfile.setImageDrawable(
            ResourcesCompat.getDrawable(
                binding.root.context.resources,
                R.drawable.img_shorts_ai_buddy,
                null,
            ),
        )
        binding.textActorName.text =
            binding.root.context.getText(R.string.shorts_story_editor_tutorial_actor_name)
        binding.textActorName.setTextColor(
            ResourcesCompat.getColor(
                binding.root.context.resources,
                R.color.text_primary,
                binding.root.context.theme,
            ),
        )
        // The body goes through the shared formatter, so double-asterisk spans show as bold
        // without their markers.
        binding.textMessageRecvBody.text = formatMessage(message.message)
    }
}
