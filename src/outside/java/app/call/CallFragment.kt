/*
 * Shows an in-call screen for the voice or face call described by a CallInfo passed in the
 * fragment arguments. Both view models come from the host activity's store, so call status and
 * player state are shared with the activity. Once the view exists, setupViews shows the views for
 * the call type, then the observers drive updates. Player progress updates the elapsed time and
 * timed user scripts, the player reaching RUNNING sends the ok-call request, and a completed call
 * disables cancel and blinks the time.
 */
package app.call

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.createViewModelLazy
import app.binding2.CallOnBinding
import app.play.PlayControl
import app.protocol.request.RequestSender
import app.ui.base.BaseFragment
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.CallInfo
import com.jalnelia.picka_english.ui.feature.play.PlayViewModel
import com.jalnelia.picka_english.ui.feature.play.call.CallActivity
import com.jalnelia.picka_english.ui.feature.play.call.CallViewModel
import id.AppUtils
import belberix.AnimationAdapter

class CallFragment : BaseFragment<CallOnBinding>() {
    private val callViewModel by createViewModelLazy(
        CallViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Requires the arguments set by newInstance; with no arguments the cast of null to CallInfo
     * throws on first access.
     */
    private val callInfo by lazy { arguments?.getSerializable(KEY_CALL) as CallInfo }
    private val playViewModel by createViewModelLazy(
        PlayViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private val callType by lazy { callInfo.callType }

    companion object {
        const val KEY_CALL = "call_info"

        /**
         * Use this factory so KEY_CALL is present when callInfo is first read.
         */
        fun newInstance(callInfo: CallInfo): CallFragment {
            val fragment = CallFragment()
            val args = Bundle()
            args.putSerializable(KEY_CALL, callInfo)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only sets the shared status. This fragment's own observer does nothing for CANCEL_CALL,
     * since onCallStateChanged acts on COMPLETE_CALL alone.
     */
    private fun onCancelClick(v: View) {
        callViewModel.setCallStatus(CallViewModel.CallStatus.CANCEL_CALL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 가로인 경우 설정
        if (callInfo.displayMode == CallInfo.DisplayType.LANDSCAPE) {
            // Orientation is requested only when the device is currently portrait, so an activity
            // already in landscape is left unchanged.
            val isPortrait = getLifecycleActivity()?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            if (isPortrait) getLifecycleActivity()?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        setBinding(CallOnBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Views are set up before observing, so a value that LiveData delivers straight away finds
        // the right views already visible.
        setupObservers()
    }

    override fun setupObservers() {
        observePlayState()
        observeCallState()
    }

    private fun observeCallState() {
        callViewModel.callStatus.observe(viewLifecycleOwner) { onCallStateChanged(it) }
    }

    private fun onCallStateChanged(callState: CallViewModel.CallStatus?) {
        when (callState) {
            CallViewModel.CallStatus.COMPLETE_CALL -> {
                binding.buttonCancelCall.isEnabled = false
                // For a call type other than VOICE or FACE, return leaves the whole method and no
                // blink starts.
                val textTimeView = when (callType) {
                    CallInfo.CallType.VOICE -> binding.textCallTimeVoice
                    CallInfo.CallType.FACE -> binding.textCallTimeFace
                    else -> return
                }
                textTimeView.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.blink_call))
            }
            else -> {

            }
        }
    }

    private fun observePlayState() {
        playViewModel.run {
            progress.observe(viewLifecycleOwner) { onPositionChanged(it) }
            playerStatus.observe(viewLifecycleOwner) { onPlayStateChanged(it) }
        }
    }

    private fun onPositionChanged(position: Int) {
        // The same position value is passed on unchanged to showSubtitle, which reads it as
        // milliseconds.
        val positionSecond = AppUtils.formatMinutesSeconds(position)
        when (callType) {
            CallInfo.CallType.VOICE -> binding.textCallTimeVoice.text = positionSecond
            CallInfo.CallType.FACE -> binding.textCallTimeFace.text = positionSecond
            else -> {

            }
        }

        showSubtitle(position)
    }

    private fun showSubtitle(position: Int) {
        // Integer division truncates, e.g. 65400 becomes 65 and matches a script whose time is 65.
        val curSec = position / 1000
        // Takes the first script for that second; with none, the text currently shown is left
        // alone.
        val script = callInfo.userScripts.firstOrNull { it.time == curSec } ?: return
        // Progress can fire several times within one second, and this check keeps the fade from
        // restarting for the same line.
        if (binding.textUserScript.text != script.text) {
            binding.textUserScript.run {
                // Stops a fade still running from the previous script before the new text is
                // shown.
                clearAnimation()
                visibility = View.VISIBLE
                text = script.text

                val fadeAni = AnimationUtils.loadAnimation(context, R.anim.fade_out)

                fadeAni.setAnimationListener(object : AnimationAdapter() {
                    override fun onAnimationEnd(animation: Animation?) {
                        // Keeps the line hidden after it fades out, until a script with different
                        // text arrives.
                        visibility = View.INVISIBLE
                    }
                })

                startAnimation(fadeAni)
            }
        }
    }

    private fun onPlayStateChanged(playState: PlayViewModel.PlayerStatus?) {
        when (playState) {
            PlayViewModel.PlayerStatus.RUNNING -> {
                // Moving the status to START means the next emission falls to else, so the request
                // is sent once per RUNNING.
                playViewModel.setPlayerStatus(PlayViewModel.PlayerStatus.START)
                RequestSender.sendOkCall(
                    PlayControl.scenarioId,
                    (requireContext() as CallActivity).getPlayerDuration()
                )
                binding.progressLoading.e()
            }
            else -> {

            }
        }
    }

    override fun setupViews() {
        // The friend shown is looked up by callInfo.who.
        binding.setFriend(PlayControl.findFriend(callInfo.who))
        // Views for both call types start hidden in the layout unless shown here; other types show
        // neither set.
        when (callType) {
            CallInfo.CallType.VOICE -> {
                binding.apply {
                    textActorNameVoice.visibility = View.VISIBLE
                    textCallTimeVoice.visibility = View.VISIBLE
                    imageActorVoice.visibility = View.VISIBLE
                }
            }
            CallInfo.CallType.FACE -> {
                binding.apply {
                    textActorNameFace.visibility = View.VISIBLE
                    textCallTimeFace.visibility = View.VISIBLE
                    imageActorFace.visibility = View.VISIBLE
                    imageBackground.visibility = View.VISIBLE
                    imageBackgroundDim.visibility = View.VISIBLE
                }
            }
            else -> {

            }
        }

        binding.buttonCancelCall.setOnClickListener { onCancelClick(it) }
    }
}
