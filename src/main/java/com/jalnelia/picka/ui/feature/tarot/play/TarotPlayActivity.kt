/*
 * Runs a chat-style tarot session with one master. The view model is built from the launching
 * intent's extras, and its LiveData (messages, suggestions, options, play state, AI progress and
 * payment results) drive the chat list and the panels under it. Each play-state change first hides
 * every bottom panel, then shows only the ones that state needs. User input goes through
 * submitInput, which routes by the current state to a plain message, a paid or free option, or the
 * view model's AI path. While master text is typed out by the coroutine in typingJob, sending is
 * blocked. Card selections come back as a new intent built by createCardSelectedIntent and handled
 * in onNewIntent.
 */
package com.jalnelia.picka.ui.feature.tarot.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jalnelia.picka.R
import com.jalnelia.picka.component.common.custom.OnSwipeTouchListener
import com.jalnelia.picka.component.tarot.play.TarotPlayChip
import com.jalnelia.picka.component.tarot.play.TarotPlaySelectCard
import tarot3.TarotResult
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.play.ShopLogViewModel
import com.jalnelia.picka.ui.feature.tarot.card.TarotCardSelectionActivity
import state.TarotPlayState
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogBuilder
import event.EventObserver
import app.theme2.setClickListener
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.OptionsMenuDialog
import app.navigation.Navigator
import app.ui.base.DialogFactory
import app.tarot.viewmodel.UserProfileViewModel
import app.event.Screen
import shop.ShopMenu
import textwatcher.TextWatcherAdapter
import app.binding.ActivityTarotPlayBinding
import com.jalnelia.picka.ui.feature.tarot.play.SelectAdapter
import tarot.ChatMessage
import tarot.TarotSelectUiModel
import app.util.AppUtils
import app.util.LanguageManager

@AndroidEntryPoint
class TarotPlayActivity : Hilt_TarotPlayActivity() {

    /**
     * Hilt injects this during super.onCreate, so it is set before observeViewModels first touches
     * viewModel and runs createViewModelFactory.
     */
    @Inject
    lateinit var tarotPlayViewModelFactory: TarotPlayViewModel.TarotPlayViewModelFactory

    /**
     * Inflated with no parent; onCreate must pass binding.root to setContentView before any view
     * in it is used.
     */
    private val binding: ActivityTarotPlayBinding by lazy {
        ActivityTarotPlayBinding.inflate(layoutInflater, null, false)
    }
    private val coinViewModel: UserProfileViewModel by viewModels()
    private val shopViewModel: ShopLogViewModel by viewModels()
    /**
     * The factory runs on first access and reads the intent. A missing master id becomes -1, and a
     * missing name or profile URL becomes an empty string.
     */
    private val viewModel: TarotPlayViewModel by viewModels { createViewModelFactory(this) }
    /**
     * This is null when the extra is absent. It feeds both the toolbar title and the view model
     * factory.
     */
    private val masterNameLazy: String? by lazy { readMasterName(this) }
    private val chatAdapter: MessageAdapter by lazy {
        createChatAdapter()
    }
    /**
     * These adapters are lazy because they capture callback properties declared further down. An
     * eager initializer would read those properties before they are assigned.
     */
    private val selectAdapter: InputSelectAdapter by lazy { createSelectAdapter(this) }
    private val cardAdapter: SelectAdapter by lazy { createCardAdapter(this) }

    /**
     * Holds the current typewriter coroutine. submitInput refuses to send while it is active, and
     * typeText cancels it before starting a new one.
     */
    private var typingJob: Job? = null
    /**
     * Records the chosen option and swaps the option panel for the input area, then types the
     * option's text. Tapping that text brings the option panel back.
     */
    private val onCardSelectCallback = { selectUiModel: TarotSelectUiModel ->
        viewModel.selectOrder(selectUiModel.id)
        binding.layoutSelect.isVisible = false
        binding.layoutInput.isVisible = true
        showAiMessage(selectUiModel.text) {
            hideSelectAndShowInput()
        }
    }
    /**
     * Hides the suggestion chips and sends the chosen suggestion as the user's message.
     */
    private val onSelectTextCallback = { text: String ->
        binding.listInputSelect.isVisible = false
        viewModel.onUserMessage(text)
    }
    private val swipeListener: ScrollToBottomTouchListener by lazy {
        createSwipeListener(this)
    }

    private fun readMasterName(activity: TarotPlayActivity) =
        activity.intent.getStringExtra(EXTRA_TAROT_MASTER_NAME)

    private fun createViewModelFactory(activity: TarotPlayActivity): ViewModelProvider.Factory {
        return TarotPlayViewModel.provideFactory(
            tarotPlayViewModelFactory,
            activity.intent.getIntExtra(EXTRA_TAROT_MASTER_ID, -1),
            activity.masterNameLazy ?: "",
            activity.intent.getStringExtra(EXTRA_TAROT_MASTER_PROFILE_URL) ?: ""
        )
    }

    private fun createChatAdapter() = MessageAdapter()

    private fun createSelectAdapter(activity: TarotPlayActivity) =
        InputSelectAdapter(activity.onSelectTextCallback)

    private fun createCardAdapter(activity: TarotPlayActivity) =
        SelectAdapter(activity.onCardSelectCallback)

    private fun createSwipeListener(activity: TarotPlayActivity) =
        ScrollToBottomTouchListener(activity)

    /**
     * Observers are registered after setupViews in onCreate, so the first LiveData deliveries find
     * the adapters already attached.
     */
    private fun observeViewModels() {
        observeCoins()
        observeLiveData()
        observeShopFlags()
    }

    private fun observeLiveData() {
        viewModel.messages.observe(this) { updateChatList(it) }
        viewModel.selectSuggestList.observe(this) { updateSelectList(it) }
        viewModel.selectList.observe(this) { updateCardList(it) }
        viewModel.playState.observe(this) { handlePlayState(it) }
        // Each progress result goes to handleAiResponseResult, and each cards result goes to
        // handlePaymentResult.
        viewModel.progress.observe(this) { handleAiResponseResult(it) }
        viewModel.cards.observe(this) { handlePaymentResult(it) }
    }

    private fun updateChatList(list: List<ChatMessage>) {
        // The callback runs once the new list is committed, so the scroll target uses the updated
        // item count.
        chatAdapter.submitList(list) {
            scrollAfterUpdate()
        }
    }

    /**
     * No padding view is passed, so the list keeps whatever bottom padding the current state set
     * and only scrolls.
     */
    private fun scrollAfterUpdate() = scheduleScrollPadding(delayTime = 0)

    private fun updateSelectList(list: List<String>) {
        selectAdapter.updateList(list)
    }

    private fun updateCardList(list: List<TarotSelectUiModel>) {
        cardAdapter.updateList(list)
    }

    private fun observeCoins() {
        coinViewModel.getGold().observe(this) {
            showCoinCount(it)
        }
    }

    private fun showCoinCount(count: Int?) {
        // Grouping pattern, for example 1234567 becomes "1,234,567".
        val formattedCount = DecimalFormat("#,###,###").format(count)
        binding.btnGold.text = formattedCount
    }

    private fun observeShopFlags() {
        // The event payload must be a Pair of a ShopMenu and a source String. Any other shape
        // throws on the casts below.
        shopViewModel.logEvent.observe(this, EventObserver<Any> { event ->
            val logEvent = event as Pair<*, *>
            showShopDialogFromFlags(
                shopMenu = logEvent.first as ShopMenu,
                from = logEvent.second as String
            )
        })
    }

    private fun showShopDialogFromFlags(shopMenu: ShopMenu, from: String) {
        // Confirming the gold-not-enough dialog opens the shop on the same menu and source that
        // the log event carried.
        DialogFactory(this)
            .createGoldNotEnoughDialog { Navigator.openShop(this, from, shopMenu) }
            .show()
    }

    private fun handlePlayState(playState: TarotPlayState) {
        val inputHintWaiting = R.string.tarot_play_input_hint_waiting
        val inputHintNormal = R.string.tarot_play_input_hint_normal
        binding.apply {
            // Every state starts from a clean slate, so panels shown by the previous state never
            // linger.
            hideViews(layoutSelectCard, layoutRestart, listInputSelect, layoutInput, textDummyInput, layoutSelect)
            listMessage.updatePadding(bottom = 0)
            when (playState) {
                TarotPlayState.NONE,
                TarotPlayState.AI_RESPONSE -> showInputWithHint(
                    inputHintWaiting,
                    showKeyboard = false,
                    inputEnabled = false,
                    layoutInput
                )

                TarotPlayState.AI_INPUT -> showInputWithHint(
                    inputHintNormal,
                    showKeyboard = true,
                    inputEnabled = true,
                    layoutInput
                )

                TarotPlayState.USER_SAY -> {
                    showInputWithHint(
                        inputHintNormal,
                        showKeyboard = false,
                        inputEnabled = false,
                        layoutInput
                    )
                    // The view model's message can hold several alternatives separated by "|". For
                    // example, "Yes | Sure" shows "Yes" or "Sure" at random. split always returns
                    // at least one element, so an empty message shows "".
                    val messages = viewModel.getMessage().split("|")
                    showAiMessage(messages.randomOrNull()?.trim() ?: "")
                }

                TarotPlayState.MASTER_SAY -> showInputWithHint(
                    inputHintWaiting,
                    showKeyboard = false,
                    inputEnabled = false,
                    layoutInput
                )

                TarotPlayState.INPUT -> showInputWithHint(
                    inputHintNormal,
                    showKeyboard = true,
                    inputEnabled = true,
                    layoutInput
                )

                TarotPlayState.INPUT_OR_SELECT -> {
                    showInputWithHint(
                        inputHintNormal,
                        showKeyboard = false,
                        inputEnabled = true,
                        layoutInput, listInputSelect
                    )
                    // The bottom padding equals the suggestion list's height, so the last message
                    // stays above the chips.
                    scheduleScrollPadding(listInputSelect, 0)
                }

                TarotPlayState.SELECT -> {
                    // A null hint leaves the previous hint in place. No padding view is passed, so
                    // the list only scrolls.
                    showInputWithHint(
                        null,
                        showKeyboard = false,
                        inputEnabled = false,
                        layoutSelect
                    )
                    scheduleScrollPadding()
                }

                // Padding uses the card button's height so the last message sits above it. END
                // does the same with the restart chip.
                TarotPlayState.SHOW_CARD ->
                    showInputWithHint(
                        R.string.tarot_play_input_hint_card_selecting,
                        false,
                        false,
                        layoutInput, layoutSelectCard
                    ).also { scheduleScrollPadding(btnCardSelect, 0) }

                TarotPlayState.END ->
                    showInputWithHint(
                        R.string.tarot_play_input_hint_ending,
                        false,
                        false,
                        layoutInput, layoutRestart
                    ).also { scheduleScrollPadding(layoutRestart, 0) }
            }
        }
    }

    /**
     * When showKeyboard is true, showKeyboard() forces the input enabled and inputEnabled is
     * ignored. Otherwise the input is enabled or disabled as asked and the keyboard is hidden. The
     * views passed in are only made visible, never hidden.
     */
    private fun showInputWithHint(
        @StringRes hintStringId: Int?,
        showKeyboard: Boolean,
        inputEnabled: Boolean,
        vararg editTextView: View
    ) {
        if (hintStringId != null) {
            binding.editInput.apply {
                hint = getString(hintStringId)
                requestLayout()
            }
        }
        editTextView.forEach { it.visibility = View.VISIBLE }
        if (showKeyboard) showKeyboard() else setInputEnabled(inputEnabled)
    }

    /**
     * Clears focus and closes the soft keyboard whichever way enabled is set, so a disabled field
     * never keeps the IME open.
     */
    private fun setInputEnabled(enabled: Boolean) {
        binding.editInput.apply {
            isEnabled = enabled
            clearFocus()
            val imm =
                getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun handleCardSelectedIntent(intent: Intent?) {
        binding.layoutSelectCard.isVisible = false
        // A missing extra or a null intent gives a count of 0. The localized label for reversed
        // cards is passed so the view model can build the message text.
        val count = intent?.getIntExtra(EXTRA_CARD_COUNT_TO_SELECT, 0) ?: 0
        viewModel.onCardsSelected(count, getString(R.string.tarot_play_selected_card_reversed_text))
    }

    private fun handleAiResponseResult(result: TarotResult) {
        when (result) {
            is TarotResult.Success -> {
                // The success payload is cast to String, so anything else throws here. On failure,
                // the error dialog closes the activity.
                viewModel.sendAiResponse(result.data as String)
            }

            is TarotResult.Failure -> {
                DialogBuilder(this)
                    .createErrorDialog { finish() }
                    .show()
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        // Only intents flagged as card-selected are acted on; any other new intent is ignored.
        intent.getBooleanExtra(EXTRA_TAROT_CARD_SELECTED, false).let {
            if (it) handleCardSelectedIntent(intent)
        }
    }

    private fun handlePaymentResult(result: TarotResult) {
        when (result) {
            is TarotResult.Success -> {
                // After a successful payment, the paid option's text is sent as the user's
                // message. If no option is selected, an empty string is sent.
                val text = viewModel.getSelectedOption()?.text ?: ""
                submitInputText(text)
            }

            is TarotResult.Failure -> {
                AppUtils.handleError(result.reason)
            }
        }
    }

    private fun submitInputText(message: String) {
        viewModel.onUserMessage(message)
        // Clears the typed-out master text and disables send until the next text finishes typing
        // or new input arrives.
        binding.textDummyInput.text = ""
        setSendEnabled(false)
    }

    /**
     * Each call replaces the dummy view's click listener. The default no-op drops whatever handler
     * the previous call set.
     */
    private fun showAiMessage(text: String, onClicked: () -> Unit = {}) {
        binding.textDummyInput.apply {
            this.text = ""
            isVisible = true
            typeText(this, text)
            setOnClickListener { onClicked() }
        }
    }

    private fun typeText(view: TextView, text: String) {
        // Cancelling the old job skips its setSendEnabled(true), so send stays disabled until the
        // newest text finishes.
        typingJob?.cancel()
        setSendEnabled(false)
        typingJob = lifecycleScope.launch {
            typewriter(view, text)
            setSendEnabled(true)
        }
    }

    // Shows the text one more character at a time, pausing by the current language's speed
    private suspend fun typewriter(view: TextView, text: String) {
        // The delay is per character. A 20-character line takes about 1 s in KO or JP and about
        // 0.5 s in EN.
        val speed = when (LanguageManager.currentLanguage()) {
            LanguageManager.Language.KO, LanguageManager.Language.JP -> 50L
            LanguageManager.Language.EN -> 25L
        }
        // Each step shows one more character. Empty text runs no steps and leaves the view blank.
        text.indices.forEach { i ->
            withContext(Dispatchers.Main) {
                view.text = text.substring(0, i + 1)
            }
            delay(speed)
        }
    }

    private fun hideSelectAndShowInput() {
        binding.layoutInput.isVisible = false
        binding.textDummyInput.isVisible = false
        binding.layoutSelect.isVisible = true
    }

    /**
     * Order matters: content view first, then listeners and adapters, then observers that push
     * data into those adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeViewModels()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun submitInput() {
        // Input is ignored while master text is still typing out.
        if (typingJob?.isActive == true) return
        // In USER_SAY, the send button sends the line shown in the dummy view rather than the edit
        // field.
        if (viewModel.playState.value == TarotPlayState.USER_SAY) {
            submitInputText(binding.textDummyInput.text.toString())
            return
        }
        if (viewModel.playState.value == TarotPlayState.SELECT) {
            handleSelectSend()
            return
        }

        // Empty edit text does nothing. In AI_INPUT the text goes through sendUserMessage, and
        // every other state uses onUserMessage.
        if (binding.editInput.text.isNotEmpty()) {
            if (viewModel.playState.value == TarotPlayState.AI_INPUT)
                viewModel.sendUserMessage(binding.editInput.text.toString())
            else
                viewModel.onUserMessage(binding.editInput.text.toString())
            binding.editInput.text.clear()
            setSendEnabled(false)
        }
    }

    private fun handleSelectSend() {
        // Free options (gold null or 0) are sent at once. When gold is short, the shop log event
        // leads to the gold-not-enough dialog via observeShopFlags. Otherwise payForSelect runs
        // after confirmation, and its outcome arrives through viewModel.cards. For example, cost
        // 30 with 20 gold posts the shop log.
        val choice = viewModel.getSelectedOption() ?: return
        val cost = choice.gold
        if (cost == null || cost == 0) {
            submitInputText(choice.text)
            return
        }
        // Gold that has not loaded yet counts as 0, which sends any paid option to the shop path.
        val coins = coinViewModel.getGold().value ?: 0
        if (coins < cost) {
            shopViewModel.postShopLog(ShopMenu.GOLD, Screen.TAROT.value)
            return
        }
        DialogBuilder(this)
            .createPaymentDialog(cost) {
                viewModel.payForSelect(cost)
            }
            .show()
    }

    private fun onSendClick(view: View) {
        submitInput()
    }

    private fun setupViews() {
        setupHeader()
        setupChatList()
        setupInput()
        setupSelectList()
        bindSelectCardLayout()
        bindRestartButton()
        PickaActivity.applyNavBarPadding(binding.root)
    }

    private fun setupInput() = with(binding) {
        editInput.addTextChangedListener(object : TextWatcherAdapter {
            override fun afterTextChanged(s: Editable?) {
                // Send is enabled only while the field has text. Clearing it after a send disables
                // the button again through this watcher.
                setSendEnabled(s?.isNotEmpty() == true)
            }
        })
        // Tapping the typed-out text has the same effect as hideSelectAndShowInput.
        textDummyInput.setOnClickListener {
            layoutInput.isVisible = false
            textDummyInput.isVisible = false
            layoutSelect.isVisible = true
        }
        btnSend.setClickListener { onSendClick(it) }
        listInputSelect.adapter = selectAdapter
        listInputSelect.itemAnimator = null
    }

    private fun setSendEnabled(enabled: Boolean) {
        binding.btnSend.isEnabled = enabled
    }

    private fun setupSelectList() {
        binding.listSelect.adapter = cardAdapter
        binding.listSelect.itemAnimator = null
    }

    private fun openCardSelection() {
        // The card-selection screen receives the number of cards the current step needs. The
        // slide-in animation uses the per-activity override on API 34 and later, and the older
        // call below that.
        val count = viewModel.getStepOrderCount()
        startActivity(TarotCardSelectionActivity.createIntent(this, count))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.fragment_slide_in,
                0
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.fragment_slide_in, 0)
        }
    }

    private fun bindSelectCardLayout() {
        binding.btnCardSelect.setContent {
            TarotPlaySelectCard(getString(R.string.tarot_play_select_card)) {
                openCardSelection()
            }
        }
    }

    private fun bindRestartButton() {
        binding.layoutRestart.setContent {
            TarotPlayChip(getString(R.string.tarot_play_restart)) {
                onRestartClicked()
            }
        }
    }

    /**
     * Hides the chip at once so it can't be tapped twice while endSession runs.
     */
    private fun onRestartClicked() {
        binding.layoutRestart.isVisible = false
        viewModel.endSession()
    }

    private fun setupHeader() {
        binding.apply {
            btnBack.setOnClickListener { closeActivity() }
            textToolbarTitle.text = masterNameLazy
            btnGold.setOnClickListener {
                Navigator.openShop(this@TarotPlayActivity, Screen.TAROT.value, ShopMenu.GOLD)
            }
            btnOverflowMenu.setOnClickListener {
                showOptionsMenu()
            }
        }
    }

    private fun showOptionsMenu() {
        val dialogFactory = DialogBuilder(this)
        // Each menu action opens its confirm dialog and then dismisses the menu, so only the
        // confirm dialog remains.
        OptionsMenuDialog(this).apply {
            setOnResetClickListener {
                resetChat(dialogFactory)
                dismiss()
            }
            setOnDeleteClickListener {
                deleteChatHistory(dialogFactory)
                dismiss()
            }
            show()
        }
    }

    private fun deleteChatHistory(dialogFactory: DialogBuilder) {
        // Confirming the delete dialog calls startGame, while the reset dialog below calls
        // endSession.
        dialogFactory.createConfirmDialog(
            getString(R.string.tarot_play_delete_chat_popup_title),
            getString(R.string.tarot_play_delete_chat_popup_description),
            getString(R.string.tarot_play_delete_chat_popup_info),
            getString(R.string.tarot_play_delete_chat_popup_button_delete),
            getString(R.string.tarot_play_delete_chat_popup_button_close)
        ) { viewModel.startGame() }.show()
    }

    private fun resetChat(dialogFactory: DialogBuilder) {
        dialogFactory.createConfirmDialog(
            getString(R.string.tarot_play_reset_chat_popup_title),
            getString(R.string.tarot_play_reset_chat_popup_description),
            getString(R.string.tarot_play_reset_chat_popup_info),
            getString(R.string.tarot_play_reset_chat_popup_button_init),
            getString(R.string.tarot_play_reset_chat_popup_button_close)
        ) { viewModel.endSession() }.show()
    }

    private fun setupChatList() {
        binding.listMessage.apply {
            adapter = chatAdapter
            itemAnimator = null
            // A swipe up on the list can also send input, through ScrollToBottomTouchListener.
            setOnTouchListener(swipeListener)
        }
    }

    /**
     * When the list is already at the bottom, a swipe up acts like the send button, throttled to
     * one per 1500 ms. lastSwipeTime starts at 0, so the first swipe always passes. With swipes at
     * 0 ms and 1000 ms, the second is ignored; one at 1600 ms goes through.
     */
    private class ScrollToBottomTouchListener(private val activity: TarotPlayActivity) : OnSwipeTouchListener(activity) {
        private var lastSwipeTime: Long = 0
        private val swipeIntervalMillis = 1500L
        override fun onSwipeTop() {
            // canScrollVertically(1) is true while more content lies below, so the swipe is
            // treated as a normal scroll.
            if (activity.binding.listMessage.canScrollVertically(1)) return
            val now = System.currentTimeMillis()
            if (now - lastSwipeTime > swipeIntervalMillis) {
                activity.submitInput()
                lastSwipeTime = now
            }
        }
    }

    private fun showKeyboard() {
        binding.editInput.apply {
            isEnabled = true
            requestFocus()
            val imm =
                this@TarotPlayActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(this, 0)
            // Waits 500 ms for the keyboard to resize the window before scrolling to the last
            // message.
            scheduleScrollPadding(delayTime = 500L)
        }
    }

    private fun scheduleScrollPadding(paddingView: View? = null, delayTime: Long = 0) {
        // Posting runs the scroll after the current layout pass even with a delay of 0, so
        // paddingView.height is measured by then.
        Handler(Looper.getMainLooper())
            .postDelayed({ scrollMessageToBottom(paddingView) }, delayTime)
    }

    // 채팅 리스트에 스크롤 패딩을 추가해 마지막 메시지를 지정한 뷰 위로 올림
    private fun scrollMessageToBottom(paddingView: View? = null) {
        if (paddingView != null) {
            binding.listMessage.updatePadding(bottom = paddingView.height)
        }
        // Always scrolls to the last item, whether or not padding changed.
        binding.listMessage.scrollToPosition(chatAdapter.itemCount - 1)
    }

    private fun closeActivity() = finish()

    companion object {
        // Keys shared by the two intent builders below and the readers in this activity.
        private const val EXTRA_TAROT_MASTER_ID = "EXTRA_TAROT_MASTER_ID"
        private const val EXTRA_TAROT_MASTER_NAME = "EXTRA_TAROT_MASTER_NAME"
        private const val EXTRA_TAROT_MASTER_PROFILE_URL = "EXTRA_TAROT_MASTER_PROFILE_URL"
        private const val EXTRA_TAROT_CARD_SELECTED = "EXTRA_TAROT_CARD_SELECTED"
        private const val EXTRA_CARD_COUNT_TO_SELECT = "EXTRA_CARD_COUNT_TO_SELECT"

        // This intent starts a session; the view model factory and the toolbar title read these
        // extras.
        fun createChatIntent(
            context: Context,
            tarotMasterId: Int,
            tarotMasterName: String,
            tarotMasterProfileUrl: String
        ): Intent {
            return Intent(context, TarotPlayActivity::class.java).apply {
                putExtra(EXTRA_TAROT_MASTER_ID, tarotMasterId)
                putExtra(EXTRA_TAROT_MASTER_NAME, tarotMasterName)
                putExtra(EXTRA_TAROT_MASTER_PROFILE_URL, tarotMasterProfileUrl)
            }
        }

        // This intent carries a card-selection result; handleIntent acts on it only when selected
        // is true.
        fun createCardSelectedIntent(context: Context, selected: Boolean, cardCount: Int): Intent {
            return Intent(context, TarotPlayActivity::class.java).apply {
                putExtra(EXTRA_TAROT_CARD_SELECTED, selected)
                putExtra(EXTRA_CARD_COUNT_TO_SELECT, cardCount)
            }
        }
    }
}
