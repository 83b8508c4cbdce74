// Stand-in for Google Mobile Ads rewarded ads (the served play-services-ads holds no API classes): loads at once, shows nothing, and calls back as a watched ad.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var serverSideVerificationOptions: ServerSideVerificationOptions? = null
    private var shown = false

    fun setServerSideVerificationOptions(options: ServerSideVerificationOptions) {
        serverSideVerificationOptions = options
    }

    /** Shown once: opens, grants the reward, closes. A second show fails as with a used ad. */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        val alreadyShown = shown
        shown = true
        mainHandler.post {
            val callback = fullScreenContentCallback
            if (alreadyShown) {
                callback?.onAdFailedToShowFullScreenContent(
                    AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"),
                )
                return@post
            }
            callback?.onAdShowedFullScreenContent()
            serverSideVerificationOptions?.userId?.let { serverSideVerification?.invoke(it, adUnitId) }
            listener.onUserEarnedReward(RewardItem(1, ""))
            callback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * The ad network's server-side verification call to the app's server (user id, ad unit), made when a shown
         * ad that carries verification options grants its reward; set by whatever stands in for that server.
         */
        @JvmStatic
        var serverSideVerification: ((userId: String, adUnitId: String) -> Unit)? = null

        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) {
            mainHandler.post { loadCallback.onAdLoaded(RewardedAd(adUnitId)) }
        }
    }
}
