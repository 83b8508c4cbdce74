// Stand-in for the Airbridge SDK (not served by any registry): tracks nothing; a tracking link is the option's own deeplink_url.
package co.ab180.airbridge

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import co.ab180.airbridge.common.AirbridgeTrackingLink

object Airbridge {
    private var option: AirbridgeOption? = null

    @JvmStatic
    fun initializeSDK(application: Application, option: AirbridgeOption) {
        this.option = option
    }

    /** Answers with the option's deeplink_url as the link, or fails when it has none. */
    @JvmStatic
    fun createTrackingLink(
        channel: String,
        option: Map<String, Any>,
        onSuccess: (AirbridgeTrackingLink) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        val deeplink = option["deeplink_url"]?.toString()
        Handler(Looper.getMainLooper()).post {
            if (deeplink.isNullOrEmpty()) {
                onFailure(IllegalArgumentException("deeplink_url is missing"))
            } else {
                onSuccess(AirbridgeTrackingLink(Uri.parse(deeplink)))
            }
        }
    }

    /** True when the intent carries a link, which then goes to onSuccess. */
    @JvmStatic
    fun handleDeeplink(intent: Intent?, onSuccess: (Uri) -> Unit): Boolean =
        handleDeeplink(intent, onSuccess) {}

    @JvmStatic
    fun handleDeeplink(intent: Intent?, onSuccess: (Uri) -> Unit, onFailure: (Throwable) -> Unit): Boolean {
        val uri = intent?.data ?: return false
        onSuccess(uri)
        return true
    }
}
