/*
 * Plays one YouTube video in an activity, taking the video id from the launch intent's "videoId"
 * extra. The activity registers itself as the player's listener, and each callback only writes its
 * event to the log, with errors at error level. The player view is added as an observer of this
 * activity's lifecycle and is released in onDestroy.
 */
package com.jalnelia.picka.ui.feature.main.story.detail.preview

import android.os.Bundle
import android.util.Log
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.jalnelia.picka.ui.base.PickaActivity
import app.binding.YoutubeVideoPlayerBinding

class YoutubeVideoPlayerActivity : PickaActivity(), YouTubePlayerListener {

    companion object {
        private const val TAG = "YoutubeVideoPlayerActivity"
    }

    private val binding by lazy {
        YoutubeVideoPlayerBinding.inflate(layoutInflater, null, false)
    }

    override val isThemeChangeSuppressed: Boolean = true

    /**
     * None of the listener callbacks from here down drives playback. Each one only logs the value
     * it receives, and that position, quality, duration and state are not stored anywhere.
     */
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        Log.d(TAG, "onCurrentSecond: $second")
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {
        Log.d(TAG, "onApiChange")
    }

    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {
        Log.d(TAG, "onPlaybackQualityChange: $playbackQuality")
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        Log.d(TAG, "onVideoDuration: $duration")
    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
        Log.d(TAG, "onVideoLoadedFraction: $loadedFraction")
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        Log.d(TAG, "onReady")
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        Log.e(TAG, "onError: $error")
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        Log.d(TAG, "onVideoId: $videoId")
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        Log.d(TAG, "onStateChange: $state")
    }

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {
        Log.d(TAG, "onPlaybackRateChange: $playbackRate")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // As a lifecycle observer, the player view receives this activity's lifecycle events
        // without further calls from this class.
        lifecycle.addObserver(binding.youtubePlayerView)

        // This is null when the extra is missing, and it is passed to initialize unchanged.
        val videoId = intent.getStringExtra("videoId")
        val playerOptions =
            IFramePlayerOptions.Builder()
                .controls(1)
                .ivLoadPolicy(1)
                .build()
        // Because this activity is passed in as the listener, every player event reaches the
        // logging overrides above. Initialization runs once for each onCreate.
        binding.youtubePlayerView.initialize(this, true, playerOptions, videoId)
    }

    override fun onDestroy() {
        // The player is released before the superclass teardown runs.
        binding.youtubePlayerView.release()
        super.onDestroy()
    }
}
