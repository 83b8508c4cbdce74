package com.jalnelia.picka.ui.feature.play

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import billing.BuyProduct
import billing.Product
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.preference.auth.Account
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityPlayBinding
import dialog.PlayDialogFactory
import app.ui.base.ShopDialogFactory
import app.event.Screen
import message.MessageListAdapter
import manager.AnalyticsLogger
import analytics.BillingManager
import observer.FunctionObserver
import app.paywall.PaywallReason
import app.play.PlayControl
import app.playmode.PlayModeController
import app.playmode.SuspendableTextStyle
import playstate.BubbleMode
import app.play.select.OptionAdapter
import select.isAtTop
import setting.PlaySettings
import shop.CurrencyType
import sidemenu.SideMenuViewModel
import state.ChatStateHolder
import app.theme.ThemeListener
import app.remaintime.RemainTimeFormatters
import w6.s
import wait.WaitInfo

@AndroidEntryPoint
class PlayActivity : Hilt_PlayActivity(), ThemeListener {

    companion object

    private var player: s? = null

    // adapters
    private lateinit var msgAdapter: MessageListAdapter
    private lateinit var optionAdapter: OptionAdapter

    /**
     * Holds -1 until a scenario is assigned. Speed settings and analytics below are keyed by this
     * value.
     */
    private var scenarioId = -1
    private var roomId = -1

    private var isKeyboardOpened = false

    private var inputMode = ""

    private var canAutoAdvance = false

    @SuppressLint("ClickableViewAccessibility")
    private fun setupNavigationListeners() = with(binding) {
        btnSend.setOnClickListener { onSendClick() }

        // keep the last message visible when the list gets shorter (e.g. keyboard opened)
        listMessage.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                synchronized(this) {
                    // The guard keeps smoothScrollToPosition from getting -1 when the list is
                    // empty.
                    if (listMessage.adapter!!.itemCount > 0) {
                        listMessage.smoothScrollToPosition(listMessage.adapter!!.itemCount - 1)
                    }
                }
            }
        }

        listMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The list counts as "keyboard opened" only while it cannot scroll further down,
                // meaning the last message is in view.
                setKeyboardOpened(!listMessage.canScrollVertically(1))
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Once the bottom is reached the new-message banner has nothing left to point at,
                // so it is hidden.
                if (!recyclerView.canScrollVertically(1)) {
                    layoutNewMessage.visibility = View.GONE
                }
            }
        })

        listMessage.setOnTouchListener(getSwipeTouchListener())

        editInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any text, including whitespace only, enables the send button. Only an empty
                // field disables it.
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

        setupEditInput()

        layoutInput.setOnClickListener { onSelectInfoClick() }

        listSelect.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Both scroll callbacks report whether the option list sits at its top, so the
                // state stays current during flings as well as after they settle.
                val atTop = isAtTop(binding)
                getStoryViewModel().setState(atTop)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val atTop = isAtTop(binding)
                getStoryViewModel().setState(atTop)
            }
        })
    }

    private fun onSendClick() {
        handleSendAction(false)
        // The counter goes up after every send click, whatever handleSendAction does with the
        // input.
        Account.msgCountInChat2++
    }

    private fun onSelectInfoClick() {
        if (PlayControl.getPlayMode() is BubbleMode.ThreadContentMode) {
            val info = PlayControl.getSelectInfo()
            // Select info that belongs to another room is ignored.
            if (info != null && roomId == info.roomId) {
                showSelectOptions(PlayControl.getSelectInfo())
            }
        }
    }

    private fun scrollMessageAdapter(size: Int) {
        msgAdapter.removeLastMessages(size)
        binding.listMessage.scrollToPosition(msgAdapter.itemCount - 1)
    }

    private fun applyMode(mode: SuspendableTextStyle, isEnabled: Boolean) {
        if (isEnabled) mode.activate() else mode.deactivate()
    }

    private fun applyAutoModeAvailability(
        isAvailable: Boolean,
        sideMenuViewModel: SideMenuViewModel,
        modeManager: PlayModeController
    ) {
        // While auto mode is available the countdown runs and all suspendable text styles are
        // switched off. When it stops being available they are switched back on and a running auto
        // mode is turned off.
        if (isAvailable) {
            sideMenuViewModel.startCountdown()
            modeManager.deactivateAll()
            showViews(binding.layoutPlaySideMenu.textAutoModeLeftTime)
        } else {
            sideMenuViewModel.cancelCountdown()
            modeManager.activateAll()
            hideViews(binding.layoutPlaySideMenu.textAutoModeLeftTime)

            // A null value counts as off, so fetchedSubject only gets false when auto mode is
            // known to be on.
            if (sideMenuViewModel.isAutoModeOn.value == true) {
                ChatStateHolder.fetchedSubject.onNext(false)
            }
        }
    }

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
        val viewModel = getPlaySettingViewModel()
        // The observers are bound to this activity's lifecycle and stop delivering once it is
        // destroyed.
        viewModel.autoMode.observe(this, ::forwardAutoMode)
        viewModel.leftTime.observe(this, ::forwardLeftTime)
        viewModel.playSpeed.observe(this, ::forwardPlaySpeed)
    }

    private fun observeArchive() {
        getArchiveViewModel().assetEvent.observe(this, FunctionObserver { result: Boolean ->
            showAssetToast(result)
        })
    }

    private fun observeToolbar() {
        getToolbarViewModel().loadState()
        getToolbarViewModel().dialogState.observe(this) { state ->
            adjustSendControls(state.isVisible)
        }
        getToolbarViewModel().autoPanelVisible.observe(this) { visible ->
            onAutoPassFlagChanged(visible)
        }
        getToolbarViewModel().purchaseProduct.observe(this) { product ->
            onNotifyPurchase(product)
        }
        getToolbarViewModel().paywallProduct.observe(this) { product ->
            onReceiptNotice(product)
        }
        getToolbarViewModel().offerProduct.observe(this) { product ->
            onRefundNotice(product)
        }
    }

    private fun adjustSendControls(isOpen: Boolean) = with(binding) {
        layoutDialogLorvolin.root.visibility = if (isOpen) View.VISIBLE else View.GONE
        // The dialog and the side menu are never left open together. Opening the dialog closes the
        // drawer.
        if (isOpen && drawerLayout.isDrawerOpen(layoutPlaySideMenu.root)) {
            drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    // disable the input controls and swallow touches on the message list
    private fun setupInputTouch() = with(binding) {
        getToolbarViewModel().setEnabled(false)
        disableViews(btnSend, editInput)
        // Returning true consumes every touch, which replaces the swipe listener set in
        // setupNavigationListeners until another listener is installed.
        listMessage.setOnTouchListener { _, _ -> true }
    }

    private fun updateAutoModeLeftTime(leftTime: Long) {
        binding.layoutPlaySideMenu.textAutoModeLeftTime.text =
            RemainTimeFormatters.formatAutopass(this, leftTime)
    }

    /**
     * On success only the analytics event is logged. On failure the fail dialog is shown and the
     * failure is logged.
     */
    private fun onRequestResult(isSuccess: Boolean) {
        if (isSuccess) {
            AnalyticsLogger.logRequestSuccess()
            return
        }
        PlayDialogFactory(this).createFailDialog().show()
        AnalyticsLogger.logRequestFail()
    }

    private fun onOptionFlagChanged(flag: Boolean) {
        if (flag) {
            handleOptionFlag()
        }
    }

    private fun setupDrawerListeners() = with(binding) {
        drawerLayout.apply {
            // The scrim is transparent and elevation is zero, so the side menu opens without
            // darkening or shadowing the chat.
            setScrimColor(ResourcesCompat.getColor(resources, android.R.color.transparent, theme))
            setDrawerElevation(0f)
            addDrawerListener(DrawerStateListener(binding, this@PlayActivity))
        }

        layoutPlaySideMenu.btnSpeed100.setOnClickListener { onSpeed100Click() }
        layoutPlaySideMenu.btnSpeed200.setOnClickListener { onSpeed200Click() }
        // Speed 400 and auto mode pass through the premium check, while 100 and 200 are saved
        // directly.
        layoutPlaySideMenu.btnSpeed400.setOnClickListener { onDrawerOptionClick(this, it) }
        layoutPlaySideMenu.btnAutoMode.setOnClickListener { onAutoModeClick(this, it) }
        btnOpenDrawerlayout.setOnClickListener { onDrawerCloseClick(this, it) }
        layoutPlaySideMenu.textAutoModeLeftTime.setOnClickListener { showStoreAutopassLeftToast(it) }
    }

    private fun hideScenarioEndDialog() {
        binding.layoutDialogScenarioEnd.root.visibility = View.GONE
        setupInput()
    }

    private fun hideOptionView() = with(binding) {
        if (layoutTutorialSwipe.root.visibility == View.VISIBLE) {
            layoutTutorialSwipe.root.visibility = View.GONE
            // This replacement listener calls handleSendAction(false) but, unlike onSendClick,
            // does not increment Account.msgCountInChat2.
            btnSend.setOnClickListener { handleSendAction(false) }
        }
    }

    private fun showInputState() = with(binding) {
        layoutInput.visibility = View.VISIBLE
        layoutSelect.visibility = View.GONE
        layoutPlayTicket.visibility = View.GONE
        layoutSending.visibility = View.GONE
        layoutTicketDetail.visibility = View.GONE
        layoutGlobalAutopassGuide.visibility = View.VISIBLE
        editInput.apply {
            visibility = View.VISIBLE
            resetInputState()
            isEnabled = true
            isFocusableInTouchMode = true
        }

        // The auto mode view is hidden when either value is explicitly false. A null value for
        // either leaves it as it is.
        if (getSideMenuViewModel().isAutoModeOn.value == false || getEventViewModel().flag.value == false) {
            hideAutoModeView()
        }

        // The options are cleared and the story state is reset to "not at top" whenever free text
        // input is shown.
        optionAdapter.clear()
        getStoryViewModel().setState(false)
    }

    private fun handleMessageMatch(message: Message) {
        // Events for another room or scenario are ignored. While roomId and scenarioId still hold
        // their initial -1, an event only matches if it carries -1 as well.
        if (roomId == message.roomId && scenarioId == message.scenarioId) {
            addMessage(message)
        }
    }

    private fun observeBuyProducts() {
        getPlayViewModel().buyProduct.observe(this, FunctionObserver { buyProduct: BuyProduct ->
            handlePurchase(buyProduct)
        })
        getPlayViewModel().goldTicketFailure.observe(this, FunctionObserver(::handleBuyGoldTicketFailure))
    }

    private fun handleMessageReady(message: Message) {
        if (roomId == message.roomId && scenarioId == message.scenarioId) {
            clearMessageAdapter()
        }
    }

    private fun handleWaitInfo(waitInfo: WaitInfo) {
        if (roomId == waitInfo.roomId && scenarioId == waitInfo.scenarioId) {
            showChatInput()
        }
    }

    private fun clearMessageAdapter() {
        msgAdapter.removeAiBubbles()
    }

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
                // The purchase event can arrive after the screen starts closing, and showing a
                // dialog on a finishing or destroyed activity would fail.
                if (!isFinishing && !isDestroyed) {
                    ShopDialogFactory(this).createPurchaseResultDialog(this, buyProduct).show()
                }
            }

            else -> Unit
        }
    }

    /**
     * Restores the input row after a gold ticket purchase, hiding the paywall layout and removing
     * the paywall bubble from the message list.
     */
    private fun showGoldTicketCompleted() {
        AppUtils.makeAppToast(getString(R.string.play_toast_purchase_gold_ticket_completed))
        binding.apply {
            editInput.apply {
                resetInputState()
                isEnabled = true
                isFocusableInTouchMode = true
                visibility = View.VISIBLE
            }
            layoutGlobalAutopassGuide.visibility = View.VISIBLE
            layoutInput.visibility = View.VISIBLE
            layoutPaywall.visibility = View.GONE
        }
        msgAdapter.removePaywall()
    }

    private fun handleBuyGoldTicketFailure(reason: PaywallReason) {
        // NO_GOLD logs the empty-gold popup and opens the gold paywall. ERROR is only logged.
        when (reason) {
            PaywallReason.NO_GOLD -> {
                AnalyticsLogger.logEmptyGoldPopup(
                    scenarioId, PlayControl.getDeviceName(), "paywall"
                )
                getToolbarViewModel().showPaywall(CurrencyType.GOLD, Screen.PLAY.value)
            }

            PaywallReason.ERROR -> {
                AnalyticsLogger.logTortetroReplaceFail(
                    scenarioId, PlayControl.getDeviceName()
                )
            }
        }
    }

    private fun showAssetToast(result: Boolean) {
        AppUtils.makeAppToast(getString(R.string.archive_toast_get_asset))
    }

    private fun onAutoPassFlagChanged(result: Boolean) {
        if (result) {
            showAutoPanel()
        } else {
            hideAutoPanel()
        }
    }

    private fun onSpeed100Click() {
        // Speed is stored per scenario, so each scenario keeps its own setting.
        PlaySettings.savePlaySpeed(scenarioId, 100)
        AnalyticsLogger.logPlaySidememuClick(scenarioId, PlayControl.getDeviceName(), "speed_100")
    }

    private fun onSpeed200Click() {
        PlaySettings.savePlaySpeed(scenarioId, 200)
        AnalyticsLogger.logPlaySidememuClick(scenarioId, PlayControl.getDeviceName(), "speed_200")
    }

    private fun onNotifyPurchase(item: Product?) {
        // A null product shows nothing. All three ticket dialogs finish through
        // showGoldTicketCompleted.
        item?.let {
            ShopDialogFactory(this)
                .createTicketPurchaseDialog(it, scenarioId, ::showGoldTicketCompleted).show()
        }
    }

    private fun onReceiptNotice(item: Product?) {
        item?.let {
            ShopDialogFactory(this)
                .createTicketPaywallDialog(this, it, scenarioId, ::showGoldTicketCompleted).show()
        }
    }

    private fun onRefundNotice(item: Product?) {
        item?.let {
            ShopDialogFactory(this)
                .createTicketOfferDialog(scenarioId, it, ::showGoldTicketCompleted).show()
        }
    }

    private fun onConsumeResult(
        product: BuyProduct,
        response: BillingResult
    ) {
        if (response.responseCode == BillingClient.BillingResponseCode.OK) {
            // consumeAsync reports back on the billing client's callback thread, so delivery is
            // posted to the main looper before completePurchase touches views. Only an OK response
            // is delivered; any other response code drops the purchase here without a dialog or
            // log.
            val mHandler = Handler(Looper.getMainLooper())
            mHandler.post { completePurchase(product) }
        }
    }

    // speed 400 is only available when the side menu allows premium features
    private fun onDrawerOptionClick(holder: ActivityPlayBinding, view: View) {
        // The check is "== false", so a null premiumAvailable lets the click through. When premium
        // is unavailable the side menu closes and the toolbar dialog is raised in its place.
        if (getSideMenuViewModel().premiumAvailable.value == false) {
            holder.drawerLayout.closeDrawer(GravityCompat.END)
            getToolbarViewModel().setDialogVisible(true)
            return
        }
        PlaySettings.savePlaySpeed(scenarioId, 400)
        AnalyticsLogger.logPlaySidememuClick(scenarioId, PlayControl.getDeviceName(), "speed_400")
    }

    private fun onAutoModeClick(holder: ActivityPlayBinding, view: View) {
        // Same premium gate as speed 400; see onDrawerOptionClick.
        if (getSideMenuViewModel().premiumAvailable.value == false) {
            holder.drawerLayout.closeDrawer(GravityCompat.END)
            getToolbarViewModel().setDialogVisible(true)
            return
        }
        // This toggles auto mode: when it is on, false is emitted. When it is off or null, true is
        // emitted.
        if (getSideMenuViewModel().isAutoModeOn.value == true) {
            ChatStateHolder.fetchedSubject.onNext(false)
            AnalyticsLogger.logPlaySidememuClick(scenarioId, PlayControl.getDeviceName(), "auto_off")
            return
        }
        ChatStateHolder.fetchedSubject.onNext(true)
        AnalyticsLogger.logPlaySidememuClick(scenarioId, PlayControl.getDeviceName(), "auto_on")
    }
}
