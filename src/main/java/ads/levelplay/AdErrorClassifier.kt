/*
 * Classifies LevelPlay ad errors by error code and by case-insensitive keywords in the message,
 * for three uses: deciding whether a failed load may be retried, choosing a toast string resource,
 * and tagging Crashlytics non-fatals. reportFailure picks one of two analytics events depending on
 * whether the placement equals either of two placement names read from resources. The object keeps
 * no mutable state; the keyword lists and the code set are read-only.
 */
package ads.levelplay

import android.content.Context
import com.jalnelia.picka.R
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import analytics.AnalyticsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

object AdErrorClassifier {
    /**
     * Keywords match as substrings, so a message such as "Network timed out" hits more than one
     * keyword; only whether any of them matches is used.
     */
    private val networkKeywords = listOf("no internet", "network", "timeout", "timed out")
    private val noFillKeywords = listOf("no ad", "no fill")

    // 재시도하지 않는 에러 코드
    private val capErrorCodes: Set<Int> =
        setOf(
            624,
            625,
            626,
            629, // load while show
            630, // show while show
            631,
        )

    /**
     * A null receiver gives false, so a missing error message never matches any keyword.
     */
    private fun String?.containsIgnoreCase(keyword: String): Boolean =
        this != null && this.contains(keyword, ignoreCase = true)

    /**
     * Returns true at the first keyword found in the string; a null string or an empty keyword
     * list gives false.
     */
    private fun String?.matchesAny(keywords: List<String>): Boolean {
        if (keywords.isEmpty()) return false
        for (keyword in keywords) {
            if (containsIgnoreCase(keyword)) return true
        }
        return false
    }

    /**
     * A load is retryable unless its code is in capErrorCodes or its message contains "capped" in
     * any case; for example, code 500 with "Placement Capped" gives false.
     */
    fun isRetryable(error: LevelPlayAdError): Boolean {
        if (error.getErrorCode() in capErrorCodes) return false
        return !error.getErrorMessage().containsIgnoreCase("capped")
    }

    // placement에 따라 로드 실패 사유 이벤트를 기록한다.
    fun reportFailure(
        context: Context?,
        placement: String?,
        error: LevelPlayAdError,
    ) {
        val code = error.getErrorCode()
        // A null message becomes an empty string, so the analytics call always receives a non-null
        // message.
        val message = error.getErrorMessage().orEmpty()
        if (isSpecialPlacement(context, placement)) {
            AnalyticsLogger.logFreeshopGachaVideoAdsLoadErrorReason(code, message)
        } else {
            AnalyticsLogger.logFreeshopVideoAdsLoadErrorReason(code, message)
        }
    }

    fun toMessageResId(error: LevelPlayAdError): Int {
        val message: String? = error.getErrorMessage()
        // Branch order decides the result: a code in capErrorCodes wins over any message, and a
        // message with both "network" and "no fill" maps to the network string. A "capped" message
        // maps to the no-fill text.
        return when {
            error.getErrorCode() in capErrorCodes -> R.string.reward_video_toast_ad_load_other

            message.matchesAny(networkKeywords) -> R.string.reward_video_toast_ad_load_network_error

            message.matchesAny(noFillKeywords) || message.containsIgnoreCase("capped") ->
                R.string.reward_video_toast_ad_load_no_fill

            else -> R.string.reward_video_toast_ad_load_other
        }
    }

    // Crashlytics ad_failure_kind 키에 쓰이는 실패 유형
    private fun classifyMessage(message: String?): String =
        when {
            // Checked top to bottom and the first match wins, so "ad was not loaded: no fill" is
            // classified as "not_loaded".
            message.containsIgnoreCase("ad was not loaded") -> "not_loaded"
            message.containsIgnoreCase("not ready to show") -> "unit_not_ready"
            message.matchesAny(noFillKeywords) -> "no_ads"
            message.containsIgnoreCase("capped") -> "capped"
            else -> "other"
        }

    // 표시 실패를 Crashlytics non-fatal로 기록한다.
    fun reportToCrashlytics(
        adInfo: LevelPlayAdInfo,
        error: LevelPlayAdError,
        ageMillis: Long?,
    ) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // 커스텀 키는 다음 크래시/논파탈 생성시점보다 앞서 등록해야 함!
        crashlytics.setCustomKey("ad_failure_kind", classifyMessage(error.getErrorMessage()))
        crashlytics.setCustomKey("ad_placement", adInfo.getPlacementName().orEmpty())
        // Integer division truncates, so 2_999 ms becomes 2; a null age is recorded as -1.
        crashlytics.setCustomKey("ad_age_seconds", ageMillis?.div(1_000)?.toInt() ?: -1)
        // Fields are tab-separated; a null message is printed as "null" by the string template.
        crashlytics.recordException(
            Exception("domain:\t${adInfo.getAdNetwork()} code:\t${error.getErrorCode()} message:\t${error.getErrorMessage()}"),
        )
    }

    // 가챠 또는 무료 배터리 placement인지 여부
    private fun isSpecialPlacement(
        context: Context?,
        placement: String?,
    ): Boolean {
        // Without a context or with an empty placement, reportFailure falls back to the general
        // event.
        if (context == null || placement.isNullOrEmpty()) return false
        return placement ==
            context.getString(R.string.iron_source_gacha_ad_placement_name) ||
            placement ==
            context.getString(R.string.iron_source_free_battery_ad_placement_name)
    }
}
