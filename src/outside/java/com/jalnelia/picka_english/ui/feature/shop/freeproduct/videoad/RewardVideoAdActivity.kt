/*
 * Shows a screen where the user watches a rewarded video ad to recharge a battery, or trades in a
 * full charge. The activity binds its layout to PowerViewModel, gives the binding the battery
 * images and emphasized words, and observes LiveData to refresh battery views, derive the ad
 * state, start a timer and react to exchange results. A RewardedAd is loaded again on every resume
 * and kept in a nullable field. The reward button either sends an exchange request or shows the
 * stored ad, and the field is cleared once the ad starts showing.
 */
package com.jalnelia.picka_english.ui.feature.shop.freeproduct.videoad

import android.os.Bundle
import androidx.activity.viewModels
import app.ui.base.AppBaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.sys.AnalyticsLogger
import app.binding2.RewardVideoAdBinding
import ui.dialog.ActionDialog
import event.EventObserver
import extensions.setDebouncedClick
import app.ui.main.UserInfoViewModel
import app.play.PlayControl
import app.power.PowerViewModel
import app.protocol.request.AppState
import app.protocol.request.RequestSender
import app.currency.SpannableTextFormatter
import id.AppUtils

class RewardVideoAdActivity : AppBaseActivity() {
    /**
     * Lazy, so the layout is first inflated when onCreate passes binding.root to setContentView.
     */
    private val binding: RewardVideoAdBinding by lazy { RewardVideoAdBinding.inflate(layoutInflater, null, false) }
    private val powerViewModel: PowerViewModel by viewModels()
    /**
     * Only its battery LiveData is read, to refresh the battery views.
     */
    private val videoAdViewModel: UserInfoViewModel by viewModels()
    /**
     * Null until a load succeeds, after a failed load, and from the moment a loaded ad starts
     * showing.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Built once and reused for every load.
     */
    private val adRequest: AdRequest by lazy {
        AdRequest.Builder().build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()
        // Loading here means that coming back to this screen after an ad, which cleared
        // rewardedAd, starts a fresh load for the next tap.
        loadRewardedAd()
    }

    private fun setupViews() {
        binding.apply {
            lifecycleOwner = this@RewardVideoAdActivity
            viewModel = powerViewModel

            // Eleven images, 00 through 10, listed in ascending order so each list position
            // matches the number in its name.
            setIds(
                listOf(
                    R.drawable.img_battery_00,
                    R.drawable.img_battery_01,
                    R.drawable.img_battery_02,
                    R.drawable.img_battery_03,
                    R.drawable.img_battery_04,
                    R.drawable.img_battery_05,
                    R.drawable.img_battery_06,
                    R.drawable.img_battery_07,
                    R.drawable.img_battery_08,
                    R.drawable.img_battery_09,
                    R.drawable.img_battery_10
                )
            )
            setContentEmphasizeWords(
                listOf(
                    getString(R.string.reward_video_ad_content_emphasize_word_1),
                    getString(R.string.reward_video_ad_content_emphasize_word_2)
                )
            )
            setUrls(
                listOf(
                    getString(R.string.reward_video_ad_info_emphasize_word_1),
                    getString(R.string.reward_video_ad_info_emphasize_word_2)
                )
            )

            imageIcon.setOnClickListener { onBackPressed() }
            btnGetPower.setDebouncedClick { handleRewardButton() }
        }
    }

    private fun handleRewardButton() {
        // FULL_CHARGE sends an exchange request, whose result comes back through
        // adExchangeSuccess. Otherwise the ad is shown only when timerActive is exactly false, so
        // a null or true value makes the tap do nothing.
        if (powerViewModel.adState.value == AdAvailability.FULL_CHARGE) {
            RequestSender.sendExchangeBattery()
        } else if (powerViewModel.timerActive.value == false) {
            showLoadedAd()
        }
    }

    private fun loadRewardedAd() {
        // Each call starts a new load, and whichever callback finishes sets or clears rewardedAd.
        RewardedAd.load(this, AppUtils.stringById(R.string.admob_video_id), adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                AnalyticsLogger.logFreeshopVideoAdsLoadError(adError)
                rewardedAd = null
            }

            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad

                // Server-side verification options carry the account user id with the reward the
                // ad network reports.
                val options = ServerSideVerificationOptions.Builder()
                    .setUserId(Account.userId)
                    .build()
                rewardedAd?.setServerSideVerificationOptions(options)

                rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    // A dismissal or a failure to show leaves rewardedAd as it is, so an ad that
                    // failed to show can be tried again.
                    override fun onAdDismissedFullScreenContent() {}

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
                    override fun onAdShowedFullScreenContent() {
                        // Clearing the field here keeps the same ad from being shown twice, and
                        // the next tap then triggers a reload.
                        rewardedAd = null
                    }
                }
            }
        })
    }

    private fun showLoadedAd() {
        val ad = rewardedAd
        // With no ad ready, a new load starts and a toast asks the user to try again.
        if (ad == null) {
            loadRewardedAd()
            AppUtils.showToastAt(R.string.all_toast_try_again_5sec)
        } else {
            // This lambda runs when the user earns the reward. It only logs the scenario id and
            // the battery, which is null when userInfo is absent.
            ad.show(this) {
                AnalyticsLogger.logFreeshopVideoAdsStartGetPower(
                    PlayControl.scenarioId,
                    AppState.userInfo?.battery
                )
            }
        }
    }

    private fun showRewardDialog() {
        ActionDialog(this).apply {
            // Produces "20%".
            val percentLabel = "%d%%".format(20)
            val rewardText = AppUtils.formatStringWithUnit(R.string.reward_video_dialog_contents_reward_ad_battery_got, percentLabel, "%" )
            setImage(R.drawable.ic_dialog_gift)
            showTitle(rewardText)
            setSpannedContents(
                SpannableTextFormatter.formatEmphasized(
                    source = getString(R.string.reward_video_ad_info_2),
                    emphasizeWord = getString(R.string.reward_video_ad_info_emphasize_word_2),
                    color = R.color.colorCoral
                )
            )
            setPrimaryButton(AppUtils.stringById(R.string.all_dialog_button_ok)) { dismiss() }
            show()
        }
    }

    private fun observeViewModels() {
        videoAdViewModel.battery.observe(this) { battery ->
            AppUtils.updateBatteryViews(battery, binding.imageBattery, binding.textBattery)
        }

        // Each power info update recomputes adState, which drives the timer observers below.
        powerViewModel.powerInfo.observe(this) { powerInfo ->
            powerViewModel.updateAdState(powerInfo)
        }

        // Only AVAILABLE switches the timer on, and other states leave timerActive unchanged.
        powerViewModel.adState.observe(this) { adState ->
            if (adState == AdAvailability.AVAILABLE) {
                powerViewModel.setTimerActive(true)
            }
        }

        // On success the reward dialog opens; on failure an error toast is shown.
        powerViewModel.adExchangeSuccess.observe(this, EventObserver { success: Boolean ->
            if (success) {
                showRewardDialog()
            } else {
                AppUtils.showToastAt(R.string.reward_video_ad_exchange_error)
            }
        })

        // Completes the chain from powerInfo to adState AVAILABLE to timerActive true to
        // startTimer. A false value does not stop anything here.
        powerViewModel.timerActive.observe(this) { isActive ->
            if (isActive) {
                powerViewModel.startTimer()
            }
        }
    }
}
