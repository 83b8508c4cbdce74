// Stand-in for Naver login (NID SDK) profile calls (not served by any registry): answers with the local account's profile.
package com.navercorp.nid.oauth

import android.os.Handler
import android.os.Looper
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.profile.NidProfileCallback
import com.navercorp.nid.profile.data.NidProfileMap

class NidOAuthLogin {
    fun callProfileApi(callback: NidProfileCallback<NidProfileMap>) {
        val userId = NaverIdLoginSDK.userId()
        val signedIn = NaverIdLoginSDK.getAccessToken() != null &&
            NaverIdLoginSDK.getExpiresAt() > System.currentTimeMillis() / 1000
        // This stub builds the profile locally, unlike the Naver SDK, which requests it from
        // Naver's profile API.
        Handler(Looper.getMainLooper()).post {
            if (userId == null || !signedIn) {
                callback.onFailure(401, "Authentication failed")
            } else {
                val name = "naver_${userId.take(8)}"
                val email = "$userId@nid.standin"
                callback.onSuccess(NidProfileMap(mapOf("id" to userId, "email" to email, "name" to name, "nickname" to name)))
            }
        }
    }
}
