package offerwall

import androidx.lifecycle.toLiveData
import app.net.NetManager
import io.reactivex.rxjava3.core.BackpressureStrategy
import oneshot.OneShot
import state.ChatStateHolder

/**
 * Server connection state shown by every PickaActivity: the socket state, the network error signal,
 * maintenance notices and dialog dismissal.
 */
class ServerConnectViewModel : DisposableViewModel() {
    /**
     * true when the socket opens, false when connecting fails.
     */
    val connected = NetManager.connectionSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * OneShot(true) once ReconnectionManager has used up its retries, OneShot(false) when the
     * socket is open again.
     */
    @Suppress("UNCHECKED_CAST")
    val reconnectFailed = ChatStateHolder.reconnectFailed
        .map { it as OneShot<Boolean> }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * The maintenance message fetched after the server reported maintenance.
     */
    val maintenanceMessage = ChatStateHolder.maintenanceSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    val scenarioActivation = ChatStateHolder.scenarioActivation
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
}
