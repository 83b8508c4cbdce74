/*
 * Shows an audio chat message with play, pause and stop buttons and a seek bar that only displays
 * progress, all driven by a shared MediaPlayerViewModel. On bind, the row's track index is
 * compared with the view model's track index. The active row copies the view model's status and
 * position into its icons and seek bar. Any other row starts a short-lived MediaPlayer only to
 * read the clip length. The click handlers play no audio themselves; they only write the status,
 * URL and track index back to the view model.
 */
package app.chat.holder4

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ItemMsgSoundBinding
import app.chat.holder.BaseMessageViewHolder
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel

class AudioMessageViewHolder(
    private val binding: ItemMsgSoundBinding,
    private val mediaPlayerViewModel: MediaPlayerViewModel,
    private val audioAttributes: AudioAttributes
) : BaseMessageViewHolder(binding.root) {

    /**
     * Puts the row into its idle look: empty bar, default time text, play icon showing and the
     * stop button tinted fill_primary. Inactive rows use it, and so does the active row when its
     * status is neither PAUSE nor RUNNING.
     */
    private fun resetAudioUi() {
        binding.seekPlayer.progress = 0
        binding.textPlayerNowTime.text = binding.root.context.getString(R.string.play_sound_default_time_indicator)
        binding.btnPlayerStart.visibility = View.VISIBLE
        binding.btnPlayerPause.visibility = View.INVISIBLE
        binding.btnPlayerStop.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.fill_primary
                ), PorterDuff.Mode.SRC_IN
            )
        )
    }

    // The seek bar only displays progress; user touches are swallowed.
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * Progress is in milliseconds, the same unit as the bar's max taken from MediaPlayer.duration.
     * For example, 30000 on a 60000 max fills half the bar and the label shows that time as
     * formatted by formatMillisAsTime.
     */
    private fun updateProgress(progress: Int) {
        binding.seekPlayer.progress = progress
        binding.textPlayerNowTime.text = AppUtils.formatMillisAsTime(progress)
    }

    private fun bindPlayback(binding: ItemMsgSoundBinding, message: Message, isActiveTrack: Boolean) {
        if (isActiveTrack) {
            when (mediaPlayerViewModel.playerStatus.value) {
                MediaPlayerViewModel.PlayerStatus.PAUSE -> showPlayIcon()
                MediaPlayerViewModel.PlayerStatus.RUNNING -> showPauseIcon()
                else -> resetAudioUi()
            }
            // A position with no value yet is shown as 0.
            val position = mediaPlayerViewModel.position.value
            updateProgress(position ?: 0)
            // The early return means the active row never builds the extra duration-probing
            // player.
            return
        }
        // Prepared only to read the clip's duration for the seek bar.
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioAttributes(audioAttributes)
        mediaPlayer.setDataSource(message.body)
        // The player is released as soon as its duration has been copied into the bar, so each
        // bind of an inactive row holds a player only until preparation ends.
        mediaPlayer.setOnPreparedListener { player ->
            prepareSeekBar(binding, player)
            player.release()
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        mediaPlayer.setOnErrorListener { player, _, _ ->
            player.release()
            true
        }
        mediaPlayer.prepareAsync()
        // This runs at once, before preparation finishes, so the total time label and the bar's
        // max are filled in later by the prepared callback.
        resetAudioUi()
    }

    private fun prepareSeekBar(binding: ItemMsgSoundBinding, player: MediaPlayer) {
        binding.seekPlayer.max = player.duration
        binding.textPlayerTotalTime.text = AppUtils.formatMillisAsTime(player.duration)
    }

    private fun bindPauseClick(binding: ItemMsgSoundBinding) {
        binding.btnPlayerPause.setOnClickListener {
            onPauseClicked(this, it)
        }
    }

    /**
     * Sets PAUSE without checking which track is active. Within this class, the pause button is
     * made visible only by showPauseIcon, which runs for the active row while it is RUNNING.
     */
    private fun onPauseClicked(holder: AudioMessageViewHolder, view: View) {
        holder.mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.PAUSE)
    }

    private fun showPlayIcon() {
        binding.btnPlayerStart.visibility = View.VISIBLE
        binding.btnPlayerPause.visibility = View.INVISIBLE
    }

    private fun showPauseIcon() {
        binding.btnPlayerStart.visibility = View.INVISIBLE
        binding.btnPlayerPause.visibility = View.VISIBLE
        // The stop button gets a different tint while playing than the fill_primary tint from
        // resetAudioUi. showPlayIcon leaves whichever tint is already set.
        binding.btnPlayerStop.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.text_primary_alt_black
                ), PorterDuff.Mode.SRC_IN
            )
        )
    }

    private fun bindPlayToggle(binding: ItemMsgSoundBinding, message: Message, trackIndex: Int, isActiveTrack: Boolean) {
        binding.btnPlayerStart.setOnClickListener {
            onPlayToggled(isActiveTrack, this, message, trackIndex, it)
        }
    }

    private fun onPlayToggled(isActiveTrack: Boolean, holder: AudioMessageViewHolder, message: Message, trackIndex: Int, view: View) {
        // The active row steps through states: PAUSE becomes RESTART, RUNNING becomes PAUSE, STOP
        // becomes START, and any other value, NONE or null included, becomes STOP.
        if (isActiveTrack) {
            holder.mediaPlayerViewModel.setPlayerStatus(
                when (holder.mediaPlayerViewModel.playerStatus.value) {
                    MediaPlayerViewModel.PlayerStatus.PAUSE -> MediaPlayerViewModel.PlayerStatus.RESTART
                    MediaPlayerViewModel.PlayerStatus.RUNNING -> MediaPlayerViewModel.PlayerStatus.PAUSE
                    MediaPlayerViewModel.PlayerStatus.STOP -> MediaPlayerViewModel.PlayerStatus.START
                    else -> MediaPlayerViewModel.PlayerStatus.STOP
                }
            )
            return
        }
        // An inactive row gives its clip URL to the view model, asks for START and then takes the
        // track index, so once rebound it matches as the active row.
        holder.mediaPlayerViewModel.setUrlData(message.body)
        holder.mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.START)
        holder.mediaPlayerViewModel.setTrackIndex(trackIndex)
    }

    private fun bindStopClick(binding: ItemMsgSoundBinding, isActiveTrack: Boolean) {
        binding.btnPlayerStop.setOnClickListener {
            onStopClicked(this, isActiveTrack, it)
        }
    }

    private fun onStopClicked(holder: AudioMessageViewHolder, isActiveTrack: Boolean, view: View) {
        // Stop is ignored when nothing has been played yet (NONE) or when this row is not the
        // active track.
        if (holder.mediaPlayerViewModel.playerStatus.value == MediaPlayerViewModel.PlayerStatus.NONE || !isActiveTrack) {
            return
        }
        holder.mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.STOP)
    }

    override fun applyTheme(theme: Theme?) {
    }

    fun bind(msg: Message, trackIndex: Int) {
        var isActiveTrack = false
        // The flag is fixed at bind time and captured by every click listener, so a row must be rebound
        // to pick up a change of active track.
        if (mediaPlayerViewModel.trackIndex.value == trackIndex) {
            isActiveTrack = true
        }
        // The lambda returns true, so the bar consumes every touch and dragging cannot change it.
        binding.seekPlayer.setOnTouchListener { view, event ->
            consumeTouch(view, event)
        }
        bindPlayback(binding, msg, isActiveTrack)
        bindPlayToggle(binding, msg, trackIndex, isActiveTrack)
        bindPauseClick(binding)
        bindStopClick(binding, isActiveTrack)
    }
}
