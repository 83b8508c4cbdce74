/*
 * Renders the friend list as a RecyclerView with three row kinds: the user's own row, group
 * headers and friend rows, chosen by the item's subtype. The view type is an ActorViewType
 * ordinal, so getItemViewType, onCreateViewHolder and onBindViewHolder must map each ordinal to
 * the same holder and item cast. A header click calls PlayFriendViewModel.toggleGroup, which flips
 * the open flags and posts a new list for this adapter to show. A friend click opens
 * ProfileActivity and logs the click, and the user row opens a profile through AppUtils.
 */
package app.friend

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import app.binding.ActorHeaderItemBinding
import app.binding.ActorUserItemBinding
import app.binding.ItemActorFriendBinding
import app.event.Screen
import app.image.ImageLoader
import app.play.PlayControl
import app.theme2.DimensionUtils
import app.theme2.setBottomMargin
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.profile.ProfileActivity
import friendlist.FriendListItem

/**
 * Both checks use plain equality, so an item whose fields changed counts as a different item and
 * is removed and inserted rather than rebound in place.
 */
class FriendListAdapter(private val playFriendViewModel: PlayFriendViewModel) : ListAdapter<FriendListItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<FriendListItem>() {
    override fun areItemsTheSame(oldItem: FriendListItem, newItem: FriendListItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FriendListItem, newItem: FriendListItem): Boolean {
        return oldItem == newItem
    }
}) {
    enum class ActorViewType {
        USER, HEADER, FRIEND
    }

    // Anything that is neither User nor Header maps to FRIEND and is later cast to
    // FriendListItem.Friend, so a further subtype needs its own branch here and in both methods
    // below.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FriendListItem.User -> ActorViewType.USER.ordinal
            is FriendListItem.Header -> ActorViewType.HEADER.ordinal
            else -> ActorViewType.FRIEND.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ActorViewType.USER.ordinal -> (holder as UserViewHolder).bind(getItem(position) as FriendListItem.User)
            ActorViewType.HEADER.ordinal -> (holder as GroupViewHolder).bind(getItem(position) as FriendListItem.Header)
            else -> (holder as FriendViewHolder).bind(getItem(position) as FriendListItem.Friend)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ActorViewType.USER.ordinal -> UserViewHolder(ActorUserItemBinding.inflate(inflater, parent, false))
            ActorViewType.HEADER.ordinal -> GroupViewHolder(ActorHeaderItemBinding.inflate(inflater, parent, false), playFriendViewModel)
            else -> FriendViewHolder(ItemActorFriendBinding.inflate(inflater, parent, false))
        }
    }

    class FriendViewHolder(private val binding: ItemActorFriendBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Set only when bind has data; onClick reads it, and the listener is attached only after
         * it is set.
         */
        lateinit var playFriend: PlayFriend

        fun bind(friendInfo: FriendListItem.Friend) {
            // A Friend without data clears the row and attaches no click listener.
            val data = friendInfo.playFriend ?: run {
                binding.textName.text = ""
                binding.textStatusMessage.text = ""
                binding.imageProfile.setImageDrawable(null)
                // Clearing the listener keeps a recycled holder from opening the profile of the
                // friend it showed before.
                itemView.setOnClickListener(null)
                return
            }
            this.playFriend = data

            binding.textName.text = data.getDisplayName() // 이름
            binding.textStatusMessage.text = data.getDisplayMessage() // 메시지

            // 프로필 이미지
            binding.run {
                val context = itemView.context
                ImageLoader.loadImage(context, data.getDisplayImage(), imageProfile)
            }

            // Only grouped lists reposition the divider; plain mode leaves the divider constraint
            // as it was.
            if (friendInfo.groupMode) {
                setConstraintSet(friendInfo)
            }

            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // 프로필 화면으로 이동
            Intent(view.context, ProfileActivity::class.java).apply {
                // The extras carry this friend's display values and scenario id for the profile
                // screen.
                putExtra("scenario_id", playFriend.scenarioId)
                putExtra("name", playFriend.getDisplayName())
                putExtra("image", playFriend.getDisplayImage())
                putExtra("message", playFriend.getDisplayMessage())
                putExtra("background", playFriend.getDisplayBackground1())

                ContextCompat.startActivity(view.context, this, null)
            }

            // Logged after the activity is started, with the current PlayControl.stageId rather
            // than a value stored on the friend.
            AnalyticsLogger.logPlayClickProfile(playFriend.scenarioId, PlayControl.stageId, playFriend.actor, Screen.FRIEND_LIST.value)
        }

        /**
         * Clones the current constraints and changes only the divider's start: the last friend in
         * a group gets a divider from the parent's start edge, and the others get one indented to
         * the end of the profile image.
         */
        private fun setConstraintSet(actorInfo: FriendListItem.Friend) {

            binding.layout.let {
                val set = ConstraintSet()
                set.clone(it)
                if (actorInfo.isLast) {
                    set.connect(binding.divider.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                } else {
                    set.connect(binding.divider.id, ConstraintSet.START, binding.imageProfile.id, ConstraintSet.END, 0)
                }
                set.applyTo(binding.layout)
            }
        }
    }

    class GroupViewHolder(private val binding: ActorHeaderItemBinding, private val playFriendViewModel: PlayFriendViewModel) : RecyclerView.ViewHolder(binding.root) {

        fun bind(headerInfo: FriendListItem.Header) {

            // For example, a header titled "Family" with friendCount 3 fills the two placeholders
            // of main_actor_group_name with "Family" and "3".
            binding.textTitle.text = String.format(
                binding.textTitle.context.getString(R.string.main_actor_group_name),
                headerInfo.title,
                headerInfo.friendCount.toString()
            )

            // A plain, ungrouped list shows no arrow or divider and has no header click listener.
            if (headerInfo.isGroup) {
                binding.imageArrow.visibility = View.VISIBLE

                // Open groups show an up arrow, a 4dp bottom margin and no divider; closed groups
                // show a down arrow, a 16dp margin and the divider.
                if (headerInfo.isOpened) {
                    binding.imageArrow.setImageDrawable(
                        AppUtils.getDrawableNonNull(
                            binding.root.context, R.drawable.ic_arrow_up_grey_4d
                        )
                    )
                    binding.textTitle.setBottomMargin(DimensionUtils.dpToPx(binding.root.context, 4))
                    binding.divider.visibility = View.GONE
                } else {
                    binding.imageArrow.setImageDrawable(
                        AppUtils.getDrawableNonNull(
                            binding.root.context, R.drawable.ic_arrow_down_grey_4d
                        )
                    )
                    binding.textTitle.setBottomMargin(DimensionUtils.dpToPx(binding.root.context, 16))
                    binding.divider.visibility = View.VISIBLE
                }

                // The lambda captures this bind's headerInfo, so each re-bind replaces it with the
                // current title.
                binding.rootLayout.setOnClickListener { onHeaderClick(this, headerInfo, it) }
            } else {
                // Clearing the listener stops a recycled holder from toggling a group it no longer
                // shows.
                binding.rootLayout.setOnClickListener(null)
                binding.divider.visibility = View.GONE
                binding.imageArrow.visibility = View.GONE
            }
        }

        companion object {
            /**
             * The toggle is keyed only by the header title, so every header and friend with that
             * title flips together.
             */
            private fun onHeaderClick(holder: GroupViewHolder, info: FriendListItem.Header, view: View) {
                val viewModel = holder.playFriendViewModel
                viewModel.toggleGroup(info.title)
            }
        }
    }

    class UserViewHolder(private val binding: ActorUserItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(actorUser: FriendListItem.User) {
            // A null roleInfo clears the row.
            val info = actorUser.roleInfo ?: run {
                binding.textName.text = ""
                binding.textStatusMessage.text = ""
                binding.imageProfile.setImageDrawable(null)
                binding.layoutContainer.setOnClickListener(null)
                return
            }

            // 이름
            if (info.type == RoleInfo.maxOrder) {
                binding.textName.text = info.name
                binding.imageProfile.run {
                    ImageLoader.loadImage(itemView.context, info.image, this)
                }
            } else {
                binding.textName.text = Account.userName

                binding.imageProfile.run {
                    ImageLoader.loadProfileImage(itemView.context, this)
                }
            }

            // 메시지
            binding.textStatusMessage.text = info.message

            // PlayControl.scenarioId is read at click time.
            binding.layoutContainer.setOnClickListener { onUserClick(this, info, it) }
        }

        companion object {
            /**
             * Passes the RoleInfo captured when the row was bound.
             */
            private fun onUserClick(holder: UserViewHolder, info: RoleInfo, view: View) {
                AppUtils.openProfile(holder.itemView.context, info, PlayControl.scenarioId, Screen.FRIEND_LIST.value)
            }
        }
    }
}
