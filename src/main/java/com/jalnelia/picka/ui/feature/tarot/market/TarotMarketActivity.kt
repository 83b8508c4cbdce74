/*
 * Shows the tarot markets produced by TarotMarketViewModel and lets the user start a session with
 * one of their masters. The market list LiveData swaps the skeleton for a Compose list, and
 * tapping a master opens a confirmation sheet. Confirming sends a start request through the view
 * model, and the start result LiveData either opens TarotPlayActivity or shows a toast. Both
 * results look up the market in the view model's current list, so they only work after a non-empty
 * list has arrived.
 */
package com.jalnelia.picka.ui.feature.tarot.market

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import com.jalnelia.picka.R
import com.jalnelia.picka.component.tarot.market.TarotMarketView
import tarot3.TarotResult
import tarot3.UserTarotInfo
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.tarot.play.TarotPlayActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityTarotMarketBinding
import dialog.TarotMasterSheet
import release.ReleaseState
import tarot4.TarotMarket
import tarot4.TarotMaster
import app.util.AppUtils
import androidx.lifecycle.ViewModelProvider

@AndroidEntryPoint
class TarotMarketActivity : Hilt_TarotMarketActivity() {

    private val binding by lazy { ActivityTarotMarketBinding.inflate(layoutInflater, null, false) }
    private val viewModel by lazy { ViewModelProvider(this, TarotMarketViewModel.TarotMarketViewModelFactory()).get(TarotMarketViewModel::class.java) }

    /**
     * Set while a TarotMasterSheet is on screen and cleared only by its dismiss listener, so
     * repeated taps cannot stack sheets.
     */
    private var dialogShowing = false

    /**
     * Called by the Compose list with a master id; taps on masters whose status is not OPEN, such
     * as COMING_SOON, do nothing.
     */
    private val onMarketClicked: (Int) -> Unit = eventClickListener@{ selectedTarotId ->
        val market = viewModel.findMarketById(selectedTarotId) ?: return@eventClickListener
        val master = selectMaster(selectedTarotId, market) ?: return@eventClickListener
        if (master.marketStatus != ReleaseState.OPEN) return@eventClickListener
        showMarketDialog(market.title, master)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupLayout()
        ObserveViewModel()
    }

    /**
     * Picks the first master when its id matches; any other id resolves to the second master,
     * which is null for a market with a single master.
     */
    private fun selectMaster(selectedTarotId: Int, market: TarotMarket): TarotMaster? {
        return when (market.firstMaster.masterId) {
            selectedTarotId -> {
                market.firstMaster
            }

            else -> {
                market.secondMaster
            }
        }
    }

    /**
     * Confirm sends the start request and then dismisses; the outcome comes back later through
     * startingResult rather than from this call.
     */
    private fun showMarketDialog(title: String, master: TarotMaster) {
        if (dialogShowing) return
        dialogShowing = true

        TarotMasterSheet(this).apply {
            setMarketTitle(title)
            setTarotMaster(master)
            setOnCancelClickListener { dismiss() }
            setOnConfirmClickListener {
                viewModel.openMarket(master.masterId)
                dismiss()
            }
            // Runs on every dismissal, whether by Cancel, Confirm or the system, so the guard at
            // the top of this method reopens in all three cases.
            setOnDismissListener { dialogShowing = false }
        }.show()
    }

    private fun setupLayout() {
        setupCloseButton()
        PickaActivity.applyPaddingInsets(binding.composeView)
        PickaActivity.applyPaddingInsets(binding.layoutSkeleton)
    }

    private fun setupCloseButton() {
        binding.btnBack.setOnClickListener { finish() }
    }

    private fun ObserveViewModel() {
        viewModel.marketList.observe(this, ::handleTarotMarketList)
        viewModel.startingResult.observe(this, ::handleStartingResult)
    }

    private fun handleTarotMarketList(tarotMarketList: List<TarotMarket>) {
        // An empty emission leaves the skeleton visible and the previous content untouched.
        if (tarotMarketList.isEmpty()) return
        binding.layoutSkeleton.visibility = View.GONE
        binding.composeView.setContent {
            TarotMarketView(tarotMarketList, onMarketClicked)
        }
    }

    private fun handleStartingResult(result: TarotResult) {
        when (result) {
            is TarotResult.Success -> {
                // The success payload is cast to UserTarotInfo, so any other payload type throws
                // here; the returned tarotId is resolved back to its master to get the name and
                // popup image.
                val selectedTarotId = (result.data as UserTarotInfo).tarotId
                val market = viewModel.findMarketById(selectedTarotId) ?: return
                val master = selectMaster(selectedTarotId, market) ?: return

                startActivity(TarotPlayActivity.createChatIntent(this, master.masterId, master.masterName, master.popupImageUrl))
                // API 34 and later use the per-activity transition override, and older versions
                // fall back to overridePendingTransition; both slide the new screen in with no
                // exit animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.fragment_slide_in, 0)
                } else {
                    @Suppress("DEPRECATION")
                    overridePendingTransition(R.anim.fragment_slide_in, 0)
                }
            }

            is TarotResult.Failure -> {
                AppUtils.showAppToast(getString(R.string.tarot_market_closed_toast))
            }
        }
    }
}
