/*
 * Plays the file path from the "file" extra with a MediaPlayer while a Lottie wave animates and a
 * text view shows the position published by MediaPlayerViewModel. onCreate only starts
 * asynchronous preparation. The prepared listener begins playback, starts the view model's polling
 * and marks the status RUNNING, and completion marks it STOP. onPause and onResume pause and
 * restart playback, and onDestroy stops and releases the player.
 */
package com.jalnelia.picka.ui.feature.play.archive.sound

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import app.binding.ActivityAssetSoundBinding
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.util.AppUtils

@AndroidEntryPoint
class AssetSoundActivity : Hilt_AssetSoundActivity() {
    override val isThemeChangeSuppressed: Boolean = true
    private val binding by lazy { ActivityAssetSoundBinding.inflate(layoutInflater, null, false) }
    private val playerViewModel: MediaPlayerViewModel by viewModels()
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only in the prepared listener, so onResume never calls start on a player that is still
     * preparing.
     */
    private var isPrepared = false
    private val soundFile by lazy {
        intent.getStringExtra("file")
    }
    private val title by lazy {
        intent.getStringExtra("title")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        startPlayer()
        setupViews()
        observeProgress()
    }


    private fun startPlayer() {
        mediaPlayer = MediaPlayer().apply {
            // Audio attributes are set before prepareAsync so that they apply to this playback.
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            val filePath = soundFile
            // The return leaves startPlayer itself, so mediaPlayer stays null and every later call
            // through it is skipped.
            if (filePath.isNullOrEmpty()) { release(); return }
            setDataSource(filePath)
            // The STOP status also keeps onResume from restarting a clip that has finished.
            setOnCompletionListener { player ->
                binding.lottieSoundWave.pauseAnimation()
                playerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.STOP)
            }
            // 재생 시작
            setOnPreparedListener { player ->
                isPrepared = true
                binding.lottieSoundWave.playAnimation()
                // Runs only after prepareAsync finishes, by which time the apply block has
                // returned and mediaPlayer has been assigned. A screen not in front starts it in
                // onResume.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) mediaPlayer?.start()
                playerViewModel.startPolling(mediaPlayer)
                playerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.RUNNING)
            }
            // This returns at once, and nothing plays until the prepared listener runs.
            prepareAsync()
        }

    }


    private fun setupViews() {
        binding.textTitle.text = title
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun observeProgress() {
        // Values arrive only after polling starts in the prepared listener.
        playerViewModel.position.observe(this) { progress ->
            binding.textSoundTime.text = AppUtils.formatMillisAsTime(progress)
        }
    }

    override fun onPause() {
        mediaPlayer?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Example: after a pause in mid-play the status is still RUNNING, so playback resumes.
        // After completion it is STOP, so the player stays silent.
        if (isPrepared && playerViewModel.playerStatus.value != MediaPlayerViewModel.PlayerStatus.STOP) {
            mediaPlayer?.start()
        }
    }

    override fun onDestroy() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // Clearing the field makes any later mediaPlayer call in the listeners a no-op.
        mediaPlayer = null
        super.onDestroy()
    }
}
