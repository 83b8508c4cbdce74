package com.jalnelia.picka.ui.feature.splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import app.login.LoginVendor
import app.login.LoginVendorInfo
import app.tarot.TarotRepository
import app.tortetro.PlayFriendDao2
import app.tortetro.PlayLogCurrencyRepository
import app.tortetro.PlayMessageDao2
import app.tortetro.PlayRoomDao2
import app.tortetro.PlayScenarioDao2
import app.veltavex.VeltaVexRecordRepository
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.jalnelia.picka.model.auth.LoginInfo
import com.jalnelia.picka.preference.auth.Account
import io.reactivex.rxjava3.core.BackpressureStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import offerwall.DisposableViewModel
import oneshot.OneShot
import outbound.RequestSender
import state.ChatStateHolder

/**
 * Sign-in for the login screens (PickaAuthActivity, LoginActivity): asks the screen to run a
 * vendor's SDK flow, stores the vendor account and sends the login, or links a vendor to the
 * signed-in account, and relays the server's answers.
 */
class LoginViewModel(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val roomRepository: PlayRoomDao2,
    private val friendRepository: PlayFriendDao2,
    private val scenarioRepository: PlayScenarioDao2,
    private val messageRepository: PlayMessageDao2,
    private val currencyLogRepository: PlayLogCurrencyRepository,
    private val veltaVexRecordRepository: VeltaVexRecordRepository,
    private val tarotRepository: TarotRepository,
) : DisposableViewModel() {

    private val _googleSignInFlag = MutableLiveData<OneShot<Boolean>>()
    val googleSignInFlag: LiveData<OneShot<Boolean>> get() = _googleSignInFlag
    private val _facebookFlag = MutableLiveData<OneShot<Boolean>>()
    val facebookFlag: LiveData<OneShot<Boolean>> get() = _facebookFlag
    private val _kakaoFlag = MutableLiveData<OneShot<Boolean>>()
    val kakaoFlag: LiveData<OneShot<Boolean>> get() = _kakaoFlag
    private val _naverFlag = MutableLiveData<OneShot<Boolean>>()
    val naverFlag: LiveData<OneShot<Boolean>> get() = _naverFlag
    private val _lineFlag = MutableLiveData<OneShot<Boolean>>()
    val lineFlag: LiveData<OneShot<Boolean>> get() = _lineFlag
    private val _autoLoginFlag = MutableLiveData<OneShot<Boolean>>()
    val autoLoginFlag: LiveData<OneShot<Boolean>> get() = _autoLoginFlag
    private val _reinstallFlag = MutableLiveData<OneShot<Boolean>>()
    val reinstallFlag: LiveData<OneShot<Boolean>> get() = _reinstallFlag

    /**
     * true once the server has sent the user's data after a login, false when it refused the
     * login (the reason is in ChatStateHolder).
     */
    val loginResultFlag: LiveData<OneShot<Boolean>> = ChatStateHolder.enterSignal
        .filter { (it as OneShot<*>).peek() is Boolean }
        .map { OneShot((it as OneShot<*>).peek() == true) }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * Answer to a restore request for an account that was being deleted.
     */
    val restoreFlag: LiveData<Boolean> = ChatStateHolder.cancelDeleteResult
        .map { it as Boolean }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * The server requires a newer app version.
     */
    val forcedUpdateEvent: LiveData<OneShot<Boolean>> =
        ChatStateHolder.versionErrorSignal
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    /**
     * A vendor was linked to the signed-in account.
     */
    val loginSuccessEvent: LiveData<LoginVendorInfo> = ChatStateHolder.loginVendorInfo
        .map { it as LoginVendorInfo }
        .doOnNext { info ->
            Account.vendor = info.vendor
            Account.vendorToken = info.vendorToken
            Account.email = info.email
        }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * Linking failed: the vendor account already belongs to another user. Carries the reason.
     */
    val accountLinkFailEvent: LiveData<String> = ChatStateHolder.updateAuthFailReason
        .map { it as String }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    init {
        // A login screen that allows guest login is the app's entry; a stored vendor signs in
        // again by itself there.
        if (savedStateHandle.get<Boolean>(KEY_CAN_USE_GUEST_LOGIN) != false && Account.vendor.isNotEmpty()) {
            _autoLoginFlag.value = OneShot(true)
        }
    }

    fun requestGoogleLogin() {
        _googleSignInFlag.value = OneShot(true)
    }

    fun requestFacebookLogin() {
        _facebookFlag.value = OneShot(true)
    }

    fun requestKakaoLogin() {
        _kakaoFlag.value = OneShot(true)
    }

    fun requestNaverLogin() {
        _naverFlag.value = OneShot(true)
    }

    fun requestLineLogin() {
        _lineFlag.value = OneShot(true)
    }

    fun requestGuestLogin() {
        clearLocalData { loginAsGuest() }
    }

    /**
     * The login* calls come from the login screen's buttons: the chosen account replaces whatever
     * this device stored, so the local play data is cleared first.
     */
    fun loginGoogle(account: GoogleSignInAccount) {
        clearLocalData { loginWithGoogleAccount(account) }
    }

    fun loginFacebook(accessToken: AccessToken) {
        clearLocalData { loginWithFacebookToken(accessToken) }
    }

    fun loginKakao(token: String, email: String, name: String) {
        clearLocalData { loginWithKakao(token, email, name) }
    }

    fun loginNaver(token: String, email: String, name: String) {
        clearLocalData { loginWithNaver(token, email, name) }
    }

    fun loginLine(token: String, email: String, name: String?) {
        clearLocalData { loginWithLine(token, email, name) }
    }

    /**
     * The loginWith* calls sign in with a vendor account, also for a saved one.
     */
    fun loginWithGoogleAccount(account: GoogleSignInAccount) {
        login(
            LoginVendor.GOOGLE.vendorName,
            account.idToken.orEmpty(),
            account.email.orEmpty(),
            account.displayName.orEmpty(),
        )
    }

    fun loginWithFacebookToken(accessToken: AccessToken) {
        login(LoginVendor.FACEBOOK.vendorName, accessToken.token, Account.email, Account.userName)
    }

    fun loginWithKakao(token: String, email: String, name: String) {
        login(LoginVendor.KAKAO.vendorName, token, email, name)
    }

    fun loginWithNaver(token: String, email: String, name: String) {
        login(LoginVendor.NAVER.vendorName, token, email, name)
    }

    fun loginWithLine(token: String, email: String, name: String?) {
        login(LoginVendor.LINE.vendorName, token, email, name.orEmpty())
    }

    fun loginAsGuest() {
        login(LoginVendor.GUEST.vendorName, "", "", "")
    }

    /**
     * Links the vendor account to the user signed in now; the answer arrives on loginSuccessEvent
     * or accountLinkFailEvent.
     */
    fun loginWithVendor(token: String, vendor: String, email: String, name: String) {
        RequestSender.sendUpdateAuth(
            LoginInfo(
                userId = Account.userId,
                userToken = Account.userToken,
                vendor = vendor,
                vendorToken = token,
                email = email,
                name = name,
                os = OS,
                store = STORE,
            )
        )
    }

    fun onLoginSucceeded() {
        _reinstallFlag.value = OneShot(Account.isReInstall)
    }

    /**
     * After the Google session was dropped, Google sign-in starts again.
     */
    fun onSignedOut() {
        _googleSignInFlag.value = OneShot(true)
    }

    /**
     * The scenario the login screen was asked to open afterwards, -1 for none.
     */
    fun getCurrentChardId(): Int = savedStateHandle.get<Int>(KEY_OPEN_SCENARIO_ID) ?: -1

    /**
     * The splash hands over the scenario or companion a push or alert asked to open once the user
     * is signed in; both go on to the main screen with navigateToMainActivity.
     */
    fun setRootScenarioId(scenarioId: Int) {
        savedStateHandle[KEY_OPEN_SCENARIO_ID] = scenarioId
    }

    fun setRootCompanionId(companionId: Int) {
        savedStateHandle[KEY_ROOT_COMPANION_ID] = companionId
    }

    /**
     * The companion the login screen was asked to open afterwards, -1 for none.
     */
    fun getRootCompanionId(): Int = savedStateHandle.get<Int>(KEY_ROOT_COMPANION_ID) ?: -1

    /**
     * The splash, for a stored account, once the promotion reply has come: signs in again with
     * the saved vendor, unless that was already asked for when this model was made.
     */
    fun navigateToRoot() {
        if (_autoLoginFlag.value == null) _autoLoginFlag.value = OneShot(true)
    }

    private fun login(vendor: String, vendorToken: String, email: String, name: String) {
        Account.vendor = vendor
        Account.vendorToken = vendorToken
        Account.email = email
        Account.name = name
        AnalyticsLogger.logLoginTry(vendor = vendor)
        RequestSender.sendLoginMessage(
            LoginInfo(
                userId = Account.userId,
                userToken = Account.userToken,
                vendor = vendor,
                vendorToken = vendorToken,
                email = email,
                name = name,
                os = OS,
                store = STORE,
            )
        )
    }

    private fun clearLocalData(then: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            roomRepository.deleteAll().blockingAwait()
            friendRepository.deleteAll().blockingAwait()
            scenarioRepository.deleteAll().blockingAwait()
            messageRepository.deleteAll().blockingAwait()
            currencyLogRepository.deleteAll().blockingAwait()
            veltaVexRecordRepository.clearAll().blockingAwait()
            tarotRepository.clearAllDisposable().blockingAwait()
            withContext(Dispatchers.Main) { then() }
        }
    }

    companion object {
        private const val KEY_CAN_USE_GUEST_LOGIN = "can_use_guest_login"
        private const val KEY_OPEN_SCENARIO_ID = "open_scenario_id"
        private const val KEY_ROOT_COMPANION_ID = "root_companion_id"
        private const val OS = "android"
        private const val STORE = "play_store"
    }
}
