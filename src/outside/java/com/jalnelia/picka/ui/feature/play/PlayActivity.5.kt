package com.jalnelia.picka.ui.feature.play

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import appbar.AppBarViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.message.select.SelectInfo
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import com.jalnelia.picka.preference.user.UserTutorialStatus
import com.jalnelia.picka.ui.feature.invite.InviteActivity
import com.jalnelia.picka.ui.feature.play.call.CallViewModel
import com.jalnelia.picka.ui.feature.play.code.PlayCodeViewModel
import com.jalnelia.picka.ui.feature.shop.ticket.my.MyTicketModel
import app.play.PlayControl
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityPlayBinding
import app.ui.base.DialogFactory
import effect.EffectInfo
import effect.EffectType
import event.EventObserver
import app.image.ImageLoader
import kotlinx.coroutines.Job
import app.story.catalog.VisibilityLevel
import manager.Analytics
import manager.TicketItem
import message.MessageListAdapter
import app.navigation.Navigator
import app.play.select.OptionAdapter
import app.paywall.PaywallInfo
import playstate.PlayDone
import app.review.ReviewPrompt
import route.ActionRouter
import scenario2.OpenScenario
import app.playmode.SuspendableTextStyle
import app.theme.ThemeListener
import app.ticket.PlayTicket
import app.ticket.PlayTicketAdapter
import util.parseIntSafe
import kotlin.system.exitProcess

@AndroidEntryPoint
class PlayActivity : BaseActivity<ActivityPlayBinding>(R.layout.activity_play),
    ThemeListener {

    /**
     * Inflated on first access, so every later use of binding in this class shares the same view
     * tree.
     */
    private val binding: ActivityPlayBinding by lazy { ActivityPlayBinding.inflate(layoutInflater) }
    private val chatViewModel: PlayTicketAdapter by lazy { PlayTicketAdapter(ticketViewModel) }
    private val playViewModel: PlayViewModel by viewModels()
    private val codeViewModel: PlayCodeViewModel by viewModels()
    private val callViewModel: CallViewModel by viewModels()
    private val appBarViewModel: AppBarViewModel by viewModels()

    private var player: ExoPlayer? = null
    private  lateinit var msgAdapter: MessageListAdapter
    private var optionAdapter: OptionAdapter? = null
    private var scenarioId: Int = 0
    private var roomId: Int = 0
    private var lastPlayUrl: String? = null
    private var callRoomId: String = ""

    /**
     * Passing true enables the callback as soon as it is registered, so it takes over the system
     * back action for this activity.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        private var lastBackPressTime = 0L

        // Back must be pressed twice within 1000 ms. For example, presses at 5000 ms and 5700 ms
        // are 700 ms apart, which counts as a double press. If this activity is not the task root,
        // the second press does nothing.
        override fun handleOnBackPressed() {
            if (SystemClock.elapsedRealtime() - lastBackPressTime < 1000) {
                if (isTaskRoot) finish()
            } else {
                // The first press, or any press after the window has passed, starts a new window
                // and shows a warning instead of leaving.
                lastBackPressTime = SystemClock.elapsedRealtime()
                getString(R.string.back_press_warning).showToast(this@PlayActivity)
            }
        }
    }

    /**
     * An empty message list closes the screen. A non-empty list either focuses the input, when the
     * launch intent asks for it, or checks the last message.
     */
    private val chatObserver: Observer<List<Message>> = Observer { messages ->
        if (messages.isNotEmpty()) {
            refreshPlay(this)
            val focusInput = intent.getBooleanExtra(IntentCode.EXTRA_FOCUS_INPUT, false)
            if (focusInput) {
                requestInputFocus(false)
            } else {
                checkLastMessage()
            }
        } else {
            finishActivity(this)
        }
    }

    /**
     * If TicketItem is not ready, the app's launch activity is restarted in a new task and the
     * process is killed. exitProcess never returns, so nothing below runs in that case.
     */
    private fun restartIfNeeded(intent: Intent) {
        if (!TicketItem.isReady()) {
            val ctx = applicationContext
            val pm = ctx.packageManager
            // This local shadows the parameter only inside this block. readIntentExtras below
            // still receives the parameter.
            val intent = pm.getLaunchIntentForPackage(ctx.packageName)
            val mainIntent = Intent.makeRestartActivityTask(intent?.component)
            ctx.startActivity(mainIntent)
            exitProcess(0)
        }
        readIntentExtras(intent, null)
        messageViewModel.loadMessages(scenarioId, roomId)
        // After a 50 ms delay, the adapter is cleared before observing starts. The first emission
        // then fills an empty list rather than adding to stale rows.
        Handler(Looper.getMainLooper()).postDelayed({
            msgAdapter.clear()
            messageViewModel.messageList.observe(this, chatObserver)
        }, 50L)
        PlayControl.setActive(false)
    }

    private fun setupRecycler() {
        val b = binding
        val headerBinding = b.layoutTicketList
        val listView = headerBinding.recyclerTicket
        listView.adapter = chatViewModel
        // Turning off item animations means list updates show at once without change animations.
        listView.itemAnimator = null

        headerBinding.root.setOnClickListener { toolbarViewModel.hideTicketList() }
        b.viewMyTicketDetail.setOnCloseListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun setupInput() {
        val b = binding
        toolbarViewModel.setInputEnabled(true)

        val sendButton = b.btnSend
        val editInput = b.editInput
        enableViews(sendButton, editInput)
        b.layoutSwipe.setOnTouchListener(createSwipeListener())
    }

    private fun handleEffectInfo(effectInfo: EffectInfo) {
        // Effects meant for another room are dropped.
        if (roomId != effectInfo.roomId) return
        // Default display time in milliseconds. Only the foreground fade types can replace it with
        // effectInfo.duration.
        var stayDuration = 4000L
        when (effectInfo.type) {
            EffectType.FADE_IN_OUT -> {
                hideKeyboard()
                val view = createEffectView(
                    effectInfo,
                    ResourcesCompat.getColor(resources, R.color.picka_white, theme)
                )
                // Clearing the drawable leaves only the white overlay visible for this effect
                // type.
                view.setImageDrawable(null)
                showViews(view)
                fadeOutView(view)
            }
            EffectType.FADE_IN_OUT_FG -> {
                hideKeyboard()
                val view = createEffectView(
                    effectInfo,
                    ResourcesCompat.getColor(resources, R.color.picka_white, theme)
                )
                showEffectImage(view, effectInfo, isFull = false, isFade = true)
                // If duration cannot be parsed as a whole number, the 4000 ms default is kept.
                try {
                    stayDuration = effectInfo.duration.toLong()
                } catch (e: NumberFormatException) {
                    // keeps the default duration
                }
                fadeOutView(view, stayDuration)
            }
            EffectType.FADE_IN_OUT_FG_FULL -> {
                hideKeyboard()
                val view = createEffectView(
                    effectInfo,
                    ResourcesCompat.getColor(resources, R.color.picka_white, theme)
                )
                showEffectImage(view, effectInfo, isFull = true, isFade = true)
                try {
                    stayDuration = effectInfo.duration.toLong()
                } catch (e: NumberFormatException) {
                    // keeps the default duration
                }
                fadeOutView(view, stayDuration)
            }
            EffectType.FOREGROUND -> {
                hideKeyboard()
                showEffectImage(createEffectView(effectInfo), effectInfo)
            }
            EffectType.FOREGROUND_FULL -> {
                hideKeyboard()
                showEffectImage(createEffectView(effectInfo), effectInfo, isFull = true)
            }
            EffectType.FOREGROUND_VIDEO -> {
                hideKeyboard()
                playVideo(effectInfo.content)
            }
            EffectType.BACKGROUND -> {
                hideKeyboard()
                changeBackground(effectInfo.content)
            }
            EffectType.PHONE_CALL -> {
                hideKeyboard()
                showEffectImage(createEffectView(effectInfo), effectInfo, isPhoneCall = true, isFull = true)
            }
            EffectType.DEL_MSG -> {
                hideKeyboard()
                // parseIntSafe is used because effectInfo.content is not guaranteed to be numeric.
                deleteMessages(parseIntSafe(effectInfo.content))
            }
            EffectType.OPEN -> {
                hideKeyboard()
                openEffect(effectInfo)
                Analytics.logEffectOpen(scenarioId, PlayControl.stageId)
            }
            else -> {
            }
        }
    }

    private fun handleOpenedState(
        control: PlayControl,
        isAlreadyOpened: Boolean
    ) {
        // This has a single branch, so input is focused only when roomId equals
        // control.stageIndex. Any other room does nothing.
        when (roomId) {
            control.stageIndex -> {
                requestInputFocus(isAlreadyOpened)
            }
        }
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    private fun launchMessageCheck(message: Message): Job {
        val activity = this
        // The block waits until the activity is at least started, so a message that arrives in the
        // background is handled on return.
        return lifecycleScope.launchWhenStarted {
            if (getEpisodeId() == message.roomId) {
                ReviewPrompt.setStageDone(message.stageId)
                ReviewPrompt.showReviewPromptIfNeeded(activity)
                // When trySaveProgress returns true, only the keyboard is hidden and the message
                // is not shown.
                val isBack = activity.trySaveProgress(false)
                if (isBack) {
                    activity.hideKeyboard()
                } else {
                    activity.showMessage(message)
                }
            }
        }
    }

    private fun observeFloatingList() {
        val activity = this

        logViewModel.listData.observe(activity) { list ->
            hideViews(binding.layoutFloating, binding.imageFloatingBadge)
            if (callRoomId.isNotEmpty()) return@observe
            val room = PlayControl.scenario?.findRoom(roomId) ?: return@observe
            // The double-bang throws if a null list is emitted. An empty list just returns.
            val floatingItem = list!!.firstOrNull() ?: return@observe
            if (floatingItem.name == room.name) return@observe
            showViews(binding.layoutFloating, binding.imageFloatingBadge)
            if (!floatingItem.imageUrl.isNullOrEmpty()) {
                ImageLoader.loadImage(activity, floatingItem.imageUrl, binding.imageFloating)
            } else {
                ImageLoader.loadDrawable(activity, R.drawable.ic_floating_default_image, binding.imageFloating)
            }
            // The click target is the floatingItem from this emission and is replaced on the next
            // one.
            binding.layoutFloating.setOnClickListener {
                openChatRoom(
                    scenarioId,
                    floatingItem.roomId,
                    PlayControl.scenario?.getRoomTitle(floatingItem.roomId) ?: "",
                    PlayControl.scenario?.getRoomBackground(floatingItem.roomId) ?: ""
                )
            }
        }
    }

    private fun createAutoModeButton(): SuspendableTextStyle {
        val btnAutoMode = binding.layoutDrawer.btnDrawerAutoMode
        val textWhiteColor = ResourcesCompat.getColor(resources, R.color.text_primary_alt_white, theme)
        val colorGreen = ResourcesCompat.getColor(resources, R.color.green200, theme)
        val colorGray = ResourcesCompat.getColor(resources, R.color.grey400, theme)
        return SuspendableTextStyle(
            btn = btnAutoMode,
            resId = R.drawable.oval_green_40,
            normalTextColor = textWhiteColor,
            normalBorder = 6f,
            normalBackground = R.drawable.oval_white_40,
            pressTextColor = colorGreen,
            pressBorder = 0f,
            pressBackgroundColor = colorGray
        )
    }

    private fun handleOpenScenario(openScenario: OpenScenario) {
        Log.v("PlayActivity", "handleOpenScenario $openScenario")
        showRewardBanner()
        resetScenarioView()
        showInputState()
    }

    private fun handleMessageState(control: PlayControl) {
        val message = control.currentMessage
        if (message != null && message.roomId == roomId) {
            // currentMessage is read again here. The null check above covers only the local copy.
            ReviewPrompt.setStageDone(control.currentMessage!!.stageId)
            ReviewPrompt.showReviewPromptIfNeeded(this)
            // trySaveProgress returning true stops here, so the message is not shown.
            val isRefreshing = trySaveProgress(true)
            if (isRefreshing) return
            showMessage(control.currentMessage)
        } else {
            showInputState()
        }
    }

    private fun onPaywallInfo(paywallInfo: PaywallInfo) {
        if (roomId == paywallInfo.roomId && scenarioId == paywallInfo.scenarioId) {
            showPaywall(paywallInfo)
        }
    }

    private fun handleSelectState(control: PlayControl) {
        val info = control.selectInfo
        if (info != null && info.roomId == roomId) {
            showSelectOptions(control.selectInfo)
        } else {
            showInputState()
        }
    }

    private fun checkPlayPermission() {
        hideKeyboard()
        // Tutorial play only sets up sharing. Other play types need a non-empty user name, or a
        // dialog closes the screen.
        if (PlayControl.playType == VisibilityLevel.Tutorial.value) {
            setupShareButton()
        } else {
            if (Account.userName.isNotEmpty()) {
                checkPendingPlay()
            } else {
                DialogFactory(this).createTutorialTimeoutDialog {
                    finish()
                    applyCloseTransition(this)
                }.show()
            }
        }
    }

    private fun handlePlayDone(playDone: PlayDone) {
        Log.v("PlayActivity", "handlePlayDone $playDone")
        // Registration completion is logged only when the finished play is the tutorial.
        if (PlayControl.playType == VisibilityLevel.Tutorial.value) {
            Analytics.logCompleteRegistration()
        }
        checkPlayPermission()
        resetScenarioView()
        showInputState()
    }

    private fun observeScenarioData() {
        val activity = this
        eventViewModel.run {
            state.observe(activity, activity::handleAutopassMode)
            remaining.observe(activity, activity::handleAutopassLeftTime)
            flag.observe(activity, activity::handleAutopassPlaySpeed)
            toggle.observe(activity, activity::handleAutopassAutoMode)
        }
    }

    private fun pausePlayback() {
        player?.pause()
        storyViewModel.refreshPosition()
    }

    private fun submitTicketList(playTicketList: List<PlayTicket>) {
        chatViewModel.submitList(playTicketList)
    }

    private fun observePlayViewModel() {
        val activity = this
        // EventObserver wraps one-shot events. The observers without it (moneyData, alarmData,
        // bannerData, eventData) handle every value, including the latest value again when
        // re-subscribed.
        primaryViewModel.profileData.observe(activity, EventObserver(activity::onSelectInfo))
        primaryViewModel.chatData.observe(activity, EventObserver(activity::showWaitingMessage))
        primaryViewModel.mailData.observe(activity, EventObserver(activity::onPaywallInfo))
        primaryViewModel.notifyData.observe(activity, EventObserver(activity::checkWaitingInfo))
        primaryViewModel.moneyData.observe(activity, activity::updateWaitInfo)
        primaryViewModel.tierData.observe(activity, EventObserver(activity::onDoneWait))
        primaryViewModel.badgeData.observe(activity, EventObserver(activity::onGoldTicketPurchased))
        primaryViewModel.friendData.observe(activity, EventObserver(activity::onDoneRennoVanMode))
        primaryViewModel.gateData.observe(activity, EventObserver(activity::onFailBuyGoldTicket))
        primaryViewModel.scoreData.observe(activity, EventObserver(activity::restoreWaitInfo))
        primaryViewModel.ticketData.observe(activity, EventObserver(activity::restoreSavedPaywall))
        primaryViewModel.rankData.observe(activity, EventObserver(activity::checkLastMessage))
        primaryViewModel.alarmData.observe(activity, activity::handleTimer)
        primaryViewModel.bannerData.observe(activity, activity::handlePlayDone)
        primaryViewModel.eventData.observe(activity, activity::handleOpenScenario)
        // The flag is read once, at registration. Seeing the tooltip later does not remove this
        // observer.
        if (!Account.isSawSwipeToolTip) {
            primaryViewModel.swipeTooltipData.observe(activity, activity::showSwipeTooltip)
        }
    }

    private fun showPaywall(paywallInfo: PaywallInfo) {
        msgAdapter.addPaywall(paywallInfo)
        updateScrollButton()

        with(binding) {
            // Disabling focus as well as hiding the field keeps it from taking input while the
            // paywall is shown.
            editInput.apply {
                isEnabled = false
                isFocusable = false
                isFocusableInTouchMode = false
                visibility = View.GONE
            }
            layoutInputBar.visibility = View.GONE
            layoutBottomMenu.visibility = View.GONE
            layoutPaywall.visibility = View.VISIBLE
            textPaywallHint.text = getString(R.string.play_gold_ticket_paywall_hint)
        }
    }

    private fun showInviteRedeem() {
        var code = DeepLinkManager.navigationData
        // navigationData counts as an invite code only when the deep link target is INVITE_REDEEM.
        if (DeepLinkManager.navigationTarget != ActionRouter.ActionType.INVITE_REDEEM.value) code = null
        // The popup appears at most once. The flag is set before the dialog opens and is not reset
        // if the dialog is dismissed. It never appears during tutorial play.
        if (!UserTutorialStatus.hasShownEnterRedeemCodePopup && PlayControl.playType != VisibilityLevel.Tutorial.value && !code.isNullOrEmpty()) {
            UserTutorialStatus.hasShownEnterRedeemCodePopup = true
            val activity = this
            // A non-null val is copied so the dialog callback does not depend on the var code.
            val redeemCode: String = code
            DialogFactory(activity).createInvitedDialog {
                openInvite(activity, redeemCode)
            }.show()
        }
    }

    private fun openInvite(activity: Activity, redeemCode: String) {
        Navigator.openRouteWithArg(activity, ActionRouter.ActionType.INVITE_REDEEM, InviteActivity.buildRedeemArg(redeemCode))
    }

    private fun onSelectInfo(selectInfo: SelectInfo) {
        if (roomId == selectInfo.roomId) {
            showSelectOptions(selectInfo)
        }
    }

    private fun observeEffectState() {
        val activity = this

        storyViewModel.playerStatus.observe(activity) { status ->
            handleStateChange(activity, status)
        }
        storyViewModel.previousTrackIndex.observe(activity) { messageIndex ->
            onMessageItemChanged(activity, messageIndex)
        }
        storyViewModel.position.observe(activity) { index ->
            onCurrentIndexChanged(activity, index)
        }
    }

    private fun showTicketDetail(playTicket: PlayTicket) {
        // Arguments are positional, so their order must match the MyTicketInfo constructor.
        val info = MyTicketModel.MyTicketInfo(
            playTicket.productId,
            playTicket.name,
            playTicket.endTime,
            playTicket.scenarioInfoList,
            playTicket.batteryFree,
            playTicket.privilegeMode,
            playTicket.selectFree,
            playTicket.callFree,
            playTicket.waitFree,
            playTicket.lorvolinFree
        )
        with(binding.viewMyTicketDetail) {
            myTicketDetail = info
            showWithAnimation()
        }
        Analytics.logTicketDetailClick(PlayControl.userId, PlayControl.stageId, playTicket.productId)
    }

    companion object
}
