/*
 * Turns ad-network data into values the mediation layer uses: a Google ads error becomes a display
 * error, banner options plus the activity's display become an ad size, and the secure Android ID
 * becomes a hashed device identifier. The functions keep no state and read only their arguments
 * and system services.
 */
package com.fyber.offerwall

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object AdHelper {
    /**
     * Maps each known error code to a fixed type and message, and the third constructor argument
     * is always null.
     */
    @JvmStatic
    fun toDisplayError(adError: AdError?): DisplayResult.Error {
        // A null error gives a null code, so it and any code other than 0 to 4 reach the else
        // branch, which returns INTERNAL_ERROR with "Unknown".
        return when (adError?.code) {
            0 -> {
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "Something happened internally",
                    null,
                )
            }

            2 -> {
                DisplayResult.Error(
                    DisplayResult.ErrorType.NOT_READY,
                    "The ad has not been successfully loaded",
                    null,
                )
            }

            3 -> {
                DisplayResult.Error(
                    DisplayResult.ErrorType.APP_NOT_FOREGROUND,
                    "The ad can not be shown when the app is not in foreground",
                    null,
                )
            }

            4 -> {
                DisplayResult.Error(
                    DisplayResult.ErrorType.AD_EXPIRED,
                    "There was an error on show",
                    null,
                )
            }

            1 -> {
                DisplayResult.Error(
                    DisplayResult.ErrorType.AD_REUSED,
                    "The rewarded ad has already been shown. " +
                        "RewardedAd objects are one-time use objects and can only be shown once. " +
                        "Instantiate and load a new RewardedAd to display a new ad",
                    null,
                )
            }

            else -> {
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "Unknown",
                    null,
                )
            }
        }
    }

    /**
     * Chooses in priority order: MREC when requested, then an adaptive size, then LEADERBOARD on
     * tablets and BANNER otherwise. Null options skip straight to the tablet check.
     */
    @JvmStatic
    fun getAdSize(
        activity: Activity,
        screenUtils: ScreenUtils,
        internalBannerOptions: InternalBannerOptions?,
    ): AdSize =
        when {
            internalBannerOptions?.bannerSize == BannerSize.MREC -> AdSize.MEDIUM_RECTANGLE
            else -> {
                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val density = displayMetrics.density

                val outMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(outMetrics)
                val widthPixels = outMetrics.widthPixels.toFloat()

                if (internalBannerOptions?.isAdaptive == true) {
                    // Width is passed in density-independent units: a container 1080 pixels wide
                    // at density 2.625 gives 1080 / 2.625, truncated to 411. Without a container,
                    // the screen width in pixels is divided the same way.
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        activity,
                        internalBannerOptions.container?.width?.div(density)?.toInt()
                            ?: widthPixels.div(density).toInt(),
                    )
                } else {
                    if (screenUtils.isTablet) {
                        AdSize.LEADERBOARD
                    } else {
                        AdSize.BANNER
                    }
                }
            }
        }

    private object Pattern {
        const val Md5 = "MD5"

        const val GenericDevice = "generic"
        const val AndroidId = "android_id"

        /**
         * Zero-padded to 32 uppercase hex digits, the full length of a 16-byte MD5 value.
         */
        const val Hash = "%032X"
    }

    @JvmStatic
    fun hashedDeviceId(context: Context): String? {
        // Hashes "emulator" instead when there is no content resolver, no ID is returned, or the
        // device name contains "generic".
        val ssaid = context.contentResolver?.let {
            Settings.Secure.getString(it, Pattern.AndroidId)
        }?.takeUnless { Build.DEVICE.contains(Pattern.GenericDevice) } ?: "emulator"

        var result: String? = null
        // Runs up to two passes. A missing MD5 algorithm moves on to the next pass, and the first
        // digest ends the loop, so the result stays null if both passes fail or formatting throws
        // ArithmeticException.
        for (i in 0..1) {
            val md5 = try {
                val md5Digest = MessageDigest.getInstance(Pattern.Md5)
                md5Digest.update(ssaid.toByteArray())
                md5Digest.digest()
            } catch (e: NoSuchAlgorithmException) {
                continue
            }

            try {
                result = String.format(Locale.US, Pattern.Hash, BigInteger(1, md5))
            } catch (e: ArithmeticException) {
            }
            break
        }
        return result
    }
}
