/*
 * Plays one sound whose source comes from the launching intent's "sound" extra, and shows the
 * actor image and name taken from its other extras. The player prepares asynchronously. Once it is
 * ready, playback starts and a 100 ms interval begins refreshing the elapsed-time label on the
 * main thread. Completion stops that interval, and onDestroy clears it before releasing the
 * player.
 */
package com.jalnelia.picka.ui.feature.voice

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.jalnelia.picka.R
import app.binding.ActivityVoiceBinding
import com.jalnelia.picka.ui.base.PickaActivity
import app.image.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class VoiceActivity : PickaActivity() {
    private lateinit var mediaPlayer: MediaPlayer
    private val binding by lazy { ActivityVoiceBinding.inflate(layoutInflater, null, false) }
    private val disposables = CompositeDisposable()

    private fun startProgressUpdates() {
        // Disposes any earlier interval, so at most one ticker updates the label.
        disposables.clear()
        disposables.add(
            Observable.interval(0, 100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this@VoiceActivity::updateTimeText),
        )
    }

    // Shows the current playback position as mm:ss.
    private fun updateTimeText(tick: Long) {
        // For example, a position of 125300 ms gives 125.3 s, which is minute 2 and second 5,
        // shown as "02:05".
        val seconds = mediaPlayer.currentPosition / 1000.0
        val minute = floor(seconds / 60.0).toInt()
        val second = floor(seconds % 60.0).toInt()
        binding.textSoundTime.text = String.format("%02d:%02d", minute, second)
    }

    private fun onPlaybackCompleted(播發機: MediaPlayer) {
        stopProgressUpdates()
    }

    private fun onPlayerPrepared(播發機: MediaPlayer) {
        播發機.start()
        startProgressUpdates()
    }

    private fun stopProgressUpdates() {
        disposables.clear()
    }

    private fun setupPlayer() {
        val actorImageUrl = intent.getStringExtra("actor_image")
        val actorName = intent.getStringExtra("actor_name")
        val soundUrl = intent.getStringExtra("sound")
        binding.apply {
            ImageLoader.loadImage(this@VoiceActivity, actorImageUrl, imageUser)
            textUserName.text = actorName
            mediaPlayer = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setDataSource(soundUrl)
                setOnCompletionListener(this@VoiceActivity::onPlaybackCompleted)
                setOnPreparedListener(this@VoiceActivity::onPlayerPrepared)
                // Returns at once, and onPlayerPrepared starts playback and the ticker when the
                // source is ready.
                prepareAsync()
            }
            btnSoundEnd.setOnClickListener { onBackClicked(it) }
        }
    }

    private fun onBackClicked(it: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Keeps the display awake while this screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupPlayer()
    }

    override fun onDestroy() {
        // Ticks stop before the release because updateTimeText reads the player's position on
        // every tick.
        disposables.clear()
        mediaPlayer.release()
        super.onDestroy()
    }
}
