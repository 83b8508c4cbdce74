/*
 * Gives empty bodies to ten player callbacks, so a subclass overrides only the events it cares
 * about and the rest do nothing. Each callback receives the YouTubePlayer that raised it, together
 * with the event data: state, error, quality, rate, duration, loaded fraction, current second or
 * video id.
 */
package youtube

import player.PlaybackQuality
import player.PlaybackRate
import player.PlayerError
import player.PlayerState
import player.YouTubePlayer

abstract class AbstractYouTubePlayerListener : YouTubePlayerListener {

    override fun onApiChange(youTubePlayer: YouTubePlayer) {}

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlaybackQuality
    ) {
    }

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlaybackRate
    ) {
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {}

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

    /**
     * By default errors are dropped silently, so a subclass must override this to react to
     * playback failures.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}

    override fun onReady(youTubePlayer: YouTubePlayer) {}

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
}
