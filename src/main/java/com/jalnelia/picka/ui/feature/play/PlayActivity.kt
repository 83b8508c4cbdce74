/*
 * Runs one chat room of a story: a message list above an input area that switches between free
 * text, a pending-reply preview, options, a wait notice and a paywall. Which area shows comes from
 * PlayControl (playState, selectInfo, currentMessage, endStatus), and many events are dropped
 * unless their roomId matches this screen's. Messages arrive four ways: the stored list on
 * creation, single new-message events, a full room read on room start, and a read of newer rows on
 * return from the background. onPause sets PlayControl.active to true and onCreate and onResume
 * set it false; new messages and calls are handled only while it is false.
 */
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
import save.SaveViewModel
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
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import app.ui.base.DialogFactory
import app.ui.base.ShopDialogFactory
import app.errors.ErrorInfo
import com.jalnelia.picka.io.ShortsMapper
import message.MessageListAdapter
import message.MessageViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.story.catalog.VisibilityLevel
import messagetype.MessageType
import message.MessageDirection
import app.navigation.Navigator
import app.paywall.PaywallInfo
import app.play.PlayControl
import app.tarot.viewmodel.InfoViewModel
import app.tarot.viewmodel.UserProfileViewModel
import app.timer.CountdownViewModel
import app.event.Screen
import app.play.select.OptionAdapter
import playstate.BubbleMode
import app.theme.ThemeListener
import com.jalnelia.picka.data.protocol.model.WaitInfo
import wait.WaitType
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.ui.feature.main.MainActivity
import app.image.ForumMessageParser
import app.image.ImageLoader
import app.binding.ActivityPlayBinding
import app.theme2.applySendButtonAltImage
import app.theme2.applySendButtonImage
import kotlin.jvm.internal.Ref
import app.util.LanguageManager
import app.playmode.PlayModeController
import app.play.select.PaymentType
import app.theme.ThemeManager
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import billing.BuyProduct
import billing.Product
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import dialog.PlayDialogFactory
import analytics.BillingManager
import event.EventObserver as FunctionObserver
import app.paywall.PaywallReason
import app.playmode.SuspendableTextStyle
import app.play.select.isAtTop
import state.ChatStateHolder
import app.remaintime.RemainTimeFormatters
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import animation.AnimationListenerAdapter
import app.call.model.CallInfo
import com.jalnelia.picka.model.play.forum.ForumMessageValue
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.play.code.CodeActivity
import com.jalnelia.picka.ui.feature.vote.VoteActivity
import effect.EffectInfo
import app.theme2.applyChatListBackground
import app.theme2.applyTextFieldTextColor
import app.theme2.applyListDivider
import app.theme2.applySelectListDescriptionText
import app.theme2.bindSelectListTextColor
import app.theme2.applyStatusBarAppearance
import app.theme2.applyStatusBarColor
import app.theme2.applyTextFieldBackground
import app.theme2.applyTextFieldBorder
import app.theme2.applySelectListDescriptionBackground
import app.theme2.bindSelectDescriptionBackground
import app.theme2.bindSelectDescriptionText
import app.theme2.enableImmersive
import gold.GoldInfo
import action.ActionRouter
import app.text.substringAfterLastDot
import vote.VoteStatus
import android.app.Activity
import android.os.SystemClock
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.airbnb.lottie.LottieComposition
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import com.jalnelia.picka.preference.user.UserTutorialStatus
import com.jalnelia.picka.ui.feature.invite.InviteActivity
import com.jalnelia.picka.ui.feature.shop.ticket.my.MyTicketModel
import effect.EffectType
import event.EventObserver
import kotlinx.coroutines.Job
import playstate.PlayDone
import app.review.ReviewPrompt
import scenario2.OpenScenario
import app.ticket.PlayTicket
import app.ticket.PlayTicketAdapter
import kotlin.system.exitProcess
import android.content.Context
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.jalnelia.picka.preference.shop.product.special.SpecialOffer
import com.jalnelia.picka.ui.feature.tortetro.TorteTroActivity
import com.jalnelia.picka.ui.feature.lorvolin.LorvoLinActivity
import app.theme2.disableImmersive
import app.net.NetManager
import ticket.FreeFlags
import app.timer.TimerViewModel
import app.util.AppUtils
import app.vibration.Vibration
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import app.binding.ScenarioEndBinding
import app.binding.LorvoLinDialogBinding
import app.mediacache.MediaCache
import com.jalnelia.picka.ui.feature.play.PlayListViewModel
import app.playmode.TextStyle2
import shop.ShopMenu
import app.ticket.PlayTicketViewModel
import java.util.concurrent.TimeUnit
import android.provider.MediaStore
import android.view.WindowManager
import android.widget.CompoundButton
import analytics.AppStateChecker
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.play.suggest.StorySuggestActivity
import deeplink.DeepLinkType
import notification.NotificationHelper
import outbound.RequestSender
import com.jalnelia.picka.data.protocol.model.TimerInfo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.compose.material.ExperimentalMaterialApi

@AndroidEntryPoint
class PlayActivity : Hilt_PlayActivity(), ThemeListener {

    // ── Adapters ──────────────────────────────────────────────────────────────
    internal lateinit var msgAdapter: MessageListAdapter
    /**
     * Holds the options of the current SelectInfo. sendSelectedOption reads its selectedOption and
     * message, and logPlayGoldUse checks its paymentType. showSelectOptions and
     * handleTicketBenefit set that type through resolveSelectType, and showInputState empties the
     * adapter.
     */
    private lateinit var optionAdapter: OptionAdapter

    // ── Typing text animation ────────────────────────────────────────────────
    private var pendingRunnable: Runnable? = null
    /**
     * Replaced by a new main-looper Handler on each animateTyping call. pendingRunnable is the
     * TypingAnimator last posted on it; it is removed when a new animation starts, after a time
     * leap and in clearResources, which also sets this to null.
     */
    internal var handler: Handler? = null

    /**
     * Written false when a typing animation starts and true after a time leap succeeds in
     * onLorvolinClick.
     */
    internal var canAutoAdvance = false

    // ── Story ids ─────────────────────────────────────────────────────────────
    /**
     * Holds 0 until a scenario is assigned. Speed settings and analytics below are keyed by this
     * value.
     */
    private var scenarioId = 0
    /**
     * Read from the "room_id" extra in readIntentExtras. Most handlers that receive a message,
     * wait, paywall, timer, option or effect compare that item's roomId with this value and drop
     * the item when they differ.
     */
    private var roomId: Int = 0
    /**
     * Gold price of a time leap, from the "save_gold" extra. It is shown in the time-leap dialog
     * text, compared with the player's gold in onLorvolinClick and set back to 0 when another room
     * starts.
     */
    private var saveGold = 0
    /**
     * Set in the list's scroll listener to whether the list can scroll no further down.
     * onSaveInstanceState stores it, and readIntentExtras hands the stored value to
     * applyInputState when the activity is rebuilt.
     */
    var isKeyboardOpened = false

    /**
     * Holds the "title" extra and is passed with roomId to toolbarViewModel.setMessageText each
     * time the toolbar text is refreshed.
     */
    private var lastPlayUrl = ""
    /**
     * The "background" extra. showChatInput loads it into the list background again, replacing
     * whatever applyBackground or an effect set since.
     */
    private var background = ""

    // ── Message key to scroll to after loading ────────────────────────────────
    private var callRoomId = ""
    /**
     * Set to "okmsg", "select" or "selected" by the areas that show a pending reply, options or
     * the chosen option, and back to null by setInputMode(). In this class only handleInputMode
     * reads it, for its log line.
     */
    private var inputMode: String? = null
    private var lastInputText: String = ""

    /**
     * While this is non-empty, call events and the redirect to the code screen are ignored.
     */
    private var episodeId: String = ""

    /**
     * handleSend lets a chosen option or a pending reply go out only while this is true; free text
     * does not check it.
     */
    internal var isInputReady = false

    /**
     * Assisted factory that provideFactory combines with scenarioId and roomId to build
     * messageViewModel.
     */
    @Inject
    lateinit var messageViewModelFactory: MessageViewModel.AssistedFactory

    /**
     * Used by both the toolbarViewModel delegate and buildViewModelFactory, each with the
     * "room_id" and "title" extras.
     */
    @Inject
    lateinit var playToolbarViewModelFactory: PlayToolbarViewModel.PlayToolbarListener

    lateinit var toolbarViewModelFactory: PlayToolbarViewModel.PlayToolbarListener

    /**
     * Inflated on first access. setContentView in onCreate is that first access, so every later
     * use gets the views that are on screen.
     */
    internal val binding: ActivityPlayBinding by lazy { ActivityPlayBinding.inflate(layoutInflater, null, false) }
    /**
     * Built from ticketViewModel on first access. setupRecycler attaches it to the ticket list and
     * submitTicketList feeds it.
     */
    internal val ticketAdapter: PlayTicketAdapter by lazy { PlayTicketAdapter(ticketViewModel) }

    /**
     * Holds the message reads of loadMessages and of a room start. They stay subscribed across
     * pause and resume and are disposed only in onDestroy.
     */
    private val lifecycleDisposable = CompositeDisposable()
    /**
     * Holds only the per-second wait timer. startWaitTimer and showChatInput clear it, so at most
     * one timer runs, and onDestroy disposes it so nothing can be added afterwards.
     */
    private val disposables = CompositeDisposable()

    // region ViewModel
    internal val messageViewModel: MessageViewModel by viewModels {
        MessageViewModel.provideFactory(messageViewModelFactory, scenarioId, roomId)
    }

    /**
     * viewModels() asks ViewModelProvider under the class's default key. So this delegate,
     * toolbarViewModel and appBarViewModel all return the one PlayToolbarViewModel in this
     * activity's store, and that instance is built by whichever delegate is read first, with that
     * delegate's factory.
     */
    private val playToolbarViewModel: PlayToolbarViewModel by viewModels(
        factoryProducer = { buildViewModelFactory(this) }
    )

    /**
     * Read first in readIntentExtras, so its factory builds the shared PlayToolbarViewModel with
     * the launch intent's room id and title.
     */
    internal val toolbarViewModel: PlayToolbarViewModel by viewModels {
        PlayToolbarViewModel.provideFactory(
            playToolbarViewModelFactory,
            intent.getIntExtra("room_id", 0),
            intent.getStringExtra("title") ?: ""
        )
    }

    private val userProfileViewModel: UserProfileViewModel by viewModels()

    /**
     * Same instance as primaryViewModel, since both delegates ask for PlayScreenViewModel under
     * its default key.
     */
    private val playStateViewModel: PlayScreenViewModel by viewModels()

    private val shopLogViewModel: ShopLogViewModel by viewModels()

    private val mediaPlayerViewModel: MediaPlayerViewModel by viewModels()

    /**
     * playViewModel and menuViewModel resolve to one PlayMenuViewModel; only its secondLive
     * purchase events are observed here.
     */
    private val playViewModel: PlayMenuViewModel by viewModels()

    private val countdownViewModel: CountdownViewModel by viewModels()

    private val codeViewModel: PlayCodeViewModel by viewModels()

    private val callViewModel: CallViewModel by viewModels()

    /**
     * Same instance as playTicketViewModel. Its freeFlags (select, wait, battery and time-leap
     * free flags) and its tickets are read by the gating and pricing code below.
     */
    private val ticketViewModel: PlayTicketViewModel by viewModels()

    /**
     * logViewModel, selectViewModel and sideMenuViewModel all resolve to one PlayListViewModel. It
     * supplies the floating-room list and the scrollable flag of the options badge, and
     * readIntentExtras removes this room from it.
     */
    private val logViewModel: PlayListViewModel by viewModels()

    private val infoViewModel: InfoViewModel by viewModels()

    private val eventViewModel: TimerViewModel by viewModels()

    private val voteListViewModel: VoteListViewModel by viewModels()

    private val saveViewModel: SaveViewModel by viewModels()

    private val selectViewModel: PlayListViewModel by viewModels()

    private val shopViewModel: ShopItemsViewModel by viewModels()

    private val menuViewModel: PlayMenuViewModel by viewModels()

    private val appBarViewModel: PlayToolbarViewModel by viewModels()

    internal val primaryViewModel: PlayScreenViewModel by viewModels()

    private val playTicketViewModel: PlayTicketViewModel by viewModels()
    private val sideMenuViewModel: PlayListViewModel by viewModels()
    private val archiveViewModel: ItemCacheViewModel by viewModels()
    // endregion

    private var player: ExoPlayer? = null

    /**
     * Created on first use. setupNavigationListeners sets it on the message list, setupInputTouch
     * swaps in a listener that swallows touches, and setupInput puts this one back.
     */
    private val swipeTouchListener by lazy { SwipeTouchListener(this) }

    // ── Event listener for message adapter ────────────────────────────────────
    private val messageEventListener = object : ShortsMapper {
        // Click callbacks of the message rows, handed to msgAdapter in setupAdapters. A tap on a
        // paywall row opens a newly built purchase dialog each time.
        override fun onPaywallContinue(paywallInfo: PaywallInfo) {
            DialogFactory(this@PlayActivity).createPurchaseDialog(this@PlayActivity, paywallInfo).show()
        }

        // Picks the dialog for a wait row, checked in this order. A wait-free ticket gives the
        // gold select dialog whatever the gold. With gold 50: cost 0 gives the free play dialog,
        // cost 30 and STATIC gives the wait dialog, and cost 30 and DYNAMIC gives the retry
        // dialog. With gold 20 and cost 30 no dialog shows: the empty-gold popup is logged and the
        // gold shop menu opens instead.
        override fun requestWait(waitInfo: WaitInfo) {
            // Gold not yet loaded counts as 0, so without a wait-free ticket any positive cost
            // then leads to the shop.
            val playerGold = userProfileViewModel.getGold().value ?: 0
            val cost = waitInfo.gold
            val waitType = waitInfo.waitStatus

            val dialogFactory = DialogFactory(this@PlayActivity)
            val ticketState = ticketViewModel.freeFlags.value
            val waitDialog =
                if (ticketState != null && ticketState.waitFree) {
                    dialogFactory.createGoldSelectDialog(waitInfo, storyId, playerGold)
                } else if (playerGold >= cost && cost <= 0) {
                    dialogFactory.createFreePlayDialog(waitInfo, storyId, playerGold)
                } else if (playerGold >= cost && waitType == WaitType.STATIC) {
                    dialogFactory.createWaitDialog(waitInfo, storyId, playerGold, waitInfo.remainSec)
                } else {
                    // Not enough gold or an unsupported wait type: send the user to the gold shop
                    if (playerGold < cost || waitType != WaitType.DYNAMIC) {
                        AnalyticsLogger.logEmptyGoldPopup(storyId, PlayControl.stageId, "wait")
                        playToolbarViewModel.openShopMenu(ShopMenu.GOLD, Screen.PLAY.value)
                        return
                    }
                    dialogFactory.createWaitRetryDialog(waitInfo, storyId, playerGold, waitInfo.remainSec)
                }

            waitDialog.show()
        }

        // lifecycleScope ties the launch to this activity, so it is cancelled if the activity is
        // destroyed first.
        override fun onBubbleClicked(rennoVanInfo: BubbleInfo) {
            lifecycleScope.launch {
                RennoVanLauncher(this@PlayActivity, rennoVanInfo).launch()
            }
        }
    }

    /**
     * A batch of stored messages (PlayMessage) is turned into Messages and shown in the list. A
     * status that was pending before the batch and changed while it was added runs its refresh.
     */
    private val playMessageObserver = Observer<List<PlayMessage>> { messages ->
        if (!messages.isNullOrEmpty()) {
            // Each stored row becomes a Message whose speaker is looked up in PlayControl's friend
            // list by the row's who field.
            val list = messages.map { item -> // PlayMessage 에서 Message 로 변환
                val speaker = PlayControl.findFriend(item.who)
                Message(
                    item.ackId,
                    item.scenarioId,
                    item.stageId,
                    item.type,
                    item.roomId,
                    item.who,
                    item.bodyType,
                    item.body,
                    item.timestamp,
                    speaker,
                    item.failed
                )
            }

            // The monitor is the activity itself, the same one loadMessages, appendMessage and
            // sendPendingMessage lock on.
            synchronized(this@PlayActivity) {
                val beforeStatus = PlayControl.playState
                val beforeEvent = PlayControl.playType

                if (list.isNotEmpty()) {
                    // The batch takes the place of the messages the list shows, except those it
                    // lacks: shown since it was read, or shown but not yet stored when it was read.
                    val newer = msgAdapter.shownMessages().without(list)
                    msgAdapter.clear()
                    msgAdapter.addMessages(list + newer)

                    val lastMessage = list.last()
                    // Takes the batch's last ackId, even when rows from newer follow it in the
                    // list.
                    PlayControl.lastMessageId = lastMessage.ackId

                    // A refresh runs only when adding this batch moved the status away from a
                    // pending value. For example, WaitMode before and any other status after
                    // triggers restoreWaitMode. A status that stays pending triggers nothing.
                    if (beforeStatus != PlayControl.playState && beforeStatus == BubbleMode.PaywallMode) restorePaywall()
                    if (beforeStatus != PlayControl.playState && beforeStatus == BubbleMode.WaitMode) restoreWaitMode()
                    if (beforeStatus != PlayControl.playState && beforeStatus == BubbleMode.RennoVanMode) restoreInputState()
                    if (beforeEvent != PlayControl.playType && beforeEvent == VisibilityLevel.TimerEvent.value) restorePaywall()

                    msgAdapter.refreshItems()
                    binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
                }

                // Reached only for a non-empty batch, so an empty or null batch leaves
                // PlayControl.isMessageLoading as it was.
                PlayControl.isMessageLoading = false
            }
        }
    }

    /**
     * An empty message list closes the screen. A non-empty list restores the play state of the
     * current message (restoreInputState), then either the input is focused, when the launch intent
     * asks for it, or the input mode is set (handleInputMode).
     */
    private val chatObserver: Observer<List<Message>> = Observer { messages ->
        if (messages.isNotEmpty()) {
            // This observer is registered only in restartIfNeeded, 50 ms after a new intent.
            // restoreInputState runs first because the input it may re-enable must be visible and
            // focusable before requestInputFocus checks it.
            restoreInputState()
            val focusInput = intent.getBooleanExtra(IntentCode.EXTRA_FOCUS_INPUT, false)
            if (focusInput) {
                requestInputFocus(false)
            } else {
                handleInputMode(null)
            }
        } else {
            // An empty list closes the screen instead of showing an empty room.
            finish()
        }
    }

    /** The room's stored messages, shown once (onMessagesLoaded stops observing after them). */
    private val messageListObserver: Observer<List<Message>> = Observer { messages -> onMessagesLoaded(messages) }

    /** One new message: it is added and the list scrolls to it. */
    private val messageObserver = Observer<Message> { message -> addMessage(message) }

    /**
     * Registered as a field initializer, which the activity result API accepts because it happens
     * before the activity is started. requestNotificationPermission launches it for
     * POST_NOTIFICATIONS, and the result goes to onRequestResult.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onRequestResult(isGranted)
        }

    private val backCallback = object : OnBackPressedCallback(true) {
        // The checks run in a fixed order and the first that applies ends the press: video, reward
        // popup, unfinished tutorial or missing token, save key, open side menu, autopass guide,
        // autopass panels, then the chat tab. For example, with the side menu open in a normal
        // story and no save key, back only closes the menu.
        override fun handleOnBackPressed() {
            // While the video player is visible, back is consumed and does nothing; only the STOP
            // status of the media view model hides that view.
            if (binding.playerView.visibility == View.VISIBLE) return
            if (binding.customRewardFullPopup.visibility == View.VISIBLE) {
                hideViews(binding.customRewardFullPopup)
                return
            }

            // In an unfinished tutorial or without a login token the exit dialog is shown
            if ((PlayControl.playType == VisibilityLevel.Tutorial.value && PlayControl.playState != BubbleMode.DoneMode)
                || Account.userToken.isEmpty()
            ) {
                DialogFactory(this@PlayActivity).createTutorialFailDialog(this@PlayActivity) {
                    finish()
                    applyCloseTransition(this@PlayActivity)
                }.show()
                return
            }

            if (storyCode.isNotEmpty()) { // 테스트 모드
                finish()
                return
            }

            if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) { // 메뉴
                binding.drawerLayout.closeDrawer(GravityCompat.END)
                return
            }

            if (binding.layoutGlobalAutopassGuide.visibility == View.VISIBLE) {
                hideViews(binding.layoutGlobalAutopassGuide)
                return
            }

            // While an autopass panel is open, back closes the panels instead of leaving the play
            // screen.
            if (isContentVisible()) {
                hideSelectPanels()
                return
            }
            // This screen is not finished here. Leaving it rests on Navigator opening the main
            // chat tab with the clearTop and singleTop options.
            openChatTab()
        }
    }

    /**
     * Helpers that take the activity as a parameter. They are used by the observer lambdas of
     * observeEffectState and by the playToolbarViewModel delegate.
     */
    companion object {
        /**
         * Reads the intent only when the factory is produced, that is at the delegate's first
         * access, so the extras of the intent the activity was created with are used.
         */
        private fun buildViewModelFactory(activity: PlayActivity) =
            PlayToolbarViewModel.provideFactory(
                activity.playToolbarViewModelFactory,
                activity.intent.getIntExtra("room_id", 0),
                activity.intent.getStringExtra("title") ?: ""
            )

        private fun handleStateChange(
            activity: PlayActivity,
            status: MediaPlayerViewModel.PlayerStatus?,
        ) {
            // A START status with no URL in urlData does nothing; the URL is consumed before the
            // player is rebuilt, and the old player is always released before the new one is set
            // up.
            when (status) {
                MediaPlayerViewModel.PlayerStatus.START -> {
                    val urlData = activity.mediaPlayerViewModel.urlData.value
                    if (urlData != null) {
                        activity.mediaPlayerViewModel.consumeUrl()
                        activity.releasePlayer()
                        activity.setupPlayer(urlData)
                    }
                }

                // PAUSE keeps the player and stores its position through refreshPosition. RESTART
                // plays again and restarts controller polling. RUNNING and null fall to the empty
                // branch.
                MediaPlayerViewModel.PlayerStatus.PAUSE -> activity.pausePlayback()

                MediaPlayerViewModel.PlayerStatus.RESTART -> activity.resumePlayback()

                MediaPlayerViewModel.PlayerStatus.STOP -> {
                    activity.mediaPlayerViewModel.resetPosition()
                    activity.releasePlayer()
                    val playerView = activity.binding.playerView
                    // Immersive mode is left only if the video view was showing, which is when
                    // showPlayVideo turned it on.
                    if (playerView.visibility == View.VISIBLE) {
                        playerView.visibility = View.GONE
                        activity.window.disableImmersive()
                    }
                }

                else -> {}
            }
        }

        /**
         * Redraws the row that was playing before, identified by previousTrackIndex.
         */
        private fun onMessageItemChanged(activity: PlayActivity, index: Int) {
            activity.msgAdapter.notifyItemChanged(index)
        }

        private fun onPlayingItemChanged(activity: PlayActivity) {
            // Redraws the row of the current track; while no index is set, row 0 is redrawn.
            activity.msgAdapter.notifyItemChanged(activity.mediaPlayerViewModel.trackIndex.value ?: 0)
        }
    }

    /**
     * Shows the new-message notice when rows were added below the visible part of the list, and
     * hides it when the list sits at its bottom, which is exactly when canScrollVertically(1) is
     * false.
     */
    private fun updateScrollButton() {
        if (!binding.listMessage.canScrollVertically(1)) { // 더 이상 아래로 스크롤할 수 없는 경우
            resetScrollState()
            return
        }
        binding.layoutNewMessage.visibility = View.VISIBLE
    }

    private fun resetScrollState() {
        binding.layoutNewMessage.visibility = View.GONE
    }

    /**
     * Target of the Lottie failure listeners and of the error path of the room-start read; these
     * errors are dropped without any notice.
     */
    private fun ignoreError(ignored: Throwable) {}

    // A billing client error (BillingManager): the service-error or the payment-error notice.
    private fun onEventResult(it: ErrorInfo) {
        ShopDialogFactory(this).createGoogleErrorDialog(it.isInitFail).show()
    }

    /**
     * The screen closes without an animation (its callers finish it first), as the other
     * transitions of this screen do.
     */
    private fun applyCloseTransition(activity: Activity) {
        // overrideActivityTransition exists from API 34; older versions use
        // overridePendingTransition with no animations.
        if (Build.VERSION.SDK_INT >= 34) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Wires the panel shown while global autopass is off. A tap outside the inner panel closes the
     * panels, and the buy button opens the battery shop.
     */
    private fun setupGlobalAutopassPanel() {
        val panelBinding = binding.layoutGlobalAutopassDeactivatedPanel

        panelBinding.root.setOnClickListener { onAutopassClick(it) }
        // setOnClickListener makes the view clickable even with a null listener, so taps inside
        // the panel are consumed there and never reach the root's closing listener.
        panelBinding.layoutPanel.setOnClickListener(null)

        // hasActiveProduct selects the free-trial label; without an active product the buy label
        // is used.
        val titleRes = if (shopViewModel.hasActiveProduct()) {
            R.string.play_global_autopass_panel_deactivated_try_for_free
        } else {
            R.string.play_global_autopass_panel_deactivated_buy
        }
        panelBinding.btnGlobalAutopassBuy.text = getString(titleRes)
        panelBinding.btnGlobalAutopassBuy.setOnClickListener { onBatteryPurchaseClick(it) }
    }

    /**
     * Called for the RESTART status and when the player reports it is ready. Besides playing, it
     * starts the view model's controller polling and marks the status RUNNING.
     */
    private fun resumePlayback() {
        player?.play()
        mediaPlayerViewModel.startControllerPolling(player)
        mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.RUNNING)
    }

    /**
     * Does nothing to a player when none exists. The stored position is reset in every case.
     */
    private fun releasePlayer() {
        player?.stop()
        player?.release()
        player = null

        mediaPlayerViewModel.resetPosition()
    }

    /**
     * Skipped during the tutorial, after an earlier ask, and below Android 13, where this
     * permission does not exist. The asked flag is set even when the permission was already
     * granted, so the request is made at most once while Account keeps that flag.
     */
    private fun requestNotificationPermission() {
        if (PlayControl.playType == VisibilityLevel.Tutorial.value || Account.isNotificationPermissionAsked || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        )
            activityLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

        Account.isNotificationPermissionAsked = true
    }

    /**
     * Runs when the composition has loaded from the url, so playback starts only once the
     * animation is available.
     */
    private fun playAnimation(view: LottieAnimationView, composition: LottieComposition) {
        view.playAnimation()
    }

    /**
     * Shows the buy-fail dialog only for a true event value.
     */
    private fun showPurchaseDialog(settingCheck: Boolean) {
        if (settingCheck) {
            ShopDialogFactory(this).createBuyFailDialog().show()
        }
    }

    private fun onAutopassClick(it: View) {
        hideGlobalAutopassPanel()
    }

    private fun hideGlobalAutopassPanel() {
        hideSelectPanels()
    }

    private fun closePlayPanel() {
        hideSelectPanels()
    }

    /**
     * Logs the click, opens the battery shop from the play screen and closes both autopass panels.
     */
    private fun onBatteryPurchaseClick(it: View) {
        AnalyticsLogger.logClickBuyAutoPanel()
        Navigator.openShop(this, Screen.PLAY.value, ShopMenu.BATTERY)
        hideGlobalAutopassPanel()
    }

    private fun updateLorvoLinText() {
        // A lorvolin ticket overrides the gold price. Otherwise saveGold is inserted into the move
        // text.
        binding.layoutDialogLorvolin.textLorvoLinTitle.text = if (ticketViewModel.freeFlags.value?.lorvolinFree == true) {
            getString(R.string.play_dialog_contents_lorvolin_bundle_free)
        } else {
            // With saveGold 30 and no free ticket, 30 is the format argument of the move text.
            getString(R.string.play_dialog_contents_lorvolin_move, saveGold)
        }
    }

    /**
     * A select-free ticket wins over the option set's own payment type. Otherwise the type string
     * is searched for PERMANENT in any case, so "permanent" or "Gold_PERMANENT" both give
     * PERMANENT, and anything else, the empty string included, gives TEMPORARY.
     */
    private fun resolveSelectType(selectInfo: SelectInfo): PaymentType {
        return when {
            ticketViewModel.freeFlags.value?.selectFree == true -> PaymentType.TICKET
            selectInfo.paymentType.contains("PERMANENT", ignoreCase = true) -> PaymentType.PERMANENT
            else -> PaymentType.TEMPORARY
        }
    }

    /**
     * Runs from onResume when PlayControl.active was true, that is when the screen comes back from
     * a pause. For example, with a last shown timestamp of 1000 the read starts at 1001.
     */
    private fun loadMessages() {
        // Only the messages newer than the last one the list shows.
        val from = msgAdapter.lastTimestamp() + 1
        lifecycleDisposable.add(
            messageViewModel.requestMessages(scenarioId, roomId, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    val list = response.map {
                        val speaker = PlayControl.findFriend(it.who)
                        Message(
                            it.ackId,
                            it.scenarioId,
                            it.stageId,
                            it.type,
                            it.roomId,
                            it.who,
                            it.bodyType,
                            it.body,
                            it.timestamp,
                            speaker,
                            it.failed
                        )
                    }.without(msgAdapter.shownMessages()) // those shown since the read are not added again

                    synchronized(this@PlayActivity) {
                        if (list.isNotEmpty()) {
                            // In time order: before the rows shown since the read began.
                            msgAdapter.addMessages(list, msgAdapter.shownMessages().firstOrNull { it.timestamp >= from })

                            val lastMessage = list.last()
                            PlayControl.lastMessageId = lastMessage.ackId

                            // Unlike the observer, this checks the status after adding, so a
                            // status that is still pending also triggers its refresh: the paywall,
                            // the wait with its timer, or the current message of the RennoVan mode.
                            if (PlayControl.playState == BubbleMode.PaywallMode) restorePaywall()
                            if (PlayControl.playState == BubbleMode.WaitMode) restoreWaitMode()
                            if (PlayControl.playState == BubbleMode.RennoVanMode) restoreInputState()

                            msgAdapter.refreshItems()
                            binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
                        }
                        // What came while the screen was away, as after the first load: the wait's
                        // end, the pending choice and the ending.
                        if (PlayControl.playState != BubbleMode.WaitMode && msgAdapter.hasWait()) showChatInput()
                        if (PlayControl.playState is BubbleMode.ThreadContentMode) handleSelectState(PlayControl)
                        if (PlayControl.endStatus == "ending") showScenarioEnd()
                        if (PlayControl.endStatus == "open") showEndInfo()

                        // Cleared even when the read brought nothing new, unlike the batch
                        // observer.
                        PlayControl.isMessageLoading = false
                    }
                }
        )
    }

    /**
     * Shows the pending-purchase dialog only for a true event value.
     */
    private fun showAutopassDialog(settingCheck: Boolean) {
        if (settingCheck) {
            ShopDialogFactory(this).createPendingPurchaseDialog().show()
        }
    }

    /**
     * Decides whether an option can be bought with the gold on hand; gold not yet loaded counts as
     * 0. For example, with 10 gold and an option costing 20, the empty-gold popup is logged, a
     * gold shop log is posted and false is returned.
     */
    internal fun hasEnoughGold(option: Option): Boolean {
        if ((userProfileViewModel.getGold().value ?: 0) >= option.gold) {
            return true
        }
        AnalyticsLogger.logEmptyGoldPopup(PlayControl.scenarioId, PlayControl.stageId, "msg_select")
        shopLogViewModel.postShopLog(ShopMenu.GOLD, Screen.PLAY.value)
        return false
    }

    private fun logSaveMessage(message: Message) {
        // Only save messages are logged: the play has passed a save point, whose key is the save
        // message's ackId (the key a time leap returns to). A blocked save logs its own event and
        // nothing more.
        if (message.type != MessageDirection.Save.value) {
            return
        }
        AnalyticsLogger.logPlayPassSavePoint(message.scenarioId, message.stageId, message.ackId)
        if (saveViewModel.isSaveEnabled.value != true) {
            AnalyticsLogger.logSaveBlocked()
            return
        }
        AnalyticsLogger.logSaveAllowed()
        // Only levels 100, 200 and 400 log a level event; any other value, null included, logs
        // none.
        when (saveViewModel.saveLevel.value) {
            100 -> AnalyticsLogger.logSaveLevel100()
            200 -> AnalyticsLogger.logSaveLevel200()
            400 -> AnalyticsLogger.logSaveLevel400()
        }
        if (saveViewModel.isPremiumSave.value == true) {
            AnalyticsLogger.logPremiumSave()
            return
        }
        AnalyticsLogger.logNormalSave()
    }

    /**
     * Builds the three speed toggles and the auto-mode toggle into one PlayModeController, then
     * drives them from countdownViewModel. The start value picks the selected speed, expiry turns
     * all modes on or off, duration turns auto mode on or off, seconds update its remaining time,
     * and stop shows the tutorial hint.
     */
    private fun observeViewModels() {
        val speed1 = buildSpeed1Toggle()
        val speed2 = buildSpeed2Toggle()
        val speed4 = buildSpeed4Toggle()
        val autoMode = createAutoModeButton()
        val modeManager = PlayModeController(listOf(speed1, speed2, speed4, autoMode))

        // The timer value decides whether the side menu may be opened.
        countdownViewModel.getTimer().observe(this) { updateDrawerAvailability(it) }
        countdownViewModel.getElapsed().observe(this) {
            // Each elapsed tick asks the view model to work out expiry again; the result arrives
            // through getExpired below.
            countdownViewModel.updateExpired()
        }
        countdownViewModel.getExpired()
            .observe(this) { applyAutoModeAvailability(it, countdownViewModel, modeManager) }
        countdownViewModel.getDuration().observe(this) { applyMode(autoMode, it) }
        countdownViewModel.getSeconds().observe(this) { updateAutoModeLeftTime(it) }
        countdownViewModel.getStart().observe(this) { seconds ->
            val target = when (seconds) {
                400 -> speed4
                200 -> speed2
                else -> speed1
            }
            // For example, a start value of 200 selects the 2x toggle, while 300, 0 or any other
            // unknown value falls back to 1x.
            modeManager.switchMode(target)
        }
        countdownViewModel.getStop().observe(this) { onOptionFlagChanged(it) }

    }

    /**
     * Sets up the autopass panel shown while autopass is off, then the one shown while it is on
     * (setupDrawer).
     */
    private fun initViews() {

        setupGlobalAutopassPanel()


        setupDrawer()

    }

    /**
     * Animates typing of the text into the view
     */
    private fun animateTyping(
        textView: TextView,
        text: String,
    ) {
        // The delay given to TypingAnimator is 50 ms for Korean and Japanese and half of that, 25
        // ms, for English. The when has no else branch, so a language added to the enum must be
        // added here.
        val baseDelay = 50
        val delayMillis = when (LanguageManager.currentLanguage()) {
            LanguageManager.Language.KO, LanguageManager.Language.JP -> baseDelay
            LanguageManager.Language.EN -> baseDelay / 2
        }
        // Cancel any in-flight animation
        pendingRunnable?.let { handler?.removeCallbacks(it) }
        handler = Handler(Looper.getMainLooper())
        canAutoAdvance = false

        // The IntRef starts at 0, and the animator gets the reference itself rather than a copy of
        // the number.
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
        // Chooses the bottom area from the type of PlayControl.playState: options, a pending reply
        // or free text. Any other state leaves the area as it is. Only the free-text path uses the
        // keyboard flag.
        val playControl = PlayControl
        when (playControl.playState) {
            is BubbleMode.ThreadContentMode -> {
                handleSelectState(playControl)
            }
            is BubbleMode.ReplyContentMode -> {
                handleMessageState(playControl)
            }
            is BubbleMode.ContentMode -> {
                handleOpenedState(playControl, isKeyboardOpened)
            }
            else -> {}
        }
    }

    // choice 비용 분석 로깅
    private fun logPlayGoldUse(option: Option) {
        // Option sets paid by ticket are not logged, and neither are free or zero-gold options.
        if (optionAdapter.paymentType == PaymentType.TICKET) return

        if (!option.isFree && option.gold > 0) {
            AnalyticsLogger.logPlayUseGold(
                bundleOf(
                    "scenario_id" to PlayControl.scenarioId,
                    "stage_id" to PlayControl.stageId,
                    "gold" to option.gold,
                    "user_gold" to userProfileViewModel.getGold().value,
                    "when" to "select",
                    "script_id" to option.id,
                    "script_text" to option.value
                )
            )
        }
    }

    /**
     * Sets the width of the input's scroll view inside layoutInputInner to the margin_140
     * dimension.
     */
    private fun updateMessageMargin() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.layoutInputInner)
        val margin140 = resources.getDimensionPixelSize(R.dimen.margin_140)
        constraintSet.constrainWidth(binding.scrollInput.id, margin140)
        constraintSet.applyTo(binding.layoutInputInner)
    }

    private fun ActivityPlayBinding.updateInputHint(
        message: Message,
    ) {
        // Chooses the text typed into the input as a preview. Sound, video, short video, link and
        // promotion messages get fixed labels, forum posts and comments their text, fake calls a
        // call label, and every other type its body.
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
                // A forum body that does not parse, or has no text, types the empty string.
                animateTyping(
                    editInput,
                    ForumMessageParser.parseForumMessageValue(message.body)?.sayInfo?.text
                        ?: "",
                )
            }

            MessageType.CallFake.code -> {
                val callInfo = ForumMessageParser.parseCallFakeInfo(message.body)
                // Call types other than the four listed, and a body that does not parse, give an
                // empty preview.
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
        // removeObservers drops every observer this activity holds on the list, so only the first
        // emission is handled here. A chatObserver already added on the same list goes with it.
        messageViewModel.getMessageList().removeObservers(this)
        if (messages.isNotEmpty()) {
            // An empty list adds nothing, but the pending states below are still restored.
            msgAdapter.addMessages(messages)
            PlayControl.lastMessageId = messages.last().ackId
        }

        val playControl = PlayControl
        if (playControl.playState == BubbleMode.WaitMode) {
            restoreWaitMode()
        }
        if (playControl.playState == BubbleMode.PaywallMode) {
            restorePaywall()
        }
        if (playControl.playState == BubbleMode.RennoVanMode) {
            restoreInputState()
        }
        if (playControl.endStatus == "ending") {
            showScenarioEnd()
        }
        if (playControl.endStatus == "open") {
            showEndInfo()
        }

        msgAdapter.refreshItems()

        // Without a save key the list jumps to its end now and again 200 ms later, after the added
        // rows have had time to be laid out.
        if (callRoomId.isEmpty()) {
            binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
            Handler(Looper.getMainLooper()).postDelayed({
                binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
            }, 200L)
            return
        }

        // Looks for the save point among the loaded rows by ackId. When a row matches, the list
        // scrolls there, PlayControl.targetMessageId is set and the time-leap dialog opens. When
        // none matches, the list is not scrolled at all.
        for ((index, message) in messages.withIndex()) {
            if (message.ackId == callRoomId) {
                binding.listMessage.scrollToPosition(index)
                PlayControl.targetMessageId = message.ackId
                bindFloatingViews()
                return
            }
        }
    }

    /**
     * Runs in onCreate before the intent is read, so MessageListAdapter gets the ids PlayControl
     * held before readIntentExtras updated its roomId.
     */
    private fun setupAdapters() {
        // ── Message adapter ───────────────────────────────────────────────────
        msgAdapter = MessageListAdapter(
            PlayControl.scenarioId,
            PlayControl.stageId,
            PlayControl.roomId,
            mediaPlayerViewModel,
            ticketViewModel,
        ).apply {
            setMessageClickListener(messageEventListener)
            setHasStableIds(true)
            setFriendRoster(PlayControl.friendList)
        }

        binding.listMessage.apply {
            layoutManager = LinearLayoutManager(this@PlayActivity, RecyclerView.VERTICAL, false)
            adapter = msgAdapter
            setHasFixedSize(true)
            // With no item animator, rows change in place without animation.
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
        constraintSet.constrainWidth(
            binding.listSelect.id,
            binding.listSelect.context.resources.displayMetrics.widthPixels * 2 / 5,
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
            // Sets the divider width to 80 dp plus 16 dp in pixels: on a screen with density 2
            // that is 160 + 32 = 192 px.
            lp.width = AppUtils.dpToPx(this, 80.0) + AppUtils.dpToPxInt(this, 16)
            divider.layoutParams = lp
        }
    }

    /**
     * Turns the bottom area into the wait notice. A wait row is added to the list, the text input
     * is disabled and hidden, and a DYNAMIC wait also starts the per-second timer.
     */
    private fun showWaitInfo(waitInfo: WaitInfo) {
        msgAdapter.addWait(waitInfo)

        updateScrollButton()

        binding.editInput.apply {
            isEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
            visibility = android.view.View.GONE
        }
        binding.scrollInput.visibility = android.view.View.GONE
        binding.layoutInput.visibility = android.view.View.GONE
        binding.layoutWaitInfo.visibility = android.view.View.VISIBLE

        // The when covers STATIC and DYNAMIC with no else, so those are all the wait types it can
        // receive.
        val message = when (waitInfo.waitStatus) {
            WaitType.STATIC -> {
                getString(R.string.play_wait_message_2)
            }

            WaitType.DYNAMIC -> {
                val message = getString(R.string.play_wait_message)
                startWaitTimer(waitInfo)
                message
            }
        }

        binding.textWaitInfoMessage.text = message
    }

    /**
     * With no argument the input is emptied, which showInputState and resetPlayLayout use.
     */
    private fun setInputText(textToReplace: String = "") {
        binding.editInput.setText(textToReplace)
    }

    private fun setInputText(textView: TextView, text: String) {
        textView.text = text
    }

    /**
     * With no argument, the mode is reset to null.
     */
    internal fun setInputMode(mode: String? = null) {
        inputMode = mode
    }


    /**
     * Scroll to last message
     */
    private fun smoothScrollToLast() {
        // A list with one row (last position 0) is not scrolled, and neither is an empty one.
        val lastPosition = msgAdapter.itemCount - 1
        if (lastPosition > 0) binding.listMessage.smoothScrollToPosition(lastPosition)
    }

    /**
     * An empty url clears the image instead of loading one.
     */
    private fun setListBackground(background: String) {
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

    /**
     * Brings back the plain input after a timed choice. The timer animation stops, the input is
     * emptied and shown, and the option, dummy-input and timer layouts hide.
     */
    private fun resetPlayLayout() {
        binding.imageTimerSector.clearAnimation()
        setInputText()
        binding.scrollInput.visibility = android.view.View.VISIBLE

        binding.layoutInput.visibility = android.view.View.VISIBLE
        binding.layoutSelect.visibility = android.view.View.GONE
        binding.textDummyInput.visibility = android.view.View.GONE
        binding.layoutSelectTimer.visibility = android.view.View.GONE

    }

    /**
     * The alternative image marks the button active while the input holds text.
     */
    private fun updateSendButton(active: Boolean) {
        if (active) {
            binding.btnSend.applySendButtonAltImage(ThemeManager.getTheme())
        } else {
            binding.btnSend.applySendButtonImage(ThemeManager.getTheme())
        }
    }

    /**
     * Besides hiding both autopass panels, this switches off the toolbar's term-battery flag, the
     * value onAutoPassFlagChanged observes.
     */
    internal fun hideSelectPanels() {
        toolbarViewModel.setTermBatteryEnabled(false)
        binding.layoutGlobalAutopassDeactivatedPanel.root.visibility = android.view.View.GONE
        binding.layoutGlobalAutopassActivatedPanel.root.visibility = android.view.View.GONE
    }

    /**
     * Opens the main screen's chat tab through Navigator, asking for the clearTop and singleTop
     * flags.
     */
    private fun openChatTab() {
        Navigator.openRoute(
            this,
            ActionRouter.ActionType.CHAT_TAB,
            MainActivity.chatExtras(),
            MainActivity.getFlags(
                clearTop = true,
                singleTop = true,
            ),
        )
    }

    /**
     * Starts a fresh PlayActivity for another room of this scenario. game_start false keeps the
     * session, and an empty save_key keeps the time-leap dialog closed. finish comes first, so
     * this instance is closing before the new one starts.
     */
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
            putExtra("game_start", false)
            putExtra("save_key", "")
        }

        finish() // 현재 액티비티 종료
        startActivity(newIntent) // 기존 액티비티를 재활용하지 않고 새로 생성
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupNavigationListeners() = with(binding) {
        // onSendClick also counts the tap.
        btnSend.setOnClickListener { onSendClick() }

        // keep the last message visible when the list gets shorter (e.g. keyboard opened)
        listMessage.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                // Inside with(binding), this is the binding, so this lock is held on the binding
                // object rather than on the activity.
                synchronized(this) {
                    if (listMessage.adapter!!.itemCount > 0) {
                        listMessage.smoothScrollToPosition(listMessage.adapter!!.itemCount - 1)
                    }
                }
            }
        }

        listMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Records whether the list is at its bottom each time the scroll state changes;
                // onSaveInstanceState keeps this value as the keyboard flag.
                isKeyboardOpened = !listMessage.canScrollVertically(1)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reaching the bottom hides the new-message notice that updateScrollButton showed.
                if (!recyclerView.canScrollVertically(1)) {
                    layoutNewMessage.visibility = View.GONE
                }
            }
        })

        listMessage.setOnTouchListener(swipeTouchListener)

        editInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The send button shows its active image only while the input holds text; null
                // counts as empty.
                if (s.isNullOrEmpty()) {
                    updateSendButton(false)
                } else {
                    updateSendButton(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Log.v("beforeTextChanged", "s: $s, start: $start, count: $count, after: $after")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Log.v("onTextChanged", "s: $s, start: $start, before: $before count: $count")
            }
        })

        updateMessageMargin()

        // A tap on the input area reopens the options while the story waits for a choice in this
        // room.
        layoutInput.setOnClickListener { onSelectInfoClick() }

        listSelect.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The options badge follows isAtTop on every scroll and on every scroll-state
                // change.
                val atTop = binding.isAtTop()
                sideMenuViewModel.setScrollable(atTop)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val atTop = binding.isAtTop()
                sideMenuViewModel.setScrollable(atTop)
            }
        })
    }

    /**
     * The counter goes up for each tap, even when handleSend sends nothing.
     */
    private fun onSendClick() {
        handleSend(false)
        Account.sendMsgCount++
    }

    /**
     * Reopens options only in ThreadContentMode with a SelectInfo for this room; in any other case
     * a tap does nothing.
     */
    private fun onSelectInfoClick() {
        if (PlayControl.playState is BubbleMode.ThreadContentMode) {
            val info = PlayControl.selectInfo
            if (info != null && roomId == info.roomId) {
                showSelectOptions(PlayControl.selectInfo)
            }
        }
    }

    /**
     * Removes the given number of rows from the end of the list (the DEL_MSG effect) and jumps to
     * the new last row.
     */
    private fun scrollMessageAdapter(size: Int) {
        msgAdapter.removeLastMessages(size)
        binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
    }

    private fun applyMode(mode: SuspendableTextStyle, isEnabled: Boolean) {
        if (isEnabled) mode.activate() else mode.deactivate()
    }

    /**
     * isAvailable comes from getExpired. True starts the countdown, makes every mode toggle
     * inactive and shows the remaining time. False cancels the countdown, makes every toggle
     * active again and hides that time.
     */
    private fun applyAutoModeAvailability(
        isAvailable: Boolean,
        sideMenuViewModel: CountdownViewModel,
        modeManager: PlayModeController
    ) {
        if (isAvailable) {
            sideMenuViewModel.startCountdown()
            modeManager.deactivateAll()
            showViews(binding.layoutPlaySideMenu.textAutoModeLeftTime)
        } else {
            sideMenuViewModel.cancelCountdown()
            modeManager.activateAll()
            hideViews(binding.layoutPlaySideMenu.textAutoModeLeftTime)

            // A null value counts as off, so isRefreshing only gets false when auto mode is
            // known to be on.
            if (sideMenuViewModel.getDuration().value == true) {
                ChatStateHolder.isRefreshing.onNext(false)
            }
        }
    }

    /**
     * When allowed and the drawer is closed, the opening button shows and the drawer unlocks. When
     * allowed but the drawer is already open, nothing changes. When not allowed, the button hides
     * and the drawer is locked shut.
     */
    private fun updateDrawerAvailability(isAvailable: Boolean) = with(binding) {
        if (isAvailable) {
            // only unlock while the side menu is closed
            if (!drawerLayout.isDrawerOpen(GravityCompat.END)) {
                showViews(btnOpenDrawerlayout)
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END)
            }
        } else {
            hideViews(btnOpenDrawerlayout)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)
        }
    }

    private fun observePlaySettings() {
        val viewModel = eventViewModel
        viewModel.getTimerState().observe(this, ::updateGlobalAutopass)
        viewModel.getRemaining().observe(this, ::setAutopassLeftTime)
        countdownViewModel.getStart().observe(this, ::setPlaySpeedUi)
    }

    /**
     * Every archive event shows the same toast, whatever its value.
     */
    private fun observeArchive() {
        archiveViewModel.flagData.observe(this, FunctionObserver { result: Boolean ->
            showAssetToast(result)
        })
    }

    /**
     * Refreshes the toolbar's shop lists, then follows its ticket panel state, its term-battery
     * flag and its three special-offer products.
     */
    private fun observeToolbar() {
        toolbarViewModel.refreshShopLists()
        toolbarViewModel.ticketState.observe(this) { state ->
            adjustSendControls(state.isOpen)
        }
        toolbarViewModel.termBatteryEnabled.observe(this) { visible ->
            onAutoPassFlagChanged(visible)
        }
        toolbarViewModel.batteryProduct.observe(this) { product ->
            onNotifyPurchase(product)
        }
        toolbarViewModel.selectedProduct.observe(this) { product ->
            onReceiptNotice(product)
        }
        toolbarViewModel.termBatteryProduct.observe(this) { product ->
            onRefundNotice(product)
        }
    }

    private fun adjustSendControls(isOpen: Boolean) = with(binding) {
        layoutPlayTicket.root.visibility = if (isOpen) View.VISIBLE else View.GONE
        // The ticket list and the side menu are never left open together. Opening the list closes
        // the drawer.
        if (isOpen && drawerLayout.isDrawerOpen(layoutPlaySideMenu.root)) {
            drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    // disable the input controls and swallow touches on the message list
    private fun setupInputTouch() = with(binding) {
        // setupInput reverses all three steps.
        toolbarViewModel.setTermBatteryActive(false)
        disableViews(btnSend, editInput)
        listMessage.setOnTouchListener { _, _ -> true }
    }

    /**
     * Formats the remaining auto-mode time shown under the side menu toggle.
     */
    private fun updateAutoModeLeftTime(leftTime: Long) {
        binding.layoutPlaySideMenu.textAutoModeLeftTime.text =
            RemainTimeFormatters.formatGlobalAutopass(this, leftTime)
    }

    /**
     * Handles the notification permission result. A grant is only logged; a refusal also shows the
     * fail dialog.
     */
    private fun onRequestResult(isSuccess: Boolean) {
        if (isSuccess) {
            AnalyticsLogger.logRequestSuccess()
            return
        }
        PlayDialogFactory(this).createFailDialog().show()
        AnalyticsLogger.logRequestFail()
    }

    /**
     * Only a true value shows the hint; false leaves the screen as it is.
     */
    private fun onOptionFlagChanged(flag: Boolean) {
        if (flag) {
            showTutorialHint()
        }
    }

    /**
     * The drawer opens with a transparent scrim and no elevation. The 1x and 2x buttons send their
     * speed directly, while 4x and auto mode first check expiry.
     */
    private fun setupDrawerListeners() = with(binding) {
        drawerLayout.apply {
            setScrimColor(ResourcesCompat.getColor(resources, android.R.color.transparent, theme))
            setDrawerElevation(0f)
            addDrawerListener(DrawerStateListener(binding, this@PlayActivity))
        }

        layoutPlaySideMenu.btnDrawerPlaySpeed1.setOnClickListener { onSpeed100Click() }
        layoutPlaySideMenu.btnDrawerPlaySpeed2.setOnClickListener { onSpeed200Click() }
        layoutPlaySideMenu.btnDrawerPlaySpeed4.setOnClickListener { onDrawerOptionClick(this, it) }
        layoutPlaySideMenu.btnDrawerAutoMode.setOnClickListener { onAutoModeClick(this, it) }
        // onDrawerCloseClick hides this button and opens the side menu.
        btnOpenDrawerlayout.setOnClickListener { onDrawerCloseClick() }
        layoutPlaySideMenu.textAutoModeLeftTime.setOnClickListener { onAutopassLeftTimeClick(it) }
    }

    private fun hideScenarioEndDialog() {
        binding.layoutDialogScenarioEnd.root.visibility = View.GONE
        setupInput()
    }

    internal fun hideOptionView() = with(binding) {
        if (layoutTutorialSwipe.root.visibility == View.VISIBLE) {
            layoutTutorialSwipe.root.visibility = View.GONE
            // This replacement listener calls handleSend(false) but, unlike onSendClick,
            // does not increment Account.sendMsgCount.
            btnSend.setOnClickListener { handleSend(false) }
        }
    }

    /**
     * Resets the bottom area to free text. The input is shown, enabled and emptied; options,
     * ticket panel, sending preview and ticket detail hide; the autopass guide layout shows. The
     * options are cleared and the scroll badge switched off.
     */
    private fun showInputState() = with(binding) {
        layoutInput.visibility = View.VISIBLE
        layoutSelect.visibility = View.GONE
        layoutPlayTicket.root.visibility = View.GONE
        layoutSending.visibility = View.GONE
        layoutTicketDetail.visibility = View.GONE
        layoutGlobalAutopassGuide.visibility = View.VISIBLE
        editInput.apply {
            visibility = View.VISIBLE
            setInputText()
            isEnabled = true
            isFocusableInTouchMode = true
        }

        // The autopass panels close when auto mode is known to be off or the event flag is known
        // to be false. While both values are still null, the panels stay as they are.
        if (countdownViewModel.getDuration().value == false || eventViewModel.getFlag().value == false) {
            closePlayPanel()
        }

        optionAdapter.clear()
        sideMenuViewModel.setScrollable(false)
    }

    internal fun handleMessageMatch(message: Message) {
        // Events for another room or scenario are ignored. While roomId and scenarioId still hold
        // their initial 0, an event only matches if it carries 0 as well.
        if (roomId == message.roomId && scenarioId == message.scenarioId) {
            addMessage(message)
        }
    }

    private fun observeBuyProducts() {
        playViewModel.secondLive.observe(this, FunctionObserver { buyProduct: BuyProduct ->
            handlePurchase(buyProduct)
        })
        primaryViewModel.galleryData.observe(this, FunctionObserver(::handleBuyGoldTicketFailure))
    }

    /**
     * Removes the AI bubbles when the ready message belongs to this room and scenario.
     */
    internal fun handleMessageReady(message: Message) {
        if (roomId == message.roomId && scenarioId == message.scenarioId) {
            clearMessageAdapter()
        }
    }

    /**
     * Wait info for this room and scenario brings the text input back and removes the wait row.
     */
    internal fun handleWaitInfo(waitInfo: WaitInfo) {
        if (roomId == waitInfo.roomId && scenarioId == waitInfo.scenarioId) {
            showChatInput()
        }
    }

    private fun clearMessageAdapter() {
        msgAdapter.removeAiBubbles()
    }

    /**
     * Consumable purchases (package, battery, term battery, gold) are consumed first and completed
     * only after the billing client reports OK. batery_gold and autopass_gold go straight to the
     * completion dialog while the screen is alive. Other types are ignored. A null token is passed
     * as the empty string.
     */
    private fun handlePurchase(buyProduct: BuyProduct) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(buyProduct.purchaseToken ?: "")
            .build()

        when (buyProduct.type) {
            // consumable products are consumed first and delivered afterwards
            "package", "battery", "term_battery", "gold" -> BillingManager.getBillingClient().consumeAsync(
                consumeParams
            ) { billingResult, _ -> onConsumeResult(buyProduct, billingResult) }

            "batery_gold", "autopass_gold" -> {
                if (!isFinishing && !isDestroyed) {
                    ShopDialogFactory(this).createPurchaseCompleteDialog(this, buyProduct).show()
                }
            }

            else -> Unit
        }
    }

    /**
     * Called when the gold paywall of this room has been paid. It shows a toast, brings the text
     * input back, hides the wait-info area and removes the paywall row.
     */
    private fun showGoldTicketCompleted() {
        AppUtils.makeAppToast(getString(R.string.play_toast_purchase_gold_ticket_completed))
        binding.apply {
            editInput.apply {
                setInputText()
                isEnabled = true
                isFocusableInTouchMode = true
                visibility = View.VISIBLE
            }
            layoutGlobalAutopassGuide.visibility = View.VISIBLE
            layoutInput.visibility = View.VISIBLE
            // The paywall is shown in the wait info area (see showPaywall).
            layoutWaitInfo.visibility = View.GONE
        }
        msgAdapter.removePaywall()
    }

    /**
     * Restores text input when a wait is over. It hides the wait layout, removes the wait row from
     * the list and clears pending tasks (the wait timer).
     */
    private fun showChatInput() {
        // The intent's background replaces whatever background was set since.
        setListBackground(background)
        binding.apply {
            editInput.apply {
                isEnabled = true
                isFocusableInTouchMode = true
                visibility = View.VISIBLE
            }
            btnSend.visibility = View.VISIBLE
            layoutInput.visibility = View.VISIBLE
            scrollInput.visibility = View.VISIBLE
            layoutWaitInfo.visibility = View.GONE
        }
        msgAdapter.removeWait()
        disposables.clear()
    }

    /**
     * NO_GOLD logs the empty-gold popup and opens the gold shop menu; ERROR is only logged.
     */
    internal fun handleBuyGoldTicketFailure(reason: PaywallReason) {
        when (reason) {
            PaywallReason.NO_GOLD -> {
                AnalyticsLogger.logEmptyGoldPopup(
                    scenarioId, PlayControl.stageId, "paywall"
                )
                toolbarViewModel.openShopMenu(ShopMenu.GOLD, Screen.PLAY.value)
            }

            PaywallReason.ERROR -> {
                AnalyticsLogger.logBuyPaywallPaidStoryError(
                    scenarioId, PlayControl.stageId
                )
            }
        }
    }

    private fun showAssetToast(result: Boolean) {
        AppUtils.makeAppToast(getString(R.string.archive_toast_get_asset))
    }

    /**
     * True toggles the matching autopass panel; false hides both.
     */
    private fun onAutoPassFlagChanged(result: Boolean) {
        if (result) {
            toggleAutoPanel()
        } else {
            hideSelectPanels()
        }
    }

    /**
     * Sends the speed request and logs the click. This method changes no toggle itself.
     */
    private fun onSpeed100Click() {
        RequestSender.sendPlaySpeed(scenarioId, 100)
        AnalyticsLogger.logPlaySidememuClick(scenarioId, PlayControl.stageId, "speed_100")
    }

    private fun onSpeed200Click() {
        RequestSender.sendPlaySpeed(scenarioId, 200)
        AnalyticsLogger.logPlaySidememuClick(scenarioId, PlayControl.stageId, "speed_200")
    }

    private fun onNotifyPurchase(item: Product?) {
        // A null product shows nothing. All three special-offer dialogs buy through
        // showBillingPopup.
        item?.let {
            ShopDialogFactory(this)
                .buildSpecialOfferDialog(it, scenarioId, ::showBillingPopup).show()
        }
    }

    private fun onReceiptNotice(item: Product?) {
        item?.let {
            ShopDialogFactory(this)
                .createSpecialGoldOfferDialog(this, it, scenarioId, ::showBillingPopup).show()
        }
    }

    private fun onRefundNotice(item: Product?) {
        item?.let {
            ShopDialogFactory(this)
                .showSpecialOfferDialogWithTracking(scenarioId, it, ::showBillingPopup).show()
        }
    }

    /**
     * Only an OK result goes on; other codes are dropped without a message. The completion is
     * posted to the main looper, so its dialog and view model calls run there whatever thread
     * delivered the result.
     */
    private fun onConsumeResult(
        product: BuyProduct,
        response: BillingResult
    ) {
        if (response.responseCode == BillingClient.BillingResponseCode.OK) {
            val mHandler = Handler(Looper.getMainLooper())
            mHandler.post { handlePurchaseComplete(product) }
        }
    }

    // speed 400 is only available when the side menu allows premium features
    private fun onDrawerOptionClick(holder: ActivityPlayBinding, view: View) {
        // Only a known false value blocks: the drawer closes and the term-battery offer is
        // switched on. A null value goes on and requests 400.
        if (countdownViewModel.getExpired().value == false) {
            holder.drawerLayout.closeDrawer(GravityCompat.END)
            toolbarViewModel.setTermBatteryEnabled(true)
            return
        }
        RequestSender.sendPlaySpeed(scenarioId, 400)
        AnalyticsLogger.logPlaySidememuClick(scenarioId, PlayControl.stageId, "speed_400")
    }

    private fun onAutoModeClick(holder: ActivityPlayBinding, view: View) {
        if (countdownViewModel.getExpired().value == false) {
            holder.drawerLayout.closeDrawer(GravityCompat.END)
            toolbarViewModel.setTermBatteryEnabled(true)
            return
        }
        // With auto mode on, the click turns it off. Otherwise, null included, the click turns it
        // on.
        if (countdownViewModel.getDuration().value == true) {
            ChatStateHolder.isRefreshing.onNext(false)
            AnalyticsLogger.logPlaySidememuClick(scenarioId, PlayControl.stageId, "auto_off")
            return
        }
        ChatStateHolder.isRefreshing.onNext(true)
        AnalyticsLogger.logPlaySidememuClick(scenarioId, PlayControl.stageId, "auto_on")
    }

    /**
     * Setting isChecked runs the switch's OnCheckedChangeListener when the value changes, so this
     * also calls eventViewModel.setEnabled through onAutoPassChanged.
     */
    internal fun setAutoModeChecked(active: Boolean) {
        binding.layoutGlobalAutopassActivatedPanel.switchAutoMode.isChecked = active
    }

    private fun observeCallInfo() {
        callViewModel.selectedEvents
            .observe(
                this, FunctionObserver { callInfo: CallInfo ->
                    // An incoming call is ignored while an episode is set or the play screen is not in
                    // front (PlayControl.active, set in onPause; the main screen takes the call then)
                    if (episodeId.isNotEmpty() || PlayControl.active) {
                        return@FunctionObserver
                    }
                    startCallActivity(callInfo)
                }
            )
    }

    /**
     * Reading the lazy delegate creates the view model; nothing else is done with it here.
     */
    private fun initUserProfileViewModel() {
        userProfileViewModel
    }

    /**
     * Hides the opening button while the side menu opens; updateDrawerAvailability can show the
     * button again.
     */
    private fun onDrawerCloseClick() {
        binding.btnOpenDrawerlayout.visibility = View.GONE
        binding.drawerLayout.openDrawer(
            GravityCompat.END
        )
    }

    /**
     * Fades the view in over 4 s, keeps it for displayDurationMillis, fades it out over 4 s, then
     * hides it and clears its background. With the default 0 the whole run takes 8 s; with 2500 it
     * takes 10.5 s.
     */
    private fun fadeInThenOut(target: View, displayDurationMillis: Long = 0L) {
        val fadeIn = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 4000
            interpolator = DecelerateInterpolator()
        }
        val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 4000
            interpolator = DecelerateInterpolator()
        }

        // 1) Show for a moment, 2) fade out
        fadeIn.setAnimationListener(object : AnimationListenerAdapter() {
            // The hold starts only when the fade-in ends, so the hold adds to the 4 s of each
            // fade.
            override fun onAnimationEnd(animation: Animation) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { target.startAnimation(fadeOut) },
                    displayDurationMillis
                )
            }
        })

        fadeOut.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation) {
                hideViews(target)

                target.setBackgroundResource(android.R.color.transparent)
            }
        })

        target.startAnimation(fadeIn)
    }

    /**
     * Fills the left-time line of the panel shown while autopass is on.
     */
    internal fun setAutopassLeftTime(leftMillis: Long) {
        binding.layoutGlobalAutopassActivatedPanel.textLeftTime.run {
            text =
                getString(
                    R.string.play_global_autopass_panel_activated_left_time,
                    RemainTimeFormatters.formatGlobalAutopass(
                        this@PlayActivity, leftMillis
                    )
                )
        }
    }

    private fun observeVoteBanner() {
        // Only the first vote in the list decides the banner. A vote not shown in rooms, or not
        // yet started, hides the banner and leaves the list's top padding as it was.
        voteListViewModel.items.observe(this) { list ->
            if (list.isNotEmpty()) {
                val binding = binding
                val voteInfo = list.first()
                if (!voteInfo.showInRooms || voteInfo.status == VoteStatus.NOT_STARTED) {
                    binding.layoutVoteBanner.visibility = View.GONE
                    return@observe
                }
                binding.layoutVoteBanner.visibility = View.VISIBLE
                // Push the message list below the banner once the banner has been laid out
                Handler(Looper.getMainLooper()).post {
                    // Posted so the banner's height is read after the banner has been laid out as
                    // visible; that height becomes the list's top padding.
                    val listMessage = binding.listMessage
                    val height = binding.layoutVoteBanner.height
                    listMessage.setPadding(
                        listMessage.paddingLeft, height, listMessage.paddingRight, listMessage.paddingBottom
                    )
                }
                ImageLoader.loadLimitedWidth(this, voteInfo.bannerImage, binding.imageVoteBanner)
                binding.layoutVoteBanner.setOnClickListener {
                    AnalyticsLogger.logVoteBannerClick(
                        PlayControl.scenarioId, PlayControl.stageId, "play"
                    )
                    Navigator.openRoute(
                        this, ActionRouter.ActionType.VOTE, VoteActivity.createArguments(voteInfo.id)
                    )
                }
            } else {
                val binding = binding
                binding.layoutVoteBanner.visibility = View.GONE
                val listMessage = binding.listMessage
                listMessage.setPadding(
                    listMessage.paddingLeft, 0, listMessage.paddingRight, listMessage.paddingBottom
                )
            }
        }
    }

    private fun onAutopassLeftTimeClick(view: View) {
        // A null value shows a remaining time of 0.
        val leftTime = countdownViewModel.getSeconds().value
        val message = getString(
            R.string.play_store_autopass_toast_left_time,
            RemainTimeFormatters.formatGlobalAutopass(this, leftTime ?: 0L)
        )
        AppUtils.makeAppToast(message)
    }

    /**
     * Shows the one-time autopass guide first, if it applies. Autopass on stops the event timer;
     * off cancels it and disables the event.
     */
    internal fun updateGlobalAutopass(isGlobalAutopassMode: Boolean) {
        showTutorialIfNeeded()
        if (isGlobalAutopassMode) {
            eventViewModel.stopTimer()
        } else {
            eventViewModel.cancelTimer()
            eventViewModel.setEnabled(false)
        }
    }

    private fun observeCodeRedirect() {
        // When code data arrives and no episode is set, the screen switches to the code screen and
        // finishes without a transition.
        codeViewModel.codeInfoData.observe(this) { codeInfo ->
            if (codeInfo.codeData != null && episodeId.isEmpty()) {
                startActivity(Intent(this, CodeActivity::class.java))
                finish()
                if (Build.VERSION.SDK_INT >= 34) {
                    overrideActivityTransition(0, 0, 0)
                } else {
                    overridePendingTransition(0, 0)
                }
            }
        }
    }

    private fun applyBackground(theme: Theme?) {
        // Clearing first keeps a previous room's background from staying. A non-empty room background is
        // used as the background and the theme background is skipped; otherwise the theme's chat
        // list background applies.
        setListBackground("")
        val background = PlayControl.roomManager?.getRoomName(roomId) ?: ""
        if (background.isNotEmpty()) {
            setListBackground(background)
            return
        }
        binding.imageListMessageBackground.applyChatListBackground(
            binding.imageListMessageBackground.context, theme
        )
    }

    /**
     * The view's type picks the loader: a Lottie view gets the animation, any other ImageView the
     * image, and an empty url loads no image. Fade effects return before vibration and dismissal,
     * because fadeInThenOut hides the view itself.
     */
    private fun playEffect(
        view: View,
        effectInfo: EffectInfo,
        isVibrate: Boolean = false,
        isFullMode: Boolean = false,
        isFadeInOutMode: Boolean = false
    ) {
        val url = effectInfo.value
        if (view is LottieAnimationView) {
            loadAnimation(
                url, isFullMode
            )
        } else if (view is ImageView) {
            if (url.isNotEmpty()) {
                loadImage(url, isFullMode)
            }
        }
        if (isFadeInOutMode) {
            return
        }
        // Vibration is requested only when the caller asks for it, which here is the phone call
        // effect.
        if (isVibrate) {
            sendEffectTimer(effectInfo)
        }
        setupEffectDismiss(view, effectInfo)
    }

    private fun toggleAutoPanel() {
        val binding = binding
        // With the timer state true, the activated panel is toggled and the deactivated one
        // hidden; with false or null, the reverse. Each call logs which side was tapped.
        if (eventViewModel.getTimerState().value == true) {
            AnalyticsLogger.logClickAutoOnChat()

            binding.layoutGlobalAutopassDeactivatedPanel.root.visibility = View.GONE

            val isPanelVisible =
                binding.layoutGlobalAutopassActivatedPanel.root.visibility == View.VISIBLE
            if (isPanelVisible) {
                binding.layoutGlobalAutopassActivatedPanel.root.visibility = View.GONE
            } else {
                binding.layoutGlobalAutopassActivatedPanel.root.visibility =
                    View.VISIBLE

            }
        } else {
            AnalyticsLogger.logClickAutoOffChat()

            binding.layoutGlobalAutopassActivatedPanel.root.visibility = View.GONE

            val isPanelVisible =
                binding.layoutGlobalAutopassDeactivatedPanel.root.visibility == View.VISIBLE
            if (isPanelVisible) {
                binding.layoutGlobalAutopassDeactivatedPanel.root.visibility = View.GONE
            } else {
                binding.layoutGlobalAutopassDeactivatedPanel.root.visibility =
                    View.VISIBLE

            }
        }
    }

    private fun applySelectTheme(theme: Theme) {
        binding.selectTimeoutInfo.bindSelectDescriptionBackground(
            binding.root.context, theme
        )
        binding.textTimerMessage.bindSelectDescriptionText(
            binding.root.context, theme
        )
        binding.textDummyInput.bindSelectListTextColor(
            binding.root.context, theme
        )
        binding.listSelect.applyListDivider(
            binding.root.context, theme
        )
    }

    /**
     * Every speed label is first reset to unselected, then the label for 100, 200 or 400 gets the
     * check. Any other value throws IllegalArgumentException.
     */
    internal fun setPlaySpeedUi(speedLevel: Int) {
        val panel = binding.layoutGlobalAutopassActivatedPanel
        setUnselectedStyle(
            ContextCompat.getDrawable(this, R.drawable.empty_image_12)!!,
            listOf(panel.textSpeed1x, panel.textSpeed2x, panel.textSpeed4x)
        )
        when (speedLevel) {
            100 -> {
                styleAutoPassCheck(panel.textSpeed1x)
            }

            200 -> {
                styleAutoPassCheck(panel.textSpeed2x)
            }

            400 -> {
                styleAutoPassCheck(panel.textSpeed4x)
            }

            else -> throw IllegalArgumentException("invalid play speed: $speedLevel")
        }
    }

    private fun observeRewardPopup() {
        // Each reward emitted is shown in the full-screen reward popup.
        infoViewModel.infoFlow.observe(this) { reward ->
            binding.customRewardFullPopup.showReward(reward)
        }
    }

    private fun applyWindowTheme(theme: Theme) {
        window.applyStatusBarColor(binding.root.context, theme)
        window.applyStatusBarAppearance(theme)
    }

    private fun showPlayVideo(videoUrl: String) {
        // Immersive mode starts before the player view shows; the STOP status ends it again.
        window.enableImmersive()
        binding.playerView.visibility = View.VISIBLE
        setupPlayer(videoUrl)
    }

    internal fun handleStateChange(pair: Pair<PaywallInfo, GoldInfo?>) {
        val (paywallInfo, goldInfo) = pair

        var hasStateChanged = false
        // A paid paywall for another room or scenario is ignored.
        if (roomId == paywallInfo.roomId && scenarioId == paywallInfo.scenarioId) {
            hasStateChanged = true
        }

        if (hasStateChanged) {
            showGoldTicketCompleted()

            // PlayProcessor sends the pair only with parsed gold info, so the log always runs.
            goldInfo?.let {
                AnalyticsLogger.logBuyPaywallPaidStory(
                    scenarioId, PlayControl.stageId, it.gold, it.totalGold
                )
            }
        }
    }

    /**
     * An image message is shown in the sending area in place of the text input, a text message in
     * the input.
     */
    private fun setImageMode(isImageMode: Boolean) {
        binding.layoutSending.visibility = if (isImageMode) View.VISIBLE else View.GONE
        binding.scrollInput.visibility = if (isImageMode) View.GONE else View.VISIBLE
    }

    /**
     * Shows the pending reply as a preview in the option area, with the input disabled. An image
     * message, or a forum post or comment with an image but no text, is shown as a picture;
     * anything else is typed into the input. A null message changes only the layouts.
     */
    internal fun showMessage(message: Message?) {
        inputMode = "okmsg"
        binding.layoutSelect.visibility = View.VISIBLE
        binding.layoutSelectTimer.visibility = View.GONE
        binding.editInput.setEnabled(false)
        val info = if (message != null) {
            val body = message.body
            when {
                body != null && (message.bodyType == MessageType.Post.code || message.bodyType == MessageType.Comment.code) -> {
                    ForumMessageParser.parse(body)
                }

                else -> null
            }
        } else {
            null
        }
        // A forum post or comment without text but with an image is shown like an image message
        val isImageMessage = when {
            // For example, a Comment with an image url and empty text counts as an image message,
            // while one with both text and image is typed as text.
            message == null || message.bodyType != MessageType.Image.code ->
                info?.sayInfo?.text.isNullOrEmpty() && !info?.sayInfo?.imageUrl.isNullOrEmpty()

            else -> true
        }
        if (message != null && isImageMessage) {
            binding.showImageMessage(message)
        } else if (message != null) {
            binding.imageSending.visibility = View.GONE
            binding.lottieSending.visibility = View.GONE
            setImageMode(false)
            binding.updateInputHint(message)
        }

        // The input stays disabled, but touch focus is allowed again.
        binding.editInput.isFocusableInTouchMode = true
    }

    private fun applyInputTheme(theme: Theme) {
        binding.editInput.applyTextFieldTextColor(
            binding.root.context, theme
        )
        binding.layoutInputInner.applyTextFieldBackground(
            binding.root.context, theme
        )
        binding.layoutSending.applyTextFieldBackground(
            binding.root.context, theme
        )
        binding.divider3.applyTextFieldBorder(
            binding.root.context, theme
        )
        binding.dividerSending.applyTextFieldBorder(
            binding.root.context, theme
        )
    }

    /**
     * Sizes the card, writes the effect's option text and shows the popup. One second later the
     * card fades out over two seconds, and then the popup hides.
     */
    private fun showEffectToast(effectInfo: EffectInfo) {
        val popupBinding = binding.layoutPopupEffect

        popupBinding.cardEffectOpenScenario.run {
            layoutParams.width = AppUtils.dpToPx(
                this@PlayActivity,
                80.0,
            ) + AppUtils.dpToPxInt(this@PlayActivity, 16)
            layoutParams = layoutParams
        }
        popupBinding.textOpenScenarioContents.text = effectInfo.option

        popupBinding.root.visibility = View.VISIBLE

        val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 2000
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    popupBinding.root.visibility = View.GONE
                }
            })
        }

        Handler(
            Looper.getMainLooper(),
        ).postDelayed(
            {
                popupBinding.cardEffectOpenScenario.startAnimation(fadeOut)
            },
            1000,
        )
    }

    /**
     * Acts only when this room's id equals PlayControl.stageIndex; the forum value is only logged.
     */
    internal fun handleInputMode(forumMessageValue: ForumMessageValue?) {
        val currentMode = inputMode

        Log.v(
            "PlayActivity", "handleInputMode:$forumMessageValue $currentMode"
        )
        if (roomId == PlayControl.stageIndex) {
            applyInputState()
        }
    }

    private fun observeEffect() {
        // A local delegate: each call of observeEffect gets the same ObservedStateViewModel from
        // the activity's store.
        val viewModel: ObservedStateViewModel by viewModels()

        viewModel.stateData
            .observe(
                this, FunctionObserver { effect: EffectInfo -> handleEffectInfo(effect) }
            )
    }

    private fun ActivityPlayBinding.showImageMessage(message: Message) {
        // Compares the part of the body after its last dot with json. A Lottie file plays in the
        // sending area; any other body loads as an image.
        val jsonFileName = message.body.substringAfterLastDot()
        if (jsonFileName == "json") {
            setImageMode(true)

            val view = lottieSending
            view.visibility = View.VISIBLE
            view.setFailureListener { ignoreError(it) }

            view.setAnimationFromUrl(message.body)
            view.addLottieOnCompositionLoadedListener {
                playAnimation(view, it)
            }
        } else {
            setImageMode(true)

            val bodyType = message.bodyType
            // For forum bodies the image url comes from the parsed post; a body that does not
            // parse gives a null url.
            val imageUrl = when {
                bodyType != MessageType.Post.code && bodyType != MessageType.Comment.code -> message.body

                else -> ForumMessageParser.parse(message.body)?.sayInfo?.imageUrl
            }
            imageSending.run {
                visibility = View.VISIBLE
                ImageLoader.loadLimitedWidth(
                    this@PlayActivity,
                    imageUrl,
                    this
                )
            }
        }
    }

    private fun applyWaitTheme(theme: Theme) {
        binding.containerWaitInfo.applySelectListDescriptionBackground(
            binding.root.context, theme
        )
        binding.textWaitInfoMessage.applySelectListDescriptionText(
            binding.root.context, theme
        )
    }

    /**
     * If the app state is not ready, the app's launch activity is restarted in a new task and the
     * process is killed. exitProcess never returns, so nothing below runs in that case.
     */
    private fun restartIfNeeded(intent: Intent) {
        if (!AppStateChecker.isReady()) {
            val ctx = applicationContext
            val pm = ctx.packageManager
            val intent = pm.getLaunchIntentForPackage(ctx.packageName)
            val mainIntent = Intent.makeRestartActivityTask(intent?.component)
            ctx.startActivity(mainIntent)
            exitProcess(0)
        }
        // Runs only when the app state is ready. The new intent's extras are read with no saved
        // state, so the keyboard flag is false.
        readIntentExtras(intent, null)
        messageViewModel.loadMessages(scenarioId, roomId)
        // Clearing the list and attaching chatObserver are posted 50 ms later, after loadMessages
        // has been requested.
        Handler(Looper.getMainLooper()).postDelayed({
            msgAdapter.clear()
            messageViewModel.getMessageList().observe(this, chatObserver)
        }, 50L)
        PlayControl.active = false
    }

    private fun setupRecycler() {
        val headerBinding = binding.layoutPlayTicket
        val listView = headerBinding.listUserTicket
        listView.adapter = ticketAdapter
        ticketViewModel.tickets.observe(this, PlayTicketListHandlerRef(this))
        ticketViewModel.freeFlags.observe(this, TicketBenefitHandlerRef(this))
        listView.itemAnimator = null

        headerBinding.root.setOnClickListener { toolbarViewModel.collapseExpanded() }
        // Closing the ticket detail goes through the back dispatcher, so backCallback decides what
        // closes.
        binding.layoutTicketDetail.setOnCloseListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Enables sending again after setupInputTouch: term battery becomes active, send and input are
     * enabled, and the swipe listener goes back on the list.
     */
    private fun setupInput() {
        toolbarViewModel.setTermBatteryActive(true)

        val sendButton = binding.btnSend
        val editInput = binding.editInput
        enableViews(sendButton, editInput)
        binding.listMessage.setOnTouchListener(swipeTouchListener)
    }

    private fun handleEffectInfo(effectInfo: EffectInfo) {
        // Effects for other rooms are ignored; scenarioId is not compared.
        if (roomId != effectInfo.roomId) return
        // Default hold for the foreground fade effects, replaced by a numeric option. For example,
        // "2500" holds 2.5 s, while "abc" or an empty option keeps 4000.
        var stayDuration = 4000L
        when (effectInfo.parseType()) {
            EffectType.FADE_IN_OUT -> {
                hideKeyboard()
                val view = getEffectView(
                    effectInfo,
                    ResourcesCompat.getColor(resources, R.color.picka_white, theme)
                )
                // This fade shows only the white background, because the image is cleared before
                // the fade.
                view.setImageDrawable(null)
                showViews(view)
                fadeInThenOut(view)
            }
            EffectType.FADE_IN_OUT_FG -> {
                hideKeyboard()
                val view = getEffectView(
                    effectInfo,
                    ResourcesCompat.getColor(resources, R.color.picka_white, theme)
                )
                playEffect(view, effectInfo, isFullMode = false, isFadeInOutMode = true)
                try {
                    stayDuration = effectInfo.option.toLong()
                } catch (e: NumberFormatException) {
                    // keeps the default duration
                }
                fadeInThenOut(view, stayDuration)
            }
            EffectType.FADE_IN_OUT_FG_FULL -> {
                hideKeyboard()
                val view = getEffectView(
                    effectInfo,
                    ResourcesCompat.getColor(resources, R.color.picka_white, theme)
                )
                playEffect(view, effectInfo, isFullMode = true, isFadeInOutMode = true)
                try {
                    stayDuration = effectInfo.option.toLong()
                } catch (e: NumberFormatException) {
                    // keeps the default duration
                }
                fadeInThenOut(view, stayDuration)
            }
            EffectType.FOREGROUND -> {
                hideKeyboard()
                playEffect(getEffectView(effectInfo), effectInfo)
            }
            EffectType.FOREGROUND_FULL -> {
                hideKeyboard()
                playEffect(getEffectView(effectInfo), effectInfo, isFullMode = true)
            }
            // A video effect calls setupPlayer directly through showPlayVideo, not through the
            // media view model's START status.
            EffectType.FOREGROUND_VIDEO -> {
                hideKeyboard()
                showPlayVideo(effectInfo.value)
            }
            EffectType.BACKGROUND -> {
                hideKeyboard()
                setListBackground(effectInfo.value)
            }
            // Phone calls fill the screen and vibrate.
            EffectType.PHONE_CALL -> {
                hideKeyboard()
                playEffect(getEffectView(effectInfo), effectInfo, isVibrate = true, isFullMode = true)
            }
            EffectType.DEL_MSG -> {
                hideKeyboard()
                // effectInfo.value is not guaranteed to be numeric: a non-number counts as 0.
                scrollMessageAdapter(effectInfo.value.toIntOrNull() ?: 0)
            }
            EffectType.OPEN -> {
                hideKeyboard()
                showEffectToast(effectInfo)
                AnalyticsLogger.logPlayEffectPopupUnlock(scenarioId, PlayControl.stageId)
            }
            else -> {
            }
        }
    }

    private fun handleOpenedState(
        control: PlayControl,
        isAlreadyOpened: Boolean
    ) {
        // Focuses the input only when this room's id equals PlayControl.stageIndex.
        when (roomId) {
            control.stageIndex -> {
                requestInputFocus(isAlreadyOpened)
            }
        }
    }

    private fun registerBackCallback() {
        // Tied to this activity's lifecycle, so the callback is active only while the activity is
        // at least STARTED and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    private fun launchMessageCheck(message: Message): Job {
        val activity = this
        // launchWhenStarted holds the block until the activity is at least STARTED. For this room
        // it marks the stage done and may ask for a review. It then hides the keyboard when
        // trySaveProgress takes over the reply, or shows the reply preview when it does not.
        return lifecycleScope.launchWhenStarted {
            if (roomId == message.roomId) {
                ReviewPrompt.setStageDone(message.stageId)
                ReviewPrompt.showReviewPromptIfNeeded(activity)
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
            // No floating button is shown while a save point is open, when the room is unknown, or
            // when the list is empty.
            if (callRoomId.isNotEmpty()) return@observe
            val room = PlayControl.roomManager?.findRoom(roomId) ?: return@observe
            val floatingItem = list!!.firstOrNull() ?: return@observe
            // A floating item in the same room group as this room is not offered. Tapping an
            // offered item restarts this screen for that item's room, with its title and
            // background.
            if (floatingItem.roomGroup == room.group) return@observe
            showViews(binding.layoutFloating, binding.imageFloatingBadge)
            if (!floatingItem.roomImage.isNullOrEmpty()) {
                ImageLoader.loadImage(activity, floatingItem.roomImage, binding.imageFloating)
            } else {
                ImageLoader.loadResourceImage(activity, R.drawable.ic_floating_default_image, binding.imageFloating)
            }
            binding.layoutFloating.setOnClickListener {
                restartWith(
                    scenarioId,
                    floatingItem.roomId,
                    PlayControl.roomManager?.getRoomTitle(floatingItem.roomId) ?: "",
                    PlayControl.roomManager?.findRoom(floatingItem.roomId)?.background ?: ""
                )
            }
        }
    }

    /**
     * Toggle for auto mode, built like the speed toggles but in green, with a separate text color
     * for its selected look.
     */
    private fun createAutoModeButton(): SuspendableTextStyle {
        val btnAutoMode = binding.layoutPlaySideMenu.btnDrawerAutoMode
        val textWhiteColor = ResourcesCompat.getColor(resources, R.color.text_primary_alt_white, theme)
        val colorGreen = ResourcesCompat.getColor(resources, R.color.green200, theme)
        val colorGray = ResourcesCompat.getColor(resources, R.color.grey400, theme)
        return SuspendableTextStyle(
            view = btnAutoMode,
            backgroundRes = R.drawable.oval_green_40,
            textColor = textWhiteColor,
            elevation = 6f,
            inactiveBackgroundRes = R.drawable.oval_white_40,
            inactiveTextColor = colorGreen,
            inactiveElevation = 0f,
            selectedTextColor = colorGray
        )
    }

    internal fun handleOpenScenario(openScenario: OpenScenario) {
        Log.v("PlayActivity", "handleOpenScenario $openScenario")
        // The scenario-open dialog reads the OpenScenario that ScenarioProcessor kept in
        // ChatStateHolder.openScenario before handing it on.
        showEndInfo()
        hideOptionView()
        showInputState()
    }

    /**
     * For this room's pending reply, marks the stage done and may ask for a review. When
     * trySaveProgress(true) takes over, no preview is shown. Any other case falls back to free
     * text.
     */
    private fun handleMessageState(control: PlayControl) {
        val message = control.currentMessage
        if (message != null && message.roomId == roomId) {
            ReviewPrompt.setStageDone(control.currentMessage!!.stageId)
            ReviewPrompt.showReviewPromptIfNeeded(this)
            // true is passed on as isOnlyDbSave to sendPendingMessage.
            val isRefreshing = trySaveProgress(true)
            if (isRefreshing) return
            showMessage(control.currentMessage)
        } else {
            showInputState()
        }
    }

    internal fun onPaywallInfo(paywallInfo: PaywallInfo) {
        if (roomId == paywallInfo.roomId && scenarioId == paywallInfo.scenarioId) {
            showPaywall(paywallInfo)
        }
    }

    /**
     * A choice for another room, or no choice, shows the free text input.
     */
    private fun handleSelectState(control: PlayControl) {
        val info = control.selectInfo
        if (info != null && info.roomId == roomId) {
            showSelectOptions(control.selectInfo)
        } else {
            showInputState()
        }
    }

    /**
     * A tutorial ending gets the start dialog with the share button. Other stories show the ending
     * for a named user, and the timeout dialog, which finishes the screen, for a user without a
     * name.
     */
    private fun checkPlayPermission() {
        hideKeyboard()
        if (PlayControl.playType == VisibilityLevel.Tutorial.value) {
            setupShareButton()
        } else {
            if (Account.userName.isNotEmpty()) {
                showScenarioEnd()
            } else {
                DialogFactory(this).createTutorialTimeoutDialog {
                    finish()
                    applyCloseTransition(this)
                }.show()
            }
        }
    }

    /**
     * Logs tutorial completion, shows the matching end dialog and returns the input to free text.
     */
    internal fun handlePlayDone(playDone: PlayDone) {
        Log.v("PlayActivity", "handlePlayDone $playDone")
        if (PlayControl.playType == VisibilityLevel.Tutorial.value) {
            AnalyticsLogger.logTutorialCompleted(this, Account.userName)
        }
        checkPlayPermission()
        // The dialog just shown stays: only the swipe hint that would sit over it is cleared.
        hideOptionView()
        showInputState()
    }

    private fun observeScenarioData() {
        val activity = this
        eventViewModel.run {
            getTimerState().observe(activity, activity::updateGlobalAutopass)
            getRemaining().observe(activity, activity::setAutopassLeftTime)
            // setPlaySpeedUi throws for values other than 100, 200 and 400, and this start value
            // is also observed in observeViewModels.
            countdownViewModel.getStart().observe(activity, activity::setPlaySpeedUi)
            getToggle().observe(activity, activity::setAutoModeChecked)
        }
    }

    private fun pausePlayback() {
        player?.pause()
        mediaPlayerViewModel.refreshPosition()
    }

    internal fun submitTicketList(playTicketList: List<PlayTicket>) {
        ticketAdapter.submitList(playTicketList)
    }

    /**
     * Routes PlayScreenViewModel's one-shot events to this screen's handlers, many of which first
     * compare the item's room with roomId.
     */
    private fun observePlayViewModel() {
        val activity = this
        primaryViewModel.profileData.observe(activity, EventObserver(activity::onSelectInfo))
        primaryViewModel.chatData.observe(activity, EventObserver(activity::handleWait))
        primaryViewModel.mailData.observe(activity, EventObserver(activity::onPaywallInfo))
        primaryViewModel.notifyData.observe(activity, EventObserver { _: Message -> activity.restoreInputState() })
        primaryViewModel.moneyData.observe(activity, activity::handleWaitFailure)
        primaryViewModel.tierData.observe(activity, EventObserver(activity::handleWaitInfo))
        primaryViewModel.badgeData.observe(activity, EventObserver(activity::handleStateChange))
        primaryViewModel.friendData.observe(activity, EventObserver(activity::handleMessageReady))
        primaryViewModel.galleryData.observe(activity, EventObserver(activity::handleBuyGoldTicketFailure))
        primaryViewModel.scoreData.observe(activity, EventObserver(activity::showSelectedOption))
        primaryViewModel.ticketData.observe(activity, EventObserver { _: Boolean -> activity.restorePaywall() })
        primaryViewModel.rankData.observe(activity, EventObserver(activity::handleInputMode))
        primaryViewModel.alarmData.observe(activity, activity::handleTimer)
        primaryViewModel.bannerData.observe(activity, activity::handlePlayDone)
        primaryViewModel.eventData.observe(activity, activity::handleOpenScenario)
        // Checked once at registration, so the swipe tutorial observer is added only if the
        // tooltip had not been seen when the screen was created.
        if (!Account.isSawSwipeToolTip) {
            primaryViewModel.gateData.observe(activity, activity::showSwipeTutorial)
        }
    }

    /**
     * The paywall uses the wait-info area. A paywall row is added, the input is hidden and
     * disabled, and the paywall hint shows.
     */
    private fun showPaywall(paywallInfo: PaywallInfo) {
        msgAdapter.addPaywall(paywallInfo)
        updateScrollButton()

        with(binding) {
            editInput.apply {
                isEnabled = false
                isFocusable = false
                isFocusableInTouchMode = false
                visibility = View.GONE
            }
            scrollInput.visibility = View.GONE
            layoutInput.visibility = View.GONE
            layoutWaitInfo.visibility = View.VISIBLE
            textWaitInfoMessage.text = getString(R.string.play_gold_ticket_paywall_hint)
        }
    }

    private fun showInviteRedeem() {
        var code: String? = DeepLinkManager.navigationData
        // The redeem code counts only when the deep link targets invite redeem.
        if (DeepLinkManager.navigationTarget != ActionRouter.ActionType.INVITE_REDEEM.value) code = null
        // Shown at most once while UserTutorialStatus keeps its flag, never during a tutorial, and
        // only with a non-empty code.
        if (!UserTutorialStatus.hasShownEnterRedeemCodePopup && PlayControl.playType != VisibilityLevel.Tutorial.value && !code.isNullOrEmpty()) {
            UserTutorialStatus.hasShownEnterRedeemCodePopup = true
            val activity = this
            val redeemCode: String = code
            DialogFactory(activity).createInvitedDialog {
                openInvite(activity, redeemCode)
            }.show()
        }
    }

    private fun openInvite(activity: Activity, redeemCode: String) {
        Navigator.openRouteWithArg(activity, ActionRouter.ActionType.INVITE_REDEEM, redeemCode)
    }

    internal fun onSelectInfo(selectInfo: SelectInfo) {
        if (roomId == selectInfo.roomId) {
            showSelectOptions(selectInfo)
        }
    }

    /**
     * Maps the media view model's status and track changes onto the player and the rows concerned.
     */
    private fun observeEffectState() {
        val activity = this

        mediaPlayerViewModel.playerStatus.observe(activity) { status ->
            handleStateChange(activity, status)
        }
        mediaPlayerViewModel.previousTrackIndex.observe(activity) { messageIndex ->
            onMessageItemChanged(activity, messageIndex)
        }
        mediaPlayerViewModel.position.observe(activity) { index ->
            onPlayingItemChanged(activity)
        }
    }

    /**
     * Copies the ticket into a MyTicketInfo for the detail view, shows that view animated and logs
     * the click.
     */
    internal fun showTicketDetail(playTicket: PlayTicket) {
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
        with(binding.layoutTicketDetail) {
            setMyTicketDetail(info)
            showWithAnimation()
        }
        AnalyticsLogger.logPlayTicketDetailClick(PlayControl.scenarioId, PlayControl.stageId, playTicket.productId)
    }

    private fun requestInputFocus(isAlreadyOpened: Boolean = false) {
        val input = binding.editInput
        // The input must be visible and focusable both ways; otherwise only an error is logged.
        if (input.visibility == View.VISIBLE && input.isFocusable && input.isFocusableInTouchMode) {
            input.requestFocus()
            // The keyboard is asked for 500 ms after focus, and only if no popup covers the
            // screen.
            Handler(Looper.getMainLooper()).postDelayed({
                showKeyboardIfNeeded(this, isAlreadyOpened, input)
            }, 500L)
            return
        }
        Log.e("PlayActivity", "Input field is not focusable")
    }

    private fun observeViewModel() {
        val scenarioLive = messageViewModel
        scenarioLive.getMessageList().observe(this, messageListObserver)
        // Each new message is first checked for save-point logging. It is added only for this room
        // and only while PlayControl.active is false, that is while the screen is in front;
        // PlayControl.startTime then takes its timestamp.
        scenarioLive.getNewMessageEvent().observe(this, FunctionObserver { message ->
            synchronized(scenarioLive) {
                logSaveMessage(message)
                if (roomId == message.roomId) {
                    if (!PlayControl.active) {
                        PlayControl.startTime = message.timestamp
                        messageObserver.onChanged(message)
                    }
                }
            }
        })

        scenarioLive
            .status
            .observe(this) {
                // Any status change redraws the list.
                msgAdapter.refreshView()
            }
    }

    internal fun showSwipeTutorial(show: Boolean) {
        if (!show) return
        Log.v("PlayActivity", "handleShowSwipeTutorial $show")
        // The send button has no click action until hideOptionView gives it one back.
        binding.btnSend.setOnClickListener(null)
        binding.layoutTutorialSwipe.apply {
            root.visibility = View.VISIBLE
            // The hand animation is skipped where LanguageManager says so; the tooltip counts as
            // seen either way.
            if (!LanguageManager.shouldSkipAnimation()) {
                val anim =
                    AnimationUtils.loadAnimation(this@PlayActivity, R.anim.repeat_y_axis)
                imageHand.startAnimation(anim)
            }
        }
        Account.isSawSwipeToolTip = true
    }

    /**
     * Turns the bottom area into the option list with a dummy input line, and inputMode becomes
     * select. A null SelectInfo changes only the layouts.
     */
    private fun showSelectOptions(selectInfo: SelectInfo?) {
        inputMode = "select"
        binding.apply {
            editInput.isEnabled = false
            editInput.isFocusable = false
            editInput.isFocusableInTouchMode = false
            editInput.visibility = View.GONE
            layoutInput.visibility = View.GONE
            layoutSending.visibility = View.GONE
            layoutSelect.visibility = View.VISIBLE
            layoutSelectTimer.visibility = View.GONE
            layoutWaitInfo.visibility = View.GONE
            textDummyInput.visibility = View.VISIBLE
        }
        if (selectInfo != null) {
            val selectType = resolveSelectType(selectInfo)
            optionAdapter.updateSelectInfo(selectInfo)
            optionAdapter.setPaymentType(selectType)
            // The scroll badge shows only when there are options and binding.isAtTop() holds.
            sideMenuViewModel.setScrollable(optionAdapter.itemCount > 0 && binding.isAtTop())
            binding.textTimerMessage.text = getString(R.string.play_timer_message_default)
        }
    }

    // Lottie (json) effects are shown in their own view, everything else in the image view.
    private fun getEffectView(effectInfo: EffectInfo, backgroundColor: Int? = null): ImageView {
        val view = if (effectInfo.value.substringAfterLastDot() == "json") {
            binding.lottieFullScreen
        } else {
            binding.imageFullScreen
        }
        // The effect view gets the given background color, or transparent when none is given.
        return view.apply {
            setBackgroundColor(
                backgroundColor ?: ContextCompat.getColor(context, android.R.color.transparent)
            )
        }
    }

    /**
     * New ticket benefits reprice the screen: rows are redrawn, the options' payment type is
     * resolved again and the time-leap text is updated.
     */
    internal fun handleTicketBenefit(ticketBenefit: FreeFlags) {
        Log.d("PlayActivity", "handleTicketBenefit: $ticketBenefit")
        msgAdapter.refreshAll()
        val selectInfo = PlayControl.selectInfo
        if (selectInfo != null) {
            val selectType = resolveSelectType(selectInfo)
            optionAdapter.setPaymentType(selectType)
            sideMenuViewModel.setScrollable(optionAdapter.itemCount > 0 && binding.isAtTop())
        }
        updateLorvoLinText()
    }

    /**
     * Shows the chosen option's text typed into the dummy input line.
     */
    private fun showSelectedOption(text: String) {
        inputMode = "selected"
        binding.apply {
            layoutSending.visibility = View.VISIBLE
            layoutSelect.visibility = View.GONE
            layoutSelectTimer.visibility = View.GONE
            layoutWaitInfo.visibility = View.GONE
            editInput.visibility = View.GONE
            layoutInput.visibility = View.GONE
            textDummyInput.visibility = View.VISIBLE
            animateTyping(textDummyInput, text)
        }
    }

    private fun showKeyboardIfNeeded(
        activity: PlayActivity,
        isAlreadyOpened: Boolean,
        input: EditText,
    ) {
        // The keyboard is not shown over the reward popup or the ticket detail, nor when it was
        // already open. When it is shown, inputMode is reset to null.
        if (activity.binding.customRewardFullPopup.visibility != View.VISIBLE &&
            activity.binding.layoutTicketDetail.visibility != View.VISIBLE &&
            !isAlreadyOpened
        ) {
            activity.setInputMode()
            val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(input, 0)
        }
    }

    internal fun handleTimer(timerInfo: TimerInfo) {
        if (roomId == timerInfo.roomId) {
            // For example, 25 seconds left updates the timer, while 0 or less resets the layout to
            // the plain input.
            if (timerInfo.second > 0) {
                updateTimer(timerInfo)
                return
            }
            resetPlayLayout()
        }
    }

    /**
     * Order matters: login first, then a choice for this room, then a pending reply for this room,
     * and only then free text. A choice or reply for this room ends the method even when nothing
     * is sent.
     */
    internal fun handleSend(isSwipe: Boolean) {
        if (!NetManager.isLoggedIn()) {
            NetManager.showNetworkError()
            return
        }
        if (PlayControl.playState is BubbleMode.ThreadContentMode) {
            val selectInfo = PlayControl.selectInfo
            if (selectInfo != null && roomId == selectInfo.roomId) {
                if (isInputReady && canStartPlay()) {
                    sendSelectedOption(isSwipe)
                }
                return
            }
        }
        if (PlayControl.playState is BubbleMode.ReplyContentMode) {
            val message = PlayControl.currentMessage
            if (message != null && roomId == message.roomId) {
                if (isInputReady && canStartPlay()) {
                    sendPendingMessage(isSwipe)
                }
                return
            }
        }
        // The battery check comes before free text, so an empty input still runs it.
        if (canStartPlay()) {
            sendText(isSwipe)
        }
    }

    private fun showEndingMenu(context: Context) {
        val endBinding = binding.layoutDialogScenarioEnd
        // Binds two buttons, the time leap (LorvoLinActivity) and TorteTroActivity; each one
        // finishes this screen.
        endBinding.bindScenarioEndDialog(
            { _ ->
                AnalyticsLogger.logPlayEndPopupGoLorvolin(scenarioId, PlayControl.stageId)
                endBinding.root.visibility = View.GONE
                val intent = Intent(context, LorvoLinActivity::class.java)
                intent.putExtra("scenario_id", scenarioId)
                intent.putExtra("come_from_play", true)
                startActivity(intent)
                finish()
            },
            { _ ->
                AnalyticsLogger.logPlayEndPopupGoTortetro(scenarioId, PlayControl.stageId)
                val roleName = PlayControl.sessionInfo?.roleInfo?.name
                val intent = Intent(context, TorteTroActivity::class.java)
                intent.putExtra("scenario_id", scenarioId)
                intent.putExtra("scenario_title", PlayControl.sessionInfo?.scenarioTitle)
                intent.putExtra("image", PlayControl.sessionInfo?.scenarioImage)
                intent.putExtra(
                    "role_name",
                    if (roleName.isNullOrEmpty()) Account.userName else roleName
                )
                startActivity(intent)
                finish()
            }
        )
        AnalyticsLogger.logPlayEndPopup(scenarioId, PlayControl.stageId)
    }

    /**
     * Updates the wait row with the remaining seconds it carries and asks the user to retry.
     */
    internal fun handleWaitFailure(waitInfo: WaitInfo) {
        msgAdapter.updateWaitInfo(waitInfo, waitInfo.remainSec)
        AppUtils.makeToast(this, R.string.play_please_retry)
    }

    private fun sendText(isSwipe: Boolean) {
        // The sent counter grows even when the input is empty and nothing is sent.
        PlayControl.sentMessageCount = PlayControl.sentMessageCount + 1
        val text = binding.editInput.text.toString()
        if (text.isNotEmpty()) {
            messageViewModel.sendText(text, isSwipe)
            setInputMode()
            ReviewPrompt.incrementLaunchCount()
        }
    }

    private fun sendEffectTimer(timer: EffectInfo) {
        // Vibration length in seconds; phone call effects give it in milliseconds.
        if (Account.vibration) {
            // Nothing is sent when vibration is off in Account. For example, an empty option gives
            // 5, a phone call option of "3000" gives 3, and another effect's "7" gives 7. A
            // non-numeric option throws NumberFormatException out of this method.
            val playSecond =
                if (timer.option.isEmpty()) {
                    5L
                } else if (timer.parseType() == EffectType.PHONE_CALL) {
                    timer.option.toLong() / 1000
                } else {
                    timer.option.toLong()
                }
            ChatStateHolder.vibrationSignal.onNext(Vibration(playSecond))
        }
    }

    /**
     * With no current message nothing is sent, but the invite redeem check still runs afterwards.
     */
    private fun sendPendingMessage(isSwipe: Boolean, isOnlyDbSave: Boolean = false) {
        synchronized(this) {
            val message = PlayControl.currentMessage
            if (message != null) {
                messageViewModel.sendMessageWithType(message, isOnlyDbSave, isSwipe)
                showInputState()
                ReviewPrompt.incrementLaunchCount()
            }
        }
        showInviteRedeem()
    }

    private fun handleWait(waitInfo: WaitInfo) {
        // Shows the wait area only for this room and scenario.
        if (roomId == waitInfo.roomId && scenarioId == waitInfo.scenarioId) {
            showWaitInfo(waitInfo)
        }
    }

    private fun observeOptionScroll() {
        sideMenuViewModel.scrollable.observe(this) { show ->
            binding.badgeListSelectScrollableFlag.visibility =
                if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Nothing shows without a PlayDone. A complete one gets the ending dialog; otherwise the menu
     * with time leap and TorteTro shows.
     */
    private fun showScenarioEnd() {
        val playDone = ChatStateHolder.playDone
        if (playDone != null) {
            if (playDone.isComplete()) {
                showEndingDialog(this, scenarioId, playDone)
                return
            }
            showEndingMenu(this)
        }
    }

    /**
     * Clears focus first, then asks the input method manager to hide the keyboard for the input's
     * window.
     */
    internal fun hideKeyboard() {
        val input = binding.editInput
        input.clearFocus()
        val manager = input.context?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(input.windowToken, 0)
    }

    private fun sendSelectedOption(isSwipe: Boolean) {
        val option = optionAdapter.selectedOption
        // With no option selected, nothing is sent and the options stay.
        if (option != null) {
            showInputState()
            messageViewModel.selectOption(
                PlayControl.stageIndex,
                optionAdapter.message,
                option,
                isSwipe
            )
            logPlayGoldUse(option)
            optionAdapter.clear()
            sideMenuViewModel.setScrollable(false)
            ReviewPrompt.incrementLaunchCount()
        }
    }

    /**
     * Without an OpenScenario nothing is bound.
     */
    private fun showEndInfo() {
        val endInfo = ChatStateHolder.openScenario
        if (endInfo != null) {
            val endBinding = binding.layoutDialogScenarioEnd
            endBinding.bindScenarioOpenDialog(
                endInfo,
                scenarioId,
                { view -> goToStoryTab(endBinding, endInfo) },
                { view -> openTorteTro() }
            )
        }
    }

    private fun appendMessage(message: Message) {
        synchronized(this) {
            msgAdapter.addMessage(message)
            updateScrollButton()
        }
    }

    /**
     * A pending message in this room goes through launchMessageCheck; anything else gives free
     * text.
     */
    private fun restoreInputState() {
        val message = PlayControl.currentMessage
        if (message != null && message.roomId == roomId) {
            launchMessageCheck(message)
            return
        }
        showInputState()
    }

    private fun observeToolbarEvents() {
        toolbarViewModel.shopMenuEvent.observe(this, FunctionObserver { pair ->
            showShortageDialog(pair)
        })
    }

    /**
     * For term battery, resets the offers. Then marks the current special offer as bought, clears
     * it and shows the completion dialog. Purchase analytics run once for each product that has
     * cached details. An empty order id returns early, skipping clearLastPurchase and the shop
     * reload.
     */
    private fun handlePurchaseComplete(buyProduct: BuyProduct) {
        if (buyProduct.productId == "term_battery") {
            SpecialOffer.resetOffers()
        }
        when (BillingManager.getCurrentOffer()) {
            SpecialOffer.OfferType.BATTERY -> SpecialOffer.isPurchasedBatteryOffer = true
            SpecialOffer.OfferType.GOLD -> SpecialOffer.isPurchasedGoldOffer = true
            else -> {}
        }
        BillingManager.setCurrentOffer(SpecialOffer.OfferType.NONE)
        if (!isFinishing && !isDestroyed) {
            ShopDialogFactory(this).createPurchaseCompleteDialog(this, buyProduct).show()
        }
        val purchase = BillingManager.getLastPurchase()
        if (purchase != null) {
            val orderId = purchase.orderId ?: ""
            if (orderId.isEmpty()) {
                return
            }
            for (productId in purchase.products) {
                val details = BillingManager.skuDetailsCache[productId]
                if (details != null) {
                    AnalyticsLogger.logPurchase(this, details, orderId)
                }
            }
        }
        BillingManager.clearLastPurchase()
        val shop = shopViewModel
        shop.loadShopData()
        shop.loadPackageData()
    }

    /**
     * Hides the dialog, opens the story tab on the opened scenario and finishes this screen.
     */
    private fun goToStoryTab(endDialog: ScenarioEndBinding, story: OpenScenario) {
        endDialog.root.visibility = View.GONE
        Navigator.openRoute(
            this,
            ActionRouter.ActionType.STORY_TAB,
            MainActivity.storyExtras(story.openScenarioId),
            MainActivity.getFlags(clearTop = true, singleTop = true)
        )
        finish()
    }

    /**
     * Appends one row and scrolls smoothly to it.
     */
    private fun addMessage(message: Message) {
        msgAdapter.addMessage(message)
        smoothScrollToLast()
    }

    /** These messages but those in [other], a message told by its ack id and time (a stored one is read back as a new copy). */
    private fun List<Message>.without(other: List<Message>) =
        filter { m -> other.none { it.ackId == m.ackId && it.timestamp == m.timestamp } }

    /**
     * Removes the check icon and uses the tertiary text color.
     */
    private fun setUnselectedStyle(transparentDrawable: Drawable, viewList: List<TextView>) {
        for (view in viewList) {
            view.setCompoundDrawablesWithIntrinsicBounds(transparentDrawable, null, null, null)
            view.setTextColor(ResourcesCompat.getColor(resources, R.color.text_tertiary, theme))
        }
    }

    /**
     * A battery shortage gets the battery dialog and every other menu the not-enough-gold dialog;
     * both open the shop on that menu from the given source.
     */
    private fun showShortageDialog(pair: Pair<ShopMenu, String>) {
        val menu = pair.first
        val source = pair.second
        val dialog: Dialog = when (menu) {
            ShopMenu.BATTERY -> DialogFactory(this).createBatteryDialog {
                Navigator.openShop(this, source, menu)
            }

            else -> DialogFactory(this).createGoldNotEnoughDialog {
                Navigator.openShop(this, source, menu)
            }
        }
        dialog.show()
    }

    /**
     * Follows the same ending path as the dialogs: the role name falls back to the account user
     * name, and this screen finishes.
     */
    private fun openTorteTro() {
        AnalyticsLogger.logPlayEndPopupGoTortetro(scenarioId, PlayControl.stageId)
        val roleName = PlayControl.sessionInfo?.roleInfo?.name
        val endingIntent = Intent(this, TorteTroActivity::class.java)
        endingIntent.putExtra("scenario_id", scenarioId)
        endingIntent.putExtra("scenario_title", PlayControl.sessionInfo?.scenarioTitle)
        endingIntent.putExtra("image", PlayControl.sessionInfo?.scenarioImage)
        endingIntent.putExtra("role_name", if (roleName.isNullOrEmpty()) Account.userName else roleName)
        startActivity(endingIntent)
        finish()
    }

    // Hides the effect view after the given delay, or on tap when no valid delay is set
    private fun setupEffectDismiss(view: View, effect: EffectInfo) {
        // For example, option "1500" hides the view after 1.5 s and sets no tap action, while an
        // empty or non-numeric option makes a tap hide the view and focus the input.
        try {
            if (effect.option.isNotEmpty()) {
                val delay = effect.option.toLong()
                Handler(Looper.getMainLooper()).postDelayed({ hideViews(view) }, delay)
                return
            }
            view.setOnClickListener {
                hideViews(view)
                requestInputFocus()
            }
        } catch (e: NumberFormatException) {
            view.setOnClickListener {
                hideViews(view)
                requestInputFocus()
            }
        }
    }

    private fun setupPlayer(playUrl: String) {
        // This is the MediaSource representing the media to be played.
        val dataSourceFactory = MediaCache.createMediaSourceFactory(applicationContext)
        // The url is played through the media source factory that MediaCache provides.
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(playUrl)))
        player = ExoPlayer.Builder(this).build()
        player?.apply {
            // resetPosition true starts playback at the beginning of the source.
            setMediaSource(mediaSource, true)
            repeatMode = Player.REPEAT_MODE_OFF
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    // 3 is Player.STATE_READY and 4 is STATE_ENDED. Ready resumes playback and
                    // polling; ended sets STOP, which releases the player and hides its view;
                    // other states are ignored.
                    if (state != 3) {
                        if (state != 4) {
                            return
                        }
                        mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.STOP)
                        return
                    }
                    resumePlayback()
                }
            })
            prepare()
        }
        binding.playerView.apply {
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM) // 비디오 비율 축소X
            this.player = this@PlayActivity.player
            // Touches on the player view are consumed, so the view's own touch handling never
            // runs.
            setOnTouchListener { view, motionEvent -> true }
        }
    }

    private fun startWaitTimer(waitInfo: WaitInfo) {
        disposables.clear()
        // interval emits 0 at once and then one value each second, and observeOn delivers each
        // value to RemainingTimeConsumer on the main thread.
        disposables.add(
            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RemainingTimeConsumer(waitInfo, this))
        )
    }

    /**
     * Binds the complete-ending dialog; its action leaves for TorteTroActivity and finishes this
     * screen.
     */
    private fun showEndingDialog(context: Context, scenarioId: Int, playDone: PlayDone) {
        val endStoryDialog = binding.layoutDialogScenarioEnd
        endStoryDialog.bindScenarioEnd2Dialog(scenarioId, playDone) {
            AnalyticsLogger.logPlayEndPopupGoTortetro(scenarioId, PlayControl.stageId)
            val roleName = PlayControl.sessionInfo?.roleInfo?.name
            val endingIntent = Intent(context, TorteTroActivity::class.java)
            endingIntent.putExtra("scenario_id", scenarioId)
            endingIntent.putExtra("scenario_title", PlayControl.sessionInfo?.scenarioTitle)
            endingIntent.putExtra("image", PlayControl.sessionInfo?.scenarioImage)
            // Same fallback as openTorteTro: the account user name is used when the role name is
            // null or empty.
            endingIntent.putExtra("role_name", if (roleName.isNullOrEmpty()) Account.userName else roleName)
            startActivity(endingIntent)
            finish()
        }
        AnalyticsLogger.logPlayEndPopupContinue(scenarioId, PlayControl.stageId)
    }

    private fun buildSpeed1Toggle(): TextStyle2 {
        val textSpeed1 = binding.layoutPlaySideMenu.btnDrawerPlaySpeed1
        return TextStyle2(
            view = textSpeed1,
            backgroundRes = R.drawable.oval_coral_40,
            textColor = ResourcesCompat.getColor(resources, R.color.text_primary_alt_white, theme),
            elevation = 6f,
            inactiveBackgroundRes = R.drawable.oval_white_40,
            inactiveTextColor = ResourcesCompat.getColor(resources, R.color.coral200, theme),
            inactiveElevation = 0f,
        )
    }

    /**
     * Wires the panel shown while autopass is on. A tap outside closes it, extend opens the
     * battery shop, the speed labels select 100, 200 or 400, and the switch enables or disables
     * the event.
     */
    private fun setupDrawer() {
        val drawer = binding.layoutGlobalAutopassActivatedPanel
        drawer.root.setOnClickListener { closePlayPanel() }
        // As in setupGlobalAutopassPanel, the null listener keeps taps inside from closing the
        // panel.
        drawer.layoutPanel.setOnClickListener(null)
        drawer.btnGlobalAutopassExtend.setOnClickListener {
            AnalyticsLogger.logClickExtendAutoPanel()
            Navigator.openShop(this, Screen.PLAY.value, ShopMenu.BATTERY)
            closePlayPanel()
        }
        drawer.textSpeed1x.setOnClickListener { eventViewModel.setSelectedIndex(100) }
        drawer.textSpeed2x.setOnClickListener { eventViewModel.setSelectedIndex(200) }
        // The 4x button goes through onBottomButtonClicked, which asks for speed 400 the same
        // way.
        drawer.textSpeed4x.setOnClickListener { onBottomButtonClicked(it) }
        drawer.switchAutoMode.setOnCheckedChangeListener { button, isChecked -> onAutoPassChanged(button, isChecked) }
    }

    private fun buildSpeed2Toggle(): TextStyle2 {
        val textSpeed2 = binding.layoutPlaySideMenu.btnDrawerPlaySpeed2
        return TextStyle2(
            view = textSpeed2,
            backgroundRes = R.drawable.oval_coral_40,
            textColor = ResourcesCompat.getColor(resources, R.color.text_primary_alt_white, theme),
            elevation = 6f,
            inactiveBackgroundRes = R.drawable.oval_white_40,
            inactiveTextColor = ResourcesCompat.getColor(resources, R.color.coral200, theme),
            inactiveElevation = 0f,
        )
    }

    /**
     * A paywall stored for this room shows again; otherwise the free text input shows.
     */
    private fun restorePaywall() {
        val paywallInfo = PlayControl.userState
        if (paywallInfo != null && paywallInfo.roomId == roomId) {
            showPaywall(paywallInfo)
            return
        }
        showInputState()
    }

    private fun observeRoomUpdates() {

        val roomUpdateViewModel: RoomUpdateViewModel by viewModels()

        // On a room-start event the title and background are refreshed. With isRoomStart true, the
        // save point and leap price are dropped and the room is read again.
        roomUpdateViewModel.roomStartLive.observe(this, EventObserver { isRoomStart: Boolean ->
            toolbarViewModel.setMessageText(roomId, lastPlayUrl)
            applyBackground(ThemeManager.getTheme())
            if (isRoomStart) {
                callRoomId = ""
                saveGold = 0
                messageViewModel.loadMessages(scenarioId, roomId)
                // Clearing the adapter and reading the room's messages are posted 50 ms later, so they
                // run after this event handler has returned and after reloadMessages was
                // requested.
                Handler(Looper.getMainLooper()).postDelayed({
                    val shown = msgAdapter.shownMessages().filter { it.roomId == roomId && it.scenarioId == scenarioId }
                    msgAdapter.clear()
                    // The room's messages shown so far stay until the read returns: one not yet stored is not in it.
                    msgAdapter.addMessages(shown)
                    msgAdapter.refreshItems()

                    // One read of the room's messages, not again each time the screen comes back.
                    lifecycleDisposable.add(
                        messageViewModel.requestMessages(scenarioId, roomId, 0L)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(playMessageObserver::onChanged, ::ignoreError)
                    )
                }, 50L)

                // The input returns to free text and the options are cleared at once, before the
                // posted read has run.
                showInputState()

                optionAdapter.clear()

                sideMenuViewModel.setScrollable(false)
            }
        })
        roomUpdateViewModel.roomsChangedLive.observe(this) { scrollToLatestMessage(it) }
        // New friend data goes to onFriendsLoaded, which replaces the adapter's roster.
        roomUpdateViewModel.friendsLoadedLive.observe(this) { onFriendsLoaded(it) }
    }

    /**
     * Shows the swipe hand, blocks sending and list touches through setupInputTouch, marks the
     * side-menu tooltip as seen and emits false on ChatStateHolder.isBlocked.
     */
    private fun showTutorialHint() {
        val layoutTutorialSwipe = binding.layoutTutorialSwipe
        layoutTutorialSwipe.root.visibility = View.VISIBLE
        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.repeat_x_axis)
        layoutTutorialSwipe.imageHand.startAnimation(animation)

        setupInputTouch()
        Account.isSawSideMenuToolTip = true
        ChatStateHolder.isBlocked.onNext(false)
    }

    private fun buildSpeed4Toggle(): SuspendableTextStyle {
        val textSpeed4 = binding.layoutPlaySideMenu.btnDrawerPlaySpeed4
        return SuspendableTextStyle(
            view = textSpeed4,
            backgroundRes = R.drawable.oval_coral_40,
            textColor = ResourcesCompat.getColor(resources, R.color.text_primary_alt_white, theme),
            elevation = 6f,
            inactiveBackgroundRes = R.drawable.oval_white_40,
            inactiveTextColor = ResourcesCompat.getColor(resources, R.color.coral200, theme),
            inactiveElevation = 0f,
            selectedTextColor = ResourcesCompat.getColor(resources, R.color.grey400, theme),
        )
    }

    /**
     * Copies the extras into fields and PlayControl, then loads the room. A scenario id different
     * from PlayControl.scenarioId calls finish, but finish only schedules closing, so the rest of
     * this method still runs.
     */
    private fun readIntentExtras(intent: Intent, savedInstanceState: Bundle?) {
        val tempScenarioId = intent.getIntExtra("scenario_id", 0)
        val stageId = PlayControl.scenarioId
        if (tempScenarioId != stageId) {
            finish()
        }
        scenarioId = tempScenarioId
        roomId = intent.getIntExtra("room_id", 0)
        lastPlayUrl = intent.getStringExtra("title").orEmpty()
        toolbarViewModel.setMessageText(roomId, lastPlayUrl)
        background = intent.getStringExtra("background").orEmpty()
        val isNewGame = intent.getBooleanExtra("game_start", false)
        callRoomId = intent.getStringExtra("save_key").orEmpty()
        saveGold = intent.getIntExtra("save_gold", 0)
        PlayControl.roomId = roomId
        // The room's group is used as the theme name; an unknown room passes null.
        ThemeManager.setThemeName(PlayControl.roomManager?.findRoom(roomId)?.group)

        // A new game begins a PlayControl session before the messages load.
        if (isNewGame) {
            PlayControl.beginSession()
        }

        messageViewModel.loadMessages(scenarioId, roomId)
        PlayControl.clearUnreadCount(scenarioId, roomId)

        // After a rebuild the stored keyboard flag is passed on; with no saved state it is false.
        applyInputState(savedInstanceState?.getBoolean("is_keyboard_opened") ?: false)
        // Drops this room from the list kept by logViewModel.
        logViewModel.removeById(roomId)
        resetPlayLayout()
        // The profile (battery, gold) starts loading now, so that it is known when the reader sends.
        initUserProfileViewModel()
    }

    /**
     * Opens the time-leap dialog over everything else: the end dialog, swipe hint, effect popup
     * and floating button are hidden.
     */
    private fun bindFloatingViews() {
        val dialogLorvolin = binding.layoutDialogLorvolin

        updateLorvoLinText()

        dialogLorvolin.btnLorvoLin.setOnClickListener { onLorvolinClick(dialogLorvolin, it) }
        dialogLorvolin.btnCancel.setOnClickListener { onExitConfirmed(dialogLorvolin, it) }

        dialogLorvolin.root.visibility = View.VISIBLE

        if (binding.layoutDialogScenarioEnd.root.visibility == View.VISIBLE) {
            binding.layoutDialogScenarioEnd.root.visibility = View.GONE
        }

        hideOptionView()

        // 이펙트 레이아웃 안보이도록 設定
        binding.layoutPopupEffect.root.visibility = View.GONE

        val layoutFloating = binding.layoutFloating
        val imageFloatingBadge = binding.imageFloatingBadge
        hideViews(layoutFloating, imageFloatingBadge)
    }

    private fun initFromIntent(savedInstanceState: Bundle?) {
        intent.apply {
            readIntentExtras(this, savedInstanceState)
        }
    }

    private fun onLorvolinClick(dialogLorvolin: LorvoLinDialogBinding, dialogLorvolinBtnView: View) {
        // Unknown gold counts as 0. The leap goes ahead when a free ticket is held or the gold
        // covers the cost: with saveGold 30, a gold of 30 passes and 29 goes to the gold shop.
        val gold = userProfileViewModel.getGold().value ?: 0

        val isFreeTicket = ticketViewModel.freeFlags.value?.lorvolinFree == true
        if (isFreeTicket || gold >= saveGold) {
            // Any pending wait, paywall or RennoVan state is cleared before the state is saved.
            when (PlayControl.playState) {
                BubbleMode.WaitMode -> {
                    showChatInput()
                }

                BubbleMode.PaywallMode -> {
                    clearPaywallMode()
                }

                BubbleMode.RennoVanMode -> {
                    clearRennoVanMode()
                }

                else -> Unit
            }

            val playState = PlayControl.endStatus
            if (playState == "ending" || playState == "open") {
                // An ended or opened scenario returns to running.
                PlayControl.endStatus = "running"
            }
            // saveState gets the save point key, and the typing animation still queued is then
            // stopped.
            PlayControl.saveState(callRoomId)
            pendingRunnable?.let { runnable ->
                handler?.removeCallbacks(runnable)
            }
            canAutoAdvance = true
            updateLorvoLinText()
            dialogLorvolin.root.visibility = View.GONE
            AppUtils.makeToast(this, R.string.play_toast_success_lorvolin)
            AnalyticsLogger.logLorvolinPopupOk(
                scenarioId,
                PlayControl.stageId,
                callRoomId,
                saveGold,
                gold,
                ticketViewModel.tickets.value?.map { it.productId }.toString()
            )
            // The intent's save_key is emptied, so later reads of this intent do not open the
            // dialog again.
            intent.putExtra("save_key", "")
        } else {
            AnalyticsLogger.logEmptyGoldPopup(scenarioId, PlayControl.stageId, "lorvolin")
            toolbarViewModel.openShopMenu(ShopMenu.GOLD, Screen.LORVOLIN_POPUP.value)
        }
    }

    /**
     * Returns false, doing nothing, when neither the toggle nor the timer state is true. Otherwise
     * it returns true even if canStartPlay refuses and nothing is sent. When canStartPlay passes,
     * the bottom areas hide and the pending reply goes out.
     */
    private fun trySaveProgress(isOnlyDbSave: Boolean): Boolean {
        if (eventViewModel.getToggle().value != true && eventViewModel.getTimerState().value != true) {
            return false
        }
        if (canStartPlay()) {
            binding.layoutInput.visibility = View.GONE
            binding.layoutSelect.visibility = View.GONE
            sendPendingMessage(false, isOnlyDbSave)
            setInputMode()
        }
        return true
    }

    /**
     * A time leap taken in paywall mode drops the paywall row and area and brings back the input.
     */
    private fun clearPaywallMode() {
        binding.layoutWaitInfo.visibility = View.GONE
        msgAdapter.removePaywall()
        showInputState()
    }

    /**
     * A time leap taken in RennoVan mode drops the AI bubbles and brings back the input.
     */
    private fun clearRennoVanMode() {
        msgAdapter.removeAiBubbles()
        showInputState()
    }

    /**
     * The typing animation still queued on the handler is cancelled.
     */
    private fun clearResources() {
        pendingRunnable?.let { handler?.removeCallbacks(it) }
        handler = null
    }

    private fun restoreWaitMode() {
        val waitInfo = PlayControl.scenarioState
        if (waitInfo != null && waitInfo.roomId == roomId) {
            showWaitInfo(waitInfo)
            return
        }
        showInputState()
    }

    /**
     * Free sources are checked first: a battery-free ticket, an active toolbar timer, a
     * free-battery scenario or active early access. Otherwise the battery must be known and at
     * least 30.
     */
    private fun canStartPlay(): Boolean {
        if (ticketViewModel.freeFlags.value?.batteryFree == true) return true
        if (toolbarViewModel.timerActive.value == true) return true
        PlayControl.sessionInfo?.let { session ->
            if (session.scenarioIsFreeBattery || session.getEarlyAccessActive() == true) {
                return true
            }
        }
        // An unknown battery refuses without opening the shop. A battery of 29 logs the popup,
        // opens the battery shop and refuses; 30 passes.
        val battery = userProfileViewModel.getBattery().value ?: return false
        if (battery < 30) {
            AnalyticsLogger.logEmptyBatteryPopup(scenarioId, PlayControl.stageId)
            toolbarViewModel.openShopMenu(ShopMenu.BATTERY, Screen.PLAY.value)
            return false
        }
        return true
    }

    /**
     * True while either autopass panel is showing.
     */
    private fun isContentVisible(): Boolean {
        return binding.layoutGlobalAutopassActivatedPanel.root.visibility == View.VISIBLE ||
                binding.layoutGlobalAutopassDeactivatedPanel.root.visibility == View.VISIBLE
    }

    private fun updateTimer(timerInfo: TimerInfo) {
        // For example, 25 s left picks set 3, 15 s set 2 and 8 s set 1, then the timer shows and
        // its rotation starts. 40 s only writes the default message.
        if (timerInfo.second <= 30) {
            when {
                timerInfo.second <= 10 -> {
                    binding.imageTimerBackground.setImageResource(R.drawable.timer_background_1)
                    binding.imageTimerSector.setImageResource(R.drawable.timer_sector_1)
                }

                timerInfo.second <= 20 -> {
                    binding.imageTimerBackground.setImageResource(R.drawable.timer_background_2)
                    binding.imageTimerSector.setImageResource(R.drawable.timer_sector_2)
                }

                else -> {
                    binding.imageTimerBackground.setImageResource(R.drawable.timer_background_3)
                    binding.imageTimerSector.setImageResource(R.drawable.timer_sector_3)
                }
            }

            binding.layoutSelectTimer.visibility = View.VISIBLE

            val rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_second)
            binding.imageTimerSector.startAnimation(rotate)

            val second = timerInfo.second.toString()
            binding.textTimerMessage.text = getString(R.string.play_timer_message_limit)
            binding.textTimerSecond.text = second
        } else {
            binding.textTimerMessage.text = getString(R.string.play_timer_message_default)
        }
    }


    /**
     * Shown at most once, and only while autopass is on; a tap hides it.
     */
    private fun showTutorialIfNeeded() {
        if (eventViewModel.getTimerState().value != true) return

        if (UserTutorialStatus.hasShownHowToUseGlobalAutopass) return

        val tutorial = binding.layoutGlobalAutopassGuide
        tutorial.visibility = View.VISIBLE
        tutorial.setOnClickListener { tutorial.visibility = View.GONE }

        UserTutorialStatus.hasShownHowToUseGlobalAutopass = true
    }


    /**
     * Full mode crops to fill and uses the primary background color; otherwise the image fits
     * inside the view on a transparent background.
     */
    private fun loadImage(imageUrl: String, isFullMode: Boolean) {
        binding.imageFullScreen.also { image ->
            showViews(image)
            ImageLoader.loadArgbImage(image.context, imageUrl, image)
            image.scaleType =
                if (isFullMode) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            image.setBackgroundColor(
                if (isFullMode) ContextCompat.getColor(
                    image.context,
                    R.color.bg_primary
                )
                else ContextCompat.getColor(image.context, android.R.color.transparent)
            )
        }
    }

    private fun loadAnimation(imageUrl: String, isFullMode: Boolean) {
        binding.lottieFullScreen.also { lottie ->
            showViews(lottie)
            lottie.scaleType =
                if (isFullMode) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            // Load failures are dropped; the animation starts once its composition has loaded.
            lottie.setFailureListener(::ignoreError)
            lottie.setAnimationFromUrl(imageUrl)
            lottie.addLottieOnCompositionLoadedListener { playAnimation(lottie, it) }
        }
    }

    /**
     * Marks a speed label as selected with the check icon and the primary text color.
     */
    private fun styleAutoPassCheck(textView: TextView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_global_autopass_check
            ), null, null, null
        )
        textView.setTextColor(
            ResourcesCompat.getColor(
                resources, R.color.text_primary,
                theme
            )
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    private fun setupShareButton() {
        // A story-share deep link supplies the scenario id; otherwise PlayDone's nextScenarioId is
        // used, which must then be present.
        val id = when (DeepLinkManager.currentDeepLinkType) {
            DeepLinkType.STORY_SHARE -> DeepLinkManager.storyShareScenarioId
            else -> ChatStateHolder.playDone?.nextScenarioId!!
        }

        binding.layoutDialogScenarioEnd.bindScenarioStartDialog { view ->
            DeepLinkManager.clearDeepLinkByType(DeepLinkType.STORY_SHARE)
            Account.tutorialEndTimestamp = System.currentTimeMillis()

            if (LanguageManager.isStorySuggestEnabled()) {
                // The story tab is requested only the first time the tutorial completes.
                val showStoryOnClosed = !UserTutorialStatus.hasCompleteTutorial
                if (!UserTutorialStatus.hasCompleteTutorial) {
                    UserTutorialStatus.hasCompleteTutorial = true
                }
                Intent(this, StorySuggestActivity::class.java).apply {
                    putExtras(bundleOf("show_story_tab_on_closed" to showStoryOnClosed))
                }.also {
                    startActivity(it)
                    finish()
                }
            } else {
                // A user without a name gets the default nickname, sent through RequestSender
                // before the scenario id is emitted.
                if (Account.userName.isEmpty()) {
                    Account.userName = getString(R.string.play_tutorial_default_nickname)
                    RequestSender.sendUpdateUsername(Account.userName)
                }

                AnalyticsLogger.logTutorialPopupGoStory()
                ChatStateHolder.currentScenarioId.onNext(id)
                finish()
                PlayControl.finishScenario()
            }
        }
    }

    /**
     * Makes the same request as the 1x and 2x labels, with 400.
     */
    private fun onBottomButtonClicked(view: View) {
        eventViewModel.setSelectedIndex(400)
    }

    /**
     * The switch enables or disables the event directly.
     */
    private fun onAutoPassChanged(button: CompoundButton, isChecked: Boolean) {
        eventViewModel.setEnabled(isChecked)
    }

    /**
     * Loads shop and package data, and shows billing errors, failed buys and pending purchases as
     * dialogs.
     */
    private fun observeViewModels2() {
        shopViewModel.apply {
            loadShopData()
            loadPackageData()
            billingErrorEvent.observe(this@PlayActivity, FunctionObserver { onEventResult(it) })
            buyFailEvent.observe(this@PlayActivity, FunctionObserver { show: Boolean -> showPurchaseDialog(show) })
            pendingPurchaseEvent.observe(this@PlayActivity, FunctionObserver { show: Boolean -> showAutopassDialog(show) })
        }
    }

    /**
     * Refreshes the title and all rows, then jumps to the last row.
     */
    private fun scrollToLatestMessage(shouldScroll: Boolean) {
        toolbarViewModel.setMessageText(roomId, lastPlayUrl)

        msgAdapter.refreshItems()
        binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
    }

    private fun onFriendsLoaded(loaded: Boolean) {
        // Replaces the adapter's roster so rows can find their speakers.
        msgAdapter.setFriendRoster(PlayControl.friendList)
    }

    /**
     * Logs the cancel with the leap price and the user's gold, hides the dialog and passes a back
     * press on to backCallback.
     */
    private fun onExitConfirmed(exitDialog: LorvoLinDialogBinding, view: View) {
        AnalyticsLogger.logLorvolinPopupCancel(
            scenarioId = scenarioId,
            stageId = PlayControl.stageId,
            saveKey = callRoomId,
            gold = saveGold,
            userGold = userProfileViewModel.getGold().value ?: 0
        )
        exitDialog.root.visibility = View.GONE
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Every themed area is reapplied on each theme change. ThemeManager hands over null when no theme file has the
     * room's theme name; then only the background (which has a default) is applied and the rest keep their look.
     */
    override fun onThemeChanged(theme: Theme?) {
        if (theme == null) return applyBackground(null)
        applyWindowTheme(theme)
        applyBackground(theme)
        applyInputTheme(theme)
        applySelectTheme(theme)
        applyWaitTheme(theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the app state is ready the screen is built; otherwise the app restarts from its
        // launch activity and the process ends.
        if (AppStateChecker.isReady()) {
            setContentView(binding.root)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            PickaActivity.applyNavBarPadding(binding.layoutPlay)
            registerBackCallback()
            // Adapters come before the intent is read, because readIntentExtras already reaches
            // optionAdapter through applyInputState.
            setupAdapters()
            setupNavigationListeners()
            // The observers are registered after the intent is read, so handlers that compare
            // roomId and scenarioId already see this room.
            initFromIntent(savedInstanceState)
            NotificationHelper.cancelNotification(this)
            observeViewModels()
            observeViewModel()
            observeRoomUpdates()
            observePlayViewModel()
            observeEffect()
            observeViewModels2()
            observeEffectState()
            observeArchive()
            observeBuyProducts()
            observeToolbarEvents()
            observeCodeRedirect()
            observeCallInfo()
            observeToolbar()
            observeRewardPopup()
            observeFloatingList()
            observeVoteBanner()
            observeScenarioData()
            observeOptionScroll()
            setupDrawerListeners()
            setupRecycler()
            setupInput()
            initViews()
            // The room's stored messages come through messageListObserver (onMessagesLoaded); loadMessages
            // adds the newer ones when the screen comes back from the background (onResume).
            // This is the counterpart of onPause setting it to true.
            PlayControl.active = false
            return
        }
        // The app state is not ready: restart the app from its launch activity and end this process.
        val applicationContext = applicationContext
        // The launch intent is asserted to be non-null here.
        val launchIntentForPackage = applicationContext.packageManager
            .getLaunchIntentForPackage(applicationContext.packageName)!!
        applicationContext.startActivity(Intent.makeRestartActivityTask(launchIntentForPackage.component))
        exitProcess(0)
    }

    override fun onDestroy() {
        // The streams are disposed first, so no timer tick or message read arrives after the views
        // are gone.
        disposables.dispose()
        lifecycleDisposable.dispose()
        msgAdapter.clear()
        releasePlayer()
        BillingManager.endConnectionIfIdle()
        clearResources()
        ThemeManager.clearThemeables()
        super.onDestroy()
    }

    override fun onPause() {
        // uriObserver watches external images only while the screen is in front.
        contentResolver?.unregisterContentObserver(uriObserver)
        // Until the next onResume, new-message events and calls are not handled by this screen.
        PlayControl.active = true
        // A running player pauses; onResume sets RESTART if the status is still PAUSE.
        if (player != null) mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.PAUSE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume; onDestroy clears all registrations.
        ThemeManager.registerThemeable(this)
        contentResolver?.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            uriObserver
        )
        binding.toolbarPlay.background?.alpha = 255
        // PlayControl.active is true here only when the screen comes back from onPause; only then
        // are newer messages read and the pending reply checked. The first resume after onCreate
        // finds it false and skips this.
        if (PlayControl.active) {
            loadMessages()
            trySaveProgress(false)
        }
        // In front again: new messages and calls show here, until onPause.
        PlayControl.active = false
        messageViewModel.removeRoomMessages(scenarioId, roomId)
        // Playback paused by leaving the screen resumes on return.
        if (mediaPlayerViewModel.playerStatus.value == MediaPlayerViewModel.PlayerStatus.PAUSE) {
            mediaPlayerViewModel.setPlayerStatus(MediaPlayerViewModel.PlayerStatus.RESTART)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key matches the one readIntentExtras reads.
        outState.putBoolean("is_keyboard_opened", isKeyboardOpened)
    }

    // Restarts the activity with the same intent and without transition animations.
    override fun recreate() {
        // Instead of the framework's recreate, the screen finishes and starts again with the same
        // intent and no transitions, so the new instance gets no saved state.
        val intent = intent
        overridePendingTransition(0, 0)
        finish()
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(0, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
        startActivity(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // super.onNewIntent does not replace the intent property, so the new intent is passed on
        // explicitly; the property still returns the one the activity was created with.
        restartIfNeeded(intent)
    }

    /**
     * Non-empty while a save point is open; back then finishes the screen directly.
     */
    val storyCode: String
        get() = callRoomId

    /**
     * The scenario id, which the wait dialogs of the message listener use.
     */
    val storyId: Int
        get() = scenarioId
}
