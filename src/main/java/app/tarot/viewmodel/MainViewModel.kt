/*
 * Runs start-up for the main screen when it is created. It first reports a country code if none is
 * stored. It then either starts the tutorial for a user with no stored name, or loads the user's
 * scenario, recommended rewards and returning-user state. Results reach the screen as one-shot
 * LiveData events. The initialized and restart flags live in SavedStateHandle, so a recreated
 * ViewModel does not repeat the user load.
 */
package app.tarot.viewmodel

import analytics.AnalyticsLogger
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.telephony.TelephonyManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.tortetro.PlayScenarioDao2
import app.play.PlayControl
import app.play.ScenarioLoader
import app.story.catalog.VisibilityLevel
import app.util.AppUtils
import state.ChatStateHolder
import com.jalnelia.picka.model.auth.LoginInfo
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import deeplink.DeepLinkType
import kotlinx.coroutines.launch
import offerwall.DisposableViewModel
import oneshot.OneShot
import reward.Reward
import outbound.RequestSender
import java.util.Locale

class MainViewModel(
    context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val scenarioRepository: PlayScenarioDao2,
    private val scenarioLoader: ScenarioLoader
) : DisposableViewModel() {

    /**
     * Restored from saved state, so the scenario load happens once per saved-state lifetime rather
     * than once per ViewModel instance.
     */
    private var initialized = savedStateHandle.get<Boolean>(KEY_INITIALIZED) ?: false
    private val _restartFlag = savedStateHandle.getLiveData<Boolean>(KEY_APP_RESTART_FLAG)
    val restartFlag: LiveData<Boolean> get() = _restartFlag
    private val _recommended = MutableLiveData<OneShot<List<Reward>>>()
    val recommended: LiveData<OneShot<List<Reward>>> get() = _recommended
    private val _loginState = MutableLiveData<OneShot<Boolean>>()
    val loginState: LiveData<OneShot<Boolean>> get() = _loginState
    private val _tutorialDone = MutableLiveData<OneShot<Boolean>>()
    val tutorialDone: LiveData<OneShot<Boolean>> get() = _tutorialDone
    private val _readyState = MutableLiveData<OneShot<Boolean>>()
    val readyState: LiveData<OneShot<Boolean>> get() = _readyState

    init {
        initCountry(context.applicationContext as Application)
        startup()
    }

    private fun checkLogin() {
        // True only when a user name is stored and the reinstall flag is set. Clearing the flag
        // below means the welcome popup is logged once per reinstall, and a missing current user
        // is logged as 0 battery and 0 gold.
        val isReturning = Account.userName.isNotEmpty() && Account.isReInstall
        _loginState.value = OneShot(isReturning)

        if (isReturning) {
            Account.isReInstall = false
            AnalyticsLogger.logWelcomeUserPopup(
                PlayControl.scenarioId,
                PlayControl.stageId,
                ChatStateHolder.currentUser?.battery ?: 0,
                ChatStateHolder.currentUser?.gold ?: 0
            )
        }
    }

    private fun startup() {
        // A user without a stored name takes the tutorial path and returns early, so readyState is
        // never set for them.
        if (Account.userName.isEmpty()) {
            Account.isReInstall = false
            finishTutorial()
            DeepLinkManager.clearDeepLinkByType(DeepLinkType.RETARGET)
            return
        }

        // readyState is set even when loadUserInfo has raised the restart flag because there is no
        // current user.
        loadUserInfo()
        loadRecommended()
        checkLogin()
        _readyState.value = OneShot(true)
    }

    private fun finishTutorial() {
        PlayControl.startStage(VisibilityLevel.Tutorial.value, 0, "tutorial", "running")
        AnalyticsLogger.logTutorialStarted(0)
        _tutorialDone.value = OneShot(true)
    }

    private fun loadRecommended() {
        ChatStateHolder.connectionRewards?.let {
            if (it.isEmpty()) return@let
            _recommended.value = OneShot(it)
        }
    }

    private fun initCountry(application: Application) {
        // Country detection runs only while Account.countryCode is empty, and the code it finds is
        // sent through RequestSender rather than stored here.
        if (Account.countryCode.isNotEmpty()) return

        val manager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val configuration = application.resources.configuration
        // The network country ISO is uppercased with Locale.US to avoid locale-specific case
        // rules, so "kr" becomes "KR". A null or empty value falls back to the first locale's
        // country, which may also be empty, and then nothing is sent.
        val name = manager.networkCountryIso
            ?.uppercase(Locale.US)
            ?.takeIf { it.isNotEmpty() }
            ?: getCountryCodeFromLocale(configuration)
        if (name.isNotEmpty()) saveCountry(name)
    }

    private fun getCountryCodeFromLocale(
        configuration: Configuration
    ): String {
        return when {
            configuration.locales.isEmpty -> ""
            else -> configuration.locales[0].country
        }
    }

    private fun saveCountry(countryCode: String) = RequestSender.sendCountryCode(countryCode)

    private fun loadUserInfo() {
        if (initialized) return

        initialized = true
        savedStateHandle[KEY_INITIALIZED] = true
        // With a current user, the scenario load is launched and the scenario is activated with
        // the current time in microseconds, without waiting for the load to finish. With no
        // current user, the restart flag is set.
        ChatStateHolder.currentUser?.let {
            loadScenario(it.activeScenarioId)
            scenarioRepository.activateScenario(it.activeScenarioId, AppUtils.currentTimeMicros())
        } ?: run {
            _restartFlag.value = true
        }
    }

    private fun loadScenario(scenarioId: Int) {
        viewModelScope.launch { scenarioLoader.loadScenario(scenarioId) }
    }

    fun requestLogin() {
        // Uses the stored account fields plus fixed os and store values, and the attempt is logged
        // with the vendor before the message is sent.
        val loginInfo = LoginInfo(
            userId = Account.userId,
            userToken = Account.userToken,
            vendor = Account.vendor,
            vendorToken = Account.vendorToken,
            email = Account.email,
            name = Account.userName,
            os = "android",
            store = "play_store"
        )
        AnalyticsLogger.logLoginTry(Account.vendor)
        RequestSender.sendLoginMessage(loginInfo)
    }

    companion object {
        private const val KEY_INITIALIZED = "has_initialized"
        private const val KEY_APP_RESTART_FLAG = "app_restart_flag"
    }
}
