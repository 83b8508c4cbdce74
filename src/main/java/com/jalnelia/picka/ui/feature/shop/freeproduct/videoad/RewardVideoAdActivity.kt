/*
 * Runs a screen where rewarded video ads charge a power counter and a full charge is exchanged for
 * battery. VideoAdViewModel's resultData drives everything: each ChargeState it emits is rendered
 * by onStatusChanged, and the same state decides what a button tap does. Ads are loaded on every
 * resume and again after each dismissal. The rewardedAd and loadError fields are written by the
 * load and full-screen callbacks and read by showAd and showLoadError. Earning a reward calls
 * adViewModel.init(), and the outcomes of charging and exchanging come back as one-shot events
 * that open dialogs or toasts.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.setting.purchase.PurchaseListActivity
import analytics.AnalyticsLogger
import app.binding.RewardVideoAdBinding
import state.ChatStateHolder
import dagger.hilt.android.AndroidEntryPoint
import app.freeproduct.FreeProductDialogFactory
import event.EventObserver
import app.theme2.setClickListener
import app.theme2.setFontByName
import app.image.ImageLoader
import app.image.MessageDialogFactory
import outbound.RequestSender
import app.play.PlayControl
import app.tarot.viewmodel.UserProfileViewModel
import app.util.AppUtils

/**
 * Screen where the user watches rewarded video ads to charge power and, once fully charged,
 * exchanges it for battery. The button's action follows the current ChargeState.
 */
@AndroidEntryPoint
class RewardVideoAdActivity : Hilt_RewardVideoAdActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate; every later access reuses
     * this same instance. It is inflated without a parent and attached through setContentView.
     */
    private val binding: RewardVideoAdBinding by lazy {
        RewardVideoAdBinding.inflate(layoutInflater, null, false)
    }

    private val adViewModel: VideoAdViewModel by viewModels()
    private val shopViewModel: UserProfileViewModel by viewModels()

    /**
     * The ad that is ready to show. Null means no ad is ready, and showAd then starts a load
     * instead of showing.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * The last load failure. A successful load clears it, and showLoadError reads it to pick a
     * toast message.
     */
    private var loadError: LoadAdError? = null

    /**
     * This single callback object is passed to every RewardedAd.load call, so each load result
     * lands in the same two fields.
     */
    private val loadCallback = object : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            rewardedAd = ad
            // Attaches Account.userId to server-side verification, so the reward the ad server
            // reports carries this user's id.
            val options = ServerSideVerificationOptions.Builder()
                .setUserId(Account.userId)
                .build()
            rewardedAd?.setServerSideVerificationOptions(options)

            rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    // Dropping the reference as soon as the ad shows stops a second tap from
                    // showing the same ad again. The next ad comes from the load started on
                    // dismissal.
                    rewardedAd = null
                }

                override fun onAdDismissedFullScreenContent() {
                    // Preloads the next ad once the user closes this one, so the next tap can show
                    // it right away.
                    loadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // The domain, code and message are packed into a single exception text so the
                    // failure shows up in Crashlytics.
                    FirebaseCrashlytics.getInstance().recordException(
                        Exception("domain:\t${adError.domain} code:\t${adError.code} message:\t${adError.message}")
                    )
                    // Clearing the ad makes the next tap go through loadAd rather than retrying an
                    // ad that failed to show.
                    rewardedAd = null
                }
            }
            // A stale error from an earlier failed load must not pick the toast after a load has
            // succeeded.
            loadError = null
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            AnalyticsLogger.logFreeshopVideoAdsLoadError(adError)
            rewardedAd = null
            loadError = adError
        }
    }

    // Battery frames picked by the current power count while no full charge is reached
    private val batteryImages = listOf(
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

    private fun setupViews() {
        val emphasizeWords = listOf(
            getString(R.string.reward_video_ad_info_emphasize_word_1),
            getString(R.string.reward_video_ad_info_emphasize_word_2)
        )

        binding.apply {
            btnBack.setOnClickListener { finish() }
            // Highlights the two emphasis strings inside the info text in coral200.
            textInfo.text = MessageDialogFactory.highlightWords(
                this@RewardVideoAdActivity,
                getString(R.string.reward_video_ad_info),
                emphasizeWords,
                R.color.coral200,
                false
            )
        }
        binding.btnGetPower.setClickListener { handleButtonClick() }
    }

    private fun handleButtonClick() {
        // Taps are ignored until the view model has emitted a first state.
        val currentState = adViewModel.resultData.value ?: return
        // Waiting and Unavailable fall to the else branch. onStatusChanged also disables the
        // button in those two states.
        when (currentState) {
            is ChargeState.Idle -> showAd()
            is ChargeState.FullCharge -> RequestSender.sendTicketRequest()
            else -> Unit
        }
    }

    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous, and the result arrives only through loadCallback.
        RewardedAd.load(
            this, getString(R.string.admob_get_power_video_ad_unit_id), adRequest, loadCallback
        )
    }

    private fun onStatusChanged(state: ChargeState) {
        // Every branch sets the image, textGetBattery, both content texts, and the button's label
        // and enabled flag, so switching states leaves no view showing an earlier state.
        when (state) {
            is ChargeState.FullCharge -> {
                ImageLoader.loadResourceImage(
                    binding.imagePower.context, R.drawable.img_battery_10, binding.imagePower
                )

                binding.textGetBattery.apply {
                    text = getString(R.string.reward_video_ad_get_battery)
                    setTextColor(ContextCompat.getColor(this@RewardVideoAdActivity, R.color.bg_primary))
                    isVisible = true
                    setFontByName(getString(R.string.font_bold))
                }

                binding.textContents0.text = getString(R.string.reward_video_ad_content_emphasize_word_0)
                binding.textContents1.text = getString(R.string.reward_video_ad_content_emphasize_word_1)
                binding.btnGetPower.apply {
                    text = getString(R.string.reward_video_ad_exchange_battery)
                    isEnabled = true
                }
            }

            is ChargeState.Waiting -> {
                // A missing power value counts as 0, which gives img_battery_00.
                val sequence = adViewModel.powerInfoLiveData.value?.power ?: 0
                // The index wraps around the 11 frames. For example, power 3 gives img_battery_03,
                // and power 13 gives 13 % 11 = 2, which is img_battery_02.
                val index = sequence % batteryImages.size
                ImageLoader.loadResourceImage(
                    binding.imagePower.context, batteryImages[index], binding.imagePower
                )

                binding.textGetBattery.isGone = true

                binding.textContents0.text = getString(R.string.reward_video_ad_content_emphasize_word_0)
                binding.textContents1.text = getString(R.string.reward_video_ad_content_emphasize_word_1)

                binding.btnGetPower.apply {
                    // loadingTime is divided by 1000 before formatting. For example, 90000 becomes
                    // 90, which is then passed to formatMinutesSeconds.
                    text = getString(
                        R.string.reward_video_ad_loading,
                        AppUtils.formatMinutesSeconds(state.loadingTime / 1000)
                    )
                    // The button stays disabled for as long as the countdown state lasts.
                    isEnabled = false
                }
            }

            is ChargeState.Idle -> {
                // Picks the battery frame the same way as the Waiting branch.
                val sequence = adViewModel.powerInfoLiveData.value?.power ?: 0
                val index = sequence % batteryImages.size
                ImageLoader.loadResourceImage(
                    binding.imagePower.context, batteryImages[index], binding.imagePower
                )

                binding.textGetBattery.isGone = true

                binding.textContents0.text = getString(R.string.reward_video_ad_content_emphasize_word_0)
                binding.textContents1.text = getString(R.string.reward_video_ad_content_emphasize_word_1)
                binding.btnGetPower.apply {
                    text = getString(R.string.reward_video_ad_get_power)
                    isEnabled = true
                }
            }

            is ChargeState.Unavailable -> {
                ImageLoader.loadResourceImage(
                    binding.imagePower.context, R.drawable.img_battery_disabled, binding.imagePower
                )

                binding.textGetBattery.apply {
                    // The message is filled in with the time returned by
                    // AppUtils.getNextNinePmTime().
                    text = getString(R.string.reward_video_ad_need_init, AppUtils.getNextNinePmTime())
                    setTextColor(
                        ContextCompat.getColor(this@RewardVideoAdActivity, R.color.text_primary_alt_black)
                    )
                    isVisible = true
                    setFontByName(getString(R.string.font_regular))
                }

                binding.textContents0.text = getString(R.string.reward_video_ad_today_end_0)
                binding.textContents1.text = getString(R.string.reward_video_ad_today_end_1)
                binding.btnGetPower.apply {
                    text = getString(R.string.reward_video_ad_get_power)
                    // The button keeps the get-power label but cannot be tapped.
                    isEnabled = false
                }
            }
        }
    }

    private fun showAd() {
        if (rewardedAd != null) {
            // This lambda runs when the user earns the reward, not when the ad merely starts.
            rewardedAd?.show(this) {
                // Holds off the view model's init until the activity is at least started again
                // after the full-screen ad.
                lifecycleScope.launchWhenStarted {
                    Log.d("RewardVideoAdActivity", "showAd: ")
                    adViewModel.init()
                }
                // Battery is passed with a safe call, so it is logged as null when there is no
                // current user.
                AnalyticsLogger.logFreeshopVideoAdsStart(
                    this, PlayControl.scenarioId, ChatStateHolder.currentUser?.battery
                )
            }
        } else {
            // With no ad ready, this tap shows no ad. It starts a new load, and the user has to
            // tap again once that load completes.
            loadAd()
            // The toast reflects the previous load error, not the load started on the line above.
            showLoadError()
        }
    }

    // Maps the last load error code to a toast message; no error falls back to the generic one
    private fun showLoadError() {
        // For example, ERROR_CODE_NETWORK_ERROR gives the network message. Both no-fill codes
        // share one message. A null loadError, such as when a load is simply still pending, gives
        // the generic message.
        val resId = when (loadError?.code) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> R.string.reward_video_toast_ad_load_internal_error
            AdRequest.ERROR_CODE_INVALID_REQUEST -> R.string.reward_video_toast_ad_load_invalid_request
            AdRequest.ERROR_CODE_NETWORK_ERROR -> R.string.reward_video_toast_ad_load_network_error
            AdRequest.ERROR_CODE_NO_FILL -> R.string.reward_video_toast_ad_load_no_fill
            AdRequest.ERROR_CODE_MEDIATION_NO_FILL -> R.string.reward_video_toast_ad_load_no_fill
            else -> R.string.reward_video_toast_ad_load_other
        }

        AppUtils.makeToast(this, resId)
    }

    private fun observeViewModels() {
        with(shopViewModel) {
            // Each battery emission redraws the battery icon and text in the header.
            getBattery().observe(this@RewardVideoAdActivity) { battery ->
                AppUtils.showBattery(
                    this@RewardVideoAdActivity, battery!!, binding.imageBattery, binding.textBattery
                )
            }
        }

        with(adViewModel) {
            // Every state emission re-renders the whole screen.
            resultData.observe(this@RewardVideoAdActivity) { state ->
                onStatusChanged(state)
            }

            // True opens the reward dialog, whose action opens PurchaseListActivity. False shows
            // the exchange-error toast.
            chargeLiveData.observe(this@RewardVideoAdActivity, EventObserver { isSuccess ->
                if (isSuccess) {
                    FreeProductDialogFactory(this@RewardVideoAdActivity)
                        .buildRewardBatteryDialog {
                            startActivity(Intent(this@RewardVideoAdActivity, PurchaseListActivity::class.java))
                        }.show()
                } else {
                    AppUtils.makeToast(this@RewardVideoAdActivity, R.string.reward_video_ad_exchange_error)
                }
            })

            updateEvent.observe(this@RewardVideoAdActivity, EventObserver {
                // The success dialog waits until the activity is started, so it is not shown while
                // the activity is in the background.
                lifecycleScope.launchWhenStarted {
                    FreeProductDialogFactory(this@RewardVideoAdActivity)
                        .buildShopSuccessDialog()
                        .show()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set first, and the observers are attached last, so the first state
        // emission renders into views that are already configured.
        setContentView(binding.root)
        setupViews()
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()
        // Requests a fresh ad on every resume. When it loads, it replaces whatever rewardedAd held
        // before.
        loadAd()
    }

    override fun onDestroy() {
        // Detaches the full-screen callback and drops the ad, so the ad no longer holds this
        // activity's callback after destruction.
        rewardedAd?.fullScreenContentCallback = null
        rewardedAd = null
        super.onDestroy()
    }
}
