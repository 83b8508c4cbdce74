/*
 * Plays one audio clip from the "sound" extra, shows the actor image and name from the extras, and
 * displays a running elapsed-time counter. onCreate calls initPlayer, which prepares a MediaPlayer
 * asynchronously. When preparation finishes, playback and a 100 ms timer start, and completion
 * stops the timer. The disposables container is shared by the timer start, stop and onDestroy.
 * onDestroy clears it and releases the player.
 */
package com.jalnelia.picka_english.ui.feature.voice

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.WindowManager
import app.ui.base.AppBaseActivity
import app.binding2.ActivityVoiceBinding
import com.jalnelia.picka_english.R
import app.currency.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class VoiceActivity : AppBaseActivity() {
    private val binding: ActivityVoiceBinding by lazy { ActivityVoiceBinding.inflate(layoutInflater, null, false) }
    /**
     * Assigned in initPlayer during onCreate, and onDestroy releases it.
     */
    private lateinit var mediaPlayer: MediaPlayer
    private val disposables = CompositeDisposable()

    private fun initPlayer() {
        val imageSource: String? = intent.getStringExtra("actor_image")
        val character: String? = intent.getStringExtra("actor_name")
        val sound: String? = intent.getStringExtra("sound")

        with(binding) {
            ImageLoader.loadWithDefaultColor(this@VoiceActivity, imageSource, imageUser)
            textUserName.text = character
        }
        mediaPlayer = MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setDataSource(sound)
            setOnCompletionListener { stopProgressTimer() }
            setOnPreparedListener {
                start()
                startProgressTimer(duration)
            }
            // Preparing asynchronously keeps the main thread free, and playback starts only in the
            // prepared listener.
            prepareAsync()
        }

        binding.buttonSoundEnd.setOnClickListener { onBackPressed() }
    }

    private fun startProgressTimer(duration: Int) {
        // Clearing first ensures that only one timer updates the text.
        disposables.clear()
        disposables.add(
            Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Shows the playback position as mm:ss
                    val curr = mediaPlayer.currentPosition.toDouble() / 1000
                    // Here sec holds whole minutes and msec the leftover seconds. For example,
                    // 125400 ms gives curr 125.4, sec 2 and msec 5, shown as "02:05".
                    val sec = floor(curr / 60).toInt()
                    val msec = floor(curr % 60).toInt()
                    binding.textSoundTime.text = String.format("%02d:%02d", sec, msec)
                }
        )
    }

    private fun stopProgressTimer() {
        disposables.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Keeps the screen on while this activity is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initPlayer()
    }

    override fun onDestroy() {
        // The timer is cleared before release so that no tick reads the position of a released
        // player.
        disposables.clear()
        mediaPlayer.release()
        super.onDestroy()
    }
}
