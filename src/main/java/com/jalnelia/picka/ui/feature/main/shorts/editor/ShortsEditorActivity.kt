/*
 * Runs an editor for a short dialogue. The user types text or picks an emoji, adds each one as a
 * message, and reworks existing messages through a bottom sheet that can edit, insert above or
 * below, or delete. bindViewModel reads the intent extras once and hands them to
 * ShortsEditorViewModel.bindDialog. After that, the view model's LiveData streams drive the
 * screen: the send button, the progress bar width, the input mode, the emoji grid, the cast list,
 * the message list and the error toasts. User actions only call into the view model, and the
 * screen changes when the observed values come back. The current input mode is also kept as the
 * drawable tag on imageInputType, which the mode toggle reads to choose the next mode.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import analytics.AnalyticsLogger
import app.ui.animation.Animation
import com.jalnelia.picka.R
import com.jalnelia.picka.model.shorts.ShortsDialogInfo
import com.jalnelia.picka.model.shorts.ShortsEmojiInfo
import com.jalnelia.picka.ui.base.PickaActivity
import dialog.state.EditMode
import dialog.state.ChatItemType
import dialog.state.DialogState
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ShortsEditorBinding
import app.grid.SpacingDecoration
import `in`.ShortsDialogFactory
import app.dialog2.DialogMessage
import app.dialog2.EditCastInfo
import event.EventObserver as FunctionObserver
import app.ui.sheet.ActionBottomSheetDialog
import app.theme2.DimensionUtils
import app.theme2.setHeight
import app.util.AppUtils
import textwatcher.TextWatcherAdapter

@AndroidEntryPoint
class ShortsEditorActivity : Hilt_ShortsEditorActivity() {

    /**
     * The binding is inflated with no parent on first access, which is setContentView in onCreate.
     * Every later access returns the same view tree.
     */
    private val binding by lazy { createBinding() }

    private val viewModel by viewModels<ShortsEditorViewModel>()
    /**
     * Holds the field's text as it was just before each change, so afterTextChanged can put it
     * back when an edit makes the input too long.
     */
    private var lastInputText: String = ""

    private val textWatcher by lazy { createTextWatcher() }
    private val emojiAdapter by lazy { createEmojiAdapter() }
    private val castAdapter by lazy { createCastAdapter() }
    private val messageAdapter by lazy { createMessageAdapter() }
    private val gestureDetector by lazy { createGestureDetector() }
    /**
     * Read once, from the "extra_has_prompt_used" extra, and false when that extra is missing. It
     * is passed only to ShortsEditorFragment when the create flow opens.
     */
    private val hasPromptUsed by lazy { readHasPromptUsed() }

    /**
     * Zero means the keyboard has not been measured yet. updateKeyboardHeight stores a height only
     * while this is zero or less, so once a positive value is stored it is never measured again.
     */
    private var keyboardHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsLogger.logDialogueEditorShorts()
        setupListeners()
        bindViewModel()
    }


    /* ===== 뷰 경계 ===== */

    private fun createBinding(): ShortsEditorBinding = ShortsEditorBinding.inflate(layoutInflater, null, false)

    private fun readHasPromptUsed(): Boolean = intent.getBooleanExtra(
        "extra_has_prompt_used", false
    )

    private fun createCastAdapter(): CastSelectAdapter = CastSelectAdapter(viewModel)

    private fun createMessageAdapter(): DialogMessageAdapter = DialogMessageAdapter(viewModel)

    /**
     * The item width is computed once, when the adapter is first built. That happens when
     * setupListeners attaches it to listEmoji, which is after inflation, so the paddings read by
     * calcEmojiItemWidth are already set.
     */
    private fun createEmojiAdapter(): EmojiListAdapter = EmojiListAdapter(viewModel, calcEmojiItemWidth())

    private fun createTextWatcher(): TextWatcherAdapter {
        return object : TextWatcherAdapter {
            override fun beforeTextChanged(char: CharSequence?, start: Int, count: Int, after: Int) {
                lastInputText = char.toString()
            }

            override fun afterTextChanged(editable: Editable?) {
                // Reverts an edit that pushes the input past six lines
                if (binding.editInput.lineCount > 6) {
                    // setText runs this watcher again for the restored text. When the restored
                    // text fits within six lines, that nested call is the one that sends it on to
                    // viewModel.onTextChanged.
                    binding.editInput.setText(lastInputText)
                    // setText moves the cursor back to the start, so it is placed after the last
                    // character again.
                    binding.editInput.setSelection(binding.editInput.length())
                    return
                }
                viewModel.onTextChanged(editable.toString())
            }
        }
    }

    private fun createGestureDetector(): GestureDetector {
        return GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap on the message list closes the emoji panel, if it is open, and the
                // keyboard.
                if (binding.layoutEmoji.visibility == View.VISIBLE) {
                    binding.layoutEmoji.visibility = View.GONE
                }
                hideKeyboard()
                // Returning false leaves the tap unconsumed, so the list's own touch handling
                // still runs after the detector.
                return false
            }
        })
    }

    /**
     * Four columns share the width left after the two paddings and three 24-unit gaps, matching
     * the span of 4 and the 24 spacing set in setupListeners. With a screen width of 1080, padding 48 and dpToPx(24)
     * = 60: (1080 - 48 - 180) / 4 = 213. The remainder is dropped.
     */
    private fun calcEmojiItemWidth(): Int {
        val spacing = binding.listEmoji.paddingStart + binding.listEmoji.paddingEnd
        val available = DimensionUtils.getScreenWidth(this) - spacing - DimensionUtils.dpToPx(this, 24) * 3
        return available / 4
    }

    /**
     * The enabled state and the icon always change together, so a disabled button never shows the
     * "on" drawable.
     */
    private fun handleCanSend(canSend: Boolean) {
        binding.btnSend.isEnabled = canSend
        val drawableRes = if (canSend) R.drawable.ic_send_btn_on else R.drawable.ic_send_btn_off
        binding.imageSend.setImageDrawable(
            AppUtils.getDrawableNonNull(binding.root.context, drawableRes)
        )
    }

    private fun handleDialogCompletionPercentage(percentage: Float) {
        // The layout is cloned first because applyTo replaces the layout's constraints with the
        // set's. Without the clone, the other views in the app bar would lose their constraints. A
        // value of 0.5 makes the bar half as wide as its parent.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.layoutAppbar)
        constraintSet.constrainPercentWidth(binding.progressBar.id, percentage)
        constraintSet.applyTo(binding.layoutAppbar)
    }

    private fun handleDialogMessageList(messages: List<DialogMessage>) {
        // The progress is recomputed on every message list change, before the adapter receives the
        // new list.
        viewModel.updateProgress()
        messageAdapter.setMessages(messages)
    }

    private fun handleEditCastList(casts: List<EditCastInfo>) {
        castAdapter.setCastList(casts)
    }

    private fun handleEmojiList(emoji: List<ShortsEmojiInfo.ShortsEmoji>) {
        emojiAdapter.setEmojiList(emoji)
    }

    /**
     * TEXT mode shows the emoji icon and EMOJI mode shows the keyboard icon, so the icon offers
     * the other mode. The tag stores the same drawable id so onInputModeToggled can tell which
     * mode is active.
     */
    private fun handleInputMode(type: ChatItemType) {
        when (type) {
            ChatItemType.TEXT -> {
                binding.imageInputType.setImageDrawable(
                    AppUtils.getDrawableNonNull(binding.imageInputType.context, R.drawable.ic_emoji)
                )
                binding.imageInputType.tag = R.drawable.ic_emoji
                requestInputFocus()
                binding.editInput.hint = getString(R.string.shorts_editor_input_text_hint)
                hideViews(binding.layoutEmoji)
            }

            ChatItemType.EMOJI -> {
                binding.imageInputType.setImageDrawable(
                    AppUtils.getDrawableNonNull(binding.imageInputType.context, R.drawable.ic_keyboard)
                )
                binding.imageInputType.tag = R.drawable.ic_keyboard
                hideKeyboard()
                binding.editInput.hint = getString(R.string.shorts_editor_input_emoji_hint)
                showViews(binding.layoutEmoji)
                // Clearing the field also runs the text watcher, which sends an empty string to
                // viewModel.onTextChanged.
                binding.editInput.text.clear()
                viewModel.clearEmojiSelection()
                // Rebuilds the grid from the view model's current emoji list, or from an empty
                // list if none has arrived yet.
                emojiAdapter.setEmojiList(viewModel.getEmojis().value ?: emptyList())
            }
        }
        // The scroll waits 300 ms, so it runs after the keyboard or emoji panel has changed the
        // space the list has. A new Handler is made on every mode change, and the pending scroll
        // is never cancelled.
        Handler(Looper.getMainLooper()).postDelayed({ scrollToLatest() }, 300L)
    }

    private fun scrollToLatest() {
        binding.listMessage.scrollToPosition(messageAdapter.findPinnedIndex())
    }

    /**
     * Opens an action sheet for the message at position. Every button dismisses the sheet first,
     * so the dismiss listener's reset runs before each action.
     */
    private fun handleSelectedMessagePosition(position: Int) {
        ActionBottomSheetDialog(this).apply {
            showFirstButton(getString(R.string.shorts_editor_edit_message)) {
                dismiss()
                viewModel.editMessage(position)
                // After the view model enters edit mode, the message's content is loaded back into
                // the input through applyDialogMessage.
                applyDialogMessage(messageAdapter.getMessageAt(position))
            }
            showSecondButton(getString(R.string.shorts_editor_add_message_above)) {
                dismiss()
                // If the view model refuses to add another message, the input is not focused and
                // nothing moves.
                if (!viewModel.canAddMessage()) return@showSecondButton
                requestInputFocus()
                // The second argument is the insertion point: the same position for "above" and
                // position + 1 for "below". For message 3, those are 3 and 4.
                viewModel.moveMessage(position, position)
            }
            showThirdButton(getString(R.string.shorts_editor_add_message_below)) {
                dismiss()
                if (!viewModel.canAddMessage()) return@showThirdButton
                requestInputFocus()
                viewModel.moveMessage(position, position + 1)
            }
            showFourthButton(getString(R.string.shorts_editor_delete_message)) {
                dismiss()
                viewModel.removeMessage(position)
            }
            binding.button3.setTextColor(ContextCompat.getColor(context, R.color.action_red))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Undoes the dim, the status bar colour and the highlight, whichever way the sheet
            // closes.
            setOnDismissListener {
                setDimmed(false)
                messageAdapter.setSelectedPosition(null)
            }
            // Dims the screen and the status bar, then brings the message list in front of the dim
            // view so the highlighted message stays visible above the shade.
            removeDim()
            setDimmed(true)
            highlightMessage(position)
            hideViews(this@ShortsEditorActivity.binding.layoutEmoji)
            show()
        }
    }

    private fun handleToastReason(reason: DialogState) {
        // DialogShort fills in how many messages are missing. Idle shows the too-long message.
        val reasonMessage = when (reason) {
            is DialogState.DialogShort -> {
                getString(R.string.shorts_editor_dialog_too_short, reason.messageCountShortage)
            }

            is DialogState.Idle -> {
                getString(R.string.shorts_editor_dialog_too_long)
            }
        }
        AppUtils.showAppToast(reasonMessage)
    }

    private fun handleShouldClearInput(shouldClear: Boolean) {
        if (shouldClear) binding.editInput.text.clear()
    }


    /* ===== 입력/키보드 ===== */

    // 키보드 내림
    private fun hideKeyboard() {
        // Focus is cleared before the keyboard is hidden, so the field stops being the keyboard's
        // target.
        binding.editInput.clearFocus()
        WindowCompat.getInsetsController(window, binding.editInput).hide(WindowInsetsCompat.Type.ime())
    }

    private fun requestInputFocus() {
        // Posting puts the focus request and the keyboard show behind work already waiting on the
        // view's queue, rather than running them right away.
        binding.editInput.post {
            binding.editInput.requestFocus()
            WindowCompat.getInsetsController(window, binding.editInput)
                .show(WindowInsetsCompat.Type.ime())
        }
    }


    /* ===== 리스너/전송 ===== */

    // 리스너 생성
    private fun createOpenFragmentClickListener(): View.OnClickListener {
        // Opens the cast-adding screen in layout_fragment. The container is raised after the
        // transaction so it draws above the editor's own views.
        return View.OnClickListener {
            hideKeyboard()
            addFragmentWithAnimation(
                R.id.layout_fragment,
                ShortsAddCastFragment(),
                Animation(
                    enterAnim = R.anim.fragment_slide_in,
                    exitAnim = R.anim.fragment_fade_out,
                    popEnterAnim = R.anim.fragment_fade_in,
                    popExitAnim = R.anim.fragment_slide_out
                )
            )
            binding.layoutFragment.bringToFront()
        }
    }


    /**
     * Only the text colour changes. The button stays clickable, so onCreateClicked has to check
     * the message count itself.
     */
    private fun handleCanCreatePopup(buttonOn: Boolean) {
        binding.btnNext.setTextColor(
            ContextCompat.getColor(
                binding.btnNext.context, if (buttonOn) R.color.coral200 else R.color.text_quaternary
            )
        )
    }

    private fun createCloseClickListener(): View.OnClickListener {
        return View.OnClickListener { onBackRequested() }
    }

    private fun createInputModeClickListener(): View.OnClickListener {
        return View.OnClickListener { onInputModeToggled() }
    }

    private fun createEmojiClickListener(): View.OnClickListener {
        return View.OnClickListener { onCreateClicked() }
    }

    private fun createSendClickListener(): View.OnClickListener {
        return View.OnClickListener { onSendClicked() }
    }

    private fun onInputModeToggled() {
        // The comparison reads the tag set in handleInputMode. The keyboard icon means emoji mode
        // is active now, so the toggle switches to TEXT.
        val isEmojiMode = binding.imageInputType.tag == R.drawable.ic_keyboard
        val nextType = if (isEmojiMode) ChatItemType.TEXT else ChatItemType.EMOJI
        viewModel.setInputType(nextType)
    }

    private fun onCreateClicked() {
        // Nothing happens when the view model rejects the current message count. Any toast comes
        // from the error event observed in bindViewModel.
        if (!viewModel.validateMessageCount()) return
        hideKeyboard()

        // The request is built from the view model's state at the moment of the click and opens
        // the fragment in EditMode.CREATE.
        val request = viewModel.buildSendRequest()
        addFragmentWithAnimation(
            R.id.layout_fragment,
            ShortsEditorFragment.newInstance(request, EditMode.CREATE, hasPromptUsed),
            Animation(
                enterAnim = R.anim.fragment_slide_in,
                exitAnim = R.anim.fragment_fade_out,
                popEnterAnim = R.anim.fragment_fade_in,
                popExitAnim = R.anim.fragment_slide_out
            )
        )
        binding.layoutFragment.bringToFront()
    }

    private fun onSendClicked() {
        // The input type can be null before the first value arrives. The else branch ignores sends
        // in that case.
        when (viewModel.getInputType().value) {
            ChatItemType.TEXT -> {
                sendText()
            }
            ChatItemType.EMOJI -> {
                sendEmoji()
            }
            else -> Unit
        }
    }

    private fun sendEmoji() {
        // Without a selected emoji, or when the view model refuses the message, nothing is sent
        // and the selection stays as it is.
        val emoji = viewModel.getSelectedEmoji()?.key ?: return
        if (!viewModel.addMessage(ChatItemType.EMOJI, emoji)) return

        finishSendAndScroll()
        viewModel.clearEmojiSelection()
    }

    private fun sendText() {
        val inputText = binding.editInput.text.toString()
        // Empty input is never sent. Text that is only spaces is still passed on.
        if (inputText.isEmpty()) return

        val added = viewModel.addMessage(ChatItemType.TEXT, inputText)
        if (!added) return

        finishSendAndScroll()
        binding.editInput.text.clear()
    }

    private fun finishSendAndScroll() {
        // When a message is being edited, sending ends the edit and keeps the list where it is. A
        // new message instead scrolls the list to the last item.
        if (viewModel.getEditingMessage() != null) {
            viewModel.clearEditingMessage()
            return
        }
        binding.listMessage.scrollToPosition(messageAdapter.itemCount - 1)
    }


    /* ===== UI 설정 ===== */

    // 이벤트 등록
    private fun setupListeners() {
        // The system back gesture and the on-screen back button both go through onBackRequested.
        onBackPressedDispatcher.addCallback(this) {
            onBackRequested()
        }

        binding.btnAddCast.setOnClickListener(createOpenFragmentClickListener())
        binding.btnNext.setOnClickListener(createEmojiClickListener())
        binding.btnSend.setOnClickListener(createSendClickListener())
        binding.btnBack.setOnClickListener(createCloseClickListener())

        binding.btnInputMode.setOnClickListener(createInputModeClickListener())

        binding.listMessage.apply {
            adapter = messageAdapter
            // Item animations are turned off on all three lists.
            itemAnimator = null
            // The touch listener returns what the detector returns, so the list scrolls normally
            // unless the detector consumes the event.
            setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        }

        binding.editInput.apply {
            addTextChangedListener(textWatcher)
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Focusing the field always switches to TEXT mode. It also schedules a
                    // keyboard measurement, because the keyboard inset is not yet known at focus
                    // time.
                    viewModel.setInputType(ChatItemType.TEXT)
                    scheduleKeyboardInsetCheck()
                }
            }
        }

        binding.listActor.apply {
            adapter = castAdapter
            itemAnimator = null
        }

        binding.listEmoji.apply {
            adapter = emojiAdapter
            itemAnimator = null
            // A span count of 4 matches the four columns that calcEmojiItemWidth divides the width
            // into. The decoration's 24 spacing matches the gap it subtracts.
            layoutManager = GridLayoutManager(this@ShortsEditorActivity, 4)
            addItemDecoration(
                SpacingDecoration(DimensionUtils.dpToPx(this@ShortsEditorActivity, 24), DimensionUtils.dpToPx(this@ShortsEditorActivity, 28))
            )
        }
        PickaActivity.applyNavBarPadding(binding.root)
    }

    companion object {}

    /**
     * Shows or hides the dim overlay, together with the matching status bar colour.
     */
    private fun setDimmed(isDim: Boolean) {
        if (isDim) {
            binding.viewDim.visibility = View.VISIBLE
            setDimStatusBar()
        } else {
            binding.viewDim.visibility = View.GONE
            restoreStatusBar()
        }
    }

    private fun setDimStatusBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.black_050)

    }

    private  fun restoreStatusBar() {
        // Colour value 0 is fully transparent.
        window.statusBarColor = 0
    }

    private fun highlightMessage(position: Int) {
        // The list is raised above viewDim before the adapter highlights the row.
        binding.listMessage.bringToFront()
        messageAdapter.setSelectedPosition(position)
    }

    private fun scheduleKeyboardInsetCheck() {
        // Measures the keyboard 500 ms after the field gains focus, giving it time to appear
        // before its inset is read.
        Handler(Looper.getMainLooper()).postDelayed({
            updateKeyboardHeight()
        }, 500)
    }

    /* ===== 키보드 높이 ===== */
    private fun updateKeyboardHeight() {

        // Returns early when the root has no insets yet, for example before it is attached.
        val insets = ViewCompat.getRootWindowInsets(binding.root) ?: return
        val isVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        
        if (isVisible && keyboardHeight <= 0) {
            val navBarPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // The emoji grid gets the keyboard's height minus the system bar inset, because the
            // root already has navigation bar padding. With an IME bottom inset of 900 and a bar
            // inset of 126, the grid becomes 774 high, so the emoji panel fills the same area the
            // keyboard did.
            keyboardHeight = bottomInset - navBarPadding
            binding.listEmoji.setHeight(keyboardHeight)
        }
    }


    /* ===== 데이터 바인딩 ===== */

    private fun applyDialogMessage(message: DialogMessage) {
        // TEXT puts the message back in the field with the cursor at the end. EMOJI only switches
        // the mode, which clears the field and the emoji selection in handleInputMode.
        when (message.inputType) {
            ChatItemType.TEXT -> {
                binding.editInput.setText(message.message)
                binding.editInput.setSelection(message.message.length)
                viewModel.setInputType(ChatItemType.TEXT)
            }

            ChatItemType.EMOJI -> {
                viewModel.setInputType(ChatItemType.EMOJI)
            }
        }
    }

    private fun bindViewModel() {
        // Missing extras become -1, an empty cast list, a null main actor and, when the object is
        // absent or not a ShortsDialogInfo, a null dialog info. Android 13 and later use the typed
        // getSerializableExtra.
        val scenarioId = intent.getIntExtra("extra_shorts_scenario_id", -1)
        val castKeyList = intent.getStringArrayListExtra("extra_shorts_cast_key_list")?.toList()
            ?: emptyList()
        val mainActorKey = intent.getStringExtra("extra_shorts_main_actor_key")
        val dialogInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "extra_shorts_dialog_info",
                ShortsDialogInfo::class.java
            )
        } else {
            intent.getSerializableExtra("extra_shorts_dialog_info") as? ShortsDialogInfo
        }
        // The view model is bound before any of its streams is observed.
        viewModel.bindDialog(
            dialogId = scenarioId,
            castActorKeyList = castKeyList,
            user = mainActorKey,
            info = dialogInfo
        )

        viewModel.getHalfProgressFlag().observe(this) { handleCanCreatePopup(it) }
        viewModel.getProgress().observe(this) { handleDialogCompletionPercentage(it) }
        viewModel.getSendEnabled().observe(this) { handleCanSend(it) }
        // The error event and the emoji request event go through FunctionObserver, unlike the
        // plain observers around them.
        viewModel.getErrorEvent().observe(this, FunctionObserver { handleToastReason(it) })
        viewModel.getInputType().observe(this) { handleInputMode(it) }
        viewModel.getEmojis().observe(this) { handleEmojiList(it) }
        viewModel.getSelectedActors().observe(this) { handleEditCastList(it) }
        viewModel.getMessages().observe(this) { handleDialogMessageList(it) }
        viewModel.getEmojiRequestEvent().observe(this, FunctionObserver { handleSelectedMessagePosition(it) })
        viewModel.getSendCompletedEvent().observe(this) { handleShouldClearInput(it) }
    }

    /**
     * Back does the first of these that applies: close the emoji panel, end an edit in progress,
     * or ask before leaving.
     */
    private fun onBackRequested() {
        if (binding.layoutEmoji.isVisible) {
            binding.layoutEmoji.visibility = View.GONE
            return
        }
        if (viewModel.getEditingMessage() != null) {
            // The edit is confirmed at the adapter's pinned index, and the screen stays open.
            viewModel.confirmEdit(messageAdapter.findPinnedIndex())
            return
        }
        // The activity finishes only through the leave dialog's callback.
        ShortsDialogFactory(this).createLeaveEditorDialog {
            finish()
        }.show()
    }
}
