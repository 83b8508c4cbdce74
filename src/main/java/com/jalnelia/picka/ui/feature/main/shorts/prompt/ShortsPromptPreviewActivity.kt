/*
 * Previews AI-generated dialog messages for a shorts scenario, then sends the user to the editor
 * or closes. Scenario id, main actor key and cast keys come from the launching intent and are
 * passed on unchanged to the editor. ScenarioPromptViewModel selects the scenario and emits make
 * start, result, cancel, error and cancel-popup events. ShortsChatViewModel supplies the message
 * list and a flag that shows or hides the Next button. A loading dialog covers the wait until a
 * make result arrives, and a Success result opens a bottom sheet offering to continue or go back.
 */
package com.jalnelia.picka.ui.feature.main.shorts.prompt

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsLogger
import app.binding.ShortsPromptPreviewDialogBinding
import app.dialog3.ContentDialog
import app.shorts.model.ShortsScenarioInfo
import app.ui.sheet.MessageBottomSheet
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.model.shorts.ShortsDialogInfo
import app.dialog2.DialogMessage
import com.jalnelia.picka.model.shorts.prompt.DialogMakeErrorType
import com.jalnelia.picka.model.shorts.prompt.DialogMakeResult
import com.jalnelia.picka.preference.user.UserTutorialStatus
import `in`.ShortsDialogFactory
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsEditorActivity
import com.jalnelia.picka.ui.feature.main.shorts.guide.ShortsEditorGuideActivity
import dagger.hilt.android.AndroidEntryPoint
import event.EventObserver
import java.lang.ref.WeakReference

@AndroidEntryPoint
class ShortsPromptPreviewActivity : Hilt_ShortsPromptPreviewActivity() {

    private lateinit var binding: ShortsPromptPreviewDialogBinding

    /**
     * A new instance is created by each showLoadingDialog call. It is dismissed on an error, on a
     * failed start, or when a result arrives while it is visible.
     */
    private var loadingDialog: ShortsMakeDialogFragment? = null
    /**
     * Built on the first Success result and reused afterwards, so its click handlers keep the
     * shortsDialogInfo captured when it was first built.
     */
    private var completeDialog: MessageBottomSheet? = null
    /**
     * Starts empty. Being weak, a cancel dialog can be reused only while something else still
     * holds it.
     */
    private var dialogRef: WeakReference<ContentDialog> = WeakReference(null)

    /**
     * Enabled from creation, so system back runs the same exitPreview path as the back button.
     */
    private val backPressedCallback = object : androidx.activity.OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitPreview()
        }
    }

    private val makeViewModel by viewModels<ScenarioPromptViewModel>()
    /**
     * Read only on the first access to promptViewModel. A scenario or emoji list not yet set at
     * that moment is passed as an empty list.
     */
    private val viewModelArgs by lazy<ShortsChatViewModel.Factory> {
        ShortsChatViewModel.Factory(
            mainActorKey,
            actorInfoList = makeViewModel.scenario.value?.actorInfoList ?: emptyList(),
            emojiList = makeViewModel.selectedEmoji.value ?: emptyList()
        )
    }
    /**
     * First touched when messageAdapter is built inside setupUi in onCreate, which fixes the
     * factory arguments at that point.
     */
    private val promptViewModel by lazy { ViewModelProvider(this, viewModelArgs)[ShortsChatViewModel::class.java] }

    /**
     * Defaults to -1 when the extra is missing. applyScenarioList then finds a match only if some
     * scenario uses that id.
     */
    private val scenarioId: Int by lazy { intent.getIntExtra("extra_shorts_scenario_id", -1) }
    private val mainActorKey: String by lazy {
        intent.getStringExtra("extra_shorts_main_actor_key").orEmpty()
    }
    /**
     * Kept as an ArrayList so it can go straight into putStringArrayListExtra. A missing extra
     * yields an empty list.
     */
    private val castKeyList: ArrayList<String> by lazy {
        ArrayList(intent.getStringArrayListExtra("extra_shorts_cast_key_list").orEmpty())
    }
    private val messageAdapter: ShortsPromptMessageAdapter by lazy {
        ShortsPromptMessageAdapter(promptViewModel)
    }

    private fun setupUi() {
        setupButtons()
        setupMessageList()
        PickaActivity.applyPaddingInsets(binding.listMessage)
    }

    private fun setupMessageList() {
        binding.listMessage.apply {
            adapter = messageAdapter
            // With the animator removed, each submitted list updates rows without change
            // animations.
            itemAnimator = null
        }
    }

    private fun setupButtons() {
        binding.btnBack.setOnClickListener {
            exitPreview()
        }

        binding.btnNext.setOnClickListener {
            // The make result is peeked, not consumed, and the click does nothing unless that
            // result is Success.
            val result = (makeViewModel.makeResult.value?.peek() as? DialogMakeResult.Success) ?: return@setOnClickListener
            openEditor(result.shortsDialogInfo)
            // The editor is started first, then the chat messages are cleared and this screen
            // closes.
            promptViewModel.resetMessages()
            finish()
        }
        // Hidden at start and shown only through the showLoading observer.
        binding.btnNext.visibility = View.GONE
    }

    private fun exitPreview() {
        // If the chat model reports an error result, the screen closes at once and a rejection is
        // logged. Otherwise the make model is asked for the cancel popup, which comes back through
        // the cancelPopupVisible event.
        if (promptViewModel.hasErrorResult()) {
            promptViewModel.resetMessages()
            finish()
            AnalyticsLogger.logRejectPromptResultShorts()
        } else {
            makeViewModel.showCancelPopup()
        }
    }

    private fun showMakeError(errorType: DialogMakeErrorType) {
        loadingDialog?.dismiss()
        // Covers all three error types. Each one shows its own toast, and the screen then closes.
        val message = when (errorType) {
            DialogMakeErrorType.DANGEROUS -> getString(R.string.shorts_prompt_make_dialog_dangerous_error)
            DialogMakeErrorType.OTHER -> getString(R.string.shorts_prompt_make_dialog_other_error)
            DialogMakeErrorType.GPT_ERROR -> getString(R.string.shorts_prompt_make_dialog_gpt_error)
        }
        AppUtils.showAppToast(message)
        finish()
    }

    private fun showMakeResult(dialogMakeResult: DialogMakeResult) {
        // The loader is dismissed for every result type, including Loading, but only while it is
        // visible.
        if(loadingDialog?.isVisible == true) {
            loadingDialog?.dismiss()
        }
        when (dialogMakeResult) {
            is DialogMakeResult.Loading -> return
            is DialogMakeResult.Success -> {
                // Closes a cancel popup that is still open, so it does not remain over the
                // completion sheet.
                if (dialogRef.get()?.isShowing == true) dialogRef.get()?.dismiss()
                val dialog = completeDialog ?: MessageBottomSheet(this).apply {
                    showIcon(R.drawable.img_shorts_ai_buddy)
                    showDescription(getString(R.string.shorts_prompt_preview_complete_popup_description))
                    // The continue path closes the sheet and the activity, opens the editor with
                    // this result's dialog info, and logs acceptance.
                    showSecondaryMessage(getString(R.string.shorts_prompt_preview_complete_popup_continue)) {
                                dismiss()
                                finish()
                                openEditor(dialogMakeResult.shortsDialogInfo)
                                AnalyticsLogger.logAcceptPromptResultShorts()
                            }
                    // The back path logs a rejection, clears the chat messages and closes without
                    // opening the editor.
                    showPrimaryMessage(getString(R.string.shorts_prompt_preview_complete_popup_back)) {
                                dismiss()
                                AnalyticsLogger.logRejectPromptResultShorts()
                                promptViewModel.resetMessages()
                                finish()
                            }
                }.also {
                    completeDialog = it
                }
                dialog.show()
                AnalyticsLogger.logOutputPromptShorts()
            }
        }
    }

    private fun finishIfCanceled(isCanceled: Boolean) {
        if(isCanceled) finish()
    }

    /**
     * A false first value means the make did not start, so the loader closes and the screen
     * finishes. The string part is not read here.
     */
    private fun handleMakeStarted(result: Pair<Boolean, String>) {
        if (!result.first) {
            loadingDialog?.dismiss()
            finish()
        }
    }

    private fun addMessages(shortsMessageList: List<DialogMessage>) {
        messageAdapter.submitItems(shortsMessageList)
        // Scrolls to the last row, so the newest message is in view after each update.
        binding.listMessage.scrollToPosition(shortsMessageList.size - 1)
    }

    private fun applyScenarioList(shortsScenarioList: List<ShortsScenarioInfo>) {
        // Only the first scenario whose id matches is applied, and nothing happens when none
        // matches. The scenario is selected, its prompts initialised and cast names updated in
        // that order before its actors go to the chat model.
        shortsScenarioList.firstOrNull { scenario -> scenario.scenarioId == scenarioId }?.let { scenario ->
            makeViewModel.selectScenario(scenario)
            makeViewModel.initPrompts(scenario)
            makeViewModel.updateCastNames(scenario, castKeyList)
            promptViewModel.updateActorList(scenario.actorInfoList)
        }
    }

    private fun showCancelPopup(shouldShow: Boolean) {
        // A false event is ignored.
        if (shouldShow) {
            val dialog = dialogRef.get() ?: run {
                ShortsDialogFactory(this).createPreviewCancelDialog {
                    makeViewModel.resetSession()
                    finish()
                    AnalyticsLogger.logRejectPromptResultShorts()
                }.also {
                    // The hide request is sent right after a new dialog is built and before it is
                    // shown. Confirming resets the make session, closes the screen and logs a
                    // rejection.
                    makeViewModel.hideCancelPopup()
                }
            }
            dialogRef = WeakReference(dialog)
            dialog.show()
        }
    }

    private fun setNextButtonVisible(show: Boolean) {
        binding.btnNext.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showLoadingDialog() {
        // The fragment is shown under a fixed tag in the support fragment manager.
        loadingDialog = ShortsMakeDialogFragment()
        if(loadingDialog?.isVisible == true) return
        loadingDialog?.show(supportFragmentManager, "ShortsMakeDialogLoadingDialogFragment")
    }

    private fun setupViewModel() {
        makeViewModel.apply {
            // Scenario list, showLoading and messages use plain observers. The four make events
            // and the popup flag go through EventObserver.
            scenarioList.observe(this@ShortsPromptPreviewActivity) { scenarios ->
                applyScenarioList(scenarios)
            }
            makeStarted.observe(this@ShortsPromptPreviewActivity, EventObserver { result ->
                handleMakeStarted(result)
            })
            makeResult.observe(this@ShortsPromptPreviewActivity, EventObserver { result ->
                showMakeResult(result)
            })
            makeCancelled.observe(this@ShortsPromptPreviewActivity, EventObserver { isCanceled ->
                finishIfCanceled(isCanceled)
            })
            makeError.observe(this@ShortsPromptPreviewActivity, EventObserver { errorType ->
                showMakeError(errorType)
            })
            cancelPopupVisible.observe(this@ShortsPromptPreviewActivity, EventObserver { shouldShow ->
                showCancelPopup(shouldShow)
            })
        }
        promptViewModel.apply {
            showLoading.observe(this@ShortsPromptPreviewActivity) { state ->
                setNextButtonVisible(state)
            }
            messages.observe(this@ShortsPromptPreviewActivity) { msg ->
                addMessages(msg)
            }
        }
    }

    private fun openEditor(shortsDialogInfo: ShortsDialogInfo?) {
        // Tells the editor whether prompt output is being carried over. It is false when the
        // editor is opened without dialog info.
        val usePrompt = shortsDialogInfo != null

        // Until the editor tutorial has been marked as shown, the guide activity is opened instead
        // of the editor, with the same extras.
        val intent = if (UserTutorialStatus.hasShownHowToUseShortsEditor) {
            Intent(this, ShortsEditorActivity::class.java)
        } else {
            Intent(this, ShortsEditorGuideActivity::class.java)
        }
        intent.apply {
            putExtra("extra_shorts_scenario_id", scenarioId)
            putExtra("extra_shorts_main_actor_key", mainActorKey)
            putStringArrayListExtra("extra_shorts_cast_key_list", castKeyList)
            putExtra("extra_shorts_dialog_info", shortsDialogInfo)
            putExtra("extra_has_prompt_used", usePrompt)
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout is replaced straight away by the binding root, which becomes the displayed
        // content.
        setContentView(R.layout.fragment_shorts_prompt_preview_dialog)
        binding = ShortsPromptPreviewDialogBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setupUi()
        setupViewModel()
        // Runs a second time after setupUi and assigns the same adapter instance again.
        setupMessageList()
        // Show the loading dialog only while no make result is available yet
        val tempResult = makeViewModel.makeResult.value?.peek()
        // The loader is scheduled only when no make result exists yet. Showing it is posted 100 ms
        // later on the creating thread's looper.
        if(tempResult == null) {
            Handler().postDelayed({ showLoadingDialog() }, 100L)
        }
    }

    companion object

}
