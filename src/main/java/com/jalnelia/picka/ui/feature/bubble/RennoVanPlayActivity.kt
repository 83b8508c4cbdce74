/*
 * Shows a chat screen backed by a view model built for one room id taken from the extras. onCreate
 * inflates the layout and sets up the buttons, the text field and two lists, then starts
 * observing. Room updates pass through bindRoom, which refreshes the counters every time and
 * updates the input's state and hint only when the room state changes; messages, options,
 * progress, errors and gold arrive through their own flows and LiveData. roomState and lastSay
 * carry state between these paths, and every send, purchase or stop waits for a two-button
 * confirmation dialog.
 */
package com.jalnelia.picka.ui.feature.bubble

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.RennoVanPlayBinding
import app.bubble.model.RennoVanRoom
import app.bubble.model.RennoVanRoomState
import app.chat.view.MessageAdapter
import app.dialog3.ContentDialog
import app.dialogue.Say
import app.dialogue.SelectableItem
import app.event.Screen
import app.navigation.Navigator
import app.play.PlayControl
import app.state.GameState
import app.theme2.setClickListener
import app.ui.base.DialogFactory
import com.jalnelia.picka.R
import com.jalnelia.picka.component.play.bubble.RennoVanExitButton
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import outbound.BubbleSender
import scenario.select.SelectUiAdapter
import shop.ShopMenu

/**
 * The bubble side-chat of a story: the user talks with the fans of the bubble room opened by the story (room id in
 * the extras), buys more fan messages with gold (eggs) or stops the bubble.
 */
@AndroidEntryPoint
class RennoVanPlayActivity : Hilt_RennoVanPlayActivity() {
    companion object {
        private const val EXTRA_ROOM_ID = "room_id"

        fun createExtras(roomId: Int): Bundle {
            return Bundle().apply {
                // The key must match the one read when building the view model; without it the
                // room id falls back to -1.
                putInt(EXTRA_ROOM_ID, roomId)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: RennoVanPlayViewModel.RennoVanPlayAssistedFactory

    /**
     * The view model is built lazily on first access, with the room id read from the launching
     * intent.
     */
    private val viewModel: RennoVanPlayViewModel by viewModels {
        RennoVanPlayViewModel.provideFactory(viewModelFactory, intent.getIntExtra(EXTRA_ROOM_ID, -1))
    }
    /**
     * The layout is inflated with no parent; setContentView attaches its root.
     */
    private val binding by lazy { RennoVanPlayBinding.inflate(layoutInflater, null, false) }
    private val messageAdapter by lazy { MessageAdapter() }
    /**
     * Taps on the option list go to onSelectClicked.
     */
    private val selectAdapter by lazy { SelectUiAdapter(::onSelectClicked) }

    /**
     * Holds the last room state bindRoom acted on. It is null until the first room arrives, so
     * that first room always runs the state branch.
     */
    private var roomState: RennoVanRoomState? = null
    /**
     * Holds the last message of the latest list; onSendClicked uses it to choose between the
     * narrator send call and the user send call.
     */
    private var lastSay: Say? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects viewModelFactory here, so viewModel must not be touched before this call.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initUi()
        // Observation starts after initUi, so adapters and the initial hidden states are in place
        // before any data arrives.
        observeViewModel()
    }

    private fun initUi() {
        binding.textToolbarTitle.text = getString(R.string.ai_bubble_toolbar_play_title)
        binding.btnClose.setClickListener { _ -> onCloseClicked() }
        // Back takes the same path as the close button, so it asks for confirmation before leaving
        // a bubble that has not ended.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onCloseClicked()
            }
        })
        binding.listMessage.adapter = messageAdapter
        binding.listSelect.adapter = selectAdapter
        binding.listSelect.itemAnimator = null
        // Send starts disabled and stays that way until the field is enabled and holds non-blank
        // text.
        binding.btnSend.isEnabled = false
        binding.editInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Checking the enabled flag too means a text change while input is locked keeps
                // send off.
                binding.btnSend.isEnabled = binding.editInput.isEnabled && !s.isNullOrBlank()
            }
        })
        binding.btnSend.setClickListener { _ -> onSendClicked() }
        // The exit button finishes without sending a stop; only showInputStopped makes it visible.
        binding.composeExit.setContent {
            RennoVanExitButton(getString(R.string.ai_bubble_message_input_stop_exit_button)) { finish() }
        }
        binding.composeExit.visibility = View.GONE
        binding.imgLoadingFanReaction.visibility = View.GONE
        // The option list and its placeholder start hidden.
        showSelect(false)
    }

    private fun observeViewModel() {
        // These collectors run until the activity is destroyed, not only while it is visible.
        lifecycleScope.launch {
            viewModel.getBubblesFlow().collect { room -> bindRoom(room) }
        }
        lifecycleScope.launch {
            viewModel.getMessageFlow().collect { messages ->
                lastSay = messages.lastOrNull()
                // The callback runs once the new list is committed, so itemCount already counts
                // the new messages when scrolling.
                messageAdapter.submitList(messages) { scrollToBottom() }
            }
        }
        // Only the option items are set here; getOptionLiveData controls whether the list is
        // visible.
        viewModel.getBubbleListLiveData().observe(this) { items ->
            selectAdapter.submitList(items)
        }
        viewModel.getOptionLiveData().observe(this) { isShown ->
            showSelect(isShown)
        }
        viewModel.getProgressLiveData().observe(this) { firstUserMessage ->
            // An empty value is a reply just sent, which waits for the fans' answer; the server's
            // first user message leaves the input to the room state.
            if (firstUserMessage.isEmpty()) {
                setInputEnabled(false, R.string.ai_bubble_message_input_await_hint)
            } else if (roomState == RennoVanRoomState.Input || roomState == RennoVanRoomState.OkMsg) {
                // Input reopens only in the states where bindRoom itself allows typing; in any
                // other state a non-empty progress value changes nothing.
                setInputEnabled(true, R.string.ai_bubble_message_input_input_text_hint)
            }
        }
        viewModel.getErrorLiveData().observe(this) {
            // Any error ends input the same way the End state does.
            showInputStopped()
        }
        viewModel.getGold().observe(this) {
            // Gold is formatted with US grouping, the same as the counters in bindRoom.
            binding.btnGold.text = NumberFormat.getNumberInstance(Locale.US).format(it)
        }
    }

    private fun bindRoom(room: RennoVanRoom) {
        // Locale.US keeps comma grouping on every device, e.g. 12345 shows as "12,345".
        binding.btnSubscriber.text = NumberFormat.getNumberInstance(Locale.US).format(room.subscriberCount)
        binding.btnEgg.text = NumberFormat.getNumberInstance(Locale.US).format(room.eggCount)
        // The counters update on every room, but the rest runs only when the state differs from
        // the last one, so repeated rooms in the same state do not reset the hint or ask for
        // options again.
        if (roomState == room.state) return
        roomState = room.state
        // The reaction loading image is visible in both loading states and hidden in all others.
        binding.imgLoadingFanReaction.visibility =
            if (room.state == RennoVanRoomState.LoadingFanReaction || room.state == RennoVanRoomState.Loading) View.VISIBLE else View.GONE
        when (room.state) {
            RennoVanRoomState.Input,
            RennoVanRoomState.OkMsg -> {
                showSelect(false)
                setInputEnabled(true, R.string.ai_bubble_message_input_input_text_hint)
            }

            RennoVanRoomState.MessageExhausted -> {
                // The fans' messages ran out: buy more with gold or stop.
                setInputEnabled(false, R.string.ai_bubble_message_input_select_hint)
                // The view model is asked to show the options; this branch does not call
                // showSelect itself.
                viewModel.showOptions()
            }

            RennoVanRoomState.End -> showInputStopped()

            // Before the bubble starts and while it is loading, input stays locked with the
            // waiting hint.
            RennoVanRoomState.NotStarted,
            RennoVanRoomState.Loading,
            RennoVanRoomState.LoadingFanReaction -> setInputEnabled(false, R.string.ai_bubble_message_input_await_hint)
        }
    }

    /**
     * Always hides the exit button and shows the input row, which undoes showInputStopped. Send is
     * enabled only when input is enabled and text is already present.
     */
    private fun setInputEnabled(enabled: Boolean, hintRes: Int) {
        binding.composeExit.visibility = View.GONE
        binding.layoutInput.visibility = View.VISIBLE
        binding.editInput.isEnabled = enabled
        binding.editInput.hint = getString(hintRes)
        binding.btnSend.isEnabled = enabled && !binding.editInput.text.isNullOrBlank()
    }

    private fun showSelect(isShown: Boolean) {
        binding.listSelect.visibility = if (isShown) View.VISIBLE else View.GONE
        binding.placeholderSelect.visibility = if (isShown) View.VISIBLE else View.GONE
        // When options are shown, the message list is padded by the option list's height; when
        // they are hidden, the padding goes back to 0.
        if (isShown) scrollToBottom(binding.listSelect) else scrollToBottom()
    }

    private fun showInputStopped() {
        binding.layoutInput.visibility = View.VISIBLE
        binding.editInput.isEnabled = false
        binding.btnSend.isEnabled = false
        // The draft is cleared and both the field and send are disabled, so after this the screen
        // can only be left.
        binding.editInput.text?.clear()
        binding.editInput.hint = getString(R.string.ai_bubble_message_input_stop_hint)
        binding.listSelect.visibility = View.GONE
        binding.placeholderSelect.visibility = View.GONE
        binding.imgLoadingFanReaction.visibility = View.GONE

        binding.composeExit.visibility = View.VISIBLE
    }

    private fun onSendClicked() {
        // Surrounding spaces are trimmed; blank text sends nothing and opens no dialog.
        val text = binding.editInput.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        showConfirmDialog(
            R.string.ai_bubble_message_input_send_message_popup_title,
            R.string.ai_bubble_message_input_send_message_popup_subtitle,
            R.string.ai_bubble_message_input_send_message_popup_left_button,
            R.string.ai_bubble_message_input_send_message_popup_right_button
        ) {
            // On confirm, the field is cleared and input is locked until the fans answer. The text
            // sent is the one captured before the dialog opened.
            binding.editInput.text?.clear()
            setInputEnabled(false, R.string.ai_bubble_message_input_await_hint)
            // The first reply answers the narrator's opening bubble; later ones go to the fans.
            if (lastSay is Say.Narrator) {
                viewModel.sendNarratorMessage(text)
            } else {
                viewModel.sendUserMessage(text)
            }
        }
    }

    private fun onSelectClicked(item: SelectableItem) {
        when (item) {
            is SelectableItem.PurchaseEgg -> {
                // A missing price is checked as 0 gold.
                val gold = item.gold ?: 0
                if (!viewModel.hasEnoughGold(gold)) {
                    // When gold is short, this offers the gold tab of the shop instead of the
                    // purchase dialog and stops here.
                    DialogFactory(this).createGoldNotEnoughDialog {
                        Navigator.openShop(this, Screen.PLAY.value, ShopMenu.GOLD)
                    }.show()
                    return
                }
                // The option reaches the view model only after the user confirms.
                showConfirmDialog(
                    R.string.ai_bubble_select_bubble_purchase_popup_title,
                    R.string.ai_bubble_select_bubble_purchase_popup_subtitle,
                    R.string.ai_bubble_select_bubble_purchase_popup_left_button,
                    R.string.ai_bubble_select_bubble_purchase_popup_right_button
                ) { viewModel.selectOption(item) }
            }

            is SelectableItem.Stop -> showConfirmDialog(
                R.string.ai_bubble_select_stop_popup_title,
                R.string.ai_bubble_select_stop_popup_subtitle,
                R.string.ai_bubble_select_stop_popup_left_button,
                R.string.ai_bubble_select_stop_popup_right_button
            ) { stop() }
        }
    }

    private fun onCloseClicked() {
        // Leaving an ended bubble needs no confirmation.
        if (roomState == RennoVanRoomState.End) {
            finish()
            return
        }
        // In every other state, including before the first room arrives, closing asks first and
        // then stops the bubble.
        showConfirmDialog(
            R.string.ai_bubble_stop_popup_title,
            R.string.ai_bubble_stop_popup_subtitle,
            R.string.ai_bubble_stop_popup_left_button,
            R.string.ai_bubble_stop_popup_right_button
        ) { stop() }
    }

    /** Stops the bubble at the server, which answers bubble/stopped and plays the story on, and leaves. */
    private fun stop() {
        // Sends the scenario id and pending acknowledgement id from the shared play state, not
        // this screen's room id.
        BubbleSender.sendStop(PlayControl.scenarioId, GameState.pendingAckId)
        // Finishes right after sending, without waiting for the server's answer.
        finish()
    }

    /**
     * The primary button only dismisses; the secondary button runs onOk before dismissing, so onOk
     * runs while the dialog is still showing.
     */
    private fun showConfirmDialog(titleRes: Int, textRes: Int, cancelRes: Int, okRes: Int, onOk: () -> Unit) {
        val dialog = ContentDialog(this)
        dialog.showTitle(getString(titleRes))
        dialog.setText(getString(textRes))
        dialog.setPrimaryButton(getString(cancelRes)) { dialog.dismiss() }
        dialog.setSecondaryButton(getString(okRes)) {
            onOk()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * With no view, the bottom padding becomes 0; delayTime postpones the scroll by that many
     * milliseconds.
     */
    fun scrollToBottom(heightView: View? = null, delayTime: Long = 0) {
        val handler = Handler(Looper.getMainLooper())
        // Posting defers the scroll to a later main-loop turn even with a zero delay, after
        // pending layout has run.
        handler.postDelayed({ scrollListToBottom(heightView) }, delayTime)
    }

    // Pads the list by the given view's height so the last message stays visible above it
    private fun scrollListToBottom(height: View?) {
        // Only the bottom padding changes. The view's height is read when the post runs, so a view
        // that has not been laid out yet counts as 0.
        binding.listMessage.setPadding(
            binding.listMessage.paddingLeft,
            binding.listMessage.paddingTop,
            binding.listMessage.paddingRight,
            height?.height ?: 0
        )
        // The target position comes from itemCount at the time the post runs, not when it was
        // scheduled.
        binding.listMessage.scrollToPosition(messageAdapter.itemCount - 1)
    }
}
