/*
 * Sets up and opens third-party offerwalls for a reward screen, choosing vendors by app language.
 * A subclass calls initOfferwallSdk, which prepares TNK for KO or starts Digital Turbine for EN.
 * Once the view exists it calls setupObservers, which watches the view model's Tapjoy status and
 * retries a failed load after three seconds. showOfferwall then sends the requested OfferWall2
 * value to the matching SDK, web page or launcher. Vendor objects are built lazily, and
 * Account.userId identifies the user to each vendor.
 */
package offerwall

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.content.res.Configuration
import androidx.fragment.app.viewModels
import com.fyber.fairbid.ads.OfferWall
import com.fyber.fairbid.ads.offerwall.OfferWallError
import com.fyber.fairbid.ads.offerwall.OfferWallListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.eltetec.offerwall.EltetecOfferwall
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.preference.setting.AppThemePref
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.shop.freeproduct.offerwall.RewardViewModel
import com.jalnelia.picka.ui.feature.shop.freeproduct.offerwall.TapjoyStatus
import com.tnkfactory.ad.TnkOfferwall
import app.errors.VendorErrorException
import app.util.AppUtils
import app.util.LanguageManager
import category.NoticeType
import event.EventObserver
import maf.MafOfferwallLauncher
import model.PickaThemeMode

open class OfferwallFragment<T> : BindingFragment<T>() {
    private val viewModel: RewardViewModel by viewModels()

    /**
     * Built on first read and kept for the fragment's life; the language is checked only at that
     * moment, so a later language change does not swap it.
     */
    private val eltetecOfferwall: EltetecOfferwall? by lazy { createEltetecOfferwall() }
    private val tnkOfferwall: TnkOfferwall by lazy { createTnkOfferwall() }
    private val offerWall: OfferWall    by lazy { createOfferWall() }


    open fun setupObservers() {
        observeStatus()
    }

    private fun observeStatus() {
        // Uses viewLifecycleOwner, so setupObservers must run only after the fragment's view has
        // been created.
        viewModel.tapjoyStatus.observe(viewLifecycleOwner, EventObserver(::handleTapjoyStatus))
    }

    /**
     * Only LOAD_FAIL acts here, by scheduling a reload 3000 ms later on the main looper; every
     * other status is ignored.
     */
    private fun handleTapjoyStatus(status: TapjoyStatus) {
        when (status) {
            TapjoyStatus.LOAD_FAIL -> {
                Handler(Looper.getMainLooper()).postDelayed({ viewModel.loadTapjoyContent() }, 3000L)
            }

            else -> {}
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading eltetecOfferwall here creates and initialises it if it has not been used yet.
        if (eltetecOfferwall != null && AppThemePref.themeMode != PickaThemeMode.FOLLOW_SYSTEM) {
            // Super is skipped on this path, so the default configuration handling does not run
            // while a fixed light or dark theme is chosen.
            Log.d(TAG, "onConfigurationChanged: ${AppThemePref.themeMode.name}")
        } else {
            super.onConfigurationChanged(newConfig)
        }
    }

    open fun initOfferwallSdk() {
        initOfferwallByLocale()
    }

    /**
     * Eltetec needs no setup here because it is created lazily on first use.
     */
    private fun initOfferwallByLocale() {
        // Tapjoy, Skyflag and MAF need no setup in this method.
        when (LanguageManager.currentLanguage()) {
            LanguageManager.Language.KO -> {
                initTnkOfferwall()
            }

            LanguageManager.Language.EN -> {
                startDigitalTurbine()
            }

            LanguageManager.Language.JP -> {
                // 초기화할 오퍼월 없음
            }
        }
    }

    private fun startDigitalTurbine() {
        val dtAppKey = getString(R.string.digital_turbine_app_key)
        // The user id is assigned before the activity check, so it stays set even when start is
        // skipped below.
        offerWall.userId = Account.userId
        // Returns without starting the SDK if the fragment is detached or hosted by an activity
        // other than PickaActivity.
        val activity = activity as? PickaActivity ?: return

        offerWall.start(
            activity,
            dtAppKey,
            object : OfferWallListener {
                override fun onClose(placementId: String?) {
                    Log.v(TAG, "onClose: $placementId")
                }

                override fun onShow(placementId: String?) {
                    Log.v(TAG, "onShow: $placementId")
                }

                // Only display errors are reported to Crashlytics, tagged with the vendor and the
                // error name; close and show are just logged.
                override fun onShowError(placementId: String?, error: OfferWallError) {
                    val exception = VendorErrorException("DIGITAL_TURBINE", error.name)
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        )
    }

    private fun initTnkOfferwall() {
        tnkOfferwall.setUserName(Account.userId)
        tnkOfferwall.setCOPPA(false)
    }

    private fun createTnkOfferwall(): TnkOfferwall = TnkOfferwall(requireContext())

    private fun createEltetecOfferwall(): EltetecOfferwall? {
        return when (LanguageManager.currentLanguage()) {
            LanguageManager.Language.KO -> {
                EltetecOfferwall.getInstance().apply {
                    init(context, getString(R.string.eltetec_pub_key), Account.userId)
                }
            }

            else -> null
        }
    }

    /**
     * Returns the OfferWall object itself, so every fragment shares one instance.
     */
    private fun createOfferWall(): OfferWall = OfferWall

    fun showOfferwall(offerwall: OfferWall2) {
        when (offerwall) {
            OfferWall2.TAPJOY -> {
                // A null value or any status other than CONTENT_READY shows a retry toast and
                // returns without showing anything.
                if (viewModel.tapjoyStatus.value?.peek() != TapjoyStatus.CONTENT_READY) {
                    AppUtils.showAppToast(R.string.all_toast_try_again_5sec)
                    return
                }

                viewModel.showTapjoyContent()
            }

            OfferWall2.ELTETEC -> {
                eltetecOfferwall?.setOfferwallType(3)
                // 1: 라이트, 2: 다크, 0: 시스템 설정
                eltetecOfferwall?.setDarkMode(
                    when (AppThemePref.themeMode) {
                        PickaThemeMode.LIGHT -> 1
                        PickaThemeMode.DARK -> 2
                        PickaThemeMode.FOLLOW_SYSTEM -> 0
                    }
                )
                // eltetecOfferwall is null outside KO, so each Eltetec call does nothing there.
                eltetecOfferwall?.startEltetecOfferwallActivity(context)
            }

            OfferWall2.TNK -> {
                // Outside KO this creates the TNK instance here, without the user name and COPPA
                // setup from initTnkOfferwall.
                tnkOfferwall.startOfferwallActivity(requireContext())
            }

            OfferWall2.DIGITAL_TURBINE -> {
                // Outside EN, this class has not called start before this show.
                offerWall.show()
            }

            OfferWall2.SKYFLAG -> {
                // The user id is appended directly to the base string; a base "B" and user id "42"
                // give "B42".
                val url = "${getString(R.string.skyflag_base_url)}${Account.userId}"
                AppUtils.openWebView(requireContext(), url, "SKYFLAG", NoticeType.SKYFLAG)
            }

            OfferWall2.MAF -> {
                // If the fragment is detached, nothing launches; the TNK and Skyflag branches use
                // requireContext instead and throw in that state.
                context?.let {
                    MafOfferwallLauncher(it).launch(getString(R.string.my_chips_ad_unit))
                }
            }
        }
    }

    companion object {
        private const val TAG = "PickaOfferwallFragment"
    }
}
