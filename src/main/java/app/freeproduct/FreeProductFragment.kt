/*
 * Shows the shop's free-product list and runs the flows behind its rows: rewarded-ad gacha
 * roulette, free battery with an optional bonus ad, video ads, event banners and offerwalls. A row
 * click goes into the adapter's callback, FreeProductViewModel.setFreeProduct, and comes back
 * through freeProductState to handleFreeProductAction, which opens the matching dialog or screen.
 * Rewarded ads run through LevelPlayRewardedAdManager, with one listener per placement; the
 * listeners are registered in onViewCreated and unregistered in onDestroyView. For the gacha, the
 * ad listener and the dialog share the adRewarded, adClosed and pendingGachaId fields. The
 * roulette result starts only when the reward and the close have both arrived.
 */
package app.freeproduct

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import ads.levelplay.LevelPlayRewardedAdManager
import offerwall.OfferwallFragment
import app.binding.FreeProductFragmentBinding
import app.dialog3.ProgressDialog
import app.event.Screen
import event.EventObserver as FunctionObserver
import app.play.PlayControl
import app.remaintime.RemainTimeFormatters
import state.ChatStateHolder
import app.util.AppUtils
import app.util.LanguageManager
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.play.PlayMenuViewModel
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.RewardVideoAdActivity
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource.IronSourceRewardVideoAdActivity
import com.unity3d.mediation.rewarded.LevelPlayReward
import gacha.Gacha
import outbound.RequestSender
import reward.GachaReward
import reward.Reward
import roulette.RouletteDialog
import roulette.RouletteDialogBase
import java.text.NumberFormat
import java.util.Locale

class FreeProductFragment : OfferwallFragment<FreeProductFragmentBinding>() {
    /**
     * Built anew each time a gacha row is opened; the gacha ad listener and the reward observer
     * update whichever dialog was built last.
     */
    private var gachaDialog: RouletteDialog? = null
    /**
     * Set only while the free battery dialog is open; its dismiss listener and the battery ad's
     * onShown set it back to null.
     */
    private var batteryDialog: ProgressDialog? = null
    /**
     * Filled from string resources in onViewCreated; until then the field is empty and no listener
     * is registered under it.
     */
    private var gachaPlacementName = ""
    private var batteryPlacementName = ""
    /**
     * The gacha bonus waits for two ad callbacks that can come in either order; these two flags
     * record which of them have arrived.
     */
    private var adRewarded = false
    private var adClosed = false
    /**
     * Gacha id captured when the multiple-coupon button is tapped, and consumed at most once by
     * tryStartPendingGacha.
     */
    private var pendingGachaId: String? = null

    private val freeProductViewModel: FreeProductViewModel by activityViewModels()
    private val salaryViewModel: PlayMenuViewModel by activityViewModels()
    private val freeProductAdapter by lazy {
        // Row clicks only set the selected product in the shared view model; the actual action
        // arrives back through freeProductState.
        FreeProductAdapter(freeProductViewModel::setFreeProduct)
    }

    companion object {}

    override fun setupObservers() {
        super.setupObservers()
        observeViewModel()
        observeSalary()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FreeProductFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Uses the same placement names and listener instances as the register calls in
        // onViewCreated, so the manager drops exactly these two registrations.
        LevelPlayRewardedAdManager.unregister(gachaPlacementName, gachaAdListener)
        LevelPlayRewardedAdManager.unregister(batteryPlacementName, batteryAdListener)
        batteryDialog = null
        // Detaching the adapter recycles its rows, which cancels their countdown timers.
        binding.listFreeProduct.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, not only at view creation, so the ad manager is initialised
        // whenever the screen returns to the foreground.
        initAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The placement names have to be read before registering, because onDestroyView
        // unregisters by these same names.
        gachaPlacementName = getString(R.string.iron_source_gacha_ad_placement_name)
        batteryPlacementName = getString(R.string.iron_source_free_battery_ad_placement_name)
        LevelPlayRewardedAdManager.register(gachaPlacementName, gachaAdListener)
        LevelPlayRewardedAdManager.register(batteryPlacementName, batteryAdListener)
        initAd()
        initOfferwallSdk()

        setupObservers()
    }

    override fun initOfferwallSdk() {
        super.initOfferwallSdk()

        binding.listFreeProduct.let { recyclerView ->
            recyclerView.adapter = freeProductAdapter
            // Turns off item animations, so list submissions and the notifyDataSetChanged in
            // observeSalary redraw rows without them.
            recyclerView.itemAnimator = null
        }
    }

    private val gachaAdListener = object : LevelPlayRewardedAdManager.RewardedListener {
        override fun onShown() {
            // A new ad showing clears any close left over from an earlier ad, so only the close of
            // this ad can complete the pending gacha.
            adClosed = false
        }

        override fun onRewarded(reward: LevelPlayReward) {
            adRewarded = true
            // If the close already came, this call starts the gacha; otherwise it returns and
            // onClosed finishes the work.
            tryStartPendingGacha()
        }

        override fun onStateChanged(state: LevelPlayRewardedAdManager.ShowResult) {
            when (state) {
                LevelPlayRewardedAdManager.ShowResult.Preparing -> gachaDialog?.setLoading(
                    true
                )

                LevelPlayRewardedAdManager.ShowResult.Idle -> gachaDialog?.setLoading(false)
                is LevelPlayRewardedAdManager.ShowResult.Failed -> {
                    gachaDialog?.setLoading(false)
                    // Failure shows the manager's message. The flags and pendingGachaId are not
                    // cleared here; the next multiple-coupon tap resets them.
                    context?.let { AppUtils.makeToast(it, state.messageResId) }
                }
            }
        }

        override fun onClosed() {
            adClosed = true
            tryStartPendingGacha()
        }
    }

    private val batteryAdListener = object : LevelPlayRewardedAdManager.RewardedListener {
        override fun onShown() {
            // The listener is removed first because the dialog's dismiss listener calls
            // cancelRequest, which would cancel the ad that is now showing.
            batteryDialog?.setOnDismissListener(null)
            batteryDialog?.dismiss()
            batteryDialog = null
        }

        override fun onRewarded(reward: LevelPlayReward) {
            // Only enables the bonus in the view model; the battery grant itself arrives later
            // through salaryViewModel.firstLive.
            freeProductViewModel.setBonusEnabled(true)
        }

        override fun onStateChanged(state: LevelPlayRewardedAdManager.ShowResult) {
            when (state) {
                LevelPlayRewardedAdManager.ShowResult.Preparing -> batteryDialog?.setLoading(
                    true
                )

                LevelPlayRewardedAdManager.ShowResult.Idle -> batteryDialog?.setLoading(false)
                is LevelPlayRewardedAdManager.ShowResult.Failed -> {
                    batteryDialog?.setLoading(false)
                    context?.let { AppUtils.makeToast(it, state.messageResId) }
                }
            }
        }
    }

    private fun initAd() {
        val ctx = context ?: return
        LevelPlayRewardedAdManager.init(ctx)
    }

    private fun showGachaDialog(gacha: Gacha) {
        // Each `!= false` comparison also holds when activity is null, so a missing activity exits
        // here as well as a finishing or destroyed one.
        if (activity?.isFinishing != false || activity?.isDestroyed != false) return
        gachaDialog = RouletteDialog(activity as ShopActivity).apply {
            // 광고 보고 시작
            if (gacha.ready) {
                setState(RouletteDialogBase.STATE_SHOW)
                binding.btnGetMultipleCoupon.setOnClickListener {
                    AnalyticsLogger.logFreeshopGachaStart()
                    pendingGachaId = gacha.id
                    // Both flags are reset before the ad is requested, so callbacks from an
                    // earlier ad cannot start this gacha.
                    adRewarded = false
                    adClosed = false
                    showGachaAd()
                }
                binding.btnGetOneCoupon.setOnClickListener {
                    // The single-coupon path needs no ad: it spins at once and marks the gacha
                    // with bonus false.
                    playRewardAnimation(false)
                    freeProductViewModel.markGachaBonus(gacha.id, false)
                    AnalyticsLogger.logFreeshopGachaStart()
                }
            }
            else {
                setState(RouletteDialogBase.STATE_NEXT)
            }
            // 보상 목록
            binding.btnRewardList.visibility = View.VISIBLE
            binding.btnRewardList.setOnClickListener {
                val url = context.getString(R.string.free_product_dialog_reward_list_url)
                AppUtils.openLink(context, url)
            }

            binding.btnCancel.setOnClickListener {
                dismiss() // 닫기
            }
            setOnDismissListener {
                // Closing the roulette also cancels any gacha ad request still in progress.
                LevelPlayRewardedAdManager.cancelRequest()
            }
        }
        // Checked again after the dialog is built, before it is shown.
        if (activity?.isFinishing != false || activity?.isDestroyed != false) return
        gachaDialog?.show()
    }

    private fun showGachaReward(gachaReward: GachaReward) {
        val rewardList = gachaReward.rewardList
        gachaDialog?.let { dialog ->
            if (rewardList.size > 1) {
                val sortedRewardList =
                    rewardList.sortedWith { a, b ->
                        compareValues(
                            a.type,
                            b.type
                        )
                    }
                val combineRewardName =
                    sortedRewardList
                        .joinToString(separator = "\n") { reward ->
                            formatRewardName(reward)
                        }
                dialog.binding.textReward.text = combineRewardName
                // Several rewards are logged together as one description; a single reward is
                // logged by its type and value.
                AnalyticsLogger.logFreeshopGachaGetCoupon(bundleValue = AnalyticsLogger.describeRewards(sortedRewardList))
            } else {
                val reward = rewardList[0]
                val rewardName = formatRewardName(reward)
                dialog.binding.textReward.text = rewardName
                AnalyticsLogger.logFreeshopGachaGetCoupon(reward.type, reward.value)
            }
        }
    }

    private fun formatRewardName(reward: Reward): String {
        // Only the type "battery" is formatted as a time; every other type is shown as gold with
        // US digit grouping, so 12000 becomes "12,000".
        return if (reward.type == "battery") {
            getString(
                R.string.inventory_gifticon_name_battry,
                RemainTimeFormatters.formatBattery(binding.root.context, reward.value)
            )
        } else {
            getString(
                R.string.inventory_gifticon_name_gold_new,
                NumberFormat.getNumberInstance(Locale.US).format(reward.value)
            )
        }
    }

    private fun playRewardAnimation(bonus: Boolean) {
        gachaDialog?.let { dialog ->
            dialog.binding.btnCancel.setOnClickListener(null)

            val rotateAnimation =
                AnimationUtils.loadAnimation(dialog.context, R.anim.rotate_fade_out)
            dialog.binding.imageRoulette.startAnimation(rotateAnimation)
            dialog.setState(RouletteDialogBase.STATE_READY)

            // The delayed block uses the dialog captured at call time, not the gachaDialog field,
            // so a later reassignment of the field does not affect it.
            Handler(Looper.getMainLooper()).postDelayed({
                // The bonus flag chooses the result state: true from the ad path, false from the
                // single-coupon path.
                dialog.setState(RouletteDialogBase.STATE_GO_COUPON, bonus)
                dialog.binding.btnLoading.setOnClickListener {
                    (activity as ShopActivity).openGifticonList()
                    AnalyticsLogger.logFreeshopGachaMoveCouponList()
                    dialog.dismiss()
                }
                dialog.binding.imageRoulette.visibility = View.INVISIBLE
                dialog.binding.imageRoulette.clearAnimation()
                dialog.binding.layoutReward.visibility = View.VISIBLE
                dialog.binding.btnCancel.setOnClickListener { // 닫기
                    dialog.dismiss()
                }
            }, 2500)
        }
    }

    private fun observeViewModel() {
        // Each list from the mediator replaces the adapter's contents through submitList.
        freeProductViewModel.freeProductMediator.observe(viewLifecycleOwner, freeProductAdapter::submitList)
        freeProductViewModel.freeProductState.observe(
            viewLifecycleOwner,
            FunctionObserver(::handleFreeProductAction)
        )
        freeProductViewModel.eventItems.observe(viewLifecycleOwner) { gachaReward ->
            if (gachaReward.bonus) {
                AnalyticsLogger.logFreeshopGachaGetCouponBonus()
            } else {
                AnalyticsLogger.logFreeshopGachaGetCouponNoBonus()
            }

            showGachaReward(gachaReward)
            RequestSender.sendGachaListRequest()
            RequestSender.sendGifticonCountRequest()
        }
        // Requests the gacha list as soon as the observers are attached, without waiting for an
        // event.
        RequestSender.sendGachaListRequest()
    }

    private fun observeSalary() {
        salaryViewModel.firstLive.observe(viewLifecycleOwner, FunctionObserver { salaryInfo ->
            Log.d("IronSourceFreeProductFragment", "salaryInfo: $salaryInfo")
            // Copies the salary time into the shared current user before the list refresh below
            // reads the rows again.
            ChatStateHolder.currentUser?.lastSalaryTime = salaryInfo.lastSalaryTime
            // The refresh and the dialog wait until the fragment is started. The analytics call
            // after this block runs at once, when the event arrives.
            lifecycleScope.launchWhenStarted {
                freeProductAdapter.notifyDataSetChanged()
                val battery = salaryInfo.battery
                val batteryToComma = AppUtils.toBatteryPercent(battery)
                val isBonus = salaryInfo.bonus

                if (isBonus) {
                    AnalyticsLogger.logFreeshopGetBatteryBonus()
                } else {
                    AnalyticsLogger.logFreeshopGetBatteryNoBonus()
                }
                // With no context the coroutine returns here, so the dialog is skipped but the
                // battery analytics are still logged.
                FreeProductDialogFactory(context ?: return@launchWhenStarted).buildMultipleBatteryDialog(
                    batteryToComma
                ).show()
            }
            AnalyticsLogger.logFreeshopGetBattery(
                PlayControl.scenarioId,
                PlayControl.stageId,
                salaryInfo.battery,
                salaryInfo.totalBattery
            )
        })
    }

    private fun showFreeBatteryAd() {
        val act = activity ?: return
        LevelPlayRewardedAdManager.requestShow(act, batteryPlacementName)
    }

    private fun showBatteryDialog() {
        // Unlike showGachaDialog, this check combines its two conditions with &&.
        if (activity?.isFinishing != false && activity?.isDestroyed != false) return
        batteryDialog = FreeProductDialogFactory(context ?: return)
            .buildFreeBatteryDialog(::showFreeBatteryAd, freeProductViewModel::setBonusEnabled)
            .apply {
                setOnDismissListener {
                    // The field is cleared and any ad request is cancelled whenever the dialog
                    // closes, whatever the reason.
                    batteryDialog = null
                    LevelPlayRewardedAdManager.cancelRequest()
                }
                show()
            }
    }

    private fun showGachaAd() {
        val act = activity ?: return
        LevelPlayRewardedAdManager.requestShow(act, gachaPlacementName)
    }

    // Starts the gacha only after the ad both granted its reward and was closed
    private fun tryStartPendingGacha() {
        // Both callbacks are required. If onRewarded comes first, this returns and onClosed
        // completes it; if onClosed comes first, the reverse.
        if (!adRewarded || !adClosed) return
        // Reset before the id is used, so the next pair of callbacks cannot reach this point
        // again.
        adRewarded = false
        adClosed = false
        pendingGachaId?.let {
            pendingGachaId = null
            playRewardAnimation(true)
            // The animation is started before markGachaBonus, so the spin is already running when
            // the reward event reaches eventItems.
            freeProductViewModel.markGachaBonus(it, true)
        }
    }

    private fun handleFreeProductAction(freeProduct: FreeProduct) {
        // Header and Empty rows do nothing; each other product type leads to a dialog, a screen,
        // an event target or an offerwall.
        when (freeProduct) {
            is FreeProduct.FreeHeader -> return
            is FreeProduct.Empty -> return
            is FreeProduct.FreeGacha -> showGachaDialog(freeProduct.gacha)
            is FreeProduct.FreeBattery -> showBatteryDialog()
            is FreeProduct.FreeVideoAd -> {
                // The language setting chooses which video ad activity opens. The analytics call
                // runs as soon as the activity has been started.
                val intent = if (LanguageManager.isIronSourceAdEnabled()) {
                    Intent(context, IronSourceRewardVideoAdActivity::class.java)
                } else {
                    Intent(context, RewardVideoAdActivity::class.java)
                }

                startActivity(intent)

                context?.let {
                    AnalyticsLogger.logFreeshopVideoAds(
                        it,
                        PlayControl.scenarioId,
                        ChatStateHolder.currentUser?.gold,
                        ChatStateHolder.currentUser?.battery
                    )
                }
            }
            is FreeProduct.FreeProductEvent -> {
                (activity as PickaActivity).handleEventTarget(
                    freeProduct.event.targetType,
                    freeProduct.event.value,
                    Screen.SHOP_FREE.value
                )
                AnalyticsLogger.logFreeshopEventBannerClick(
                    PlayControl.scenarioId,
                    PlayControl.stageId,
                    ChatStateHolder.currentUser,
                    freeProduct.event
                )
            }
            is FreeProduct.FreeOfferwall -> {
                showOfferwall(freeProduct.offerWall)

                context?.let {
                    AnalyticsLogger.logFreeshopOfferwall(
                        it,
                        freeProduct.offerWall.name,
                        PlayControl.scenarioId,
                        ChatStateHolder.currentUser?.gold,
                        ChatStateHolder.currentUser?.battery
                    )
                }
            }
        }
    }
}
