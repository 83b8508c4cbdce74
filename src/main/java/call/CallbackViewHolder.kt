/*
 * Binds a received callback prompt. It shows the sender from the roster, a description chosen from
 * the message body, and two buttons that accept or pass the callback. Accepting only sends an ok
 * for the message's scenario. Passing clears PlayControl's recent messages, hands a locally built
 * CallPass message to PlayControl.handleMessage, and then reports the pass and logs a failed call.
 * Those last two steps use PlayControl's own scenario and stage ids.
 */
package call

import android.content.Intent
import analytics.AnalyticsLogger
import app.binding.MsgRecvCallbackBinding
import app.chat.holder.MessageOnlyViewHolder
import app.image.ImageLoader
import app.play.FriendRoster
import app.play.PlayControl
import app.theme.ThemeManager
import app.theme2.applyActorName
import app.theme2.setMergedClicks
import app.ui.animation.ViewAction
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.profile.ProfileActivity
import message.MessageDirection
import messagetype.MessageType
import outbound.CallSender

class CallbackViewHolder (
    private val binding: MsgRecvCallbackBinding
) : MessageOnlyViewHolder(binding.root){

    override fun bind(message: Message, friendRoster: FriendRoster?) {
        ThemeManager.registerThemeable(this)
        val actor = friendRoster?.findFriend(message.who)
        binding.actorNameText.text = actor?.getDisplayName()
        ImageLoader.loadImage(
            binding.actorProfileImage.context,
            actor?.getDisplayImage(),
            binding.actorProfileImage
        )

        binding.actorProfileImage.setOnClickListener {
            actor?.let {
                val intent = Intent(itemView.context, ProfileActivity::class.java).apply {
                    putExtra("scenario_id", message.scenarioId)
                    putExtra("name", it.getDisplayName())
                    putExtra("image", it.getDisplayImage())
                    putExtra("message", it.getDisplayMessage())
                    putExtra("background", it.getDisplayBackground1())
                }
                itemView.context.startActivity(intent)
            }
        }

        // The body is compared with the localized miss string. A body equal to it shows the miss
        // text; any other body, including an empty one, shows the cancel text.
        binding.descriptionText.text = if (message.body == binding.descriptionText.context.getString(R.string.message_body_type_callback_miss))
            binding.descriptionText.context.getString(R.string.call_callback_miss) else binding.descriptionText.context.getString(R.string.call_callback_cancel)

        // Both button actions are registered together through setMergedClicks with 4000L, instead
        // of as two separate click listeners.
        setMergedClicks(4000L,
            ViewAction(binding.okCallbackButton) { onOkCallbackClick(message) },
            ViewAction(binding.passCallbackButton) { onPassCallbackClick(message) }
        )
    }

    /**
     * Uses the scenario id stored on the message itself, unlike the pass path, which reads
     * PlayControl after handling.
     */
    private fun onOkCallbackClick(message: Message){
        CallSender.sendOkCallback(message.scenarioId)
    }

    private fun onPassCallbackClick(message: Message){
        // The recent messages are cleared before handleMessage runs, so that call follows the
        // clear.
        PlayControl.clearRecentMessages()
        // The new message copies the prompt's ack, scenario, stage, room, sender and timestamp. It
        // sets the direction to Recv, the type to CallPass and the body to an empty string.
        PlayControl.handleMessage(
            Message(
                message.ackId,
                message.scenarioId,
                message.stageId,
                MessageDirection.Recv.value,
                message.roomId,
                message.who,
                MessageType.CallPass.value,
                "",
                message.timestamp
            )
        )
        // Both calls run after the pass message is handled and use the scenario id current at that
        // point.
        CallSender.sendPassCallback(PlayControl.scenarioId)
        AnalyticsLogger.logPlayCallFail(PlayControl.scenarioId, PlayControl.stageId)
    }

    override fun applyTheme(theme: Theme?) {
        binding.actorNameText.applyActorName(binding.root.context, theme)
    }
}
