/*
 * Hosts the sign-in screen: an optional onboarding pager sits over a card of Google, Facebook,
 * Kakao, Naver, Line and guest sign-in buttons. The boolean extra can_use_guest_login, defaulting
 * to true, chooses the mode. When it is true, each vendor result goes to that vendor's own
 * viewModel login call. When it is false, every vendor goes through loginWithVendor, and the
 * activity observes link success and link failure events. onCreate attaches the lazily built
 * binding, registers the back handler and insets, then wires the views, and onboarding visibility
 * is carried across recreation under KEY_IS_ON_BOARD.
 */
package com.jalnelia.picka.ui.feature.login

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityLoginBinding
import app.dialog3.ContentDialog
import app.image.ImageLoader
import app.login.LoginVendor
import app.login.LoginVendorInfo
import app.theme2.makeStatusBarTransparent
import app.theme2.setAppearanceLightStatusBars
import app.theme2.setClickListener
import app.ui.base.AccountDialogFactory
import app.util.AppUtils
import app.util.LanguageManager
import analytics.AnalyticsLogger
import analytics.AppLinksManager
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.User
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineLoginApi
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * The vendor SDK entry points (registerFacebookCallback, saveKakaoAccount,
 * handleGoogleSignInCompleted, onNaverProfileLoaded, initLineSdk) override hooks of the base class
 * and all feed the same viewModel.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    /**
     * Constant true, exposed through isThemeChangeSuppressed.
     */
    private val suppressThemeChange = true
    /**
     * Built on first getBinding() call and inflated with no parent, so the root only gets layout
     * params once setContentView attaches it; the FrameLayout.LayoutParams cast in setupEdgeToEdge
     * relies on that.
     */
    private val bindingLazy: ActivityLoginBinding by lazy { createBinding() }
    /**
     * The adapter's callback scrolls the pager from onboarding to page index 1.
     */
    private val pagerAdapter = OnBoardPagerAdapter {
        moveToLoginPage()
    }
    /**
     * Holds the dialog from showLocaleDialog; it is dismissed before being replaced and again in
     * onDestroy so it does not outlive the window.
     */
    private var loadingDialog: ContentDialog? = null

    /**
     * Enabled from creation and also invoked directly by the toolbar back button, so both paths
     * behave the same.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Without guest login the onboarding is never set up, so back simply leaves the
            // screen.
            val canUseGuestLogin = readGuestLoginFlag()
            if (!canUseGuestLogin) {
                finish()
                return
            }
            // On onboarding, back asks before closing; on the login card, back returns to
            // onboarding instead of leaving.
            if (getBinding().groupOnBoard.isVisible) {
                showCloseDialog(this@LoginActivity)
            } else {
                getBinding().groupOnBoard.isVisible = true
            }
        }
    }


    private fun createBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater, null, false)
    }

    private fun getBinding(): ActivityLoginBinding = bindingLazy

    /**
     * Smooth scroll to index 1 also triggers BoardPageCallback.onPageSelected(1), turning the tab
     * container to 180 degrees.
     */
    private fun moveToLoginPage() {
        getBinding().pagerOnBoard.setCurrentItem(1, true)
    }

    /**
     * Read from the intent on every call rather than cached; a missing extra counts as true, so
     * guest mode is the default.
     */
    private fun readGuestLoginFlag(): Boolean = intent.getBooleanExtra(
        "can_use_guest_login",
        true,
    )

    /**
     * Onboarding is shown only when guest login is allowed and the caller asks for it;
     * btnGoToLogIn hides it and may raise the language dialog.
     */
    private fun setupViews(canUseGuestLogin: Boolean, shouldShowOnBoard: Boolean) = with(getBinding()) {
        btnBack.setOnClickListener { backCallback.handleOnBackPressed() }

        // Login Card View
        btnGoogleSignIn.setOnClickListener { viewModel.requestGoogleLogin() }
        btnFacebookSignIn.setOnClickListener { viewModel.requestFacebookLogin() }
        btnKakaoSignIn.setOnClickListener { viewModel.requestKakaoLogin() }
        btnNaverSignIn.setOnClickListener { viewModel.requestNaverLogin() }
        btnLineSignIn.setOnClickListener { viewModel.requestLineLogin() }
        // Korean app language shows Google, Facebook, Kakao and Naver; any other language shows
        // Google, Facebook and Line.
        btnKakaoSignIn.isVisible = LanguageManager.currentLanguage() == LanguageManager.Language.KO
        btnNaverSignIn.isVisible = LanguageManager.currentLanguage() == LanguageManager.Language.KO
        btnLineSignIn.isVisible = LanguageManager.currentLanguage() != LanguageManager.Language.KO
        btnGuestSignIn.isVisible = canUseGuestLogin
        // The click listener is attached only when the guest button is visible.
        if (canUseGuestLogin) btnGuestSignIn.setClickListener { viewModel.requestGuestLogin() }
        btnPrivacyPolicy.setClickListener {
            AppUtils.openLink(
                this@LoginActivity,
                AppLinksManager.getPrivacyPolicyLink(),
                getString(R.string.all_privacy_policy),
            )
        }
        btnTerms.setClickListener {
            AppUtils.openLink(
                this@LoginActivity,
                AppLinksManager.getTermsLink(),
                getString(R.string.all_term_of_service),
            )
        }

        // ViewPager OnBoard
        if (canUseGuestLogin) setupOnBoardPager()
        ImageLoader.loadResourceImage(this@LoginActivity, R.drawable.img_on_board, imageBackgroundOnBoard)

        // Group OnBoard
        groupOnBoard.isVisible = canUseGuestLogin && shouldShowOnBoard
        btnGoToLogIn.setOnClickListener {
            groupOnBoard.isVisible = false
            showLocaleDialog()
        }
    }

    /**
     * Shows the language mismatch dialog once: app language is Korean, the device locale language
     * is not "ko", and the popup flag is still false; the flag is set right after showing, so
     * later calls skip it while it stays true.
     */
    private fun showLocaleDialog() {
        // 한국어 아닌 사용자가 한국에 있을 때만 언어 선택 dialog 노출
        if (LanguageManager.currentLanguage() == LanguageManager.Language.KO &&
            !Account.isShowDiffLanguagePopup &&
            Locale.getDefault().language != "ko"
        ) {
            // Any earlier dialog is dismissed first so only one is held in loadingDialog.
            loadingDialog?.dismiss()
            loadingDialog = AccountDialogFactory(this@LoginActivity).createDiffLanguageDialog()
            loadingDialog?.show()
            Account.isShowDiffLanguagePopup = true
        }
    }

    /**
     * A non-OK activity result, such as the user backing out of the Line screen, returns before
     * the intent is parsed.
     */
    private fun handleLineLoginResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return

        val lineLoginResult = LineLoginApi.getLoginResultFromIntent(result.data)
        when (lineLoginResult.responseCode) {
            LineApiResponseCode.SUCCESS -> {
                val email = lineLoginResult.lineIdToken?.email
                val profile = lineLoginResult.lineProfile
                Log.d("PickaAuthActivity", "Line Login Success $email, ${profile?.displayName}")

                // Guest mode passes the display name as nullable, while link mode turns a missing
                // token, email or name into an empty string.
                if (readGuestLoginFlag()) {
                    viewModel.loginLine(
                        lineLoginResult.lineCredential?.accessToken?.tokenString ?: "",
                        lineLoginResult.lineIdToken?.email.orEmpty(),
                        lineLoginResult.lineProfile?.displayName,
                    )
                } else {
                    viewModel.loginWithVendor(
                        lineLoginResult.lineCredential?.accessToken?.tokenString ?: "",
                        LoginVendor.LINE.vendorName,
                        lineLoginResult.lineIdToken?.email.orEmpty(),
                        lineLoginResult.lineProfile?.displayName.orEmpty(),
                    )
                }
            }

            // Network, internal, server and agent errors are logged and recorded to Crashlytics;
            // cancel is only logged; any other code is handled like an error.
            LineApiResponseCode.NETWORK_ERROR,
            LineApiResponseCode.INTERNAL_ERROR,
            LineApiResponseCode.SERVER_ERROR,
            LineApiResponseCode.AUTHENTICATION_AGENT_ERROR,
            -> {
                Log.d("PickaAuthActivity", "Line Login Error ${lineLoginResult.responseCode}")
                FirebaseCrashlytics.getInstance().recordException(
                    Exception("Line Login Error ${lineLoginResult.responseCode}"),
                )
            }

            LineApiResponseCode.CANCEL -> {
                Log.d("PickaAuthActivity", "Line Login Cancel")
            }

            else -> {
                Log.d("PickaAuthActivity", "Line Login Error ${lineLoginResult.responseCode}")
                FirebaseCrashlytics.getInstance().recordException(
                    Exception("Line Login Error ${lineLoginResult.responseCode}"),
                )
            }
        }
    }

    /**
     * Runs only in link mode: toast, record the linked vendor, then close the screen.
     */
    private fun onSnsLoginSuccess(info: LoginVendorInfo) {
        AppUtils.makeAppToast(getString(R.string.more_sns_login_completed))
        AnalyticsLogger.logSettingAccountLinkSucceed(info.vendor)
        finish()
    }

    /**
     * Signs the Google client out and re-initializes Google sign-in only after sign-out succeeds;
     * if there is no client, nothing is signed out.
     */
    private fun onAccountLinkFailed(signInMethod: String?) {
        getGoogleSignInClient()
            ?.signOut()
            ?.addOnSuccessListener { initGoogleSignIn() }

        AccountDialogFactory(this).createDuplicateAccountDialog().show()
        AnalyticsLogger.logSettingAccountLinkFail(signInMethod!!)
    }

    // ViewPager2
    private fun setupOnBoardPager() {
        // The adapter and page callback are attached in a coroutine that runs once the lifecycle
        // reaches CREATED; the pager gets an adapter only in guest mode.
        lifecycleScope.launchWhenCreated {
            val binding = getBinding()
            binding.pagerOnBoard.adapter = pagerAdapter
            binding.pagerOnBoard.registerOnPageChangeCallback(BoardPageCallback(binding))
        }
    }

    /**
     * Rotates the tab container by 180 degrees per page index: page 0 gives 0 degrees and page 1
     * gives 180 degrees.
     */
    private class BoardPageCallback(
        private val binding: ActivityLoginBinding,
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.tabContainerOnBoard.rotation = position * 180f
        }
    }

    private fun setupEdgeToEdge() {
        window?.makeStatusBarTransparent()

        // Dark status bar icons are chosen only when night mode is exactly MODE_NIGHT_NO; auto or
        // yes gives light icons.
        val isLightMode = getSystemService(UiModeManager::class.java)!!.nightMode == UiModeManager.MODE_NIGHT_NO
        window?.setAppearanceLightStatusBars(getBinding().root, isLightMode)

        // System bar insets become margins, for example a 24px status bar and 48px navigation bar
        // give the toolbar a top margin of 24 and the root a bottom margin of 48; returning
        // CONSUMED keeps child views from receiving the insets.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().root) { _, windowInsets ->
            val statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            getBinding().root.layoutParams = (getBinding().root.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(0, 0, 0, statusInsets.bottom)
            }
            getBinding().toolbarLogIn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(0, statusInsets.top, 0, 0)
            }
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }

    override val isThemeChangeSuppressed: Boolean
        get() = suppressThemeChange

    /**
     * setContentView must come before setupEdgeToEdge, because the inset listener casts the root's
     * parent-assigned layout params.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        onBackPressedDispatcher.addCallback(this, backCallback)

        setupEdgeToEdge()
        // With no saved state onboarding is shown; after recreation the saved visibility is used,
        // falling back to false if the key is missing.
        setupViews(
            canUseGuestLogin = readGuestLoginFlag(),
            shouldShowOnBoard = savedInstanceState?.getBoolean(KEY_IS_ON_BOARD, false) ?: true,
        )
    }

    override fun onDestroy() {
        // The held dialog is dismissed before the window goes away.
        loadingDialog?.dismiss()

        super.onDestroy()
    }

    /**
     * Stores the callback manager in the base field so Facebook results can be delivered to it,
     * then registers the result callback.
     */
    override fun registerFacebookCallback() {
        facebookCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    Log.d("PickaAuthActivity", "initFacebookSignIn onCancel")
                }

                override fun onError(error: FacebookException) {
                    AnalyticsLogger.logErrorFindFacebookError()
                }

                override fun onSuccess(result: LoginResult) {
                    // Guest mode hands over the access token alone; link mode first fetches the
                    // profile through a Graph me request.
                    if (readGuestLoginFlag()) {
                        viewModel.loginFacebook(result.accessToken)
                    } else {
                        // optString gives an empty string when email is absent; both email and
                        // name fall back to empty when json is null.
                        val request = GraphRequest.newMeRequest(result.accessToken) { json, _ ->
                            viewModel.loginWithVendor(
                                result.accessToken.token,
                                LoginVendor.FACEBOOK.vendorName,
                                json?.optString("email").orEmpty(),
                                json?.getString("name").orEmpty(),
                            )
                        }
                        val parameters = Bundle()
                        // Restricts the Graph response to the id, name and email fields read in
                        // the callback.
                        parameters.putString("fields", "id,name,email")
                        request.parameters = parameters
                        request.executeAsync()
                    }
                }
            },
        )
    }

    /**
     * Saves whether onboarding is showing, which onCreate reads back into shouldShowOnBoard.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(
            KEY_IS_ON_BOARD,
            getBinding().groupOnBoard.isVisible,
        )

        super.onSaveInstanceState(outState)
    }

    /**
     * A null user or account yields empty email and nickname in both modes.
     */
    override fun saveKakaoAccount(
        token: OAuthToken,
        user: User?,
    ) {
        if (readGuestLoginFlag()) {
            viewModel.loginKakao(
                token.accessToken,
                user?.kakaoAccount?.email.orEmpty(),
                user?.kakaoAccount?.profile?.nickname.orEmpty(),
            )
        } else {
            viewModel.loginWithVendor(
                token.accessToken,
                LoginVendor.KAKAO.vendorName,
                user?.kakaoAccount?.email.orEmpty(),
                user?.kakaoAccount?.profile?.nickname.orEmpty(),
            )
        }
    }

    /**
     * getResult throws ApiException when sign-in failed; a null account is ignored.
     */
    override fun handleGoogleSignInCompleted(
        completedTask: Task<GoogleSignInAccount>,
    ) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                Log.d("GoogleSignIn", "google email = ${account.email} ${account.id}")
                // Guest mode passes the whole account, while link mode sends the ID token with
                // email and display name, using empty strings for missing values.
                if (readGuestLoginFlag()) {
                    viewModel.loginGoogle(account)
                } else {
                    viewModel.loginWithVendor(
                        account.idToken ?: "",
                        LoginVendor.GOOGLE.vendorName,
                        account.email ?: "",
                        account.displayName ?: "",
                    )
                }
            }
        } catch (e: ApiException) {
            when (e.statusCode) {
                // A generic cancel starts Google sign-in again; sign-in cancelled, sign-in in
                // progress and internal errors do nothing; network errors show a retry toast.
                CommonStatusCodes.CANCELED -> startGoogleSignIn()
                GoogleSignInStatusCodes.SIGN_IN_CANCELLED,
                GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS,
                -> {} // 아무것도 하지 않음.
                CommonStatusCodes.NETWORK_ERROR -> {
                    // 네트워크 에러
                    AppUtils.makeAppToast(getString(R.string.splash_toast_retry_network))
                }
                CommonStatusCodes.INTERNAL_ERROR -> {} // 아무것도 하지 않음.
                else -> {
                    //구글 로그인 에러
                    AppUtils.makeToast(this, getString(R.string.splash_toast_try_again_google_login))
                    // Any other status code shows a toast and records the code to analytics.
                    AnalyticsLogger.logErrorFindGoogleLoginError(e.statusCode)
                }
            }
        }
    }

    /**
     * Both modes pass the map's email and name entries converted with toString.
     */
    override fun onNaverProfileLoaded(
        accessToken: String,
        response: Map<String, Any>?,
    ) {
        if (readGuestLoginFlag()) {
            viewModel.loginNaver(
                accessToken,
                response?.get("email").toString(),
                response?.get("name").toString(),
            )
        } else {
            viewModel.loginWithVendor(
                accessToken,
                LoginVendor.NAVER.vendorName,
                response?.get("email").toString(),
                response?.get("name").toString(),
            )
        }
    }

    /**
     * Link events are observed only in link mode; guest mode keeps just what the base observer
     * sets up.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        if (!readGuestLoginFlag()) {
            viewModel.loginSuccessEvent.observe(this, ::onSnsLoginSuccess)
            viewModel.accountLinkFailEvent.observe(this, ::onAccountLinkFailed)
        }
    }

    override fun initLineSdk() {
        // The Line client is built from the channel id string resource.
        lineApiClient = LineApiClientBuilder(
            this,
            getString(R.string.line_oauth_channel_id),
        ).build()

        // registerForActivityResult must be called before the activity is started, so initLineSdk
        // has to run early in the lifecycle.
        lineLoginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::handleLineLoginResult,
        )
    }

    /**
     * Every activity launched from here gets the fade animation; API 34 and above use
     * overrideActivityTransition, older versions use overridePendingTransition.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.fade_in_activity,
                R.anim.fade_out_activity,
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                R.anim.fade_in_activity,
                R.anim.fade_out_activity,
            )
        }
    }

    override fun onPause() {
        super.onPause()

        // The close fade is applied only when the activity is finishing, not when it pauses for
        // another screen.
        if (isFinishing) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_CLOSE,
                    R.anim.fade_in_activity,
                    R.anim.fade_out_activity,
                )
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(
                    R.anim.fade_in_activity,
                    R.anim.fade_out_activity,
                )
            }
        }
    }

    companion object {
        /**
         * Bundle key for onboarding visibility, written in onSaveInstanceState and read in
         * onCreate.
         */
        private const val KEY_IS_ON_BOARD = "is_on_board"
    }
}
