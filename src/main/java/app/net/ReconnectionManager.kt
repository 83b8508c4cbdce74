/*
 * Retries the connection on an IO coroutine, each try after a 1 s delay, calling
 * NetManager.connectAndRelogin with the server URL from developer options. The count goes 0→1→2→3
 * over three tries; a fourth call in a row resets it and emits OneShot(true) on reconnectFailed.
 * publishOffline, called from NetManager.onOpen, restarts the count.
 */
package app.net

import android.content.Context
import android.util.Log
import state.ChatStateHolder
import com.jalnelia.picka.R
import com.jalnelia.picka.feature.developers.preference.DevelopersOptionsImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import oneshot.OneShot

class ReconnectionManager(context: Context) {
    private val options: DevelopersOptionsImpl =
        DevelopersOptionsImpl(context, context.getString(R.string.server_url))
    private var retryCount = 0
    /**
     * SupervisorJob keeps one failed retry from cancelling later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Starts the retry count again and pushes a one-shot false to reconnectFailed.
     */
    fun publishOffline() {
        retryCount = 0
        ChatStateHolder.reconnectFailed.onNext(OneShot(false))
    }

    fun retryConnect() {
        if (retryCount < MAX_RETRY) {
            retryCount += 1
            scope.launch {
                Log.v(TAG, "${this@ReconnectionManager}: retryConnectCount: $retryCount")
                delay(1000)
                NetManager.connectAndRelogin(options.serverUrl)
            }
        } else {
            retryCount = 0
            ChatStateHolder.reconnectFailed.onNext(OneShot(true))
        }
    }

    companion object {
        private val TAG: String = ReconnectionManager::class.java.simpleName
        private const val MAX_RETRY: Int = 3
    }
}
