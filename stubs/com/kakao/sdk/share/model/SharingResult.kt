// Stand-in for the Kakao SDK sharing result (not served by any registry).
package com.kakao.sdk.share.model

import android.content.Intent

data class SharingResult(
    /** Starts KakaoTalk with the shared message. */
    val intent: Intent,
)
