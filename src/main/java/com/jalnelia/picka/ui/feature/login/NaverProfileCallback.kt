/*
 * Receives the result of the Naver profile request started after Naver authentication. On success
 * it pairs the profile map with the SDK's current access token and hands both to the owning
 * PickaAuthActivity. Failures and errors are only recorded to Crashlytics, so login does not
 * continue.
 */
package com.jalnelia.picka.ui.feature.login

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.profile.NidProfileCallback
import com.navercorp.nid.profile.data.NidProfileMap

class NaverProfileCallback(private val activity: PickaAuthActivity) : NidProfileCallback<NidProfileMap> {
    override fun onSuccess(result: NidProfileMap) {
        val accessToken = NaverIdLoginSDK.getAccessToken().orEmpty()
        activity.onNaverProfileLoaded(accessToken, result.profile)
    }

    override fun onFailure(httpStatus: Int, message: String) {
        FirebaseCrashlytics.getInstance().recordException(Exception("Naver getProfileMap onFailure $httpStatus $message"))
    }

    override fun onError(errorCode: Int, message: String) {
        FirebaseCrashlytics.getInstance().recordException(Exception("Naver getProfileMap onError $errorCode $message"))
    }
}
