/*
 * Exposes a loading flag and a login-check result as LiveData; load() runs the check in
 * viewModelScope, setting the flag true before it and false after, then publishing the outcome.
 * The fields ready, wasShown and introVisible are plain properties, kept with the ViewModel across
 * configuration changes but not observable.
 */
package app.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import naverlogin.LoginChecker

class LoadingViewModel : ViewModel() {
    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = loadingState

    private val resultState = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> get() = resultState

    init {
        // Starts false so observers see the not-loading state before any load() call.
        loadingState.value = false
    }

    var ready = false

    fun load() {
        viewModelScope.launch {
            // Assigning value directly needs the main thread, which viewModelScope's Main
            // dispatcher provides.
            loadingState.value = true
            val loginState = LoginChecker().check()
            loadingState.value = false

            resultState.value = loginState
        }
    }

    /**
     * Once set by markShown it cannot be reset from outside, and the same holds for introVisible
     * after dismissIntro.
     */
    var wasShown = false
        private set
    fun markShown() {
        wasShown = true
    }

    var introVisible = true
        private set
    fun dismissIntro() {
        introVisible = false
    }
}
