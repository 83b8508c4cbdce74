/*
 * Runs the launch screen: it plays the logo and background animations, and 1500 ms later either
 * signs the user back in or reveals two login triggers. Sign-in tries a stored Google account
 * first, then a stored Facebook token, and otherwise opens that provider's own login screen;
 * either path fills the shared Account object and calls PacketRouter.login(). Server replies
 * arrive as LiveData from SplashViewModel, whose observers load user data, open MainActivity, show
 * failure, block or restore dialogs, or start an in-app update check. onCreate must finish its
 * setup calls before onStart's delayed login runs, because that path uses the Google client and
 * the Branch listener created there. Push extras from the launch intent are passed on to
 * MainActivity, and deep links are resolved through DeepLinkManager and Branch.
 */
package com.jalnelia.picka_english.ui.feature.splash

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import app.ui.base.AppBaseActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.igaworks.v2.core.AdBrixRm
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.sys.DeepLinkManager
import com.jalnelia.picka_english.ui.feature.main.MainActivity
import com.tapjoy.Tapjoy
import connection.PacketClient
import app.binding2.ActivitySplashBinding
import ui.dialog.ActionDialog
import io.branch.referral.Branch
import model.DeepLinkType
import model.ServerStatus
import app.protocol.request.AppState
import app.protocol.request.RequestSender
import app.session.NoticeLoader
import app.session.PacketRouter
import id.AppUtils
import viewmodel.SplashViewModel

/**
 * Implements View.OnClickListener so that taps on the two login text views are routed to onClick.
 */
class SplashActivity : AppBaseActivity(), View.OnClickListener {

    /**
     * Inflated lazily on first access; setContentView in onCreate touches it first, so every later
     * use sees the same views.
     */
    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater, null, false) }

    private val viewModel: SplashViewModel by viewModels()

    /**
     * Assigned only in checkForAppUpdate, so onResume checks isInitialized and skips its update
     * check until a version check has run.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    /**
     * Built in setupGoogleSignIn during onCreate; startGoogleSignIn reads it, so sign-in must not
     * start before onCreate has run.
     */
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Created in setupFacebookCallback; onActivityResult forwards to it every result that matches
     * neither the update nor the Google request code.
     */
    private lateinit var facebookCallbackManager: CallbackManager
    /**
     * Request code for the Google sign-in intent; onActivityResult matches it to route the
     * returned data to handleGoogleSignInResult.
     */
    private val googleSignInRequestCode: Int = 9000

    /**
     * Set only by handleNotificationIntent when the extras hold scenario_id; both values go to
     * MainActivity, so a normal launch sends false and 0.
     */
    private var isPush: Boolean = false
    private var scenarioId: Int = 0

    private val splashHandler = Handler(Looper.getMainLooper())
    /**
     * Becomes true once the delayed runnable has run, which stops onStart from scheduling the
     * login step again after the app returns to the foreground.
     */
    private var hasProceededAfterSplash: Boolean = false
    /**
     * Sets the flag before calling proceedAfterSplash, so a later onStart will not repeat the step
     * even if this call shows a dialog or leaves the activity.
     */
    private val proceedAfterSplashRunnable = Runnable {
        hasProceededAfterSplash = true
        proceedAfterSplash()
    }

    /**
     * Assigned in setupDeepLinks before its onNewIntent call; onNewIntent and onStart both pass it
     * to Branch, so reading it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var branchReferralInitListener: Branch.BranchReferralInitListener

    private fun handleNotificationIntent() {
        // Notification channels exist only from API 26; below that the block is skipped and only
        // the extras are read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channelName = getString(R.string.channel_name)
            val channel =
                NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH,
                ).apply {
                    description = getString(R.string.channel_description)
                    enableLights(true)
                    enableVibration(true)
                    lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                }
            notificationManager.createNotificationChannel(channel)
        }

        // With no extras, bundle is null and run is skipped, leaving isPush false and scenarioId
        // 0.
        val bundle = intent.extras
        bundle?.run {
            keySet()?.forEach { key ->
                val value = get(key)
                Log.d("NotificationData", "Key: $key Value: $value")
                // Every extra is logged, but only scenario_id changes state; its value is cast to
                // String and parsed, so an extra of "42" sets isPush to true and scenarioId to 42.
                if (key == "scenario_id") {
                    isPush = true
                    scenarioId = (value as String).toInt()
                }
            }
        }
    }

    /**
     * Two footer texts act as legal links: textLoading opens the privacy policy and textCopyright
     * the terms of service, each with a localized title.
     */
    private fun setupLegalLinks() {
        binding.textLoading.setOnClickListener { showPrivacyPolicy(it) }
        binding.textCopyright.setOnClickListener { showTermsOfService(it) }
    }

    private fun showPrivacyPolicy(view: View) {
        val title = getString(R.string.all_privacy_policy)
        AppUtils.openUrl(this, "https://notice.example/english/privacy_policy.html", title)
    }

    private fun showTermsOfService(view: View) {
        val title = getString(R.string.all_term_of_service)
        AppUtils.openUrl(this, "https://notice.example/english/terms.html", title)
    }

    /**
     * Chooses one of four paths: a current Google account signs in silently, an expired one
     * reopens Google sign-in; with no Google account a valid Facebook token signs in directly,
     * otherwise the Facebook login screen opens. Google wins when both are stored.
     */
    private fun checkLastLogin() {
        val googleLastSignedIn = GoogleSignIn.getLastSignedInAccount(this)
        if (googleLastSignedIn != null) {
            if (googleLastSignedIn.isExpired) {
                startGoogleSignIn()
            } else {
                loginWithGoogle(googleLastSignedIn)
            }
        } else {
            val facebookLastSignedIn = AccessToken.getCurrentAccessToken()
            if (facebookLastSignedIn != null && !facebookLastSignedIn.isExpired) {
                loginWithFacebook(facebookLastSignedIn)
            } else {
                startFacebookLogin()
            }
        }
    }

    /**
     * When Account.name is already set, only vendor and token are refreshed and the login is sent
     * at once; otherwise a Graph "me" request for id, name, email and picture fills Account
     * asynchronously and then sends it. Only the Graph path logs a login attempt.
     */
    private fun loginWithFacebook(token: AccessToken) {
        // Runs when the Graph response arrives; a null response object leaves email and name as
        // empty strings.
        val request = GraphRequest.newMeRequest(token) { obj, _ ->
            val email = obj?.optString("email")
            val vendorToken = token.token
            val name = obj?.getString("name")
            Account.apply {
                this.vendorToken = vendorToken
                vendor = "facebook"
                this.email = email ?: ""
                this.name = name ?: ""
            }
            PacketRouter.login()
            AnalyticsLogger.logLoginTry(Account.vendor)
        }
        if (Account.name.isNotEmpty()) {
            Account.apply {
                vendor = "facebook"
                vendorToken = token.token
            }
            PacketRouter.login()
        } else {
            val parameters = Bundle()
            parameters.putString("fields", "id,name,email,picture")
            request.parameters = parameters
            request.executeAsync()
        }
    }

    /**
     * Depends on the ID token requested in setupGoogleSignIn; when idToken is null nothing is sent
     * and no buttons appear. A missing display name is stored as the literal text "null".
     */
    private fun loginWithGoogle(account: GoogleSignInAccount) {
        Log.d("Login", "----------- loginWithGoogle --------------")
        account.apply {
            val token = idToken

            if (token != null) {
                Account.apply {
                    vendorToken = token
                    vendor = "google"
                    email = account.email!!
                    name = account.displayName ?: "null"
                }
                PacketRouter.login()
                AnalyticsLogger.logLoginTry(Account.vendor)
            }
        }
    }

    /**
     * Each observer is bound to this activity's lifecycle, so callbacks arrive only while it is
     * started and stop once it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.isConnected().observe(this) { connected -> onConnectivityChanged(connected) }
        viewModel.versionChecked().observe(this) { checked -> onVersionCheckDone(checked) }
        viewModel.loginResult().observe(this) { success -> onLoginResult(success) }
        viewModel.restoreResult().observe(this) { success -> onRestoreResult(success) }
        viewModel.loginSuccess().observe(this) { success -> onLoginSuccess(success) }
    }

    /**
     * Starts the in-app update check whatever value is reported.
     */
    private fun onVersionCheckDone(checked: Boolean) {
        checkForAppUpdate()
    }

    private fun onLoginResult(isLoginSuccess: Boolean) {
        if (isLoginSuccess) {
            // Any account version other than 2 clears userName, which makes onLoginSuccess open
            // MainActivity with tutorial true; a version-2 account keeps its stored name.
            if (Account.version != 2) {
                Account.userName = ""
            }
            viewModel.loadUserData()
        } else {
            // Failure handling is chosen by the string in AppState.label: known codes lead to
            // version handling, the maintenance notice, or the fail-token, restore or blocked
            // dialogs, and anything else gets a retry dialog.
            when (AppState.label) {
                ServerStatus.ERROR_VERSON.code -> {
                    AppState.queuedLists.b(true)
                }

                ServerStatus.SERVER_MAINTENANCE.code -> {
                    NoticeLoader.loadNotice()
                }

                "fail_token" -> {
                    showFailTokenDialog()
                }

                ServerStatus.DELETED_USER.code -> {
                    showRestoreMemberDialog()
                }

                ServerStatus.BLOCKED.code -> {
                    showBlockedUserDialog()
                }

                else -> {
                    ActionDialog(this).let { dialog ->
                        dialog.setImage(R.drawable.ic_dialog_warning)

                        dialog.showTitle(
                            AppUtils.getStringById(R.string.splash_dialog_title_login_fail),
                        )
                        dialog.setContents(
                            AppUtils.getStringById(R.string.splash_dialog_contents_login_fail),
                        )
                        dialog.setPrimaryButton(
                            AppUtils.getStringById(R.string.all_dialog_button_retry),
                        ) {
                            // Retry logs the failing label, sends the login again and closes the
                            // dialog.
                            AnalyticsLogger.logLoginFail(AppState.label)
                            PacketRouter.login()
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                }
            }
        }
    }

    /**
     * On success the stored credentials are tried again through checkLastLogin and a toast
     * confirms the restore; on failure the restore dialog is shown again.
     */
    private fun onRestoreResult(restored: Boolean) {
        if (restored) {
            checkLastLogin()
            AppUtils.showToast(getString(R.string.splash_toast_success_restore_member))
        } else {
            showRestoreMemberDialog()
        }
    }

    /**
     * The tutorial flag is true exactly when userName is empty, e.g. after onLoginResult cleared
     * it. User IDs reach Tapjoy and Crashlytics before MainActivity starts, and finish removes the
     * splash from the back stack.
     */
    private fun onLoginSuccess(success: Boolean) {
        val checkTutorial = Account.userName == ""
        Log.d(
            "observeLogin",
            "version ${Account.version} tutorial $checkTutorial",
        )

        Tapjoy.setUserID(Account.userId)
        FirebaseCrashlytics.getInstance().setUserId(Account.userId)

        startMainActivity(checkTutorial)
        AnalyticsLogger.logLoginSucceed(Account.vendor)
        finish()
    }

    /**
     * Connected with no stored user ID shows the login triggers, since nothing can be signed in
     * automatically; a lost connection loads the server notice and logs the refusal.
     */
    private fun onConnectivityChanged(isConnect: Boolean) {
        if (isConnect) {
            if (Account.userId.isEmpty()) {
                showLoginButtons()
            }
        } else {
            NoticeLoader.loadNotice()
            AnalyticsLogger.logConnectionRefused()
        }
    }

    /**
     * Called from onResume; when availability is 3 it starts the immediate flow (type 1) again
     * under request code 111111, the code onActivityResult checks.
     */
    private fun onUpdateResumed(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 3) {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, this, 111111)
        }
    }

    /**
     * A stored user ID means an earlier sign-in, so the last provider is tried; otherwise the user
     * must pick Google or Facebook.
     */
    private fun proceedAfterSplash() {
        if (Account.userId.isNotEmpty()) {
            checkLastLogin()
        } else {
            showLoginButtons()
        }
    }

    /**
     * The primary button opens a support email and leaves the dialog open; OK dismisses it and
     * closes the splash.
     */
    private fun showBlockedUserDialog() {
        AnalyticsLogger.logLoginBlocked()
        ActionDialog(this).let { dialog ->
            dialog.showTitle(getString(R.string.splash_dialog_title_block_user))
            dialog.setImage(R.drawable.ic_dialog_warning)
            dialog.setContents(getString(R.string.splash_dialog_contents_block_user))
            dialog.setPrimaryButton(getString(R.string.splash_dialog_button_send_csmail)) {
                AppUtils.sendSupportEmail(this)
            }
            dialog.addButton(getString(R.string.all_dialog_button_ok)) {
                dialog.dismiss()
                finish()
            }
            dialog.show()
        }
    }

    /**
     * Offers no retry: OK logs the failure label, finishes the activity and exits the app.
     */
    private fun showFailTokenDialog() {
        ActionDialog(this).let { dialog ->
            dialog.setImage(R.drawable.ic_dialog_warning)
            dialog.showTitle(getString(R.string.splash_dialog_title_login_fail))
            dialog.setContents(getString(R.string.splash_dialog_contents_fail_token))
            dialog.setPrimaryButton(getString(R.string.all_dialog_button_ok)) {
                AnalyticsLogger.logLoginFail(AppState.label)
                finish()
                dialog.dismiss()
                exitApp()
            }
            dialog.show()
        }
    }

    /**
     * Reveals the two login triggers; onClick maps textSlogan to Google and textAppName to
     * Facebook. Calling it again only sets the same visibility and listener.
     */
    private fun showLoginButtons() {
        binding.apply {
            textSlogan.visibility = View.VISIBLE
            textSlogan.setOnClickListener(this@SplashActivity)
            textAppName.visibility = View.VISIBLE
            textAppName.setOnClickListener(this@SplashActivity)
        }
    }

    /**
     * The restore button acts only when Account.isAvailableRestore() is true; otherwise it gets an
     * empty action. OK always dismisses and finishes.
     */
    private fun showRestoreMemberDialog() {
        val dialog = ActionDialog(this)
        dialog.showTitle(getString(R.string.splash_dialog_title_restore_member))
        dialog.setImage(R.drawable.ic_dialog_warning)
        dialog.setContents(getString(R.string.splash_dialog_contents_restore_member))
        val buttonText = getString(R.string.all_dialog_button_leave_member_cancel)

        if (Account.isAvailableRestore()) {
            dialog.setPrimaryButton(buttonText) {
                // Restoring needs the user ID; with an empty ID a toast is shown and the dialog
                // stays open.
                if (Account.userId.isEmpty()) {
                    AppUtils.showToast(getString(R.string.splash_toast_fail_no_user_id))
                } else {
                    AnalyticsLogger.logLoginLeaveCancel()
                    RequestSender.sendRestoreMembership(Account.userId)
                    dialog.dismiss()
                }
            }
        } else {
            dialog.setPrimaryButton(buttonText) {}
        }

        dialog.addButton(getString(R.string.all_dialog_button_ok)) {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    /**
     * Carries the tutorial flag and the push data read in handleNotificationIntent.
     */
    private fun startMainActivity(tutorial: Boolean) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("tutorial", tutorial)
        intent.putExtra("is_push", isPush)
        intent.putExtra("scenario_id", scenarioId)
        startActivity(intent)
    }

    /**
     * Creating the manager here also enables the check in onResume; the update info is fetched
     * asynchronously and passed to onAppUpdateInfo only on success.
     */
    private fun checkForAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo -> onAppUpdateInfo(appUpdateInfo) }
    }

    private fun onAppUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        // 2: update available, 1: immediate update
        if (appUpdateInfo.updateAvailability() == 2 &&
            appUpdateInfo.isUpdateTypeAllowed(1)
        ) {
            // Request code 111111 routes the outcome to onActivityResult, which repeats the check
            // when the update is declined and restarts the app when it succeeds.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                1,
                this,
                111111,
            )
        }
    }

    /**
     * Stale stored deep links are expired before the intent's dynamic link is resolved; a RETARGET
     * link greets a known user by name, and other types do nothing here.
     */
    private fun setupDeepLinks() {
        DeepLinkManager.expireStaleDeepLink()
        DeepLinkManager.resolveDynamicLink(intent, this) { deepLinkType ->
            when (deepLinkType) {
                DeepLinkType.RETARGET -> {
                    if (Account.userName.isNotEmpty()) {
                        AppUtils.showToast(
                            getString(
                                R.string.splash_toast_retarget,
                                Account.userName,
                            ),
                        )
                    }
                }

                else -> {
                }
            }
        }

        branchReferralInitListener = Branch.BranchReferralInitListener { linkProperties, _ ->
            linkProperties?.optString("\$deeplink_path")
        }
        // Calls onNewIntent with the launch intent so Branch reinitializes and AdBrix records the
        // deep link on first launch too; it must follow the listener assignment above.
        onNewIntent(intent)
    }

    /**
     * Asks for email and public_profile; the outcome reaches the callback registered in
     * setupFacebookCallback through onActivityResult.
     */
    private fun startFacebookLogin() {
        LoginManager.getInstance().logInWithReadPermissions(
            this,
            listOf("email", "public_profile"),
        )
    }

    /**
     * The result returns to onActivityResult under googleSignInRequestCode.
     */
    private fun startGoogleSignIn() {
        Log.d("Login", "googleSignIn")
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, googleSignInRequestCode)
    }

    /**
     * getResult throws ApiException when sign-in failed; a non-null account goes straight to
     * loginWithGoogle.
     */
    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            completedTask.getResult(ApiException::class.java)?.let { account ->
                Log.d("GoogleSignIn", "google email = ${account.email} ${account.id}")
                loginWithGoogle(account)
            }
        } catch (e: ApiException) {
            // 7: network error, 8: internal error, 16: canceled,
            // 12501: sign-in cancelled, 12502: sign-in already in progress
            when (e.statusCode) {
                7 -> {
                    AppUtils.showNetworkToast(getString(R.string.splash_toast_retry_network))
                    showLoginButtons()
                }

                // Code 16 reopens the sign-in screen instead of revealing the buttons.
                16 -> {
                    startGoogleSignIn()
                }

                12501 -> {
                    showLoginButtons()
                }

                12502 -> {
                    showLoginButtons()
                }

                8 -> {
                    showLoginButtons()
                }

                else -> {
                    // Codes not listed show a generic retry toast and record the code, without
                    // revealing the login buttons.
                    AppUtils.showToast(getString(R.string.splash_toast_try_again_google_login))
                    AnalyticsLogger.logErrorFindGoogleLoginError(e.statusCode)
                }
            }
        }
    }

    /**
     * Success logs in with the new token, cancel does nothing and an error is only logged.
     */
    private fun setupFacebookCallback() {
        facebookCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    loginWithFacebook(loginResult.accessToken)
                }

                override fun onCancel() {
                }

                override fun onError(exception: FacebookException) {
                    AnalyticsLogger.logErrorFindFacebookError()
                }
            },
        )
    }

    /**
     * requestIdToken with the app's client ID gives returned accounts the ID token that
     * loginWithGoogle needs; requestEmail fills account.email.
     */
    private fun setupGoogleSignIn() {
        val googleClientId = getString(R.string.google_client_id)
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(googleClientId)
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    /**
     * Routes by request code: 111111 for the update flow, googleSignInRequestCode for Google, and
     * every other code to the Facebook callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111111) {
            // A declined or failed update repeats the check, so an available immediate update is
            // offered again; a completed one restarts the app.
            if (resultCode != RESULT_OK) {
                checkForAppUpdate()
            } else {
                restartApp()
            }
        } else if (requestCode == googleSignInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        } else {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(view: View) {
        when (view) {
            binding.textSlogan -> {
                startGoogleSignIn()
            }

            binding.textAppName -> {
                startFacebookLogin()
            }

            else -> {
            }
        }
    }

    /**
     * Order matters: setupDeepLinks assigns the Branch listener that onStart uses, and the Google
     * client and Facebook callback must exist before onStart's delayed login can reach them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupDeepLinks()
        handleNotificationIntent()
        PacketClient.connect()

        observeViewModel()
        setupGoogleSignIn()
        setupFacebookCallback()
        setupLegalLinks()
    }

    /**
     * setIntent stores the new intent so later reads, such as the data passed to Branch in
     * onStart, use it; Branch is then reinitialized with the shared listener.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        Branch.sessionBuilder(this)
            .withCallback(branchReferralInitListener)
            .reInit()
        AdBrixRm.deeplinkEvent(this)
    }

    /**
     * Checks the update state again on each resume, but only once checkForAppUpdate has created
     * the manager.
     */
    override fun onResume() {
        super.onResume()
        if (this::appUpdateManager.isInitialized) {
            appUpdateManager
                .appUpdateInfo
                .addOnSuccessListener { appUpdateInfo -> onUpdateResumed(appUpdateInfo) }
        }
    }

    override fun onStart() {
        super.onStart()
        binding.imageLogo.let { logoImage ->
            val manner = AnimationUtils
                .loadAnimation(
                    this,
                    R.anim.slide_up_from_bottom_25_fade_in,
                )
            manner.duration = 1500
            logoImage.startAnimation(manner)
        }

        binding.imageBackground.let { bg ->
            val trans = AnimationUtils.loadAnimation(this, R.anim.fade_in)
            trans.duration = 1500
            bg.startAnimation(trans)
        }
        // The 1500 ms delay matches both animation durations, so login starts only after the
        // splash animation. onStart runs on every return to the foreground, so this is posted
        // again only while it has not yet run.
        if (!hasProceededAfterSplash) {
            // Removing first leaves at most one pending runnable.
            splashHandler.removeCallbacks(proceedAfterSplashRunnable)
            splashHandler.postDelayed(proceedAfterSplashRunnable, 1500)
        }

        // Branch session init runs on every start with the current intent's data.
        Branch.sessionBuilder(this)
            .withCallback(branchReferralInitListener)
            .withData(intent?.data)
            .init()
    }

    override fun onStop() {
        // Cancels a pending login step when the activity stops within 1500 ms; the flag stays
        // false, so the next onStart schedules a full new delay.
        splashHandler.removeCallbacks(proceedAfterSplashRunnable)
        super.onStop()
    }
}
