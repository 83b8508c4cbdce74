/*
 * Shows the user's tickets in a list, with an empty-state layout when there are none and a detail
 * panel for a chosen ticket. The tickets LiveData of MyTicketViewModel fills the list. Its
 * selectedTicket LiveData opens the detail panel and logs an analytics event that depends on
 * whether the ticket has expired. Back first closes an open detail panel and only then leaves the
 * screen. The empty-state button opens the shop on the ticket currency and finishes this activity.
 */
package com.jalnelia.picka_english.ui.feature.shop.ticket.my

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding2.MyTicketBinding
import app.play.PlayControl
import app.ui.base.AppBaseActivity
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.sys.AnalyticsLogger.LogScreen
import shop.ticket.MyTicketAdapter
import shop.ticket.MyTicketItem
import shop.ticket.MyTicketItem.TicketItem
import shop.ticket.MyTicketViewModel
import currency.CurrencyType

class MyTicketActivity : AppBaseActivity() {
    private val binding by lazy {
        MyTicketBinding.inflate(layoutInflater)
    }

    private val viewModel: MyTicketViewModel by viewModels()
    private val adapter by lazy { MyTicketAdapter(viewModel) }

    private fun setupViews() {
        with(binding) {
            ticketList.apply {
                // The label is needed because, inside apply, plain adapter refers to the
                // RecyclerView's own property.
                adapter = this@MyTicketActivity.adapter
                itemAnimator = null
            }

            backButton.setOnClickListener(::onBackClick)
            moreTicketButton.setOnClickListener(::onTicketClick)
            // Closing goes through onBackPressed, so an open panel is hidden with its animation.
            ticketDetailView.setOnCloseListener { onBackPressed() }
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onTicketClick(view: View) {
        openShop(LogScreen.MY_TICKET.value, CurrencyType.TICKET)
        AnalyticsLogger.logMyTicketEmptyClick(PlayControl.scenarioId, PlayControl.stageId)
        // Finishing after opening the shop removes this screen, so going back from the shop does
        // not return here.
        finish()
    }

    private fun observeViewModel() {
        viewModel.tickets.observe(this) { tickets ->
            showTicketList(tickets)
        }

        viewModel.selectedTicket.observe(this) { ticket ->
            showTicketDetail(ticket)
        }
    }

    private fun showTicketList(tickets: List<MyTicketItem>) {
        if (tickets.isEmpty()) {
            // With no tickets the adapter is not updated; only the two layouts swap.
            showViews(binding.layoutNoTicket)
            hideViews(binding.layoutTicket)
        } else {
            adapter.setItems(tickets)
            showViews(binding.layoutTicket)
            hideViews(binding.layoutNoTicket)
        }
    }

    private fun showTicketDetail(ticket: TicketItem) {
        with(binding.ticketDetailView) {
            setMyTicketDetail(ticket)
            showWithAnimation()
        }

        // Expired and in-use tickets log different events; both carry the ticket's productId along
        // with the current scenario and stage.
        if (ticket.isExpired) {
            AnalyticsLogger.logMyTicketExpiredClick(
                PlayControl.scenarioId,
                PlayControl.stageId,
                ticket.productId
            )
        } else {
            AnalyticsLogger.logMyTicketOnUsingClick(
                PlayControl.scenarioId,
                PlayControl.stageId,
                ticket.productId
            )
        }
    }

    override fun onBackPressed() {
        with(binding.ticketDetailView) {
            // Back from an open panel only hides it and never finishes the activity.
            if (isOpened()) {
                hideWithAnimation()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
        observeViewModel()
    }
}
