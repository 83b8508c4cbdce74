/*
 * Binds an audio message row that uses the message body as the audio source URL, with start, pause
 * and stop buttons and a read-only seek bar. Playback is driven through the shared
 * MediaPlayerViewModel: the buttons only write a new player status, URL or track index. The row
 * compares the model's trackIndex with the position passed to bind to decide whether it is the
 * current track. A non-current row briefly prepares its own MediaPlayer just to read the duration,
 * while the current row mirrors the model's status and position.
 */
package app.chat.holder3

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import app.binding.ReceivedSoundItemBinding
import app.chat.holder.BaseMessageViewHolder
import app.image.ImageLoader
import app.play.FriendRoster
import app.theme.ThemeManager
import app.theme2.applyActorName
import app.util.AppUtils
import androidx.core.content.res.ResourcesCompat
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel
import com.jalnelia.picka.ui.feature.profile.ProfileActivity

class PlaySoundViewHolder(
    private val binding: ReceivedSoundItemBinding,
    private val mediaPlayerViewModel: MediaPlayerViewModel,
    private val audioAttributes: AudioAttributes
) : BaseMessageViewHolder(binding.root) {

    override fun applyTheme(theme: Theme?) {
        binding.textActorName.applyActorName(binding.root.context, theme)
    }

    /**
     * This field is set on every bind and read later by openProfile, so it holds the friend from
     * the latest bind.
     */
    private var friend: PlayFriend? = null

    fun bind(
        msg: Message,
        friendRoster: FriendRoster?,
        position: Int
    ) {
        ThemeManager.registerThemeable(this)
        // If trackIndex has no value yet, the comparison is false and the row binds as a
        // non-current item.
        val isCurrentItem = mediaPlayerViewModel.trackIndex.value == position

        // 친구 및 프로필 설정
        friend = friendRoster?.findFriend(msg.who)
        binding.textActorName.text = friend?.getDisplayName()
        ImageLoader.loadImage(
            binding.imageActorProfile.context,
            friend?.getDisplayImage(),
            binding.imageActorProfile
        )

        // 이벤트 핸들러 설정
        binding.imageActorProfile.setOnClickListener {
            openProfile(this, msg, it)
        }

        // This replaces the avatar listener set just above, because a view keeps only one click
        // listener; taps therefore go to openFriendProfile with the friend captured here.
        bindProfileClick(binding, msg, friend)

        // Returning true consumes every touch, so the user cannot drag the seek bar and it only
        // reflects progress.
        binding.seekPlayer.setOnTouchListener { v, event ->
            consumeTouch(v, event)
        }

        // bindPlayer sets the initial button and progress state, and the three click binders
        // capture isCurrentItem as it was at this bind.
        bindPlayer(binding, msg, isCurrentItem)
        bindPlayToggle(binding, msg, position, isCurrentItem)
        bindPauseClick(binding)
        bindStop(binding, isCurrentItem)
    }

    private fun openProfile(
        viewHolder: PlaySoundViewHolder,
        message: Message,
        view: View
    ) {
        friend?.let {
            val intent = Intent(viewHolder.itemView.context, ProfileActivity::class.java).apply {
                putExtra("scenario_id", message.scenarioId)
                putExtra("name", it.getDisplayName())
                putExtra("image", it.getDisplayImage())
                putExtra("message", it.getDisplayMessage())
                putExtra("background", it.getDisplayBackground1())
            }
            viewHolder.itemView.context.startActivity(intent)
        }
    }

    private fun bindPlayer(
        binding: ReceivedSoundItemBinding,
        message: Message,
        isCurrentItem: Boolean
    ) {
        if (!isCurrentItem) {
            // The temporary player exists only to learn the duration: once prepared it writes the
            // seek bar max and the total time, then is released; on error it is released and the
            // error is marked as handled.
            val mediaPlayer = MediaPlayer().apply {
                setAudioAttributes(audioAttributes)
                setDataSource(message.body)
                setOnPreparedListener { mp ->
                    setupDuration(binding, mp)
                    mp.release()
                }
                setOnErrorListener { mp, _, _ ->
                    mp.release()
                    true
                }
                prepareAsync()
            }
            // This runs right away, before preparation finishes, so the row shows zero progress
            // and the start button while the duration arrives later.
            resetPlayer()
        } else {
            // PAUSE shows the start button, RUNNING shows the pause button with a darker stop
            // tint, and any other status, including null, resets the row.
            when (mediaPlayerViewModel.playerStatus.value) {
                MediaPlayerViewModel.PlayerStatus.PAUSE -> showPlayingState()
                MediaPlayerViewModel.PlayerStatus.RUNNING -> showIdle()
                else -> resetPlayer()
            }

            // The position falls back to 0 ms when the model has no value yet.
            val position = mediaPlayerViewModel.position.value ?: 0
            updateProgress(position)
        }
    }

    private fun bindPlayToggle(
        binding: ReceivedSoundItemBinding,
        message: Message,
        index: Int,
        isCurrentItem: Boolean
    ) {
        val viewHolder = this
        binding.btnPlayerStart.setOnClickListener {
            togglePlayback(isCurrentItem, viewHolder, message, index, it)
        }
    }

    private fun bindPauseClick(binding: ReceivedSoundItemBinding) {
        val viewHolder = this
        binding.btnPlayerPause.setOnClickListener {
            pausePlayback(viewHolder, it)
        }
    }

    private fun bindStop(
        binding: ReceivedSoundItemBinding,
        isCurrentItem: Boolean
    ) {
        val viewHolder = this
        binding.btnPlayerStop.setOnClickListener {
            stopPlayback(viewHolder, isCurrentItem, it)
        }
    }

    private fun bindProfileClick(
        binding: ReceivedSoundItemBinding,
        message: Message,
        data: PlayFriend?
    ) {
        val viewHolder = this
        binding.imageActorProfile.setOnClickListener {
            openFriendProfile(data, viewHolder, message, it)
        }
    }

    // 헬퍼 함수들
    private fun consumeTouch(view: View, event: MotionEvent): Boolean = true

    /**
     * The duration is in milliseconds, the same unit that formatMillisAsTime and the seek bar
     * progress use.
     */
    private fun setupDuration(binding: ReceivedSoundItemBinding, mediaPlayer: MediaPlayer) {
        binding.seekPlayer.max = mediaPlayer.duration
        binding.textPlayerTotalTime.text = AppUtils.formatMillisAsTime(mediaPlayer.duration)
    }

    /**
     * Restores the idle look: progress 0, the default time text, start visible, pause hidden but
     * still taking space, and stop tinted with fill_primary.
     */
    private fun resetPlayer() {
        binding.seekPlayer.progress = 0
        binding.textPlayerNowTime.text =
            binding.root.context.getString(R.string.play_sound_default_time_indicator)
        binding.btnPlayerStart.visibility = android.view.View.VISIBLE
        binding.btnPlayerPause.visibility = android.view.View.INVISIBLE
        binding.btnPlayerStop.colorFilter = PorterDuffColorFilter(
            ResourcesCompat.getColor(
                binding.root.context.resources,
                R.color.fill_primary,
                binding.root.context.theme
            ),
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun updateProgress(position: Int) {
        binding.seekPlayer.progress = position
        binding.textPlayerNowTime.text = AppUtils.formatMillisAsTime(position)
    }


    private fun showPlayingState() {
        binding.btnPlayerStart.visibility = android.view.View.VISIBLE
        binding.btnPlayerPause.visibility = android.view.View.INVISIBLE
    }

    private fun showIdle() {
        binding.btnPlayerStart.visibility = android.view.View.INVISIBLE
        binding.btnPlayerPause.visibility = android.view.View.VISIBLE
        binding.btnPlayerStop.colorFilter = PorterDuffColorFilter(
            ResourcesCompat.getColor(
                binding.root.context.resources,
                R.color.text_primary_alt_black,
                binding.root.context.theme
            ),
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun stopPlayback(
        viewHolder: PlaySoundViewHolder,
        isCurrentItem: Boolean,
        view: View
    ) {
        // Stop is sent only for the current track, and only when the player has a status other
        // than NONE.
        if (viewHolder.mediaPlayerViewModel.playerStatus.value != MediaPlayerViewModel.PlayerStatus.NONE && isCurrentItem) {
            viewHolder.mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.STOP)
        }
    }

    private fun pausePlayback(viewHolder: PlaySoundViewHolder, view: View) {
        viewHolder.mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.PAUSE)
    }

    /**
     * For the current track the status cycles: STOP becomes START, PAUSE becomes RESTART, RUNNING
     * becomes PAUSE, and anything else, such as NONE, becomes STOP. For another row it loads this
     * row's URL, requests START and moves trackIndex to position; e.g. tapping row 4 while row 1
     * plays makes row 4 current.
     */
    private fun togglePlayback(
        isCurrentTrack: Boolean,
        index: PlaySoundViewHolder,
        model: Message,
        position: Int,
        view: View
    ) {
        if (isCurrentTrack) {
            val nextStatus = when (index.mediaPlayerViewModel.playerStatus.value) {
                MediaPlayerViewModel.PlayerStatus.STOP -> MediaPlayerViewModel.PlayerStatus.START
                MediaPlayerViewModel.PlayerStatus.PAUSE -> MediaPlayerViewModel.PlayerStatus.RESTART
                MediaPlayerViewModel.PlayerStatus.RUNNING -> MediaPlayerViewModel.PlayerStatus.PAUSE
                else -> MediaPlayerViewModel.PlayerStatus.STOP
            }
            index.mediaPlayerViewModel.setPlayerStatus(nextStatus)
        } else {
            index.mediaPlayerViewModel.setUrlData(model.body)
            index.mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.START)
            index.mediaPlayerViewModel.setTrackIndex(position)
        }
    }

    private fun openFriendProfile(
        data: PlayFriend?,
        viewHolder: PlaySoundViewHolder,
        message: Message,
        view: View
    ) {
        // No profile opens when the sender was not found in the roster.
        data?.let {
            val intent = Intent(viewHolder.itemView.context, ProfileActivity::class.java).apply {
                putExtra("scenario_id", message.scenarioId)
                putExtra("name", it.getDisplayName())
                putExtra("image", it.getDisplayImage())
                putExtra("message", it.getDisplayMessage())
                putExtra("background", it.getDisplayBackground1())
            }
            viewHolder.itemView.context.startActivity(intent)
        }
    }
}
