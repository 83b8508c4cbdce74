/*
 * Hosts a five-tab bottom-navigation screen over a pager that cannot be swiped, and turns several
 * view models' events into popups, navigation, analytics and a chat badge. onCreate inflates and
 * wires the views and then subscribes to the main view model. Only when readyState emits true does
 * onReady subscribe to the call, event and notification streams and replay the launch intent's
 * push extras. Every tab change, from a nav tap, a back press, an intent or a dialog, goes through
 * tabViewModel.setTabType, and its LiveData then drives selectTab. The reward full popup and the
 * notice dialog share the screen through canShowPopup, and the companion object builds the extras
 * that handleIntent reads back.
 */
package com.jalnelia.picka.ui.feature.main

import action.ActionRouter
import analytics.AnalyticsLogger
import analytics.AppStateChecker
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import com.jalnelia.picka.ui.feature.play.call.CallViewModel
import outbound.CallSender
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityMainBinding
import app.binding.BadgeBinding
import app.ui.base.AccountDialogFactory
import event.EventViewModel
import app.remaintime.RemainTimeFormatters
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch
import app.navigation.NavigationFlags
import app.navigation.Navigator
import app.net.NetManager
import notice.NoticeDialog
import notification.NotificationHelper
import event.EventObserver
import app.play.PlayControl
import reward.Reward
import app.event.Screen
import main.MainViewModel as TabViewModel
import app.util.AppUtils
import app.util.LanguageManager
import app.tarot.viewmodel.InfoViewModel
import app.tarot.viewmodel.MainViewModel
import app.tarot.viewmodel.NotificationViewModel
import app.tarot.viewmodel.RewardViewModel

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Inflated on first access, which is setContentView in onCreate, so every view lookup made
     * later in onCreate finds the inflated layout.
     */
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater, null, false) }
    private val mainViewModel: MainViewModel by viewModels()
    private val rewardViewModel: RewardViewModel by viewModels()
    private val tabViewModel: TabViewModel by viewModels()
    private val callViewModel: CallViewModel by viewModels()
    private val eventViewModel: EventViewModel by viewModels()
    private val infoViewModel: InfoViewModel by viewModels()
    private val notificationViewModel: NotificationViewModel by viewModels()
    /**
     * Assigned only in showNoticePopup, and each call replaces the previous dialog;
     * dismissNoticePopup checks isInitialized before reading it.
     */
    private lateinit var noticePopup: NoticeDialog
    /**
     * Set by attachChatBadge during onCreate, so updateBadge must not run before onCreate has
     * reached initViews.
     */
    private lateinit var customBadgeBinding: BadgeBinding
    /**
     * Back presses are handled in priority order: an open reward popup is closed first, then a
     * non-default tab returns to the default tab, and only then is the task moved to the back
     * instead of finishing. For example, on the Chat tab with no popup, the first press switches
     * to the default tab and the second sends the task to the back.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                binding.customRewardFullPopup.isVisible -> {
                    binding.customRewardFullPopup.hide()
                }

                tabViewModel.getTabType().value != tabViewModel.getDefaultTab() -> {
                    tabViewModel.setTabType(tabViewModel.getDefaultTab())
                }

                else -> {
                    moveTaskToBack(true)
                }
            }
        }
    }

    /**
     * Runs when tutorialDone emits true and passes the localized tutorial text to
     * Navigator.openPlay.
     */
    private fun showTutorial() {
        val message = getString(R.string.main_tutorial)
        with(Navigator) { openPlay(0, 1, message, "", true) }
    }

    /**
     * The two battery types are formatted by RemainTimeFormatters, and any other type is treated
     * as gold, with the value grouped in US format: 12000 becomes "12,000" inside the gold string.
     */
    private fun formatReward(reward: Reward): String {
        return when (reward.type) {
            "battery" -> RemainTimeFormatters.formatBattery(this, reward.value)
            "term_battery" -> RemainTimeFormatters.formatTermBatteryDuration(this, reward.value)
            else -> getString(
                R.string.setting_currency_purchase_value_type_gold, NumberFormat.getNumberInstance(
                    Locale.US
                ).format(reward.value)
            )
        }
    }

    /**
     * Called once from onCreate. The with block makes mainViewModel the receiver, so restartFlag,
     * tutorialDone, recommended, loginState and readyState belong to it, while the other view
     * models are reached through apply or by name.
     */
    private fun observeViewModels() = with(mainViewModel) {
        restartFlag.observe(this@MainActivity) {
            showRetryDialog(this@MainActivity)
        }
        tutorialDone.observe(this@MainActivity, EventObserver {
            if (it) showTutorial()
        })
        recommended.observe(this@MainActivity, EventObserver(this@MainActivity::showConnRewardPopup))
        loginState.observe(this@MainActivity, EventObserver {
            if (it) showPromoDialog()
        })
        readyState.observe(this@MainActivity, EventObserver {
            if (it) onReady()
        })
        rewardViewModel.apply {
            // Claiming a reward first resets the tab to the default, then calls claimReward, then
            // runs any stored deep link.
            getRewardStatus().observe(this@MainActivity, EventObserver {
                tabViewModel.setTabType(tabViewModel.getDefaultTab())
                claimReward()
                // A stored deep link runs once the current story is loaded, so that a retarget
                // link's story change is not undone by this load.
                lifecycleScope.launchWhenCreated { infoViewModel.executeDeepLink(this@MainActivity) }
            })
            // Each result value is passed straight to openPlay as its first argument.
            getResult().observe(this@MainActivity, EventObserver {
                with(Navigator) { this@MainActivity.openPlay(it, 1, "", "", true) }
            })
        }
        tabViewModel.apply {
            getTabType().observe(this@MainActivity) {
                selectTab(it)
            }
            // A true value shows the tooltip overlay, which hides itself on tap. The seen flag is
            // stored as soon as the overlay is shown, not when it is tapped.
            getMyTabDot().observe(this@MainActivity) {
                if (it.not()) return@observe
                binding.tutorialLorvolinLayout.root.apply {
                    visibility = View.VISIBLE
                    setOnClickListener { visibility = View.GONE }
                }
                Account.isSawLorvolinToolTip = true
            }
        }
        // A reward arriving while the activity is not RESUMED is dropped, not queued. Calling
        // canShowPopup on the reward popup also hides any notice dialog.
        infoViewModel.infoFlow.observe(this@MainActivity) {
            if (this@MainActivity.lifecycle.currentState == Lifecycle.State.RESUMED && binding.customRewardFullPopup.canShowPopup()) {
                binding.customRewardFullPopup.showReward(it)
            }
        }
    }

    /**
     * The call, event and notification observers are attached before the launch intent's root push
     * extras are posted; intents that arrive later go through handleIntent instead.
     */
    private fun onReady() {
        observeCallInfo()
        observeEvents()
        observeNotifications()
        handleRootPush(intent)
    }

    /**
     * At most two rewards are shown: two become "A, B", and a third or later entry is left out.
     * The list must not be empty because index 0 is always read.
     */
    private fun showConnRewardPopup(rewardList: List<Reward>) {
        val reward = if (rewardList.size > 1) {
            "${formatReward(rewardList[0])}, ${formatReward(rewardList[1])}"
        } else {
            formatReward(rewardList[0])
        }
        lifecycleScope.launch {
            val dialog = AccountDialogFactory(this@MainActivity).createConnectRewardDialog(reward)
            // The event is logged even when the dialog is then not shown because the activity is
            // finishing.
            AnalyticsLogger.logMainPopupGetConnReward()
            if (!isFinishing && !isDestroyed) dialog.show()
        }
    }

    /**
     * The first child of the bottom navigation is its menu view. Clipping is turned off on the
     * menu view and on the chat item so the badge can draw outside the item's bounds.
     */
    private fun attachChatBadge() {
        val menuView = binding.layoutNavigation.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        menuView.clipChildren = false
        val chatId = R.id.navigation_chat
        // This throws if the menu has no chat item.
        val chatItem = menuView.findViewById<BottomNavigationItemView>(chatId)!!
        // The badge is inflated with menuView only for layout params and is then attached to the
        // chat item.
        val badgeView = BadgeBinding.inflate(LayoutInflater.from(this), menuView, false)
        customBadgeBinding = badgeView
        chatItem.clipChildren = false
        chatItem.addView(customBadgeBinding.root)
    }

    private fun initViews() {
        setupBottomNav(binding)
        setupPager()
        attachChatBadge()
    }

    /**
     * The reward popup may always show and first hides the notice dialog. The notice dialog may
     * show only while the reward popup is not visible, and any other view may always show.
     */
    private fun View.canShowPopup(): Boolean {
        return when (this) {
            binding.customRewardFullPopup -> {
                dismissNoticePopup()
                true
            }

            noticePopup.binding.root -> {
                binding.customRewardFullPopup.visibility != View.VISIBLE
            }

            else -> {
                true
            }
        }
    }

    /**
     * No shortcut is published unless both the user id and the email are non-empty.
     */
    private fun addCsShortcut() {
        val uid = Account.userId.takeIf { it.isNotEmpty() } ?: return
        val email = Account.email.takeIf { it.isNotEmpty() } ?: return
        val intent = AppUtils.buildCsMailIntent(this, uid, email)
        val shortcut = ShortcutInfoCompat.Builder(this, "shortcut_send_cs_mail")
            .setShortLabel(getString(R.string.shortcut_send_cs_mail_short_label))
            .setLongLabel(getString(R.string.shortcut_send_cs_mail_short_label))
            .setIcon(IconCompat.createWithResource(this, R.drawable.ic_cs_28dp))
            .setIntent(intent)
            .build()
        // The old shortcut with the same id is removed first, so the pushed one carries the
        // current account's mail intent.
        ShortcutManagerCompat.removeDynamicShortcuts(this, listOf("shortcut_send_cs_mail"))
        ShortcutManagerCompat.pushDynamicShortcut(this, shortcut)
    }

    /**
     * Events are ignored unless PlayControl.active is set. On the Chat tab the call opens
     * directly; on any other tab a pass is sent for PlayControl.scenarioId.
     */
    private fun observeCallInfo() {
        callViewModel.selectedEvents.observe(this, EventObserver { info ->
            if (!PlayControl.active) return@EventObserver
            if (tabViewModel.getTabType().value == MainTab.Chat) startCallActivity(info)
            else CallSender.sendPassCall(PlayControl.scenarioId)
        })
    }

    private fun observeEvents() {
        eventViewModel.events.observe(this, EventObserver {
            // Only the first enabled action is considered, and it shows only when
            // Account.isNoticeShowingTime returns true for its image.
            it.find(ActionRouter::isActive)?.let { action ->
                if (Account.isNoticeShowingTime(action.image)) {
                    showNoticePopup(action)
                }
            }
        })
    }

    /**
     * The language is checked once, in onCreate. Only EN adds MyChipsLifecycleObserver, and every
     * other language registers nothing.
     */
    private fun registerLifecycleObserver() {
        when (LanguageManager.currentLanguage()) {
            LanguageManager.Language.EN -> {
                this@MainActivity.lifecycle.addObserver(MyChipsLifecycleObserver(this))
            }

            else -> {}
        }
    }

    /**
     * A notification whose target resolves to no intent is skipped.
     */
    private fun observeNotifications() {
        notificationViewModel.notifications.observe(this, EventObserver { notification ->
            val intent =
                NotificationHelper.resolveIntent(
                    this,
                    notification.target,
                    notification.value,
                    notification.type
                )
                    ?: return@EventObserver
            this@MainActivity.startActivity(intent)
        })
        // Loading starts 500 ms after the observer is attached, on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({ notificationViewModel.loadNotifications() }, 500)
    }

    /**
     * The dialog is hidden rather than dismissed, and only when it exists and is showing.
     */
    private fun dismissNoticePopup() {
        if (::noticePopup.isInitialized && noticePopup.isShowing) {
            noticePopup.hide()
        }
    }

    /**
     * Logs one analytics event per tab, and does so on every selectTab call, including repeats of
     * the current tab.
     */
    private fun logTabView(tabType: MainTab) {
        when (tabType) {
            MainTab.Story -> AnalyticsLogger.logVisitStory()
            MainTab.Chat -> AnalyticsLogger.logVisitChats()
            MainTab.Friend -> AnalyticsLogger.logVisitPeople()
            MainTab.My -> AnalyticsLogger.logVisitMyinfo()
            MainTab.More -> AnalyticsLogger.logVisitMore()
        }
    }

    /**
     * The menu item's order is used as the pager index, so menu order must match the page order of
     * MainPagerAdapter. For example, a chat item with order 1 selects page 1.
     */
    private fun selectTab(tabType: MainTab?) {
        if (tabType == null) return
        with(binding.layoutNavigation.bottomNavigation) {
            val tabId = when (tabType) {
                MainTab.Story -> menu.findItem(R.id.navigation_story).order
                MainTab.Chat -> menu.findItem(R.id.navigation_chat).order
                MainTab.Friend -> menu.findItem(R.id.navigation_friends).order
                MainTab.My -> menu.findItem(R.id.navigation_my).order
                MainTab.More -> menu.findItem(R.id.navigation_more).order
            }
            val main = binding.pagerMain
            // The pager and the menu check are updated only when the page actually changes, but
            // logging still runs.
            if (main.currentItem != tabId) {
                main.setCurrentItem(tabId, true)
                menu.getItem(tabId).isChecked = true
            }
        }
        logTabView(tabType)
    }

    private fun selectStoryTab() = tabViewModel.setTabType(MainTab.Story)

    /**
     * tab_type must equal a MainTab name exactly, such as "Chat"; a missing or unknown value falls
     * back to the default tab.
     */
    private fun handleIntent(intent: Intent) {
        (MainTab.entries.find { it.name == intent.getStringExtra("tab_type") } ?: tabViewModel.getDefaultTab())
            .let {
                if (it != MainTab.Story) tabViewModel.setTabType(it)
                else selectStoryTab()
            }
        handleRootPush(intent)
        // A true game_start makes a chat-tab intent also claim the pending reward.
        if (intent.getBooleanExtra("game_start", false)) rewardViewModel.claimReward()
        // The default of -1, and any id of zero or less, opens no story detail.
        val scenarioId = intent.getIntExtra("open_scenario_id", -1)
        if (scenarioId > 0) {
            Navigator.openRoute(this, ActionRouter.ActionType.STORY, StoryDetailActivity.args(scenarioId))
        }
    }

    /**
     * Nothing is posted unless root_is_push is true. Each positive id posts its own notification,
     * so one intent can post both a story and a companion.
     */
    private fun handleRootPush(intent: Intent) {
        val extras = intent.extras ?: return
        if (extras.getBoolean("root_is_push", false).not()) return
        val scenarioId = extras.getInt("root_scenario_id", -1)
        if (scenarioId > 0) {
            notificationViewModel.postNotification(
                ActionRouter.ActionType.STORY,
                scenarioId.toString()
            )
        }
        val characterId = extras.getInt("root_companion_id", -1)
        if (characterId > 0) {
            notificationViewModel.postNotification(
                ActionRouter.ActionType.AI_COMPANION,
                characterId.toString()
            )
        }
    }

    /**
     * A null tint list keeps the icons' own colours.
     */
    private fun setupBottomNav(binding: ActivityMainBinding) {
        binding.layoutNavigation.bottomNavigation.apply {
            itemIconTintList = null
            // Long presses on the tab items are consumed so no tooltip appears.
            menu.forEach {
                binding.layoutNavigation.bottomNavigation.findViewById<View>(it.itemId)!!
                    .setOnLongClickListener { true }
            }
            // Ids that are not matched fall back to My. Returning true lets the view mark the
            // tapped item as selected, while the pager moves later, when getTabType's observer
            // calls selectTab.
            setOnItemSelectedListener {
                tabViewModel.setTabType(
                    when (it.itemId) {
                        R.id.navigation_story -> MainTab.Story
                        R.id.navigation_chat -> MainTab.Chat
                        R.id.navigation_friends -> MainTab.Friend
                        R.id.navigation_more -> MainTab.More
                        else -> MainTab.My
                    }
                )
                return@setOnItemSelectedListener true
            }
        }
    }

    /**
     * Swiping is disabled so pages change only through the tab flow. An offscreen limit of 4 keeps
     * all five pages alive from any position.
     */
    private fun setupPager() {
        binding.pagerMain.apply {
            adapter = MainPagerAdapter(this@MainActivity)
            isUserInputEnabled = false
            offscreenPageLimit = 4
        }
    }

    /**
     * Confirm runs the event's target and then dismisses, while a dismissal only closes. Both log
     * the don't-show checkbox state together with which button was used.
     */
    private fun showNoticePopup(event: ActionRouter) {
        if (this@MainActivity.isFinishing || this@MainActivity.isDestroyed) return
        val dialog = NoticeDialog(this@MainActivity).apply {
            window?.attributes?.windowAnimations = R.style.DialogAnimation_Fade
            setMessage(context, event.image)
            setOnConfirm {
                handleEventTarget(event.targetType, event.value, Screen.MAIN_POPUP.value)
                dismiss()
                AnalyticsLogger.logMainPopupButton(event, isDontShowChecked, true)
            }
            setOnDismiss {
                dismiss()
                AnalyticsLogger.logMainPopupButton(event, isDontShowChecked, false)
            }
        }
        noticePopup = dialog
        val root = dialog.binding.root
        // The dialog is built even when it may not show. It is skipped while the reward popup is
        // visible, and the event is logged only when it is shown.
        if (root.canShowPopup() && !isFinishing && !isDestroyed) {
            noticePopup.show()
            AnalyticsLogger.logMainPopupEvent(event)
        }
    }

    /**
     * The dialog is built before the finishing check. Its callback switches to the Story tab.
     */
    private fun showPromoDialog() {
        val showPromo = AccountDialogFactory(this).createReinstallDialog {
            tabViewModel.setTabType(MainTab.Story)
        }
        if (isFinishing || isDestroyed) return
        showPromo.show()
    }

    /**
     * Views are wired before observers so that observer callbacks find the pager, the menu and the
     * badge. The back callback is tied to this lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        observeViewModels()
        registerLifecycleObserver()
        AppStateChecker.register()
        addCsShortcut()
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onDestroy() {
        // Paired with AppStateChecker.register in onCreate.
        AppStateChecker.unregister()
        super.onDestroy()
    }

    override fun onStart() {
        // A login is requested on every start while NetManager reports no login.
        if (!NetManager.isLoggedIn()) mainViewModel.requestLogin()
        super.onStart()
    }

    /**
     * Zero hides the badge, and any other count is shown as text.
     */
    fun updateBadge(count: Int) {
        if (count == 0) {
            customBadgeBinding.root.hide()
        } else {
            customBadgeBinding.textBadge.text = count.toString()
            customBadgeBinding.root.show()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later intents are handled here, while the launch intent's push extras are handled by
        // onReady.
        handleIntent(intent)
    }

    /**
     * Builds the extras that handleIntent reads. Every tab_type written here must match a MainTab
     * name.
     */
    companion object : NavigationFlags {
        /**
         * A value that is not a MainTab name makes handleIntent fall back to the default tab.
         */
        override fun bundleFor(value: String): Bundle = emptyBundle().apply {
            putString("tab_type", value)
        }

        /**
         * game_start is written only when it is given. true makes handleIntent call claimReward,
         * and false is treated as if it were absent.
         */
        fun chatExtras(gameStart: Boolean? = null): Bundle = emptyBundle().apply {
            putString("tab_type", "Chat")
            if (gameStart != null) {
                putBoolean("game_start", gameStart)
            }
        }

        /**
         * Returns the given bundle unchanged.
         */
        fun withExtras(bundle: Bundle): Bundle = bundle

        /**
         * The scenario id is stored as open_scenario_id, which handleIntent opens as story detail
         * when it is positive.
         */
        fun storyExtras(scenarioId: Int? = null): Bundle = emptyBundle().apply {
            putString("tab_type", "Story")
            if (scenarioId != null) {
                putInt("open_scenario_id", scenarioId)
            }
        }

        /**
         * The Story tab after a login, with the scenario and the companion that the app was opened for; a companion is
         * opened as a push's (root_is_push), -1 for none.
         */
        fun createArgs(scenarioId: Int, companionId: Int): Bundle = storyExtras(scenarioId).apply {
            // A companion id of zero or less leaves root_is_push unset, so only the scenario is
            // acted on. For example, createArgs(5, 7) opens story 5 and posts companion "7"
            // through handleRootPush.
            if (companionId > 0) {
                putBoolean("root_is_push", true)
                putInt("root_companion_id", companionId)
            }
        }
    }
}
