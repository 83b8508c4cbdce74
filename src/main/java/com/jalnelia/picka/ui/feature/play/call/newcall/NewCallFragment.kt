/*
 * Shows an incoming-call screen for one CallInfo, with the callee's image and name and a button to
 * pass the call. Once the view exists, it binds the callee, starts watching the shared player
 * status and posts a delayed timeout. Call state and player state live in activity-scoped view
 * models, so changes made here reach other screens of the same activity. Create it through
 * newInstance, because callInfo is read lazily from the "call_info" argument and that read throws
 * when the argument is missing.
 */
package com.jalnelia.picka.ui.feature.play.call.newcall

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import app.binding.FragmentNewCallCallingBinding
import app.call.model.CallInfo
import app.image.ImageLoader
import app.play.PlayControl

import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel.PlayerStatus
import com.jalnelia.picka.ui.feature.play.call.CallState
import com.jalnelia.picka.ui.feature.play.call.CallViewModel

import offerwall.BindingFragment

class NewCallFragment : BindingFragment<FragmentNewCallCallingBinding>() {
    companion object {
        fun newInstance(callInfo: CallInfo): NewCallFragment {
            return NewCallFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one loadCallInfo reads.
                    putSerializable("call_info", callInfo)
                }
            }
        }

        private fun loadCallInfo(fragment: NewCallFragment): CallInfo {
            // API 33 and later use the typed getSerializable, and older versions use the untyped
            // form plus a cast; either path throws if the argument is absent.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val callInfo = fragment.arguments?.getSerializable(
                    "call_info",
                    CallInfo::class.java
                )
                callInfo!!
            } else {
                @Suppress("DEPRECATION")
                val callInfo = fragment.arguments?.getSerializable("call_info")
                callInfo as CallInfo
            }
        }
    }

    private val callViewModel by activityViewModels<CallViewModel>()
    private val mediaPlayerViewModel by activityViewModels<MediaPlayerViewModel>()
    private val callInfo by lazy { loadCallInfo(this) }

    private fun scheduleCallTimeout() {
        // The delay is waitingTime in seconds converted to milliseconds, so 30 gives 30000 ms and
        // null fires at once. The post is never cancelled, so onCallTimeout guards against a
        // missing activity.
        Handler(Looper.getMainLooper()).postDelayed(
            { onCallTimeout() },
            (callInfo.waitingTime ?: 0) * 1000L
        )
    }

    private fun onCallTimeout() {
        // The timeout only moves CALLING to CALL_ON; if the call was passed or already changed, it
        // does nothing.
        if (activity != null && callViewModel.callStatus.value == CallState.CALLING) {
            mediaPlayerViewModel.resetPosition()
            callViewModel.setCallStatus(CallState.CALL_ON)
        }
    }

    private fun observePlayerStatus() {
        mediaPlayerViewModel.playerStatus.observe(viewLifecycleOwner, ::handlePlayerStatus)
    }

    private fun handlePlayerStatus(status: PlayerStatus) {
        // Each RUNNING status observed is turned into START, and every other status is ignored.
        if (status == PlayerStatus.RUNNING) {
            mediaPlayerViewModel.setPlayerStatus(PlayerStatus.START)
        }
    }

    fun startObserving() {
        observePlayerStatus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewCallCallingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFriend()
        startObserving()
        scheduleCallTimeout()
    }

    fun bindFriend() {
        // A null callee is looked up as an empty string; when no friend is found, the image and
        // the name both receive null.
        val friend = PlayControl.findFriend(callInfo.callee ?: "")

        val imageActor = binding.imageActor
        ImageLoader.loadImage(imageActor.context, friend?.getDisplayImage(), imageActor)

        binding.textActorName.text = friend?.getDisplayName()

        binding.btnPassUserCall.setOnClickListener {
            // Because the status is no longer CALLING, the pending timeout has no effect once the
            // call is passed.
            callViewModel.setCallStatus(CallState.PASS_CALL)
        }
    }
}
