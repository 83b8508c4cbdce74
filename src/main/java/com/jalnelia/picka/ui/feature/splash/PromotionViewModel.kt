/*
 * Drives the splash screen: it exposes server-supplied promotion pages, rotates through them on
 * timers, and decides when the screen may navigate away. Construction opens the network socket,
 * sends the promotion and visibility requests, and subscribes to promotion failures. Three inputs
 * combine into navigationReady: the splash animation ending, login completing and the promotion
 * load settling. shouldNavigate then also waits for hasPromotionPage, which turns true once
 * rotation has run past the last page or the page list is empty. onCleared must run to stop the
 * page timer and detach the forever observer.
 */
package com.jalnelia.picka.ui.feature.splash

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import analytics.AppLinksManager
import app.event.BlockReason
import app.locator.ServiceLocator
import app.net.NetManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import com.jalnelia.picka.R
import com.jalnelia.picka.feature.developers.preference.DevelopersOptionsImpl
import com.jalnelia.picka.preference.auth.Account
import io.reactivex.rxjava3.core.BackpressureStrategy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import oneshot.OneShot
import outbound.RequestSender
import state.ChatStateHolder
import promotion2.PromotionPage

private const val TAG = "PromotionViewModel"
/**
 * Interval in milliseconds between onTick calls; the ticks are only logged.
 */
private const val TICK_TIME: Long = 300

class PromotionViewModel(context: Context) : ViewModel() {

    val promotionPages: LiveData<List<PromotionPage>?>
    val promotionLoadState: LiveData<BlockReason>

    private val promotionPageData = MutableLiveData<PromotionPage?>()
    val currentPromotionPage: LiveData<PromotionPage?> = promotionPageData

    private var countDownTimer: CountDownTimer? = null

    /**
     * Kept in a field so the exact instance passed to observeForever can be removed in onCleared,
     * since a forever observer is not tied to any lifecycle.
     */
    private val failLoadPromotionObserver = Observer<BlockReason> { onFailLoadPromotionReason(it) }

    private val splashAnimationEnd = MutableLiveData(false)
    private val completeLogIn: MutableLiveData<Boolean> = MutableLiveData(false)

    val hasPromotionLoaded: MediatorLiveData<Boolean>
    private val hasPromotionPage: LiveData<Boolean>
    val navigationReady: MediatorLiveData<Boolean>
    val shouldNavigate: MediatorLiveData<Boolean>

    init {
        // LATEST keeps only the newest pending emission, so the LiveData reflects the current
        // promotion state rather than a backlog.
        promotionPages = ServiceLocator.getInstance().promotionPages.toFlowable(BackpressureStrategy.LATEST).toLiveData()
        promotionLoadState = ServiceLocator.getInstance().promotionFailReason.toFlowable(BackpressureStrategy.LATEST).toLiveData()

        promotionLoadState.observeForever(failLoadPromotionObserver)
        val serverUrl = DevelopersOptionsImpl(context, context.getString(R.string.server_url)).serverUrl
        NetManager.openSocket(serverUrl)
        initLibraries()

        hasPromotionLoaded = MediatorLiveData<Boolean>().apply {
            // Pages count as loaded only while no failure reason has been recorded.
            addSource(promotionPages) { value = it != null && promotionLoadState.value == null }
            // Any failure reason also marks loading as settled, so a failed fetch does not block
            // navigation.
            addSource(promotionLoadState) {
                Log.d(TAG, "hasPromotionContentLoaded: $it")
                value = true
            }
        }

        // Recomputed only when the current page changes. With pages [A, B], showing A gives false;
        // after rotation sets null it gives true. An empty list gives true at once.
        hasPromotionPage = currentPromotionPage.map { page ->
            val hasPromotionPageList: Boolean = promotionPages.value?.isNotEmpty() == true
            val isEmptyPromotion: Boolean = promotionPages.value?.isEmpty() == true
            (page == null && hasPromotionPageList) || isEmptyPromotion
        }

        // Each source passes its own new value and reads the other two from their current LiveData
        // values.
        navigationReady = MediatorLiveData<Boolean>().apply {
            addSource(splashAnimationEnd) { value = isReadyToNavigate(splashAnimationEnd = it) }
            addSource(completeLogIn) { value = isReadyToNavigate(completeLogIn = it) }
            addSource(hasPromotionLoaded) { value = isReadyToNavigate(hasPromotionLoaded = it) }
        }

        // Both sources feed the same condition, so whichever changes last triggers the true
        // result.
        shouldNavigate = MediatorLiveData<Boolean>().apply {
            addSource(navigationReady) { value = it == true && hasPromotionPage.value == true }
            addSource(hasPromotionPage) { value = navigationReady.value == true && it == true }
        }
    }

    private fun onFailLoadPromotionReason(reason: BlockReason) {
        when (reason) {
            BlockReason.ERROR_VERSION -> ChatStateHolder.versionErrorSignal.onNext(OneShot(true))
            BlockReason.SERVER_MAINTENANCE -> AppLinksManager.requestMaintenance()
            else -> Unit
        }
    }

    private fun initLibraries() {
        RequestSender.apply {
            sendPromotionInfo()
            sendRemoteVisibility()
        }
    }

    /**
     * Example: with a stored account, the animation ended and the promotion loaded, but login not
     * yet complete, this returns false. With no stored account it returns true.
     */
    private fun isReadyToNavigate(
        splashAnimationEnd: Boolean? = null,
        completeLogIn: Boolean? = null,
        hasPromotionLoaded: Boolean? = null
    ): Boolean {
        val isAnimationEnd = splashAnimationEnd ?: (this.splashAnimationEnd.value == true)
        val isAlreadyLoggedIn = completeLogIn ?: (this.completeLogIn.value == true)
        val isPromotionLoaded = hasPromotionLoaded ?: (this.hasPromotionLoaded.value == true)

        // Login completion is only awaited when an account is already stored
        return isAnimationEnd && (isAlreadyLoggedIn || !isLoggedIn) && isPromotionLoaded
    }

    fun onLogInCompleted() {
        completeLogIn.postValue(true)
    }

    fun onSplashAnimationEnd() {
        if (splashAnimationEnd.value != true) splashAnimationEnd.postValue(true)
    }

    fun rotatePromotionPages(promotionPageList: List<PromotionPage>) {
        // When the first page is already showing, the early return exits this whole method, so the
        // timer keeps running and the current page is not set again.
        promotionPageList.firstOrNull()?.let { page ->
            if (page == promotionPageData.value) return

            countDownTimer?.cancel()
            // Each page stays for its own duration in milliseconds. onFinish calls this method
            // again with the remaining pages, so the last call gets an empty list.
            countDownTimer = object : CountDownTimer(page.duration.toLong(), TICK_TIME) {
                override fun onFinish() {
                    rotatePromotionPages(promotionPageList.drop(1))
                    Log.v(TAG, "${page.imageUrl} onFinish")
                }

                override fun onTick(millisUntilFinished: Long) {
                    Log.v(TAG, "${page.imageUrl} onTick: $millisUntilFinished")
                }
            }.apply {
                start()
            }
        }

        // An empty list sets null here, which signals that rotation has finished.
        promotionPageData.value = promotionPageList.firstOrNull()
    }

    /**
     * A fixed 5000 ms fallback for the animation end; the coroutine is cancelled along with
     * viewModelScope.
     */
    fun startSplashDelay() = viewModelScope.launch {
        delay(5000)
        onSplashAnimationEnd()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops onFinish from starting further rotation after the view model is gone.
        countDownTimer?.cancel()
        countDownTimer = null

        promotionLoadState.removeObserver(failLoadPromotionObserver)
    }

    val isLoggedIn: Boolean
        get() = Account.userId.isNotEmpty()
}
