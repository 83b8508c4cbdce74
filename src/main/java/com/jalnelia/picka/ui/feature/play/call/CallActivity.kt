/*
 * Runs a scripted incoming call screen: it plays the call's media through an ExoPlayer and
 * switches fragments and side effects according to call states from CallViewModel. onCreate builds
 * the player before it registers the observers, so the observers always find it already set up.
 * Call states drive the screen: CALLING shows the ringing fragment, CALL_ON shows the call
 * fragment, and the other states send the result, log it and close the activity. A separate
 * MediaPlayerViewModel status pauses or starts playback, and reaching the end of the media feeds
 * COMPLETE_CALL back into the call state.
 */
package com.jalnelia.picka.ui.feature.play.call

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import analytics.AnalyticsLogger
import app.ui.animation.Animation
import app.binding.ActivityCallBinding
import app.call.model.CallInfo
import state.ChatStateHolder
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.mediacache.MediaCache
import message.MessageDirection
import messagetype.MessageType
import outbound.CallSender
import app.play.PlayControl
import app.tarot.viewmodel.UserProfileViewModel
import app.theme2.hideStatusBar
import app.ticket.PlayTicketViewModel
import app.util.AppUtils
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import app.vibration.Vibration
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

@AndroidEntryPoint
class CallActivity : Hilt_CallActivity() {
    override val isThemeChangeSuppressed: Boolean
        get() = true

    private val binding by lazy { ActivityCallBinding.inflate(layoutInflater, null, false) }
    /**
     * The launching intent must carry a CallInfo under "call_info"; the cast to a non-null type
     * throws if the extra is missing or of another type.
     */
    private val callInfo by lazy { intent.getSerializableExtra("call_info") as CallInfo }
    private val playViewModel by viewModels<MediaPlayerViewModel>()
    private val callStatusViewModel by viewModels<CallViewModel>()
    private val extraViewModel by viewModels<UserProfileViewModel>()
    private val callInfoViewModel by viewModels<PlayTicketViewModel>()
    /**
     * Set in preparePlayer and cleared in onDestroy, so every later use goes through a null check.
     */
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.hideStatusBar()
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The player is created before the observers below, so a START or PAUSE status that is
        // delivered on registration already has a player to act on.
        preparePlayer(callInfo.file)
        observeCallStatus()
        observePlayState()
        initExtraViewModel()
        initCallInfoViewModel()
    }

    // Touching the lazy delegate creates the view model.
    private fun initExtraViewModel() {
        extraViewModel
    }

    // Touching the lazy delegate creates the view model.
    private fun initCallInfoViewModel() {
        callInfoViewModel
    }

    override fun onDestroy() {
        // Release happens before super.onDestroy and the field is nulled, so any later observer or
        // getPlaybackDurationSeconds call sees no player instead of a released one.
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onStop() {
        // Leaving the screen ends the call only while it is connected and media is playing; a
        // ringing or paused call is left as it is.
        if (player?.isPlaying == true) {
            if (callStatusViewModel.callStatus.value == CallState.CALL_ON) {
                playViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.PAUSE)
                CallSender.sendCancelCall(PlayControl.scenarioId)
                finish()
            }
        }
        super.onStop()
    }

    private fun preparePlayer(playUrl: String) {
        val loadControl = MediaCache.createMediaSourceFactory(applicationContext)
        val mediaSource = ProgressiveMediaSource.Factory(loadControl).createMediaSource(MediaItem.fromUri(Uri.parse(playUrl)))
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        exoPlayer.apply {
            // Passing true resets the playback position to the start of the new source.
            setMediaSource(mediaSource, true)
            repeatMode = Player.REPEAT_MODE_OFF
            videoScalingMode = 2
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    when (state) {
                        // Player.STATE_READY
                        3 -> {
                            playViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.RUNNING)
                        }

                        // Player.STATE_ENDED
                        4 -> {
                            // A call already cancelled is not turned into a completed one when its
                            // media runs out.
                            if (callStatusViewModel.callStatus.value != CallState.CANCEL_CALL) {
                                callStatusViewModel.setCallStatus(CallState.COMPLETE_CALL)
                            }
                        }
                    }
                }
            })
            prepare()
        }
        // AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        binding.playerView.resizeMode = 4
        binding.playerView.player = player
    }

    private fun observeCallStatus() {
        callStatusViewModel.callStatus.observe(this) { callState ->
            when (callState) {
                CallState.CALLING -> {
                    showCallingScreen()
                }

                CallState.CALL_ON -> {
                    showFaceCall()
                }

                CallState.PASS_CALL -> {
                    cancelCallAndFinish()
                }

                CallState.COMPLETE_CALL -> {
                    completeCallAndFinish()
                }

                CallState.CANCEL_CALL -> {
                    pauseAndFinish()
                }

                else -> {}
            }
        }
    }

    private fun observePlayState() {
        playViewModel.playerStatus.observe(this) { playingState ->
            when (playingState) {
                MediaPlayerViewModel.PlayerStatus.PAUSE -> {
                    player?.pause()
                }

                MediaPlayerViewModel.PlayerStatus.START -> {
                    player?.play()
                    // Polling receives the current player, which is null only if start arrives
                    // after onDestroy.
                    playViewModel.startControllerPolling(player)
                }

                else -> {}
            }
        }
    }

    private fun showCallingScreen() {
        // A missing timeout gives a vibration duration of 0.
        ChatStateHolder.vibrationSignal.onNext(Vibration(duration = callInfo.timeout?.toLong() ?: 0))
        replaceFragmentWithAnimation(
            R.id.layout_fragment,
            PlayCallFragment.newInstance(callInfo),
            Animation(R.anim.slide_up_fade_in)
        )
        AnalyticsLogger.logPlayCallIncoming(PlayControl.scenarioId, PlayControl.stageId, callInfo.callType.value)
    }

    private fun showFaceCall() {
        // The video surface is shown only for FACE calls; other call types keep it hidden but
        // still play the media.
        if (callInfo.callType == CallInfo.CallType.FACE) {
            binding.playerView.visibility = View.VISIBLE
        }
        emitInitialEvent()
        // Replaces the ringing fragment that showCallingScreen put in the same container.
        replaceFragment(R.id.layout_fragment, CallFragment.newInstance(callInfo))
        AnalyticsLogger.logPlayCallOk(PlayControl.scenarioId, PlayControl.stageId, callInfo.callType.value)
    }

    private fun pauseAndFinish() {
        // Pausing goes through the view model, so observePlayState performs the actual
        // player.pause.
        playViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.PAUSE)
        CallSender.sendCancelCall(PlayControl.scenarioId)
        AnalyticsLogger.logPlayCallCancel(PlayControl.scenarioId, PlayControl.stageId, callInfo.callType.value)
        finish()
    }

    private fun completeCallAndFinish() {
        // Reports the finished call as a received CallComplete message whose body is the last
        // playback position from the view model, formatted as time; with no known position it uses
        // 0.
        PlayControl.handleMessage(
            Message(
                ackId = callInfo.ackId,
                scenarioId = callInfo.scenarioId,
                stageId = PlayControl.stageId,
                type = MessageDirection.Recv.value,
                roomId = callInfo.roomId,
                who = callInfo.who,
                bodyType = MessageType.CallComplete.value,
                body = AppUtils.formatMillisAsTime(playViewModel.position.value ?: 0),
                timestamp = System.currentTimeMillis()
            )
        )
        CallSender.sendCompleteCall(PlayControl.scenarioId)
        AnalyticsLogger.logPlayCallEnd(PlayControl.scenarioId, PlayControl.stageId, callInfo.callType.value)
        // Finishing is delayed by 2000 ms, so the screen stays up for two seconds after the
        // completion has been sent and logged.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 2000L)
    }

    /**
     * Reached from PASS_CALL. It is logged as a missed call and, unlike pauseAndFinish, sends
     * nothing through CallSender.
     */
    private fun cancelCallAndFinish() {
        emitInitialEvent()
        AnalyticsLogger.logPlayCallMiss(PlayControl.scenarioId, PlayControl.stageId, callInfo.callType.value)
        finish()
    }

    fun getPlaybackDurationSeconds(): Int {
        val total = player?.duration
        // Integer division truncates the milliseconds, so 65,400 ms gives 65. With no player the
        // fallback of 1 ms gives 0.
        return ((total ?: 1) / 1000).toInt()
    }

    companion object {}
}
