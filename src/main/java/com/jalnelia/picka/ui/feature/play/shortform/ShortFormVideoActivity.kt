/*
 * Plays one video, whose URL comes from the launching intent, full screen with the screen kept on
 * and a tap-to-mute control. Player state changes are not acted on directly. The player listener
 * turns them into a status on the view model, and the status observer starts or rewinds playback.
 * Taps toggle the view model's expanded flag, which is observed as the mute state and shown with a
 * fading speaker icon. The lifecycle callbacks play, pause and release the single player instance,
 * and logging a cancel event is the last step on destroy.
 */
package com.jalnelia.picka.ui.feature.play.shortform

import analytics.AnalyticsLogger
import animation.AnimationListenerAdapter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import app.binding.ShortFormVideoBinding
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.theme2.setTopMargin
import app.mediacache.MediaCache
import app.play.PlayControl
import app.util.AppUtils
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

@AndroidEntryPoint
class ShortFormVideoActivity : Hilt_ShortFormVideoActivity() {

    override val isThemeChangeSuppressed: Boolean = true

    /**
     * Inflated without a parent; onCreate installs its root as the content view.
     */
    private val binding: ShortFormVideoBinding by lazy { ShortFormVideoBinding.inflate(layoutInflater, null, false) }
    private var player: ExoPlayer? = null
    private val viewModel by viewModels<MediaPlayerViewModel>()
    private var muteFadeOutAnim: Animation? = null

    /**
     * Read once from the "url" extra and reused by the cancel log in onDestroy; a missing extra
     * gives an empty string.
     */
    private val playUrl: String by lazy { readUrlExtra() }
    /**
     * Volume to restore on unmute; it starts at full volume in case the first tap happens before
     * any volume change.
     */
    private var savedVolume: Float = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The player is built before the observers are attached, so the START and STOP handlers
        // work on an existing player.
        preparePlayer(playUrl)
        observeViewModel()
        setupClickListeners()
        setupSystemUi()
    }

    /**
     * Runs from onCreate and again on every focus change, so the immersive flags and the back
     * button's status-bar offset are re-applied each time.
     */
    private fun setupSystemUi() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        binding.btnBack.setTopMargin(AppUtils.getStatusBarHeight(this))
    }

    private fun preparePlayer(playUrl: String) {
        val dataSourceFactory = MediaCache.createMediaSourceFactory(applicationContext)
        val media = MediaItem.fromUri(Uri.parse(playUrl))
        val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(media)

        player = ExoPlayer.Builder(this).build().apply {
            // The second argument resets the position, so playback begins from the start of the
            // item.
            setMediaSource(mediaSource, true)
            repeatMode = Player.REPEAT_MODE_OFF
            videoScalingMode = 2
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        // The listener only reports to the view model; playing and rewinding
                        // happen in the status observer.
                        3 -> {
                            viewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.START)
                        }

                        4 -> {
                            viewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.STOP)
                        }

                        else -> {
                            /* NO-OP */
                        }
                    }
                }
            })
            prepare()
        }

        binding.playerView.apply {
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            setPlayer(this@ShortFormVideoActivity.player)
        }
    }

    private fun observeViewModel() {
        viewModel.playerStatus.observe(this) { playerState ->
            when (playerState) {
                MediaPlayerViewModel.PlayerStatus.START -> {
                    player?.play()
                    // The player is passed to the view model, which polls it from there.
                    viewModel.startControllerPolling(player)
                }

                MediaPlayerViewModel.PlayerStatus.STOP -> {
                    // Seeking to zero and setting play-when-ready restarts the clip after it ends,
                    // even though repeat mode is off.
                    player?.seekTo(0L)
                    player?.setPlayWhenReady(true)
                }

                else -> {
                    /* NO-OP */
                }
            }
        }

        // The expanded flag doubles as the mute state: true means muted.
        viewModel.expanded.observe(this) { isMuted ->
            setMute(isMuted)
        }
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.rootLayout.setOnClickListener {
            // Remember the current volume so it can be restored when unmuting
            if (viewModel.expanded.value != true) {
                // The volume is captured only while unmuted, so a tap that unmutes never
                // overwrites it with 0. For example, at 0.6 a tap saves 0.6 and mutes, and the
                // next tap restores 0.6.
                savedVolume = player?.volume ?: 1f
            }
            viewModel.toggleExpanded()
        }
    }

    private fun setMute(isMuted: Boolean) {
        if (isMuted) {
            player?.volume = 0f
            playMuteFadeOut(binding.imageSpeakerOff)
        } else {
            player?.volume = savedVolume
            playMuteFadeOut(binding.imageSpeakerOn)
        }
    }

    private fun playMuteFadeOut(view: View) {
        // Any fade still running from an earlier tap is cancelled before the new icon's fade
        // starts.
        muteFadeOutAnim?.cancel()
        showViews(view)
        val fadeOut = AnimationUtils.loadAnimation(this, R.anim.video_short_form_mute_fade_out)
        fadeOut.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation?) {
                // The icon is hidden once its fade finishes, so it only flashes briefly.
                hideViews(view)
            }
        })
        // This animation is kept so the next toggle can cancel it.
        muteFadeOutAnim = fadeOut
        view.startAnimation(fadeOut)
    }

    private fun readUrlExtra(): String = intent.getStringExtra("url") ?: ""

    override fun onStart() {
        // Playback resumes whenever the activity becomes visible again; onStop pauses it.
        player?.play()
        super.onStart()
    }

    override fun onStop() {
        player?.pause()
        super.onStop()
    }

    override fun onDestroy() {
        player?.release()
        // Nulling the reference turns any later player?.… calls into no-ops.
        player = null
        AnalyticsLogger.logPlayShortformCancel(
            scenarioId = PlayControl.scenarioId,
            stageId = PlayControl.stageId,
            url = playUrl
        )
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        setupSystemUi()
    }

    /**
     * No insets are applied here; the back button is offset by hand in setupSystemUi.
     */
    override fun applyEdgeToEdgeInsets() {
        // Intentionally empty
    }
}
