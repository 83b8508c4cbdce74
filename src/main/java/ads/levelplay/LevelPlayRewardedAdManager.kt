/*
 * Owns a single LevelPlay rewarded ad instance, drives its init, load and show cycle, and reports
 * progress to one listener per placement. A caller registers a listener, then requestShow creates
 * the only pending request: a ready ad is shown at once; otherwise the listener gets Preparing, a
 * 12-second load timeout is armed and the SDK is initialized or asked to load. This object is the
 * SDK's listener, and its callbacks update the shared flags (loadInProgress, adReady, silentLoad,
 * readyTime) and settle the pending request as Idle or Failed. All delayed work is posted to a
 * main-thread Handler. Retryable load failures are retried after 5, 15 and 45 seconds while any
 * listener is registered.
 */
package ads.levelplay

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import analytics.AnalyticsLogger
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener
import java.lang.ref.WeakReference

object LevelPlayRewardedAdManager : LevelPlayRewardedAdListener {
    private const val TAG = "LevelPlayRewardedAdManager"

    /**
     * Null until init succeeds; recreateAd replaces it and detaches this object from the old
     * instance first.
     */
    private var rewardedAd: LevelPlayRewardedAd? = null
    private var appContext: Context? = null
    /**
     * Keeps a second initAndLoad from starting another LevelPlayInitializer.init while the first
     * has not reported back.
     */
    private var initInProgress = false
    private var loadInProgress = false
    /**
     * Set only in onAdLoaded and cleared on display, close, failures and recreation; isReady also
     * requires the SDK's own isAdReady, so both must agree.
     */
    private var adReady = false
    /**
     * Zero means no load is being timed; reportLoadTime checks it before logging.
     */
    private var loadStartTime = 0L
    /**
     * Zero means no loaded ad is waiting, so readyAgeMillis returns null.
     */
    private var readyTime = 0L

    /**
     * Set by each requestShow that passes the empty and busy checks, before the cap check. It
     * labels load-time and load-failure analytics, including preloads and retries that belong to
     * no request.
     */
    private var lastPlacement: String? = null

    /**
     * At most one request exists at a time. The activity is held weakly so a request waiting for a
     * load does not keep it reachable. isShown becomes true once showAd is called, and isRetried
     * allows one display retry per request.
     */
    private class PendingRequest(
        val placement: String,
        activity: ComponentActivity,
    ) {
        val activityRef: WeakReference<ComponentActivity> = WeakReference(activity)
        var isShown = false
        var isRetried = false
    }

    sealed interface ShowResult {
        data object Idle : ShowResult
        data object Preparing : ShowResult
        data class Failed(
            @StringRes val messageResId: Int,
        ) : ShowResult
    }

    /**
     * onShown and onClosed default to no-ops; only onStateChanged and onRewarded must be
     * implemented.
     */
    interface RewardedListener {
        fun onStateChanged(state: ShowResult)

        fun onShown() {
        }

        fun onClosed() {
        }

        fun onRewarded(reward: LevelPlayReward)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Registering a placement again replaces its listener.
     */
    private val listeners = mutableMapOf<String, RewardedListener>()
    private var pendingRequest: PendingRequest? = null
    /**
     * True while a load started by a retry runs; its failure is not sent to analytics. requestLoad
     * clears it when a user request starts waiting on that load.
     */
    private var silentLoad = false
    /**
     * Index into retryDelays; reset on a successful load, on each new request and when the last
     * listener unregisters.
     */
    private var retryCount = 0

    // 로드 타임아웃(12초) 시 대기 중인 요청을 실패 처리한다.
    private val loadTimeoutTask =
        Runnable {
            onLoadTimeout()
        }

    // 재시도 가능한 로드 실패에 대한 재시도 간격.
    private val retryDelays = longArrayOf(5_000L, 15_000L, 45_000L)

    /**
     * The SDK info may carry no placement name. In that case, this returns the pending placement
     * only once that request has been shown; otherwise it returns null and callers skip their
     * listener callbacks.
     */
    private fun LevelPlayAdInfo.placementOf(): String? {
        if (!getPlacementName().isNullOrEmpty()) return getPlacementName()
        val pending = pendingRequest
        if (pending != null && pending.isShown) return pending.placement
        return null
    }

    private fun scheduleRetry(error: LevelPlayAdError) {
        if (!AdErrorClassifier.isRetryable(error)) return
        // Example: retryCount 0 uses delays[0] = 5000 ms and becomes 1, so the next failure waits
        // 15000 ms.
        val attempt = retryCount
        if (attempt >= retryDelays.size) {
            Log.d(TAG, "load retry budget exhausted")
            return
        }
        val delay = retryDelays[attempt]
        retryCount = attempt + 1
        Log.d(TAG, "schedule load retry #$retryCount in ${delay}ms")
        scheduleTask(retryLoadTask, delay)
    }

    private val retryLoadTask =
        Runnable {
            retryLoad()
        }

    private val displayTimeoutTask =
        Runnable {
            onDisplayTimeout()
        }

    private fun scheduleTask(
        task: Runnable,
        delayMs: Long,
    ) {
        // Removing first keeps at most one queued copy of each task, so rescheduling restarts the
        // timer rather than adding a second one.
        mainHandler.removeCallbacks(task)
        mainHandler.postDelayed(task, delayMs)
    }

    private fun readyAgeMillis(): Long? {
        if (readyTime == 0L) return null
        // elapsedRealtime is monotonic, so changes to the wall clock do not skew the age.
        return SystemClock.elapsedRealtime() - readyTime
    }

    /**
     * The ad is shown only into an activity that is resumed and not finishing or destroyed.
     */
    private fun canShowIn(activity: ComponentActivity): Boolean =
        !activity.isFinishing && !activity.isDestroyed &&
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    private fun isReady(placement: String): Boolean =
        rewardedAd?.let { ad ->
            adReady && ad.isAdReady() && !LevelPlayRewardedAd.isPlacementCapped(placement)
        } == true

    /**
     * Returns with nothing changed if there is no context or the unit id is empty. The flags are
     * reset because the new instance has loaded nothing yet.
     */
    private fun recreateAd() {
        val context = appContext ?: return
        val adUnitId = context.getString(R.string.iron_source_rewarded_ad_unit_id)
        if (adUnitId.isEmpty()) return
        rewardedAd?.setListener(null)
        adReady = false
        loadInProgress = false
        readyTime = 0L
        val ad =
            LevelPlayRewardedAd(adUnitId).also {
                it.setListener(this)
            }
        rewardedAd = ad
    }

    private fun initAndLoad() {
        val context = appContext ?: return
        val appKey = context.getString(R.string.iron_source_get_power_video_ad_app_key)
        if (appKey.isEmpty()) return
        val adUnitId = context.getString(R.string.iron_source_rewarded_ad_unit_id)
        if (adUnitId.isEmpty()) return

        // Once an instance exists, init is skipped and a load is requested directly.
        if (rewardedAd != null) {
            requestLoad(isSilent = false)
            return
        }

        if (initInProgress) return
        initInProgress = true

        // The result comes back through onInitResult, which clears initInProgress.
        LevelPlayInitializer.init(context, appKey, Account.userId) { success ->
            onInitResult(success)
        }
    }

    private fun onInitResult(success: Boolean) {
        initInProgress = false

        if (!success) {
            Log.d(TAG, "LevelPlay init failed")
            failPending(R.string.reward_video_toast_ad_load_other)
            return
        }

        // scheduleTask replaces the timeout armed by requestShow, so a waiting request gets a
        // fresh 12 seconds counted from init completion.
        val pending = pendingRequest
        if (pending != null && !pending.isShown) {
            scheduleTask(loadTimeoutTask, 12_000L)
        }

        recreateAd()
        requestLoad(isSilent = false)
    }

    private fun failPending(
        @StringRes messageResId: Int,
    ) {
        val pending = pendingRequest ?: return
        // The request is cleared before the listener is notified, so a listener that calls
        // requestShow from onStateChanged is not rejected as busy.
        pendingRequest = null
        mainHandler.removeCallbacks(loadTimeoutTask)
        mainHandler.removeCallbacks(displayTimeoutTask)
        notifyListener(pending.placement, ShowResult.Failed(messageResId))
    }

    private fun clearCompletedRequest() {
        // On init, a request that has already been shown is dropped and its listener gets Idle; a
        // request still waiting for a load is kept.
        val pending = pendingRequest
        if (pending == null || !pending.isShown) return
        pendingRequest = null
        mainHandler.removeCallbacks(loadTimeoutTask)
        mainHandler.removeCallbacks(displayTimeoutTask)
        notifyListener(pending.placement, ShowResult.Idle)
    }

    private fun showRequest(pending: PendingRequest) {
        val activity = pending.activityRef.get()
        // A gone or non-resumed activity ends the request with Idle rather than Failed, and the
        // loaded ad stays ready.
        if (activity == null || !canShowIn(activity)) {
            pendingRequest = null
            mainHandler.removeCallbacks(loadTimeoutTask)
            notifyListener(pending.placement, ShowResult.Idle)
            return
        }
        pending.isShown = true
        mainHandler.removeCallbacks(loadTimeoutTask)
        notifyListener(pending.placement, ShowResult.Preparing)
        // 20초 안에 표시 콜백이 오지 않으면 요청을 실패 처리한다.
        scheduleTask(displayTimeoutTask, 20_000L)
        // If rewardedAd is null nothing is shown, and the 20-second display timeout then fails the
        // request.
        rewardedAd?.showAd(activity, pending.placement)
    }

    private fun requestLoad(isSilent: Boolean) {
        // Any queued retry is cancelled because this call supersedes it.
        mainHandler.removeCallbacks(retryLoadTask)
        val ad = rewardedAd ?: return
        if (loadInProgress) {
            val pending = pendingRequest
            if (pending != null && !pending.isShown) {
                // 사용자 요청이 진행 중인 로드를 기다리므로 실패는 기록 대상이 된다.
                silentLoad = false
            }
            return
        }
        // No load starts while a shown request is still open.
        if (pendingRequest?.isShown == true) return
        // A load starts only if the ad is not already ready by both this object's flag and the
        // SDK.
        if (!adReady || !ad.isAdReady()) {
            loadInProgress = true
            silentLoad = isSilent
            loadStartTime = SystemClock.elapsedRealtime()
            ad.loadAd()
        }
    }

    private fun reportLoadTime() {
        if (loadStartTime == 0L) return
        // Measured from the most recent loadAd call to onAdLoaded.
        val duration = SystemClock.elapsedRealtime() - loadStartTime
        loadStartTime = 0L
        AnalyticsLogger.logRewardedAdLoadDuration(duration, lastPlacement ?: "")
    }

    private fun reportDisplayOutcome(
        placement: String?,
        outcome: String,
    ) {
        // Example: ready at 10_000 ms and displayed at 70_000 ms logs an age of 60_000. readyTime
        // is then cleared, so a later display callback for the same ad logs nothing.
        val age = readyAgeMillis()
        if (age != null) {
            AnalyticsLogger.logRewardedAdShowAge(age, placement ?: "", outcome)
        }
        readyTime = 0L
    }

    private fun notifyListener(
        placement: String,
        result: ShowResult,
    ) {
        listeners[placement]?.onStateChanged(result)
    }

    fun unregister(
        placement: String,
        listener: RewardedListener,
    ) {
        // Identity comparison keeps an outdated listener from removing a newer one registered for
        // the same placement.
        if (listeners[placement] === listener) {
            listeners.remove(placement)
            // 리스너가 모두 해제되면 재시도를 멈춘다.
            if (listeners.isEmpty()) {
                mainHandler.removeCallbacks(retryLoadTask)
                retryCount = 0
            }
            val pending = pendingRequest
            // A waiting request is dropped without notification because its listener is gone; a
            // shown request is kept so the close callback can still settle it.
            if (pending != null && pending.placement == placement && !pending.isShown) {
                pendingRequest = null
                mainHandler.removeCallbacks(loadTimeoutTask)
            }
        }
    }

    /**
     * Only a request still waiting for a load can be cancelled; a shown one is left to the SDK
     * callbacks.
     */
    fun cancelRequest() {
        val pending = pendingRequest ?: return
        if (pending.isShown) return
        pendingRequest = null
        mainHandler.removeCallbacks(loadTimeoutTask)
        notifyListener(pending.placement, ShowResult.Idle)
    }

    fun requestShow(
        activity: ComponentActivity,
        placement: String,
    ) {
        // 빈 placement 요청은 무시한다.
        if (placement.isEmpty()) {
            Log.d(TAG, "requestShow ignored: empty placement (flavor resValue 확인 필요)")
            return
        }
        // While a request exists, a new one is refused and its own placement's listener gets
        // Failed; the existing request is left untouched.
        if (pendingRequest != null) {
            Log.d(TAG, "requestShow ignored: request already in progress")
            notifyListener(placement, ShowResult.Failed(R.string.reward_video_toast_ad_load_other))
            return
        }
        lastPlacement = placement

        // A capped placement fails with the no-fill message without creating a request.
        if (LevelPlayRewardedAd.isPlacementCapped(placement)) {
            notifyListener(placement, ShowResult.Failed(R.string.reward_video_toast_ad_load_no_fill))
            return
        }

        val pending = PendingRequest(placement, activity)
        pendingRequest = pending
        retryCount = 0

        if (isReady(placement)) {
            showRequest(pending)
            return
        }

        notifyListener(placement, ShowResult.Preparing)
        scheduleTask(loadTimeoutTask, 12_000L)
        initAndLoad()
    }

    fun init(context: Context) {
        // Only the application context is kept, so this object holds no activity.
        appContext = context.applicationContext
        clearCompletedRequest()
        initAndLoad()
    }

    fun register(
        placement: String,
        listener: RewardedListener,
    ) {
        // 빈 placement는 등록하지 않는다.
        if (placement.isEmpty()) {
            Log.d(TAG, "register ignored: empty placement (flavor resValue 확인 필요)")
            return
        }
        listeners[placement] = listener
    }

    private fun retryLoad() {
        // Retries continue only while something can use the ad. A retry load is silent, but its
        // failure still schedules the next retry.
        if (listeners.isEmpty()) {
            Log.d(TAG, "load retry skipped: no listener")
            return
        }
        if (pendingRequest?.isShown == true) return
        Log.d(TAG, "load retry")
        requestLoad(isSilent = true)
    }

    private fun onDisplayTimeout() {
        Log.d(TAG, "display timeout")
        AnalyticsLogger.logRewardedAdDisplayTimeout(lastPlacement ?: "")
        // The ad is not reloaded here; the next load comes from a later request, close or failure
        // callback.
        failPending(R.string.reward_video_toast_ad_load_other)
    }

    private fun onLoadTimeout() {
        Log.d(TAG, "load timeout")
        failPending(R.string.reward_video_toast_ad_load_other)
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        Log.d(TAG, "onAdLoaded: $adInfo")
        loadInProgress = false
        silentLoad = false
        adReady = true
        retryCount = 0
        readyTime = SystemClock.elapsedRealtime()
        reportLoadTime()

        // A request that has already been shown is not shown a second time.
        val pending = pendingRequest ?: return
        if (pending.isShown) return
        mainHandler.removeCallbacks(loadTimeoutTask)
        showRequest(pending)
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        Log.d(TAG, "onAdDisplayed: $adInfo")
        mainHandler.removeCallbacks(displayTimeoutTask)
        // The displayed ad is consumed, so a new load is needed. The pending request stays open
        // until onAdClosed.
        adReady = false
        val placement = adInfo.placementOf()
        reportDisplayOutcome(placement, "displayed")
        placement?.let { listeners[it]?.onShown() }
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        Log.d(TAG, "onAdLoadFailed: $error")
        loadInProgress = false
        adReady = false
        loadStartTime = 0L
        readyTime = 0L

        // For this code the instance is replaced and reloaded at once, without analytics or a
        // retry. A waiting request keeps waiting under its existing timeout.
        if (error.getErrorCode() == 629) {
            Log.d(TAG, "load while show - recreating ad instance")
            recreateAd()
            requestLoad(isSilent = false)
            return
        }

        // 재시도 로드(silentLoad)의 실패는 기록하지 않는다.
        val wasSilent = silentLoad
        silentLoad = false
        if (!wasSilent) {
            AdErrorClassifier.reportFailure(appContext, lastPlacement, error)
        }
        // Scheduled even with no listeners; retryLoad checks for them when it runs.
        scheduleRetry(error)
        val pending = pendingRequest
        // A load failure does not end a request whose ad has already been shown.
        if (pending?.isShown == true) return
        failPending(AdErrorClassifier.toMessageResId(error))
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        Log.d(TAG, "onAdClosed: $adInfo")
        mainHandler.removeCallbacks(displayTimeoutTask)
        adReady = false
        val placement = adInfo.placementOf()
        val pending = pendingRequest
        if (pending != null && !pending.isShown) {
            // 아직 표시되지 않은 요청은 이 종료 콜백으로 정리하지 않는다.
            placement?.let { listeners[it]?.onClosed() }
            return
        }
        // The request ends only after being shown, and its listener gets onClosed before Idle.
        pendingRequest = null
        mainHandler.removeCallbacks(loadTimeoutTask)
        placement?.let {
            listeners[it]?.onClosed()
            notifyListener(it, ShowResult.Idle)
        }
        // 다음 표시를 위해 미리 로드한다.
        requestLoad(isSilent = false)
    }

    override fun onAdDisplayFailed(
        error: LevelPlayAdError,
        adInfo: LevelPlayAdInfo,
    ) {
        Log.d(TAG, "onAdDisplayFailed: $error, $adInfo")
        mainHandler.removeCallbacks(displayTimeoutTask)
        adReady = false
        val placement = adInfo.placementOf()
        // The Crashlytics report reads the ready age before reportDisplayOutcome clears readyTime;
        // swapping these calls would always record -1.
        AdErrorClassifier.reportToCrashlytics(adInfo, error, readyAgeMillis())
        AdErrorClassifier.reportFailure(appContext, placement, error)
        reportDisplayOutcome(placement, "failed")
        if (error.getErrorCode() == 630) {
            Log.d(TAG, "show while show - recreating ad instance")
            recreateAd()
            failPending(AdErrorClassifier.toMessageResId(error))
            requestLoad(isSilent = false)
            return
        }
        val pending = pendingRequest
        // Each request gets one display retry: it goes back to waiting, gets a new 12-second load
        // timeout and a load, and onAdLoaded shows it again. A second or non-retryable failure
        // ends it.
        if (pending != null && !pending.isRetried && AdErrorClassifier.isRetryable(error)) {
            pending.isRetried = true
            pending.isShown = false
            notifyListener(pending.placement, ShowResult.Preparing)
            scheduleTask(loadTimeoutTask, 12_000L)
            requestLoad(isSilent = false)
            return
        }
        failPending(AdErrorClassifier.toMessageResId(error))
        // The reload runs even after failing the request, so a later request may find the ad
        // ready.
        requestLoad(isSilent = false)
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        Log.d(TAG, "onAdClicked: $adInfo")
    }

    override fun onAdRewarded(
        reward: LevelPlayReward,
        adInfo: LevelPlayAdInfo,
    ) {
        Log.d(TAG, "onAdRewarded: $reward, $adInfo")
        // The reward reaches a listener only when a placement can be resolved.
        adInfo.placementOf()?.let { listeners[it]?.onRewarded(reward) }
    }

    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
        Log.d(TAG, "onAdInfoChanged: $adInfo")
    }
}
