/*
 * Binds a received fake-call row. It shows the sender from the roster, and the profile image opens
 * ProfileActivity when a friend was found. It then parses the message body into call info and
 * picks an icon and text from the info's type. Completed shows the completed icon and the info's
 * time. Incoming shares that icon with a fixed string, while missed and canceled share the failed
 * icon, each with its own string.
 */
package call

import android.content.Intent
import androidx.core.content.ContextCompat
import app.binding.ReceivedCallMessageBinding
import app.chat.holder.MessageOnlyViewHolder
import app.image.ForumMessageParser
import app.image.ImageLoader
import app.play.FriendRoster
import app.theme.ThemeManager
import app.theme2.applyActorName
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.profile.ProfileActivity

class FakeCallViewHolder(
    private val binding: ReceivedCallMessageBinding
) : MessageOnlyViewHolder(binding.root){
    override fun bind(message: Message, friendRoster: FriendRoster?) {
        ThemeManager.registerThemeable(this)
        val actor = friendRoster?.findFriend(message.who)
        binding.textActorName.text = actor?.getDisplayName()
        ImageLoader.loadImage(
            binding.imageActorProfile.context,
            actor?.getDisplayImage(),
            binding.imageActorProfile
        )
        // With no matching friend the tap does nothing. Otherwise it passes the scenario id plus
        // the friend's name, image, display message and first background.
        binding.imageActorProfile.setOnClickListener {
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
        // A body that fails to parse gives a null info. Like any type other than the four below,
        // it falls to the last branch, which clears the icon and text.
        val info = ForumMessageParser.parseCallInfo(message.body)
        // The match is on exact lowercase strings, so a type such as "Completed" falls to the else
        // branch.
        when (info?.type) {
            "completed" -> {
                binding.imageCall.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_call_completed))
                // A null time gives an empty text rather than null.
                binding.textCallBody.text = info?.time ?: ""
            }
            "incoming" -> {
                // Incoming reuses the completed icon; only its text differs from the completed
                // case.
                binding.imageCall.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_call_completed))
                binding.textCallBody.text = binding.textCallBody.context.getString(R.string.chat_play_message_script_call_fake_message)
            }
            "missed" -> {
                binding.imageCall.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_call_failed))
                binding.textCallBody.text = binding.textCallBody.context.getString(R.string.chat_play_message_script_call_fake_missed_message)
            }
            "canceled" -> {
                binding.imageCall.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_call_failed))
                binding.textCallBody.text = binding.textCallBody.context.getString(R.string.chat_play_message_script_call_fake_canceled_message)
            }
            else -> {
                // Every branch sets both the icon and the text, so a recycled view keeps nothing
                // from a row bound earlier.
                binding.imageCall.setImageDrawable(null)
                binding.textCallBody.text = ""
            }
        }
    }

    /**
     * Only the name is restyled; the call icon and body text are left as set in bind.
     */
    override fun applyTheme(theme: Theme?) {
        binding.textActorName.applyActorName(binding.root.context, theme)
    }
}
