/*
 * Runs the in-app shop screen, where users buy battery, gold, term battery, packages and tickets
 * through Google Play Billing. onCreate connects BillingManager, builds the three-page tab pager
 * and subscribes to several view models; onDestroy ends that connection. Selections from the shop
 * view model open confirmation dialogs that end in purchaseProductBySku. The purchase-result view
 * model then reports server verification, which triggers an acknowledge call on the stored
 * BillingManager.purchase and, when its result code is 0, a completion dialog plus a shop reload.
 * Ticket selections open a slide-up detail panel, and the back key and panel taps close it again.
 */
package com.jalnelia.picka_english.ui.feature.shop

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import app.ui.base.AppBaseActivity
import com.android.billingclient.api.f_2
import com.android.billingclient.api.h_2
import com.google.android.material.tabs.TabLayout
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.db.SpecialOffer
import com.jalnelia.picka_english.data.protocol.model.BuyProduct
import com.jalnelia.picka_english.data.protocol.model.Package
import com.jalnelia.picka_english.data.protocol.model.Product
import com.jalnelia.picka_english.data.protocol.model.TicketProduct
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.feature.shop.inventory.InventoryActivity
import app.model.UsePlace
import app.binding2.ShopActivityBinding
import datetime.addHours
import datetime.formatMonthDayTime
import datetime.formatSlashDateTime
import ui.dialog.ActionDialog
import extra.ExtraViewModel
import app.currency.CurrencyFormatter
import app.currency.SpannableTextFormatter
import freeproduct.FreeProductFragment
import app.freeproduct.FreeProductViewModel
import java.text.DecimalFormat
import java.util.Date
import app.ui.main.TitledFragmentPagerAdapter
import app.ui.main.UserInfoViewModel
import shop.ticket.MyTicketItem
import shop.ticket.MyTicketViewModel
import app.play.PlayControl
import belberix.PurchaseResultViewModel
import app.protocol.request.AppState
import app.protocol.request.RequestSender
import app.session.BillingManager
import app.session.PacketRouter
import shop.ShopViewModel
import shopitem.ShopItemFragment
import app.ticket.Ticket.BaseTicket
import app.ticket.Ticket.TicketBanner
import app.ticket.Ticket.TicketItem
import app.ticket.TicketViewModel
import id.AppUtils

class ShopActivity : AppBaseActivity() {
    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate; every later view
     * access goes through this one instance.
     */
    private val binding by lazy { ShopActivityBinding.inflate(layoutInflater, null, false) }

    /**
     * Each delegate is resolved only when first read, so a view model exists only once code
     * touches it.
     */
    private val userInfoViewModel by viewModels<UserInfoViewModel>()
    private val shopViewModel by viewModels<ShopViewModel>()
    private val playPurchaseViewModel by viewModels<PurchaseResultViewModel>()
    private val ticketViewModel by viewModels<TicketViewModel>()
    private val myticketViewModel by viewModels<MyTicketViewModel>()
    private val freeProductViewModel by viewModels<FreeProductViewModel>()
    private val extraViewModel by viewModels<ExtraViewModel>()

    /**
     * Callback contract for product clicks, with one method per kind of shop item.
     */
    interface ShopItemListener {
        fun onGoldClick(product: Product)
        fun onBatteryClick(product: Product)
        fun onPackageClick(pack: Package)
    }

    fun openInventory() {
        startActivity(Intent(this, InventoryActivity::class.java))
    }

    /**
     * While the ticket detail panel is open, back closes it and logs a ticket-purchase cancel with
     * the selected product id, gold and battery. Only when the panel is not visible does the
     * activity's normal back handling run.
     */
    override fun onBackPressed() {
        if (binding.contentBinding.layoutTicketDetail.visibility == View.VISIBLE) {
            hideTicketDetailPanel()
            AnalyticsLogger.logShopBuyTicketCancel(
                PlayControl.scenarioId, PlayControl.curStage, ticketViewModel.selectedTicket.f()?.productId, AppState.userInfo?.gold, AppState.userInfo?.battery
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Tab to open first, defaulting to 0, the battery page; see the companion constants.
        val selectTab = intent.getIntExtra("tabIndex", 0)
        // When PacketRouter has no activity, restartApp is called, and setup below still runs.
        if (PacketRouter.activity == null) restartApp()

        // Paired with endConnection in onDestroy; purchases, sku lookups and acknowledgements
        // below all go through this connection.
        BillingManager.connect(this)

        setupTabs(selectTab)
        setupObservers()
    }

    override fun onDestroy() {
        BillingManager.endConnection()
        super.onDestroy()
    }

    /**
     * Runs on every return to the screen, so the gacha list, gifticon count and pending in-app
     * purchases are refreshed, not only on first launch.
     */
    override fun onResume() {
        super.onResume()
        RequestSender.requestGachaList()
        RequestSender.requestGifticonListCount()
        BillingManager.queryInAppPurchases()
    }

    /**
     * For an activity that is already running, a new intent only switches the tab. A null intent
     * gives a null index, and no tab changes.
     */
    override fun onNewIntent(intent: Intent?) {
        val tabIndex = intent?.getIntExtra("tabIndex", 0)
        tabIndex?.let { selectTab(it) }
        super.onNewIntent(intent)
    }


    /**
     * Builds the pager so that page order matches BATTERY_TAB, GOLD_TAB and FREE_PRODUCT_TAB (0,
     * 1, 2). It also wires the header and back clicks.
     */
    private fun setupTabs(startIndex: Int) {
        with(binding) {
            setSupportActionBar(toolbar)
            supportActionBar?.title = getString(R.string.shop_title_shop)
            layoutItems.clipToOutline = true

            val adapter = TitledFragmentPagerAdapter(supportFragmentManager)
            // The Boolean argument tells the battery page (true) from the gold page (false).
            adapter.addFragment(ShopItemFragment.newInstance(true), getString(R.string.shop_battery_title))
            adapter.addFragment(ShopItemFragment.newInstance(false), getString(R.string.shop_gold_title))
            adapter.addFragment(FreeProductFragment(), getString(R.string.shop_tab_free_product_shop))

            viewPager.adapter = adapter
            // With three pages, a limit of 2 keeps every page alive from any position, so
            // switching tabs does not recreate them.
            viewPager.offscreenPageLimit = 2
            // Set before setupWithViewPager so that the tab strip starts on the same page.
            viewPager.currentItem = startIndex
            tabLayout.setupWithViewPager(viewPager)

            tabLayout.d(TabSelectionListener())

            //뒤로 가기
            imageBack.setOnClickListener { onBackPressed() }

            layoutTop.setOnClickListener { AppUtils.handleHeaderClick(this@ShopActivity) }
            layoutCoin.setOnClickListener { AppUtils.handleHeaderClick(this@ShopActivity) }
            // The tab area opens InventoryActivity rather than switching pages.
            layoutTab.setOnClickListener { openInventory() }

            // Tapping the detail layout itself closes it, the same as the back key.
            contentBinding.layoutTicketDetail.setOnClickListener { hideTicketDetailPanel() }
        }
    }

    /**
     * Every callback here is empty, so selecting a tab has no effect beyond the pager's own
     * syncing.
     */
    private class TabSelectionListener : TabLayout.c {
        override fun onTabReselected(tab: TabLayout.g_2?) {}
        override fun onTabUnselected(tab: TabLayout.g_2?) {}
        override fun onTabSelected(tab: TabLayout.g_2?) {}
    }

    /**
     * A position with no tab gives null from getTabAt, and nothing is selected.
     */
    private fun selectTab(tabPosition: Int) {
        binding.tabLayout.getTabAt(tabPosition)?.select()
    }

    /**
     * Order matters: observeShopViewModel starts the shop loads, and observeSelectedTicket reads
     * myticketViewModel, which initMyTicket has already created.
     */
    private fun setupObservers() {
        observeUserInfo()
        observeShopViewModel()
        observePurchaseResult()
        observeSelectedTicket()
        initMyTicket()
        // Reading these properties resolves their lazy delegates, so these view models are created
        // with the activity.
        freeProductViewModel
        extraViewModel
    }

    private fun initMyTicket() {
        myticketViewModel
    }

    private fun observeUserInfo() {
        with(userInfoViewModel) {
            // The count is shown with thousands separators and a G suffix, for example 1234567
            // becomes "1,234,567G".
            gold.i(this@ShopActivity) { goldCount ->
                binding.textGem.text = "${DecimalFormat("#,###,###").format(goldCount)}G"
            }
            battery.i(this@ShopActivity) { batteryCount ->
                AppUtils.setBatteryText(batteryCount, binding.textBattery)
            }
        }
    }

    /**
     * Starts the shop and package loads first and then wires every shop event to its dialog or
     * view update.
     */
    private fun observeShopViewModel() {
        with(shopViewModel) {
            loadShopData()
            loadPackageInfo()

            // isInitFail chooses between the service-error text and the payment-error text in
            // showBillingErrorDialog.
            billingConnectError.i(this@ShopActivity) { err ->
                showBillingErrorDialog(err.isInitFail, err.code)
            }
            billingBuyError.i(this@ShopActivity) { errCode ->
                showBuyFailDialog(errCode)
            }
            selectedProduct.i(this@ShopActivity) { product ->
                showProductDialog(product)
            }
            selectedPackage.i(this@ShopActivity) { pkg ->
                showPackageDialog(pkg)
            }
            // A ticket set through onTicketBuyClick starts the Play purchase for its product id
            // and closes the detail panel.
            gifticonTicket.i(this@ShopActivity) { ticket ->
                purchaseProductBySku(ticket.productId)
                hideTicketDetailPanel()
            }
            selectedTermBatteryProduct.i(this@ShopActivity) { product ->
                showBatteryPurchaseDialog(product)
            }
            // The badge is made visible on each update, and counts above 99 are capped, so 150
            // shows "99".
            gifticonCount.i(this@ShopActivity) { count ->
                with(binding.textCoin) {
                    visibility = View.VISIBLE
                    text = if (count > 99) "99" else count.toString()
                }
            }

            // The term-battery banner and its countdown timer are switched together, so the timer
            // runs only while the banner is shown.
            termBatteryMode.i(this@ShopActivity) { mode ->
                if (mode) {
                    showViews(binding.layoutTermsBattery)
                    shopViewModel.startTermBatteryTimer()
                } else {
                    hideViews(binding.layoutTermsBattery)
                    shopViewModel.stopTimer()
                }
            }

            termBatteryRemaining.i(this@ShopActivity) { remaining ->
                binding.textCount.text = getString(R.string.shop_term_battery_left_time, CurrencyFormatter.formatRemainingTime(remaining, UsePlace.SHOP_TERM_BATTERY))
            }
        }
    }

    /**
     * Handles the server's verdict on a Play purchase. Each branch builds acknowledge params from
     * BillingManager.purchase, so that field must still hold the purchase being reported.
     */
    private fun observePurchaseResult() {
        with(playPurchaseViewModel) {
            okBuyProduct.i(this@ShopActivity) { product ->
                val ackPurchaseParam = h_2.b().b(BillingManager.purchase?.e() ?: "").a()

                when (product.type) {
                    "battery_gold" -> {
                        showBuyCompleteDialog(product)
                    }
                    "term_battery", "package", "battery", "gold" -> {
                        // These types are acknowledged first. Only a result code of 0 leads to
                        // onBuyProductComplete, so a failed acknowledge shows nothing.
                        BillingManager.billingClient.a(ackPurchaseParam) { billingResult, _ ->
                            if (billingResult.a() == 0) {
                                // Posted to the main looper so that the dialog and the view-model
                                // loads run on the UI thread, whatever thread the callback comes
                                // on.
                                Handler(Looper.getMainLooper()).post { onBuyProductComplete(product) }
                            }
                        }
                    }
                }
            }
            // The purchase is acknowledged even when verification fails, and the outcome of that
            // call is ignored.
            failBuyProductReason.i(this@ShopActivity) { reason ->
                val ackPurchaseParam = h_2.b().b(BillingManager.purchase?.e() ?: "").a()
                BillingManager.billingClient.a(ackPurchaseParam) { _, _ -> }
                // An "already_used" reason is dropped without a dialog; any other reason shows the
                // certification-failure dialog.
                if (reason != "already_used") {
                    showBuyFailCertDialog()
                }
            }
            // The owned-ticket list is requested before the acknowledge call, so it refreshes even
            // if the acknowledge fails.
            okBuyTicketProduct.i(this@ShopActivity) { product ->
                RequestSender.requestMyTicketList()
                val ackPurchaseParam = h_2.b().b(BillingManager.purchase?.e() ?: "").a()
                BillingManager.billingClient.a(ackPurchaseParam) { billingResult, _ ->
                    if (billingResult.a() == 0) {
                        Handler(Looper.getMainLooper()).post { showTicketBuyCompleteDialog(product) }
                    }
                }
            }
            // Same handling as failBuyProductReason, but for tickets.
            failBuyTicketProductReason.i(this@ShopActivity) { reason ->
                val ackPurchaseParam = h_2.b().b(BillingManager.purchase?.e() ?: "").a()
                BillingManager.billingClient.a(ackPurchaseParam) { _, _ -> }
                if (reason != "already_used") {
                    showBuyFailCertDialog()
                }
            }
        }
    }

    /**
     * On each ticket selection it logs the click by subtype and then picks one of three outcomes:
     * a toast, the same-scenario dialog, or the detail panel.
     */
    private fun observeSelectedTicket() {
        with(ticketViewModel) {
            selectedTicket.i(this@ShopActivity) { ticket ->
                when (ticket) {
                    is TicketBanner -> {
                        AnalyticsLogger.logShopTicketBannerClick(
                            PlayControl.scenarioId, PlayControl.curStage, ticket.productId, ticket.name, ticket.description, ticket.price
                        )
                    }

                    is TicketItem -> {
                        AnalyticsLogger.logShopTicketNormalClick(
                            PlayControl.scenarioId, PlayControl.curStage, ticket.productId, ticket.name, ticket.description, ticket.price, discountPrice = ticket.discountPrice
                        )
                    }
                }
                // Scenario ids come from the first element of each pair; showTicketProduct uses
                // the second element as display text.
                val ticketStories = ticket.scenarioInfoList.map { it.first.toInt() }
                val sameTicket = myticketViewModel.findTicketForScenarios(ticketStories)

                // Already owning this exact product id wins over the scenario overlap check, so
                // the user sees a toast and no panel opens.
                if (myticketViewModel.hasProduct(ticket.productId)) {
                    AppUtils.showToast(getString(R.string.shop_buy_same_ticket))
                    return@i
                }
                // An owned ticket that covers any of these scenarios leads to a warning dialog,
                // whose buy button can still open the panel.
                sameTicket?.let {
                    showSameScenarioTicketDialog(ticket, it)
                    return@i
                }
                showTicketProduct(ticket)
                showTicketDetailPanel()
            }
        }
    }

    /**
     * Runs from posted callbacks, so it returns early once the activity is finishing or destroyed,
     * because no dialog can be attached then.
     */
    private fun showBuyCompleteDialog(product: BuyProduct) {
        if (isFinishing || isDestroyed) return

        ActionDialog(this).apply {
            when (product.type) {
                "battery_gold" -> {
                    // A null battery value throws here through the non-null assertion.
                    val battery = product.batteryInfo?.battery
                    val quantityString = "%d%%".format(AppUtils.batteryPercent(battery!!))

                    setImage(R.drawable.ic_dialog_energy)
                    setContents(
                        AppUtils.formatStringWithUnit(
                            R.string.shop_dialog_contents_battery_charge_complete, quantityString, "%"
                        )
                    )
                }

                "battery" -> {
                    val battery = product.batteryInfo?.battery
                    val quantityString = "%d%%".format(AppUtils.batteryPercent(battery!!))

                    setImage(R.drawable.ic_dialog_energy)
                    setContents(
                        AppUtils.formatStringWithUnit(
                            R.string.shop_dialog_contents_battery_charge_complete, quantityString, "%"
                        )
                    )
                }

                "term_battery" -> {
                    setImage(R.drawable.ic_dialog_energy)
                    setContents(
                        AppUtils.formatStringWithInt(
                            R.string.shop_dialog_contents_term_battery_buy_complete, product.termCurrency?.termBattery?.day?.toInt() ?: 0
                        )
                    )
                }

                "gold" -> {
                    setImage(R.drawable.ic_dialog_gold)
                    setContents(
                        AppUtils.formatStringWithInt(
                            R.string.shop_dialog_contents_gold_buy_complete, product.goldInfo?.gold!!
                        )
                    )
                }

                "package" -> {
                    // A missing amount counts as 0 and is filtered out below. For example, battery
                    // 0, term 3 and gold 500 give the term and gold lines, joined with ", ", then
                    // a newline and the completion text with "!".
                    val batteryValue = product.batteryInfo?.battery ?: 0
                    val termBatteryValue = product.termCurrency?.termBattery?.day?.toInt() ?: 0
                    val goldValue = product.goldInfo?.gold ?: 0

                    val contents = listOf("battery" to batteryValue, "term_battery" to termBatteryValue, "gold" to goldValue).filter { it.second > 0 }.joinToString {
                        when (it.first) {
                            "battery" -> if (it.second > 0) getString(R.string.shop_dialog_contents_charge_package_battery, "%d%%".format(AppUtils.batteryPercent(it.second))) else ""
                            "gold" -> if (it.second > 0) getString(R.string.shop_dialog_contents_charge_package_gold, it.second) else ""
                            "term_battery" -> if (it.second > 0) getString(R.string.shop_dialog_contents_charge_package_term_battery, it.second) else ""
                            else -> ""
                        }
                    } + "\n${getString(R.string.shop_dialog_contents_charge_complete)}!"

                    setImage(R.drawable.ic_dialog_gift)
                    setContents(contents)
                }
            }

            setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_ok)) { dismiss() }
            show()
        }
    }

    /**
     * Called only after a successful acknowledge. A term-battery purchase first resets its special
     * offer, then the completion dialog is shown.
     */
    private fun onBuyProductComplete(product: BuyProduct) {
        if (product.type == "term_battery") {
            SpecialOffer.resetTermBatteryOffer()
        }
        showBuyCompleteDialog(product)
        // Logs one purchase event for each sku in the purchase that also has cached sku details;
        // skus without details are skipped.
        BillingManager.purchase?.let { purchase ->
            BillingManager.skuDetailsMap.let { skuMap ->
                purchase.g().forEach { sku ->
                    skuMap[sku]?.let { skuDetail ->
                        AnalyticsLogger.logPurchase(skuDetail, purchase.b())
                    }
                }
            }
        }
        // Refreshes sku details and reloads the packages, term battery and gold shops, so limits
        // and prices reflect the purchase.
        BillingManager.querySkuDetails()
        with(shopViewModel) {
            loadPackageInfo()
            loadTermBatteryShop()
            loadGoldShop()
        }
    }

    /**
     * Uses the same finishing/destroyed guard as showBuyCompleteDialog, because it also runs from
     * a posted callback.
     */
    private fun showTicketBuyCompleteDialog(product: TicketProduct) {
        if (isFinishing || isDestroyed) return

        ActionDialog(this).apply {
            setImage(R.drawable.ic_dialog_gift)
            setContents(
                AppUtils.formatStringWithText(
                    R.string.shop_dialog_contents_ticket_buy_complete, product.ticketInfo.title
                )
            )
            setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_ok)) { dismiss() }
            show()
        }
    }

    /**
     * Fills the detail panel for one ticket and points the buy button at that ticket. It does not
     * show the panel; callers call showTicketDetailPanel after it.
     */
    private fun showTicketProduct(ticket: BaseTicket) {
        with(binding) {
            val ticketStoryList = ticket.scenarioInfoList.map { it.second }
            // More than one story uses the counted text; one or zero uses the single-story text.
            contentBinding.textStoryCount.text = if (ticketStoryList.size > 1) getString(R.string.shop_ticket_product_story_list, ticketStoryList.size) else getString(
                R.string.shop_ticket_product_story_list_only_one
            )
            contentBinding.textStoryList.text = ticketStoryList.joinToString("\n")

            // Each benefit whose flag is off becomes "", and those are filtered out, so the list
            // holds only enabled benefits, one per line.
            val benefits = listOf(
                if (ticket.isBatteryFree) getString(R.string.shop_ticket_product_battery_free) else "",
                if (ticket.isPrivilegeMode) getString(R.string.shop_ticket_product_code_free) else "",
                if (ticket.isSelectFree) getString(R.string.shop_ticket_product_select_free) else "",
                if (ticket.isCallFree) getString(R.string.shop_ticket_product_call_free) else "",
                if (ticket.isWaitFree) getString(R.string.shop_ticket_product_wait_free) else "",
                if (ticket.isLorvolinFree) getString(R.string.shop_ticket_product_lorvolin_free) else ""
            ).filter { it.isNotEmpty() }.joinToString("\n")

            contentBinding.textBenefits.text = benefits

            // A fixed duration wins over an end time; when both are null the text says unlimited.
            contentBinding.textUseDuration.text = when {
                ticket.useDuration != null -> getString(R.string.shop_ticket_product_use_duration_description, ticket.useDuration)
                ticket.useEndTime != null -> getString(R.string.shop_ticket_product_use_duration_description_end_time, formatSlashDateTime(Date(ticket.useEndTime!! / 1000)))
                else -> getString(R.string.shop_ticket_product_use_duration_description_unlimited)
            }

            contentBinding.buttonBuy.setOnClickListener { onTicketBuyClick(ticket) }
        }
    }

    /**
     * Warns that an owned ticket already covers these scenarios. The ticket name is drawn in black
     * and the emphasis word in coral. Buy still opens the panel for the new ticket.
     */
    private fun showSameScenarioTicketDialog(ticket: BaseTicket, sameTicket: MyTicketItem.TicketItem) {
        ActionDialog(this).apply {
            showTitle(getString(R.string.shop_dialog_title_same_scenario_ticket))
            val fullString = getString(R.string.shop_dialog_contents_same_scenario_ticket, sameTicket.name)
            val ticketPart = Pair(sameTicket.name, R.color.black)
            val tailPart = Pair(getString(R.string.shop_dialog_contents_same_scenario_ticket_emphasize_word), R.color.colorCoral)
            setSpannedContents(SpannableTextFormatter.buildEmphasis(fullString, listOf(ticketPart, tailPart)))
            setImage(R.drawable.ic_dialog_check)
            setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_buy)) {
                showTicketProduct(ticket)
                showTicketDetailPanel()
                dismiss()
            }
            addButton(AppUtils.getStringById(R.string.all_dialog_button_cancel)) { dismiss() }
            show()
        }
    }

    /**
     * Only records the ticket in shopViewModel; the purchase itself starts from the gifticonTicket
     * event in observeShopViewModel.
     */
    private fun onTicketBuyClick(ticket: BaseTicket) {
        shopViewModel.setGifticonTicket(ticket)
        AnalyticsLogger.logShopBuyTicketClick(
            PlayControl.scenarioId, PlayControl.curStage, ticket.productId, AppState.userInfo?.gold, AppState.userInfo?.battery
        )
    }

    /**
     * Looks the product up in BillingManager.skuDetailsMap, which must already be filled. An
     * unknown id shows the payment-error dialog (isInitFail false, code -1) instead of starting a
     * purchase.
     */
    private fun purchaseProductBySku(productId: String) {
        BillingManager.skuDetailsMap[productId]?.let { skuDetail ->
            AnalyticsLogger.trackBranchInitiatePurchase(skuDetail)
            // Params carry the sku details and Account.userId and are launched with this activity.
            val params = f_2.b().c(skuDetail).b(Account.userId).a()
            BillingManager.billingClient.d(this, params)
        } ?: run {
            showBillingErrorDialog(false, -1)
        }
    }

    /**
     * Chooses the confirmation text by product.name and draws the no-refund part in coral. OK
     * starts the purchase; an unknown name gives empty contents but still offers OK.
     */
    private fun showProductDialog(product: Product) {
        ActionDialog(this).apply {
            when (product.name) {
                "gold" -> {
                    setSpannedContents(SpannableTextFormatter.buildSpannable("${getString(R.string.shop_dialog_contents_charge_gold, product.value)}\n\n${getString(R.string.shop_dialog_contents_unavailable_refund)}", getString(R.string.shop_dialog_contents_unavailable_refund), R.color.colorCoral))
                }

                "battery" -> {
                    setSpannedContents(
                        SpannableTextFormatter.buildSpannable("${getString(R.string.shop_dialog_contents_charge_battery, "%d%%".format(AppUtils.batteryPercent(product.value)))}\n\n${getString(R.string.shop_dialog_contents_unavailable_refund)}", getString(R.string.shop_dialog_contents_unavailable_refund), R.color.colorCoral)
                    )
                }

                "term_battery" -> {
                    // product.value is a number of days turned into hours, so 30 days shows the
                    // date 720 hours from now.
                    val date = formatMonthDayTime(addHours(Date(), product.value * 24))
                    val emphasizeString = getString(R.string.shop_dialog_contents_term_battery_unavailable_refund) + "\n\n" + getString(R.string.shop_dialog_contents_affect_after_buy, date)
                    setSpannedContents(
                        SpannableTextFormatter.buildSpannable(getString(R.string.shop_dialog_contents_buy_term_battery, product.value) + "\n\n" + emphasizeString, emphasizeString, R.color.colorCoral)
                    )
                }

                else -> setContents("")
            }

            setImage(R.drawable.ic_dialog_check)
            setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_ok)) {
                purchaseProductBySku(product.productId)
                dismiss()
            }
            addButton(AppUtils.getStringById(R.string.all_dialog_button_cancel)) { dismiss() }
            show()
        }
    }

    /**
     * The coral emphasis is the term-battery notice, if any currency is term battery, followed by
     * the limit text. firstGroup is checked before limited, so a package with both gets the
     * first-group limit.
     */
    private fun showPackageDialog(pack: Package) {
        ActionDialog(this).apply {
            val termBatteryExpirePart = if (pack.currencyList.any { it.type == "term_battery" }) {
                getString(R.string.shop_dialog_contents_term_battery_affect_after_buy)
            } else {
                ""
            }

            val limitPart = when {
                pack.firstGroup -> getString(R.string.shop_dialog_contents_package_first_group_buy_limit) + "\n\n" + getString(R.string.shop_dialog_contents_unavailable_refund)
                pack.limited -> getString(R.string.shop_dialog_contents_package_buy_limit) + "\n\n" + getString(R.string.shop_dialog_contents_unavailable_refund)
                else -> getString(R.string.shop_dialog_contents_unavailable_refund)
            }

            val emphasizeString = "$termBatteryExpirePart${limitPart}"

            // Currency lines are joined with ", ", for example "battery ..., gold 500"; unknown
            // types add an empty item.
            val contentsString = pack.currencyList.joinToString {
                when (it.type) {
                    "battery" -> getString(R.string.shop_dialog_contents_charge_package_battery, "%d%%".format(AppUtils.batteryPercent(it.value)))
                    "gold" -> getString(R.string.shop_dialog_contents_charge_package_gold, it.value)
                    "term_battery" -> getString(R.string.shop_dialog_contents_charge_package_term_battery, it.value)
                    else -> ""
                }
            }

            val spannable = SpannableTextFormatter.buildSpannable(getString(R.string.shop_dialog_contents_buy) + "\n${contentsString}?\n\n" + emphasizeString, emphasizeString, R.color.colorCoral)
            setSpannedContents(spannable)
            setImage(R.drawable.ic_dialog_check)
            setSpannedContents(spannable)
            setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_ok)) {
                purchaseProductBySku(pack.productId)
                dismiss()
            }
            addButton(AppUtils.getStringById(R.string.all_dialog_button_cancel)) { dismiss() }
            show()
        }
    }

    /**
     * responseCode is not shown; only isInitFail changes the text.
     */
    private fun showBillingErrorDialog(isInitFail: Boolean, responseCode: Int) {
        ActionDialog(this).apply {
            setContents(getString(if (isInitFail) R.string.all_dialog_contents_google_service_error else R.string.all_dialog_contents_google_payment_error))
            setImage(R.drawable.ic_dialog_warning)
            setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_ok)) { dismiss() }
            show()
        }
    }

    /**
     * Appends the numeric billing response code to the failure text, for example "...: 7".
     */
    private fun showBuyFailDialog(responseCode: Int) {
        ActionDialog(this).apply {
            setContents(
                AppUtils.getStringById(R.string.shop_dialog_contents_buy_fail) + "\n" + getString(R.string.shop_dialog_contents_response_code) + ": $responseCode"
            )
            setImage(R.drawable.ic_dialog_warning)
            setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_ok)) { dismiss() }
            show()
        }
    }

    private fun showBuyFailCertDialog() {
        if (isFinishing || isDestroyed) return

        ActionDialog(this).apply {
            setImage(R.drawable.ic_dialog_warning)
            setContents(AppUtils.getStringById(R.string.shop_dialog_contents_buy_fail_cert))
            setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_ok)) { dismiss() }
            show()
        }
    }

    /**
     * Compares current gold to the price. With 100 gold and a price of 100 the buy branch is used;
     * with less, the not-enough dialog offers a jump to the gold tab. The gold value must be
     * non-null or this throws.
     */
    private fun showBatteryPurchaseDialog(product: Product) {
        ActionDialog(this).apply {
            val curGold = userInfoViewModel.gold.f()!!
            if (curGold >= product.price) {
                val contents = getString(R.string.shop_dialog_contents_battery_buy, product.price.toInt())
                setImage(R.drawable.ic_dialog_check)
                setContents(contents)
                val emphasizeString = getString(R.string.shop_dialog_contents_unavailable_refund)
                // Replaces the plain contents set just above with the version whose no-refund part
                // is in coral.
                setSpannedContents(
                    SpannableTextFormatter.buildSpannable(getString(R.string.shop_dialog_contents_battery_buy, product.price.toInt()) + "\n\n" + emphasizeString, emphasizeString, R.color.colorCoral)
                )
                // The dialog is dismissed before the purchase starts, so a missing sku shows its
                // error dialog on its own.
                setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_buy)) {
                    dismiss()
                    purchaseProductBySku(product.productId)
                }
            } else {
                // PlayControl.curStage must be non-null here, or the non-null assertion throws.
                AnalyticsLogger.logEmptyGoldPopup(PlayControl.scenarioId, PlayControl.curStage!!, "buy_battery")
                setImage(R.drawable.ic_dialog_warning)
                setContents(getString(R.string.all_dialog_contents_gold_not_enough))
                setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_go_shop)) {
                    selectTab(GOLD_TAB)
                    dismiss()
                }
            }
            addButton(AppUtils.getStringById(R.string.all_dialog_button_cancel)) { dismiss() }
            show()
        }
    }

    /**
     * Each view starts its animation and then becomes visible, so the entrance animation plays on
     * the now-shown view.
     */
    private fun showTicketDetailPanel() {
        with(binding) {
            layoutBuy.let {
                it.startAnimation(AnimationUtils.loadAnimation(it.context, R.anim.ticket_product_fade_in))
                it.visibility = View.VISIBLE
            }
            contentBinding.layoutTicketDetail.let {
                it.startAnimation(AnimationUtils.loadAnimation(it.context, R.anim.slide_up))
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Mirrors showTicketDetailPanel with fade-out and slide-down, and also makes dividerTab
     * visible, which showTicketDetailPanel never hides.
     */
    private fun hideTicketDetailPanel() {
        with(binding) {
            layoutBuy.let {
                it.startAnimation(AnimationUtils.loadAnimation(it.context, R.anim.ticket_product_fade_out))
                it.visibility = View.GONE
            }
            contentBinding.layoutTicketDetail.let {
                it.startAnimation(AnimationUtils.loadAnimation(it.context, R.anim.slide_down_fast))
                it.visibility = View.GONE
            }
            showViews(dividerTab)
        }
    }

    /**
     * Tab positions; they match the order of the pages added in setupTabs.
     */
    companion object {
        val BATTERY_TAB = 0
        val GOLD_TAB = 1
        val FREE_PRODUCT_TAB = 2
    }
}
