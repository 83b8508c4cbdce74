package analytics

import android.content.Context
import android.net.ConnectivityManager
import com.jalnelia.picka.RolePlApplication

/**
 * Whether the device has a connected network, asked of the system on every call.
 */
object ConnectionChecker {
    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        val connectivityManager =
            RolePlApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
