/*
 * Gives each screen that extends it shared network, notice, exit and navigation handling. onCreate
 * subscribes to two view models. A connection failure schedules a reconnect one second later, up
 * to maxRetryCount times in a row, and after that shows a single retry dialog tracked in
 * currentDialog. A notice opens a maintenance or connection-failure dialog, and the exit and
 * restart signals end or relaunch the process. onResume restarts the app from any screen except
 * SplashActivity when PacketRouter has no activity. The class also holds view, fragment and
 * navigation helpers, an event dispatcher, and a screenshot observer that shows a warning dialog.
 */
package app.ui.base

import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import anim.FragmentAnimation
import app.play.PlayControl
import app.session.PacketRouter
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.protocol.model.Event
import com.jalnelia.picka_english.data.protocol.model.Notice
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.feature.main.MainActivity
import com.jalnelia.picka_english.ui.feature.play.PlayActivity
import com.jalnelia.picka_english.ui.feature.setting.SettingActivity
import com.jalnelia.picka_english.ui.feature.shop.ShopActivity
import com.jalnelia.picka_english.ui.feature.splash.SplashActivity
import com.tapjoy.Tapjoy
import compat.CompatActivity
import network.PacketClient
import shop.CurrencyType
import ui.dialog.ActionDialog
import id.AppUtils
import kotlin.system.exitProcess

open class AppBaseActivity : CompatActivity() {
    /**
     * Holds the network error dialog while it is on screen; showNetworkErrorDialog only builds a
     * new one when this is null, so repeated failures don't stack dialogs.
     */
    private var currentDialog: ActionDialog? = null

    /**
     * Its Handler is bound to the main looper, so onChange runs on the UI thread and can show the
     * dialog directly.
     */
    val screenshotObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            val activity = this@AppBaseActivity

            // A change is ignored when it has no URI, when the warning is already showing, or when
            // Account does not allow the warning.
            if (uri != null &&
                !activity.screenshotDialog.isShowing &&
                Account.isAvailableScreenshotWarning()
            ) {
                // The current time is stored before the dialog is shown, so Account has this
                // popup's time for its next availability check.
                Account.setScreenshotWarningPopupCheckDate(System.currentTimeMillis())
                activity.screenshotDialog.show()
            }
        }
    }

    private val networkViewModel: MainViewModel by viewModels()
    private val exitViewModel: AppExitViewModel by viewModels()
    /**
     * Counts consecutive reconnect attempts; a true networkSuccess resets it to 0.
     */
    private var retryCount = 0
    private val maxRetryCount = 3
    /**
     * Built once on first use, so the isShowing check in onChange and the later show() act on the
     * same instance.
     */
    private val screenshotDialog: ActionDialog by lazy {
        ActionDialog(this).apply {
            showTitle(getString(R.string.picka_dialog_title_screen_shot))
            setContents(getString(R.string.picka_dialog_contents_screen_show))
            setImage(R.drawable.ic_dialog_check)
            setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_ok)) { dismiss() }
        }
    }

    /**
     * Synchronized on the activity, like showNetworkErrorDialog, so a dismiss cannot run between
     * that method's null check and its assignment.
     */
    @Synchronized
    private fun dismissCurrentDialog() {
        currentDialog?.dismiss()
        currentDialog = null
    }

    private fun observeNetworkViewModel() {
        // 네트워크 연결 성공
        networkViewModel.networkSuccess.observe(this) { isSuccess ->
            if (isSuccess) {
                retryCount = 0
            }
        }
        // 네트워크 연결 실패
        networkViewModel.networkConnectFail.observe(this) {
            // Example with maxRetryCount 3: failures one to three each schedule a reconnect and
            // raise retryCount to 1, 2 and 3; the fourth consecutive failure shows the error
            // dialog instead.
            if (retryCount < maxRetryCount) {
                retryCount++
                Handler(Looper.getMainLooper()).postDelayed({
                    PacketClient.reconnect()
                }, 1000L)
            } else {
                showNetworkErrorDialog()
            }
        }
        // 공지사항 변경
        networkViewModel.notice.observe(this) { notice ->
            showNotice(notice)
        }
        // 다이얼로그 종료 요청
        networkViewModel.dismissDialog.observe(this) {
            dismissCurrentDialog()
        }
    }

    private fun observeExitViewModel() {
        exitViewModel.exitApp.observe(this) {
            exitApp()
        }
        exitViewModel.restartApp.observe(this) { doRestart ->
            if (doRestart) restartApp()
        }
    }

    @Synchronized
    private fun showNetworkErrorDialog() {
        // Failures that arrive while the dialog is up are ignored. The retry button clears
        // currentDialog, but retryCount stays at 3, so each later failure goes straight back to
        // this dialog until a success resets the count.
        if (currentDialog == null) {
            val dialog = ActionDialog(this).apply {
                showTitle(getString(R.string.picka_dialog_title_network_error))
                setImage(R.drawable.ic_dialog_question)
                setContents(AppUtils.getStringById(R.string.picka_dialog_contents_network_error))
                setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_retry)) {
                    currentDialog = null
                    dismiss()
                    PacketClient.reconnect()
                }
            }
            currentDialog = dialog
            dialog.show()
        }
    }

    /**
     * Each notice builds its own untracked dialog, so two notices show two dialogs. The
     * maintenance variant closes the whole app, and the other variant calls retryConnect and then
     * dismisses.
     */
    private fun showNotice(notice: Notice) {
        ActionDialog(this).apply {
            // Each branch assigns these once, so both are set before setPrimaryButton.
            val primaryButtonText: String
            val primaryButtonListener: (View) -> Unit

            // 점검중일 경우 - 앱 종료
            if (notice.maintenance) {
                setImage(R.drawable.ic_dialog_speaker)
                showTitle(notice.title)
                setContents(notice.message)
                primaryButtonText = AppUtils.getStringById(R.string.all_dialog_button_close)
                primaryButtonListener = { exitApp() }
            }
            // 접속이 원활하지 않을 경우 - 재시도
            else {
                setImage(R.drawable.ic_dialog_warning)
                showTitle(AppUtils.getStringById(R.string.picka_dialog_title_connect_fail))
                setContents(AppUtils.getStringById(R.string.picka_dialog_contents_connect_fail))
                primaryButtonText = AppUtils.getStringById(R.string.all_dialog_button_retry)
                primaryButtonListener = {
                    PacketClient.retryConnect()
                    dismiss()
                }
            }

            setPrimaryButton(primaryButtonText, primaryButtonListener)
        }.show()
    }

    /**
     * 인자로 받은 View들을 GONE 처리
     */
    fun hideViews(vararg views: View) {
        for (v in views) {
            v.visibility = View.GONE
        }
    }

    /**
     * 인자로 받은 View들을 disable 처리
     */
    fun disableViews(vararg views: View) {
        for (v in views) {
            v.isEnabled = false
        }
    }

    /**
     * 인자로 받은 View들을 enable 처리
     */
    fun enableViews(vararg views: View) {
        for (v in views) {
            v.isEnabled = true
        }
    }

    /**
     * 인자로 받은 View들을 VISIBLE 처리
     */
    fun showViews(vararg views: View) {
        for (v in views) {
            v.visibility = View.VISIBLE
        }
    }

    /**
     * Uses replace but adds to the back stack, so Back restores the previous fragment with the pop
     * animations.
     */
    fun addFragmentWithAnimation(resId: Int, fragment: Fragment, anim: FragmentAnimation) {
        val trans = supportFragmentManager.beginTransaction()
        trans.setCustomAnimations(anim.enter, anim.exit, anim.popEnter, anim.popExit)
        trans.replace(resId, fragment)
        trans.addToBackStack(null)
        trans.commit()
    }

    /**
     * No back stack entry is made, so Back will not restore the replaced fragment.
     */
    fun replaceFragment(resId: Int, fragment: Fragment) {
        val trans = supportFragmentManager.beginTransaction()
        trans.replace(resId, fragment)
        trans.commit()
    }

    fun replaceFragmentWithAnimation(resId: Int, fragment: Fragment, anim: FragmentAnimation) {
        val trans = supportFragmentManager.beginTransaction()
        trans.setCustomAnimations(anim.enter, anim.exit, anim.popEnter, anim.popExit)
        trans.replace(resId, fragment)
        trans.commit()
    }

    /**
     * 앱 완전 강제 종료
     */
    fun exitApp() {
        // Disconnects first, then finishes every activity in this task's affinity, then kills the
        // process with status 0; nothing after exitProcess runs.
        PacketClient.disconnect()
        finishAffinity()
        exitProcess(0)
    }

    /**
     * MainActivity로 이동
     */
    fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("position", 0)
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and closes the screens above it
        // instead of stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * 스토리 앱 완전 재시작
     */
    fun restartApp() {
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        // Starts the launch activity as the root of a new, cleared task, then kills this process
        // so the app starts fresh.
        startActivity(Intent.makeRestartActivityTask(intent?.component))
        exitProcess(0)
    }

    /**
     * PlayActivity 실행
     */
    fun startPlayActivity(scenarioId: Int, roomId: Int, title: String, background: String, gameStart: Boolean) {
        val intent = Intent(this, PlayActivity::class.java).also {
            it.putExtra("scenario_id", scenarioId)
            it.putExtra("room_id", roomId)
            it.putExtra("title", title)
            it.putExtra("background", background)
            it.putExtra("game_start", gameStart)
            // save_key is always sent empty from this helper.
            it.putExtra("save_key", "")
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    fun openShop(from: String, shopMenu: CurrencyType) {
        // BATTERY and GOLD share the currency tab, TICKET opens the ticket tab, and any other type
        // falls back to the default tab.
        val menuIndex = when (shopMenu) {
            CurrencyType.BATTERY, CurrencyType.GOLD -> ShopActivity.currencyTabIndex
            CurrencyType.TICKET -> ShopActivity.ticketTabIndex
            else -> ShopActivity.defaultTabIndex
        }

        // logging
        AnalyticsLogger.logShopFrom(
            PlayControl.scenarioId,
            PlayControl.stageId,
            from,
            shopMenu
        )

        Intent(this, ShopActivity::class.java).run {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("tabIndex", menuIndex)
            startActivity(this)
        }
    }

    /**
     * Reads event.value as a URL, a book id or a tab key depending on the target; targets not
     * listed do nothing.
     */
    fun handleEvent(event: Event) {
        when (event.eventTarget) {
            Event.Target.WEB -> {
                val url = event.value
                val title = getString(R.string.picka_title_webview_event)
                AppUtils.openWebView(this, url, title)
            }

            Event.Target.STORY -> {
                // toInt throws NumberFormatException if the value is not a plain integer.
                val bookId = event.value.toInt()
                AppUtils.openStoryDetail(this, bookId)
            }

            Event.Target.SHOP_BATTERY -> {
                openShop(
                    AnalyticsLogger.LogScreen.MAIN_POPUP.screenName,
                    CurrencyType.BATTERY
                )
            }

            Event.Target.SHOP_GOLD -> {
                openShop(
                    AnalyticsLogger.LogScreen.MAIN_POPUP.screenName,
                    CurrencyType.GOLD
                )
            }

            Event.Target.SETTING -> {
                Intent(this, SettingActivity::class.java)
                    .run { startActivity(this) }
            }

            Event.Target.STORY_TAB -> {
                // Only MainActivity can switch tabs; on other screens this event is ignored.
                if (this is MainActivity) {
                    this.showStoryTab(event.value)
                }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeNetworkViewModel()
        observeExitViewModel()
    }

    override fun onResume() {
        super.onResume()

        val isSplashActivity = this is SplashActivity
        // SplashActivity is exempt; any other screen resumed while PacketRouter.activity is null
        // restarts the process through restartApp.
        val isPacketRouterInitNeeded = !isSplashActivity && PacketRouter.activity == null
        if (isPacketRouterInitNeeded) restartApp()
    }

    override fun onStart() {
        super.onStart()
        // Tapjoy start and stop follow the activity's visible lifetime, and stop is called before
        // super.onStop.
        Tapjoy.onActivityStart(this)
    }

    override fun onStop() {
        Tapjoy.onActivityStop(this)
        super.onStop()
    }
}
