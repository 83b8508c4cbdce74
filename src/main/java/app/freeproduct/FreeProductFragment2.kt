/*
 * Runs the free shop screen: it lists free products, opens the battery or roulette dialog, event
 * target or offerwall that each tap selects, and shows rewarded video ads that earn bonuses. View
 * model observers turn taps and server results into dialogs, analytics events and follow-up
 * requests. Two rewarded ads, one for battery and one for gacha, are preloaded when the view is
 * created and reloaded after each use. If the user asks for an ad that has not loaded yet, a
 * single pending target and an 8-second timer wait for the load callback, which then shows the ad,
 * or a toast explains the failure.
 */
package app.freeproduct

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import analytics.AnalyticsLogger
import app.binding.FreeProductFragmentBinding
import app.dialog3.ProgressDialog
import app.event.Screen
import app.play.PlayControl
import app.remaintime.RemainTimeFormatters
import app.util.AppUtils
import app.util.LanguageManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.play.PlayMenuViewModel
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.RewardVideoAdActivity
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource.IronSourceRewardVideoAdActivity
import gacha.Gacha
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import event.EventObserver
import offerwall.OfferwallFragment
import outbound.RequestSender
import reward.GachaReward
import reward.Reward
import roulette.RouletteDialog
import roulette.RouletteDialogBase
import state.ChatStateHolder

class FreeProductFragment2 : OfferwallFragment<FreeProductFragmentBinding>() {
    /**
     * Scoped to the host activity, so other screens in the same activity share this instance.
     */
    private val freeProductViewModel by activityViewModels<FreeProductViewModel>()
    private val playViewModel by activityViewModels<PlayMenuViewModel>()
    /**
     * Each row tap is passed to the view model through setFreeProduct.
     */
    private val adapter by lazy { FreeProductAdapter { freeProductViewModel.setFreeProduct(it) } }
    private var gachaDialog: RouletteDialog? = null
    private var freeBatteryDialog: ProgressDialog? = null
    /**
     * Id of the gacha whose ad is playing; it is read when the gacha ad is dismissed to decide
     * which gacha gets the bonus.
     */
    private var pendingRewardId: String? = null
    /**
     * Set by the gacha reward listener and reset whenever a new gacha ad is requested, so a reward
     * from one ad never carries over to the next.
     */
    private var rewardEarned = false
    /**
     * Guard that allows only one free battery ad load at a time; both load callbacks reset it.
     */
    private var freeBatteryLoading = false
    private var gachaLoading = false
    /**
     * At most one ad can be awaited at once; NONE means no dialog is showing a loading state and
     * no timeout is running.
     */
    private var pendingTarget: RewardTarget = RewardTarget.NONE
    /**
     * Timer for the pending wait; it is cancelled whenever the wait ends, so a timeout fires only
     * for a load that never answered.
     */
    private var timeoutJob: Job? = null
    /**
     * A loaded ad that has not been shown yet; it is nulled once shown or when showing fails,
     * because a rewarded ad object can only be shown once.
     */
    private var freeBatteryAd: RewardedAd? = null
    private var gachaAd: RewardedAd? = null

    private enum class RewardTarget {
        NONE,
        GACHA,
        FREE_BATTERY,
    }

    private fun observeViewModels() {
        freeProductViewModel.run {
            // Every list from the mediator replaces the adapter's contents.
            freeProductMediator.observe(viewLifecycleOwner) { adapter.submitList(it) }
            freeProductState.observe(
                viewLifecycleOwner,
                EventObserver { freeProduct ->
                    when (freeProduct) {
                        is FreeProduct.FreeBattery -> {
                            showFreeBatteryDialog()
                        }

                        is FreeProduct.FreeGacha -> {
                            showGachaDialog(freeProduct.gacha)
                        }

                        is FreeProduct.FreeHeader -> Unit
                        FreeProduct.Empty -> Unit
                        is FreeProduct.FreeProductEvent -> {
                            (activity as PickaActivity).handleEventTarget(
                                freeProduct.event.targetType,
                                freeProduct.event.value,
                                Screen.SHOP_FREE.value,
                            )
                            // Logged after the host activity has handled the banner's target.
                            AnalyticsLogger.logFreeshopEventBannerClick(
                                PlayControl.scenarioId,
                                PlayControl.stageId,
                                ChatStateHolder.currentUser,
                                freeProduct.event,
                            )
                        }

                        is FreeProduct.FreeVideoAd -> {
                            // The language setting chooses which video ad activity opens; the
                            // analytics event below is sent either way, but only while the
                            // fragment is attached to a context.
                            if (LanguageManager.isIronSourceAdEnabled()) {
                                startActivity(
                                    Intent(
                                        context,
                                        IronSourceRewardVideoAdActivity::class.java,
                                    ),
                                )
                            } else {
                                startActivity(Intent(context, RewardVideoAdActivity::class.java))
                            }
                            context?.let { context ->
                                AnalyticsLogger.logFreeshopVideoAds(
                                    context,
                                    PlayControl.scenarioId,
                                    ChatStateHolder.currentUser?.gold,
                                    ChatStateHolder.currentUser?.battery,
                                )
                            }
                        }

                        is FreeProduct.FreeOfferwall -> {
                            showOfferwall(freeProduct.offerWall)
                            context?.let { context ->
                                AnalyticsLogger.logFreeshopOfferwall(
                                    context,
                                    freeProduct.offerWall.name,
                                    PlayControl.scenarioId,
                                    ChatStateHolder.currentUser?.gold,
                                    ChatStateHolder.currentUser?.battery,
                                )
                            }
                        }
                    }
                },
            )

            // Gacha draw result: the bonus flag picks the analytics event, the rewards are written
            // into the open roulette dialog, and the gacha list and gifticon count are requested
            // again so both reflect the draw.
            eventItems.observe(viewLifecycleOwner) { gachaReward ->
                if (gachaReward.bonus) {
                    AnalyticsLogger.logFreeshopGachaGetCouponBonus()
                } else {
                    AnalyticsLogger.logFreeshopGachaGetCouponNoBonus()
                }
                showGachaReward(gachaReward)
                RequestSender.sendGachaListRequest()
                RequestSender.sendGifticonCountRequest()
            }
        }
        // Initial gacha list request, sent each time the observers are registered.
        RequestSender.sendGachaListRequest()
    }

    private fun observePlayViewModel() {
        playViewModel.firstLive.observe(
            viewLifecycleOwner,
            EventObserver { playSalary ->
                ChatStateHolder.currentUser?.lastSalaryTime = playSalary.lastSalaryTime
                // Redraws every row, because the changed salary time is not delivered as a new
                // list.
                adapter.notifyDataSetChanged()
                val battery = AppUtils.toBatteryPercent(playSalary.battery)
                // The bonus flag picks between the two analytics events; the multiple battery
                // dialog appears in both cases.
                if (playSalary.bonus) {
                    AnalyticsLogger.logFreeshopGetBatteryBonus()
                } else {
                    AnalyticsLogger.logFreeshopGetBatteryNoBonus()
                }
                context?.let { context ->
                    FreeProductDialogFactory(context).buildMultipleBatteryDialog(battery).show()
                }
                AnalyticsLogger.logFreeshopGetBattery(
                    PlayControl.scenarioId,
                    PlayControl.stageId,
                    playSalary.battery,
                    playSalary.totalBattery,
                )
            },
        )
    }

    override fun setupObservers() {
        // Base observers are registered before this screen's own.
        super.setupObservers()
        observeViewModels()
        observePlayViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is created here, before onViewCreated reads it.
        binding = FreeProductFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Order matters: initOfferwallSdk attaches the adapter before any observer can submit a
        // list, and both ads start loading so a later tap can usually show one at once.
        super.onViewCreated(view, savedInstanceState)
        initOfferwallSdk()
        setupObservers()
        requestFreeBatteryAd()
        requestGachaAd()
    }

    override fun onDestroy() {
        // Callbacks are detached so a full-screen event that arrives after destruction does not
        // reach this fragment.
        freeBatteryAd?.fullScreenContentCallback = null
        freeBatteryAd = null
        gachaAd?.fullScreenContentCallback = null
        gachaAd = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cancels any pending wait and its timer together with the view, since the timer runs in
        // the view lifecycle scope.
        clearPendingTarget()
        freeBatteryDialog = null
        super.onDestroyView()
    }

    override fun initOfferwallSdk() {
        super.initOfferwallSdk()
        binding.listFreeProduct.let {
            it.adapter = adapter
            // With no item animator, the full redraw from notifyDataSetChanged and list updates
            // apply with no animation.
            it.itemAnimator = null
        }
    }

    private fun requestFreeBatteryAd() {
        // Returns early while a load is in flight; a pending wait still finishes when that earlier
        // load calls back.
        if (freeBatteryLoading) return
        // Without a context nothing loads and the loading flag stays false, so a later call can
        // retry.
        val context = context ?: return
        freeBatteryLoading = true
        RewardedAd.load(
            context,
            getString(R.string.admob_free_battery_video_ad_unit_id),
            AdRequest.Builder().build(),
            freeBatteryLoadCallback,
        )
    }

    private fun requestGachaAd() {
        if (gachaLoading) return
        val context = context ?: return
        gachaLoading = true
        rewardEarned = false
        RewardedAd.load(
            context,
            getString(R.string.admob_gacha_video_ad_unit_id),
            AdRequest.Builder().build(),
            gachaLoadCallback,
        )
    }

    /**
     * If an ad is ready it is shown at once; otherwise the first caller starts a pending wait,
     * turns on the dialog spinner and requests a load. Example: a tap with no ad sets
     * FREE_BATTERY; if the load answers after 3 s, onAdLoaded clears the wait and shows the ad; if
     * nothing answers within 8 s, the timeout clears the wait and shows the generic load toast.
     */
    private fun showFreeBatteryAd() {
        val ad = freeBatteryAd
        if (ad != null) {
            // With no activity the call returns and the cached ad is kept for a later tap.
            val activity = activity ?: return
            ad.show(activity, freeBatteryRewardListener)
        } else if (beginPendingAd(RewardTarget.FREE_BATTERY)) {
            freeBatteryDialog?.setLoading(true)
            requestFreeBatteryAd()
        }
    }

    /**
     * Same flow as the battery ad, but the caller passes the reward listener.
     */
    private fun showGachaAd(listener: OnUserEarnedRewardListener) {
        val ad = gachaAd
        if (ad != null) {
            val activity = activity ?: return
            ad.show(activity, listener)
        } else if (beginPendingAd(RewardTarget.GACHA)) {
            gachaDialog?.setLoading(true)
            requestGachaAd()
        }
    }

    /**
     * Returns false when any target is already pending, so two quick taps, or a tap on the other
     * dialog, start no second wait or timer.
     */
    private fun beginPendingAd(target: RewardTarget): Boolean {
        if (pendingTarget != RewardTarget.NONE) return false
        pendingTarget = target
        // Cancels a leftover timer before starting a new one, so only one timer is ever live.
        timeoutJob?.cancel()
        timeoutJob =
            viewLifecycleOwner.lifecycleScope.launch {
                delay(8_000)
                // The field is cleared first, so clearPendingTarget does not cancel the job that
                // is running.
                timeoutJob = null
                handleAdTimeout()
            }
        return true
    }

    /**
     * Ends any wait: resets the target, stops the timer and turns off the spinners on both
     * dialogs, whichever is open.
     */
    private fun clearPendingTarget() {
        pendingTarget = RewardTarget.NONE
        timeoutJob?.cancel()
        timeoutJob = null
        gachaDialog?.setLoading(false)
        freeBatteryDialog?.setLoading(false)
    }

    private fun handleAdTimeout() {
        // If a load callback has already cleared the wait, the late timer does nothing.
        if (pendingTarget == RewardTarget.NONE) return
        clearPendingTarget()
        // A null code falls to the else branch and shows the generic load toast.
        showAdLoadError(null)
    }

    private fun showAdLoadError(errorCode: Int?) {
        // Maps the AdMob request error codes to toasts; both no-fill codes share one message, and
        // any other code, or null, gets the generic one.
        val toastRes =
            when (errorCode) {
                AdRequest.ERROR_CODE_INTERNAL_ERROR -> R.string.reward_video_toast_ad_load_internal_error
                AdRequest.ERROR_CODE_INVALID_REQUEST -> R.string.reward_video_toast_ad_load_invalid_request
                AdRequest.ERROR_CODE_NETWORK_ERROR -> R.string.reward_video_toast_ad_load_network_error
                AdRequest.ERROR_CODE_NO_FILL,
                AdRequest.ERROR_CODE_MEDIATION_NO_FILL,
                -> R.string.reward_video_toast_ad_load_no_fill
                else -> R.string.reward_video_toast_ad_load_other
            }
        val context = context ?: return
        AppUtils.makeToast(context, toastRes)
    }

    private fun showFreeBatteryDialog() {
        // Returns only when there is no activity or it is both finishing and destroyed; a
        // finishing activity that is not yet destroyed still gets the dialog.
        if (activity == null || activity?.isFinishing == true) {
            if (activity == null || activity?.isDestroyed == true) {
                return
            }
        }
        val context = context ?: return
        freeBatteryDialog =
            FreeProductDialogFactory(context).buildFreeBatteryDialog(
                showFreeBatteryAd = { showFreeBatteryAd() },
                checkFreeBattery = { freeProductViewModel.setBonusEnabled(it) },
            )
        freeBatteryDialog?.let { dialog ->
            dialog.setOnDismissListener {
                freeBatteryDialog = null
                if (pendingTarget == RewardTarget.FREE_BATTERY) {
                    clearPendingTarget()
                }
            }
            dialog.show()
        }
    }

    private fun showGachaDialog(gacha: Gacha) {
        if (activity == null || activity?.isFinishing == true) {
            if (activity == null || activity?.isDestroyed == true) {
                return
            }
        }
        // The host must be a ShopActivity; the cast throws otherwise.
        val rouletteDialog = RouletteDialog(activity as ShopActivity)
        // A gacha that is not ready only shows the waiting state, with no draw buttons wired.
        if (gacha.ready) {
            rouletteDialog.setState(RouletteDialogBase.STATE_SHOW)
            rouletteDialog.binding.btnGetMultipleCoupon.setOnClickListener {
                AnalyticsLogger.logFreeshopGachaStart()
                // The id is stored before the ad starts, because the dismissal callback reads it
                // when the ad is closed.
                pendingRewardId = gacha.id
                showGachaAd(gachaRewardListener)
            }
            rouletteDialog.binding.btnGetOneCoupon.setOnClickListener {
                // The single coupon path skips the ad and marks the gacha with no bonus.
                startDismissAnimation(false)
                freeProductViewModel.markGachaBonus(gacha.id, false)
                AnalyticsLogger.logFreeshopGachaStart()
            }
        } else {
            rouletteDialog.setState(RouletteDialogBase.STATE_NEXT)
        }
        rouletteDialog.binding.btnRewardList.visibility = View.VISIBLE
        rouletteDialog.binding.btnRewardList.setOnClickListener {
            AppUtils.openLink(
                rouletteDialog.context,
                getString(R.string.free_product_dialog_reward_list_url),
            )
        }
        rouletteDialog.binding.btnCancel.setOnClickListener {
            rouletteDialog.dismiss()
        }
        // As with the battery dialog, dismissal cancels only a wait that belongs to this dialog.
        rouletteDialog.setOnDismissListener {
            if (pendingTarget == RewardTarget.GACHA) {
                clearPendingTarget()
            }
        }
        // The field is set before the second lifecycle check, so it holds this dialog even when
        // show is skipped.
        gachaDialog = rouletteDialog
        if (activity == null || activity?.isFinishing == true) {
            if (activity == null || activity?.isDestroyed == true) {
                return
            }
        }
        rouletteDialog.show()
    }

    private val freeBatteryRewardListener = OnUserEarnedRewardListener { reward ->
        freeProductViewModel.setBonusEnabled(true)
    }

    private val freeBatteryLoadCallback = object : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            freeBatteryAd = ad
            // The signed-in user id is attached for server-side reward verification.
            val options = ServerSideVerificationOptions.Builder()
                .setUserId(Account.userId)
                .build()
            freeBatteryAd?.setServerSideVerificationOptions(options)
            freeBatteryAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // After a shown ad is closed, the next one is loaded at once.
                    requestFreeBatteryAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // The ad that failed to show is dropped, the user gets the generic toast, and
                    // a new ad is requested.
                    freeBatteryAd = null
                    showLoadFailedToast()
                    requestFreeBatteryAd()
                }

                override fun onAdShowedFullScreenContent() {
                    // A shown ad cannot be reused, so the field is cleared; the battery dialog
                    // closes with its dismiss listener removed first, and the field is then
                    // cleared directly.
                    freeBatteryAd = null
                    freeBatteryDialog?.let {
                        it.setOnDismissListener(null)
                        it.dismiss()
                    }
                    freeBatteryDialog = null
                }
            }
            // Cleared only after the ad and its callbacks are set up.
            freeBatteryLoading = false
            // An ad that loads while the user waits is shown right away, but only if the fragment
            // is resumed; otherwise it stays cached for the next tap.
            if (pendingTarget == RewardTarget.FREE_BATTERY) {
                clearPendingTarget()
                if (isResumed) {
                    showFreeBatteryAd()
                }
            }
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Every load failure is logged; the toast appears only if the user is waiting, so a
            // failed background preload stays silent and the next tap retries.
            AnalyticsLogger.logFreeshopGachaVideoAdsLoadError(adError)
            freeBatteryAd = null
            freeBatteryLoading = false
            if (pendingTarget == RewardTarget.FREE_BATTERY) {
                clearPendingTarget()
                showAdLoadError(adError.code)
            }
        }
    }

    private val gachaRewardListener = OnUserEarnedRewardListener { reward ->
        rewardEarned = true
    }

    /**
     * Writes the draw result into the open roulette dialog and logs it; with no dialog nothing is
     * shown or logged. The list must hold at least one reward.
     */
    private fun showGachaReward(gachaReward: GachaReward) {
        val rewardList = gachaReward.rewardList
        gachaDialog?.let { dialog ->
            // 보상이 2개 이상
            if (rewardList.size > 1) {
                // Several rewards are sorted by type and joined one per line; for example, battery
                // and gold rewards list the battery line first.
                val rewards =
                    rewardList.sortedWith(
                        compareBy { it.type },
                    ).joinToString(separator = "\n") {
                        formatRewardName(it)
                    }
                dialog.binding.textReward.text = rewards
                AnalyticsLogger.logFreeshopGachaGetCoupon(
                    bundleValue =
                        AnalyticsLogger.describeRewards(
                            rewardList =
                                rewardList.sortedWith(
                                    compareBy { it.type },
                                ),
                        ),
                )
            } else { // 보상이 1개
                val reward = rewardList[0]
                val rewardName = formatRewardName(reward)
                dialog.binding.textReward.text = rewardName
                AnalyticsLogger.logFreeshopGachaGetCoupon(
                    type = reward.type,
                    value = reward.value,
                )
            }
        }
    }

    private val gachaLoadCallback = object : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            gachaAd = ad
            val options = ServerSideVerificationOptions.Builder()
                .setUserId(Account.userId)
                .build()
            gachaAd?.setServerSideVerificationOptions(options)
            gachaAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                // The bonus is marked only if a gacha id is pending and the reward was earned;
                // closing the ad early leaves the dialog as it is, and the id stays set until the
                // next draw.
                override fun onAdDismissedFullScreenContent() {
                    pendingRewardId?.let {
                        if (rewardEarned) {
                            pendingRewardId = null
                            startDismissAnimation(true)
                            freeProductViewModel.markGachaBonus(it, true)
                        }
                    }
                    // Always reloads, so a later draw has an ad ready.
                    requestGachaAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    gachaAd = null
                    showLoadFailedToast()
                    requestGachaAd()
                }

                // Unlike the battery ad, the roulette dialog stays open while the ad plays, so the
                // dismissal callback can animate it afterwards.
                override fun onAdShowedFullScreenContent() {
                    gachaAd = null
                }
            }
            gachaLoading = false
            // Mirrors the battery load handling for a user waiting on the gacha ad.
            if (pendingTarget == RewardTarget.GACHA) {
                clearPendingTarget()
                if (isResumed) {
                    showGachaAd(gachaRewardListener)
                }
            }
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            AnalyticsLogger.logFreeshopGachaVideoAdsLoadError(adError)
            gachaAd = null
            gachaLoading = false
            if (pendingTarget == RewardTarget.GACHA) {
                clearPendingTarget()
                showAdLoadError(adError.code)
            }
        }
    }

    private fun showLoadFailedToast() {
        val context = context ?: return
        AppUtils.makeToast(context, R.string.reward_video_toast_ad_load_other)
    }

    /**
     * Cancel is disabled while the roulette fades out; 2,500 ms later the dialog switches to the
     * coupon state, hides the roulette, reveals the reward and turns cancel back on.
     */
    private fun startDismissAnimation(bonus: Boolean) {
        gachaDialog?.let { dialog ->
            dialog.binding.btnCancel.setOnClickListener(null)
            val fadeOutAnim =
                AnimationUtils.loadAnimation(dialog.context, R.anim.rotate_fade_out)
            dialog.binding.imageRoulette.startAnimation(fadeOutAnim)
            dialog.setState(RouletteDialogBase.STATE_READY)
            Handler(Looper.getMainLooper()).postDelayed({
                dialog.setState(RouletteDialogBase.STATE_GO_COUPON, bonus)
                // This button opens the gifticon list through the ShopActivity host and then
                // closes the dialog.
                dialog.binding.btnLoading.setOnClickListener {
                    (activity as ShopActivity).openGifticonList()
                    AnalyticsLogger.logFreeshopGachaMoveCouponList()
                    dialog.dismiss()
                }
                dialog.binding.imageRoulette.visibility = View.INVISIBLE
                dialog.binding.imageRoulette.clearAnimation()
                dialog.binding.layoutReward.visibility = View.VISIBLE
                dialog.binding.btnCancel.setOnClickListener {
                    dialog.dismiss()
                }
            }, 2500L)
        }
    }

    /**
     * Only the type "battery" uses the battery format; any other type is shown as gold with US
     * digit grouping, for example 12000 as "12,000".
     */
    private fun formatRewardName(reward: Reward): String =
        if (reward.type == "battery") {
            getString(
                R.string.inventory_gifticon_name_battry,
                RemainTimeFormatters.formatBattery(binding.root.context, reward.value),
            )
        } else {
            getString(
                R.string.inventory_gifticon_name_gold_new,
                NumberFormat.getNumberInstance(
                    Locale.US,
                ).format(reward.value),
            )
        }

    companion object
}
