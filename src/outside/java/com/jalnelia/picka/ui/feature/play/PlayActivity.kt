package com.jalnelia.picka.ui.feature.play

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.jalnelia.picka.R
import com.jalnelia.picka.model.bubble.BubbleInfo
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.message.select.Option
import com.jalnelia.picka.model.play.message.select.SelectInfo
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.play.call.CallViewModel
import com.jalnelia.picka.ui.feature.play.code.PlayCodeViewModel
import com.jalnelia.picka.ui.feature.play.toolbar.PlayToolbarViewModel
import com.jalnelia.picka.ui.feature.shop.ShopItemsViewModel
import com.jalnelia.picka.ui.feature.vote.VoteListViewModel

import analytics.AnalyticsLogger
import app.tortetro.play.PlayMessage
import contract.RequestPermissionContract
import dagger.hilt.android.AndroidEntryPoint
import app.ui.base.DialogFactory
import app.ui.base.ShopDialogFactory
import disposal.DisposableSet
import error.ErrorEvent
import com.jalnelia.picka.ui.feature.play.MessageEventListener
import message.MessageListAdapter
import message.MessageViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.story.catalog.VisibilityLevel
import mainthread.MainSchedulers
import messagetype.MessageType
import app.navigation.Navigator
import app.paywall.PaywallInfo
import app.play.PlayControl
import app.tarot.viewmodel.InfoViewModel
import app.tarot.viewmodel.UserProfileViewModel
import app.timer.CountdownViewModel
import save.SaveViewModel
import schedulers.BackgroundSchedulers
import app.event.Screen
import app.play.select.OptionAdapter
import select.SelectType
import select.SelectViewModel
import shopmenu.ShopMenu
import playstate.BubbleMode
import app.theme.ThemeListener
import ticket.TicketViewModel
import video.StoryPlayer
import wait.WaitInfo
import wait.WaitType

@AndroidEntryPoint
class PlayActivity : Hilt_PlayActivity(), ThemeListener {
    companion object

    private lateinit var handler: Handler
    private lateinit var msgAdapter: MessageListAdapter
    private lateinit var optionAdapter: OptionAdapter

    private var scenarioId = 0
    private var roomId: Int = 0
    private var saveGold = 0
    private var isKeyboardOpened = false

    @Inject
    lateinit var messageViewModelFactory: MessageViewModel.AssistedFactory

    @Inject
    lateinit var playToolbarViewModelFactory: PlayToolbarViewModel.AssistedFactory

    private val binding by lazy { inflateBinding(this) }
    private val chatViewModel by lazy { createTicketProvider(this) }

    private var lastPlayUrl = ""
    private var background = ""

    private var callRoomId = ""
    private var inputMode = ""

    private val lifecycleDisposable = DisposableSet()
    private val disposables = DisposableSet()

    private var canAutoAdvance = true

    // region ViewModel
    private val messageViewModel: MessageViewModel by viewModels(
        factoryProducer = { createMessageFactory(this) }
    )

    private val playToolbarViewModel: PlayToolbarViewModel by viewModels(
        factoryProducer = { buildViewModelFactory(this) }
    )

    private val userProfileViewModel: UserProfileViewModel by viewModels()

    private val playStateViewModel: PlayStateViewModel by viewModels()

    private val sceneViewModel: SceneViewModel by viewModels()

    private val storyViewModel: MediaPlayerViewModel by viewModels()

    private val playViewModel: PlayViewModel by viewModels()

    private val countdownViewModel: CountdownViewModel by viewModels()

    private val codeViewModel: PlayCodeViewModel by viewModels()

    private val callViewModel: CallViewModel by viewModels()

    private val ticketViewModel: TicketViewModel by viewModels()

    private val logViewModel: PlayLogViewModel by viewModels()

    private val infoViewModel: InfoViewModel by viewModels()

    private val eventViewModel: PlayEventViewModel by viewModels()

    private val voteListViewModel: VoteListViewModel by viewModels()

    private val saveViewModel: SaveViewModel by viewModels()

    private val selectViewModel: SelectViewModel by viewModels()

    private val shopViewModel: ShopItemsViewModel by viewModels()
    // endregion

    private var player: StoryPlayer? = null
    private val swipeTouchListener by lazy { createViewModelFactory(this) }
    private var pendingRunnable: Runnable? = null

    private val messageEventListener = object : MessageEventListener {
        override fun onPaywallRequested(paywallInfo: PaywallInfo) {
            DialogFactory(this@PlayActivity).createPaywallDialog(this@PlayActivity, paywallInfo).show()
        }

        override fun onWaitRequested(waitInfo: WaitInfo) {
            // Unknown gold counts as 0, so any wait with a positive cost goes to the shop.
            val playerGold = userProfileViewModel.gold.value ?: 0
            val cost = waitInfo.cost
            val waitType = waitInfo.type

            val dialogFactory = DialogFactory(this@PlayActivity)
            val ticketState = ticketViewModel.ticketState.value
            val waitDialog =
                if (ticketState != null && ticketState.hasWaitTicket) {
                    dialogFactory.createWaitTicketDialog(waitInfo, storyId, playerGold)
                } else if (playerGold >= cost && cost <= 0) {
                    dialogFactory.createFreeWaitDialog(waitInfo, storyId, playerGold)
                } else if (playerGold >= cost && waitType == WaitType.STATIC) {
                    dialogFactory.createStaticWaitDialog(waitInfo, storyId, playerGold, cost)
                } else {
                    // Not enough gold or an unsupported wait type: send the user to the gold shop
                    if (playerGold < cost || waitType != WaitType.DYNAMIC) {
                        AnalyticsLogger.logGoldShortage(storyId, PlayControl.sceneId, "wait")
                        playToolbarViewModel.openShop(ShopMenu.GOLD, Screen.PLAY.value)
                        // No dialog is built on this path, so returning skips show().
                        return
                    }
                    // Only an affordable DYNAMIC wait with a positive cost reaches this point.
                    dialogFactory.createDynamicWaitDialog(waitInfo, storyId, playerGold, cost)
                }

            waitDialog.show()
        }

        override fun onRennoVanRequested(rennoVanInfo: BubbleInfo) {
            lifecycleScope.launch {
                RennoVanLauncher(this@PlayActivity, rennoVanInfo)
            }
        }
    }

    private val chatObserver = Observer<List<PlayMessage>> { messages ->
        if (!messages.isNullOrEmpty()) {
            val list = messages.map { item -> // PlayMessage 에서 Message 로 변환
                val speaker = PlayControl.getFriend(item.speakerIndex)
                Message(
                    item.flag,
                    item.order,
                    item.progress,
                    item.direction,
                    item.messageIndex,
                    item.speakerIndex,
                    item.suggestIndex,
                    item.voteIndex,
                    item.timeStamp,
                    speaker,
                    item.isReviewed
                )
            }

            // Locked on the activity so that adding a batch and reading the play status cannot
            // interleave with loadMessages, which locks on the same object.
            synchronized(this@PlayActivity) {
                val beforeStatus = PlayControl.playStatus
                val beforeEvent = PlayControl.eventType

                if (list.isNotEmpty()) {
                    msgAdapter.addMessages(list)

                    val lastMessage = list.last()
                    PlayControl.lastMessageId = lastMessage.messageId

                    // A refresh runs only when adding this batch moved the status away from a
                    // pending value. For example, NeedsTimerRefresh before and any other status
                    // after triggers refreshTimer. A status that stays pending triggers nothing.
                    if (beforeStatus != PlayControl.playStatus && beforeStatus == BubbleMode.NeedsStateRefresh) refreshState()
                    if (beforeStatus != PlayControl.playStatus && beforeStatus == BubbleMode.NeedsTimerRefresh) refreshTimer()
                    if (beforeStatus != PlayControl.playStatus && beforeStatus == BubbleMode.NeedsPlayRefresh) refreshPlay()
                    // Leaving the timer event reloads the state just as a pending state refresh
                    // does.
                    if (beforeEvent != PlayControl.eventType && beforeEvent == VisibilityLevel.TimerEvent.value) refreshState()

                    msgAdapter.refreshItems()
                    // The last index is itemCount - 1. The list is non-empty here, so it is never
                    // negative.
                    binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
                }

                // Messages arrived, so the loading flag is cleared. This happens only for a
                // non-empty update.
                PlayControl.isMessageLoading = false
            }
        }
    }

    private val activityLauncher =
        registerForActivityResult(RequestPermissionContract()) { isGranted ->
            onActivityResult(isGranted)
        }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // While the video player is visible, back does nothing.
            if (binding.playerView.visibility == View.VISIBLE) return
            // Checks run in priority order. The first one that handles back returns, so reordering
            // them changes which layer closes first.
            if (binding.customRewardFullPopup.visibility == View.VISIBLE) {
                hideViews(binding.customRewardFullPopup)
                return
            }

            // In an unfinished tutorial or without a login token the exit dialog is shown
            if ((PlayControl.eventType == VisibilityLevel.Tutorial.value && PlayControl.playStatus != BubbleMode.Completed)
                || Account.userToken.isEmpty()
            ) {
                DialogFactory(this@PlayActivity).createExitDialog(this@PlayActivity) {
                    finish()
                    applyExitTransition(this@PlayActivity)
                }.show()
                return
            }

            if (storyCode.isNotEmpty()) { // 테스트 모드
                finish()
                return
            }

            if (binding.layoutMenu.isOpened()) { // 메뉴
                binding.layoutMenu.close()
                return
            }

            if (binding.layoutGlobalAutopassGuide.visibility == View.VISIBLE) {
                hideViews(binding.layoutGlobalAutopassGuide)
                return
            }

            // While a message can still be sent, back stops playback instead of leaving the play
            // screen.
            if (canSendMessage()) {
                stopPlayback()
                return
            }
            exitPlay()
        }
    }

    private fun updateScrollButton() {
        // canScrollVertically(1) is false at the bottom of the list, so the new-message hint is
        // cleared instead of shown.
        if (!binding.listMessage.canScrollVertically(1)) { // 더 이상 아래로 스크롤할 수 없는 경우
            resetScrollState()
            return
        }
        binding.layoutNewMessage.visibility = View.VISIBLE
    }

    private fun ignoreError(ignored: Throwable) {}

    private fun onEventResult(it: ErrorEvent) {
        showErrorDialog(it.title, it.message)
    }

    private fun setupGlobalAutopassPanel() {
        val panelBinding = binding.layoutGlobalAutopassDeactivatedPanel

        panelBinding.root.setOnClickListener { onAutopassClick(it) }
        // On Android this still makes the inner panel clickable. Taps inside it are consumed and
        // never reach the root listener that hides the panel.
        panelBinding.layoutPanel.setOnClickListener(null)

        val titleRes = if (shopViewModel.isFreeTrialAvailable()) {
            R.string.play_global_autopass_panel_deactivated_try_for_free
        } else {
            R.string.play_global_autopass_panel_deactivated_buy
        }
        panelBinding.btnGlobalAutopassBuy.text = getString(titleRes)
        panelBinding.btnGlobalAutopassBuy.setOnClickListener { onBatteryPurchaseClick(it) }
    }

    private fun resumePlayback() {
        player?.play()
        // Polling starts even when player is null, because play() is skipped only through the safe
        // call.
        storyViewModel.startControllerPolling(player)
        storyViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.RUNNING)
    }

    private fun releasePlayer() {
        // The player is stopped before it is released, and the reference is dropped so later calls
        // become no-ops. The stored position is reset for the next player.
        player?.stop()
        player?.release()
        player = null

        storyViewModel.resetPosition()
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). Tutorials
        // and users who were already asked are skipped.
        if (PlayControl.eventType == VisibilityLevel.Tutorial.value || Account.isNotificationPermissionAsked || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        )
            activityLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

        // Marked as asked even when the permission was already granted, so the prompt appears at
        // most once.
        Account.isNotificationPermissionAsked = true
    }

    private fun playAnimation(view: LottieAnimationView, composition: com.airbnb.lottie.h_2) {
        view.u()
    }

    private fun showPurchaseDialog(settingCheck: Boolean) {
        // When settingCheck is false, no dialog is shown.
        if (settingCheck) {
            ShopDialogFactory(this).createPurchaseDialog().show()
        }
    }

    private fun onAutopassClick(it: View) {
        hideGlobalAutopassPanel()
    }

    private fun onBatteryPurchaseClick(it: View) {
        AnalyticsLogger.logAutopassBuyClick()
        Navigator.openShop(this, Screen.PLAY.value, ShopMenu.BATTERY)
        // The panel is hidden after navigating, so it is gone when the user returns from the shop.
        hideGlobalAutopassPanel()
    }

    private fun updateLorvoLinText() {
        // A lorvolin ticket overrides the gold price. Otherwise saveGold is inserted into the move
        // text.
        binding.layoutDialogLorvolin.tvContents.text = if (ticketViewModel.ticketState.value?.hasLorvolinTicket == true) {
            getString(R.string.play_dialog_contents_lorvolin_bundle_free)
        } else {
            getString(R.string.play_dialog_contents_lorvolin_move, saveGold)
        }
    }

    private fun resolveSelectType(selectInfo: SelectInfo): SelectType {
        return when {
            // A select ticket wins over the duration type. Any durationType containing "PERMANENT"
            // in any case, such as "permanent_unlock", counts as permanent.
            ticketViewModel.ticketState.value?.hasSelectTicket == true -> SelectType.TICKET
            selectInfo.durationType.contains("PERMANENT", ignoreCase = true) -> SelectType.PERMANENT
            else -> SelectType.TEMPORARY
        }
    }

    private fun loadMessages() {
        lifecycleDisposable.add(
            messageViewModel.requestMessages(scenarioId, roomId, PlayControl.timerState)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribe { response ->
                    val list = response.map {
                        val speaker = PlayControl.getFriend(it.speakerIndex)
                        Message(
                            it.flag,
                            it.order,
                            it.progress,
                            it.direction,
                            it.messageIndex,
                            it.speakerIndex,
                            it.suggestIndex,
                            it.voteIndex,
                            it.timeStamp,
                            speaker,
                            it.isReviewed
                        )
                    }

                    synchronized(this@PlayActivity) {
                        if (list.isNotEmpty()) {
                            msgAdapter.addMessages(list)

                            val lastMessage = list.last()
                            PlayControl.lastMessageId = lastMessage.messageId

                            // Unlike the observer, this checks the status after adding, so a
                            // status that is still pending also triggers its refresh.
                            if (PlayControl.playStatus == BubbleMode.NeedsStateRefresh) refreshState()
                            if (PlayControl.playStatus == BubbleMode.NeedsTimerRefresh) refreshTimer()
                            if (PlayControl.playStatus == BubbleMode.NeedsPlayRefresh) refreshPlay()

                            msgAdapter.refreshItems()
                            binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
                        }

                        // This is cleared even for an empty response, so a later load is not
                        // blocked.
                        PlayControl.isMessageLoading = false
                    }
                }
        )
    }

    private fun showAutopassDialog(settingCheck: Boolean) {
        if (settingCheck) {
            ShopDialogFactory(this).createAutopassDialog().show()
        }
    }

    private fun hasEnoughGold(option: Option): Boolean {
        // Unknown gold counts as 0. A shortage is logged and the gold shop opens, and the caller
        // gets false so the option is not taken.
        if ((userProfileViewModel.gold.value ?: 0) >= option.price) {
            return true
        }
        AnalyticsLogger.logGoldShortage(PlayControl.storyId, PlayControl.sceneId, "msg_select")
        sceneViewModel.openShop(ShopMenu.GOLD, Screen.PLAY.value)
        return false
    }

    private fun logSaveMessage(message: Message) {
        // Only save messages are logged. A blocked save logs its own event and nothing more.
        if (message.type != MessageType.Save.value) {
            return
        }
        if (saveViewModel.isSaveEnabled.value != true) {
            AnalyticsLogger.logSaveBlocked()
            return
        }
        AnalyticsLogger.logSaveAllowed()
        // Only levels 100, 200 and 400 have a level event. Other values log no level.
        when (saveViewModel.saveLevel.value) {
            100 -> AnalyticsLogger.logSaveLevel100()
            200 -> AnalyticsLogger.logSaveLevel200()
            400 -> AnalyticsLogger.logSaveLevel400()
        }
        // Premium and normal saves are exclusive, so exactly one of them is logged per allowed
        // save.
        if (saveViewModel.isPremiumSave.value == true) {
            AnalyticsLogger.logPremiumSave()
            return
        }
        AnalyticsLogger.logNormalSave()
    }
}
