/*
 * Plays one video, taken from the "url" intent extra, full screen, and lets the user switch its
 * sound on and off by tapping. The player's state listener turns READY and ENDED into
 * PlayViewModel.PlayerStatus values. The activity observes those statuses and expandedState, so
 * taps and playback events pass through the view model before they act on the player. savedVolume
 * is shared state: the click handler records the volume before muting, and onMuteChanged restores
 * it. The player is built in onCreate and released and nulled in onDestroy, after which the `?.`
 * player calls do nothing.
 */
package com.jalnelia.picka_english.ui.feature.play.shortform

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import app.ui.base.AppBaseActivity
import cache.CacheDataSourceProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.feature.play.PlayViewModel
import app.binding2.ShortFormVideoBinding
import extensions.setTopMargin
import id.AppUtils
import animation.AnimationListenerAdapter
import n5.f0_2
import app.play.PlayControl

class ShortFormVideoActivity : AppBaseActivity() {
    private val binding by lazy { ShortFormVideoBinding.inflate(layoutInflater, null, false) }
    private val viewModel: PlayViewModel by viewModels()
    /**
     * Read once from the launching intent; onDestroy also sends it with the analytics cancel
     * event.
     */
    private val videoUrl by lazy { intent.getStringExtra("url") ?: "" }
    /**
     * Kept so that a new tap can cancel a fade that is still running before starting another.
     */
    private var muteFadeOutAnim: Animation? = null
    private var player: ExoPlayer? = null
    /**
     * Volume to restore when sound is turned back on; it stays at the full 1.0 until a tap records
     * the current level.
     */
    private var savedVolume: Float = 1.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The player is created before the observers are registered, so the status and mute
        // handlers have a player to work on.
        initializePlayer(videoUrl)
        observeViewModel()
        bindClickListeners()
        setupFullscreen()
    }

    override fun onDestroy() {
        player?.release()
        player = null
        // Sent on every destroy, whether or not the video reached its end.
        AnalyticsLogger.logPlayShortformCancel(PlayControl.scenarioId, PlayControl.stageId, videoUrl)
        super.onDestroy()
    }

    override fun onStart() {
        player?.g()
        super.onStart()
    }

    override fun onStop() {
        player?.c()
        super.onStop()
    }

    /**
     * Runs again on every focus change, both gaining and losing focus, so the fullscreen flags and
     * the back button margin are reapplied each time.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        setupFullscreen()
    }

    private fun bindClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClicked)
        binding.playerLayout.setOnClickListener(this::onVolumeClicked)
    }

    /**
     * With NO_LIMITS the layout extends under the system bars, so the back button is pushed down
     * by the status bar height.
     */
    private fun setupFullscreen() {
        window.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Hides the navigation bar; the sticky immersive flag lets a swipe show the bars for a
        // moment before they hide again.
        window.decorView.systemUiVisibility = (
            android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        binding.btnBack.setTopMargin(AppUtils.getStatusBarHeight(this))
    }

    private fun initializePlayer(playUrl: String) {
        val dataSourceFactory = CacheDataSourceProvider.createFactory(applicationContext)

        val mediaSource = f0_2.b_2(dataSourceFactory)
            .b(MediaItem.fromUri(Uri.parse(playUrl)))

        player = ExoPlayer.Builder(this).f().apply {
            setMediaSource(mediaSource, true)
            // With repeat off, playback can reach STATE_ENDED, which drives the STOP branch below.
            H(Player.REPEAT_MODE_OFF)
            a(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            addListener(object : Player.Listener {
                override fun x(playbackState: Int) {
                    // Only READY and ENDED are mapped; any other state, such as buffering, returns
                    // early and leaves the view model unchanged.
                    val playerStatus =
                        when (playbackState) {
                            Player.STATE_READY -> PlayViewModel.PlayerStatus.START
                            Player.STATE_ENDED -> PlayViewModel.PlayerStatus.STOP
                            else -> return
                        }
                    viewModel.setPlayerStatus(playerStatus)
                }
            })
            f()
        }

        binding.playerView.apply {
            // Fills the view and crops the video rather than letterboxing it.
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            setPlayer(player)
        }
    }

    private fun observeViewModel() {
        viewModel.playerStatus.observe(this, this::onPlaybackStateChanged)
        viewModel.expandedState.observe(this, this::onMuteChanged)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onVolumeClicked(view: View) {
        // 음소거 상태가 아닐 때만 현재 음량을 저장해 음소거 해제 시 복원한다
        if (viewModel.expandedState.value != true) {
            savedVolume = player?.volume ?: 1.0f
        }
        // The toggle reaches onMuteChanged through the expandedState observer, not directly.
        viewModel.toggleExpanded()
    }

    private fun onPlaybackStateChanged(status: PlayViewModel.PlayerStatus?) {
        when (status) {
            PlayViewModel.PlayerStatus.START -> {
                player?.g()
                viewModel.startExoPlayback(player)
            }
            PlayViewModel.PlayerStatus.STOP -> {
                // On STOP the position is rewound to the start.
                player?.seekTo(0L)
                player?.x(true)
            }
            else -> {}
        }
    }

    /**
     * For example, if the volume was 0.6 when the user muted, muting sets it to 0, and unmuting
     * restores 0.6 from savedVolume.
     */
    private fun onMuteChanged(isMuted: Boolean) {
        val targetView =
            if (isMuted) {
                player?.setVolume(0f)
                binding.imageSpeakerOff
            } else {
                player?.setVolume(savedVolume)
                binding.imageSpeakerOn
            }

        animateMuteIcon(targetView)
    }

    private fun animateMuteIcon(view: android.view.View) {
        // Stops the previous fade so that two icon animations never overlap.
        muteFadeOutAnim?.cancel()
        showViews(view)
        val anim =
            AnimationUtils.loadAnimation(
                this,
                R.anim.video_short_form_mute_fade_out
            ).apply {
                setAnimationListener(
                    object : AnimationListenerAdapter() {
                        override fun onAnimationEnd(animation: Animation?) {
                            // Hides the icon once the fade finishes, so it appears only briefly
                            // after each tap.
                            hideViews(view)
                        }
                    }
                )
            }
        muteFadeOutAnim = anim
        view.startAnimation(anim)
    }
}
