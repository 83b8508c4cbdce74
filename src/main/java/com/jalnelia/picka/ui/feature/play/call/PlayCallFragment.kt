/*
 * Shows an incoming call during play and turns the user's choice into a call state on a view model
 * shared with the activity. The call details arrive as a serialized argument. bindViews draws them
 * and wires the buttons, observeViewModels listens for payment acknowledgements and free-call
 * flags, and a timer passes the call once its timeout runs out. A call with no price starts at
 * once. A priced call goes through a dialog, a gold check and a gold-use message, and the
 * acknowledgement of that message starts the call or shows a failure toast. Leaving the screen
 * while still calling counts as passing, unless the user went to the gold shop.
 */
package com.jalnelia.picka.ui.feature.play.call

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.call.model.CallInfo
import com.jalnelia.picka.R
import app.binding.FragmentCallCallingBinding
import app.ui.base.DialogFactory
import app.event.Screen
import app.image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.Navigator
import event.EventObserver
import outbound.CallSender
import app.play.PlayControl
import app.tarot.viewmodel.UserProfileViewModel
import shop.ShopMenu
import ticket.FreeFlags
import app.ticket.PlayTicketViewModel
import app.util.AppUtils

class PlayCallFragment : BaseCallFragment<FragmentCallCallingBinding>() {

    private val callViewModel: CallViewModel by activityViewModels()
    private val userGoldViewModel: UserProfileViewModel by activityViewModels()
    private val ticketViewModel: PlayTicketViewModel by activityViewModels()

    /**
     * Set only when the user opens the shop from the shortfall dialog, so the pause the shop
     * causes does not pass the call.
     */
    private var skipPassOnPause = false

    /**
     * Lazy, so the argument set by newInstance is read on first use; if the argument is missing,
     * the cast throws.
     */
    private val callInfo: CallInfo by lazy { arguments?.getSerializable("call_info") as CallInfo }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCallCallingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Only a call still in CALLING is passed on pause, so a call that was already accepted or
        // passed is not reported again.
        if (callViewModel.callStatus.value == CallState.CALLING && !skipPassOnPause) {
            CallSender.sendPassCall(PlayControl.scenarioId)
            callViewModel.setCallStatus(CallState.PASS_CALL)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every return, so a later pause passes the call again.
        skipPassOnPause = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeViewModels()
        // The countdown starts with each view creation, so a recreated view begins a fresh
        // countdown.
        startAutoPassTimer()
    }

    private fun bindViews() {
        // Null when no friend matches; the image loader and the name then get null.
        val whoFriend = PlayControl.findFriend(callInfo.who)

        binding.apply {
            // Image & Name
            ImageLoader.loadWithPlaceholderColor(
                imageActor.context, whoFriend?.getDisplayImage(), imageActor
            )
            textActorName.text = whoFriend?.getDisplayName()
            // Gold
            btnCallGold.text = getString(R.string.all_price_gold, callInfo.gold)
            // Type
            if (callInfo.callType == CallInfo.CallType.VOICE) {
                textCallType.text = getString(R.string.call_type_voice)
                imageCallType.setImageResource(R.drawable.ic_call_voice)
            } else {
                textCallType.text = getString(R.string.call_type_face)
                imageCallType.setImageResource(R.drawable.ic_call_face)
            }
            // Click
            container.setOnTouchListener { view, motionEvent ->
                consumeTouch(view, motionEvent)
            }
            btnOkCall.setOnClickListener { view ->
                onCallButtonClicked(view)
            }
            // A null gold marks a free call, so the price button is hidden.
            btnCallGold.visibility = if (callInfo.gold != null) View.VISIBLE else View.GONE
            btnCallGold.setOnClickListener { view ->
                onCallGoldButtonClicked(view)
            }
            btnPassCall.setOnClickListener { view ->
                onPassCallClicked(view)
            }
        }
    }

    /**
     * Returning true consumes every touch on the container, so it does not reach views beneath the
     * call screen.
     */
    private fun consumeTouch(v: View, event: MotionEvent): Boolean = true

    private fun onCallButtonClicked(view: View) {
        requestCall()
    }

    private fun onCallGoldButtonClicked(view: View) {
        requestCall()
    }

    private fun onPassCallClicked(view: View) {
        CallSender.sendPassCall(PlayControl.scenarioId)
        callViewModel.setCallStatus(CallState.PASS_CALL)
    }

    private fun requestCall() {
        // A free call skips the dialogs and goes straight to CALL_ON.
        val gold = callInfo.gold ?: run {
            startCall()
            return
        }
        val freeFlags = ticketViewModel.freeFlags.value
        val ctx = context ?: return

        // Flags that are not yet loaded count as not free. Only the non-free dialog is given a
        // click that leads to the gold check.
        val dialog = if (freeFlags != null && freeFlags.callFree) {
            DialogFactory(ctx).createCallGoldDialog(gold)
        } else {
            DialogFactory(ctx)
                .createCallOkDialog(gold) { view -> onGoldPaymentClicked(gold, view) }
        }
        dialog.show()
    }

    private fun onGoldPaymentClicked(gold: Int, view: View) {
        // With too little gold the shortfall dialog is shown and the count update is not sent.
        if (!userGoldViewModel.hasEnoughGold(gold)) {
            showInsufficientGoldDialog()
            return
        }
        // The call does not start here; it starts when the acknowledgement reaches
        // onGoldPaymentResult.
        CallSender.sendCallUseGold(PlayControl.scenarioId, gold)
    }

    private fun startAutoPassTimer() {
        lifecycleScope.launch(Dispatchers.Default) {
            // The timeout is in seconds: 15 gives 15000 ms. A null timeout gives no delay, so the
            // call passes at once.
            delay(((callInfo.timeout ?: 0) * 1000).toLong())
            withContext(Dispatchers.Main) {
                // After the wait the fragment may be detached or replaced, so the call passes only
                // while a PlayCallFragment still fills layout_fragment.
                if (context != null) {
                    val frag = activity?.supportFragmentManager
                        ?.findFragmentById(R.id.layout_fragment)
                    if (frag is PlayCallFragment) {
                        callViewModel.setCallStatus(CallState.PASS_CALL)
                    }
                }
            }
        }
    }

    private fun startCall() {
        callViewModel.setCallStatus(CallState.CALL_ON)
    }

    private fun showInsufficientGoldDialog() {
        val ctx = context ?: return
        DialogFactory(ctx).createGoldNotEnoughDialog(::onChargeGoldClicked).show()
    }

    private fun onChargeGoldClicked(view: View) {
        skipPassOnPause = true
        val ctx = context ?: return
        Navigator.openShop(ctx, Screen.PLAY.value, ShopMenu.GOLD)
    }

    private fun observeViewModels() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        callViewModel.ackEvents.observe(viewLifecycleOwner, EventObserver(::onGoldPaymentResult))
        ticketViewModel.freeFlags.observe(viewLifecycleOwner, ::onTicketModeChanged)
    }

    private fun onGoldPaymentResult(isSuccess: Boolean) {
        if (isSuccess) {
            // Logged only after a successful payment, together with the call type and the user's
            // gold at that moment.
            AnalyticsLogger.logPlayUseGold(bundleOf(
                "scenario_id" to PlayControl.scenarioId,
                "stage_id" to PlayControl.stageId,
                "gold" to callInfo.gold,
                "user_gold" to userGoldViewModel.getGold().value,
                "when" to "call_incoming",
                "type" to if (callInfo.callType == CallInfo.CallType.VOICE) "voice" else "face")
            )
            startCall()
        } else {
            AppUtils.showAppToast(getString(R.string.all_toast_pay_gold_fail))
        }
    }

    private fun onTicketModeChanged(mode: FreeFlags) {
        // Free while a ticket frees calls; the gold price again once none does.
        if (mode.callFree) {
            // Runs on each flag change while the view lives and replaces the price text set in
            // bindViews.
            binding.btnCallGold.text = getString(R.string.ticket_mode_text_free)
        } else {
            binding.btnCallGold.text = getString(R.string.all_price_gold, callInfo.gold)
        }
    }

    companion object {
        /**
         * The call info travels in the arguments Bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(callInfo: CallInfo): PlayCallFragment {
            return PlayCallFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("call_info", callInfo)
                }
            }
        }
    }
}
