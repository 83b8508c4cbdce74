/*
 * Plays a scenario asset's audio from its resource URL while showing its title and dialog script
 * list. A MediaPlayer is prepared asynchronously in onCreate. Its prepared and completion
 * callbacks, the play button and onPause do not drive the player directly: they only set the view
 * model's player status. handlePlayerStatus observes that status and applies it to the player and
 * button. The view model's position value drives the seek bar and elapsed-time label, and the
 * player is released in onDestroy.
 */
package com.jalnelia.picka.ui.feature.play.archive.call

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.widget.SeekBar
import androidx.activity.viewModels
import app.binding.ActivityAssetVoiceCallBinding
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel
import dagger.hilt.android.AndroidEntryPoint
import scenario7.ScenarioAsset
import app.util.AppUtils

@AndroidEntryPoint
class AssetVoiceCallActivity : Hilt_AssetVoiceCallActivity() {

    companion object

    override val enableEdgeToEdge: Boolean = true

    private val binding by lazy {
        ActivityAssetVoiceCallBinding.inflate(layoutInflater, null, false)
    }

    private val viewModel: MediaPlayerViewModel by viewModels()

    private val adapter by lazy { DialogScriptAdapter() }
    /**
     * Null until preparePlayer runs and again after onDestroy, so every use goes through a safe
     * call.
     */
    private var player: MediaPlayer? = null
    /**
     * Set only in the prepared callback. It gates start(), because MediaPlayer cannot start before
     * preparation finishes.
     */
    private var isPrepared = false
    /**
     * The API 33+ typed getter returns a nullable value, so the property is nullable and every
     * read uses ?. with a fallback.
     */
    private val scenarioAsset by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("scenario_asset", ScenarioAsset::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("scenario_asset") as ScenarioAsset
        }
    }
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        // Fires for user drags and for programmatic updates from handleSeekBarProgress alike,
        // since fromUser is not checked.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            viewModel.setPosition(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            viewModel.refreshPosition()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // Polling restarts before the seek, which jumps to the released thumb position, or to
            // 0 if the bar is null.
            viewModel.startPolling(player, 10L)
            player?.seekTo(seekBar?.progress ?: 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Preparation is started first; its callbacks arrive asynchronously after the observers
        // below are registered.
        preparePlayer()
        setupViews()
        observeViewModel()
    }

    override fun onDestroy() {
        player?.stop()
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onPause() {
        // Routed through the status so the observer pauses playback and resets the button whenever
        // the screen leaves the foreground.
        viewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.PAUSE)
        super.onPause()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // initialize
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun setupViews() {
        binding.textTitle.text = scenarioAsset?.title ?: ""
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.listDialogScript.adapter = adapter
        // A missing asset yields an empty list rather than a null.
        adapter.submitList(scenarioAsset?.dialogScriptList ?: emptyList())

        binding.seekPlayer.setOnSeekBarChangeListener(seekBarListener)
        binding.btnPlayer.setOnClickListener {
            // Copied to a local so the smart cast holds for the mutable property.
            val nowPlayer = player
            // Toggle: a playing player is paused. Anything else, including a player still
            // preparing, requests RUNNING.
            if (nowPlayer != null && nowPlayer.isPlaying) {
                viewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.PAUSE)
            } else {
                viewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.RUNNING)
            }
        }
    }

    private fun handlePlayerStatus(playerStatus: MediaPlayerViewModel.PlayerStatus) {
        when (playerStatus) {
            MediaPlayerViewModel.PlayerStatus.NONE -> {
                binding.btnPlayer.isSelected = false
            }

            MediaPlayerViewModel.PlayerStatus.RUNNING -> {
                binding.btnPlayer.isSelected = true
                // Before preparation only the button changes. The prepared callback sets RUNNING
                // again, which then starts playback.
                if (isPrepared) player?.start()
            }

            MediaPlayerViewModel.PlayerStatus.PAUSE -> {
                binding.btnPlayer.isSelected = false
                player?.pause()
            }

            MediaPlayerViewModel.PlayerStatus.STOP -> {
                binding.btnPlayer.isSelected = false
                // STOP comes from completion: pausing and rewinding to 0 makes the next RUNNING
                // replay from the start.
                player?.pause()
                player?.seekTo(0)
            }

            else -> {}
        }
    }

    private fun handleSeekBarProgress(currentPosition: Int) {
        binding.seekPlayer.progress = currentPosition
        binding.textPlayerNowTime.text = AppUtils.formatMillisAsTime(currentPosition)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // player
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun preparePlayer() {
        val playerObj = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            // With no asset the data source is an empty string.
            setDataSource(scenarioAsset?.resourceUrl ?: "")

            setOnPreparedListener {
                isPrepared = true
                viewModel.startPolling(player, 10L)
                viewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.RUNNING)
                // The bar's max is the duration in milliseconds, so progress values are
                // millisecond positions usable directly by seekTo.
                binding.seekPlayer.max = it.duration
                binding.textPlayerTotalTime.text = AppUtils.formatMillisAsTime(it.duration)
            }
            setOnCompletionListener {
                viewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.STOP)
            }
            // Returns immediately; the rest of setup happens in the prepared listener.
            prepareAsync()
        }
        player = playerObj
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // observe viewModel
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun observeViewModel() {
        // Both observers are bound to the activity lifecycle, so updates stop once it is
        // destroyed.
        viewModel.playerStatus.observe(this, ::handlePlayerStatus)

        viewModel.position.observe(this, ::handleSeekBarProgress)
    }
}
