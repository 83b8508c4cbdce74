package com.jalnelia.picka.ui.feature.play

import android.app.ComponentCaller
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import analytics.AnalyticsLogger
import analytics.AppStateChecker
import analytics.PlayTracker
import state.ChatStateHolder
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import com.jalnelia.picka.preference.user.UserTutorialStatus
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.play.suggest.StorySuggestActivity
import com.jalnelia.picka.ui.feature.play.toolbar.PlayToolbarViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LorvoLinDialogBinding
import deeplink.DeepLinkType
import app.event.Screen
import app.image.ImageLoader
import message.MessageListAdapter
import message.MessageViewModel
import javax.inject.Inject
import kotlin.system.exitProcess
import app.util.LanguageManager
import model.KeyboardState
import notification.NotificationHelper
import app.play.PlayControl
import outbound.RequestSender
import shop.ShopMenu
import app.theme.ThemeListener
import app.theme.ThemeManager
import timer.TimerInfo

@AndroidEntryPoint
class PlayActivity : PickaActivity(), ThemeListener {

    private var scenarioId: Int = 0
    private var roomId: Int = 0

    private var saveGold: Int = 0
    private var lastPlayUrl: String? = null
    private var callRoomId: String? = null

    var isKeyboardOpened = false
    private var inputMode: String? = null

    private val lifecycleDisposable = ls.a_2()
    private val disposables = ls.a_2()

    @Inject
    lateinit var messageViewModelFactory: MessageViewModel.AssistedFactory
    @Inject
    lateinit var playToolbarViewModelFactory: PlayToolbarViewModel.PlayToolbarListener
    private lateinit var msgAdapter: MessageListAdapter


    /**
     * Play may start when any free condition holds; otherwise it needs a known battery value of at
     * least 30.
     */
    private fun canStartPlay(): Boolean {
        if (storyViewModel2.freeFlags.value?.isAvailable() == true) return true
        if (toolbarViewModel.playBlocked.value == true) return true
        PlayControl.sessionInfo?.let { session ->
            if (session.scenarioIsFreeBattery || session.earlyAccessActive == true) {
                return true
            }
        }
        // An unknown battery value blocks play without logging or opening the shop.
        val battery = userProfileViewModel.battery.value ?: return false
        // With 29 battery the empty-battery popup is logged and the battery shop opens; with 30
        // play starts.
        if (battery < 30) {
            AnalyticsLogger.logEmptyBatteryPopup(scenarioId, PlayControl.stageId)
            toolbarViewModel.openShopMenu(ShopMenu.BATTERY, Screen.PLAY.value)
            return false
        }
        return true
    }

    private fun isContentVisible(): Boolean {
        return binding.layoutGlobalAutopassActivatedPanel.root.visibility == View.VISIBLE ||
                binding.layoutGlobalAutopassDeactivatedPanel.root.visibility == View.VISIBLE
    }

    /**
     * The timer art changes only in the last 30 seconds: 0–10 uses set 1, 11–20 set 2 and 21–30
     * set 3.
     */
    private fun updateTimer(timerInfo: TimerInfo) {
        val b = binding
        if (timerInfo.remainingSeconds <= 30) {
            when {
                timerInfo.remainingSeconds <= 10 -> {
                    b.imageTimerBackground.setImageResource(R.drawable.timer_background_1)
                    b.imageTimerSector.setImageResource(R.drawable.timer_sector_1)
                }

                timerInfo.remainingSeconds <= 20 -> {
                    b.imageTimerBackground.setImageResource(R.drawable.timer_background_2)
                    b.imageTimerSector.setImageResource(R.drawable.timer_sector_2)
                }

                else -> {
                    b.imageTimerBackground.setImageResource(R.drawable.timer_background_3)
                    b.imageTimerSector.setImageResource(R.drawable.timer_sector_3)
                }
            }

            b.layoutSelectTimer.visibility = View.VISIBLE

            // Each call inside the last 30 seconds loads and starts the rotation again.
            val rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_second)
            b.imageTimerSector.startAnimation(rotate)

            val second = timerInfo.remainingSeconds.toString()
            b.textTimerMessage.text = getString(R.string.play_timer_message_limit)
            b.textTimerSecond.text = second
        } else {
            b.textTimerMessage.text = getString(R.string.play_timer_message_default)
        }
    }


    private fun showTutorialIfNeeded() {
        if (eventViewModel.state.value != true) return

        // The guide appears at most once per user.
        if (UserTutorialStatus.hasShownHowToUseGlobalAutopass) return

        val tutorial = binding.layoutGlobalAutopassGuide
        tutorial.visibility = View.VISIBLE
        tutorial.setOnClickListener { tutorial.visibility = View.GONE }

        // The flag is stored when the guide is shown, not when it is tapped away, so it never
        // returns even if the screen closes first.
        UserTutorialStatus.hasShownHowToUseGlobalAutopass = true
    }


    private fun loadImage(imageUrl: String, isFullMode: Boolean) {
        binding.imageFullScreen.also { image ->
            image.showViews()
            ImageLoader.loadArgbImage(image.context, imageUrl, image)
            // Full mode crops onto an opaque background; otherwise the whole image fits over a
            // transparent one.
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
            lottie.showViews()
            lottie.scaleType =
                if (isFullMode) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            lottie.setFailureListener(::onAnimationFailure)
            lottie.setAnimationFromUrl(imageUrl)
            lottie.j { playAnimation(lottie, it) }
        }
    }

    private fun styleAutoPassCheck(textView: TextView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_global_autopass_check
            ), null, null, null
        )
        textView.setTextColor(
            e0.h_2.d(
                resources, R.color.text_primary,
                theme
            )
        )
    }

    private val toolbarViewModel: PlayToolbarViewModel by viewModels()

    private fun setupShareButton() {
        // The id is read when the dialog is bound, not when it is clicked. Outside a story-share
        // link, a missing pending request or next scenario id throws NullPointerException here.
        val id = when (DeepLinkManager.currentDeepLinkType) {
            DeepLinkType.STORY_SHARE -> DeepLinkManager.storyShareId
            else -> ChatStateHolder.pendingRequest?.nextScenarioId!!
        }

        binding.layoutDialogScenarioEnd.bindScenarioStartDialog { view ->
            DeepLinkManager.clearDeepLinkByType(DeepLinkType.STORY_SHARE)
            Account.tutorialEndTimestamp = System.currentTimeMillis()

            if (LanguageManager.isTargetLanguage()) {
                // This is read before the flag below is set, so it is true only on the first
                // completion.
                val showStoryOnClosed = !UserTutorialStatus.hasCompleteTutorial
                if (!UserTutorialStatus.hasCompleteTutorial) {
                    UserTutorialStatus.hasCompleteTutorial = true
                }
                Intent(this, StorySuggestActivity::class.java).apply {
                    putExtras(k0.d_2.b("show_story_tab_on_closed" to showStoryOnClosed))
                }.also {
                    startActivity(it)
                    // StorySuggestActivity is started before this screen finishes, which leaves it
                    // as the next screen.
                    finish()
                }
            } else {
                // An empty nickname gets the default tutorial name, and a nickname check is sent
                // for it.
                if (Account.userName.isEmpty()) {
                    Account.userName = getString(R.string.play_tutorial_default_nickname)
                    RequestSender.sendNicknameCheck(Account.userName)
                }

                AnalyticsLogger.logTutorialPopupGoStory()
                ChatStateHolder.setMessageCount(id)
                // The screen finishes before PlayControl ends the scenario.
                finish()
                PlayControl.finishScenario()
            }
        }
    }

    private fun onBottomButtonClicked(view: View) {
        eventViewModel.setSelectedIndex(400)
    }

    private fun onAutoPassChanged(button: CompoundButton, isChecked: Boolean) {
        eventViewModel.setEnabled(isChecked)
    }

    private fun observeViewModels2() {
        shopViewModel.apply {
            loadShopData()
            loadPackageData()
            goldBalance.observe(this@PlayActivity) { onEventResult(it) }
            batteryBalance.observe(this@PlayActivity) { showPurchaseDialog(it) }
            termBattery.observe(this@PlayActivity) { showAutopassDialog(it) }
        }
    }

    private fun scrollToLatestMessage(shouldScroll: Boolean) {
        toolbarViewModel.setPlayInfo(roomId, lastPlayUrl)

        msgAdapter.refreshItems()
        binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
    }

    private fun onLoadMessages(shouldLoad: Boolean) {
        msgAdapter.setChatConfig(PlayControl.friendList)
    }

    private fun onExitConfirmed(exitDialog: LorvoLinDialogBinding, view: View) {
        AnalyticsLogger.logLorvolinPopupCancel(
            storyId = scenarioId,
            stageId = PlayControl.stageId,
            title = callRoomId,
            product = saveGold,
            gold = userProfileViewModel.gold.value!!
        )
        exitDialog.root.visibility = View.GONE
        // The exit continues through the back dispatcher after the dialog is hidden.
        onBackPressedDispatcher.h()
    }

    /**
     * Every themed area is reapplied on each theme change.
     */
    override fun onThemeChanged(theme: Theme) {
        applyWindowTheme(theme)
        applyBackground(theme)
        applyInputTheme(theme)
        applySelectTheme(theme)
        applyWaitTheme(theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppStateChecker.isReady()) {
            setContentView(binding.root)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            PickaActivity.applyWindowInsets(binding.layoutPlay)
            registerBackCallback()
            setupContent()
            setupListeners()
            // Intent setup runs after the content and listeners exist, and it also receives any
            // saved state.
            initFromIntent(savedInstanceState)
            NotificationHelper.attach(this)
            observeViewModels()
            observeViewModel()
            observeViewModel2()
            observePlayViewModel()
            observeCallViewModel()
            observeViewModels2()
            observeEffectState()
            observePurchaseData()
            observeBuyProducts()
            observeToolbarEvents()
            observeCodeRedirect()
            observeCallInfo()
            observeToolbarData()
            observeRewardPopup()
            observeFloatingList()
            observeVoteBanner()
            observeScenarioData()
            observeScrollFlag()
            setupDrawerListeners()
            setupRecycler()
            setupInputs()
            setupTutorial()
            loadMessages()
            // This is the counterpart of onPause setting it to true.
            PlayControl.isInBackground = false
            return
        }
        // The app state is not ready: restart the app from its launch activity and end this process.
        val applicationContext = applicationContext
        val launchIntentForPackage = applicationContext.packageManager
            .getLaunchIntentForPackage(applicationContext.packageName)!!
        applicationContext.startActivity(Intent.makeRestartActivityTask(launchIntentForPackage.component))
        exitProcess(0)
    }

    override fun onDestroy() {
        // Subscriptions are disposed before the adapter and player are released, so no late
        // emission reaches released objects.
        disposables.d()
        lifecycleDisposable.d()
        msgAdapter.clear()
        releasePlayer()
        PlayTracker.clear()
        clearResources()
        ThemeManager.clearListener()
        super.onDestroy()
    }

    /**
     * Both onNewIntent overloads send the intent to restartIfNeeded.
     */
    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
        restartIfNeeded(intent)
    }

    override fun onPause() {
        // This observer is registered in onResume, so it is watched only while the screen is in
        // front.
        contentResolver?.unregisterContentObserver(imageContentObserver)
        PlayControl.isInBackground = true
        storyViewModel.updatePlaybackState(MediaPlayerViewModel.PlaybackState.STOP)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The listener is set on every resume and cleared in onDestroy.
        ThemeManager.setListener(this)
        contentResolver?.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            imageContentObserver
        )
        // The toolbar background is made fully opaque again, since its alpha may have been
        // changed.
        binding.layoutToolbar.background?.alpha = 255
        // The chat is refreshed and progress saved only when PlayControl asks for it.
        if (PlayControl.needsRefresh) {
            refreshChatState()
            trySaveProgressFrom()
        }
        // The room is entered on every resume, not only at creation.
        messageViewModel.enterRoom(scenarioId, roomId)
        // Playback paused by leaving the screen resumes on return.
        if (storyViewModel.playbackState.value == MediaPlayerViewModel.PlaybackState.PAUSE) {
            storyViewModel.updatePlaybackState(MediaPlayerViewModel.PlaybackState.RESTART)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved state records only whether the keyboard was open, under "is_keyboard_opened".
        outState.putBoolean("is_keyboard_opened", PlayControl.keyboardState == KeyboardState.Opened)
    }

    // Restarts the activity with the same intent and without transition animations.
    override fun recreate() {
        // The intent is read before finishing so that the same intent relaunches.
        val intent = intent
        overridePendingTransition(0, 0)
        finish()
        // From API 34 overrideActivityTransition is used; older versions use
        // overridePendingTransition.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(0, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
        startActivity(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        restartIfNeeded(intent)
    }

    /**
     * These getters expose the current ids for other components to read.
     */
    val storyCode: String?
        get() = callRoomId

    val storyId: Int
        get() = scenarioId

    val episodeId: Int
        get() = roomId

    companion object
}
