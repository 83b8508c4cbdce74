/*
 * Shows a call in progress. It reads a serialized CallInfo from the arguments, shows the callee's
 * image and name, and sets up two lists: one for the dialog lines and one for the options.
 * Playback positions from MediaPlayerViewModel are used only when the player's URL matches this
 * call's file; they then go to CallViewModel, which advances progress and appends script lines.
 * CallViewModel's LiveData in turn drives the timer text, the option panel and the countdown. Both
 * view models are activity-scoped, so their state is shared with the host activity. callInfo must
 * be loaded before setupViews and before the observers run, because both read it.
 */
package com.jalnelia.picka.ui.feature.play.call.newcall

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewCallOnFragmentBinding
import app.call.model.CallInfo
import app.image.ImageLoader
import app.play.PlayControl
import app.ui.base.DialogFactory
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel
import com.jalnelia.picka.ui.feature.play.call.CallState
import com.jalnelia.picka.ui.feature.play.call.CallViewModel
import offerwall.BindingFragment
import outbound.CallSender
import scenario.CallDialogLine

class CallFragment : BindingFragment<NewCallOnFragmentBinding>() {

    /**
     * Set in onViewCreated by loadCallInfo, or by setCallInfo. Any handler that reads it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var callInfo: CallInfo
    private val callViewModel: CallViewModel by activityViewModels()
    private val mediaPlayerViewModel: MediaPlayerViewModel by activityViewModels()
    private val dialogAdapter by lazy { createDialogAdapter() }
    private val optionAdapter by lazy { createOptionAdapter() }

    private fun createDialogAdapter(): CallDialogAdapter {
        return CallDialogAdapter()
    }

    private fun createOptionAdapter(): CallOptionAdapter {
        return CallOptionAdapter(callViewModel)
    }

    private fun observeCallViewModel() {

        // Every observer is bound to viewLifecycleOwner, so callbacks stop once the view is
        // destroyed.
        callViewModel.callStatus.observe(viewLifecycleOwner, ::handleCallStatus)

        callViewModel.countdown.observe(viewLifecycleOwner, ::handleSelectionTimeLimit)

        callViewModel.playbackPosition.observe(viewLifecycleOwner, ::handleCallTime)

        callViewModel.dialogScripts.observe(viewLifecycleOwner, ::handleDialogScriptList)
    }

    private fun handleCallStatus(callStatus: CallState) {
        when (callStatus) {
            CallState.COMPLETE_CALL -> {
                binding.textCallTime.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.blink_call
                    )
                )
            }

            CallState.OPTION_WAITING -> {
                binding.nestedScrollSelectOption.visibility = View.VISIBLE

                val selectOptionCount = callInfo.selectOptionList.count()

                // Zero or one option gives the singular hint; for example, three options give the
                // plural hint.
                binding.textSelectOptionHint.text = if (selectOptionCount <= 1) {
                    getString(R.string.call_select_option_one_hint)
                } else {
                    getString(R.string.call_select_option_more_then_one_hint)
                }

                // The ackId is passed along with the options it belongs to.
                optionAdapter.submitOptions(callInfo.selectOptionList, callInfo.ackId)

                if (1 < callInfo.selectOptionList.size) {
                    binding.textSelectOptionHint.text =
                        getString(R.string.call_select_option_more_then_one_hint)
                } else {
                    binding.textSelectOptionHint.text =
                        getString(R.string.call_select_option_one_hint)
                }
            }

            CallState.SCRIPT_WAITING -> {
                binding.nestedScrollSelectOption.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * The playback position is treated as milliseconds, which is the unit formatMillisAsTime
     * takes.
     */
    private fun handleCallTime(callTime: Int) {
        val callTimeString = AppUtils.formatMillisAsTime(callTime)

        binding.textCallTime.text = callTimeString
    }

    private fun handleDialogScriptList(dialogScriptList: List<CallDialogLine>) {
        // Returning on an empty list keeps smoothScrollToPosition from getting lastIndex -1.
        if (dialogScriptList.isEmpty()) {
            return
        }
        dialogAdapter.submitList(dialogScriptList)

        // Follows the newest line. consumeTouch blocks user scrolling, so this call is what moves
        // the list.
        binding.listDialogScript.smoothScrollToPosition(dialogScriptList.lastIndex)
    }


    private fun handleMediaPlayerCurrentPlayingTime(currentPlayingTime: Int) {
        // mediaPlayerViewModel에서 urlData를 가져옵니다.
        val forceChangeUrlData = mediaPlayerViewModel.urlData.value

        // urlData가 callInfo의 파일과 일치하지 않으면 함수를 종료합니다.
        if (forceChangeUrlData != callInfo.file) {
            // Ignores positions from the player while it plays some other file.
            return
        }

        // 현재 재생 시간을 업데이트합니다.
        callViewModel.updateProgress(currentPlayingTime)

        // 현재 재생 시간에 따라 대화 스크립트를 추가합니다.
        callViewModel.appendScripts(currentPlayingTime, callInfo.dialogScriptList)
    }

    private fun handleMediaPlayerStatus(status: MediaPlayerViewModel.PlayerStatus) {
        // 플레이어 상태가 'RUNNING'인 경우
        if (status == MediaPlayerViewModel.PlayerStatus.RUNNING) {
            // 플레이어 상태를 'START'로 변경합니다.
            mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.START)

            // 카운터 전송기를 통해 카운트를 추가합니다.
            CallSender.sendOkCall(
                PlayControl.scenarioId,
                (activity as NewCallActivity).callDurationSeconds
            )
        }
    }

    private fun handleSelectionTimeLimit(leftTimeSecond: Int) {
        val leftTimeString = AppUtils.formatMillisAsTime(leftTimeSecond * 1000)

        // Only a negative value ends selection with PASS_CALL; at 0 the text still shows the zero
        // time.
        if (leftTimeSecond < 0) {
            callViewModel.setCallStatus(CallState.PASS_CALL)
        } else {
            binding.textSelectTimeLimit.text =
                getString(R.string.call_select_left_time, leftTimeString)
        }
    }

    private fun loadCallInfo() {
        callInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Uses the type-safe overload from API 33 on; the !! throws if the "call_info"
            // argument is missing.
            arguments?.getSerializable("call_info", CallInfo::class.java)!!
        } else {
            // Before API 33 the unchecked cast is used; it also throws when the argument is
            // absent.
            arguments?.getSerializable("call_info") as CallInfo
        }
    }

    private fun isScrolledPastFirstItem(recyclerView: RecyclerView): Boolean {
        // Assumes a LinearLayoutManager. A first visible position above 0 means item 0 has
        // scrolled out of view.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        return layoutManager.findFirstVisibleItemPosition() > 0
    }

    private fun observeMediaPlayerViewModel() {
        mediaPlayerViewModel.position.observe(viewLifecycleOwner, ::handleMediaPlayerCurrentPlayingTime)

        mediaPlayerViewModel.playerStatus.observe(viewLifecycleOwner, ::handleMediaPlayerStatus)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewCallOnFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadCallInfo()

        setupViews()

        observeViewModels()
    }

    fun setCallInfo(newCallInfo: CallInfo) {
        // onViewCreated reloads callInfo from the arguments, so a value set here before the view
        // exists is overwritten.
        this.callInfo = newCallInfo
    }

    fun setupViews() {
        // Uses callee unless it is null or empty, and falls back to who otherwise.
        val contacts = callInfo.callee.takeIf { !it.isNullOrEmpty() } ?: callInfo.who

        // Actor 정보를 설정합니다.
        val actor = PlayControl.findFriend(contacts)

        // actor may be null, and null then goes to both the image loader and the name text.
        ImageLoader.loadImage(binding.imageCallee.context, actor?.getDisplayImage(), binding.imageCallee)

        binding.textActorNameVoice.text = actor?.getDisplayName()

        // 'Cancel Call' 버튼에 클릭 리스너를 추가합니다.
        binding.btnCancelCall.setOnClickListener {
            showCancelDialog(it)
        }

        // 대화 스크립트 리스트의 설정을 추가합니다.
        binding.listDialogScript.apply {
            adapter = dialogAdapter
            // With no item animator, submitted updates appear without change animations.
            itemAnimator = null
            setOnTouchListener { view, motionEvent ->
                return@setOnTouchListener consumeTouch(view, motionEvent)
            }
            addOnScrollListener(ScrollVisibilityListener(binding))
        }

        binding.listSelectOption.apply {
            adapter = optionAdapter
            itemAnimator = null
        }
    }

    private fun showCancelDialog(view: View) {
        context?.let {
            // The dialog calls onCancelConfirmed through a function reference when the user
            // confirms.
            val dialog = DialogFactory(it).createCallCancelDialog(::onCancelConfirmed)
            dialog.show()
        }
    }

    private fun onCancelConfirmed(view: View) {
        // The status is set to CANCEL_CALL before the call is stopped, so observers see the cancel
        // state first.
        callViewModel.setCallStatus(CallState.CANCEL_CALL)
        callViewModel.stopCall()
    }

    // Swallows every touch so the dialog list cannot be scrolled by the user.
    private fun consumeTouch(view: View, motionEvent: MotionEvent): Boolean {
        return true
    }

    private inner class ScrollVisibilityListener(private val binding: NewCallOnFragmentBinding) :
        RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // For example, a first visible position of 2 shows the gradient header, and 0 hides
            // it.
            binding.gradationHeader.visibility = if (isScrolledPastFirstItem(recyclerView)) View.VISIBLE else View.GONE
        }
    }

    fun observeViewModels() {
        // The media player observers are registered before the call observers.
        observeMediaPlayerViewModel()
        observeCallViewModel()
    }

    companion object {
        fun newInstance(callInfo: CallInfo): CallFragment {
            val callFragment = CallFragment()

            Bundle().apply {
                // The key must match the "call_info" key that loadCallInfo reads back.
                putSerializable("call_info", callInfo)
            }.run {
                callFragment.arguments = this
            }

            return callFragment
        }
    }
}
