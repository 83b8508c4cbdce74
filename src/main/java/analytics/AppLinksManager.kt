/*
 * Holds the app's link URLs in one mutable AppLinks value and serves them through getters.
 * refreshAppLinks fills that value from two sources: a raw resource that NoticeApi parses, and a
 * fetch from a URL. Each success callback replaces the whole value, so the result delivered last
 * wins. requestMaintenance reads the maintenance URL from that value and posts the fetched message
 * to ChatStateHolder.maintenanceSubject.
 */
package analytics

import state.ChatStateHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.picka.model.notice.AppLinks
import com.jalnelia.picka.model.notice.MaintenanceMessage
import app.net.NetManager
import app.notice.NoticeApi
import app.util.AppUtils

object AppLinksManager {
    /**
     * Starts as a default AppLinks(), so the getters and requestMaintenance use its values until a
     * refresh callback replaces it.
     */
    private var appLinks: AppLinks = AppLinks()

    private fun fetchAppLinks(url: String) {
        NoticeApi.fetchAppLinks(
            appLinksUrl = url,
            onResponse = ::onAppLinksFetched,
            onFailure = ::onAppLinksFetchError
        )
    }

    private fun onAppLinksFetched(appLinks: AppLinks) {
        this.appLinks = appLinks
    }

    private fun onAppLinksFetchError(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    private fun fetchAppLinksByCode(code: Int) {
        val apiJson = AppUtils.readRawResourceText(code)
        NoticeApi.parseAppLinks(
            jsonText = apiJson,
            onResponse = ::onAppLinksByCodeFetched,
            onFailure = ::onAppLinksByCodeError
        )
    }

    private fun onAppLinksByCodeFetched(appLinks: AppLinks) {
        this.appLinks = appLinks
    }

    private fun onAppLinksByCodeError(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    fun requestMaintenance() {
        NoticeApi.fetchMaintenanceMessage(
            url = appLinks.maintenanceMessage,
            onResponse = ::postMaintenanceMessage,
            onFailure = ::onMaintenanceError
        )
    }

    private fun postMaintenanceMessage(message: MaintenanceMessage) {
        ChatStateHolder.maintenanceSubject.onNext(message)
    }

    private fun onMaintenanceError(e: Throwable) {
        // A failed maintenance fetch is not recorded to Crashlytics; it only asks NetManager to
        // schedule a reconnect.
        NetManager.scheduleReconnect()
    }

    fun getEventLink(): String = appLinks.event

    fun getFaqLink(): String = appLinks.faq

    fun getNoticeLink(): String = appLinks.notice

    fun getPrivacyPolicyLink(): String = appLinks.privacyPolicy

    fun getReviewFeedbackLink(): String = appLinks.reviewFeedback

    fun getShortsTermsLink(): String = appLinks.shortsTerms

    fun getTermsLink(): String = appLinks.terms

    fun refreshAppLinks(appLinkUrl: String, code: Int) {
        // The resource parse is started before the remote fetch. A failure in either path is
        // recorded and leaves the previous appLinks in place.
        fetchAppLinksByCode(code)
        fetchAppLinks(appLinkUrl)
    }
}
