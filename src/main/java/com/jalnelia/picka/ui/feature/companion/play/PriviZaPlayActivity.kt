/*
 * Runs a chat screen with an AI companion: the user types messages, the view model produces
 * replies, and a Compose timer shows how long the current talk ticket lasts. The view model is
 * built from the companion and room ids in the launching intent. Its LiveData streams drive what
 * the screen shows: the message list, the send button and input hint, toasts, dialogs and the gold
 * balance. Toasts are kept in currentToast and the confirm, gold and purchase dialogs in
 * activeDialog2, so onDestroy can clear them. Scrolls to the newest message are posted to the main
 * looper, sometimes after a delay, so they run after list or keyboard changes.
 */
package com.jalnelia.picka.ui.feature.companion.play

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.lifecycleScope
import com.jalnelia.picka.R
import com.jalnelia.picka.component.companion.play.PriviZaPlayRemainTimeState
import com.jalnelia.picka.component.companion.play.PriviZaPlayRemainingTimer
import com.jalnelia.picka.ui.base.PickaActivity
import model.PriviZaInfo
import analytics.AnalyticsLogger
import app.binding.PriviZaPlayBinding
import dialog.DialogBuilder
import app.priviza.PlayState
import app.priviza.TalkError
import app.dialog3.ContentDialog
import error.ErrorCode
import app.event.Screen
import app.navigation.NavigationFlags
import app.navigation.Navigator
import event.EventObserver
import sheet.OptionSheet
import shop.ShopMenu
import subjects.ReactiveStreams
import app.ui.base.DialogFactory
import app.util.AppUtils
import app.util.LanguageManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.DecimalFormat

@AndroidEntryPoint
class PriviZaPlayActivity : Hilt_PriviZaPlayActivity() {
    /**
     * The view model is first read in initViews, after super.onCreate, so this Hilt-injected
     * factory is already set when viewModels uses it.
     */
    @Inject
    lateinit var priviZaPlayViewModelFactory: PriviZaPlayViewModel.PriviZaPlayFactory
    private val binding: PriviZaPlayBinding by lazy {
        PriviZaPlayBinding.inflate(layoutInflater, null, false)
    }
    /**
     * A missing extra falls back to -1, the same value createArgs stores for a null id.
     */
    private val viewModel: PriviZaPlayViewModel by viewModels {
        PriviZaPlayViewModel.provideFactory(
            priviZaPlayViewModelFactory,
            intent.getIntExtra(EXTRA_COMPANION_ID, -1),
            intent.getIntExtra(EXTRA_ROOM_ID, -1),
        )
    }
    /**
     * Lazy, so the view model behind viewModel::sendAiMessage is only created on first use, inside
     * onCreate.
     */
    private val adapter: ChatAdapter by lazy {
        ChatAdapter(viewModel::sendAiMessage)
    }
    /**
     * The current toast is kept so a later toast can cancel it and onDestroy can cancel whatever
     * is still showing.
     */
    private var currentToast: Toast? = null
    /**
     * Each of the reset confirm, gold-shortage and ticket purchase dialogs dismisses this one
     * before taking its place.
     */
    private var activeDialog2: ContentDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // It is registered with the activity as lifecycle owner, so the callback is dropped when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        initViews()
        initObservers()
    }

    /**
     * Back logs the leave event only when the selected actor and its talk ticket are known. It then
     * always finishes, whether or not anything was logged.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val selectedId = viewModel.selectedActorId.value
            val currentSnap = ReactiveStreams.pendingSubject.value as PriviZaInfo?
            val error = currentSnap?.actorList?.firstOrNull { it.id == selectedId }?.talkTicket
            if (selectedId != null && error != null) {
                AnalyticsLogger.logLeaveChatCharacterComp(selectedId, error.period, error.gold)
            }

            finish()
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    private fun initViews() {
        initButtonListeners()
        // Nothing is composed until remainTime has a value. The LaunchedEffect is keyed on that
        // value, so it restarts on each new state.
        binding.composeRemainingTime.setContent {
            val remainTimeState = viewModel.remainTime.observeAsState()
            val swipeState = rememberSwipeableState(0)
            remainTimeState.value?.let {
                PriviZaPlayRemainingTimer(it, swipeState, ::onClickExtendButton)
                LaunchedEffect(remainTimeState.value) {
                    val value = remainTimeState.value
                    // Example: a change from any other state to TicketExpired gives target 0, so a
                    // swipeable resting at 1 animates to 0. The animation is skipped when the
                    // swipeable is already there.
                    val targetState =
                        if (value is PriviZaPlayRemainTimeState.TicketNearExpiry ||
                            value is PriviZaPlayRemainTimeState.TicketExpired
                        ) 0 else 1
                    if (swipeState.currentValue != targetState) {
                        swipeState.animateTo(targetState)
                    }
                }
            }
        }
        initLineSenderEdit()
        initListMessage()
        hideViews(binding.viewHideKeyboard)
    }

    private fun initListMessage() {
        binding.listMessage.adapter = adapter
        // Returning false leaves the touch unconsumed, so the list still scrolls after the
        // keyboard is hidden.
        binding.listMessage.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
    }

    private fun initLineSenderEdit() {
        binding.btnSend.setOnClickListener {
            // Only empty input is ignored. Text made only of spaces is still sent.
            val inputText = binding.editInput.text?.takeIf { text -> text.isNotEmpty() } ?: return@setOnClickListener
            viewModel.sendUserMessage(inputText.toString())
            binding.editInput.text?.clear()
        }
        viewModel.playState.observe(this@PriviZaPlayActivity) { state ->
            binding.btnSend.isEnabled = state == PlayState.PendingUserInput
            binding.editInput.hint = when (state) {
                PlayState.PendingAiResponse -> getString(R.string.ai_companion_play_message_input_wait_response_hint)
                PlayState.FailedToSendMessage -> getString(R.string.ai_companion_play_message_input_fail_to_send_message_refresh_hint)
                else -> getString(R.string.ai_companion_play_message_input_type_message_hint)
            }
            // Each return to PendingUserInput refocuses the input, opens the keyboard and
            // schedules a scroll after 500 ms.
            if (state == PlayState.PendingUserInput) {
                showKeyboardDelayed()
                scheduleScrollToBottom(delayTime = 500L)
            }
        }
    }

    private fun showKeyboardDelayed() {
        val editText = binding.editInput.apply {
            requestFocus()
        }
        // Runs in lifecycleScope, so the delays stop if the activity is destroyed. The keyboard
        // opens 500 ms after focus is requested, and the list scrolls about 500 ms after that.
        lifecycleScope.launch {
            delay(500L)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(editText, 0)
            delay(500L)
            scheduleScrollToBottom()
        }
    }

    private fun initButtonListeners() {
        // This button finishes directly, so, unlike system back, it logs no leave event.
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnGold.setOnClickListener {
            Navigator.openShop(this, Screen.AI_CHARACTER_TALK.value, ShopMenu.GOLD)
        }
        binding.btnOverflowMenu.setOnClickListener {
            showResetChatDialog()
        }
    }

    private fun showResetChatDialog() {
        // The builder is passed on so the confirm popup is created from it once an option is
        // chosen.
        val dialogFactory = DialogBuilder(this)
        val optionSheet = OptionSheet(this)
        optionSheet.setOnButtonClick {
            showResetChatConfirmPopup(dialogFactory, optionSheet)
        }
        optionSheet.show()
    }

    /**
     * The sheet is dismissed only after the confirm popup has been shown. Messages are refreshed
     * only from the popup's confirm callback.
     */
    private fun showResetChatConfirmPopup(dialogFactory: DialogBuilder, optionSheet: OptionSheet) {
        activeDialog2?.dismiss()
        activeDialog2 = dialogFactory.createConfirmDialog(
            getString(R.string.ai_companion_play_option_reset_chat_message_history_popup_title),
            getString(R.string.ai_companion_play_option_reset_chat_message_history_popup_subtitle),
            getString(R.string.ai_companion_play_option_reset_chat_message_history_popup_description),
            getString(R.string.ai_companion_play_option_reset_chat_message_history_popup_right_button),
            getString(R.string.ai_companion_play_option_reset_chat_message_history_popup_left_button)
        ) {
            onResetChatConfirmed()
        }
        activeDialog2?.show()
        optionSheet.dismiss()
    }

    private fun onResetChatConfirmed() {
        viewModel.refreshMessages()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun initObservers() {
        observeViewModel()
    }

    /**
     * with(viewModel) resolves each stream name on the view model. Every observer uses this
     * activity as owner, so each stops when it is destroyed.
     */
    private fun observeViewModel() = with(viewModel) {
        errorEvents.observe(this@PriviZaPlayActivity) {
            showSendFailedToast(it)
        }
        messagesState.observe(this@PriviZaPlayActivity) { messages ->
            adapter.submitList(messages) {
                scheduleScrollToBottom()
            }
        }
        // The handler receives the ErrorCode unwrapped from the event by EventObserver.
        outputState.observe(this@PriviZaPlayActivity, EventObserver { reason ->
            handleSendFailure(reason)
        })
        showNoTicketPopup.observe(this@PriviZaPlayActivity) { required ->
            showTicketRequiredToast(required)
        }
        // Values of isSending are passed on as the purchase flag, and only true shows a toast.
        isSending.observe(this@PriviZaPlayActivity) { purchased ->
            showPurchaseSuccessToast(purchased)
        }
        getGold().observe(this@PriviZaPlayActivity) { gold ->
            showGoldAmount(gold)
        }
    }

    /**
     * The TalkError is not read, so every failure shows the same text.
     */
    private fun showSendFailedToast(it: TalkError) {
        currentToast?.cancel()
        currentToast = AppUtils.makeToast(
            this@PriviZaPlayActivity,
            getString(R.string.ai_companion_play_message_input_fail_to_send_message_notify_toast)
        )
        currentToast?.show()
    }

    private fun handleSendFailure(reason: ErrorCode) {
        when (reason) {
            // The gold-shortage dialog replaces the tracked dialog, and its action opens the gold
            // section of the shop.
            ErrorCode.NO_GOLD -> {
                activeDialog2?.dismiss()
                activeDialog2 = DialogFactory(this@PriviZaPlayActivity).createGoldNotEnoughDialog {
                    Navigator.openShop(binding.root.context, Screen.AI_CHARACTER_TALK.value, ShopMenu.GOLD)
                }
                activeDialog2?.show()
            }

            // These codes show a toast with the raw code name only in debug mode. Otherwise they
            // do nothing.
            ErrorCode.ALREADY_USED_FREE_TICKET,
            ErrorCode.LOCKED_AI_ACTOR,
            ErrorCode.ALREADY_BUY_TALK_TICKET,
            ErrorCode.NO_FREE_TIME,
            ErrorCode.UNKNOWN -> {
                if (LanguageManager.isDebugMode()) {
                    currentToast = AppUtils.makeToast(
                        this@PriviZaPlayActivity,
                        "[Dev] 대화 티켓 구매 실패: $reason"
                    )
                    currentToast?.show()
                }
            }
        }
    }

    /**
     * False is ignored. True replaces any current toast.
     */
    private fun showTicketRequiredToast(required: Boolean) {
        if (required) {
            currentToast?.cancel()
            currentToast = AppUtils.makeToast(
                this@PriviZaPlayActivity,
                getString(R.string.ai_companion_play_message_input_ticket_required_notify_toast)
            )
            currentToast?.show()
        }
    }

    /**
     * False is ignored. True replaces any current toast.
     */
    private fun showPurchaseSuccessToast(purchased: Boolean) {
        if (purchased) {
            currentToast?.cancel()
            currentToast = AppUtils.makeToast(
                this@PriviZaPlayActivity,
                getString(R.string.ai_companion_play_message_input_purchase_ticket_success_toast)
            )
            currentToast?.show()
        }
    }

    private fun showGoldAmount(gold: Int?) {
        // Groups digits in the default locale; for example, 1234567 becomes 1,234,567 where commas
        // separate groups.
        binding.btnGold.text = DecimalFormat("#,###,###").format(gold)
    }

    private fun onClickExtendButton() {
        // The tracked dialog is dismissed before the lookups, so it is gone even when they return
        // early.
        activeDialog2?.dismiss()
        // Each lookup returns without showing a dialog when there is no companion info or no
        // matching selected actor.
        val companion =
            ReactiveStreams.pendingSubject.value as PriviZaInfo? ?: return
        val message = companion.actorList.firstOrNull { it.id == viewModel.selectedActorId.value }
            ?: return
        val error = message.talkTicket
        // The ticket's gold is shown as the price and its period as the ticket duration.
        activeDialog2 = createPurchaseTicketDialog(error.gold, error.period) {
            // useTicket runs only from the confirm button, which then dismisses the dialog.
            viewModel.useTicket()
        }
        activeDialog2?.show()
    }

    private fun createPurchaseTicketDialog(
        gold: Int,
        period: Int,
        onOkButtonClicked: () -> Unit
    ): ContentDialog {
        // The secondary button confirms and the primary button only closes. gold and period fill
        // the format arguments of the subtitle and description strings.
        val dialog = ContentDialog(this)
        dialog.showTitle(getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_title))
        dialog.setText(
            getString(
                R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_subtitle,
                gold
            )
        )
        dialog.setContents(
            getString(
                R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_description,
                period
            )
        )
        dialog.setSecondaryButton(getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_right_button)) {
            onOkButtonClicked.invoke()
            dialog.dismiss()
        }
        dialog.setPrimaryButton(getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_left_button)) {
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * When heightView is given, the list's bottom padding is set to that view's height before
     * scrolling. Every call in this activity leaves it null. Posting with a delay of 0 still moves
     * the scroll to a later pass of the main loop.
     */
    private fun scheduleScrollToBottom(heightView: View? = null, delayTime: Long = 0L) {
        Handler(Looper.getMainLooper()).postDelayed({
            heightView?.let {
                binding.listMessage.setPadding(
                    binding.listMessage.paddingLeft,
                    binding.listMessage.paddingTop,
                    binding.listMessage.paddingRight,
                    it.height
                )
            }
            binding.listMessage.scrollToPosition(adapter.itemCount - 1)
        }, delayTime)
    }

    override fun onDestroy() {
        // The toast is cancelled and the tracked dialog dismissed so neither outlives the
        // activity.
        currentToast?.cancel()
        currentToast = null
        activeDialog2?.dismiss()
        activeDialog2 = null
        super.onDestroy()
    }

    companion object : NavigationFlags {
        private const val EXTRA_COMPANION_ID = "companion_id"
        private const val EXTRA_ROOM_ID = "room_id"

        /**
         * A value that is not a number stores -1 as the companion id. No room id is written, so
         * reading it with getIntExtra gives the -1 default.
         */
        override fun bundleFor(value: String): Bundle {
            return emptyBundle().apply {
                putInt(EXTRA_COMPANION_ID, value.toIntOrNull() ?: -1)
            }
        }

        /**
         * A null id is stored as -1, the same default viewModel reads back.
         */
        fun createArgs(companionId: Int?, roomId: Int?): Bundle {
            return emptyBundle().apply {
                putInt(EXTRA_COMPANION_ID, companionId ?: -1)
                putInt(EXTRA_ROOM_ID, roomId ?: -1)
            }
        }
    }
}
