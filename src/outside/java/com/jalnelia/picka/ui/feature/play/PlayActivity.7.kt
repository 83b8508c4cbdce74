package com.jalnelia.picka.ui.feature.play

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.tortetro.TorteTroActivity
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.play.toolbar.ToolbarViewModel
import analytics.AnalyticsLogger
import message.MessageListAdapter
import app.binding.ActivityPlayBinding
import app.binding.ScenarioEndBinding
import app.binding.LorvoLinDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.base.DialogFactory
import effect.Effect
import app.event.Screen
import livedata.EventObserver
import app.mediacache.MediaCache
import menu.MainMenu
import app.navigation.Navigator
import navigation.launchOptions
import app.play.select.OptionAdapter
import com.jalnelia.picka.ui.feature.play.PlayListViewModel
import app.play.PlayControl
import app.playmode.SuspendableTextStyle
import app.playmode.TextStyle2
import playstate.BubbleMode
import playstate.PlayDone
import shop.ShopMenu
import state.ChatStateHolder
import story.StoryTarget
import app.theme.ThemeListener
import app.theme.ThemeManager
import app.ticket.PlayTicketViewModel
import ticket.TicketViewModel
import app.util.AppUtils
import wait.WaitInfo

import java.util.concurrent.TimeUnit

import v7.e0_2
import w6.r2_2
import w6.s
import w6.w1_2

@AndroidEntryPoint
class PlayActivity : Hilt_PlayActivity(), ThemeListener {

    private var player: s? = null
    private var handler: Handler? = null
    private var pendingRunnable: Runnable? = null
    private lateinit var msgAdapter: MessageListAdapter
    private lateinit var optionAdapter: OptionAdapter

    private var scenarioId: Int = 0
    private var roomId: Int = 0
    private var saveGold: Int = 0
    private var isKeyboardOpened: Boolean = false

    lateinit var toolbarViewModelFactory: ToolbarViewModel.Factory

    private val binding by lazy { ActivityPlayBinding.inflate(layoutInflater, null, false) }
    private val playTicketViewModel: PlayTicketViewModel by viewModels()
    private val ticketViewModel: TicketViewModel by viewModels()
    private val sideMenuViewModel: PlayListViewModel by viewModels()

    private var lastPlayUrl: String = ""
    private var background: String = ""
    private var callRoomId: String = ""
    private var canAutoAdvance: Boolean = false

    private val disposables = ls.a_2()
    private val chatObserver = Observer<Message> { message -> addMessage(message) }

    private fun goToStoryTab(endDialog: ScenarioEndBinding, story: StoryTarget) {
        endDialog.root.visibility = View.GONE
        Navigator.openMain(
            this,
            MainMenu.Tab.STORY_TAB,
            MainActivity.createStoryExtra(story.id),
            MainActivity.launchOptions(clearTop = true, singleTop = true)
        )
        // Play is closed once the main screen has been asked to open on the story tab.
        finish()
    }

    private fun addMessage(message: Message) {
        msgAdapter.addMessage(message)
        scrollToBottom()
    }

    private fun setUnselectedStyle(transparentDrawable: Drawable, viewList: List<TextView>) {
        for (view in viewList) {
            // Unselected items get the transparent drawable in the left slot and the tertiary text
            // colour.
            view.setCompoundDrawablesWithIntrinsicBounds(transparentDrawable, null, null, null)
            view.setTextColor(ResourcesCompat.getColor(resources, R.color.text_tertiary, theme))
        }
    }

    private fun showShortageDialog(pair: Pair<ShopMenu, String>) {
        val menu = pair.first
        val source = pair.second
        // BATTERY gets the battery dialog. Every other menu gets the gold dialog, and both open
        // the shop at the same menu and source.
        val dialog: Dialog = when (menu) {
            ShopMenu.BATTERY -> DialogFactory(this).createBatteryDialog {
                Navigator.openShop(this, source, menu)
            }

            else -> DialogFactory(this).createGoldDialog {
                Navigator.openShop(this, source, menu)
            }
        }
        dialog.show()
    }

    private fun openTorteTro() {
        AnalyticsLogger.logPlayEndPopupGoTortetro(scenarioId, PlayControl.getStageId())
        val roleName = PlayControl.getScenarioInfo()?.role?.name
        val endingIntent = Intent(this, TorteTroActivity::class.java)
        endingIntent.putExtra("scenario_id", scenarioId)
        endingIntent.putExtra("scenario_title", PlayControl.getScenarioInfo()?.title)
        endingIntent.putExtra("image", PlayControl.getScenarioInfo()?.image)
        // Falls back to the account's user name when the scenario role has no name or an empty
        // one.
        endingIntent.putExtra("role_name", if (roleName.isNullOrEmpty()) Account.getUserName2() else roleName)
        startActivity(endingIntent)
        // Closes play so that Back from the ending book does not return here.
        finish()
    }

    // Hides the effect view after the given delay, or on tap when no valid delay is set
    private fun setupEffectDismiss(view: View, effect: Effect) {
        try {
            if (effect.delay.isNotEmpty()) {
                // A delay that is not a whole number, such as "1.5", throws here and falls back to
                // tap-to-dismiss below.
                val delay = effect.delay.toLong()
                Handler(Looper.getMainLooper()).postDelayed({ hideViews(view) }, delay)
                return
            }
            view.setOnClickListener {
                hideViews(view)
                onEffectFinished()
            }
        } catch (e: NumberFormatException) {
            view.setOnClickListener {
                hideViews(view)
                onEffectFinished()
            }
        }
    }

    private fun setupPlayer(playUrl: String) {
        // This is the MediaSource representing the media to be played.
        val dataSourceFactory = MediaCache.createDataSourceFactory(applicationContext)
        val mediaSource = e0_2.b_2(dataSourceFactory).b(w1_2.d(Uri.parse(playUrl)))
        player = s.b_2(this).e()
        player?.apply {
            d(mediaSource, true)
            O(0)
            a(2)
            h(object : r2_2.d_2 {
                override fun A(state: Int) {
                    // State 3 starts the cuts, state 4 marks the media player as stopped, and
                    // every other state is ignored.
                    if (state != 3) {
                        if (state != 4) {
                            return
                        }
                        mediaPlayerViewModel.updateState(MediaPlayerViewModel.State.STOP)
                        return
                    }
                    startCuts()
                }
            })
            b()
        }
        binding.playerView.apply {
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM) // 비디오 비율 축소X
            this.player = this@PlayActivity.player
            // Returning true consumes every touch, so the player view never reacts to taps.
            setOnTouchListener { view, motionEvent -> true }
        }
    }

    private fun startWaitTimer(waitInfo: WaitInfo) {
        disposables.d()
        disposables.c(
            ks.o_2.j(0L, 1L, TimeUnit.SECONDS)
                .t(ct.a_2.b())
                .m(js.b_2.d())
                .p { updateWaitTimer(waitInfo) }
        )
    }

    private fun showEndingDialog(context: Context, scenarioId: Int, playDone: PlayDone) {
        val endStoryDialog = binding.layoutDialogScenarioEnd
        bindScenarioEndDialog(endStoryDialog, scenarioId, playDone) {
            AnalyticsLogger.logPlayEndPopupGoTortetro(scenarioId, PlayControl.getStageId())
            val roleName = PlayControl.getScenarioInfo()?.role?.name
            val endingIntent = Intent(context, TorteTroActivity::class.java)
            endingIntent.putExtra("scenario_id", scenarioId)
            endingIntent.putExtra("scenario_title", PlayControl.getScenarioInfo()?.title)
            endingIntent.putExtra("image", PlayControl.getScenarioInfo()?.image)
            // Same fallback as openTorteTro: the account user name is used when the role name is
            // null or empty.
            endingIntent.putExtra("role_name", if (roleName.isNullOrEmpty()) Account.getUserName2() else roleName)
            startActivity(endingIntent)
            finish()
        }
        // Logged when the end dialog is shown, before the user picks anything.
        AnalyticsLogger.logPlayEndPopupContinue(scenarioId, PlayControl.getStageId())
    }

    private fun buildSpeed1Toggle(): TextStyle2 {
        val textSpeed1 = binding.layoutPlaySideMenu.btnDrawerPlaySpeed1
        return TextStyle2(
            textView = textSpeed1,
            selectedBg = R.drawable.oval_coral_40,
            selectedText = ResourcesCompat.getColor(resources, R.color.text_primary_alt_white, theme),
            selectedWidth = 6f,
            unSelectedBg = R.drawable.oval_white_40,
            unSelectedText = ResourcesCompat.getColor(resources, R.color.coral200, theme),
            unSelectedWidth = 0f,
        )
    }

    private fun setupDrawer() {
        val drawer = binding.layoutDrawer
        drawer.root.setOnClickListener { closePlayPanel() }
        // Passing null still marks the content view clickable, so taps inside the panel are
        // consumed there and never reach the root's close-panel listener.
        drawer.layoutContent.setOnClickListener(null)
        drawer.btnBattery.setOnClickListener {
            AnalyticsLogger.logDrawerBatteryClick()
            Navigator.openShop(this, Screen.PLAY.value, ShopMenu.BATTERY)
            closePlayPanel()
        }
        drawer.textSpeed1x.setOnClickListener { playSpeedViewModel.setSpeed(100) }
        drawer.textSpeed2x.setOnClickListener { playSpeedViewModel.setSpeed(200) }
        // Unlike 1x and 2x, the 4x button does not set a speed directly. It goes through
        // onFastForward.
        drawer.textSpeed4x.setOnClickListener { onFastForward(it) }
        drawer.switchAutoMode.setOnCheckedChangeListener { button, isChecked -> onAutoPassChanged(button, isChecked) }
    }

    private fun buildSpeed2Toggle(): TextStyle2 {
        val textSpeed2 = binding.layoutPlaySideMenu.btnDrawerPlaySpeed2
        return TextStyle2(
            textView = textSpeed2,
            selectedBg = R.drawable.oval_coral_40,
            selectedText = ResourcesCompat.getColor(resources, R.color.text_primary_alt_white, theme),
            selectedWidth = 6f,
            unSelectedBg = R.drawable.oval_white_40,
            unSelectedText = ResourcesCompat.getColor(resources, R.color.coral200, theme),
            unSelectedWidth = 0f,
        )
    }

    private fun restorePaywall() {
        val paywallInfo = PlayControl.getPaywallInfo()
        // A stored paywall is shown only if it belongs to this room. Otherwise the normal input
        // state is shown.
        if (paywallInfo != null && paywallInfo.roomId == roomId) {
            showPaywall(paywallInfo)
            return
        }
        showInputState()
    }

    private fun observeViewModel2() {

        val viewModel2: PlayListViewModel2 by viewModels()

        viewModel2.getPrimaryLive().observe(this, EventObserver { isRoomStart: Boolean ->
            toolbarViewModel.setRoomInfo(roomId, lastPlayUrl)
            applyBackground(ThemeManager.getTheme())
            if (isRoomStart) {
                // A new room starts with no time-leap save key and no leap cost.
                callRoomId = ""
                saveGold = 0
                playViewModel.reloadMessages(scenarioId, roomId)
                // Clearing the adapter and attaching the observer are posted 50 ms later, so they
                // run after this event handler has returned and after reloadMessages was
                // requested.
                Handler(Looper.getMainLooper()).postDelayed({
                    msgAdapter.clear()

                    playViewModel.messages.observe(this, chatObserver)
                }, 50L)

                showInputState()

                optionAdapter.clear()

                sideMenuViewModel.setTimerSwitch(false)
            }
        })
        viewModel2.getSecondaryLive().observe(this) { onSecondaryLiveChanged(it) }
        viewModel2.getTertiaryLive().observe(this) { onTertiaryLiveChanged(it) }
    }

    private fun showTutorialHint() {
        val layoutTutorialSwipe = binding.layoutTutorialSwipe
        layoutTutorialSwipe.root.visibility = View.VISIBLE
        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.repeat_x_axis)
        layoutTutorialSwipe.handImage.startAnimation(animation)

        hideChatInput()
        // The tooltip is recorded as seen and chat is unblocked while the swipe hint is on screen.
        Account.setSawSideMenuToolTip(true)
        ChatStateHolder.instance.isBlocked.onNext(false)
    }

    private fun buildSpeed4Toggle(): SuspendableTextStyle {
        val textSpeed4 = binding.layoutPlaySideMenu.btnDrawerPlaySpeed4
        // Same look as the 1x and 2x toggles, plus a colour used when this option is disabled.
        return SuspendableTextStyle(
            textView = textSpeed4,
            selectedBg = R.drawable.oval_coral_40,
            selectedText = ResourcesCompat.getColor(resources, R.color.text_primary_alt_white, theme),
            selectedWidth = 6f,
            unSelectedBg = R.drawable.oval_white_40,
            unSelectedText = ResourcesCompat.getColor(resources, R.color.coral200, theme),
            unSelectedWidth = 0f,
            disabledTextColor = ResourcesCompat.getColor(resources, R.color.grey400, theme),
        )
    }

    private fun readIntentExtras(intent: Intent, savedInstanceState: Bundle?) {
        // Missing extras default to 0, an empty string or false. A scenario id that differs from
        // the current stage id asks the activity to finish.
        val tempScenarioId = intent.getIntExtra("scenario_id", 0)
        val stageId = PlayControl.stageIdOrZero
        if (tempScenarioId != stageId) {
            finish()
        }
        scenarioId = tempScenarioId
        roomId = intent.getIntExtra("room_id", 0)
        lastPlayUrl = intent.getStringExtra("title").orEmpty()
        toolbarViewModel.setRoomInfo(roomId, lastPlayUrl)
        background = intent.getStringExtra("background").orEmpty()
        val isNewGame = intent.getBooleanExtra("game_start", false)
        callRoomId = intent.getStringExtra("save_key").orEmpty()
        saveGold = intent.getIntExtra("save_gold", 0)
        PlayControl.setRoomId(roomId)
        // The theme follows the group of this room. If the room list or room is missing, null is
        // passed.
        ThemeManager.setThemeName(PlayControl.getRoomList()?.findRoom(roomId)?.group)

        // A new session begins before messages are loaded and the play type is set for this
        // scenario and room.
        if (isNewGame) {
            PlayControl.beginSession()
        }

        playViewModel.loadMessages(scenarioId, roomId)
        PlayControl.setPlayType(scenarioId, roomId)

        // On a fresh launch there is no saved state, so the keyboard starts closed.
        applyKeyboardState(savedInstanceState?.getBoolean("is_keyboard_opened") ?: false)
        eventViewModel.removeById(roomId)
        refreshBottomLayout()
    }

    private fun bindFloatingViews() {
        val dialogLorvolin = binding.layoutDialogLorvolin

        setupBottomBindings()

        dialogLorvolin.btnLorvoLin.setOnClickListener { onLorvolinClick(dialogLorvolin, it) }
        dialogLorvolin.btnCancel.setOnClickListener { onExitConfirmed(dialogLorvolin, it) }

        // Shows the time-leap dialog and hides everything that could sit on top of it or compete
        // with it: the end dialog, options, effects and floating views.
        dialogLorvolin.root.visibility = View.VISIBLE

        if (binding.layoutDialogScenarioEnd.root.visibility == View.VISIBLE) {
            binding.layoutDialogScenarioEnd.root.visibility = View.GONE
        }

        hideOptionView()

        // 이펙트 레이아웃 안보이도록 設定
        binding.layoutPopupEffect.visibility = View.GONE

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
        // Throws if the battery value has not been loaded yet. The leap goes ahead when a free
        // ticket is held or the battery covers the cost: with saveGold 30, a battery of 30 passes
        // and 29 goes to ticket selection.
        val battery = userProfileViewModel.battery.value!!

        val isFreeTicket = ticketViewModel.ticketState.value?.isFree == true
        if (isFreeTicket || battery >= saveGold) {
            when (PlayControl.getPlayType()) {
                BubbleMode.WaitMode -> {
                    clearWaitMode()
                }

                BubbleMode.PaywallMode -> {
                    clearPaywallMode()
                }

                BubbleMode.RennoVanMode -> {
                    clearRennoVanMode()
                }

                else -> Unit
            }

            val playState = PlayControl.getPlayState()
            // A finished or opened play is set back to "running" so play can continue after the
            // leap.
            if (playState == "ending" || playState == "open") {
                PlayControl.setEndStatus("running")
            }
            PlayControl.setSaveKey(callRoomId)
            // Cancels any step still queued on the handler so it cannot run after the leap has
            // moved play on.
            pendingRunnable?.let { runnable ->
                handler?.removeCallbacks(runnable)
            }
            canAutoAdvance = true
            updateLorvoLinDialog(true)
            dialogLorvolin.root.visibility = View.GONE
            AppUtils.showToast(this, R.string.play_toast_success_lorvolin)
            AnalyticsLogger.logLorvolinSuccess(
                scenarioId,
                PlayControl.getStageId(),
                callRoomId,
                saveGold,
                battery,
                ticketViewModel.tickets.value?.map { it.id }.toString()
            )
            // Blanks the save key on this intent, so any later read of it through readIntentExtras
            // gets no save key to leap to.
            intent.putExtra("save_key", "")
        } else {
            AnalyticsLogger.logEmptyGoldPopup(scenarioId, PlayControl.getStageId(), "lorvolin")
            toolbarViewModel.selectTicket(ShopMenu.GOLD, Screen.LORVOLIN_POPUP.value)
        }
    }

    private fun trySaveProgress(isOnlyDbSave: Boolean): Boolean {
        // Returns false only when neither auto play nor fast mode is on. Otherwise it returns
        // true, even if no save was possible.
        if (autoPlayViewModel.isPlaying.value != true && playSpeedViewModel.isFastMode.value != true) {
            return false
        }
        if (isSaveAvailable()) {
            // The input and bottom bars are hidden before the current message is saved and play
            // mode ends.
            binding.layoutChatInput2.visibility = View.GONE
            binding.layoutPlayBottom.visibility = View.GONE
            saveCurrentMessage(false, isOnlyDbSave)
            finishPlayMode()
        }
        return true
    }

    private fun restoreWaitMode() {
        val waitInfo = PlayControl.getWaitInfo()
        // Wait mode is restored only for this room's wait info. Otherwise the normal input state
        // is shown.
        if (waitInfo != null && waitInfo.roomId == roomId) {
            showWaitMode(waitInfo)
            return
        }
        showInputState()
    }

    companion object
}
