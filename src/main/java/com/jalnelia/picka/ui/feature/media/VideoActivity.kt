/*
 * Plays one video, taken from the "url" intent extra, in a full-screen ExoPlayer view fed by a
 * cached progressive media source. Whether it actually plays depends on audio focus: the request
 * result and the focus listener keep hasAudioFocus current and switch playWhenReady with it.
 * Lifecycle callbacks drive the player: a noisy-audio receiver is registered between onResume and
 * onPause, onStop pauses, onRestart resumes only while focus is held, and onDestroy releases the
 * player and gives up focus. startPlayback must run before setupPlayerView, because the view takes
 * whatever player reference exists at that moment.
 */
package com.jalnelia.picka.ui.feature.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import app.binding.VideoBinding
import app.mediacache.MediaCache
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

@AndroidEntryPoint
class VideoActivity : Hilt_VideoActivity() {
    private var player: ExoPlayer? = null
    override val isThemeChangeSuppressed: Boolean
        get() = true

    private val binding by lazy { VideoBinding.inflate(layoutInflater, null, false) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        val url = intent.getStringExtra("url")
        // With no url, no player is created and the view is given a null player.
        url?.let { startPlayback(it) }
        // Must follow startPlayback so the view copies the newly built player rather than null.
        setupPlayerView()
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    override fun onPause() {
        unregisterReceiver(noisyReceiver)
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back after onStop resumes playback only if focus is still held; a focus loss
        // since then leaves the video paused.
        if (hasAudioFocus) player?.play()
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(noisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
    }

    override fun onStop() {
        player?.pause()
        super.onStop()
    }

    private val noisyReceiver = AudioNoisyReceiver()

    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null

    private var hasAudioFocus = false

    /**
     * Stops playback when the system reports that audio output is about to become noisy, for
     * example when headphones are disconnected.
     */
    inner class AudioNoisyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                player?.setPlayWhenReady(false)
            }
        }
    }

    private fun requestAudioFocus() {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val result = audioManager.requestAudioFocus(
            AudioManager.OnAudioFocusChangeListener { focusChange ->
                when (focusChange) {
                    // Only gain, loss and transient loss change state; any other focus change is
                    // ignored and playback continues as it is.
                    AudioManager.AUDIOFOCUS_GAIN -> { hasAudioFocus = true; player?.setPlayWhenReady(true) }
                    AudioManager.AUDIOFOCUS_LOSS -> { hasAudioFocus = false; player?.setPlayWhenReady(false) }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> { hasAudioFocus = false; player?.setPlayWhenReady(false) }
                }
            }.also { focusListener = it },
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN,
        )

        // The initial result sets playWhenReady immediately; if focus is denied, the player stays
        // prepared but paused until a later gain.
        hasAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        player?.setPlayWhenReady(hasAudioFocus)
    }

    fun setupPlayerView() = binding.playerView.run {
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        player = this@VideoActivity.player
    }

    private fun startPlayback(url: String) {
        val mediaSourceFactory = MediaCache.createMediaSourceFactory(applicationContext)
        val media = ProgressiveMediaSource.Factory(mediaSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)))

        player = ExoPlayer.Builder(this).build()

        player?.run {
            // Passing true resets the playback position to the start of the new source.
            setMediaSource(media, true)
            repeatMode = Player.REPEAT_MODE_OFF
            videoScalingMode = 1
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        // Stops the player when this state is reported.
                        4 -> {
                            player?.stop()
                        }

                        3 -> {
                            // Hides the loading indicator and starts playback only when focus is
                            // held.
                            binding.progressLoading.hide()
                            if (hasAudioFocus) player?.play()
                        }
                    }
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    // Switches to landscape only when the width exceeds the height and the screen is portrait.
                    // Nothing here switches back.
                    if (videoSize.width > videoSize.height) {
                        resources?.run {
                            if (configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            }
                        }
                    }
                }
            })
            // Focus is requested after prepare, so its result decides whether the prepared player
            // starts.
            prepare()
            requestAudioFocus()
        }

    }

    /**
     * Stops and releases the player, abandons focus using the stored listener, then clears both
     * references. When no url was given, both are already null and nothing beyond clearing them
     * happens.
     */
    private fun releasePlayer() {
        player?.stop()
        player?.release()
        focusListener?.let { (getSystemService(AUDIO_SERVICE) as AudioManager).abandonAudioFocus(it) }
        focusListener = null
        player = null
    }

}
