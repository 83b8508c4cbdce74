/*
 * Hosts the app's main screen: a four-page ViewPager (chat list, friend list, story list, my info)
 * kept in step with a bottom navigation bar, plus a title bar with shop, settings and archive
 * buttons. onCreate builds the UI, wires LiveData observers on several view models and registers
 * the activity with PacketRouter, which it releases again in onDestroy. A launch with the
 * "tutorial" extra starts tutorial play. Any other launch requests user info and then queues the
 * startup popups: free-battery blink, connect reward, reinstall notice, a delayed deep link,
 * pending calls and event notices. onNewIntent handles later requests to switch tabs, finish
 * activation, resume a save or open a story.
 */
package com.jalnelia.picka_english.ui.feature.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.ui.base.AppBaseActivity
import app.binding2.CustomBadgeBinding
import app.binding2.MainActivityBinding
import chat.ChatListFragment
import chat.ChatListViewModel
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.protocol.model.ActivateData
import com.jalnelia.picka_english.data.protocol.model.Event
import com.jalnelia.picka_english.data.protocol.model.PlayStatus
import com.jalnelia.picka_english.data.protocol.model.Scenario
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.sys.DeepLinkManager
import com.jalnelia.picka_english.ui.feature.main.story.StoryDetailActivity
import com.jalnelia.picka_english.ui.feature.play.archive.ArchiveActivity
import com.jalnelia.picka_english.ui.feature.play.call.CallActivity
import com.jalnelia.picka_english.ui.feature.play.call.CallViewModel
import com.jalnelia.picka_english.ui.feature.setting.SettingActivity
import com.jalnelia.picka_english.ui.feature.shop.ShopActivity
import com.jalnelia.picka_english.ui.feature.lorvolin.LorvoLinActivity
import currency.CurrencyType
import ui.dialog.ActionDialog
import event.EventObserver
import friend.FriendListFragment
import app.ui.main.FragmentListPagerAdapter
import app.ui.main.NoticeDialog
import app.ui.main.ScenarioViewModel
import app.ui.main.UserInfoViewModel
import myinfo.MyInfoFragment
import app.session.PacketRouter
import app.play.PlayControl
import app.main.MainPopupViewModel
import app.protocol.request.AppState
import app.protocol.request.RequestSender
import app.viewmodel.MainViewModel
import story.StoryListFragment
import ticket.PlayTicketViewModel
import id.AppUtils

class MainActivity : AppBaseActivity() {
    /**
     * Badge shown on the chat tab's icon; assigned in setupBadgeView during setupUI. The
     * unread-count observer is registered earlier, but LiveData delivers values only once the
     * activity is started, so this is set before first use.
     */
    private lateinit var customBadgeBinding: CustomBadgeBinding

    /**
     * Inflated with no parent and made the content view in onCreate; every other access reuses
     * this same instance.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<MainActivityBinding>(
            layoutInflater,
            R.layout.activity_main,
            null,
            false
        )
    }

    /**
     * Created lazily on first access; featureViewModel and shopViewModel are touched explicitly in
     * displayMainNotifications so they exist before their values are read.
     */
    private val mainViewModel: ScenarioViewModel by viewModels()
    private val accountViewModel: MainViewModel by viewModels()
    private val chatListViewModel: ChatListViewModel by viewModels()
    private val callViewModel: CallViewModel by viewModels()
    private val mainPopupViewModel: MainPopupViewModel by viewModels()
    private val featureViewModel: UserInfoViewModel by viewModels()
    private val shopViewModel: PlayTicketViewModel by viewModels()

    /**
     * Maps the pager position to the analytics screen name; the positions follow the order
     * fragments are added in setupUI, and any position above 2 counts as the my-info screen.
     */
    private val currentTabName: String
        get() = when (binding.viewPager.currentItem) {
            0 -> AnalyticsLogger.LogScreen.CHAT_LIST.value
            1 -> AnalyticsLogger.LogScreen.FRIEND_LIST.value
            2 -> AnalyticsLogger.LogScreen.STORY_LIST.value
            else -> AnalyticsLogger.LogScreen.MY_INFO.value
        }

    /**
     * setupUI runs before PacketRouter.setActivity, so observers and views exist before anything
     * is routed to this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupUI()
        PacketRouter.setActivity(this)

        // The tutorial path clears the reinstall flag and any pending deep link and never calls
        // displayMainNotifications, so none of the startup popups appear.
        if (intent.getBooleanExtra("tutorial", false)) {
            Account.isReInstall = false
            showTutorial()
            DeepLinkManager.clearDeepLink()
        } else {
            initializeUserInfo()
            // Stops here if the activity began finishing while user info was requested, so no
            // popups are attached to a dying window.
            if (isFinishing || isDestroyed) return
            displayMainNotifications()
        }
    }

    override fun onDestroy() {
        // Released before super.onDestroy so PacketRouter stops using this activity as it is torn
        // down.
        PacketRouter.onActivityDestroyed()
        super.onDestroy()
    }

    /**
     * Each extra is handled independently, so one intent can switch tab, complete activation, show
     * the save dialog and open a story.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        // A missing "position" extra defaults to 0, so any new intent without it switches to the
        // chat tab.
        selectTab(intent.getIntExtra("position", 0))
        if (intent.getBooleanExtra("game_start", false)) {
            mainViewModel.completeActivation()
        }

        // Only positive ids show the dialog, and showSaveLoadDialog also returns silently when
        // "save_key" is missing.
        val saveViewScenarioId = intent.getIntExtra("scenario_id", 0)
        if (saveViewScenarioId > 0) {
            showSaveLoadDialog(intent, saveViewScenarioId)
        }

        // Any non-zero id opens StoryDetailActivity; the id is passed on under "scenario_id". The
        // inner intent shadows the method parameter.
        val openScenarioId = intent.getIntExtra("open_scenario_id", 0)
        if (openScenarioId != 0) {
            val packId = openScenarioId
            val intent = Intent(this, StoryDetailActivity::class.java)
            intent.putExtra("scenario_id", packId)
            startActivity(intent)
        }
    }

    /**
     * Menu ids map to the pager positions used elsewhere; an unrecognised id falls through to the
     * last page. Returning true tells the view to mark the item as selected.
     */
    private val bottomBarClickListener = BottomNavigationView.OnNavigationItemSelectedListener {
        val targetPosition = when (it.itemId) {
            R.id.navigation_chat -> 0
            R.id.navigation_social -> 1
            R.id.navigation_scenario -> 2
            else -> 3
        }

        selectTab(targetPosition)
        true
    }

    /**
     * Moves the pager only when the position differs; onPageSelected then updates the title,
     * floating buttons and checked menu item.
     */
    private fun selectTab(position: Int) {
        if (binding.viewPager.currentItem != position) {
            binding.viewPager.setCurrentItem(position, true)
        }
    }

    /**
     * Switches to the story tab and hands the given title to MainViewModel.
     */
    fun tabChangeToScenario(storyTabTitle: String) {
        selectTab(2)
        accountViewModel.setTabTitle(storyTabTitle)
    }

    /**
     * Ignores call info unless PlayControl reports it is in the background. On the chat tab it
     * opens CallActivity with the info; on any other tab it answers the server with sendOkCall for
     * the current scenario id.
     */
    private fun handlePendingCall() {
        callViewModel.callInfo.observe(this) {
            if (!PlayControl.isInBackground) return@observe
            if (binding.viewPager.currentItem == 0) {
                startActivity(
                    Intent(this, CallActivity::class.java)
                        .putExtra("call_info", it)
                )

                // Disables the transition animation, so the call screen appears without a slide.
                overridePendingTransition(0, 0)
            } else {
                RequestSender.sendOkCall(PlayControl.scenarioId)
            }
        }
    }

    /**
     * Takes only the first active event from the list; it is shown only if Account says that
     * image's notice is due. Inactive events and empty lists show nothing.
     */
    private fun observeEvents() {
        mainPopupViewModel.mainPopupList.observe(this, EventObserver { popupList: List<Event> ->
            val targetNotice = popupList.firstOrNull { it.active } ?: return@EventObserver

            if (Account.isNoticeShowingTime(targetNotice.image)) {
                showEventPopup(targetNotice)
            }
        })
    }

    /**
     * A count of 0 hides the badge; any other value is shown as text, e.g. 7 becomes "7".
     */
    private fun onNotificationCountChanged(t: Int) {
        if (t == 0) {
            hideViews(customBadgeBinding.root)
        } else {
            customBadgeBinding.textBadge.text = t.toString()
            showViews(customBadgeBinding.root)
        }
    }

    /**
     * The archive button is visible only when an archive exists and the pager is on position 0 or
     * 1; updateFloatingButtons then re-derives visibility and the notice margin from the same
     * LiveData value.
     */
    private fun onAssetStateChanged(it: Boolean) {
        binding.btnGoArchive.visibility = if (it && isFirstTabSelected()) View.VISIBLE
        else View.GONE
        updateFloatingButtons()
    }

    /**
     * The Boolean value is ignored; every emission triggers refreshScreen.
     */
    private fun onRefreshRequested(it: Boolean) {
        refreshScreen()
    }

    /**
     * The observed scenario id is passed as playScenario's first argument with fixed values for
     * the rest.
     */
    private fun onCountChanged(it: Int) {
        playScenario(it, 1, "", "", true)
    }

    private fun initializeUserInfo() {
        mainViewModel.getUserInfo()
    }

    /**
     * Observers are registered first, then the binding, navigation bar and pager are configured.
     * The final block sets the initial state for page 0, because onPageSelected is not called for
     * the page shown at start.
     */
    private fun setupUI() {
        // An activation event switches to the chat tab if needed before completing activation.
        mainViewModel.activateData.observe(this, EventObserver<ActivateData> {
            if (binding.viewPager.currentItem != 0) {
                selectTab(0)
            }
            mainViewModel.completeActivation()
        })
        mainViewModel.hasArchive.observe(this) { onAssetStateChanged(it) }
        mainViewModel.playScenarioId.observe(this) { onCountChanged(it) }
        mainViewModel.refreshEvent.observe(this) { onRefreshRequested(it) }
        chatListViewModel.unreadCount.observe(this) { onNotificationCountChanged(it) }

        val dataBinding = binding
        // Needed so the layout's data-binding expressions observe LiveData on this activity's
        // lifecycle.
        dataBinding.lifecycleOwner = this
        dataBinding.setViewModel(mainViewModel)

        // set bottom navigation
        val bottomNavigationView: BottomNavigationView = dataBinding.bottomNavigation
        bottomNavigationView.itemIconTintList = null // for colored icons
        bottomNavigationView.setOnNavigationItemSelectedListener(bottomBarClickListener)

        // set viewpager
        val viewPager: ViewPager = dataBinding.viewPager
        // Adding order defines page positions 0 to 3, which currentTabName,
        // bottomBarClickListener, setTitleForTab and isFirstTabSelected all rely on.
        val adapter = FragmentListPagerAdapter(supportFragmentManager).apply {
            addFragment(ChatListFragment())
            addFragment(FriendListFragment())
            addFragment(StoryListFragment())
            addFragment(MyInfoFragment())
        }

        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                setTitleForTab(position)
                updateFloatingButtons()
                // Assumes the bottom menu has one item per page in the same order; swiping then
                // keeps the checked item in step.
                binding.bottomNavigation.menu.getItem(position).isChecked = true
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // With four pages, a limit of 4 keeps every fragment alive while switching tabs.
        viewPager.offscreenPageLimit = 4

        // set extra button
        dataBinding.imageRight.setOnClickListener { onShopBadgeClick(it) }
        dataBinding.btnGoSetting.setOnClickListener { onSettingClick(it) }
        dataBinding.btnGoArchive.setOnClickListener { onArchiveClick(it) }

        binding.run {
            setupBadgeView()
            setTitleForTab(0)
            updateFloatingButtons()
        }
    }

    private fun onSettingClick(view: View) {
        openSettings()
    }

    private fun onArchiveClick(view: View) {
        openArchive(currentTabName)
    }

    /**
     * Clears the free-battery notice first. The shop opens on the free shop while free battery is
     * available, otherwise on the battery currency.
     */
    private fun onShopBadgeClick(view: View) {
        hideShopNotification()

        openShop(
            currentTabName,
            if (isFreeBatteryAvailable()) CurrencyType.FREESHOP else CurrencyType.BATTERY
        )
    }

    /**
     * Reaches into the BottomNavigationView's child views: child 0 is the menu view and its child
     * 0 is the chat item, which gets the badge. A different view hierarchy would make these casts
     * fail.
     */
    private fun setupBadgeView() {
        val bottomNavigationMenuView = binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val bottomNavigationItemView = bottomNavigationMenuView.getChildAt(0) as BottomNavigationItemView
        // Inflated against the menu view for its layout params but not attached there; it is added
        // to the item view on the next line.
        customBadgeBinding = CustomBadgeBinding.inflate(
            LayoutInflater.from(this), bottomNavigationMenuView, false
        )
        bottomNavigationItemView.addView(customBadgeBinding.root)
    }

    private fun processPendingDeepLink() {
        DeepLinkManager.applyDeepLink()
    }

    /**
     * Does nothing when AppState.connectRewards is null or empty. At most the first two rewards
     * are named: three rewards A, B, C produce "A, B".
     */
    private fun showConnectReward() {
        val openPackList = AppState.connectRewards ?: return

        if (openPackList.size == 0) return

        val openPackListText =
            if (openPackList.size > 1) openPackList[0].toTextFormDefault() + ", " + openPackList[1].toTextFormDefault()
            else openPackList[0].toTextFormDefault()

        val activity = this
        // Posting defers the dialog until the current onCreate work has finished. Inside the
        // lambda, this still refers to the activity, so both createDialog arguments are the same
        // instance.
        Handler(Looper.getMainLooper()).post {
            createDialog(activity, this, openPackListText)
        }
    }

    /**
     * OK opens ShopActivity on its reward tab; cancel only logs. Both buttons set
     * AppState.connectRewards to null, so the reward dialog is not shown again after either
     * choice.
     */
    private fun createDialog(
        mainactivity: MainActivity,
        thisActivity: MainActivity,
        openPackListText: String
    ) {
        val dialog = ActionDialog(mainactivity)
        dialog.setImage(R.drawable.ic_dialog_heart)
        dialog.showTitle(thisActivity.getString(R.string.main_dialog_title_connect_reward))
        dialog.setContents(
            thisActivity.getString(
                R.string.main_dialog_contents_conn_reward,
                openPackListText
            )
        )

        dialog.setPrimaryButton(thisActivity.getString(R.string.all_dialog_button_ok2)) {
            val intent = Intent(mainactivity, ShopActivity::class.java)
            intent.putExtra("tabIndex", ShopActivity.rewardTabIndex())
            mainactivity.startActivity(intent)
            AnalyticsLogger.logMainPopupGetConnRewardOk()
            AppState.connectRewards = null
            dialog.dismiss()
        }

        dialog.addButton(thisActivity.getString(R.string.all_dialog_button_cancel)) {
            AnalyticsLogger.logMainPopupGetConnRewardCancel()
            AppState.connectRewards = null
            dialog.dismiss()
        }

        AnalyticsLogger.logMainPopupGetConnReward()
        dialog.show()
    }

    private fun hideShopNotification() {
        binding.run {
            textNotificationContents.clearAnimation()
            hideViews(imageShopNewBadge, textNotificationContents)
        }
    }

    /**
     * Returns false while AppState.userInfo is not loaded; otherwise true once the value computed
     * from the last salary time and salary interval reaches zero or above.
     */
    private fun isFreeBatteryAvailable(): Boolean {
        val userInfo = AppState.userInfo ?: return false
        val lorvoLin =
            (System.currentTimeMillis() - userInfo.lastSalaryTime / 1000) / 1000 - userInfo.salaryInterval

        return lorvoLin >= 0
    }

    /**
     * Shows the shop badge and notice text and starts the blink animation only while free battery
     * is available; hideShopNotification clears the animation before hiding both views.
     */
    private fun startFreeBatteryBlink() {
        if (isFreeBatteryAvailable()) {
            binding.run {
                textNotificationContents.text = getString(R.string.main_notification_free_battery_alive)
                showViews(imageShopNewBadge, textNotificationContents)

                // Posted so bringToFront runs after the current work, keeping the notice above
                // sibling views.
                Handler(Looper.getMainLooper()).post {
                    textNotificationContents.bringToFront()
                }

                val blink = AnimationUtils.loadAnimation(this@MainActivity, R.anim.blink)
                textNotificationContents.startAnimation(blink)
            }
        }
    }

    /**
     * The margin is passed through AppUtils.scaleByDensity before use. The cast requires the
     * notice view to sit in a ConstraintLayout, and reassigning layoutParams makes the view lay
     * out again.
     */
    private fun setNoticeMargin(margin: Int) {
        val noticeView = binding.textNotificationContents
        noticeView.layoutParams = (noticeView.layoutParams as ConstraintLayout.LayoutParams).apply {
            rightMargin = AppUtils.scaleByDensity(margin)
        }
    }

    /**
     * Sets elevation 2 when true and 0 when false.
     */
    fun setBottomBarElevation(elevation: Boolean) {
        binding.layoutTitleBar.elevation = if (elevation) 2f else 0f
    }

    /**
     * Chooses button visibility and the notice margin from the tab and the archive flag. On
     * positions 0 and 1, settings is hidden and archive shows only if hasArchive is true, giving
     * margin 70, or 30 without it. On positions 2 and 3, settings shows, archive hides and the
     * margin is 70.
     */
    private fun updateFloatingButtons() {
        // A hasArchive value that was never set counts as false.
        val isShowLeftBtn = mainViewModel.hasArchive.value ?: false
        val margin: Int

        binding.run {
            if (isFirstTabSelected()) {
                hideViews(btnGoSetting)
                if (!isShowLeftBtn) {
                    margin = 30
                    hideViews(btnGoArchive)
                } else {
                    showViews(btnGoArchive)
                    margin = 70
                }
            } else {
                showViews(btnGoSetting)
                hideViews(btnGoArchive)
                margin = 70
            }

            setNoticeMargin(margin)
        }
    }

    private fun setTitleForTab(id: Int) {
        binding.statusText.text = when (id) {
            0 -> AppUtils.getStringById(R.string.main_title_chat)
            1 -> AppUtils.getStringById(R.string.main_title_social)
            2 -> AppUtils.getStringById(R.string.main_title_scenario)
            else -> AppUtils.getStringById(R.string.main_title_myinfo)
        }
    }

    /**
     * True for pager positions 0 and 1.
     */
    private fun isFirstTabSelected(): Boolean {
        return binding.viewPager.currentItem <= 1
    }

    /**
     * Popups are queued in this order; the deep link waits 1000 ms so it runs after the immediate
     * dialogs have been posted.
     */
    private fun displayMainNotifications() {
        startFreeBatteryBlink()
        showConnectReward()
        showReinstallDialog()

        Handler(Looper.getMainLooper()).postDelayed(
            { processPendingDeepLink() },
            1000L
        )

        handlePendingCall()
        observeEvents()
        // touch the lazy view models so they are created now
        featureViewModel
        shopViewModel
    }

    /**
     * Skipped if the activity is finishing or destroyed, since showing a dialog then would fail.
     */
    private fun showEventPopup(event: Event) {
        if (isFinishing || isDestroyed) return

        val dialog = NoticeDialog(this)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.showNoticeImage(this, event.image)
        // The left button runs handleEvent and logs the result with true; the right button only
        // logs, with false. Both pass the dialog's isChecked state.
        dialog.setLeftButtonListener {
            handleEvent(event)
            dialog.dismiss()

            AnalyticsLogger.logMainPopupResult(
                event,
                dialog.isChecked,
                true
            )
        }
        dialog.setRightButtonListener {
            dialog.dismiss()
            AnalyticsLogger.logMainPopupResult(
                event,
                dialog.isChecked,
                false
            )
        }

        dialog.show()
        AnalyticsLogger.logMainPopupEvent(event)
    }

    /**
     * Shown only for an existing user name with the reinstall flag set; the flag is cleared right
     * after show, so the dialog appears once.
     */
    private fun showReinstallDialog() {
        if (Account.userName.isNotEmpty() && Account.isReInstall) {
            val reinstallCompleteDialog = ActionDialog(this)
            reinstallCompleteDialog.setImage(R.drawable.ic_dialog_speaker)
            reinstallCompleteDialog.showTitle(AppUtils.getStringById(R.string.main_dialog_title_reinstall))
            reinstallCompleteDialog.setContents(AppUtils.getStringById(R.string.main_dialog_contents_reinstall))
            reinstallCompleteDialog.setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_ok)) {
                reinstallCompleteDialog.dismiss()
            }

            reinstallCompleteDialog.show()
            Account.isReInstall = false
        }
    }

    /**
     * Branches are checked in order: a free resume takes precedence whatever the gold, then too
     * little gold, then first save, then the paid resume. Every branch gets the cancel button,
     * which opens LorvoLinActivity for the scenario.
     */
    private fun showSaveLoadDialog(intent: Intent, scenarioId: Int) {
        val saveKey = intent.getStringExtra("save_key") ?: return
        val saveGold = intent.getIntExtra("save_gold", 0)
        // Unknown gold counts as 0, so a save costing 100 with gold not yet loaded goes to the
        // not-enough branch. A missing "save_gold" is 0, so it always counts as enough.
        val userInfoGold = userInfoGold ?: 0
        val isGoldEnough = userInfoGold >= saveGold
        val isFirstSave = intent.getBooleanExtra("isFirstSave", false)
        val isLorvolinFree = intent.getBooleanExtra("lorvolin_free", false)

        val dialog = ActionDialog(this)

        if (isLorvolinFree) {
            dialog.setImage(R.drawable.ic_dialog_speaker)
            dialog.showTitle(getString(R.string.main_dialog_title_comback))
            dialog.setContents(AppUtils.getStringById(R.string.main_dialog_contents_lorvolin_reinstall_bundle_free))
            dialog.setPrimaryButton(
                AppUtils.getStringById(R.string.all_dialog_button_play)
            ) {
                AnalyticsLogger.logPlayEndPopupUnlock(
                    scenarioId,
                    PlayControl.scenarioName,
                    saveKey,
                    saveGold,
                    userInfoGold,
                    shopViewModel.tickets.value?.map { it.id }.toString()
                )
                PlayControl.loadSave(saveKey)
                dialog.dismiss()
            }
        } else if (!isGoldEnough) {
            // The not-enough branch has no play button; its primary button opens the shop on gold
            // with the popup screen as the source.
            AnalyticsLogger.logEmptyGoldPopup(
                scenarioId,
                PlayControl.scenarioName,
                "lorvolin"
            )

            dialog.setImage(R.drawable.ic_dialog_warning)
            dialog.setContents(AppUtils.getStringById(R.string.all_dialog_contents_gold_not_enough))
            dialog.setPrimaryButton(
                AppUtils.getStringById(R.string.all_dialog_button_go_shop),
            ) {
                openShop(AnalyticsLogger.LogScreen.LORVOLIN_POPUP.value, CurrencyType.GOLD)
                dialog.dismiss()
            }
        } else if (isGoldEnough && isFirstSave) {
            dialog.setImage(R.drawable.ic_dialog_speaker)
            dialog.setTitle(R.string.main_dialog_title_comback)
            dialog.setContents(
                AppUtils.formatStringWithInt(
                    R.string.main_dialog_contents_lorvolin_reinstall_first_save,
                    saveGold
                )
            )
            dialog.setPrimaryButton(
                AppUtils.getStringById(R.string.all_dialog_button_play)
            ) {
                AnalyticsLogger.logPlayEndPopupUnlock(
                    scenarioId,
                    PlayControl.scenarioName,
                    saveKey,
                    saveGold,
                    userInfoGold,
                    shopViewModel.tickets.value?.map { it.id }.toString()
                )
                PlayControl.loadSave(saveKey)
                dialog.dismiss()
            }
        } else if (isGoldEnough && !isFirstSave) {
            dialog.setImage(R.drawable.ic_dialog_speaker)
            dialog.setTitle(R.string.main_dialog_title_comback)
            dialog.setContents(
                AppUtils.formatStringWithInt(
                    R.string.main_dialog_contents_lorvolin_reinstall,
                    saveGold
                )
            )
            dialog.setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_play)) {
                AnalyticsLogger.logPlayEndPopupUnlock(
                    scenarioId,
                    PlayControl.scenarioName,
                    saveKey,
                    saveGold,
                    userInfoGold,
                    shopViewModel.tickets.value?.map { it.id }.toString()
                )
                PlayControl.loadSave(saveKey)
                dialog.dismiss()
            }
        }

        dialog.addButton(AppUtils.getStringById(R.string.all_dialog_button_cancel)) {
            AnalyticsLogger.logPlayEndPopupCancel(
                scenarioId,
                PlayControl.scenarioName,
                saveKey,
                saveGold,
                userInfoGold
            )
            startActivity(
                Intent(this, LorvoLinActivity::class.java)
                    .putExtra("scenario_id", scenarioId)
            )
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Current gold from UserInfoViewModel, or null before it has a value.
     */
    private val userInfoGold: Int?
        get() = featureViewModel.gold.value

    /**
     * On any tab other than chat, back returns to the chat tab. On the chat tab the task goes to
     * the background instead of the activity finishing.
     */
    override fun onBackPressed() {
        if (binding.viewPager.currentItem != 0) {
            selectTab(0)
            return
        }
        moveTaskToBack(true)
    }

    companion object

    /**
     * Logs the current scenario from PlayControl together with the tab the archive was opened
     * from.
     */
    private fun openArchive(currentTabName: String) {
        AnalyticsLogger.logPlayEndPopup(PlayControl.scenarioId, PlayControl.scenarioName, currentTabName)
        startActivity(
            Intent(this, ArchiveActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun openSettings() {
        startActivity(
            Intent(this, SettingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Posted so it runs after onCreate returns; tutorial play is started in PlayControl first and
     * then shown through playScenario with id 0 and the tutorial title.
     */
    private fun showTutorial() {
        Handler(Looper.getMainLooper()).post {
            PlayControl.startPlay(Scenario.TYPE_TUTORIAL, 0, "tutorial", PlayStatus.RUNNING)
            playScenario(0, 1, getString(R.string.main_tutorial), "", true)
        }
    }
}
