/*
 * Binds a received text message row: it shows the body, looks up the sender in the friend roster
 * to get a name and avatar, and opens the sender's profile when the avatar is tapped. Each bind
 * registers the holder with ThemeManager, which later calls applyTheme to restyle the name and the
 * body. A profile tap also logs a click event tagged with the scenario and stage ids given at
 * construction.
 */
package app.chat.holder3

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.view.View
import app.binding.ItemMsgRecvTextBeginBinding
import app.chat.holder.MessageOnlyViewHolder
import app.event.Screen
import app.image.ImageLoader
import app.play.FriendRoster
import app.theme.ThemeManager
import app.theme2.applyActorBody
import app.theme2.applyActorName
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.profile.ProfileActivity

class ChatReceiveViewHolder(
    private val binding: ItemMsgRecvTextBeginBinding,
    private val scenarioId: Int,
    private val stageId: String?,
) : MessageOnlyViewHolder(binding.root) {

    override fun bind(message: Message, friendRoster: FriendRoster?) {
        ThemeManager.registerThemeable(this)
        setMessageText(binding.textMessageRecvBody, message.body)

        val binding = binding
        val context = itemView.context
        // A null roster or an unknown sender leaves data, name and image null; the row still
        // binds, with no name text and a placeholder color looked up from a null actor.
        val data = friendRoster?.findFriend(message.who)
        val name = data?.getDisplayName()
        val image = data?.getDisplayImage()

        binding.textActorName.text = name
        ImageLoader.loadWithPlaceholderColor(context, image, binding.imageProfile, ThemeManager.getColor(data?.actor))
        binding.imageProfile.setOnClickListener {
            // Both ids come from construction, not from the adapter position at click
            // time.
            openProfileAndLog(data, context, this, message, name, image, it)
        }
    }

    override fun applyTheme(theme: Theme?) {
        binding.textActorName.applyActorName(binding.root.context, theme)
        binding.textMessageRecvBody.applyActorBody(binding.root.context, theme)
    }

    // bind에서 사용하는 메서드
    private fun openProfileAndLog(
        data: PlayFriend?,
        context: Context,
        viewHolder: ChatReceiveViewHolder,
        message: Message,
        name: String?,
        image: String?,
        view: View
    ) {
        // Nothing happens when no friend was found; the intent's scenario_id comes from the
        // message, while the logged scenario id comes from the constructor.
        data?.let {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("scenario_id", message.scenarioId)
            intent.putExtra("name", name)
            intent.putExtra("image", image)
            intent.putExtra("message", it.getDisplayMessage())
            intent.putExtra("background", it.getDisplayBackground1())
            context.startActivity(intent)

            // 프로필 클릭 로깅
            AnalyticsLogger.logPlayClickProfile(
                viewHolder.scenarioId,
                viewHolder.stageId,
                data.actor,
                Screen.PLAY.value
            )
        }
    }


}
