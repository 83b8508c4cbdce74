/*
 * Shows the chat screen for one room after its play has ended. The room id goes in through an
 * intent extra made by createArgs, and the view model built from it streams subscriber, egg and
 * gold counts and the chat bubbles into the bound views. onCreate inflates the layout and locks
 * the input area, then starts the collectors. Each new bubble list goes to the adapter, and the
 * list scrolls to its last item once the list is applied.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending.bubble

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.RennoVanPlayBinding
import app.chat.view.MessageAdapter
import com.jalnelia.picka.R
import dagger.hilt.android.AndroidEntryPoint
import app.theme2.setClickListener
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class PlayEndingRennoVanActivity : Hilt_PlayEndingRennoVanActivity() {
    companion object {
        /**
         * Uses the "room_id" key that the viewModel factory reads; an intent without it gives the
         * factory -1.
         */
        fun createArgs(roomId: Int): Bundle {
            return Bundle().apply {
                putInt("room_id", roomId)
            }
        }
    }

    @Inject
    lateinit var rennoVanPlayViewModelFactory: PlayEndingRennoVanPlayViewModel.AssistedFactory

    /**
     * Built on first access in observeViewModel, after super.onCreate has injected the factory.
     */
    private val viewModel: PlayEndingRennoVanPlayViewModel by viewModels {
        PlayEndingRennoVanPlayViewModel.provideFactory(
            rennoVanPlayViewModelFactory,
            intent.getIntExtra("room_id", -1)
        )
    }
    private val messageAdapter by lazy { MessageAdapter() }
    /**
     * Inflated with no parent; setContentView attaches its root.
     */
    private val binding by lazy { RennoVanPlayBinding.inflate(layoutInflater, null, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects rennoVanPlayViewModelFactory here, so viewModel must not be touched before
        // this call.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initUi()
        observeViewModel()
    }

    private fun initUi() {
        setupCloseButton()
        setupMessageList()
        showInputStopped()
    }

    private fun setupCloseButton() {
        binding.btnClose.setClickListener { _ ->
            finish()
        }
    }

    private fun setupMessageList() {
        binding.listMessage.adapter = messageAdapter
    }

    /**
     * The input row stays visible but disabled, with empty text and the stop hint. composeExit is
     * hidden first and shown again last, so it ends up visible.
     */
    private fun showInputStopped() {
        binding.composeExit.visibility = View.GONE
        binding.layoutInput.visibility = View.VISIBLE
        binding.editInput.isEnabled = false
        binding.btnSend.isEnabled = false
        binding.editInput.text?.clear()
        binding.editInput.hint = getString(R.string.ai_bubble_message_input_stop_hint)
        binding.listSelect.visibility = View.GONE
        binding.placeholderSelect.visibility = View.GONE

        binding.composeExit.visibility = View.VISIBLE
    }


    /**
     * Posts to the main looper, so even with zero delay the scroll runs after the current message,
     * such as a pending layout.
     */
    fun scrollToBottom(heightView: View? = null, delayTime: Long = 0) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ scrollListToBottom(heightView) }, delayTime)
    }

    // Pads the list by the given view's height so the last message stays visible above it
    private fun scrollListToBottom(height: View?) {
        if (height != null) {
            binding.listMessage.setPadding(
                binding.listMessage.paddingLeft,
                binding.listMessage.paddingTop,
                binding.listMessage.paddingRight,
                height.height
            )
        }
        // Targets the last index: five messages scroll to position 4.
        binding.listMessage.scrollToPosition(messageAdapter.itemCount - 1)
    }

    private fun observeViewModel() {
        // Collectors are cancelled when the activity is destroyed, not when it stops.
        lifecycleScope.launch {
            viewModel.getPlayInfo().collect {
                // Grouped with US separators, so 12345 shows as "12,345".
                binding.btnSubscriber.text = NumberFormat.getNumberInstance(Locale.US).format(it.subscriberCount)
                binding.btnEgg.text = NumberFormat.getNumberInstance(Locale.US).format(it.eggCount)
            }
        }
        lifecycleScope.launch {
            viewModel.getBubbles()
                .onEach { Log.d("PlayEndingRennoVanActivity", "Fetched ${it.size} messages") }
                .collectLatest { messages ->
                withContext(Dispatchers.Main) {
                    // The callback runs once the list is applied, so scrollToBottom sees the new
                    // item count.
                    messageAdapter.submitList(messages) {
                        scrollToBottom()
                    }
                }
            }
        }
        // Updates arrive only while the activity is at least started.
        viewModel.getGold().observe(this) {
            binding.btnGold.text = NumberFormat.getNumberInstance(Locale.US).format(it)
        }
    }
}
