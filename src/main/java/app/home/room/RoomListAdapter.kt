/*
 * Turns the view model's flat list of RoomItem entries into two row kinds, choosing the holder by
 * the item's kind and binding it from the item's fields. Both holders receive the
 * ChatRoomListViewModel and report taps to it. A header passes its group name to toggleGroup, and
 * a room row passes its PlayRoom to selectRoom. How a row looks, including its fading when not
 * activated, comes from flags on the items.
 */
package app.home.room

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRoomBinding
import app.binding.ItemRoomHeaderBinding
import app.binding.ProfileGroupBinding
import app.image.ImageLoader
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.room.PlayRoom
import room2.RoomItem

/**
 * Chat tab rows: a header per room group (tap opens or closes the group) and one row per room (tap opens the room).
 */
class RoomListAdapter(private val viewModel: ChatRoomListViewModel) :
    ListAdapter<RoomItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<RoomItem>() {
        /**
         * Room rows match by room id and headers by group name, so a room whose preview or badge
         * changes is redrawn in place instead of being removed and inserted. A header never
         * matches a room row.
         */
        override fun areItemsTheSame(oldItem: RoomItem, newItem: RoomItem): Boolean {
            if (oldItem is RoomItem.RoomRow && newItem is RoomItem.RoomRow) {
                return oldItem.roomInfo.roomId == newItem.roomInfo.roomId
            }
            if (oldItem is RoomItem.RoomHeader && newItem is RoomItem.RoomHeader) {
                return oldItem.groupName == newItem.groupName
            }
            return false
        }

        override fun areContentsTheSame(oldItem: RoomItem, newItem: RoomItem): Boolean {
            // Any change in a field that equals compares, such as badge or isOpened, makes the row
            // rebind.
            return oldItem == newItem
        }
    }) {

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it compiles only while RoomHeader and RoomRow are the
        // only kinds of RoomItem. A new kind needs its own view type here.
        return when (getItem(position)) {
            is RoomItem.RoomHeader -> VIEW_TYPE_HEADER
            is RoomItem.RoomRow -> VIEW_TYPE_ROOM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than VIEW_TYPE_HEADER gets a room row holder.
        return if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder(ItemRoomHeaderBinding.inflate(inflater, parent, false), viewModel)
        } else {
            RoomViewHolder(ItemRoomBinding.inflate(inflater, parent, false), viewModel)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts hold because getItemViewType gave the holder for this position the matching
        // type.
        when (val item = getItem(position)) {
            is RoomItem.RoomHeader -> (holder as HeaderViewHolder).bind(item)
            is RoomItem.RoomRow -> (holder as RoomViewHolder).bind(item)
        }
    }

    class HeaderViewHolder(
        private val binding: ItemRoomHeaderBinding,
        private val viewModel: ChatRoomListViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(header: RoomItem.RoomHeader) {
            val context = binding.root.context
            // One format string takes the group name and the room count as text, so a group of 3
            // rooms passes "3".
            binding.textTitle.text = context.getString(
                R.string.main_actor_group_name,
                header.groupName,
                header.groupCount.toString()
            )
            binding.imageArrow.setImageDrawable(
                AppUtils.getDrawableNonNull(
                    context,
                    if (header.isOpened) R.drawable.ic_arrow_up_grey_4d else R.drawable.ic_arrow_down_grey_4d
                )
            )
            // An open group is followed by its rooms; a closed one ends with the divider.
            binding.divider.visibility = if (header.isOpened) View.GONE else View.VISIBLE
            // The first open group that is not activated starts the faded part of the list.
            binding.gradationHeader.visibility = if (header.isDeactivatedFirstHeader) View.VISIBLE else View.GONE
            binding.root.alpha = if (header.isActivated) 1.0f else DEACTIVATED_ALPHA
            // The listener is set again on every bind, so a recycled holder toggles the group it
            // shows now, not an earlier one.
            binding.root.setOnClickListener { viewModel.toggleGroup(header.groupName) }
        }
    }

    class RoomViewHolder(
        private val binding: ItemRoomBinding,
        private val viewModel: ChatRoomListViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: RoomItem.RoomRow) {
            val playRoom = row.roomInfo
            val context = binding.root.context

            // An empty effect title falls back to the room's own title.
            binding.textRoomTitle.text = playRoom.effectTitle.ifEmpty { playRoom.title }
            // A preview starting with "http" is an emoji or image; "\n" written as two characters keeps the preview on
            // one line.
            binding.textRecentMessage.text = if (playRoom.recentChat.startsWith("http")) {
                context.getString(
                    if (ImageLoader.isEmojiUrl(playRoom.recentChat)) R.string.message_body_type_emoji
                    else R.string.message_body_type_image
                )
            } else {
                playRoom.recentChat.replace("\\n", " ")
            }

            // INVISIBLE keeps the space of the count, so the row does not shift.
            if (playRoom.badge > 0) {
                binding.textUnreadCount.text = playRoom.badge.toString()
                binding.textUnreadCount.visibility = View.VISIBLE
            } else {
                binding.textUnreadCount.visibility = View.INVISIBLE
            }

            bindProfiles(binding.layoutProfileMulti, playRoom)
            binding.dividerBottom.visibility = if (row.isLast) View.GONE else View.VISIBLE
            binding.root.alpha = if (row.isActivated) 1.0f else DEACTIVATED_ALPHA
            // As with the header, the listener is replaced on every bind, so it selects the room
            // this holder shows now.
            binding.root.setOnClickListener { viewModel.selectRoom(playRoom) }
        }

        /**
         * A room with one actor shows one picture; a group room shows up to four, one per corner.
         */
        private fun bindProfiles(profiles: ProfileGroupBinding, playRoom: PlayRoom) {
            val corners = listOf(
                profiles.imageProfile1UpperLeft to playRoom.image1,
                profiles.imageProfile2UpperRight to playRoom.image2,
                profiles.imageProfile3BottomLeft to playRoom.image3,
                profiles.imageProfile4BottomRight to playRoom.image4
            )
            // Every profile view has its visibility set on each bind, because a recycled holder
            // still shows the previous room's pictures. The upper-middle slot is always hidden.
            profiles.imageProfileUpperMiddle.visibility = View.INVISIBLE
            // An actorNum of 0 is treated like 1. An empty effect image falls back to the room
            // image.
            if (playRoom.actorNum <= 1) {
                corners.forEach { it.first.visibility = View.INVISIBLE }
                showImage(profiles.imageProfileSingle, playRoom.effectImage.ifEmpty { playRoom.image })
            } else {
                profiles.imageProfileSingle.visibility = View.INVISIBLE
                // A room with three actors and an empty image4 shows three corners and leaves the
                // bottom-right blank.
                corners.forEach { (view, image) ->
                    if (image.isEmpty()) view.visibility = View.INVISIBLE else showImage(view, image)
                }
            }
        }

        private fun showImage(view: ImageView, image: String) {
            // The view is made visible before loading, since an earlier bind may have hidden it.
            view.visibility = View.VISIBLE
            ImageLoader.loadWithPlaceholderColor(view.context, image, view)
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ROOM = 1
        /**
         * Rows and headers that are not activated use this alpha; activated ones use 1.0.
         */
        private const val DEACTIVATED_ALPHA = 0.4f
    }
}
