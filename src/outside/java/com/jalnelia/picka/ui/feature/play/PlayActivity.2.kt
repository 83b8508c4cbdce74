package com.jalnelia.picka.ui.feature.play

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import message.MessageListAdapter
import message.MessageViewModel
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.message.select.Option
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.vote.VoteListViewModel
import app.image.ForumMessageParser
import app.image.ImageLoader
import app.binding.ActivityPlayBinding
import extensions.applySendButtonAltImage
import extensions.applySendButtonImage
import extensions.dpToPx
import extensions.dpToPxInt
import extensions.screenWidth
import kotlin.jvm.internal.Ref
import app.util.LanguageManager
import messagetype.MessageType
import app.navigation.Navigator
import navigation.buildFlags
import app.playmode.PlayModeController
import playstate.BubbleMode
import app.tarot.viewmodel.UserProfileViewModel
import routing.ActionRouter
import app.play.select.OptionAdapter
import select.PaymentType
import app.play.PlayControl
import app.theme.ThemeListener
import app.theme.ThemeManager
import app.timer.CountdownViewModel
import wait.WaitInfo
import wait.WaitInfoMode

class PlayActivity : Hilt_PlayActivity(), ThemeListener {

    // ── Adapters ──────────────────────────────────────────────────────────────
    private lateinit var msgAdapter: MessageListAdapter
    private lateinit var optionAdapter: OptionAdapter

    // ── Typing text animation ────────────────────────────────────────────────
    private var pendingRunnable: Runnable? = null
    private var handler: Handler? = null

    private var canAutoAdvance = false

    // ── Story ids ─────────────────────────────────────────────────────────────
    private var scenarioId: Int = 0
    private var roomId: Int = 0

    // ── Message key to scroll to after loading ────────────────────────────────
    private var callRoomId = ""

    /**
     * Built lazily, on first use, rather than while the activity is being constructed.
     */
    private val swipeTouchListener by lazy { SwipeTouchListener(this) }

    // ── Event listener for message adapter ────────────────────────────────────
    private val messageEventListener = MessageEventListener(this)

    // ── ViewModels ────────────────────────────────────────────────────────────
    private val userProfileViewModel: UserProfileViewModel by viewModels()
    private val countdownViewModel: CountdownViewModel by viewModels()
    private val menuViewModel: PlayMenuViewModel by viewModels()

    /**
     * The factory reads scenarioId and roomId when the view model is first accessed. Both must be
     * set before then, or the view model is built with 0 for each.
     */
    private val messageViewModel: MessageViewModel by viewModels {
        MessageViewModel.createFactory(messageViewModelFactory, scenarioId, roomId)
    }

    private val voteListViewModel: VoteListViewModel by viewModels()

    companion object

    private fun observeViewModels() {
        val speed1 = buildSpeed1Toggle()
        val speed2 = buildSpeed2Toggle()
        val speed4 = buildSpeed4Toggle()
        val autoMode = createAutoModeButton()
        val modeManager = PlayModeController(listOf(speed1, speed2, speed4, autoMode))

        countdownViewModel.timer.observe(this) { applyDrawerAvailability(it) }
        countdownViewModel.elapsed.observe(this) {
            // Each elapsed tick recomputes expired, and that drives the expired observer below.
            countdownViewModel.updateExpired()
        }
        countdownViewModel.expired
            .observe(this) { applyAutoModeAvailability(it, countdownViewModel, modeManager) }
        countdownViewModel.duration.observe(this) { applyAutoMode(autoMode, it) }
        countdownViewModel.seconds.observe(this) { setAutoModeLeftTime(it) }
        countdownViewModel.start.observe(this) { seconds ->
            val target = when (seconds) {
                400 -> speed4
                200 -> speed2
                else -> speed1
            }
            modeManager.switchMode(target)
        }
        countdownViewModel.stop.observe(this) { onOptionFlagChanged(it) }

    }

    private fun initViews() {
        val b = binding

        setupGlobalAutopassPanel()


        bindPlayControls()

    }

    /**
     * Animates typing of the text into the view
     */
    private fun animateTyping(
        textView: TextView,
        text: String,
    ) {
        val baseDelay = 50
        // The delay is per character. For EN it is 50 / 2 = 25 ms, so a 40-character text takes
        // about 1 s instead of 2 s.
        val delayMillis = when (LanguageManager.currentLanguage()) {
            LanguageManager.Language.KO, LanguageManager.Language.JP -> baseDelay
            LanguageManager.Language.EN -> baseDelay / 2
        }
        // Cancel any in-flight animation
        pendingRunnable?.let { handler?.removeCallbacks(it) }
        handler = Handler(Looper.getMainLooper())
        // Auto advance is turned off whenever a new typing animation starts.
        canAutoAdvance = false

        // The animator and this method share a mutable index that starts at 0 for each new text.
        val index = Ref.IntRef()
        val length = text.length

        val animator = TypingAnimator(
            textView,
            text,
            index,
            this,
            length,
            delayMillis,
        )
        pendingRunnable = animator
        handler?.post(animator)
    }

    // 상태에 따른 입력 하단 영역 업데이트
    private fun applyInputState(isKeyboardOpened: Boolean = false) {
        val playControl = PlayControl
        when (playControl.playState) {
            is BubbleMode.ThreadContentMode -> {
                playControl.handleSelectState()
            }
            is BubbleMode.ReplyContentMode -> {
                playControl.handleMessageState()
            }
            is BubbleMode.ContentMode -> {
                playControl.handleOpenedState(isKeyboardOpened)
            }
            else -> {}
        }
    }

    // choice 비용 분석 로깅
    private fun logPlayGoldUse(option: Option) {
        // Options paid with tickets are never logged as gold use.
        if (optionAdapter.paymentType == PaymentType.TICKET) return

        // Free options and options costing 0 gold are skipped.
        if (!option.isFree && option.gold > 0) {
            AnalyticsLogger.logPlayUseGold(
                bundleOf(
                    "scenario_id" to PlayControl.userId,
                    "stage_id" to PlayControl.stageId,
                    "gold" to option.gold,
                    "user_gold" to userProfileViewModel.gold.value,
                    "when" to "select",
                    "script_id" to option.id,
                    "script_text" to option.value
                )
            )
        }
    }

    private fun updateMessageMargin() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.layoutInputInner)
        val margin140 = resources.getDimensionPixelSize(R.dimen.margin_140)
        constraintSet.m(binding.scrollInput.id, margin140)
        constraintSet.applyTo(binding.layoutInputInner)
    }

    private fun ActivityPlayBinding.updateInputHint(
        message: Message,
    ) {
        when (message.bodyType) {
            MessageType.Sound.code ->
                animateTyping(
                    editInput,
                    getString(R.string.message_body_type_sound),
                )

            MessageType.Video.code ->
                animateTyping(
                    editInput,
                    getString(R.string.message_body_type_video),
                )

            MessageType.VideoShortForm.code ->
                animateTyping(
                    editInput,
                    getString(R.string.message_body_type_video_short_form),
                )

            MessageType.Link.code ->
                animateTyping(
                    editInput,
                    getString(R.string.message_body_type_link),
                )

            MessageType.Promotion.code ->
                animateTyping(
                    editInput,
                    getString(R.string.message_body_type_promotion),
                )

            MessageType.Post.code, MessageType.Comment.code -> {
                animateTyping(
                    editInput,
                    ForumMessageParser.parseForumMessageValue(message.body)?.sayInfo?.text
                        ?: "",
                )
            }

            MessageType.CallFake.code -> {
                val callInfo = ForumMessageParser.parseCallFakeInfo(message.body)
                // A null call info or an unrecognised type produces an empty hint.
                val text = when (callInfo?.type) {
                    "completed" ->
                        getString(R.string.chat_list_chat_room_script_call_fake_completed_message)

                    "missed" ->
                        getString(R.string.chat_list_chat_room_script_call_fake_missed_message)

                    "canceled" ->
                        getString(R.string.chat_list_chat_room_script_call_fake_canceled_message)

                    "incoming" ->
                        getString(R.string.chat_list_chat_room_script_call_fake_message)

                    else -> ""
                }

                animateTyping(
                    editInput,
                    text,
                )
            }

            else -> animateTyping(
                editInput,
                message.body,
            )
        }
    }

    /**
     * Shows the loaded messages, restores the play state and scrolls to the last
     * message or to the message whose key matches [callRoomId]
     */
    private fun onMessagesLoaded(messages: List<Message>) {
        // Stop observing after the first delivery so the load runs only once. Later emissions of
        // messageList do not add messages again.
        messageViewModel.messageList.removeObservers(this)
        if (messages.isNotEmpty()) {
            msgAdapter.addMessages(messages)
            PlayControl.updateLastMessageId(messages.last().id)
        }

        val playControl = PlayControl
        // These are separate checks, not else-if, and each one reads playState again. If a resume
        // call changes the state, a later branch can run in the same pass.
        if (playControl.playState == BubbleMode.WaitingMode) {
            resumeWaitingMode()
        }
        if (playControl.playState == BubbleMode.LockedMode) {
            resumeLockedMode()
        }
        if (playControl.playState == BubbleMode.AutoMode) {
            resumeAutoMode()
        }
        if (playControl.scenarioStatus == "ending") {
            showScenarioEnding()
        }
        if (playControl.scenarioStatus == "open") {
            showScenarioOpen()
        }

        msgAdapter.refreshItems()

        if (callRoomId.isEmpty()) {
            binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
            // The delayed scroll reads itemCount again after 200 ms, so it also reaches items
            // added in the meantime.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
            }, 200L)
            return
        }

        // The index within messages is used as the list position. If no message key matches
        // callRoomId, nothing is scrolled and no target is set.
        for ((index, message) in messages.withIndex()) {
            if (message.key == callRoomId) {
                binding.listMessage.scrollToPosition(index)
                PlayControl.updateTargetMessageId(message.id)
                onTargetMessageFound()
                return
            }
        }
    }

    private fun setupAdapters() {
        // ── Message adapter ───────────────────────────────────────────────────
        msgAdapter = MessageListAdapter(
            PlayControl.userId,
            PlayControl.stageId,
            PlayControl.roomId,
            storyViewModel,
            messageItemViewModel,
        ).apply {
            setMessageClickListener(messageEventListener)
            // Stable ids must be enabled before the adapter is attached to the RecyclerView,
            // because RecyclerView rejects the change once it is observing the adapter.
            setHasStableIds(true)
            setChatConfig(PlayControl.friendList)
        }

        binding.listMessage.apply {
            layoutManager = LinearLayoutManager(this@PlayActivity, RecyclerView.VERTICAL, false)
            adapter = msgAdapter
            setHasFixedSize(true)
            // With no item animator, list changes appear without animation.
            itemAnimator = null  // disable default ItemAnimator
        }


        // ── Option adapter ────────────────────────────────────────────────────
        optionAdapter = OptionAdapter(GoldCheckFunction(this))

        binding.listSelect.apply {
            layoutManager = LinearLayoutManager(this@PlayActivity, RecyclerView.VERTICAL, false)
            adapter = optionAdapter
            itemAnimator = null
        }

        // option panel width: 2/5 of screen width
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.layoutSelect)
        // Integer arithmetic multiplies before dividing. A 1080 px screen gives 1080 * 2 / 5 = 432
        // px.
        constraintSet.m(
            binding.listSelect.id,
            screenWidth(binding.listSelect.context) * 2 / 5,
        )
        constraintSet.applyTo(binding.layoutSelect)

        // ── Buttons ───────────────────────────────────────────────────────────
        binding.layoutNewMessage.setOnClickListener {
            binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
            binding.layoutNewMessage.visibility = android.view.View.GONE
        }

        // dialog divider width
        binding.layoutDialogScenarioEnd.divider3.let { divider ->
            val lp = divider.layoutParams
            // 80 dp plus 16 dp. At density 2.0 that is 160 + 32 = 192 px.
            lp.width = dpToPx(this, 80F) + dpToPxInt(this, 16)
            divider.layoutParams = lp
        }
    }

    private fun showWaitInfo(waitInfo: WaitInfo) {
        msgAdapter.addWait(waitInfo)

        updateScrollButton()

        // Disable and unfocus the input as well as hiding it, so it cannot take focus or keyboard
        // input while waiting.
        binding.editInput.apply {
            isEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
            visibility = android.view.View.GONE
        }
        binding.scrollInput.visibility = android.view.View.GONE
        binding.layoutInput.visibility = android.view.View.GONE
        binding.layoutWaitInfo.visibility = android.view.View.VISIBLE

        val message = when (waitInfo.mode) {
            WaitInfoMode.STATIC -> {
                getString(R.string.play_wait_message_2)
            }

            WaitInfoMode.DYNAMIC -> {
                val message = getString(R.string.play_wait_message)
                // Only DYNAMIC starts the wait timer. STATIC shows a fixed message.
                startWaitTimer(waitInfo)
                message
            }
        }

        binding.textWaitInfoMessage.text = message
    }

    private fun setInputText(textToReplace: String = "") {
        binding.editInput.setText(textToReplace)
    }


    /**
     * Scroll to last message
     */
    private fun smoothScrollToLast() {
        val lastPosition = msgAdapter.itemCount - 1
        // With one item, lastPosition is 0 and no scroll happens. With an empty list it is -1,
        // which is also skipped.
        if (lastPosition > 0) binding.listMessage.smoothScrollToPosition(lastPosition)
    }

    private fun setListBackground(background: String) {
        // An empty background clears the image, so a previous background does not stay visible.
        if (background.isNotEmpty()) {
            ImageLoader.loadCenterCropped(
                this,
                background,
                binding.imageListMessageBackground,
            )
        } else {
            binding.imageListMessageBackground.setImageDrawable(null)
        }
    }

    private fun resetPlayLayout() {
        binding.imageTimerSector.clearAnimation()
        // Called without an argument, this clears the input text.
        setInputText()
        binding.scrollInput.visibility = android.view.View.VISIBLE

        binding.layoutInput.visibility = android.view.View.VISIBLE
        binding.layoutSelect.visibility = android.view.View.GONE
        binding.textDummyInput.visibility = android.view.View.GONE
        binding.layoutSelectTimer.visibility = android.view.View.GONE

    }

    private fun updateSendButton(active: Boolean) {
        if (active) {
            // An active button uses the alternate image of the current theme.
            applySendButtonAltImage(binding.btnSend, ThemeManager.getTheme())
        } else {
            applySendButtonImage(binding.btnSend, ThemeManager.getTheme())
        }
    }

    private fun hideSelectPanels() {
        val b = binding
        toolbarViewModel.setVisible(false)
        b.layoutGlobalAutopassDeactivatedPanel.root.visibility = android.view.View.GONE
        b.layoutGlobalAutopassActivatedPanel.root.visibility = android.view.View.GONE
    }

    private fun navigateToChatTab() {
        Navigator.openRoute(
            this,
            ActionRouter.ActionType.CHAT_TAB,
            MainActivity.chatExtras(),
            MainActivity.buildFlags(
                fresh = true,
                persistent = true,
            ),
        )
    }

    private fun restartWith(
        scenarioId: Int,
        roomId: Int,
        title: String,
        background: String,
    ) {
        val newIntent = Intent(this, PlayActivity::class.java).apply {
            putExtra("scenario_id", scenarioId)
            putExtra("room_id", roomId)
            putExtra("title", title)
            putExtra("background", background)
            // The restarted screen does not start a new game and has an empty save key.
            putExtra("game_start", false)
            putExtra("save_key", "")
        }

        // The current instance is finished and a fresh one is created, instead of reusing this
        // activity with new extras.
        finish() // 현재 액티비티 종료
        startActivity(newIntent) // 기존 액티비티를 재활용하지 않고 새로 생성
    }

}
