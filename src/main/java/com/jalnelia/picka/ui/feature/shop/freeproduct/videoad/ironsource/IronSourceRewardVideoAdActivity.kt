/*
 * A screen where the user watches rewarded video ads to charge a power meter, then trades a full
 * charge for battery. In onCreate a listener is registered with LevelPlayRewardedAdManager for one
 * placement, and onDestroy removes it; the manager is initialised again on every resume. The
 * charge state in IronSourceViewModel's resultData sets the image, the texts and the button, and
 * the button either shows an ad or sends a ticket request depending on that state. While an ad is
 * being prepared, isLoading overrides the button. One-shot events open dialogs or show a toast.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.RewardVideoAdBinding
import state.ChatStateHolder
import event.EventObserver
import app.freeproduct.FreeProductDialogFactory
import app.image.ImageLoader
import app.play.PlayControl
import app.tarot.viewmodel.UserProfileViewModel
import app.theme2.setClickListener
import app.theme2.setFontByName
import app.util.AppUtils
import analytics.AnalyticsLogger
import ads.levelplay.LevelPlayRewardedAdManager
import ads.levelplay.LevelPlayRewardedAdManager.RewardedListener
import ads.levelplay.LevelPlayRewardedAdManager.ShowResult
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.setting.purchase.PurchaseListActivity
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ChargeState
import com.unity3d.mediation.rewarded.LevelPlayReward
import dagger.hilt.android.AndroidEntryPoint
import outbound.RequestSender
import reward.AdPowerInfo

@AndroidEntryPoint
class IronSourceRewardVideoAdActivity : Hilt_IronSourceRewardVideoAdActivity() {
    /**
     * Created lazily, so the layout is inflated the first time it is used, which is setContentView
     * in onCreate.
     */
    private val binding by lazy { RewardVideoAdBinding.inflate(layoutInflater, null, false) }
    private val batteryViewModel: UserProfileViewModel by viewModels()
    private val rewardViewModel: IronSourceViewModel by viewModels()

    /**
     * The resource is read again on each access, and register and unregister both use it, so they
     * must get the same string for the listener to be removed.
     */
    private val placementName: String
        get() = getString(R.string.iron_source_get_power_video_ad_placement_name)

    private val rewardListener = object : RewardedListener {
        override fun onShown() {
            super.onShown()
        }

        // After a reward, the view model's init is called and an analytics event is logged with
        // the current scenario id and the current user's battery, which may be null.
        override fun onRewarded(reward: LevelPlayReward) {
            rewardViewModel.init()
            AnalyticsLogger.logFreeshopVideoAdsStart(
                this@IronSourceRewardVideoAdActivity,
                PlayControl.scenarioId,
                ChatStateHolder.currentUser?.battery
            )
        }

        override fun onClosed() {
            super.onClosed()
        }

        // Turns the manager's show progress into the loading overlay; a Failed result also shows a
        // toast with the message resource that the state carries.
        override fun onStateChanged(state: ShowResult) {
            when (state) {
                ShowResult.Preparing -> setLoading(true)
                ShowResult.Idle -> setLoading(false)
                is ShowResult.Failed -> {
                    setLoading(false)
                    AppUtils.makeToast(this@IronSourceRewardVideoAdActivity, state.messageResId)
                }
            }
        }
    }

    /**
     * Eleven frames, index 0 to 10, chosen by power modulo the list size: power 4 shows
     * img_battery_04, power 10 shows img_battery_10, and power 12 would show img_battery_01.
     */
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
        R.drawable.img_battery_10,
    )

    /**
     * True while an ad is being prepared; updateLoadingView reads it after each state redraw to
     * show the progress view and to blank and disable the button.
     */
    private var isLoading = false

    /* ---------- lifecycle ---------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The listener is registered before the observers are attached, so ad callbacks can reach
        // the view model from the first frame.
        LevelPlayRewardedAdManager.register(placementName, rewardListener)
        setupListeners()
        bindObservers()
    }

    override fun onDestroy() {
        LevelPlayRewardedAdManager.unregister(placementName, rewardListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the manager is initialised again whenever
        // the screen comes back to the foreground.
        LevelPlayRewardedAdManager.init(this)
    }

    /* ---------- UI setup ---------- */

    private fun setupListeners() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnGetPower.setClickListener(::onBatteryBtnClick)
    }

    private fun bindObservers() {
        observeBattery()
        observeRewardState()
    }

    private fun observeBattery() {
        // Each battery update is drawn into both the battery image and its text.
        batteryViewModel.getBattery().observe(this) { battery ->
            AppUtils.showBattery(this, battery!!, binding.imageBattery, binding.textBattery)
        }
    }

    private fun observeRewardState() {
        // resultData drives the full redraw, while chargeLiveData and updateEvent are wrapped in
        // EventObserver and handled as one-shot events.
        rewardViewModel.resultData.observe(this) { onStatusChanged(it) }
        rewardViewModel.chargeLiveData.observe(this, EventObserver { handleRewardResult(it) })
        rewardViewModel.updateEvent.observe(this, EventObserver { showBatteryDialog(it) })
    }

    /* ---------- state presentation ---------- */

    private fun onStatusChanged(state: ChargeState) {
        // Each branch sets the power image, the two content texts and the button. FullCharge
        // enables the exchange, Waiting shows a countdown with the button disabled, Idle enables
        // watching, and Unavailable disables the button and shows the next reset time.
        when (state) {
            is ChargeState.FullCharge -> {
                ImageLoader.loadResourceImage(
                    binding.imagePower.context,
                    R.drawable.img_battery_10,
                    binding.imagePower
                )
                binding.textGetBattery.text =
                    getString(R.string.reward_video_ad_get_battery)
                binding.textGetBattery.setTextColor(
                    ContextCompat.getColor(this, R.color.bg_primary)
                )
                binding.textGetBattery.isVisible = true
                binding.textGetBattery.setFontByName(getString(R.string.font_bold))
                binding.textContents0.text =
                    getString(R.string.reward_video_ad_content_emphasize_word_0)
                binding.textContents1.text =
                    getString(R.string.reward_video_ad_content_emphasize_word_1)
                binding.btnGetPower.text = getString(R.string.reward_video_ad_exchange_battery)
                binding.btnGetPower.isEnabled = true
            }

            is ChargeState.Waiting -> {
                // With no power info yet the index is 0, so the empty-battery frame is shown.
                val index = rewardViewModel.powerInfoLiveData.value?.power ?: 0
                ImageLoader.loadResourceImage(
                    binding.imagePower.context,
                    batteryImages[index % batteryImages.size],
                    binding.imagePower
                )
                binding.textGetBattery.isVisible = false
                binding.textContents0.text =
                    getString(R.string.reward_video_ad_content_emphasize_word_0)
                binding.textContents1.text =
                    getString(R.string.reward_video_ad_content_emphasize_word_1)
                // The button label gets loadingTime divided by 1000, formatted by
                // formatMinutesSeconds; for example 90000 becomes 90 before formatting.
                binding.btnGetPower.text = getString(
                    R.string.reward_video_ad_loading,
                    AppUtils.formatMinutesSeconds(state.loadingTime / 1000)
                )
                binding.btnGetPower.isEnabled = false
            }

            is ChargeState.Idle -> {
                val index = rewardViewModel.powerInfoLiveData.value?.power ?: 0
                ImageLoader.loadResourceImage(
                    binding.imagePower.context,
                    batteryImages[index % batteryImages.size],
                    binding.imagePower
                )
                binding.textGetBattery.isVisible = false
                binding.textContents0.text =
                    getString(R.string.reward_video_ad_content_emphasize_word_0)
                binding.textContents1.text =
                    getString(R.string.reward_video_ad_content_emphasize_word_1)
                binding.btnGetPower.text = getString(R.string.reward_video_ad_get_power)
                binding.btnGetPower.isEnabled = true
            }

            is ChargeState.Unavailable -> {
                ImageLoader.loadResourceImage(
                    binding.imagePower.context,
                    R.drawable.img_battery_disabled,
                    binding.imagePower
                )
                // The message is filled with the time returned by AppUtils.getNextNinePmTime.
                binding.textGetBattery.text =
                    getString(R.string.reward_video_ad_need_init, AppUtils.getNextNinePmTime())
                binding.textGetBattery.setTextColor(
                    ContextCompat.getColor(this, R.color.text_primary_alt_black)
                )
                binding.textGetBattery.isVisible = true
                binding.textGetBattery.setFontByName(getString(R.string.font_regular))
                binding.textContents0.text = getString(R.string.reward_video_ad_today_end_0)
                binding.textContents1.text = getString(R.string.reward_video_ad_today_end_1)
                binding.btnGetPower.text = getString(R.string.reward_video_ad_get_power)
                binding.btnGetPower.isEnabled = false
            }
        }
        // Called after every branch, so an ad that is still loading overrides the button text and
        // enabled state the branch just set.
        updateLoadingView()
    }

    private fun handleRewardResult(success: Boolean) {
        if (success) {
            // On success a reward dialog opens, and its callback leads to the purchase list; on
            // failure only an exchange-error toast is shown.
            FreeProductDialogFactory(this).buildRewardBatteryDialog {
                openPurchaseList()
            }.show()
        } else {
            AppUtils.makeToast(this, R.string.reward_video_ad_exchange_error)
        }
    }

    private fun showBatteryDialog(adPowerInfo: AdPowerInfo) {
        // launchWhenStarted holds the dialog until the activity is at least STARTED, so an event
        // that arrives while the screen is stopped is shown when the user returns.
        lifecycleScope.launchWhenStarted {
            val freeProductDialog = FreeProductDialogFactory(this@IronSourceRewardVideoAdActivity)
                .buildShopSuccessDialog()
            freeProductDialog.show()
        }
    }

    private fun updateLoadingView() {
        binding.progressAdLoading.isVisible = isLoading
        // Only the loading case touches the button here; when not loading, the button keeps
        // whatever onStatusChanged set.
        if (isLoading) {
            binding.btnGetPower.text = ""
            binding.btnGetPower.isEnabled = false
        }
    }

    /* ---------- actions ---------- */

    private fun onBatteryBtnClick(view: View) {
        // The action comes from the current state. FullCharge sends a ticket request, Idle asks
        // the manager to show an ad, and Waiting, Unavailable or no value yet do nothing.
        when (rewardViewModel.resultData.value) {
            is ChargeState.FullCharge -> RequestSender.sendTicketRequest()

            is ChargeState.Idle -> {
                LevelPlayRewardedAdManager.requestShow(this, placementName)
            }

            else -> Unit
        }
    }

    private fun setLoading(loading: Boolean) {
        isLoading = loading
        // Turning loading off redraws the whole current state to restore the button text that
        // updateLoadingView cleared. If resultData has no value yet, nothing is redrawn and the
        // progress view keeps its last visibility.
        if (loading) updateLoadingView() else rewardViewModel.resultData.value?.let { onStatusChanged(it) }
    }

    private fun openPurchaseList() {
        // Reached only through the callback of the reward dialog built in handleRewardResult.
        startActivity(Intent(this, PurchaseListActivity::class.java))
    }
}
