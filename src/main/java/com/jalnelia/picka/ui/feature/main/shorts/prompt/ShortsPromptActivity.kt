/*
 * Collects a free-text prompt and a relationship choice for one shorts scenario, then hands them
 * to ScenarioPromptViewModel and opens the preview screen, or skips straight to the editor. The
 * scenario id, main actor key and cast keys arrive as intent extras and are forwarded unchanged to
 * whichever screen opens next. The view model drives the screen through LiveData: the scenario
 * list triggers prompt setup, example prompts fill the text field, and relationship visibility and
 * selection decide what the single next button does and whether it is enabled. While the screen is
 * resumed, a main-thread handler repeats an AI buddy tip animation, and onPause empties that
 * handler's queue.
 */
package com.jalnelia.picka.ui.feature.main.shorts.prompt

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.ActivityShortsPromptBinding
import event.EventObserver
import app.shorts.model.ShortsScenarioInfo
import app.shorts.tip.ShortsAiBuddyTipDialogFragment
import textwatcher.TextWatcherAdapter
import app.theme2.animateScale
import app.theme2.fadeIn
import app.theme2.fadeOut
import app.theme2.setBorder
import app.theme2.setClickListener
import app.util.AppUtils
import app.util.LanguageManager
import com.jalnelia.picka.R
import com.jalnelia.picka.model.shorts.ShortsDialogInfo
import com.jalnelia.picka.model.shorts.prompt.DialogMakeErrorType
import com.jalnelia.picka.preference.user.UserTutorialStatus
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsEditorActivity
import com.jalnelia.picka.ui.feature.main.shorts.guide.ShortsEditorGuideActivity
import relationship.RelationType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShortsPromptActivity : Hilt_ShortsPromptActivity() {

    /**
     * Inflated lazily with no parent; the first access is setContentView in onCreate, so every
     * later access sees the views that are on screen.
     */
    private val binding by lazy { ActivityShortsPromptBinding.inflate(layoutInflater, null, false) }
    private val promptViewModel: ScenarioPromptViewModel by viewModels()
    /**
     * Falls back to -1 when the extra is missing; handleShortsScenarioList then finds no matching
     * scenario and returns, so no prompts are set up.
     */
    val scenarioId by lazy { intent.getIntExtra("extra_shorts_scenario_id", -1) }
    /**
     * Falls back to an empty list, so the intents built later always carry a non-null cast list.
     */
    private val castKeyList by lazy { intent.getStringArrayListExtra("extra_shorts_cast_key_list") ?: arrayListOf() }
    private val mainActorKey by lazy { intent.getStringExtra("extra_shorts_main_actor_key").orEmpty() }
    /**
     * Every edit refreshes the counter and the button state; typing 12 characters shows the count
     * string formatted with 12 and 140. The 140 is only displayed here, not enforced.
     */
    private val textWatcher by lazy {
        object : TextWatcherAdapter {
            override fun afterTextChanged(s: Editable?) {
                binding.textPromptCharacterCount.text = getString(
                    R.string.shorts_editor_description_character_count,
                    s?.length ?: 0,
                    140
                )
                updateCreateButton()
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The same runnable object is posted again by restartAiBuddyLoop, which is what makes the
     * animation repeat.
     */
    private val aiBuddyLoopRunnable = object : Runnable {
        override fun run() {
            playAiBuddyLoop()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Views and listeners are set up before observing, so values the LiveData delivers find
        // the button and fields ready.
        setupViews()
        observeViewModels()
        AnalyticsLogger.logVisitPromptShorts()
    }

    override fun onResume() {
        super.onResume()
        // Starts a fresh animation cycle on every resume; onPause has already cleared the previous
        // one.
        handler.post(aiBuddyLoopRunnable)
    }

    override fun onPause() {
        // Also drops the pending restart step so the loop does not run twice after resuming
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    private fun setupViews() = with(binding) {
        // Runs with the field still empty, so the button starts disabled.
        updateCreateButton()
        setupBackButton()
        setupEditByMyselfButton()
        setupExampleButton()
        setupPromptInput()
        setupRelationshipButtons()
        setupTutorialViews()
        PickaActivity.applyNavBarPadding(root)
    }

    private fun setupTutorialViews() = with(binding) {
        binding.textAiBuddy.apply {
            setBorder(1, ContextCompat.getColor(context, R.color.divider_primary))
            // Starts hidden and fully transparent so the first fadeIn begins from invisible.
            alpha = 0f
            visibility = View.GONE
        }
        binding.imageAiBuddyStroke.apply {
            setBorder(1, ContextCompat.getColor(context, R.color.divider_primary))
        }
    }

    private fun setupBackButton() = with(binding) {
        btnBack.setClickListener {
            finish()
        }
    }

    private fun setupEditByMyselfButton() = with(binding) {
        btnEditByMyself.setClickListener {
            // Passing null makes openEditor send the extra for prompt use as false.
            openEditor(shortsDialogInfo = null)
            AnalyticsLogger.logSkipPromptShorts()
        }
    }

    private fun setupExampleButton() = with(binding) {
        btnExample.setOnClickListener {
            // The shuffled text comes back through finalPrompt and replaces the field contents in
            // handlePromptExample.
            promptViewModel.shufflePrompt()
            AnalyticsLogger.logExamplePromptShorts()
        }
    }

    private fun setupPromptInput() = with(binding) {
        editPrompt.addTextChangedListener(textWatcher)
        textPromptCharacterCount.text = getString(
            R.string.shorts_editor_description_character_count,
            0,
            140
        )
    }

    /**
     * btnNext works in two steps: this first listener only asks the view model to reveal
     * relationships, relabels the button and disables it until a relationship is chosen.
     * handleShouldDisplayRelationships then replaces this listener with the submit action.
     */
    private fun setupRelationshipButtons() {
        binding.layoutRelationship.visibility = View.GONE
        binding.btnNext.setClickListener {
            promptViewModel.markRelationshipsShown()
            binding.btnNext.text = getString(R.string.shorts_prompt_make_dialog)
            disableCreateButton()
        }
        binding.btnRelationshipFriendship.setOnClickListener {
            promptViewModel.selectRelationship(RelationType.FRIENDSHIP)
        }
        binding.btnRelationshipFlirting.setOnClickListener {
            promptViewModel.selectRelationship(RelationType.FLIRTING)
        }
        binding.btnRelationshipInRelationship.setOnClickListener {
            promptViewModel.selectRelationship(RelationType.IN_RELATIONSHIP)
        }
    }

    private fun observeViewModels() {
        // The view model is told to refresh and select the emoji before the observers below
        // attach.
        promptViewModel.refreshIfEmpty()
        promptViewModel.selectEmoji(scenarioId)
        promptViewModel.relationshipVisible.observe(this) { shouldDisplay -> handleShouldDisplayRelationships(shouldDisplay) }
        // A null selection is ignored, so the buttons keep their current look.
        promptViewModel.selectedRelationship.observe(this) { handleSelectedRelationships(it ?: return@observe) }
        promptViewModel.scenarioList.observe(this) { handleShortsScenarioList(it) }
        promptViewModel.finalPrompt.observe(this) { handlePromptExample(it ?: return@observe) }
        promptViewModel.makeStarted.observe(this, EventObserver(::handleIsDialogMakeStarted))
        promptViewModel.makeError.observe(this, EventObserver(::handleDialogMakeErrorReason))
    }

    /**
     * A false value changes nothing; the layout stays in whatever state it had. The keyboard is
     * hidden first so it does not cover the revealed section, and the scroll is posted so it runs
     * after layout has measured that section.
     */
    private fun handleShouldDisplayRelationships(shouldDisplay: Boolean) {
        if (shouldDisplay) {
            hideKeyboard()
            binding.layoutRelationship.isVisible = true
            binding.scrollInput.post {
                binding.scrollInput.fullScroll(View.FOCUS_DOWN)
            }
            binding.btnNext.setClickListener {
                val promptText = binding.editPrompt.text.toString()
                // Length is checked again on click with the same minimum of 8; a 7-character
                // prompt shows the invalid-prompt toast and nothing is sent.
                if (!promptViewModel.isLengthValid(
                        prompt = promptText,
                        min = 8
                    )
                ) {
                    AppUtils.showAppToast(R.string.shorts_prompt_toast_invalid_prompt)
                } else {
                    // Both happen on one click: the preview screen opens and the request is sent
                    // with the current text.
                    openPreview()
                    submitPrompt(promptText)
                }
            }
        }
    }

    private fun handleSelectedRelationships(relationshipType: RelationType) {
        // The delivered value is passed straight in, so the enable check uses the new selection.
        updateCreateButton(relationshipType)
        // All three buttons are reset before one is highlighted, so only the chosen one shows
        // coral colors.
        resetRelationshipButtons()
        // As an expression this when must cover every RelationType entry; a new entry would need
        // its own branch here.
        val selectedView = when (relationshipType) {
            RelationType.FRIENDSHIP -> binding.btnRelationshipFriendship
            RelationType.FLIRTING -> binding.btnRelationshipFlirting
            RelationType.IN_RELATIONSHIP -> binding.btnRelationshipInRelationship
        }
        selectRelationshipButton(selectedView)
    }

    private fun handleShortsScenarioList(shortsScenarioList: List<ShortsScenarioInfo>) {
        // A list with no entry for this scenario id is ignored silently.
        val shortsScenario = shortsScenarioList.find { it.scenarioId == scenarioId } ?: return
        promptViewModel.selectScenario(shortsScenario)
        promptViewModel.initPrompts(shortsScenario)
        promptViewModel.updateCastNames(
            scenarioInfo = shortsScenario,
            castKeyList = castKeyList
        )
    }

    private fun handlePromptExample(promptExample: String) {
        binding.editPrompt.apply {
            setText(promptExample)
            setSelection(text.length)
        }
    }

    /**
     * Only a failed start is handled; a successful start produces no UI change here. The error
     * text is logged only in debug mode.
     */
    private fun handleIsDialogMakeStarted(result: Pair<Boolean, String?>) {
        val (isStarted, errorMessage) = result
        if (isStarted.not()) {
            AppUtils.showAppToast(getString(R.string.shorts_prompt_make_dialog_start_error))
            if (LanguageManager.isDebugMode()) {
                Log.d("ShortsPromptActivity", "errorMessage : $errorMessage")
            }
        }
    }

    /**
     * Each error type maps to its own toast message.
     */
    private fun handleDialogMakeErrorReason(errorType: DialogMakeErrorType) {
        val message = when (errorType) {
            DialogMakeErrorType.DANGEROUS -> getString(R.string.shorts_prompt_make_dialog_dangerous_error)
            DialogMakeErrorType.OTHER -> getString(R.string.shorts_prompt_make_dialog_other_error)
            DialogMakeErrorType.GPT_ERROR -> getString(R.string.shorts_prompt_make_dialog_gpt_error)
        }

        AppUtils.showAppToast(message)
    }

    private fun disableCreateButton() = with(binding.btnNext) {
        isEnabled = false
        setTextColor(ContextCompat.getColor(context, R.color.grey450))
        backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.button_disabled)
        )
    }

    private fun enableCreateButton() = with(binding.btnNext) {
        isEnabled = true
        setTextColor(ContextCompat.getColor(context, R.color.text_primary_alt_white))
        backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.coral200)
        )
    }

    // Once the relationship step is shown, a relationship must also be selected
    private fun updateCreateButton(selectedRelationship: RelationType? = null) {
        // Worked cases: empty or blank text disables the button; "hello" (5 chars) before the
        // relationship step also disables it; "hello world" (11 chars) enables it; after the step
        // is shown, the same text stays disabled until a relationship is selected.
        val promptText = binding.editPrompt.text.toString()
        val promptLengthValid = promptText.length >= 8
        val relationshipVisible = promptViewModel.relationshipVisible.value == true
        // The passed value takes priority, and otherwise the view model's current selection is
        // used.
        val relationSelected = (selectedRelationship ?: promptViewModel.selectedRelationship.value) != null

        if (promptText.isBlank()) {
            disableCreateButton()
        } else if (!relationshipVisible && promptLengthValid) {
            enableCreateButton()
        } else if (promptLengthValid && relationSelected) {
            enableCreateButton()
        } else {
            disableCreateButton()
        }
    }

    // Shows the AI buddy tip, resets it after a delay and then starts over
    private fun playAiBuddyLoop() {
        // One cycle: the tip shows over 500 ms, is reset at 2500 ms, and the next cycle starts
        // 2500 ms after that, so the animation repeats every 5 seconds.
        showAiBuddyTutorial()
        handler.postDelayed({
            restartAiBuddyLoop()
        }, 2500L)
    }

    private fun showAiBuddyTutorial() = with(binding) {
        // The stroke is hidden after 500 ms, when the 500 ms shrink finishes.
        Handler(Looper.getMainLooper()).postDelayed({ imageAiBuddyStroke.isVisible = false }, 500L)
        imageAiBuddy.animateScale(0.75f, 500L)
        textAiBuddy.apply {
            fadeIn(500L)
            // The tip dialog can be opened only while the text is showing; resetAiBuddy removes
            // this listener.
            setClickListener {
                ShortsAiBuddyTipDialogFragment().show(
                    supportFragmentManager,
                    "ShortsAiBuddyTipDialogFragment"
                )
            }
        }
    }

    private fun restartAiBuddyLoop() {
        resetAiBuddy()
        handler.postDelayed(aiBuddyLoopRunnable, 2500L)
    }

    private fun resetAiBuddy() = with(binding) {
        // Undoes each change made by showAiBuddyTutorial: the stroke comes back, the image returns
        // to full size and the text fades out.
        imageAiBuddyStroke.isVisible = true
        imageAiBuddy.animateScale(1f, 500L)
        textAiBuddy.fadeOut(500L)
        textAiBuddy.setOnClickListener(null)
    }

    private fun selectRelationshipButton(selectedView: TextView) {
        selectedView.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    selectedView.context,
                    R.color.coral100
                )
            )
        selectedView.setTextColor(
            ContextCompat.getColor(
                selectedView.context,
                R.color.coral200
            )
        )
    }

    private fun resetRelationshipButtons() {
        listOf(
            binding.btnRelationshipFriendship,
            binding.btnRelationshipFlirting,
            binding.btnRelationshipInRelationship
        ).forEach { button ->
            button.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    button.context,
                    R.color.fill_primary
                )
            )
            button.setTextColor(
                ContextCompat.getColor(
                    button.context,
                    R.color.text_primary
                )
            )
        }
    }

    private fun hideKeyboard() = with(binding.editPrompt) {
        // Focus is cleared so the cursor goes away, and the keyboard is then hidden using the
        // field's window token.
        clearFocus()
        val inputMethodManager = this@ShortsPromptActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun submitPrompt(prompt: String) {
        // Sends a read-only copy rather than the ArrayList from the intent.
        val castList = castKeyList.toList()
        val relationshipText = readRelationshipText()
        promptViewModel.requestPrompt(
            scenarioId = scenarioId,
            castKeyList = castList,
            prompt = prompt,
            relationship = relationshipText
        )
        AnalyticsLogger.logInputPromptShorts()
    }

    /**
     * An empty string is sent when no relationship is selected.
     */
    private fun readRelationshipText(): String = when (promptViewModel.selectedRelationship.value) {
        RelationType.FRIENDSHIP -> getString(R.string.shorts_prompt_relationship_text_friendship)
        RelationType.FLIRTING -> getString(R.string.shorts_prompt_relationship_text_flirting)
        RelationType.IN_RELATIONSHIP -> getString(R.string.shorts_prompt_relationship_text_in_relationship)
        else -> ""
    }

    /**
     * The preview receives the same three extras this screen was started with, but not the prompt
     * text.
     */
    private fun openPreview() {
        val intent = Intent(this, ShortsPromptPreviewActivity::class.java).apply {
            putExtra("extra_shorts_scenario_id", scenarioId)
            putExtra("extra_shorts_main_actor_key", mainActorKey)
            putStringArrayListExtra("extra_shorts_cast_key_list", castKeyList)
        }
        startActivity(intent)
    }

    private fun openEditor(shortsDialogInfo: ShortsDialogInfo?) {
        val hasPromptUsed = shortsDialogInfo != null

        // Users who have not yet seen the editor tutorial go to the guide screen first; both
        // targets receive the same extras.
        val intent = if (UserTutorialStatus.hasShownHowToUseShortsEditor.not()) {
            Intent(this, ShortsEditorGuideActivity::class.java)
        } else {
            Intent(this, ShortsEditorActivity::class.java)
        }.apply {
            putExtra("extra_shorts_scenario_id", scenarioId)
            putExtra("extra_shorts_main_actor_key", mainActorKey)
            putStringArrayListExtra("extra_shorts_cast_key_list", castKeyList)
            putExtra("extra_shorts_dialog_info", shortsDialogInfo)
            putExtra("extra_has_prompt_used", hasPromptUsed)
        }
        startActivity(intent)
    }

    companion object {
        /**
         * The extra keys written here must match the keys read by the lazy properties at the top
         * of the class, or those properties fall back to their defaults.
         */
        fun createIntent(
            packageContext: Context,
            scenarioId: Int,
            mainActorKey: String,
            castActorKeyList: ArrayList<String>
        ): Intent {
            return Intent(packageContext, ShortsPromptActivity::class.java).apply {
                putExtra("extra_shorts_scenario_id", scenarioId)
                putExtra("extra_shorts_main_actor_key", mainActorKey)
                putStringArrayListExtra("extra_shorts_cast_key_list", castActorKeyList)
            }
        }
    }
}
