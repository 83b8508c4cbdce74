/*
 * Assembles a flat map of request parameters describing the app, device, locale, user and tracking
 * ids. The values come from the injected helpers, static utilities and the start options. Optional
 * entries are added only when their source returns a value, so consumers must handle absent keys.
 * Building the map can block the calling thread while the advertising id and app set id are
 * fetched, the latter for up to 5000 ms.
 */
package com.fyber.offerwall

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.user.UserInfo

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class RequestParamsProvider(
    context: Context,
    private val idUtils: AuctionContext,
    private val screenUtils: ScreenUtils,
    private val trackingIDsUtils: DeviceIdProvider,
    private val genericUtils: Utils,
    private val fairBidStartOptions: FairBidStartOptions
) : InterceptorDataSource {
    /**
     * Held as the application context, so the provider keeps no reference to the possibly
     * shorter-lived context passed in.
     */
    private val applicationContext = context.applicationContext

    override fun buildRequestParams(): Map<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()

        // amazon_device_id is present only on Amazon devices; elsewhere the key is absent.
        if (genericUtils.isRunningOnAmazonDevice) {
            params["amazon_device_id"] = idUtils.amazonDeviceId.value
        }

        // Auto requesting status
        params["auto_requesting_enabled"] = fairBidStartOptions.autoRequestingEnabled.get()

        // Application info
        params["app_id"] = fairBidStartOptions.appId
        params["app_name"] = Utils.getAppName(applicationContext)
        params["app_version"] = AppUtils.getAppVersion(applicationContext)

        // Package name
        val packageName = applicationContext.packageName
        params["bundle_id"] = packageName

        // Country iso
        val islandContext = applicationContext
        val iso = Utils.getCountryIso(islandContext)
        params["country_code"] = iso

        // Device info
        params["device_model"] = Build.MODEL
        val deviceType = if (screenUtils.isTablet) "tablet" else "phone"
        params["device_type"] = deviceType

        // Locale
        val locale = Utils.getLocale(applicationContext)
        if (locale != null) {
            // Lowercased with Locale.US, so the result does not change with the device's default
            // locale. A null locale leaves language_code out.
            params["language_code"] = locale.language.lowercase(Locale.US)
        }

        // OS info
        params["os_name"] = "android"
        params["os_version"] = Build.VERSION.RELEASE

        // Renderer version
        params["renderer_version"] = MarketplaceBridge.getRendererVersion()

        // SDK version (release number)
        params["sdk_version"] = "3.41.2"

        // Is emulator
        params["emulator"] = genericUtils.isEmulator

        // UserInfo pulled directly from UserInfo SDK component
        val userId = UserInfo.getRawUserId()
        // user_id is omitted, not set to null, when no raw user id exists.
        if (userId != null) {
            params["user_id"] = userId
        }

        // Advertising id
        val aaid = idUtils.getAdvertisingIdInfo(5000L)
        // Example: isLimitAdTrackingEnabled true gives advertising_tracking_enabled false. With no
        // advertising id info, both keys are left out.
        if (aaid != null) {
            params["AAID"] = aaid.id
            params["advertising_tracking_enabled"] = !aaid.isLimitAdTrackingEnabled
        }

        // App set id
        var appSetIdInfo: AuctionContext.AppSetIdInfo? = null
        try {
            // Waits at most 5000 ms. A timeout or any other Throwable is only traced and leaves
            // appSetIdInfo null, which drops both app set keys.
            appSetIdInfo = idUtils.appSetIdFuture[5000L, TimeUnit.MILLISECONDS]
        } catch (t: Throwable) {
            Logger.trace(t)
        }
        if (appSetIdInfo != null) {
            params["app_set_id"] = appSetIdInfo.id
            val scope = appSetIdInfo.scope
            // A null or empty scope is skipped, while app_set_id itself is still sent.
            if (!TextUtils.isEmpty(scope)) {
                params["app_set_id_scope"] = scope
            }
        }

        // Install id
        params["install_id"] = trackingIDsUtils.installId

        // Each call builds a new HashMap, so callers can change the result without affecting later
        // builds.
        return params
    }
}
