/*
 * Shows the user's tickets as a list plus a detail panel, both driven by MyTicketViewModel's
 * LiveData. ticketList either fills the adapter or switches to the empty-state layout. A row tap
 * reaches setSelectedTicket through the adapter, and the resulting selectedTicket update opens the
 * panel and logs an analytics event. The back button, the panel's close listener and the system
 * back gesture all end in backPressedCallback, which closes the panel first and finishes the
 * activity only when the panel is hidden.
 */
package com.jalnelia.picka.ui.feature.shop.ticket.my

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import analytics.AnalyticsLogger
import app.binding.ActivityMyTicketBinding
import dagger.hilt.android.AndroidEntryPoint
import app.event.Screen
import app.navigation.Navigator
import app.play.PlayControl
import com.jalnelia.picka.ui.base.PickaActivity
import shop.ShopMenu

@AndroidEntryPoint
class MyTicketActivity : Hilt_MyTicketActivity() {
    private val binding by lazy { createBinding() }
    private val viewModel: MyTicketViewModel by viewModels()
    private val adapter by lazy { createAdapter() }

    private fun setupViews() {
        with(binding) {
            listMyTicket.apply {
                adapter = this@MyTicketActivity.adapter
                // With no item animator, the adapter's once-a-second notifyItemChanged calls
                // redraw rows without playing a change animation.
                itemAnimator = null
            }
            PickaActivity.applyPaddingInsets(listMyTicket)
            PickaActivity.applyNavBarMargin(btnMoreTicket)
            btnBack.setOnClickListener(::onBackClick)
            btnMoreTicket.setOnClickListener(::onShopButtonClick)
            layoutTicketDetail.setOnCloseListener(::handleBackPress)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            ticketList.observe(this@MyTicketActivity) { binding.bindTickets(it.filterIsInstance<MyTicketModel>()) }
            selectedTicket.observe(this@MyTicketActivity) { binding.bindTicketDetail(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy binding is inflated here, before setupViews and the observers, which all touch
        // binding.
        setContentView(binding.root)
        setupViews()
        observeViewModel()
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    private fun createAdapter() = MyTicketAdapter(viewModel)

    private fun createBinding() = ActivityMyTicketBinding.inflate(layoutInflater, null, false)

    private val ActivityMyTicketBinding.bindTicketDetail: (MyTicketModel.MyTicketInfo) -> Unit
        get() = {
            layoutTicketDetail.setMyTicketDetail(it)
            layoutTicketDetail.showWithAnimation()

            if (it.expired) {
                AnalyticsLogger.logMyTicketExpiredClick(PlayControl.scenarioId, PlayControl.stageId, it.productId)
            } else {
                AnalyticsLogger.logMyTicketOnUsingClick(PlayControl.scenarioId, PlayControl.stageId, it.productId)
            }
        }

    private val ActivityMyTicketBinding.bindTickets: (List<MyTicketModel>) -> Unit
        get() = {
            if (it.isEmpty()) {
                showViews(layoutNoTicket)
                hideViews(layoutTicket)
            } else {
                adapter.setItems(it)
                showViews(layoutTicket)
                hideViews(layoutNoTicket)
            }
        }

    /**
     * This callback is always enabled, so it takes every back press. With the detail panel open, a
     * press only hides the panel; otherwise it finishes the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.layoutTicketDetail.isShowing()) {
                binding.layoutTicketDetail.hideWithAnimation()
            } else {
                finish()
            }
        }
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onShopButtonClick(view: View) {
        // go to ticket shop page
        Navigator.openShop(this@MyTicketActivity, Screen.MY_TICKET.value, ShopMenu.TICKET)
        // This is logged as the empty-state click. The activity finishes after opening the shop,
        // so it is not left underneath it.
        AnalyticsLogger.logMyTicketEmptyClick(PlayControl.scenarioId, PlayControl.stageId)
        finish()
    }

    private fun handleBackPress() {
        onBackPressed()
    }
}
