// Stand-in for Google Mobile Ads server-side verification options (the served play-services-ads holds no API classes).
package com.google.android.gms.ads.rewarded

class ServerSideVerificationOptions private constructor(val userId: String?) {
    class Builder {
        private var userId: String? = null

        fun setUserId(userId: String): Builder = apply { this.userId = userId }

        fun build(): ServerSideVerificationOptions = ServerSideVerificationOptions(userId)
    }
}
