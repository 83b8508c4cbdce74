/*
 * Base activity that other screens extend: it keeps the night-mode setting in step with the saved
 * theme preference, applies system-bar insets whenever content is set, and turns server and app
 * events into dialogs, toasts and vibration. onCreate applies the theme first, then runs
 * onInitialCreate only when no saved state marks the activity as created, then subscribes to the
 * two shared view models. Their LiveData streams drive the network-error, maintenance, close,
 * retry and ranking popup dialogs. mDialog holds the one network-error dialog so repeated failure
 * events don't stack copies, while popupDialog guards the screenshot warning shown by uriObserver.
 * The remaining helpers wrap fragment transactions, view visibility and ActionType-keyed
 * navigation.
 */
package com.jalnelia.picka.ui.base

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.call.model.CallInfo
import app.dialog3.BaseDialog
import app.navigation.Navigator
import app.net.NetManager
import app.popup.PopupInfo
import app.ui.animation.Animation
import app.ui.base.AccountDialogFactory
import app.ui.base.DialogFactory
import app.util.AppUtils
import app.vibration.Vibration
import analytics.AnalyticsLogger
import analytics.ConnectionChecker
import action.ActionRouter.ActionType
import com.jalnelia.picka.R
import com.jalnelia.picka.feature.developers.preference.DevelopersOptionsImpl
import com.jalnelia.picka.model.notice.MaintenanceMessage
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.preference.setting.AppThemePref
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoActivity
import com.jalnelia.picka.ui.feature.login.LoginActivity
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.play.call.CallActivity
import com.jalnelia.picka.ui.feature.play.call.newcall.ActorCallActivity
import com.jalnelia.picka.ui.feature.play.call.newcall.UserCallActivity
import com.jalnelia.picka.ui.feature.setting.SettingActivity
import com.jalnelia.picka.ui.feature.splash.SplashActivity
import com.jalnelia.picka.ui.feature.vote.VoteActivity
import com.tapjoy.Tapjoy
import event.EventObserver
import offerwall.ActivityNavigator
import offerwall.AppEventViewModel
import offerwall.ServerConnectViewModel
import outbound.RequestSender
import state.ChatStateHolder
import shop.ShopMenu
import model.PickaThemeMode

open class PickaActivity : AppCompatActivity(), ActivityNavigator {
    private var themeChangeSuppressed: Boolean = false
    /**
     * Subclasses can override this to return true so onConfigurationChanged runs super but skips
     * every recreate check.
     */
    open val isThemeChangeSuppressed: Boolean
        get() = themeChangeSuppressed

    /**
     * Both view models are scoped to this activity by the viewModels delegate and are first read
     * by the observe calls in onCreate, after super.onCreate has run.
     */
    private val serverConnectViewModel by viewModels<ServerConnectViewModel>()
    private val appEventViewModel by viewModels<AppEventViewModel>()
    /**
     * Looked up on first use by handleVibration, so activities that never receive a vibration
     * event never fetch the service.
     */
    private val vibrator: Vibrator by lazy { getSystemService(VIBRATOR_SERVICE) as Vibrator }
    private var pendingNotifyCount = 0
    /**
     * Holds the network-error dialog while it may be showing; showNetworkErrorDialog checks it to
     * avoid a second copy, and dismissDialog and onServerUrlClicked clear it.
     */
    private var mDialog: BaseDialog? = null
    /**
     * Holds the screenshot warning dialog; uriObserver ignores content changes while this dialog
     * is showing.
     */
    private var popupDialog: BaseDialog? = null
    /**
     * Differs from navigateToChatTabWithDefault only in marking the chat extras with game_start.
     */
    protected fun navigateToChatTab() {
        Navigator.openRoute(
            this,
            ActionType.CHAT_TAB,
            MainActivity.chatExtras(gameStart = true),
            MainActivity.getFlags(clearTop = true, singleTop = true)
        )
    }

    fun navigateToChatTabWithDefault() {
        Navigator.openRoute(
            this,
            ActionType.CHAT_TAB,
            MainActivity.chatExtras(),
            MainActivity.getFlags(clearTop = true, singleTop = true)
        )
    }

    /**
     * eventTarget 에 맞는 화면으로 이동한다.
     */
    fun handleEventTarget(eventTarget: ActionType, eventValue: String, logPlace: String) {
        // Tab targets pass a null argument and ignore eventValue; SIMTE, SHORTS, AMA and both AI
        // companion targets forward eventValue unchanged, and WEB hands it to AppUtils.openWebView
        // with the event web view title. Any target not listed falls into else and does nothing.
        // Example: (SHOP_GOLD, "", "banner") opens the shop on the GOLD menu with logPlace
        // "banner", and the empty eventValue is never read.
        when (eventTarget) {
            ActionType.CHAT_TAB -> Navigator.openRouteWithArg(this, ActionType.CHAT_TAB, null)

            ActionType.FRIEND_TAB -> Navigator.openRouteWithArg(this, ActionType.FRIEND_TAB, null)

            ActionType.STORY_TAB -> Navigator.openRouteWithArg(this, ActionType.STORY_TAB, null)

            ActionType.MY_TAB -> Navigator.openRouteWithArg(this, ActionType.MY_TAB, null)

            ActionType.MORE_TAB -> Navigator.openRouteWithArg(this, ActionType.MORE_TAB, null)

            ActionType.SIMTE_LIST -> Navigator.openRoute(this, ActionType.SIMTE_LIST)

            ActionType.SIMTE -> Navigator.openRouteWithArg(this, ActionType.SIMTE, eventValue)

            ActionType.SHORTS -> Navigator.openRouteWithArg(this, ActionType.SHORTS, eventValue)

            ActionType.SHORTS_FEED -> Navigator.openRoute(this, ActionType.SHORTS_FEED)

            ActionType.AMA -> Navigator.openRouteWithArg(this, ActionType.AMA, eventValue)

            ActionType.SEARCH_SCENARIO -> Navigator.openRouteWithArg(this, ActionType.SEARCH_SCENARIO, null)

            ActionType.WEB -> AppUtils.openWebView(this, eventValue, getString(R.string.picka_title_webview_event))

            // toInt() throws NumberFormatException for non-numeric text such as "abc", so STORY,
            // like VOTE, needs a decimal eventValue.
            ActionType.STORY -> AppUtils.openStory(this, eventValue.toInt())

            ActionType.SHOP_BATTERY -> Navigator.openShop(this, logPlace, ShopMenu.BATTERY)

            ActionType.SHOP_GOLD -> Navigator.openShop(this, logPlace, ShopMenu.GOLD)

            ActionType.SHOP_TICKET -> Navigator.openShop(this, logPlace, ShopMenu.TICKET)

            ActionType.FREESHOP -> Navigator.openShop(this, logPlace, ShopMenu.FREESHOP)

            ActionType.SETTING -> Navigator.openRoute(this, ActionType.SETTING, extras = SettingActivity.extras(false))

            ActionType.VOTE -> {
                // Parsing happens before either call, so a value that isn't a number throws before
                // any request is sent or screen opened.
                val votingId = eventValue.toInt()
                // The vote info request is sent before the vote screen opens, using the same parsed
                // id.
                RequestSender.sendVoteInfoRequest(votingId)
                Navigator.openRoute(this, ActionType.VOTE, VoteActivity.createArguments(votingId, false))
            }

            ActionType.GIFTICON -> Navigator.openRoute(this, ActionType.GIFTICON)
            ActionType.TAROT_MARKET -> Navigator.openRoute(this, ActionType.TAROT_MARKET)
            // Both AI companion targets build the same bundle from eventValue; only the route
            // differs. The four shop targets above are the only ones that use logPlace.
            ActionType.AI_COMPANION -> Navigator.openRoute(this, ActionType.AI_COMPANION, PriviZaInfoActivity.bundleFor(eventValue))
            ActionType.AI_COMPANION_CHAT -> Navigator.openRoute(this, ActionType.AI_COMPANION_CHAT, PriviZaInfoActivity.bundleFor(eventValue))
            else -> {}
        }
    }

    /**
     * 처음 생성될 때만 호출된다.
     */
    open fun onInitialCreate() {
    }

    /**
     * Below API 35 no listener is installed. On 35 and later the content view gets top padding
     * equal to the combined system-bar and cutout inset (e.g. status bar 24 and cutout 32 give
     * 32), while left, right and bottom padding are set to 0. Returning insets unconsumed lets
     * child views still receive them.
     */
    protected open fun applyEdgeToEdgeInsets() {
        if (Build.VERSION.SDK_INT < 35) return
        val contentView = findViewById<View>(android.R.id.content)!!
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { v, insets ->
            v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).top, 0, 0)
            insets
        }
    }

    /**
     * commit() applies the replace later on the main thread, and throws IllegalStateException if
     * called after onSaveInstanceState.
     */
    fun replaceFragment(id: Int, fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(id, fragment)
        fragmentTransaction.commit()
    }

    /**
     * setCustomAnimations is called before replace because it applies only to operations added
     * after it in the same transaction.
     */
    fun replaceFragmentWithAnimation(id: Int, fragment: Fragment, animation: Animation) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(animation.enterAnim, animation.exitAnim, animation.popEnterAnim, animation.popExitAnim)
        fragmentTransaction.replace(id, fragment)
        fragmentTransaction.commit()
    }

    /**
     * GONE removes the views from layout as well as hiding them; showViews reverses this and
     * enableViews reverses disableViews.
     */
    fun hideViews(vararg views: View) {
        views.forEach { it.visibility = View.GONE }
    }

    fun disableViews(vararg views: View) {
        views.forEach { it.isEnabled = false }
    }

    fun enableViews(vararg views: View) {
        views.forEach { it.isEnabled = true }
    }

    fun showViews(vararg views: View) {
        views.forEach { it.visibility = View.VISIBLE }
    }

    /**
     * The screen is picked by checking cases in order: a non-empty callee wins first, then a FACE
     * call or an empty script list goes to CallActivity, and the rest go to ActorCallActivity.
     * Example: callee "" with type FACE reaches the second case and opens CallActivity; callee
     * null, a non-FACE type and two scripts open ActorCallActivity.
     */
    fun startCallActivity(info: CallInfo) {
        val context = this
        val cls = when {
            !info.callee.isNullOrEmpty() -> UserCallActivity::class.java
            info.callType == CallInfo.CallType.FACE || info.dialogScriptList.isEmpty() -> CallActivity::class.java
            else -> ActorCallActivity::class.java
        }
        val intent = Intent(context, cls)
        // putExtra accepts the object only because CallInfo is Parcelable or Serializable; it
        // travels under the "call_info" key.
        intent.putExtra("call_info", info)
        startActivity(intent)
        // Both branches pass zero animations, so the call screen opens without a transition; API
        // 34 and later use overrideActivityTransition, older versions overridePendingTransition.
        if (Build.VERSION.SDK_INT >= 34)
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0)
        else
            overridePendingTransition(0, 0)
    }

    /**
     * API 31 and later set the night mode through UiModeManager's application-level call; older
     * versions go through AppCompatDelegate. With the default shouldRecreate true, recreate()
     * rebuilds the activity with the new resources and is logged by the recreate override.
     */
    protected fun updateAppThemeConfiguration(mode: PickaThemeMode, shouldRecreate: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            applyNightModeApi31(mode)
        } else {
            applyLegacyNightMode(mode)
        }
        if (shouldRecreate) {
            recreate()
        }
    }

    /**
     * Masks uiMode down to its night bits and recreates only when the new state fits the
     * preference: FOLLOW_SYSTEM on either a definite day or a definite night value, LIGHT only on
     * UI_MODE_NIGHT_NO, DARK only on UI_MODE_NIGHT_YES. Example: with preference DARK, a switch to
     * day gives UI_MODE_NIGHT_NO and no recreate; UI_MODE_NIGHT_UNDEFINED never recreates.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isThemeChangeSuppressed) return
        val nightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (AppThemePref.themeMode) {
            PickaThemeMode.FOLLOW_SYSTEM -> {
                if (nightMode == Configuration.UI_MODE_NIGHT_NO ||
                    nightMode == Configuration.UI_MODE_NIGHT_YES
                ) {
                    recreate()
                }
            }

            PickaThemeMode.LIGHT -> {
                if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
                    recreate()
                }
            }

            PickaThemeMode.DARK -> {
                if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    recreate()
                }
            }
        }
    }

    // SavedState로 중복 초기화를 방지
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so AppCompat resolves resources with the chosen night mode;
        // false is passed because recreating an activity that isn't created yet has no purpose.
        updateAppThemeConfiguration(AppThemePref.themeMode, false) // 테마 설정을 기기 상태와 동기화
        super.onCreate(savedInstanceState)
        // onSaveInstanceState writes has_created true, so an activity restored after a
        // configuration change or process death gets a bundle with the flag and skips
        // onInitialCreate; a fresh launch has a null bundle and runs it.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("has_created")) {
            savedInstanceState?.putBoolean("has_created", false)
            onInitialCreate()
        }
        // Observers are registered on every creation, restores included, because LiveData drops
        // observers bound to the old instance when it is destroyed.
        observeServerConnectViewModel()
        observeAppEventViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Splash and login screens are left out of the offline check; any other subclass shows the
        // retry dialog on each resume while ConnectionChecker reports offline.
        if (this !is SplashActivity && this !is LoginActivity && !ConnectionChecker.isOnline()) {
            showRetryDialog(this)
        }
    }

    /**
     * super runs first so the flag goes into the same bundle the framework is saving.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("has_created", true)
    }

    override fun onStart() {
        super.onStart()
        // The SDK is told of start after super.onStart and of stop before super.onStop, so its
        // notifications fall inside the visible span.
        Tapjoy.onActivityStart(this)
    }

    override fun onStop() {
        Tapjoy.onActivityStop(this)
        super.onStop()
    }

    /**
     * Logging runs after super.recreate(), so every recreate through this class, theme-driven ones
     * included, is counted.
     */
    override fun recreate() {
        super.recreate()
        AnalyticsLogger.logRecreateActivity()
    }

    /**
     * Each of the three overloads installs the inset listener right after the content is set, so
     * every subclass gets the top inset padding whichever overload it uses; overriding
     * applyEdgeToEdgeInsets changes or skips that.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        applyEdgeToEdgeInsets()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        applyEdgeToEdgeInsets()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        applyEdgeToEdgeInsets()
    }

    /**
     * Same replace as replaceFragment, but recorded on the back stack with no name, so Back
     * restores the previous fragment.
     */
    fun addFragmentToBackStack(id: Int, fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(id, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    fun addFragmentWithAnimation(id: Int, fragment: Fragment, animation: Animation) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(animation.enterAnim, animation.exitAnim, animation.popEnterAnim, animation.popExitAnim)
        fragmentTransaction.replace(id, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * The fragment manager builds the fragment from its class and gives it bundle as arguments;
     * bundle may be null.
     */
    fun replaceFragmentByClass(id: Int, fragment: Class<out Fragment>, bundle: Bundle?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(id, fragment, bundle)
        fragmentTransaction.commit()
    }

    /**
     * 진동을 멈추는 이벤트를 보낸다.
     */
    fun emitInitialEvent() {
        // Publishes a cancel Vibration on the shared vibrationSignal stream, so any subscriber can
        // stop vibration, not only this activity.
        ChatStateHolder.vibrationSignal.onNext(Vibration(isCancel = true))
    }

    private fun observeServerConnectViewModel() {
        // The pending count is reset to 0 whenever the socket opens.
        serverConnectViewModel.connected.observe(this) { isConnected ->
            if (isConnected) pendingNotifyCount = 0
        }
        // A false event dismisses the dialog; a true event shows it only if no dialog is already
        // showing.
        serverConnectViewModel.reconnectFailed.observe(this, EventObserver { isShow: Boolean ->
            showNetworkErrorDialog(isShow)
        })
        // info!! throws NullPointerException if the LiveData holds null. Each maintenance message
        // builds and shows a new dialog that isn't stored in mDialog, so dismissDialog doesn't
        // close it.
        serverConnectViewModel.maintenanceMessage.observe(this) { info ->
            showMaintenanceDialog(info!!)
        }
        // Any value posted here closes the network-error dialog, whatever its content.
        serverConnectViewModel.scenarioActivation.observe(this) {
            dismissDialog()
        }
    }

    private fun showNetworkErrorDialog(isShow: Boolean) {
        // Example: two true events while the first dialog is showing produce only one dialog; a
        // true event after the user dismissed it, with mDialog still set, fails isShowing and
        // builds a new one.
        if (isShow && (mDialog == null || !mDialog!!.isShowing)) {
            val builder = AccountDialogFactory(this)
            mDialog = builder.createNetworkErrorDialog { onServerUrlClicked(it) }
            mDialog?.show()
        } else if (!isShow) {
            dismissDialog()
        }
    }

    private fun onServerUrlClicked(view: View) {
        // mDialog is cleared first so the next failure event builds a fresh dialog; the server URL
        // is read through DevelopersOptionsImpl, built with the R.string.server_url string, then
        // reconnect and relogin start with it.
        mDialog = null
        val option = DevelopersOptionsImpl(this, getString(R.string.server_url))
        val developerUrl = option.serverUrl
        NetManager.connectAndRelogin(developerUrl)
    }

    private fun showMaintenanceDialog(info: MaintenanceMessage) {
        val builder = AccountDialogFactory(this)
        val dialog = builder.createMaintenanceDialog(info) { onRestartClicked(it) }
        dialog.show()
    }

    private fun onRestartClicked(view: View) {
        showCloseDialog(this)
    }

    private fun observeAppEventViewModel() {
        // Account deletion and the maintenance dialog's restart button both lead to the same close
        // dialog.
        appEventViewModel.accountDeleted.observe(this) {
            showCloseDialog(this)
        }
        // Only true events show the retry dialog; false is ignored and dismisses nothing.
        appEventViewModel.userInfoMissing.observe(this, EventObserver { isShow: Boolean ->
            if (isShow)
                showRetryDialog(this)
        })
        appEventViewModel.textNotices.observe(this) { message ->
            AppUtils.makeToast(this, message!!, true)
        }
        // it!! throws NullPointerException on a null value; showPopupInfo then drops every popup
        // type but RANKING.
        appEventViewModel.popups.observe(this) {
            showPopupInfo(it!!)
        }
        appEventViewModel.vibrations.observe(this) {
            handleVibration(it)
        }
        appEventViewModel.unlockedActorId.observe(this, EventObserver { unlockedCount: Int ->
            showUnlockToast(unlockedCount)
        })
    }

    /**
     * A cancel event stops vibration whatever the user setting; a normal event vibrates for
     * vibration.duration only when Account.vibration is on.
     */
    private fun handleVibration(vibration: Vibration) {
        if (vibration.isCancel) {
            vibrator.cancel()
        } else if (Account.vibration) {
            AppUtils.vibrate(vibrator, vibration.duration)
        }
    }

    private fun showUnlockToast(unlockedCount: Int) {
        val message = getString(R.string.ai_companion_ai_character_unlocked_notify_toast)
        AppUtils.makeToast(this, message)
    }

    private fun showPopupInfo(popupInfo: PopupInfo) {
        when (popupInfo.getPopupType()) {
            PopupInfo.PopupType.RANKING -> {
                AccountDialogFactory(this).createPopupDialog(popupInfo).show()
            }
            else -> {}
        }
    }

    /**
     * Used only below API 31. AppCompat's NO and YES values are passed on to UiModeManager as they
     * are; FOLLOW_SYSTEM is mapped to MODE_NIGHT_AUTO. Below API 29 the follow-system choice
     * becomes MODE_NIGHT_AUTO_TIME, and that same value goes to both AppCompat and UiModeManager.
     */
    private fun applyLegacyNightMode(mode: PickaThemeMode) {
        val modeValue = when (mode) {
            PickaThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            PickaThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                } else {
                    AppCompatDelegate.MODE_NIGHT_AUTO_TIME
                }
            }
        }
        AppCompatDelegate.setDefaultNightMode(modeValue)
        val uiModeManager = getSystemService(UiModeManager::class.java)!!
        // The system value is written only when it differs, so the call made on every onCreate
        // doesn't set it again.
        val systemModeValue = if (modeValue == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) UiModeManager.MODE_NIGHT_AUTO else modeValue
        if (uiModeManager.nightMode != systemModeValue) {
            uiModeManager.nightMode = systemModeValue
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun applyNightModeApi31(mode: PickaThemeMode) {
        val uiModeManager = getSystemService(UiModeManager::class.java)!!
        val uiModeTarget = when (mode) {
            PickaThemeMode.LIGHT -> UiModeManager.MODE_NIGHT_NO
            PickaThemeMode.DARK -> UiModeManager.MODE_NIGHT_YES
            else -> UiModeManager.MODE_NIGHT_AUTO
        }
        uiModeManager.setApplicationNightMode(uiModeTarget)
        if (uiModeManager.nightMode != uiModeTarget) {
            uiModeManager.nightMode = uiModeTarget
        }
    }

    /**
     * Dismiss is followed by clearing the reference, so a later showNetworkErrorDialog builds a new
     * dialog instead of reusing a dismissed one.
     */
    @Synchronized
    private fun dismissDialog() {
        mDialog?.dismiss()
        mDialog = null
    }

    companion object {
        /**
         * Example on API 35 and later: nav bar bottom 48 and keyboard bottom 300 give bottom
         * padding 300 while the keyboard shows and 48 once it hides. Left, top and right keep the
         * view's current padding.
         */
        fun applyNavBarPadding(view: View) {
            if (Build.VERSION.SDK_INT < 35) return
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val visible = insets.isVisible(WindowInsetsCompat.Type.ime())

                // While the keyboard (ime) is visible its bottom inset is used; otherwise the
                // system bars' bottom inset is used.
                val bottom = if (visible) imeInsets.bottom else systemBarInsets.bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                insets
            }
        }

        /**
         * The bottom margin at call time is captured once, so each inset pass adds to that base
         * instead of growing the margin: margin 16 with nav bar 48 gives 64 on every pass. Views
         * whose layoutParams are null or not MarginLayoutParams get no listener.
         */
        fun applyNavBarMargin(view: View) {
            if (Build.VERSION.SDK_INT < 35) return

            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            val startBottomMargin = lp.bottomMargin

            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = startBottomMargin + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                v.layoutParams = params
                insets
            }
        }

        /**
         * All four paddings are captured once; each pass sets the bottom to the original bottom
         * plus the nav-bar inset, e.g. 8 + 48 = 56, never adding up across passes.
         */
        fun applyPaddingInsets(view: View) {
            if (Build.VERSION.SDK_INT < 35) return

            val left = view.paddingLeft
            val top = view.paddingTop
            val right = view.paddingRight
            val bottom = view.paddingBottom

            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                v.setPadding(left, top, right, bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
                insets
            }
        }
    }

    /**
     * Public so it can be registered for content changes from outside; its Handler on the main
     * looper runs onChange on the main thread, where the dialog can be shown. Null URIs are
     * ignored.
     */
    val uriObserver: ContentObserver =
        object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                uri?.let { changedUri ->
                    if (popupDialog?.isShowing == true) return@let
                    if (Account.isAvailableScreenshotWarning()) {
                        // 팝업창을 띄울 때 날짜 업데이트
                        Account.screenshotWarningPopupCheckDate = System.currentTimeMillis()
                        popupDialog = DialogFactory(this@PickaActivity).createScreenshotDialog()
                        popupDialog?.show()
                    }
                }
            }
        }
}
