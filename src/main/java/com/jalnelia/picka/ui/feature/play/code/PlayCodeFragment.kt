/*
 * Runs the code-entry step of a play stage. It shows the hint image and gold price from the shared
 * PlayCodeViewModel and offers back, hint, gold-purchase and pass actions. Clicks open
 * DialogFactory dialogs, whose confirm callbacks send requests through RequestSender and log to
 * AnalyticsLogger. Results return as one-shot LiveData events that hand control back to
 * CodeActivity. Every activity cast assumes the host is CodeActivity, and the cast throws if it is
 * not.
 */
package com.jalnelia.picka.ui.feature.play.code

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import analytics.AnalyticsLogger
import app.ui.base.DialogFactory
import app.binding.FragmentCodeButtonBinding
import com.jalnelia.picka.R
import app.dialog3.PromptDialog
import app.event.Screen
import app.image.ImageLoader
import app.navigation.Navigator
import outbound.RequestSender
import app.play.PlayControl
import shop.ShopMenu
import app.util.AppUtils
import app.tarot.viewmodel.UserProfileViewModel
import event.EventObserver

class PlayCodeFragment : Hilt_CodeButtonFragment<FragmentCodeButtonBinding>() {
    /**
     * This is activity-scoped, so the instance is shared with the host activity and with any
     * fragment there that uses activityViewModels. goldViewModel below is scoped to this fragment
     * alone.
     */
    private val codeViewModel: PlayCodeViewModel by activityViewModels()
    private val goldViewModel: UserProfileViewModel by viewModels()

    private var dialog: PromptDialog? = null

    private fun onBackClick(view: View) {
        hideKeyboard()
        activity?.onBackPressed()
    }

    private fun onAnswerHintClick(view: View) {
        val result = codeViewModel.resultLiveData.value?.peek()
        val popupImageUrl = result?.popupImage ?: ""   //codeinfo에서 popupImage 가져오기
        (activity as CodeActivity).showImageFragment(popupImageUrl)
    }

    private fun onGoldClick(view: View) {
        // Returns without showing a dialog when there is no current code data or the data has no
        // gold price.
        val gold = codeViewModel.resultLiveData.value?.peek()?.gold ?: return
        val dialog = DialogFactory(context ?: return).createCodeGoldDialog(gold) { onGoldPurchaseConfirm(gold, it) }
        dialog.show()
    }

    private fun onGoldPurchaseConfirm(integer: Int, view: View) {
        // Only the balance check happens here. The payment outcome arrives later through
        // goldPayResultData and onGoldResult. If the user is short of gold, the shop is offered
        // instead.
        if (goldViewModel.hasEnoughGold(integer)) {
            RequestSender.sendEventProgress(PlayControl.scenarioId, integer)
            AnalyticsLogger.logPlayCodeGold(PlayControl.scenarioId, PlayControl.stageId, integer, goldViewModel.getGold().value ?: 0)
        } else {
            showNotEnoughGoldDialog()
        }
    }

    private fun onPassClick(view: View) {
        val dialog = DialogFactory(context ?: return).createCodePassDialog { onPassConfirm(it) }
        dialog.show()
    }

    private fun onPassConfirm(view: View) {
        // Reports the stage as passed, using the literal answer "pass". It then moves the activity
        // on without waiting for a reply.
        RequestSender.sendOkCode(PlayControl.scenarioId, "pass")
        (activity as CodeActivity).finishToNext()
        AnalyticsLogger.logPlayCodePass(PlayControl.scenarioId, PlayControl.stageId)
    }

    fun bindListeners() {
        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.cardImagePopup.setOnClickListener { onAnswerHintClick(it) }
        binding.btnCodeGold.setOnClickListener { onGoldClick(it) }
        binding.btnCodePass.setOnClickListener { onPassClick(it) }
    }

    fun observeViewModel() {
        // Reads only the value present when the view is created, and sets the image and gold label
        // from it once. A null gold hides the gold button, so onGoldClick can only run when there
        // is a price.
        codeViewModel.resultLiveData.value?.peek()?.let { codeData ->
            context?.let { ImageLoader.loadWithPlaceholderColor(it, codeData.popupImage, binding.imagePopup) }
            if (codeData.gold != null) binding.btnCodeGold.text = getString(R.string.code_gold, codeData.gold) else binding.btnCodeGold.visibility = View.GONE
        }

        // These are observed with viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        codeViewModel.codeCheckOkData.observe(viewLifecycleOwner, EventObserver { onCodeSuccess(it) })
        codeViewModel.codeCheckFailData.observe(viewLifecycleOwner, EventObserver { onCheckResult(it) })
        codeViewModel.goldPayResultData.observe(viewLifecycleOwner, EventObserver { onGoldResult(it) })
        // reads the lazy delegate so the view model is created here
        goldViewModel
    }

    /**
     * A correct code hides the keyboard and closes any held prompt, then reports the "code"
     * outcome to CodeActivity.
     */
    private fun onCodeSuccess(it: Boolean) {
        hideKeyboard()
        dialog?.dismiss()
        (activity as CodeActivity).onTypeSelected("code")
    }

    private fun onCheckResult(reasonString: String) {
        // The raw reason is logged before it is turned into a user-facing message.
        AnalyticsLogger.logPlayCodeFail(PlayControl.scenarioId, PlayControl.stageId, reasonString)
        showFailDialog(getFailMessage(reasonString))
    }

    private fun onGoldResult(paid: Boolean) {
        if (paid) (activity as CodeActivity).onTypeSelected("gold")
        else AppUtils.makeToast(requireContext(), getString(R.string.all_toast_pay_gold_fail))
    }

    private fun getFailMessage(reasonString: String): String {
        // Known reasons map to specific texts. Any other string gets the generic failure text.
        return when (reasonString) {
            "no_bundle"    -> getString(R.string.code_dialog_contents_code_check_fail_no_bundle)
            "wrong_answer" -> getString(R.string.code_dialog_contents_code_check_fail_wrong_answer)
            else           -> getString(R.string.code_dialog_contents_code_check_fail_else)
        }
    }

    private fun hideKeyboard() {
        // Does nothing when no prompt dialog is held.
        dialog?.binding?.editName?.apply {
            clearFocus()
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun showFailDialog(reason: String) {
        val dialog = DialogFactory(context ?: return).createReasonDialog(reason)
        dialog.show()
    }

    private fun showNotEnoughGoldDialog() {
        val dialog = DialogFactory(context ?: return).createGoldNotEnoughDialog { onChargeClick(it) }
        dialog.show()
    }

    private fun onChargeClick(view: View) {
        // Opens the shop on its gold tab, with the play screen recorded as the origin.
        Navigator.openShop(context ?: return, Screen.PLAY.value, ShopMenu.GOLD)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCodeButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before observers, and both need the binding that onCreateView sets.
        bindListeners()
        observeViewModel()
    }
}
