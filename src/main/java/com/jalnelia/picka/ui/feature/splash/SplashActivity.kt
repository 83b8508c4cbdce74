/*
 * Runs the launch screen: it holds the splash, shows promotion images from PromotionViewModel, and
 * then sends the user to login or the main screen. On API 31 and up the system splash is kept up
 * through shouldKeepOnScreen and faded by a stored animator. Below 31, or when the intent carries
 * reset-task or brought-to-front flags, an animated vector drawable plays instead. Both paths call
 * onSplashAnimationEnd, after which LiveData from the view model drives the promotion image and
 * the exit. Extras, push hash keys and deeplinks are read in onCreate, onResume and onNewIntent.
 */
package com.jalnelia.picka.ui.feature.splash

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.lifecycle.lifecycleScope

import co.ab180.airbridge.Airbridge

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.igaworks.v2.core.AdBrixRm
import com.jalnelia.picka.R
import promotion2.PromotionPage
import com.jalnelia.picka.ui.feature.login.LoginActivity

import dagger.hilt.android.AndroidEntryPoint

import app.binding.ActivitySplashBinding
import app.ui.base.AccountDialogFactory
import app.event.BlockReason
import app.navigation.NavigationFlags
import app.theme2.makeStatusBarTransparent
import app.theme2.setEdgeToEdge

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(), SplashScreen.KeepOnScreenCondition,
    SplashScreen.OnExitAnimationListener {
    val showSplashScreen: Boolean = true
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        ActivitySplashBinding.inflate(layoutInflater, null, false)
    }
    /**
     * launchViewModel is a SplashViewModel and splashViewModel is a PromotionViewModel; the names
     * are swapped relative to their types.
     */
    private val launchViewModel by viewModels<SplashViewModel>()
    private val splashViewModel by viewModels<PromotionViewModel>()
    /**
     * Enabled from the start, so every back press shows the close dialog instead of the default
     * finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showCloseDialog(this@SplashActivity)
        }
    }

    /**
     * Non-null only between onSplashScreenExit and the end of the fade; before API 31 it stays
     * null, so the start call in onResourceReady does nothing.
     */
    private var splashAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // The keep condition, exit listener and splash delay are wired only on API 31 and up;
        // older devices rely on startSplashAnimation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.setKeepOnScreenCondition(this)
            splashScreen.setOnExitAnimationListener(this)
            splashViewModel.startSplashDelay()
        }
        setContentView(binding.root)
        setupWindow()
        handleIntentExtras()
        handlePushIntent(intent)
        observeSplashViewModel()
        // Example: flags 0x10200000 (NEW_TASK | RESET_TASK_IF_NEEDED) make hasLaunchFlags true, so
        // the drawable animation also plays on API 31 and up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || hasLaunchFlags(intent.flags)) {
            startSplashAnimation()
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * The system splash stays up while the view model wants to navigate and no promotion page is
     * set; as soon as either changes, the splash may exit.
     */
    override fun shouldKeepOnScreen(): Boolean {
        val shouldKeep =
            splashViewModel.shouldNavigate.value == true &&
                splashViewModel.currentPromotionPage.value == null
        Log.v("SplashActivity", "shouldKeepOnScreen: $shouldKeep")
        return shouldKeep
    }

    override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        splashViewModel.onSplashAnimationEnd()
        val splashView = splashScreenViewProvider.view
        // The fade is built here but not started. It starts from onResourceReady once a promotion
        // image arrives with a transition, and the splash view is removed when it ends.
        splashAnimator = ObjectAnimator.ofFloat(splashView, View.ALPHA, splashView.alpha, 0f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300L
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing the field stops a later onResourceReady from starting a
                        // finished animator again.
                        splashAnimator = null
                        splashScreenViewProvider.remove()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )
        }
    }

    private fun observeSplashViewModel() {
        splashViewModel.navigationReady.observe(this, ::isReadyForPromotion)
        splashViewModel.shouldNavigate.observe(this, ::checkReadyToStartAndGo)
        // Resume the rotation from the page that is currently shown
        splashViewModel.currentPromotionPage.value?.let { current ->
            val pages = splashViewModel.promotionPages.value.orEmpty()
            val currentIndex = pages.indexOf(current)
            // Example: pages [A, B, C] with current page B give index 1, so remaining is [B, C].
            val remaining = pages.subList(currentIndex, pages.size)
            splashViewModel.rotatePromotionPages(remaining)
        }
        // Any emission, true or false, leads to navigateAfterLoad.
        splashViewModel.hasPromotionLoaded.observe(this) {
            navigateAfterLoad()
        }

        splashViewModel.promotionLoadState.observe(this) { blockReason ->
            when (blockReason) {
                BlockReason.LOGIN_HACKING -> {
                    AccountDialogFactory(this@SplashActivity)
                        .createLoginHackingDialog {
                            this@SplashActivity.finish()
                        }
                        .show()
                }

                else -> {}
            }
        }
    }

    private fun isReadyForPromotion(isReady: Boolean) {
        if (isReady) {
            Log.v("SplashActivity", "checkReadyToStartAndGo: promotionPageList is not empty")
            // navigationReady can emit true more than once; a visible image means rotation is
            // already running, so the rest runs only on the first true.
            if (binding.imagePromotion.visibility == View.VISIBLE) return
            binding.imagePromotion.visibility = View.VISIBLE
            // Removing first keeps updatePromotionPage from being registered twice.
            splashViewModel.currentPromotionPage.removeObservers(this)
            splashViewModel.currentPromotionPage.observe(this, ::updatePromotionPage)
            // With no current page the rotation starts over the full list; if
            // observeSplashViewModel already resumed a page, that rotation is left alone.
            if (splashViewModel.currentPromotionPage.value == null) {
                splashViewModel.rotatePromotionPages(splashViewModel.promotionPages.value.orEmpty())
            }
        }
    }

    private fun checkReadyToStartAndGo(shouldGo: Boolean) {
        if (shouldGo) {
            goToNextPage()
        }
    }

    private fun setupWindow() {
        window?.let { it.makeStatusBarTransparent() }
        window?.let { it.setEdgeToEdge(binding.root) }
    }

    /**
     * launchWhenStarted holds the block until the activity is at least STARTED.
     */
    private fun startSplashAnimation() = lifecycleScope.launchWhenStarted {
        binding.imageSplash.visibility = View.VISIBLE
        (binding.imageSplash.drawable as AnimatedVectorDrawable).apply {
            registerAnimationCallback(
                object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable) {
                        super.onAnimationEnd(drawable)
                        // This is the same view model call made by onSplashScreenExit, so both
                        // splash paths end the same way.
                        splashViewModel.onSplashAnimationEnd()
                    }
                },
            )
            start()
        }
    }

    private fun updatePromotionPage(promotionPage: PromotionPage?) {
        when {
            promotionPage != null -> {
                loadPromotionImage(promotionPage)
            }

            else -> {
                goToNextPage()
            }
        }
    }

    private fun loadPromotionImage(promotionPage: PromotionPage) {
        Glide.with(binding.imagePromotion.context)
            .asBitmap()
            .load(promotionPage.imageUrl)
            .transition(BitmapTransitionOptions.withCrossFade(300))
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The fade of the system splash and the image crossfade start only when
                        // Glide supplies a transition.
                        transition?.let {
                            splashAnimator?.start()
                            // transition returns false when it did not set the image itself, so
                            // the bitmap is set directly.
                            if (!it.transition(resource, BitmapImageViewTarget(binding.imagePromotion))) {
                                binding.imagePromotion.setImageBitmap(resource)
                            }
                        }
                        // The background colour is set on every delivered bitmap, with or without
                        // a transition.
                        binding.imagePromotion.setBackgroundColor(ContextCompat.getColor(this@SplashActivity, R.color.bg_primary))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.v("SplashActivity", "onLoadCleared")
                    }
                },
            )
    }

    private fun navigateAfterLoad() {
        // When the user is not logged in this does nothing; launchWhenResumed waits until the
        // activity is resumed before calling navigateToRoot.
        if (splashViewModel.isLoggedIn) {
            lifecycleScope.launchWhenResumed {
                viewModel.navigateToRoot()
            }
        }
    }

    override fun handleIsReInstallUser(isReinstallUser: Boolean) {
        Log.d("Login", "handleIsReInstallUser: $isReinstallUser")
        splashViewModel.onLogInCompleted()
    }

    private fun goToNextPage() {
        // isLoggedIn alone chooses the login screen or the main screen.
        if (!splashViewModel.isLoggedIn) {
            Log.v("SplashActivity", "goToNextPage: startLogInActivity")
            startLoginActivity()
        } else {
            navigateToMainActivity()
        }
    }

    private fun startLoginActivity() {
        // The scenario and companion the app was opened for go on to the login screen's view model.
        val intent = Intent(
            this,
            LoginActivity::class.java,
        ).putExtra("open_scenario_id", viewModel.getCurrentChardId())
            .putExtra("root_companion_id", viewModel.getRootCompanionId())
        // Finishing first means onPause sees isFinishing and applies the fade-out close
        // transition.
        finish()
        startActivity(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNewIntent(intent)
    }

    private fun handleNewIntent(intent: Intent) {
        // Storing the new intent means the Airbridge check in onResume reads it rather than the
        // launch intent.
        setIntent(intent)
        AdBrixRm.deeplinkEvent(this)
    }

    private fun handleIntentExtras() {
        val bundle = intent.extras
        if (bundle != null) {
            val keys = bundle.keySet()
            for (key in keys) {
                // Keys other than these two are skipped; an int value is read with -1 as its
                // default.
                when (key) {
                    "root_scenario_id" -> {
                        viewModel.setRootScenarioId(bundle.getInt(key, -1))
                    }

                    "root_companion_id" -> {
                        viewModel.setRootCompanionId(bundle.getInt(key, -1))
                    }
                }
            }
        }
    }

    private fun handlePushIntent(newIntent: Intent?) {
        // hashKey is null when there is no intent or no such extra, and that null is still passed
        // to storePendingValue.
        val hashKey = newIntent?.getStringExtra("root_push_hash_key")
        launchViewModel.storePendingValue(hashKey)
        launchViewModel.handleIncomingIntent(intent = newIntent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the intent is given to handlePushIntent again only when Airbridge
        // reports that it handled the deeplink.
        Airbridge.handleDeeplink(intent) {
            Log.d("SplashActivity", "Airbridge deeplink handled: $it")
        }.let { handled ->
            if (handled) {
                handlePushIntent(intent)
            }
        }
    }

    private fun hasLaunchFlags(flags: Int): Boolean {
        return (flags and Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) != 0 ||
            (flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0
    }

    override fun onPause() {
        super.onPause()
        // The fade is applied only when the activity is finishing, not when it just goes to the
        // background; API 34 and up use overrideActivityTransition and older versions use the
        // deprecated call.
        if (isFinishing) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    OVERRIDE_TRANSITION_CLOSE,
                    R.anim.fade_in_activity,
                    R.anim.fade_out_activity,
                )
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity)
            }
        }
    }

    override fun startActivity(intent: Intent?) {
        // Every activity started from here gets the same fade pair as the opening transition.
        super.startActivity(intent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.fade_in_activity,
                R.anim.fade_out_activity,
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity)
        }
    }

    companion object : NavigationFlags {
        override fun getFlags(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): Int {
            // All four arguments are ignored; the result is always FLAG_ACTIVITY_NEW_TASK.
            return Intent.FLAG_ACTIVITY_NEW_TASK
        }

        override fun bundleFor(value: String): Bundle {
            val bundle = emptyBundle()
            // This key is the one handlePushIntent reads back with getStringExtra.
            bundle.putString("root_push_hash_key", value)
            return bundle
        }

        /**
         * A null argument leaves its key out of the bundle, so handleIntentExtras never visits it;
         * an id that is present but not an int is read as -1.
         */
        fun createRootBundle(scenarioId: Int? = null, companionId: Int? = null): Bundle {
            val bundle = emptyBundle()
            if (scenarioId != null) {
                bundle.putInt("root_scenario_id", scenarioId)
            }
            if (companionId != null) {
                bundle.putInt("root_companion_id", companionId)
            }
            return bundle
        }
    }
}
