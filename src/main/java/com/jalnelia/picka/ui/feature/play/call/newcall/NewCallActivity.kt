/*
 * Runs one call screen driven by CallViewModel's call state. It reads a CallInfo from the
 * launching intent, observes the state and reacts to each value by showing the call fragment,
 * passing, cancelling or completing the call. When the call goes on, an ExoPlayer is built over
 * cached media for the call's file; once ready, it hands the URL to MediaPlayerViewModel, whose
 * status then plays or pauses that player. When playback ends, the call moves to option waiting if
 * the script offers options, and is stopped otherwise. Pass and cancel report through CallSender,
 * completion through PlayControl, and each logs analytics and finishes the activity.
 */
package com.jalnelia.picka.ui.feature.play.call.newcall

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import analytics.AnalyticsLogger
import androidx.activity.viewModels
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import app.binding.ActivityCallBinding
import app.play.PlayControl
import app.tarot.viewmodel.UserProfileViewModel
import app.theme2.hideStatusBar
import app.util.AppUtils
import com.jalnelia.picka.R
import app.call.model.CallInfo
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel
import com.jalnelia.picka.ui.feature.play.call.CallState
import com.jalnelia.picka.ui.feature.play.call.CallViewModel
import dagger.hilt.android.AndroidEntryPoint
import event.EventObserver
import app.mediacache.MediaCache
import message.MessageDirection
import messagetype.MessageType
import outbound.CallSender

@AndroidEntryPoint
open class NewCallActivity : Hilt_NewCallActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy { ActivityCallBinding.inflate(layoutInflater, null, false) }
    val mediaPlayerViewModel: MediaPlayerViewModel by viewModels()
    private val callViewModel: CallViewModel by viewModels()
    val userProfileViewModel: UserProfileViewModel by viewModels()

    /**
     * Set from the intent in onCreate and replaced by continueCall; every state handler reads it,
     * so it must be set before the observers run.
     */
    lateinit var callInfo: CallInfo

    /**
     * Null until initMediaPlayer runs; each new call to initMediaPlayer releases the previous
     * instance, and onDestroy releases and clears it.
     */
    private var player: ExoPlayer? = null

    // Length of the loaded media in seconds
    val callDurationSeconds: Int
        get() = ((player?.duration ?: 1L) / 1000).toInt()

    /**
     * When scriptStatus reports true, the state moves to COMPLETE_CALL, which handleCallStatus
     * then turns into the completion message and a delayed finish.
     */
    private fun observeViewModels() {
        callViewModel.callStatus.observe(this, ::handleCallStatus)
        callViewModel.selectedEvents.observe(this, EventObserver(::continueCall))
        callViewModel.scriptStatus.observe(this, ::handleCallCompleted)
    }

    /**
     * A new script is only taken while the state is SCRIPT_WAITING and is ignored otherwise;
     * setting CALL_ON re-enters showCallScreen through the status observer, which loads the new
     * file.
     */
    private fun continueCall(newCallInfo: CallInfo) {
        val status = callViewModel.callStatus.value
        if (status == CallState.SCRIPT_WAITING) {
            callInfo = newCallInfo
            callViewModel.setCallStatus(CallState.CALL_ON)
        }
    }

    private fun handleCallCompleted(isComplete: Boolean) {
        if (isComplete) callViewModel.setCallStatus(CallState.COMPLETE_CALL)
    }

    /**
     * Each state maps to one handler; SCRIPT_WAITING deliberately does nothing.
     */
    private fun handleCallStatus(state: CallState) {
        when (state) {
            CallState.CALLING -> notifyCalling()
            CallState.CALL_ON -> showCallScreen()
            CallState.PASS_CALL -> handlePassCall()
            CallState.CANCEL_CALL -> cancelCall()
            CallState.COMPLETE_CALL -> handleStateCompleteCall()
            CallState.OPTION_WAITING -> handleOptionWaiting()
            CallState.SCRIPT_WAITING -> {
                // nothing to do until the next script arrives
            }
        }
    }

    /**
     * Runs when the media reaches STATE_ENDED and acts only while the call is on. For example, a
     * script with two options refreshes the position and enters OPTION_WAITING, which starts the
     * countdown; a script with no options stops the call.
     */
    private fun checkCallProgress() {
        if (callViewModel.callStatus.value != CallState.CALL_ON) return
        if (callInfo.selectOptionList.isNotEmpty()) {
            mediaPlayerViewModel.refreshPosition()
            callViewModel.setCallStatus(CallState.OPTION_WAITING)
        } else {
            if (callViewModel.callStatus.value != CallState.COMPLETE_CALL) {
                callViewModel.stopCall()
            }
        }
    }


    /**
     * Only marks the status RUNNING and passes the URL on; handlePlayStatus ignores RUNNING, so
     * the player plays only once the view model reports START.
     */
    private fun startPlayback(playUrl: String) {
        mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.RUNNING)
        mediaPlayerViewModel.setUrlData(playUrl)
    }

    /**
     * START plays and starts controller polling with the current player, and PAUSE pauses it. If
     * no player has been built yet, both act on null and do nothing.
     */
    private fun handlePlayStatus(state: MediaPlayerViewModel.PlayerStatus) {
        when (state) {
            MediaPlayerViewModel.PlayerStatus.START -> {
                player?.play()
                mediaPlayerViewModel.startControllerPolling(player)
            }

            MediaPlayerViewModel.PlayerStatus.PAUSE -> {
                player?.pause()
            }

            else -> {}
        }
    }

    /**
     * If a CallFragment is already shown, it receives the new CallInfo instead of being replaced,
     * so later scripts reuse the same fragment.
     */
    private fun showCallScreen() {
        emitInitialEvent()
        initMediaPlayer(callInfo.file)
        val fragment = supportFragmentManager.findFragmentById(R.id.layout_fragment)
        if (fragment is CallFragment) {
            fragment.setCallInfo(callInfo)
        } else {
            replaceFragment(R.id.layout_fragment, CallFragment.newInstance(callInfo))
        }
        AnalyticsLogger.logPlayCallOk(PlayControl.scenarioId, PlayControl.stageId, callInfo.callType.value)
    }


    /**
     * Also reached from the player's error callback.
     */
    private fun cancelCall() {
        emitInitialEvent()
        mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.PAUSE)
        CallSender.sendCancelCall(PlayControl.scenarioId)
        AnalyticsLogger.logPlayCallCancel(
            PlayControl.scenarioId,
            PlayControl.stageId,
            callInfo.callType.value
        )
        finish()
    }

    /**
     * Open so a subclass can send another direction. The body is the call view model's playback
     * position formatted as a time, or 0 if none is known. The finish is posted to the main looper
     * 2000 ms later.
     */
    open fun handleStateCompleteCall(type: Int = MessageDirection.Sent.value) {
        PlayControl.handleMessage(
            Message(
                ackId = callInfo.ackId,
                scenarioId = callInfo.scenarioId,
                stageId = PlayControl.stageId,
                type = type,
                roomId = callInfo.roomId,
                who = callInfo.who,
                bodyType = MessageType.CallComplete.value,
                body = AppUtils.formatMillisAsTime(callViewModel.playbackPosition.value ?: 0),
                timestamp = System.currentTimeMillis()
            )
        )
        AnalyticsLogger.logPlayCallEnd(
            PlayControl.scenarioId,
            PlayControl.stageId,
            callInfo.callType.value
        )
        // 2초 후 액티비티 종료
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 2000)
    }

    /**
     * The countdown itself lives in CallViewModel; this screen only starts it.
     */
    private fun handleOptionWaiting() {
        callViewModel.startCountdown()
    }

    private fun handlePassCall() {
        emitInitialEvent()
        mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.PAUSE)
        CallSender.sendPassCall(PlayControl.scenarioId)
        AnalyticsLogger.logPlayCallMiss(PlayControl.scenarioId, PlayControl.stageId, callInfo.callType.value)
        finish()
    }

    /**
     * Open; here it only logs the incoming call.
     */
    open fun notifyCalling() {
        AnalyticsLogger.logPlayCallIncoming(PlayControl.scenarioId, PlayControl.stageId, callInfo.callType.value)
    }

    /**
     * API 33 and later use the typed overload, while older versions cast. A missing extra throws
     * in both branches, so the activity cannot start without a CallInfo.
     */
    private fun readCallInfoFromIntent() {
        callInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("call_info", CallInfo::class.java)!!
        } else {
            intent?.getSerializableExtra("call_info") as CallInfo
        }
    }

    /**
     * The URL goes through MediaCache's source factory, and setMediaSource resets the position.
     * The listener calls startPlayback every time the player reaches STATE_READY, including after
     * buffering, and calls checkCallProgress on STATE_ENDED.
     */
    fun initMediaPlayer(playUrl: String, isRepeat: Boolean = false) {
        player?.release()
        val dataSourceFactory = MediaCache.createMediaSourceFactory(applicationContext)
        val mediaUrl = playUrl
        val uri = Uri.parse(mediaUrl)
        val videoItem = MediaItem.fromUri(uri)
        val source = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(videoItem)
        val playerBuilder = ExoPlayer.Builder(this).build()
        player = playerBuilder

        playerBuilder.let { p ->
            p.setMediaSource(source, true)
            p.repeatMode = if (isRepeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            p.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            startPlayback(playUrl)
                        }

                        Player.STATE_ENDED -> {
                            checkCallProgress()
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    // On a playback error the resource is removed from the cache and the call is
                    // cancelled.
                    MediaCache.removeCachedResource(applicationContext, playUrl)
                    cancelCall()
                }
            })
            p.prepare()
        }
    }

    private fun initScriptViewModel() {
        // touching the lazy view model creates it
        userProfileViewModel
    }

    override val isThemeChangeSuppressed = true

    /**
     * callInfo is read before the observers are registered because their handlers dereference it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.hideStatusBar()
        setContentView(binding.root)
        // Keeps the display awake for the whole call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 콜 초기화
        readCallInfoFromIntent()
        observeViewModels()
        observePlayStatus()
        initScriptViewModel()
    }

    private fun observePlayStatus() {
        mediaPlayerViewModel.playerStatus.observe(this, ::handlePlayStatus)
    }

    /**
     * Releases the player before the superclass teardown so no player outlives the activity.
     */
    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * Leaving the screen while ringing counts as a pass, and leaving during the call counts as a
     * cancel. Unlike handlePassCall and cancelCall, this path logs no analytics. In any other
     * state, the activity simply stops.
     */
    override fun onStop() {
        when (callViewModel.callStatus.value) {
            CallState.CALLING -> {
                mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.PAUSE)
                CallSender.sendPassCall(PlayControl.scenarioId)
                finish()
            }

            CallState.CALL_ON -> {
                mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.PAUSE)
                CallSender.sendCancelCall(PlayControl.scenarioId)
                finish()
            }

            else -> {}
        }
        super.onStop()
    }


    companion object
}
