package com.jalnelia.picka.ui.feature.play

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.message.select.SelectInfo
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.preference.shop.product.special.SpecialOffer
import com.jalnelia.picka.ui.feature.tortetro.TorteTroActivity
import com.jalnelia.picka.ui.feature.lorvolin.LorvoLinActivity
import com.jalnelia.picka.ui.feature.play.toolbar.PlayToolbarViewModel
import dagger.hilt.android.AndroidEntryPoint

import analytics.AnalyticsLogger
import analytics.BillingManager
import billing.BuyProduct
import state.ChatStateHolder
import countdown.TimerInfo
import app.binding.ActivityPlayBinding
import app.ui.base.ShopDialogFactory
import display.disableImmersive
import effect.EffectInfo
import effect.EffectType
import message.MessageListAdapter
import message.MessageViewModel
import app.net.NetManager
import observer.FunctionObserver
import app.play.PlayControl
import playstate.BubbleMode
import app.review.ReviewPrompt
import app.play.select.OptionAdapter
import select.isAtTop
import text.substringAfterLastDot
import app.theme.ThemeListener
import ticket.TicketBenefit
import app.timer.TimerViewModel
import app.util.AppUtils
import app.util.LanguageManager
import app.vibration.Vibration
import wait.WaitInfo

// Excerpt of PlayActivity: playback state handling, the message and option flow,
// input handling, and the ending, lorvolin and purchase dialogs.
// Members used here but declared elsewhere in the class:
//   private fun updateScrollButton()
//   private fun resumePlayback()
//   private fun releasePlayer()
//   private fun updateLorvoLinText()
//   private fun resolveSelectType(selectInfo: SelectInfo): SelectType
//   private fun handleSaveMessage(message: Message)
//   private fun setInputText(textView: TextView, text: String)
//   private fun onOptionSelected(option: Option)
//   private fun showWaiting(waitInfo: WaitInfo)
//   private fun setInputMode(mode: String? = null)
//   private fun finishTimer()
//   private fun showInputState()
//   private fun resumeMessage(message: Message)
//   private fun pausePlayback()
//   private fun showInviteRedeem()
//   private fun setupPlayer(playUrl: String)
//   private fun showEndingDialog(context: Context, scenarioId: Int, playDone: PlayDone)
//   private fun canStartPlay(): Boolean
//   private fun updateTimer(timerInfo: TimerInfo)
//   private fun onEndInfoClick(endBinding: ScenarioEndBinding, activity: PlayActivity, endInfo: ScenarioEndInfo, view: View)
//   private fun onEndInfoClose(activity: PlayActivity, view: View)
//   private fun showConfirmDialog(activity: PlayActivity, pair: Pair<*, *>)
//   val sideMenuViewModel: BooleanStateViewModel
//   val shopViewModel: ShopItemsViewModel
//   lateinit var playToolbarViewModelFactory: PlayToolbarViewModel.PlayToolbarListener
//   chatObserver is assigned in the class's init block
@AndroidEntryPoint
class PlayActivity : Hilt_PlayActivity(), ThemeListener {
    private val binding by lazy {
        ActivityPlayBinding.inflate(layoutInflater)
    }
    private val messageViewModel: MessageViewModel by viewModels()
    private val primaryViewModel: PlayScreenViewModel by viewModels()
    private val sceneViewModel: ShopLogViewModel by viewModels()
    private val storyViewModel: MediaPlayerViewModel by viewModels()
    private val logViewModel: PlayListViewModel by viewModels()
    private val eventViewModel: TimerViewModel by viewModels()

    private val toolbarViewModel: PlayToolbarViewModel by viewModels {
        PlayToolbarViewModel.provideFactory(
            playToolbarViewModelFactory,
            intent.getIntExtra("room_id", 0),
            intent.getStringExtra("title") ?: ""
        )
    }

    private val chatObserver: Observer<List<Message>>

    private lateinit var msgAdapter: MessageListAdapter
    private lateinit var optionAdapter: OptionAdapter

    private var scenarioId = 0
    private var roomId = 0
    private var lastPlayUrl: String? = null
    private var callRoomId: String? = null
    private var inputMode: String? = null
    private var isInputReady = false

    companion object {
        private fun handleStateChange(
            activity: PlayActivity,
            status: MediaPlayerViewModel.PlayerStatus?,
        ) {
            // A PLAY status with no URL in urlData does nothing; the URL is consumed before the
            // player is rebuilt, and the old player is always released before the new one is set
            // up.
            when (status) {
                MediaPlayerViewModel.PlayerStatus.PLAY -> {
                    val urlData = activity.storyViewModel.urlData.value
                    if (urlData != null) {
                        activity.storyViewModel.consumeUrl()
                        activity.releasePlayer()
                        activity.setupPlayer(urlData)
                    }
                }

                MediaPlayerViewModel.PlayerStatus.PAUSE -> activity.pausePlayback()

                MediaPlayerViewModel.PlayerStatus.RESUME -> activity.resumePlayback()

                // Stopping resets the stored position, then releases the player. Immersive mode is
                // turned off only when the player view was visible, so repeated STOP events leave
                // the window alone.
                MediaPlayerViewModel.PlayerStatus.STOP -> {
                    activity.storyViewModel.resetPosition()
                    activity.releasePlayer()
                    val playerView = activity.binding.playerView
                    if (playerView.visibility == View.VISIBLE) {
                        playerView.visibility = View.GONE
                        disableImmersive(activity.window)
                    }
                }

                else -> {}
            }
        }

        private fun onMessageItemChanged(activity: PlayActivity, index: Int) {
            activity.msgAdapter.notifyItemChanged(index)
        }

        private fun onPlayingItemChanged(activity: PlayActivity) {
            // With no playing position, item 0 is refreshed.
            activity.msgAdapter.notifyItemChanged(activity.storyViewModel.playingPosition.value ?: 0)
        }
    }

    private fun requestInputFocus(isAlreadyOpened: Boolean = false) {
        val input = binding.editInput
        if (input.visibility == View.VISIBLE && input.isFocusable && input.isFocusableInTouchMode) {
            input.requestFocus()
            // The keyboard is shown 500 ms after focus is requested. By then showKeyboardIfNeeded
            // checks the overlays again, so a popup opened in the meantime still blocks it.
            Handler(Looper.getMainLooper()).postDelayed({
                showKeyboardIfNeeded(this, isAlreadyOpened, input)
            }, 500L)
            return
        }
        // This is reached after showSelectOptions or showSelectedOption, which hide the input or
        // make it unfocusable.
        Log.e("PlayActivity", "Input field is not focusable")
    }

    private fun observeViewModel() {
        val scenarioLive = messageViewModel
        scenarioLive.messageList.observe(this, chatObserver)
        // Both the save and the append run under the lock on the view model. Every incoming
        // message is saved, whatever its room. It is shown only when it belongs to this room and
        // PlayControl is not active, and only then is the start time taken from its timestamp.
        scenarioLive.newMessage.observe(this, FunctionObserver { message ->
            synchronized(scenarioLive) {
                handleSaveMessage(message)
                if (roomId == message.getRoomId()) {
                    if (!PlayControl.isActive()) {
                        PlayControl.setStartTime(message.getTimestamp())
                        appendMessage(message)
                    }
                }
            }
        })

        scenarioLive
            .isLoading
            .observe(this) {
                msgAdapter.refreshLoading()
            }
    }

    private fun showSwipeTutorial(show: Boolean) {
        if (!show) return
        Log.v("PlayActivity", "handleShowSwipeTutorial $show")
        // The send button does nothing while the swipe tutorial is visible.
        binding.btnSend.setOnClickListener(null)
        binding.layoutTutorialSwipe.apply {
            root.visibility = View.VISIBLE
            if (!LanguageManager.shouldSkipAnimation()) {
                val anim =
                    AnimationUtils.loadAnimation(this@PlayActivity, R.anim.repeat_y_axis)
                imageHand.startAnimation(anim)
            }
        }
        // The tutorial is marked as seen once it is shown, even when the animation was skipped.
        Account.setSawSwipeToolTip(true)
    }

    /**
     * Switches to option selection. The input field is disabled and made unfocusable so
     * requestInputFocus cannot open the keyboard over the options. With a null selectInfo only the
     * layout changes, and the adapter keeps its previous options.
     */
    private fun showSelectOptions(selectInfo: SelectInfo?) {
        inputMode = "select"
        binding.apply {
            editInput.isEnabled = false
            editInput.isFocusable = false
            editInput.isFocusableInTouchMode = false
            editInput.visibility = View.GONE
            layoutInput.visibility = View.GONE
            layoutSelected.visibility = View.GONE
            layoutSelect.visibility = View.VISIBLE
            layoutTimer.visibility = View.GONE
            layoutWait.visibility = View.GONE
            textDummyInput.visibility = View.VISIBLE
        }
        if (selectInfo != null) {
            val selectType = resolveSelectType(selectInfo)
            optionAdapter.setSelectInfo(selectInfo)
            optionAdapter.setSelectType(selectType)
            // The scroll badge shows only when there are options and isAtTop(binding) holds.
            sideMenuViewModel.setScrollable(optionAdapter.itemCount > 0 && isAtTop(binding))
            binding.textTimerMessage.text = getString(R.string.play_timer_message_default)
        }
    }

    // Lottie (json) effects are shown in their own view, everything else in the image view.
    private fun getEffectView(effectInfo: EffectInfo, backgroundColor: Int? = null): ImageView {
        // Only the text after the last dot counts, so "a.json" uses the Lottie view and "a.png"
        // uses the image view.
        val view = if (effectInfo.getFileUrl().substringAfterLastDot() == "json") {
            binding.lottieEffect
        } else {
            binding.imageEffect
        }
        return view.apply {
            setBackgroundColor(
                backgroundColor ?: ContextCompat.getColor(context, android.R.color.transparent)
            )
        }
    }

    private fun handleTicketBenefit(ticketBenefit: TicketBenefit) {
        Log.d("PlayActivity", "handleTicketBenefit: $ticketBenefit")
        msgAdapter.refreshTicketState()
        // The select type is worked out again from the current select info after a ticket benefit.
        // The option list itself is not reset.
        val selectInfo = PlayControl.getSelectInfo()
        if (selectInfo != null) {
            val selectType = resolveSelectType(selectInfo)
            optionAdapter.setSelectType(selectType)
            sideMenuViewModel.setScrollable(optionAdapter.itemCount > 0 && isAtTop(binding))
        }
        updateLorvoLinText()
    }

    private fun showSelectedOption(text: String) {
        inputMode = "selected"
        binding.apply {
            layoutSelected.visibility = View.VISIBLE
            layoutSelect.visibility = View.GONE
            layoutTimer.visibility = View.GONE
            layoutWait.visibility = View.GONE
            editInput.visibility = View.GONE
            layoutInput.visibility = View.GONE
            textDummyInput.visibility = View.VISIBLE
            setInputText(textDummyInput, text)
        }
    }

    private fun showKeyboardIfNeeded(
        activity: PlayActivity,
        isAlreadyOpened: Boolean,
        input: EditText,
    ) {
        // The keyboard stays hidden while the reward popup or the ticket detail is visible, or
        // when it is reported as already open.
        if (activity.binding.customRewardFullPopup.visibility != View.VISIBLE &&
            activity.binding.layoutTicketDetail.visibility != View.VISIBLE &&
            !isAlreadyOpened
        ) {
            activity.setInputMode()
            val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(input, 0)
        }
    }

    private fun handleTimer(timerInfo: TimerInfo) {
        // Timers for other rooms are ignored. A remaining time of zero or less ends the timer.
        if (roomId == timerInfo.getRoomId()) {
            if (timerInfo.getRemainTime() > 0L) {
                updateTimer(timerInfo)
                return
            }
            finishTimer()
        }
    }

    private fun handleSend(isSwipe: Boolean) {
        // Nothing is sent while offline; the network error is shown instead.
        if (!NetManager.isConnected()) {
            NetManager.showNetworkError()
            return
        }
        // A pending selection or message in this room always returns here, even when input is not
        // ready. Free text is never sent while this room is waiting for a choice.
        if (PlayControl.getPlayState() is BubbleMode.SelectWaiting) {
            val selectInfo = PlayControl.getSelectInfo()
            if (selectInfo != null && roomId == selectInfo.getRoomId()) {
                if (isInputReady && canStartPlay()) {
                    sendSelectedOption(isSwipe)
                }
                return
            }
        }
        if (PlayControl.getPlayState() is BubbleMode.MessageWaiting) {
            val message = PlayControl.getPendingMessage()
            if (message != null && roomId == message.getRoomId()) {
                if (isInputReady && canStartPlay()) {
                    sendPendingMessage(isSwipe)
                }
                return
            }
        }
        // Free text is the fallback when nothing is pending for this room.
        if (canStartPlay()) {
            sendText(isSwipe)
        }
    }

    private fun showEndingMenu(context: Context) {
        val endBinding = binding.layoutScenarioEnd
        bindEndingActions(
            endBinding,
            { _ ->
                AnalyticsLogger.logLorvoLinClick(scenarioId, PlayControl.getEpisodeId())
                endBinding.root.visibility = View.GONE
                val intent = Intent(context, LorvoLinActivity::class.java)
                intent.putExtra("scenario_id", scenarioId)
                intent.putExtra("come_from_play", true)
                startActivity(intent)
                finish()
            },
            { _ ->
                AnalyticsLogger.logTorteTroClick(scenarioId, PlayControl.getEpisodeId())
                val roleName = PlayControl.getScenarioInfo()?.getRoleInfo()?.getName()
                val intent = Intent(context, TorteTroActivity::class.java)
                intent.putExtra("scenario_id", scenarioId)
                intent.putExtra("scenario_title", PlayControl.getScenarioInfo()?.getTitle())
                intent.putExtra("image", PlayControl.getScenarioInfo()?.getImage())
                intent.putExtra(
                    "role_name",
                    if (roleName.isNullOrEmpty()) Account.getUserName() else roleName
                )
                startActivity(intent)
                finish()
            }
        )
        AnalyticsLogger.logEndingMenuShown(scenarioId, PlayControl.getEpisodeId())
    }

    private fun handleWaitFailure(waitInfo: WaitInfo) {
        msgAdapter.updateWaitInfo(waitInfo, waitInfo.getMessageId())
        AppUtils.makeToast(this, R.string.play_please_retry)
    }

    private fun sendText(isSwipe: Boolean) {
        // The send count goes up even when the text is empty and nothing is sent.
        PlayControl.setSendCount(PlayControl.getSendCount() + 1)
        val text = binding.editInput.text.toString()
        if (text.isNotEmpty()) {
            messageViewModel.sendText(text, isSwipe)
            setInputMode()
            ReviewPrompt.onMessageSent()
        }
    }

    private fun sendEffectTimer(timer: EffectInfo) {
        // Vibration length in seconds; phone call effects give it in milliseconds.
        if (Account.isVibration()) {
            val playSecond =
                if (timer.getOption().isEmpty()) {
                    // An empty option means 5 seconds. A phone call option of "3500" gives 3,
                    // because integer division drops the rest. A non-numeric option throws
                    // NumberFormatException from toLong().
                    5L
                } else if (timer.parseType() == EffectType.PHONE_CALL) {
                    timer.getOption().toLong() / 1000
                } else {
                    timer.getOption().toLong()
                }
            ChatStateHolder.getVibrationSubject().onNext(Vibration(playSecond))
        }
    }

    private fun sendPendingMessage(isSwipe: Boolean, isOnlyDbSave: Boolean = false) {
        // Reading and sending the pending message happen under the activity's lock, the same lock
        // appendMessage uses.
        synchronized(this) {
            val message = PlayControl.getPendingMessage()
            if (message != null) {
                messageViewModel.sendMessage(message, isOnlyDbSave, isSwipe)
                showInputState()
                ReviewPrompt.onMessageSent()
            }
        }
        // This runs whether or not a pending message was sent.
        showInviteRedeem()
    }

    private fun handleWait(waitInfo: WaitInfo) {
        // Both the room and the scenario must match; a wait for another scenario in the same room
        // is ignored.
        if (roomId == waitInfo.getRoomId() && scenarioId == waitInfo.getScenarioId()) {
            showWaiting(waitInfo)
        }
    }

    private fun observeOptionScroll() {
        sideMenuViewModel.scrollable.observe(this) { show ->
            binding.badgeListSelectScrollableFlag.visibility =
                if (show) View.VISIBLE else View.GONE
        }
    }

    private fun showScenarioEnd() {
        val playDone = ChatStateHolder.getPlayDone()
        // With no PlayDone nothing is shown. A complete play gets the ending dialog, and anything
        // else gets the ending menu.
        if (playDone != null) {
            if (playDone.isComplete()) {
                showEndingDialog(this, scenarioId, playDone)
                return
            }
            showEndingMenu(this)
        }
    }

    private fun hideKeyboard() {
        val input = binding.editInput
        // Focus is cleared before hiding so the field does not hold focus after the keyboard
        // closes.
        input.clearFocus()
        val manager = input.context?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(input.windowToken, 0)
    }

    private fun sendSelectedOption(isSwipe: Boolean) {
        // With no selected option nothing happens, so pressing send twice does not send twice.
        val option = optionAdapter.getSelectedOption()
        if (option != null) {
            showInputState()
            // The select index and select id are read before optionAdapter.clear() below.
            messageViewModel.sendOption(
                PlayControl.getSelectIndex(),
                optionAdapter.getSelectId(),
                option,
                isSwipe
            )
            onOptionSelected(option)
            optionAdapter.clear()
            sideMenuViewModel.setScrollable(false)
            ReviewPrompt.onMessageSent()
        }
    }

    private fun showEndInfo() {
        val endInfo = ChatStateHolder.getEndInfo()
        if (endInfo != null) {
            val endBinding = binding.layoutScenarioEnd
            bindEndInfo(
                endBinding,
                endInfo,
                scenarioId,
                { view -> onEndInfoClick(endBinding, this, endInfo, view) },
                { view -> onEndInfoClose(this, view) }
            )
        }
    }

    private fun appendMessage(message: Message) {
        synchronized(this) {
            msgAdapter.addMessage(message)
            updateScrollButton()
        }
    }

    private fun restoreInputState() {
        val message = PlayControl.getResumeMessage()
        if (message != null && message.getRoomId() == roomId) {
            resumeMessage(message)
            return
        }
        showInputState()
    }

    private fun observeToolbarEvents() {
        toolbarViewModel.events.observe(this, FunctionObserver { pair ->
            showConfirmDialog(this, pair)
        })
    }

    private fun handlePurchaseComplete(buyProduct: BuyProduct) {
        // A "term_battery" purchase resets the battery offer, in addition to any pending-offer
        // handling below.
        if (buyProduct.getProductId() == "term_battery") {
            SpecialOffer.resetBatteryOffer()
        }
        when (BillingManager.getPendingOffer()) {
            SpecialOffer.OfferType.BATTERY -> SpecialOffer.setBatteryPurchased(true)
            SpecialOffer.OfferType.GOLD -> SpecialOffer.setGoldPurchased(true)
            else -> {}
        }
        // The pending offer is cleared so a later purchase is not credited to it again.
        BillingManager.setPendingOffer(SpecialOffer.OfferType.NONE)
        // The dialog is shown only while the activity is still alive.
        if (!isFinishing && !isDestroyed) {
            ShopDialogFactory(this).purchaseComplete(this, buyProduct).show()
        }
        val purchase = BillingManager.getLastPurchase()
        if (purchase != null) {
            val orderId = purchase.orderId ?: ""
            // An empty or null order id returns here, so clearPurchase and the product refresh
            // below are also skipped.
            if (orderId.isEmpty()) {
                return
            }
            for (productId in purchase.products) {
                // Products without cached details are not logged.
                val details = BillingManager.getProductDetails()[productId]
                if (details != null) {
                    AnalyticsLogger.logPurchase(this, details, orderId)
                }
            }
        }
        BillingManager.clearPurchase()
        val shop = shopViewModel
        shop.refreshProducts()
        shop.refreshOffers()
    }
}
