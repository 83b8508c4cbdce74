/*
 * Drives social login and forced app updates for the screens built on it. The LoginViewModel emits
 * flag events, observed in onCreate, that start Google, Facebook, Kakao, Naver or LINE sign-in, or
 * an auto-login using the vendor saved in Account. Each vendor path ends by passing a token plus
 * an email and name to a view model login call. The view model's loginResultFlag then either
 * continues to MainActivity or picks a failure dialog from ChatStateHolder.loginFailReason. Play
 * in-app updates run through one AppUpdateManager that this activity listens to; SDK clients and
 * result launchers are set up in onCreate, before the flags that use them fire.
 */
package com.jalnelia.picka.ui.feature.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.AccessTokenInfo
import com.kakao.sdk.user.model.User
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.api.LineApiClient
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.oauth.NidOAuthLogin
import com.navercorp.nid.oauth.OAuthLoginCallback
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.splash.LoginViewModel
import analytics.AnalyticsLogger
import analytics.AppLinksManager
import app.ui.base.AccountDialogFactory
import oneshot.OneShot
import app.navigation.Navigator
import app.event.BlockReason
import event.EventObserver as FunctionObserver
import action.ActionRouter
import state.ChatStateHolder
import app.login.LoginVendor
import app.util.AppUtils
import app.util.LanguageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Subclasses supply the concrete screen. The open members saveKakaoAccount, onNaverProfileLoaded,
 * observeViewModel, handleIsReInstallUser, registerFacebookCallback and initLineSdk are the hooks
 * they may override, while the vendor flows stay private here.
 */
abstract class PickaAuthActivity : PickaActivity(), InstallStateUpdatedListener {
    /**
     * Null until initGoogleSignIn runs in onCreate, which is why callers use safe calls. Both
     * Google sign-out paths shown here rebuild it afterwards.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Recreated on every registerFacebookCallback call. loginWithFacebook passes whichever manager
     * is current, so registration must have run first; onCreate does this.
     */
    protected lateinit var facebookCallbackManager: CallbackManager
    /**
     * Assigned only in checkAppUpdate, so onDestroy and checkAppUpdate test isInitialized before
     * unregistering.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    private var googleSignInActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    val isAuthScreen: Boolean = true
    protected val viewModel: LoginViewModel by viewModels()
    /**
     * Route that navigateToMainActivity opens.
     */
    private val startTab = ActionRouter.ActionType.STORY_TAB
    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. A non-OK result re-runs checkAppUpdate.
     */
    private val appUpdateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleAppUpdateResult(result)
        }
    /**
     * Both LINE members are assigned only in initLineSdk, which onCreate runs for non-Korean
     * languages. The LINE branches of loginBySavedAccount and signOutCurrentAccount use
     * lineApiClient without a check, so they rely on that setup.
     */
    lateinit var lineApiClient: LineApiClient
    open lateinit var lineLoginLauncher: ActivityResultLauncher<Intent>

    /**
     * End of the Kakao account-login path. A failed me() call is recorded, but login still
     * proceeds; a null user gives an empty email and name.
     */
    private fun handleKakaoTokenUser(
        token: OAuthToken,
        user: User?,
        throwable: Throwable?,
    ) {
        throwable?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        saveKakaoAccount(token, user)
    }

    /**
     * The catch also covers an uninitialized lineLoginLauncher, because lateinit access throws
     * UninitializedPropertyAccessException, a RuntimeException. The failure is only recorded and
     * no login starts.
     */
    private fun launchLineLogin() {
        try {
            val intent = LineLoginApi.getLoginIntent(
                this,
                getString(R.string.line_oauth_channel_id),
                LineAuthenticationParams.Builder()
                    .scopes(listOf(Scope.PROFILE)).build()
            )
            lineLoginLauncher.launch(intent)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Reuses the session of the vendor stored in Account.vendor and falls back to that vendor's
     * interactive login when the stored session is unusable. A vendor string that matches no
     * branch does nothing.
     */
    private fun loginBySavedAccount() {
        when (Account.vendor) {
            LoginVendor.GOOGLE.vendorName -> {
                lifecycleScope.launch {
                    try {
                        // silentSignIn is awaited inside lifecycleScope, so the coroutine is
                        // cancelled with the activity. A null client yields null and falls through
                        // to the interactive flow.
                        val account = googleSignInClient?.silentSignIn()?.await()
                        // Example: an account that has an id token but reports isExpired true
                        // still goes to startGoogleSignIn.
                        if (account?.idToken != null && !account.isExpired) {
                            viewModel.loginWithGoogleAccount(account)
                        } else {
                            startGoogleSignIn()
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        startGoogleSignIn()
                    }
                }
            }

            LoginVendor.FACEBOOK.vendorName -> {
                // A missing or expired token starts the Facebook permission login. Its result
                // arrives through the callback registered in registerFacebookCallback.
                AccessToken.getCurrentAccessToken().let { accessToken ->
                    if (accessToken == null || accessToken.isExpired) {
                        loginWithFacebook()
                    } else {
                        viewModel.loginWithFacebookToken(accessToken)
                    }
                }
            }

            LoginVendor.KAKAO.vendorName -> {
                // 저장된 액세스 토큰이 있는지
                if (AuthApiClient.instance.hasToken()) {
                    // accessTokenInfo checks the stored token. handleKakaoUserInfo then chooses
                    // between logging out and logging in again, recording the error, or loading
                    // the profile.
                    UserApiClient.instance.accessTokenInfo { info, error ->
                        handleKakaoUserInfo(info, error)
                    }
                } else {
                    startKakaoLogin()
                }
            }

            LoginVendor.NAVER.vendorName -> {
                val expiresAt = NaverIdLoginSDK.getExpiresAt()
                val currentTime = System.currentTimeMillis() / 1000
                // Expiry is compared in seconds. For example, expiresAt 1000 against a current
                // time of 1001 re-authenticates, while 1000 against 999 reuses the stored token
                // with the email and name saved in Account.
                if (expiresAt < currentTime) {
                    loginWithNaver()
                } else {
                    val accessToken = NaverIdLoginSDK.getAccessToken().orEmpty()
                    viewModel.loginWithNaver(accessToken, Account.email, Account.userName)
                }
            }

            LoginVendor.LINE.vendorName -> {
                // The LineApiClient calls here return their results directly rather than through
                // callbacks, so they run on Dispatchers.IO instead of the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val verifyResult  = lineApiClient.verifyToken()
                    val tokenResult = lineApiClient.currentAccessToken
                    // Without a readable current token, the user is logged out of LINE and both
                    // errors are recorded. No login or fallback follows.
                    if (!tokenResult.isSuccess) {
                        lineApiClient.logout()
                        FirebaseCrashlytics.getInstance().recordException(Exception("Line Login Error ${verifyResult.errorData}"))
                        FirebaseCrashlytics.getInstance().recordException(Exception("Line Login Token Error ${tokenResult.errorData}"))
                        return@launch
                    }
                    val currentLineToken = tokenResult.responseData
                    // A failed verification or the expiry comparison sends the flow to
                    // refreshAccessToken. A failed refresh logs out and records the error; a
                    // successful one logs in with the new token.
                    if (!verifyResult.isSuccess || currentLineToken.expiresInMillis < System.currentTimeMillis()) {
                        //refresh token
                        val refreshResult = lineApiClient.refreshAccessToken()
                        if (refreshResult.isSuccess) {
                            val lineAccessToken = refreshResult.responseData.tokenString
                            viewModel.loginWithLine(lineAccessToken, Account.email, Account.userName)
                        } else {
                            lineApiClient.logout()
                            FirebaseCrashlytics.getInstance().recordException(Exception("Line Login Error ${refreshResult.errorData}"))
                        }
                    } else {
                        val lineAccessToken = currentLineToken.tokenString
                        viewModel.loginWithLine(lineAccessToken, Account.email, Account.userName)
                    }
                }
            }

            LoginVendor.GUEST.vendorName -> {
                // Guest login needs no vendor session.
                viewModel.loginAsGuest()
            }
        }
    }

    private fun handleKakaoUserInfo(info: AccessTokenInfo?, throwable: Throwable?) {
        // Order matters here. The invalid-token case must come before the generic throwable
        // branch; otherwise an expired token would only be recorded instead of triggering logout
        // and a fresh Kakao login.
        when {
            throwable is KakaoSdkError && throwable.isInvalidTokenError() -> {
                UserApiClient.instance.logout { handleKakaoLogoutError(it) }
            }

            throwable != null -> {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }

            else -> {
                UserApiClient.instance.me { user, meError ->
                    updateKakaoUserProfile(user, meError)
                }
            }
        }
    }

    private fun handleKakaoLogoutError(e: Throwable?) {
        e?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        startKakaoLogin()
    }

    /**
     * Logs in with the stored Account.vendorToken rather than a new token. The stored email and
     * name take priority, and the Kakao profile only fills empty ones. For example, Account.email
     * "" plus a profile email uses the profile value, while a null user gives "".
     */
    private fun updateKakaoUserProfile(user: User?, error: Throwable?) {
        error?.let { FirebaseCrashlytics.getInstance().recordException(it) }

        viewModel.loginWithKakao(
            Account.vendorToken,
            Account.email.ifEmpty { user?.kakaoAccount?.email.orEmpty() },
            Account.userName.ifEmpty { user?.kakaoAccount?.profile?.nickname.orEmpty() }
        )
    }

    /**
     * Shared end of both interactive Kakao paths. It uses the fresh OAuth token and the profile
     * fields, each empty when the user or the field is null.
     */
    open fun saveKakaoAccount(token: OAuthToken, user: User?) {
        viewModel.loginWithKakao(
            token.accessToken,
            user?.kakaoAccount?.email.orEmpty(),
            user?.kakaoAccount?.profile?.nickname.orEmpty()
        )
    }

    /**
     * Reads the "email" and "name" keys from the Naver profile map and forwards their string forms
     * together with the token.
     */
    open fun onNaverProfileLoaded(token: String, response: Map<String, Any>?) {
        val email = response?.get("email")
        val userName = response?.get("name")
        viewModel.loginWithNaver(token, email.toString(), userName.toString())
    }

    /**
     * The vendor and auto-login flag handlers ignore their Boolean and just start their flow.
     * restoreFlag is observed directly rather than through FunctionObserver. LiveData delivers
     * only once the activity is started, which comes after the SDK setup that follows this call in
     * onCreate.
     */
    protected open fun observeViewModel() = with(viewModel) {
        forcedUpdateEvent.observe(this@PickaAuthActivity) { handleForcedUpdateCheck(it) }
        googleSignInFlag.observe(this@PickaAuthActivity, FunctionObserver<Boolean> { handleGoogleSignInFlag(it) })
        facebookFlag.observe(this@PickaAuthActivity, FunctionObserver<Boolean> { handleFacebookFlag(it) })
        autoLoginFlag.observe(this@PickaAuthActivity, FunctionObserver<Boolean> { handleAutoLoginFlag(it) })
        kakaoFlag.observe(this@PickaAuthActivity, FunctionObserver<Boolean> { handleKakaoFlag(it) })
        naverFlag.observe(this@PickaAuthActivity, FunctionObserver<Boolean> { handleNaverFlag(it) })
        lineFlag.observe(this@PickaAuthActivity, FunctionObserver<Boolean> { handleLineFlag(it) })
        loginResultFlag.observe(this@PickaAuthActivity, FunctionObserver(this@PickaAuthActivity::handleLoginFlag))
        restoreFlag.observe(this@PickaAuthActivity, this@PickaAuthActivity::handleSuccessRestoreMemberFlag)
        reinstallFlag.observe(this@PickaAuthActivity, FunctionObserver(this@PickaAuthActivity::handleIsReInstallUser))
    }

    /**
     * Handles install progress of the update. A finished download is applied with completeUpdate,
     * failure or cancellation falls back to the update dialog, and the listener detaches once the
     * update is installed.
     */
    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.INSTALLED -> appUpdateManager.unregisterListener(this)
            InstallStatus.FAILED -> showUpdateDialog()
            InstallStatus.CANCELED -> showUpdateDialog()
            InstallStatus.DOWNLOADED -> appUpdateManager.completeUpdate()
            else -> {}
        }
    }

    /**
     * Signs out of the vendor in Account.vendor. Google rebuilds its client after sign-out and
     * Facebook re-registers its callback, so a later login in the same activity uses fresh
     * objects. Guest and unknown vendors have no branch.
     */
    fun signOutCurrentAccount() {
        when (Account.vendor) {
            LoginVendor.GOOGLE.vendorName -> {
                googleSignInClient?.signOut()?.addOnSuccessListener {
                    onGoogleSignOutComplete()
                }
            }

            LoginVendor.FACEBOOK.vendorName -> {
                LoginManager.getInstance().logOut()
                registerFacebookCallback()
            }

            LoginVendor.KAKAO.vendorName -> {
                UserApiClient.instance.logout { onKakaoLogoutComplete(it) }
            }

            LoginVendor.NAVER.vendorName -> {
                NaverIdLoginSDK.logout()
            }

            LoginVendor.LINE.vendorName -> {
                lineApiClient.logout()
            }
        }
    }

    private fun onGoogleSignOutComplete() {
        initGoogleSignIn()
    }

    private fun onKakaoLogoutComplete(e: Throwable?) {
        e?.let { FirebaseCrashlytics.getInstance().recordException(it) }
    }

    protected fun getGoogleSignInClient() = googleSignInClient

    /**
     * Opens MainActivity at startTab with the view model's current ids, then finishes this
     * activity before logging the success for Account.vendor.
     */
    protected fun navigateToMainActivity() {
        Navigator.openRoute(
            this, startTab, MainActivity.createArgs(viewModel.getCurrentChardId(), viewModel.getRootCompanionId()),
            MainActivity.getFlags(true, true)
        )
        finish()
        AnalyticsLogger.logLoginSucceed(Account.vendor)
    }

    /**
     * Does nothing while either the client or the launcher is still null, so it depends on
     * onCreate having run.
     */
    protected fun startGoogleSignIn() {
        Log.d("Login", "googleSignIn")
        val signInIntent = googleSignInClient?.signInIntent
        signInIntent?.let { intent ->
            googleSignInActivityResultLauncher?.launch(intent)
        }
    }

    /**
     * The flag value is only logged; both values navigate to MainActivity unless a subclass
     * overrides this.
     */
    protected open fun handleIsReInstallUser(isReinstallUser: Boolean) {
        Log.d("Login", "handleIsReInstallUser $isReinstallUser")
        navigateToMainActivity()
    }

    /**
     * On success, any userState other than 2 clears userStateText before the view model continues.
     * On failure, the stored loginFailReason picks the reaction: a version signal, a maintenance
     * request, or a dialog whose buttons finish, restart, or sign out.
     */
    private fun handleLoginFlag(isLoginSuccess: Boolean) {
        if (isLoginSuccess) {
            if (Account.userState != 2) {
                Account.userStateText = ""
            }
            viewModel.onLoginSucceeded()
            return
        }
        val dialogFactory = AccountDialogFactory(this)
        when (ChatStateHolder.loginFailReason) {
            BlockReason.ERROR_VERSION.value -> {
                ChatStateHolder.versionErrorSignal.onNext(OneShot(true))
            }

            BlockReason.SERVER_MAINTENANCE.value -> {
                AppLinksManager.requestMaintenance()
            }

            BlockReason.FAIL_TOKEN.value -> {
                dialogFactory.createLoginFailDialog { onRestartClicked(it) }.show()
            }

            BlockReason.DELETED_USER.value -> {
                dialogFactory.createRestoreMemberDialog { onDeletedUserClicked(it) }.show()
            }

            BlockReason.BLOCKED.value -> {
                dialogFactory.createBlockUserDialog { onBlockedClicked(it) }.show()
            }

            BlockReason.LOGIN_HACKING.value -> {
                dialogFactory.createLoginHackingDialog { onLoginHackingClicked(it) }.show()
            }

            BlockReason.NO_GOOGLE_KEY.value -> {
                dialogFactory.createLoginHackingRetryDialog(
                    { onNoGoogleKeyClicked(it) },
                    { onNoGoogleKeyRetry(it) }
                ).show()
            }

            else -> {
                // Unlisted reasons sign out of the current vendor first, so a retry does not start
                // from the session that failed.
                signOutCurrentAccount()
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Login Fail ${ChatStateHolder.loginFailReason}"))
                dialogFactory.createLoginFailRetryDialog { onFailureRetryClicked(it) }.show()
            }
        }
    }

    /**
     * Entry point for the Google sign-in result. getResult throws ApiException for a failed task.
     * A null account from a successful task starts no login.
     */
    open fun handleGoogleSignInCompleted(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            account?.let {
                Log.d("GoogleSignIn", "google email = ${it.email} ${it.id}")
                viewModel.loginWithGoogleAccount(it)
            }
        } catch (e: ApiException) {
            // Only CANCELED relaunches the sign-in screen. The three grouped codes end silently,
            // NETWORK_ERROR only shows a toast, and any other code shows a toast and sends its
            // status code to analytics.
            when (e.statusCode) {
                CommonStatusCodes.NETWORK_ERROR -> {
                    AppUtils.showAppToast(getString(R.string.splash_toast_retry_network))
                }

                CommonStatusCodes.INTERNAL_ERROR,
                GoogleSignInStatusCodes.SIGN_IN_CANCELLED,
                GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS -> {

                }

                CommonStatusCodes.CANCELED -> startGoogleSignIn()
                else -> {
                    AppUtils.makeToast(this, getString(R.string.splash_toast_try_again_google_login))
                    AnalyticsLogger.logErrorFindGoogleLoginError(e.statusCode)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before STARTED, as the Activity Result API requires. initLineSdk
        // registers the LINE launcher at the same stage.
        googleSignInActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleGoogleSignInResult(result)
            }
        observeViewModel()
        initGoogleSignIn()
        registerFacebookCallback()
        // LINE is set up only when the current language is not Korean. In Korean, lineApiClient
        // and lineLoginLauncher stay uninitialized.
        if (LanguageManager.currentLanguage() != LanguageManager.Language.KO) {
            initLineSdk()
        }
    }

    override fun onDestroy() {
        // appUpdateManager exists only if an update check ran, hence the isInitialized guard.
        if (::appUpdateManager.isInitialized) appUpdateManager.unregisterListener(this)
        super.onDestroy()
    }

    /**
     * Creates a new CallbackManager and registers the login callback on it. Success logs in with
     * the token, cancel does nothing, and errors are only logged to analytics.
     */
    open fun registerFacebookCallback() {
        facebookCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                viewModel.loginWithFacebookToken(result.accessToken)
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                AnalyticsLogger.logErrorFindFacebookError()
            }
        })
    }

    /**
     * Requests an id token, a server auth code and the email for the same client id.
     * forceCodeForRefreshToken is true only in onSignOutSuccess, after the NO_GOOGLE_KEY sign-out.
     */
    protected fun initGoogleSignIn(forceCodeForRefreshToken: Boolean = false) {
        val clientId = getString(R.string.google_client_id)
        val signInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestServerAuthCode(clientId, forceCodeForRefreshToken)
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions)
    }

    open fun initLineSdk() {
        val config = LineApiClientBuilder(this, getString(R.string.line_oauth_channel_id)).build()
        lineApiClient = config
        // Registration is only valid before the activity reaches STARTED, so initLineSdk must be
        // called from onCreate or earlier.
        lineLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            handleLineLoginResult(result)
        }
    }

    /**
     * Prefers KakaoTalk app login when it is available and otherwise uses Kakao account login.
     * Both paths fetch the user with me() and end in saveKakaoAccount.
     */
    private fun startKakaoLogin() {
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(this)) {
            UserApiClient.instance.loginWithKakaoTalk(this) { token, error ->
                onKakaoLoginResult(token, error)
            }
        } else {
            UserApiClient.instance.loginWithKakaoAccount(this) { token, error ->
                onKakaoRelogin(token, error)
            }
        }
    }

    private fun loginWithFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(
            this,
            facebookCallbackManager,
            listOf("email", "public_profile")
        )
    }

    /**
     * After authentication, the profile request goes through NaverProfileCallback, which calls
     * back onNaverProfileLoaded. Failures are only recorded.
     */
    private fun loginWithNaver() {
        NaverIdLoginSDK.authenticate(this, object : OAuthLoginCallback {
            override fun onSuccess() {
                NidOAuthLogin().callProfileApi(NaverProfileCallback(this@PickaAuthActivity))
            }

            override fun onFailure(httpStatus: Int, message: String) {
                FirebaseCrashlytics.getInstance().recordException(Exception("Naver Login onFailure $httpStatus $message"))
            }

            override fun onError(errorCode: Int, message: String) {
                FirebaseCrashlytics.getInstance().recordException(Exception("Naver Login onError $errorCode $message"))
            }
        })
    }

    /**
     * The dialog is built first but shown only while the activity is neither finishing nor
     * destroyed, since this also runs from asynchronous update callbacks.
     */
    private fun showUpdateDialog() {
        val update = AccountDialogFactory(this).createNewAppDialog()
        if (!isFinishing && !isDestroyed) {
            update.show()
        }
    }

    /**
     * Unregisters the previous manager's listener before replacing it, so install events are not
     * delivered twice. A cancelled or failed info request shows the update dialog.
     */
    private fun checkAppUpdate() {
        if (::appUpdateManager.isInitialized) appUpdateManager.unregisterListener(this)
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(this)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener(this::onUpdateResult)
            .addOnCanceledListener {
                showUpdateDialog()
            }
            .addOnFailureListener {
                showUpdateDialog()
            }
    }

    private fun onUpdateResult(info: AppUpdateInfo) {
        // && binds tighter than ||. The immediate flow starts when an update is available and
        // IMMEDIATE is allowed, or when a developer-triggered update is already in progress. For
        // example, an available update that allows only FLEXIBLE shows the dialog instead.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ||
            info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            appUpdateManager.startUpdateFlowForResult(
                info,
                appUpdateLauncher,
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
            )
        } else {
            showUpdateDialog()
        }
    }

    /**
     * The event payload is unused. When LanguageManager.isDebugMode() is true, only a toast
     * appears and no update check runs.
     */
    private fun handleForcedUpdateCheck(event: OneShot<Boolean>) {
        if (LanguageManager.isDebugMode()) AppUtils.makeToast(this,
            R.string.all_toast_dev_app_forced_update)
        else checkAppUpdate()
    }

    private fun handleGoogleSignInFlag(isGoogleSignIn: Boolean) {
        startGoogleSignIn()
    }

    private fun handleFacebookFlag(isFacebookSignIn: Boolean) {
        loginWithFacebook()
    }

    private fun handleAutoLoginFlag(isAutoLogin: Boolean) {
        loginBySavedAccount()
    }

    private fun handleKakaoFlag(isKakaoSignIn: Boolean) {
        startKakaoLogin()
    }

    private fun handleNaverFlag(isNaverSignIn: Boolean) {
        loginWithNaver()
    }

    private fun handleLineFlag(isSuccess: Boolean) {
        launchLineLogin()
    }

    /**
     * After a successful restore, the saved-account login runs again. A failed restore shows the
     * restore dialog, whose button finishes the activity.
     */
    private fun handleSuccessRestoreMemberFlag(successRestoreMember: Boolean) {
        if (successRestoreMember) {
            loginBySavedAccount()
            val message = getString(R.string.splash_toast_success_restore_member)
            AppUtils.makeToast(this, message)
        } else {
            AccountDialogFactory(this).createRestoreMemberDialog {
                onDeletedExit(it)
            }.show()
        }
    }

    private fun handleAppUpdateResult(result: ActivityResult) {
        // Any non-OK result, including the user backing out, repeats checkAppUpdate, so the forced
        // update is offered again.
        if (result.resultCode == Activity.RESULT_OK) onAppUpdated(this) else checkAppUpdate()
    }

    private fun handleGoogleSignInResult(result: ActivityResult) {
        val data = result.data
        // getSignedInAccountFromIntent turns the result intent into a Task whose failure surfaces
        // as ApiException in handleGoogleSignInCompleted.
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        handleGoogleSignInCompleted(task)
    }

    private fun handleLineLoginResult(result: ActivityResult) {
        // A non-OK activity result returns before the intent is parsed. On SUCCESS below, a
        // missing token or email falls back to "", while the display name is passed as is.
        if (result.resultCode != Activity.RESULT_OK) return

        val loginResult = LineLoginApi.getLoginResultFromIntent(result.data)
        when (loginResult.responseCode) {
            LineApiResponseCode.SUCCESS -> {
                // 로그인 성공
                val lineCredential = loginResult.lineIdToken
                val profile = loginResult.lineProfile
                Log.d("PickaAuthActivity", "Line Login Success ${lineCredential?.email}, ${profile?.displayName}")
                //로그인 성공 후 처리
                viewModel.loginWithLine(
                    loginResult.lineCredential?.accessToken?.tokenString ?: "",
                    loginResult.lineIdToken?.email ?: "",
                    loginResult.lineProfile?.displayName
                )
            }
            LineApiResponseCode.CANCEL -> {
                Log.d("PickaAuthActivity", "Line Login Cancel")
            }
            LineApiResponseCode.SERVER_ERROR,
            LineApiResponseCode.NETWORK_ERROR,
            LineApiResponseCode.AUTHENTICATION_AGENT_ERROR,
            LineApiResponseCode.INTERNAL_ERROR-> {
                Log.d("PickaAuthActivity", "Line Login Error ${loginResult.responseCode}")
                FirebaseCrashlytics.getInstance().recordException(Exception("Line Login Error ${loginResult.responseCode}"))
            }
            else -> {
                // 로그인 실패
                Log.d("PickaAuthActivity", "Line Login Error ${loginResult.responseCode}")
                FirebaseCrashlytics.getInstance().recordException(Exception("Line Login Error ${loginResult.responseCode}"))
            }
        }
    }

    /**
     * KakaoTalk login callback. An error, or a callback with neither token nor error, is recorded
     * and ends the flow; only a token continues to me().
     */
    private fun onKakaoLoginResult(token: OAuthToken?, error: Throwable?) {
        if (error != null) {
            FirebaseCrashlytics.getInstance().recordException(error)
        } else if (token != null) {
            UserApiClient.instance.me { user, meError ->
                onKakaoUserLoaded(token, user, meError)
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("Kakao Login Error"))
        }
    }

    /**
     * Profile errors are recorded, but login still proceeds with whatever user was returned.
     */
    private fun onKakaoUserLoaded(token: OAuthToken, user: User?, error: Throwable?) {
        error?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        saveKakaoAccount(token, user)
    }

    /**
     * Same handling as onKakaoLoginResult, for the account-login path.
     */
    private fun onKakaoRelogin(token: OAuthToken?, error: Throwable?) {
        if (error != null) {
            FirebaseCrashlytics.getInstance().recordException(error)
        } else if (token != null) {
            UserApiClient.instance.me { user, meError ->
                handleKakaoTokenUser(token, user, meError)
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("Kakao Login Error"))
        }
    }

    private fun onRestartClicked(view: View) {
        // Logs the failure reason before finishing and restarting.
        AnalyticsLogger.logLoginFail(ChatStateHolder.loginFailReason)
        finish()
        restartApp(this)
    }

    private fun onDeletedUserClicked(view: View) {
        finish()
    }

    private fun onBlockedClicked(view: View) {
        finish()
    }

    private fun onLoginHackingClicked(view: View) {
        finish()
    }

    private fun onNoGoogleKeyClicked(view: View) {
        AnalyticsLogger.logLoginFail(ChatStateHolder.loginFailReason)
        // Signs out of Google. Only on success is the client rebuilt with forceCodeForRefreshToken
        // true and the view model told of the sign-out.
        googleSignInClient?.signOut()?.addOnSuccessListener { onSignOutSuccess() }
    }

    private fun onSignOutSuccess() {
        initGoogleSignIn(true)
        viewModel.onSignedOut()
    }

    private fun onNoGoogleKeyRetry(view: View) {
        restartApp(this)
    }

    private fun onFailureRetryClicked(view: View) {
        restartApp(this)
    }

    private fun onDeletedExit(view: View) {
        finish()
    }
}
