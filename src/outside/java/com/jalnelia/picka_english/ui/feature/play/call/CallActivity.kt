/*
 * Runs a full-screen simulated call that plays the media file named in the call info and reacts to
 * the call status held by CallViewModel. The call status decides what the screen does: it swaps
 * between the ringing and on-call fragments, starts or cancels vibration, sends cancel or complete
 * requests, logs analytics and finishes the activity. The play view model's status starts or
 * pauses the player. The player's ready and ended states flow back into the play and call view
 * models. onCreate builds the player before it attaches the observers, so their handlers see the
 * player it created.
 */
package com.jalnelia.picka_english.ui.feature.play.call

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import animation.CustomAnimations
import app.binding2.CallActivityBinding
import app.play.PlayControl
import app.protocol.request.RequestSender
import app.ui.base.AppBaseActivity
import app.ui.main.UserInfoViewModel
import com.google.android.exoplayer2.e1_2
import com.google.android.exoplayer2.l_2
import com.google.android.exoplayer2.r0_2
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.protocol.model.CallInfo
import com.jalnelia.picka_english.data.protocol.model.Message
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.feature.play.PlayViewModel
import fragment.IncomingCallFragment
import fragment.OnCallFragment
import id.AppUtils
import media.PlayerCache
import n5.f0_2
import belberix.BundleTicketViewModel

class CallActivity : AppBaseActivity() {
    private lateinit var binding: CallActivityBinding
    /**
     * Read once from the intent extra "call_info"; the cast throws if the extra is absent or of
     * another type.
     */
    private val callInfo: CallInfo by lazy { intent.getSerializableExtra("call_info") as CallInfo }
    private val vibrator: Vibrator by lazy { getSystemService(VIBRATOR_SERVICE) as Vibrator }
    private val playViewModel: PlayViewModel by viewModels()
    private val callViewModel: CallViewModel by viewModels()
    private val faceViewModel: UserInfoViewModel by viewModels()
    private val bundleTicketViewModel: BundleTicketViewModel by viewModels()
    /**
     * Null until preparePlayer runs and again after onDestroy, which is why every use goes through
     * ?.
     */
    private var player: l_2? = null

    // Reading the delegate creates the view model right away.
    private fun initBundleTicketViewModel() {
        bundleTicketViewModel
    }

    // Reading the delegate creates the view model right away.
    private fun initFaceViewModel() {
        faceViewModel
    }

    private fun observeCallState() {
        // Each call status maps to one screen action; statuses not listed here are ignored.
        callViewModel.callStatus.i(this) { status ->
            when (status) {
                // Ringing: vibration lasts for callInfo.timeout and only happens when the
                // account's vibration setting is on.
                CallViewModel.CallStatus.CALLING -> {
                    if (Account.vibration) {
                        AppUtils.vibrate(vibrator, callInfo.timeout)
                    }
                    replaceFragmentWithAnimation(
                        R.id.layout_fragment,
                        IncomingCallFragment.newInstance(callInfo),
                        CustomAnimations(R.anim.slide_up_fade_in)
                    )
                    AnalyticsLogger.logPlayCallIncoming(
                        PlayControl.scenarioId,
                        PlayControl.stageId,
                        callTypeName
                    )

                }

                // Missed call: it stops vibrating and closes without sending any request.
                CallViewModel.CallStatus.PASS_CALL -> {
                    cancelVibration()
                    AnalyticsLogger.logPlayCallMiss(
                        PlayControl.scenarioId,
                        PlayControl.stageId,
                        callTypeName
                    )
                    finish()
                }

                CallViewModel.CallStatus.CALL_ON -> {
                    // Only face calls reveal the video view; voice calls play the same file
                    // without showing it.
                    if (callInfo.callType == CallInfo.CallType.FACE) {
                        binding.playerView.visibility = View.VISIBLE
                    }
                    cancelVibration()
                    replaceFragment(R.id.layout_fragment, OnCallFragment.newInstance(callInfo))
                    AnalyticsLogger.logPlayCallOk(
                        PlayControl.scenarioId,
                        PlayControl.stageId,
                        callTypeName
                    )
                }

                // Cancelling pauses through the play view model, so the PAUSE branch of
                // observePlayState stops the player, and then the cancel request is sent.
                CallViewModel.CallStatus.CANCEL_CALL -> {
                    playViewModel.setPlayerStatus(PlayViewModel.PlayerStatus.PAUSE)
                    RequestSender.sendCancelCall(PlayControl.scenarioId)
                    AnalyticsLogger.logPlayCallCancel(
                        PlayControl.scenarioId,
                        PlayControl.stageId,
                        callTypeName
                    )
                    finish()
                }

                CallViewModel.CallStatus.COMPLETE_CALL -> {
                    // The completion is posted on the main looper 2000 ms after COMPLETE_CALL, so
                    // completeCall runs on the main thread after that delay.
                    Handler(Looper.getMainLooper())
                        .postDelayed({
                            completeCall()
                        }, 2_000)

                }

                else -> {
                }
            }
        }
    }

    private fun completeCall() {
        // Builds a received message with a call-complete body whose text is the play progress in
        // minutes and seconds, using 0 when progress gives null.
        val msg = Message(
            callInfo.ackId,
            callInfo.scenarioId,
            PlayControl.stageId,
            Message.MSG_TYPE_RECV,
            callInfo.roomId,
            callInfo.who,
            Message.BODY_TYPE_CALL_COMPLETE,
            AppUtils.formatMinutesSeconds(playViewModel.progress.f() ?: 0),
            callInfo.timestamp
        )
        // The message goes to PlayControl before the complete request is sent and the screen
        // closes.
        PlayControl.onMessage(msg)
        RequestSender.sendCompleteCall(PlayControl.scenarioId)
        AnalyticsLogger.logPlayCallEnd(PlayControl.scenarioId, PlayControl.stageId, callTypeName)
        finish()
    }

    private fun cancelVibration() {
        vibrator.cancel()
    }

    /**
     * Any call type other than VOICE is logged as "face".
     */
    private val callTypeName get() = if (callInfo.callType == CallInfo.CallType.VOICE) "voice" else "face"

    private fun observePlayState() {
        // START hands the player to the play view model's playback, and PAUSE acts on the player
        // directly.
        playViewModel.playerStatus.i(this) { status ->
            when (status) {
                PlayViewModel.PlayerStatus.START -> {
                    player?.g()
                    playViewModel.startExoPlayback(player)
                }

                PlayViewModel.PlayerStatus.PAUSE -> {
                    player?.c()
                }

                else -> {
                }
            }
        }
    }

    private fun hideSystemUi() {
        // Sticky immersive mode keeps the status and navigation bars hidden after a swipe briefly
        // shows them.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    private fun preparePlayer(playUrl: String) {
        // The media source reads through the data source factory from PlayerCache rather than a
        // plain network source.
        val dataSourceFactory = PlayerCache.getCacheDataSourceFactory(applicationContext)
        val mediaSource = f0_2.b_2(dataSourceFactory).b(r0_2.d(Uri.parse(playUrl)))
        player = l_2.b_2(this).f().apply {
            b(mediaSource, true)
            // repeat mode off
            H(0)
            // scale to fit with cropping
            a(2)
            A(object : e1_2.e_2 {
                // Only the ready and ended states drive status changes; idle and buffering do
                // nothing.
                override fun x(playbackState: Int) {
                    when (playbackState) {
                        // ready
                        3 -> {
                            // Ready marks playback as RUNNING in the play view model.
                            playViewModel.setPlayerStatus(PlayViewModel.PlayerStatus.RUNNING)
                        }

                        // idle
                        1 -> {}
                        // buffering
                        2 -> {}
                        // ended
                        4 -> {
                            // Reaching the end completes the call unless it was already cancelled,
                            // so a cancel followed by an end is never reported as a completion.
                            if (callViewModel.callStatus.f() != CallViewModel.CallStatus.CANCEL_CALL) {
                                callViewModel.setCallStatus(CallViewModel.CallStatus.COMPLETE_CALL)
                            }
                        }
                    }
                }
            })
            f()
        }
        binding.playerView.apply {
            // zoom
            setResizeMode(4)
            setPlayer(this@CallActivity.player)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; setContentView then attaches the root.
        binding = CallActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Keeps the screen awake for the whole call, including during playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        preparePlayer(callInfo.file)
        observeCallState()
        observePlayState()
        initFaceViewModel()
        initBundleTicketViewModel()
        hideSystemUi()
    }

    /**
     * Back presses are ignored, so the screen closes only through the finish() calls in the status
     * handlers or in onStop.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // The player is released and cleared before super.onDestroy.
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onStop() {
        // Leaving the foreground during an answered call cancels it: playback pauses, a cancel
        // request is sent and the screen closes. Unlike CANCEL_CALL, this path logs no analytics
        // event, and a ringing call is left alone.
        if (player?.C() == true && callViewModel.callStatus.f() == CallViewModel.CallStatus.CALL_ON) {
            playViewModel.setPlayerStatus(PlayViewModel.PlayerStatus.PAUSE)
            RequestSender.sendCancelCall(PlayControl.scenarioId)
            finish()
        }
        super.onStop()
    }

    /**
     * Gives 0 when there is no player, and the Long duration is narrowed to Int.
     */
    val playerDuration get() = (player?.duration ?: 0L).toInt()
}
