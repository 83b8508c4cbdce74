/*
 * Shows PlayRoom rows in a RecyclerView and forwards a tapped room to
 * PlayRoomListViewModel.selectRoom. The ListAdapter diffs each submitted list. Rows with the same
 * id count as the same item and are rebound only when the rooms differ by equals. Each holder
 * fills title, last-message preview and unread badge from its room.
 */
package ui.playending

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RoomItemBinding
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom
import id.AppUtils
import app.currency.ImageLoader

class PlayRoomAdapter(private val playEndingRoomViewModel: PlayRoomListViewModel) :
	ListAdapter<PlayRoom, PlayRoomAdapter.PlayRoomViewHolder>(object : DiffUtil.ItemCallback<PlayRoom>() {
		override fun areItemsTheSame(oldItem: PlayRoom, newItem: PlayRoom): Boolean {
			return oldItem.id == newItem.id
		}

		override fun areContentsTheSame(oldItem: PlayRoom, newItem: PlayRoom): Boolean {
			return oldItem == newItem
		}
	}) {

	override fun onBindViewHolder(holder: PlayRoomViewHolder, position: Int) {
		holder.bind(getItem(position))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayRoomViewHolder {
		RoomItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
			return PlayRoomViewHolder(it, playEndingRoomViewModel)
		}
	}

	class PlayRoomViewHolder(
		private val binding: RoomItemBinding,
		private val playEndingRoomViewModel: PlayRoomListViewModel
	) : RecyclerView.ViewHolder(binding.root) {
		fun bind(playRoom: PlayRoom) {
			with(binding) {
				room = playRoom
				// An empty title falls back to the main_chat_room_empty string.
				if (playRoom.title.isNotEmpty()) {
					textRoomTitle.text = playRoom.title
				} else {
					textRoomTitle.text = AppUtils.getStringById(R.string.main_chat_room_empty)
				}
				// A recentChat starting with "http" is never shown itself: ImageLoader decides
				// whether the emoji label or the image label replaces it.
				if (playRoom.recentChat.startsWith("http")) {
					if (ImageLoader.instance.isEmojiUrl(playRoom.recentChat)) {
						textRecentMessage.text = AppUtils.getStringById(R.string.message_body_type_emoji)
					} else {
						textRecentMessage.text = AppUtils.getStringById(R.string.message_body_type_image)
					}
				} else {
					// Replaces the two-character text backslash-n, not a real line break, with a
					// space, e.g. "hi\nthere" becomes "hi there".
					textRecentMessage.text = playRoom.recentChat.replace("\\n", " ")
				}

				if (playRoom.badge > 0) {
					textUnreadCount.text = playRoom.badge.toString()
					textUnreadCount.visibility = View.VISIBLE
				} else {
					// INVISIBLE keeps the badge's space in the layout, unlike GONE.
					textUnreadCount.visibility = View.INVISIBLE
				}
			}
			// Set again on every bind so a recycled holder selects the room it now shows.
			getBinding().root.setOnClickListener {
				playEndingRoomViewModel.selectRoom(playRoom)
			}
		}

		fun getBinding(): RoomItemBinding {
			return this.binding
		}
	}
}
