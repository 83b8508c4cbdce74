/*
 * Shows an incoming call offer and settles it either by starting the call, with gold paid if
 * needed, or by passing on it. Tapping the avatar or the title runs checkUsingGold. That method
 * starts a call with no price at once, shows a bundle-free dialog when the bundle benefit is
 * active, and otherwise shows a gold dialog. A gold request does not start the call directly: the
 * call begins only when successCallUseGold reports true. A pass comes from the status image, from
 * the timeout timer, or from onPause while the status is CALLING, unless the user has left for the
 * shop.
 */
package app.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import app.binding2.CallingFragmentBinding
import app.play.PlayControl
import app.protocol.request.RequestSender
import app.ui.base.AppBaseActivity
import app.ui.base.BaseFragment
import app.ui.main.UserInfoViewModel
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.CallInfo
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.feature.play.call.CallActivity
import com.jalnelia.picka_english.ui.feature.play.call.CallViewModel
import id.AppUtils
import kd.LiveDataObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import belberix.BundleTicketViewModel
import belberix.SaveState
import ui.dialog.ActionDialog
import wb.CurrencyType2

class CallCallingFragment : BaseFragment<CallingFragmentBinding>() {
    companion object {
        fun newInstance(callInfo: CallInfo): CallCallingFragment {
            val args = Bundle()
            args.putSerializable("call_info", callInfo)
            val fragment = CallCallingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read from the arguments once, on first use. The cast needs the "call_info" entry that
     * newInstance puts in, so this fragment must be created through newInstance.
     */
    private val callInfo: CallInfo by lazy { arguments?.getSerializable("call_info") as CallInfo }
    private val callViewModel: CallViewModel by activityViewModels()
    private val chargeViewModel: UserInfoViewModel by activityViewModels()
    private val shopViewModel: BundleTicketViewModel by activityViewModels()

    /**
     * Set to false only when the user goes to the shop from the shortage dialog, so that the
     * onPause this causes does not pass the call. onResume sets it back to true.
     */
    private var willPassCall = true

    private fun showGoldCallDialog(price: Int) {
        val dialog = ActionDialog(getLifecycleActivity() as CallActivity).apply {
            setImage(R.drawable.ic_dialog_gold)
            setContents(getString(R.string.call_dialog_contents_call_ok_gold, price))
            setPrimaryButton(getString(R.string.call_dialog_button_call)) {
                // The balance is checked here before any request is sent. A short balance opens
                // the shortage dialog instead, and the dialog is dismissed in both cases.
                if (chargeViewModel.hasEnoughGold(price)) {
                    RequestSender.sendCallUseGold(
                        PlayControl.instance.scenarioId,
                        price
                    )
                } else {
                    showGoldShortageDialog()
                }
                dismiss()
            }
            addButton(getString(R.string.all_dialog_button_cancel)) {
                dismiss()
            }
            // The dialog window does not take input focus. The other two dialogs set the same
            // flags.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
        dialog.show()
    }

    private fun showGoldShortageDialog() {
        val dialog = ActionDialog(getLifecycleActivity() as CallActivity).apply {
            setImage(R.drawable.ic_dialog_warning)
            setContents(getString(R.string.all_dialog_contents_gold_not_enough))
            setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_go_shop)) {
                // This must happen before openShop, since leaving for the shop pauses this
                // fragment.
                willPassCall = false
                (getLifecycleActivity() as AppBaseActivity).openShop(
                    AnalyticsLogger.LogScreen.PLAY.value2,
                    CurrencyType2.GOLD
                )
                dismiss()
            }
            addButton(AppUtils.getStringById(R.string.all_dialog_button_cancel)) {
                dismiss()
            }
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
        dialog.show()
    }

    private fun onBundleStateChanged(state: SaveState) {
        // This overrides the price text set in onViewCreated whenever the benefit state changes.
        // In bundle mode the title shows free text; otherwise it shows the call's gold price.
        if (state.isBundleMode) {
            binding.titleText.text = getString(R.string.bundle_mode_text_free)
        } else {
            binding.titleText.text = getString(R.string.all_price_gold, callInfo.gold)
        }
    }

    private fun onCallButtonClicked(view: View) {
        checkUsingGold()
    }

    /**
     * This takes the same path as the call button, through checkUsingGold.
     */
    private fun onHangUpClicked(view: View) {
        checkUsingGold()
    }

    private fun onPassClicked(view: View) {
        // The status changes to PASS_CALL right away, without waiting for any reply to the pass
        // request.
        RequestSender.sendPassCall(PlayControl.instance.scenarioId)
        callViewModel.setCallStatus(CallViewModel.CallStatus.PASS_CALL)
    }

    private fun consumeTouch(v: View?, event: MotionEvent): Boolean {
        // Every event is reported as handled, so touches that reach the root layout stop there.
        return true
    }

    private fun checkUsingGold() {
        // A call with no gold price starts with no dialog and no request.
        if (callInfo.gold == null) {
            startCall()
        } else {
            // A missing benefit state counts as not bundle mode, because the value is compared
            // with true.
            val isBundle = shopViewModel.benefitState.value?.isBundleMode == true
            // The value is non-null here because of the null check above.
            val price = callInfo.gold!!
            if (isBundle)
                showBundleFreeDialog(price)
            else
                showGoldCallDialog(price)
        }
    }

    private fun showBundleFreeDialog(price: Int) {
        val dialog = ActionDialog(getLifecycleActivity() as CallActivity).apply {
            setImage(R.drawable.ic_dialog_chat)
            setContents(getString(R.string.call_dialog_contents_call_bundle_free))
            setPrimaryButton(getString(R.string.call_dialog_button_call)) {
                // This sends the same use-gold request with the full price, but without the
                // balance check the gold dialog makes.
                RequestSender.sendCallUseGold(
                    PlayControl.instance.scenarioId,
                    price
                )
                dismiss()
            }
            addButton(getString(R.string.all_dialog_button_cancel)) {
                dismiss()
            }
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
        dialog.show()
    }

    /**
     * Changing only the view model status leaves the actual screen switch to whatever observes
     * that status.
     */
    private fun startCall() {
        callViewModel.setCallStatus(CallViewModel.CallStatus.CALL_ON)
    }

    private fun startTimeoutTimer() {
        lifecycle.coroutineScope.launch(Dispatchers.Default) {
            // The timeout is in seconds; for example, 15 gives a delay of 15000 ms. The coroutine
            // runs in the fragment's lifecycle scope, so it is cancelled once that lifecycle is
            // destroyed.
            delay((callInfo.timeout * 1000).toLong())
            withContext(Dispatchers.Main) {
                val activity = context
                // The call is passed only if the fragment is still attached and a
                // CallCallingFragment still fills the layout_fragment container. Once the call has
                // moved on, the timer does nothing.
                if (activity != null && (activity as CallActivity).supportFragmentManager.findFragmentById(R.id.layout_fragment) is CallCallingFragment) {
                    RequestSender.sendPassCall(PlayControl.instance.scenarioId)
                    callViewModel.setCallStatus(CallViewModel.CallStatus.PASS_CALL)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setBinding(CallingFragmentBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onPause() {
        // Leaving the screen while the status is still CALLING counts as a pass. The shop route is
        // the exception, because it clears willPassCall.
        if (callViewModel.callStatus.value == CallViewModel.CallStatus.CALLING && willPassCall) {
            RequestSender.sendPassCall(PlayControl.instance.scenarioId)
            callViewModel.setCallStatus(CallViewModel.CallStatus.PASS_CALL)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        willPassCall = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding views
        binding.apply {
            friend = PlayControl.instance.findFriend(callInfo.who)
            this.callInfo = this@CallCallingFragment.callInfo
            // The gold price is shown first, and the benefit-state observer may replace it later.
            titleText.text = getString(R.string.all_price_gold, callInfo.gold)
            // binding Icon
            val image = if (callInfo.callType == CallInfo.CallType.VOICE) {
                R.drawable.ic_call_voice
            } else {
                R.drawable.ic_call_face
            }
            iconImage.setImageResource(image)

            // Button clicks go to the child views first; the root only catches touches that fall
            // outside them.
            rootLayout.setOnTouchListener(::consumeTouch)
            avatarImage.setOnClickListener(::onCallButtonClicked)
            titleText.setOnClickListener(::onHangUpClicked)
            statusImage.setOnClickListener(::onPassClicked)
        }

        setupListeners()
        // The timer starts on every view creation.
        startTimeoutTimer()
    }

    private fun setupListeners() {
        // This reports the server's answer to a use-gold request from either dialog. On true, the
        // spend is logged with the balance the view model holds at that moment, and then the call
        // starts. On false, a toast is shown and the call offer stays open.
        callViewModel.successCallUseGold.observe(viewLifecycleOwner, LiveDataObserver {
            if (it) {
                val type = if (callInfo.callType == CallInfo.CallType.VOICE) "voice" else "face"
                AnalyticsLogger.logUseGold(
                    bundleOf(
                        "scenario_id" to PlayControl.instance.scenarioId,
                        "stage_id" to PlayControl.instance.stageId,
                        "gold" to callInfo.gold,
                        "user_gold" to chargeViewModel.gold.value,
                        "when" to "call_incoming",
                        "type" to type
                    )
                )
                startCall()
            } else {
                AppUtils.showToast(getString(R.string.all_toast_pay_gold_fail))
            }
        })

        // This observer is bound to the view lifecycle, like the one above, so neither outlives
        // the view.
        shopViewModel.benefitState.observe(viewLifecycleOwner) {
            onBundleStateChanged(it)
        }
    }
}
