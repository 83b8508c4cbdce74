/*
 * Plays one audio file, with its path and title taken from the launching intent's "file" and
 * "title" extras, while a wave view animates and a text field shows progress. onCreate builds the
 * player and starts asynchronous preparation. The prepared callback starts the wave, starts
 * playback only if the screen is resumed, and hands the player to PlayViewModel, whose progress
 * value is shown as minutes and seconds. Pause and resume suspend and continue the sound, and
 * destroy releases it.
 */
package com.jalnelia.picka_english.ui.feature.play.archive.sound

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import app.ui.base.AppBaseActivity
import app.binding2.AssetSoundBinding
import com.jalnelia.picka_english.ui.feature.play.PlayViewModel
import id.AppUtils

class AssetSoundActivity : AppBaseActivity() {
    private var mediaPlayer: MediaPlayer? = null

    private val binding by lazy { AssetSoundBinding.inflate(layoutInflater, null, false) }
    private val viewModel by viewModels<PlayViewModel>()
    private val audioPath by lazy { intent.getStringExtra("file") }
    private val title by lazy { intent.getStringExtra("title") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        prepareMediaPlayer()
        initViews()
        observeProgress()
    }

    override fun onDestroy() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // Clearing the field turns any later null-safe call on the released player into a no-op.
        mediaPlayer = null

        super.onDestroy()
    }

    override fun onPause() {
        mediaPlayer?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Completion sets status STOP, so returning to the screen after the track has finished
        // does not play it again.
        if (viewModel.getPlayerStatus().value == PlayViewModel.PlayerStatus.STOP)
            return
        mediaPlayer?.start()
    }

    // mediaPlayer 생성 및 준비
    private fun prepareMediaPlayer() {
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            setDataSource(audioPath)
            setOnCompletionListener {
                binding.soundWaveView.stopWave()
                viewModel.setPlayerStatus(PlayViewModel.PlayerStatus.STOP)
            }
            setOnPreparedListener {
                binding.soundWaveView.startWave()
                // Preparation can finish while the activity is paused. Starting then would play in
                // the background, so playback waits for onResume.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) mediaPlayer?.start()
                viewModel.startPlayback(mediaPlayer)
                viewModel.setPlayerStatus(PlayViewModel.PlayerStatus.RUNNING)
            }
            prepareAsync()
        }
    }

    private fun initViews() {
        binding.lifecycleOwner = this

        binding.titleText.text = title
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    private fun observeProgress() {
        viewModel.getProgress().observe(this) {
            binding.soundTimeText.text = AppUtils.formatMinutesSeconds(it)
        }
    }
}
