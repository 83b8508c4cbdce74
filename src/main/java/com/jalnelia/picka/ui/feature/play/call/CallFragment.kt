/*
 * Shows an ongoing voice or face call for the CallInfo passed in the arguments bundle. It fills
 * the caller image and name in the layout that matches the call type and hides the other layout's
 * views. Both view models are scoped to the host activity, so state is shared with it. Player
 * position drives the elapsed-time label and the timed script lines, the call status disables
 * cancel and blinks the time on completion, and a RUNNING player status reports the call and hides
 * the loading indicator. Instances must come from newInstance, because callInfo is read only from
 * the arguments.
 */
package com.jalnelia.picka.ui.feature.play.call

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import animation.AnimationListenerAdapter
import app.binding.FragmentCallOnBinding
import app.call.model.CallInfo
import app.image.ImageLoader
import app.play.PlayControl
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel
import offerwall.BindingFragment
import outbound.CallSender

class CallFragment : BindingFragment<FragmentCallOnBinding>() {
    /**
     * Scoped to the activity, so the cancel click and the completion status are shared with the
     * host rather than kept per fragment.
     */
    private val callViewModel: CallViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * The cast of a missing argument fails with an exception on first access, so a fragment built
     * without newInstance crashes in onCreate.
     */
    private val callInfo: CallInfo by lazy {
        arguments?.getSerializable(KEY_CALL_INFO) as CallInfo
    }

    private val playViewModel: MediaPlayerViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private val callType: CallInfo.CallType by lazy { callInfo.callType }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Landscape calls force the activity out of portrait.
        if (callInfo.displayMode == CallInfo.DisplayMode.LANDSCAPE) {
            // The orientation is only forced when the current configuration is portrait; in any
            // other orientation nothing is requested.
            val orientation = activity?.resources?.configuration?.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCallOnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    fun setupViews() {
        // May be null, in which case the safe calls pass a null image and a null name to the
        // loader and the label.
        val characterList = PlayControl.findFriend(callInfo.who)

        when (callType) {
            CallInfo.CallType.VOICE -> {
                binding.imageActorVoice.apply { ImageLoader.loadImage(context, characterList?.getDisplayImage(), this) }
                binding.textActorNameVoice.text = characterList?.getDisplayName()
            }

            CallInfo.CallType.FACE -> {
                binding.imageActorFace.apply { ImageLoader.loadImage(context, characterList?.getDisplayImage(), this) }
                binding.textActorNameFace.text = characterList?.getDisplayName()
            }
        }

        // Visibility is set outside the when, so the inactive layout's views are hidden even
        // though the when only fills the active one.
        binding.textActorNameVoice.visibility = if (callType == CallInfo.CallType.VOICE) View.VISIBLE else View.GONE
        binding.textCallTimeVoice.visibility = if (callType == CallInfo.CallType.VOICE) View.VISIBLE else View.GONE
        binding.imageActorVoice.visibility = if (callType == CallInfo.CallType.VOICE) View.VISIBLE else View.GONE

        binding.textActorNameFace.visibility = if (callType == CallInfo.CallType.FACE) View.VISIBLE else View.GONE
        binding.textCallTimeFace.visibility = if (callType == CallInfo.CallType.FACE) View.VISIBLE else View.GONE
        binding.imageActorFace.visibility = if (callType == CallInfo.CallType.FACE) View.VISIBLE else View.GONE


        // Cancelling only records the state in the shared view model. This fragment reacts to
        // COMPLETE_CALL alone.
        binding.btnCancelCall.setOnClickListener {
            callViewModel.setCallStatus(CallState.CANCEL_CALL)
        }
    }

    fun setupObservers() {
        observeLiveData()
        observeCallEvents()
    }

    private fun observeLiveData() {
        playViewModel.position.observe(viewLifecycleOwner) { showCallStatus(it) }
        playViewModel.playerStatus.observe(viewLifecycleOwner) { onPlayStateChanged(it) }
    }

    private fun observeCallEvents() {
        callViewModel.callStatus.observe(viewLifecycleOwner) { callStatus ->
            when (callStatus) {
                CallState.COMPLETE_CALL -> {
                    // Disables cancel so a completed call cannot then be cancelled.
                    binding.btnCancelCall.isEnabled = false

                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.blink_call)
                    when (callType) {
                        CallInfo.CallType.VOICE -> { binding.textCallTimeVoice.startAnimation(animation) }
                        CallInfo.CallType.FACE -> { binding.textCallTimeFace.startAnimation(animation) }
                    }

                }
                else -> {}
            }
        }
    }

    /**
     * The argument is the playback position in milliseconds. For example, 65000 is formatted by
     * AppUtils for the label and then matched against scripts as second 65.
     */
    private fun showCallStatus(integer: Int) {
        val time = AppUtils.formatMillisAsTime(integer)
        when (callType) {
            CallInfo.CallType.VOICE -> { binding.textCallTimeVoice.text = time }
            CallInfo.CallType.FACE -> { binding.textCallTimeFace.text = time }
        }
        updateCallTime(integer)
    }


    // Shows the script line scheduled for the current second and fades it out.
    private fun updateCallTime(ms: Int) {
        // Integer division floors the position, so every update from 1000 to 1999 ms maps to
        // second 1 and can match the same script.
        val time = ms / 1000
        val script = callInfo.userScripts.firstOrNull { it.time == time }
        if (script != null) {
            binding.textUserScript.apply {
                // Several position updates fall within one second, so this check keeps the fade
                // from restarting for a line already shown. A new line first clears any running
                // fade.
                if (text != script.text) {
                    clearAnimation()
                    visibility = View.VISIBLE
                    text = script.text

                    val fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out)
                    fadeOutAnim.setAnimationListener(object : AnimationListenerAdapter() {
                        override fun onAnimationEnd(animation: Animation?) {
                            // INVISIBLE rather than GONE keeps the script's space in the layout.
                            visibility = View.INVISIBLE
                        }
                    })
                    startAnimation(fadeOutAnim)
                }
            }

        }
    }

    private fun onPlayStateChanged(playerStatus: MediaPlayerViewModel.PlayerStatus?) {
        // Only RUNNING triggers the report. Resetting the status to START means a later delivery
        // of the latest value does not send the report again.
        if (playerStatus == MediaPlayerViewModel.PlayerStatus.RUNNING) {
            playViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.START)
            val currentUserId = PlayControl.scenarioId
            CallSender.sendOkCall(
                currentUserId,
                (requireContext() as CallActivity).getPlaybackDurationSeconds()
            )
            binding.progressLoading.hide()
        }
    }

    companion object Factory {
        private const val KEY_CALL_INFO = "call_info"

        /**
         * The CallInfo goes into the arguments bundle, which the fragment keeps when it is
         * recreated, so callInfo can still be read afterwards.
         */
        fun newInstance(callInfo: CallInfo): CallFragment {
            val args = Bundle().apply {
                putSerializable(KEY_CALL_INFO, callInfo)
            }
            return CallFragment().apply { arguments = args }
        }
    }
}
