/*
 * Hosts the shop screen: a ViewPager2 of shop pages with a tab strip, a slide-up ticket detail
 * sheet, and banners for the global autopass and term battery timers. Several view models feed it
 * events: shop and ticket selections open ShopDialogFactory dialogs or the detail sheet, and
 * PlayMenuViewModel reports purchase results that lead to consuming, completion dialogs, analytics
 * and a data reload. onCreate must inflate and set the binding first, then attach the pager
 * adapter before the tab mediator, then register observers, then add the back callback. It reads
 * shared state from ChatStateHolder.currentUser, PlayControl's scenario and stage ids, and
 * BillingManager's last purchase and SKU cache.
 */
package com.jalnelia.picka.ui.feature.shop

import action.ActionRouter.ActionType
import analytics.AnalyticsLogger
import analytics.BillingManager
import android.app.ComponentCaller
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import billing.BuyProduct
import billing.ProductType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.shop.product.special.SpecialOffer
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.play.PlayMenuViewModel
import com.jalnelia.picka.ui.feature.shop.ticket.my.MyTicketActivity
import com.jalnelia.picka.ui.feature.shop.ticket.my.MyTicketViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityShopBinding
import app.theme2.formatDateHour
import app.ui.base.ShopDialogFactory
import event.EventObserver
import app.freeproduct.FreeProductViewModel
import app.navigation.NavigationFlags
import app.navigation.Navigator
import app.play.PlayControl
import app.tarot.viewmodel.UserProfileViewModel
import outbound.RequestSender
import app.remaintime.RemainTimeFormatters
import app.tarot.viewmodel.RewardViewModel
import state.ChatStateHolder
import app.shop.tickets.Ticket
import app.shop.tickets.TicketViewModel
import app.timer.TimerViewModel
import shop.ShopMenu
import app.model.UsePlace
import app.util.AppUtils
import app.util.LanguageManager
import java.util.Date

@AndroidEntryPoint
class ShopActivity : Hilt_ShopActivity() {

    /**
     * Tab positions depend on the app language, because the KO pager merges battery and gold into
     * one page and adds a ticket page. KO uses 0 for battery and gold and 1 for tickets, while
     * other languages use 0 for battery and 1 for gold. Every other menu falls back to index 2.
     */
    companion object : NavigationFlags {
        private const val KO_BATTERY_GOLD_TAB_INDEX = 0
        private const val KO_TICKET_TAB_INDEX = 1
        private const val BATTERY_TAB_INDEX = 0
        private const val GOLD_TAB_INDEX = 1
        private const val DEFAULT_TAB_INDEX = 2

        /**
         * Stores the index under "tabIndex", the same key onCreate and selectTabFromIntent read,
         * both with a default of 0.
         */
        fun createArguments(tabIndex: Int): Bundle {
            val bundle = emptyBundle()
            bundle.putInt("tabIndex", tabIndex)
            return bundle
        }

        /**
         * Maps a menu to a tab for the current language. For example, KO with TICKET gives 1,
         * while EN with TICKET is not matched and gives 2.
         */
        fun createArgumentsFor(shopMenu: ShopMenu): Bundle {
            return createArguments(when (LanguageManager.currentLanguage()) {
                LanguageManager.Language.KO -> when (shopMenu) {
                    ShopMenu.BATTERY, ShopMenu.GOLD -> getKoBatteryGoldTabIndex()
                    ShopMenu.TICKET -> getKoTicketTabIndex()
                    else -> getDefaultTabIndex()
                }
                else -> when (shopMenu) {
                    ShopMenu.BATTERY -> getBatteryTabIndex()
                    ShopMenu.GOLD -> getGoldTabIndex()
                    else -> getDefaultTabIndex()
                }
            })
        }

        fun getBatteryTabIndex(): Int = BATTERY_TAB_INDEX
        fun getDefaultTabIndex(): Int = DEFAULT_TAB_INDEX
        fun getGoldTabIndex(): Int = GOLD_TAB_INDEX
        fun getKoBatteryGoldTabIndex(): Int = KO_BATTERY_GOLD_TAB_INDEX
        fun getKoTicketTabIndex(): Int = KO_TICKET_TAB_INDEX
    }

    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate, so every later
     * access shares that attached view tree.
     */
    private val binding: ActivityShopBinding by lazy {
        ActivityShopBinding.inflate(layoutInflater, null, false)
    }

    /**
     * These are activity-scoped view models. Some are only referenced, so that they exist for the
     * activity's whole lifetime and their observers and dialogs share one instance.
     */
    private val goldViewModel: UserProfileViewModel by viewModels()
    private val shopViewModel: ShopItemsViewModel by viewModels()
    private val playViewModel: PlayMenuViewModel by viewModels()
    private val ticketViewModel: TicketViewModel by viewModels()
    private val myTicketViewModel: MyTicketViewModel by viewModels()
    private val giftViewModel: FreeProductViewModel by viewModels()
    private val rewardViewModel : RewardViewModel by viewModels()
    private val autopassViewModel: TimerViewModel by viewModels()

    /**
     * Kept as one instance so onConfigurationChanged can reattach the same adapter to rebuild
     * pages, and onDestroy can clear its fragments.
     */
    private val pagerAdapter: ShopPagerAdapter by lazy {
        ShopPagerAdapter(supportFragmentManager, lifecycle)
    }

    /**
     * Set in setupTabLayout and detached in onDestroy before the pager adapter is removed.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Holds only the UI_MODE_NIGHT_MASK bits of uiMode, so changes to other uiMode bits do not
     * trigger a rebuild.
     */
    private var nightMode = Configuration.UI_MODE_NIGHT_UNDEFINED

    /**
     * Always enabled, so it handles every back press. While the ticket sheet is visible, back
     * closes only the sheet and logs a cancel. The product id comes from peeking at the latest
     * ticket event, and the gold and battery values may be null when there is no current user.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.layoutTicketProduct.layoutRoot.isVisible) {
                hideTicketProduct()
                val currentUser = ChatStateHolder.currentUser
                AnalyticsLogger.logShopBuyTicketCancel(PlayControl.scenarioId, PlayControl.stageId, ticketViewModel.getTicketEvent().value?.peek()?.productId, currentUser?.gold, currentUser?.battery)
            } else finish()
        }
    }

    /**
     * The night bits are recorded before any view setup, so the first configuration change
     * compares against the starting theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // A missing extra opens the first tab (index 0).
        val tabIndex = intent.getIntExtra("tabIndex", 0)

        initViews(tabIndex)
        initialize()

        // Added after initViews, so the btnBack click, which goes through the dispatcher, reaches
        // this callback.
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    /**
     * Both onNewIntent overloads route to selectTabFromIntent, so a tab is selected whichever one
     * the platform calls. The activity itself is not recreated.
     */
    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
        selectTabFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        selectTabFromIntent(intent)
    }

    /**
     * Runs only for changes this activity handles itself. A night-mode change keeps the activity
     * alive and rebuilds its pages.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 다크모드 변경 감지
        val newUiMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val oldUiMode = nightMode
        nightMode = newUiMode

        // For example, going from UI_MODE_NIGHT_NO to UI_MODE_NIGHT_YES resets the adapter, so the
        // pager recreates its pages under the new theme. Changes that leave the night bits the
        // same do nothing here.
        if (newUiMode != oldUiMode) {
            Log.d("ShopActivity", "UI Mode changed, preventing restart")
            binding.pagerShop.adapter = pagerAdapter
        }
    }

    /**
     * Tears down in reverse order of setup: the billing connection, then the tab mediator, then
     * the pager's fragments and adapter, with super.onDestroy called last.
     */
    override fun onDestroy() {
        BillingManager.endConnectionIfIdle()
        tabLayoutMediator?.detach()
        // ViewPager2 어댑터 정리
        val adapter = binding.pagerShop.adapter as ShopPagerAdapter
        adapter.clearFragments()
        binding.pagerShop.adapter = null
        super.onDestroy()
    }

    fun openGifticonList() {
        Navigator.openRoute(this, ActionType.GIFTICON)
    }

    /**
     * setupPager must run before setupTabLayout, because TabLayoutMediator.attach throws when the
     * ViewPager2 has no adapter yet.
     */
    private fun initViews(tabIndex: Int) = with(binding) {
        supportActionBar?.title = getString(R.string.shop_title_shop)

        setupPager(tabIndex)
        setupTabLayout()

        // Routed through the dispatcher rather than calling finish, so an open ticket sheet is
        // closed first.
        btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        PickaActivity.applyNavBarMargin(pagerShop)
        PickaActivity.applyNavBarMargin(layoutTicketProduct.btnBuy)
        // The my-ticket entry is shown only in KO, which matches the KO-only ticket tab.
        btnMyTicket.visibility = if (LanguageManager.currentLanguage() == LanguageManager.Language.KO) View.VISIBLE else View.GONE
        btnMyTicket.setOnClickListener {
            startActivity(Intent(this@ShopActivity, MyTicketActivity::class.java))
            AnalyticsLogger.logMyTicketClick(PlayControl.scenarioId, PlayControl.stageId)
        }
        // Tapping the sheet's background hides it without the cancel log that the back press
        // writes.
        layoutTicketProduct.layoutRoot.setOnClickListener { hideTicketProduct() }
    }

    /**
     * Swiping is disabled, so pages change only through the tabs. An offscreen limit of 2 keeps
     * the neighbouring pages alive. The first page is set without animation.
     */
    private fun ActivityShopBinding.setupPager(tabIndex: Int) {
        pagerShop.apply {
            adapter = pagerAdapter
            isUserInputEnabled = false
            offscreenPageLimit = 2
            setCurrentItem(tabIndex, false)
        }
    }

    private fun ActivityShopBinding.setupTabLayout() {
        tabLayoutMediator = TabLayoutMediator(tabShop, pagerShop) { tab, position ->
            // Each title names its ShopPagerAdapter page: in KO the store, the tickets and the free
            // shop; in EN and JP the battery, the gold and the free shop.
            val ko = LanguageManager.currentLanguage() == LanguageManager.Language.KO
            tab.text = when (position) {
                0 -> getString(if (ko) R.string.more_menu_store else R.string.shop_tab_1)
                1 -> getString(if (ko) R.string.shop_tab_3 else R.string.shop_tab_2)
                else -> getString(R.string.more_menu_free)
            }
        }.also { it.attach() }
    }

    /**
     * Registers observers in onCreate, before the activity starts, so LiveData delivers current
     * values once it becomes active.
     */
    private fun initialize() {
        initGoldViewModel()
        observeShopData()
        observePlayViewModel()
        observeTicketProducts()
        initMyTicket()
        observeAutopassData()
        // Touch the lazy view models so they are created together with the activity
        giftViewModel
        rewardViewModel
    }

    private fun initGoldViewModel() {
        goldViewModel
    }

    /**
     * Reuses the "tabIndex" key with a default of 0. An index with no matching tab leaves the
     * current tab selected.
     */
    private fun selectTabFromIntent(intent: Intent) {
        val tabIndex = intent.getIntExtra("tabIndex", 0)
        selectTab(tabIndex)
    }

    private fun selectTab(tabIndex: Int) {
        binding.tabShop.getTabAt(tabIndex)?.select()
    }

    private fun initMyTicket() {
        myTicketViewModel
    }

    /**
     * For battery, gold, package and term battery purchases, KO finishes at once. Other languages
     * first consume the Google Play purchase and finish only when consume returns OK, so a failed
     * consume shows no completion dialog. Types not listed here show no dialog. The shop data is
     * reloaded for every type, right away, without waiting for the consume.
     */
    private fun handleOkBuyProduct(buyProduct: BuyProduct) {
        when (buyProduct.type){
            ProductType.BATTERY.value,
            ProductType.GOLD.value,
            ProductType.PACKAGE.value,
            ProductType.TERM_BATTERY.value -> {
                if (LanguageManager.currentLanguage() == LanguageManager.Language.KO) {
                    lifecycleScope.launchWhenStarted { finishBuyProduct(buyProduct) }
                } else {
                    // A null token becomes an empty string, so the consume request is still sent.
                    val purchaseToken = buyProduct.purchaseToken ?: ""
                    val consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build()
                    BillingManager.getBillingClient().consumeAsync(consumeParams) { billingResult, _ ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            lifecycleScope.launchWhenStarted { finishBuyProduct(buyProduct) }
                        }
                    }
                }
            }
            // BATTERY_GOLD shows the completion dialog only while the activity is alive, because a
            // dialog needs a live window.
            ProductType.BATTERY_GOLD.value -> {
                if (!isFinishing && !isDestroyed) {
                    ShopDialogFactory(this@ShopActivity)
                        .createPurchaseCompleteDialog(this@ShopActivity, buyProduct)
                        .show()
                }
            }
            ProductType.GLOBAL_AUTOPASS_GOLD.value -> {
                showGoldBuyPopup(buyProduct)
            }
        }
        selectTabByLanguage()
    }

    /**
     * The selected index is changed only when the timer state is exactly false. A null state skips
     * it.
     */
    private fun showGoldBuyPopup(buyProduct: BuyProduct) {
        if (autopassViewModel.getTimerState().value == false) autopassViewModel.setSelectedIndex(200)
        if (!isFinishing && !isDestroyed) {
            ShopDialogFactory(this@ShopActivity)
                .createPurchaseCompleteDialog(this@ShopActivity, buyProduct)
                .show()
        }
    }

    /**
     * A "term_battery" purchase resets special offers before the dialog is shown. Purchase
     * analytics are logged once for each product in the last purchase that has an order id and a
     * cached SkuDetails. The last purchase is cleared every time, so a later call cannot log it
     * again.
     */
    private fun finishBuyProduct(buyProduct: BuyProduct) {
        if (buyProduct.type == "term_battery") {
            SpecialOffer.resetOffers()
        }
        if (!isFinishing && !isDestroyed) {
            ShopDialogFactory(this@ShopActivity)
                .createPurchaseCompleteDialog(this@ShopActivity, buyProduct)
                .show()
        }
        val purchase = BillingManager.getLastPurchase()
        if (purchase != null) {
            val orderId = purchase.orderId ?: ""
            if (orderId.isNotEmpty()) {
                for (productId in purchase.products) {
                    val details = BillingManager.skuDetailsCache[productId]
                    if (details != null) {
                        AnalyticsLogger.logPurchase(this, details, orderId)
                    }
                }
            }
        }
        BillingManager.clearLastPurchase()
    }

    /**
     * Reloads shop and package data and then rebuilds item lists for the language. KO builds
     * everything, EN and JP build the shop and gold pack items, and any other language only
     * reloads.
     */
    private fun selectTabByLanguage() {
        shopViewModel.apply {
            loadShopData()
            loadPackageData()
            when (LanguageManager.currentLanguage()) {
                LanguageManager.Language.KO -> buildAllItems()
                LanguageManager.Language.EN -> {
                    buildShopItems()
                    buildGoldPackItems()
                }
                LanguageManager.Language.JP -> {
                    buildShopItems()
                    buildGoldPackItems()
                }
            }
        }
    }

    /**
     * Both LiveData streams are bound to this activity's lifecycle, so their handlers run only
     * while the activity is started.
     */
    private fun observeAutopassData() {
        autopassViewModel.apply {
            getTimerState().observe(this@ShopActivity, this@ShopActivity::handleGlobalAutopassMode)
            getRemaining().observe(this@ShopActivity, this@ShopActivity::handleGlobalAutopassLeftTime)
        }
    }

    /**
     * The global autopass banner follows the timer state: true shows it and calls stopTimer, while
     * false hides it and calls cancelTimer.
     */
    private fun handleGlobalAutopassMode(globalAutopassMode: Boolean) {
        if (globalAutopassMode){
            showViews(binding.layoutGlobalAutopass)
            autopassViewModel.stopTimer()
        }else{
            hideViews(binding.layoutGlobalAutopass)
            autopassViewModel.cancelTimer()
        }
    }

    /**
     * Uses the SHOP_TERM_BATTERY format, the same one used for the term battery countdown.
     */
    private fun handleGlobalAutopassLeftTime(leftTime: Long) {
        binding.textGlobalAutopassLeftTime.text = "${getString(R.string.shop_global_autopass_left_time, RemainTimeFormatters.formatByUsePlace(this@ShopActivity, leftTime, UsePlace.SHOP_TERM_BATTERY))}"
    }

    /**
     * The term battery banner and its timer follow termBattery: true shows the banner and starts
     * the shop view model's timer, while false hides it and disposes the timer.
     */
    private fun handleTermBatteryMode(termBatteryMode: Boolean) {
        if (termBatteryMode){
            showViews(binding.layoutTermsBattery)
            shopViewModel.startTimer()
        }else{
            hideViews(binding.layoutTermsBattery)
            shopViewModel.disposeTimer()
        }
    }

    private fun handleTermBatteryLeftTime(leftTime: Long) {
        binding.textTermBattery.text = "${getString(R.string.shop_term_battery_left_time, RemainTimeFormatters.formatByUsePlace(this@ShopActivity, leftTime, UsePlace.SHOP_TERM_BATTERY))}"
    }

    /**
     * In KO, the ticket goes straight to a consume request with empty token fields. Other
     * languages open the billing popup for the product. Either way the detail sheet closes.
     */
    private fun handleSelectedTicket(ticketModel: Ticket.TicketBase){
        if (LanguageManager.currentLanguage() == LanguageManager.Language.KO){
            RequestSender.sendPurchaseConsume(ticketModel.productId, "", "")
        }else{
            showBillingPopup(ticketModel.productId)
        }
        hideTicketProduct()
    }

    /**
     * secondLive, thirdLive and fourthLive are each wrapped in EventObserver and lead to
     * handleOkBuyProduct, handleFailBuyProduct and consumeTicket.
     */
    private fun observePlayViewModel() {
        playViewModel.apply {
            secondLive.observe(this@ShopActivity, EventObserver(this@ShopActivity::handleOkBuyProduct))
            thirdLive.observe(this@ShopActivity, EventObserver(this@ShopActivity::handleFailBuyProduct))
            fourthLive.observe(this@ShopActivity, EventObserver(this@ShopActivity::consumeTicket))
        }
    }

    /**
     * Logs the click by ticket kind, then checks ownership in this order. Owning this exact
     * product shows a toast and no sheet. Owning another ticket for any of its scenarios asks for
     * confirmation before showing the sheet. Otherwise the sheet opens directly.
     */
    private fun observeTicketProducts() {
        ticketViewModel.getTicketEvent().observe(this@ShopActivity, EventObserver { ticketBase ->
            if (ticketBase is Ticket.TicketBanner) {
                AnalyticsLogger.logShopTicketBannerClick(PlayControl.scenarioId, PlayControl.stageId, ticketBase)
            } else if (ticketBase is Ticket.TicketItem) {
                AnalyticsLogger.logShopTicketNormalClick(PlayControl.scenarioId, PlayControl.stageId, ticketBase)
            }
            // For example, a scenarioInfoList of [(a, "T1"), (b, "T2")] gives the ids [a, b] for
            // the overlap check.
            val scenarioIds = ticketBase.scenarioInfoList.map { it.first }
            val ownedTicket = myTicketViewModel.findTicketForScenarios(scenarioIds)
            if (myTicketViewModel.hasTicket(ticketBase.productId)) {
                AppUtils.showAppToast(getString(R.string.shop_buy_same_ticket))
            } else if (ownedTicket != null) {
                ShopDialogFactory(this@ShopActivity).createSameScenarioTicketDialog {
                    showTicketProductView(ticketBase)
                    showTicketProductAnimated()
                }.show()
            } else {
                showTicketProductView(ticketBase)
                showTicketProductAnimated()
            }
        })
    }

    /**
     * Fills the sheet for one ticket. A header with a count is used only when there is more than
     * one story, so two titles give the plural text with 2. Benefit lines appear only for flags
     * that are set. Duration text prefers useDuration, then useEndTime, then the unlimited text.
     */
    private fun showTicketProductView(ticketBase: Ticket.TicketBase) = with(binding) {
        val storyTitles = ticketBase.scenarioInfoList.map { it.second }
        layoutTicketProduct.textProductDetailTicketStoryTitle.text = if (storyTitles.size > 1 ) getString(R.string.shop_ticket_product_story_list, storyTitles.size) else getString(R.string.shop_ticket_product_story_list_only_one)
        layoutTicketProduct.textProductDetailTicketStory.text = storyTitles.joinToString(separator = "\n")
        val benefitTexts = listOf(
            if (ticketBase.batteryFree) getString(R.string.shop_ticket_product_battery_free) else "",
            if (ticketBase.privilegeMode) getString(R.string.shop_ticket_product_code_free) else "" ,
            if (ticketBase.selectFree) getString(R.string.shop_ticket_product_select_free) else "",
            if (ticketBase.callFree) getString(R.string.shop_ticket_product_call_free) else "",
            if (ticketBase.waitFree) getString(R.string.shop_ticket_product_wait_free) else "",
            if (ticketBase.lorvolinFree) getString(R.string.shop_ticket_product_lorvolin_free) else ""
        ).filter { it.isNotEmpty() }
        layoutTicketProduct.textProductDetailStoryCurrency.text = benefitTexts.joinToString(separator = "\n")
        layoutTicketProduct.textProductDetailUseDuration.text = when {
            ticketBase.useDuration != null -> {
                getString(R.string.shop_ticket_product_use_duration_description, ticketBase.useDuration)
            }
            ticketBase.useEndTime != null -> {
                val currentTime = ticketBase.useEndTime!! / 1000
                getString(R.string.shop_ticket_product_use_duration_description_end_time, Date(currentTime).formatDateHour())
            }
            else -> getString(R.string.shop_ticket_product_use_duration_description_unlimited)
        }
        // The listener is replaced each time the sheet is filled, so Buy always refers to the
        // ticket shown now. The selection goes to shopViewModel, whose ticketSelectEvent is
        // observed by handleSelectedTicket.
        layoutTicketProduct.btnBuy.setOnClickListener { shopViewModel.selectTicket(ticketBase)
            val currentUser = ChatStateHolder.currentUser
            AnalyticsLogger.logShopBuyTicketClick(PlayControl.scenarioId, PlayControl.stageId, ticketBase.productId, currentUser?.gold, currentUser?.battery) }
    }

    /**
     * The animation starts before the view becomes visible, so the dim layer fades in and the
     * sheet slides up together.
     */
    private fun showTicketProductAnimated() = with(binding) {
        layoutProductDetailDim.run{
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.ticket_product_fade_in))
            visibility = View.VISIBLE
        }
        layoutTicketProduct.layoutRoot.run {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_up))
            visibility = View.VISIBLE
        }
    }

    /**
     * Visibility is set to GONE right after the exit animations start. The tab divider is shown
     * again afterwards.
     */
    private fun hideTicketProduct() = with(binding) {
        layoutProductDetailDim.run{
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.ticket_product_fade_out))
            visibility = View.GONE
        }
        layoutTicketProduct.layoutRoot.run {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down_fast))
            visibility = View.GONE
        }
        showViews(dividerTab)
    }

    /**
     * Loads the shop and package data and then maps each shop event to its dialog or handler. The
     * termBattery and remainingTime observers drive the term battery banner.
     */
    private fun observeShopData() {
        shopViewModel.apply {
            loadShopData()
            loadPackageData()
            billingErrorEvent.observe(this@ShopActivity, EventObserver { ShopDialogFactory(this@ShopActivity).createGoogleErrorDialog(it.isInitFail).show() })
            buyFailEvent.observe(this@ShopActivity, EventObserver { show: Boolean ->
                if (show) ShopDialogFactory(this@ShopActivity).createBuyFailDialog().show()
            })
            pendingPurchaseEvent.observe(this@ShopActivity, EventObserver { show: Boolean ->
                if (show) ShopDialogFactory(this@ShopActivity).createPendingPurchaseDialog().show()
            })
            productSelectEvent.observe(this@ShopActivity, EventObserver { product ->
                ShopDialogFactory(this@ShopActivity).createProductBuyDialog(product, this@ShopActivity::showBillingPopup).show()
            })
            packageSelectEvent.observe(this@ShopActivity, EventObserver { packageProduct ->
                ShopDialogFactory(this@ShopActivity).createPackageBuyDialog(packageProduct, this@ShopActivity::showBillingPopup).show()
            })
            ticketSelectEvent.observe(this@ShopActivity, EventObserver(this@ShopActivity::handleSelectedTicket))
            // The battery detail dialog is given the current gold value from goldViewModel.
            productDetailEvent.observe(this@ShopActivity, EventObserver { product ->
                ShopDialogFactory(this@ShopActivity).createBatteryBuyDialog(product, goldViewModel.getGold().value!!).show()
            })
            // A purchase event arriving before the gold value is known is dropped without a
            // dialog.
            productPurchaseEvent.observe(this@ShopActivity, EventObserver { product ->
                val userGold = goldViewModel.getGold().value ?: return@EventObserver
                // On confirmation, the autopass timer state is copied, a verify request is sent
                // with the product id as both ids, and the gold spend is logged with the product's
                // effective price and the user's gold.
                ShopDialogFactory(this@ShopActivity).createGlobalAutopassBuyDialog(product, userGold) {
                    autopassViewModel.copyState()
                    RequestSender.sendPurchaseVerify(product.productId, product.productId, "", false)
                    AnalyticsLogger.logPlayUseGold(bundleOf(
                        "scenario_id" to PlayControl.scenarioId,
                        "stage_id" to PlayControl.stageId,
                        "gold" to product.effectivePrice,
                        "user_gold" to goldViewModel.getGold().value,
                        "when" to ProductType.GLOBAL_AUTOPASS_GOLD.value,
                        "type" to product.productId
                    ))
                }.show()
            })
            termBattery.observe(this@ShopActivity, this@ShopActivity::handleTermBatteryMode)
            remainingTime.observe(this@ShopActivity, this@ShopActivity::handleTermBatteryLeftTime)
        }
    }
}
