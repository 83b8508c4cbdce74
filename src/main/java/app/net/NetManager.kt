/*
 * Keeps one OkHttp WebSocket for the app: every outgoing string goes through sendRaw, which
 * encrypts it with AesGcmCipher, and each incoming text frame is decrypted and posted to EventBus
 * as a PacketEvent. Socket and login progress live in SocketStateStore. Commands sent while not
 * connected are queued there and flushed in onOpen, and play packets the store holds back are
 * handed out again in onLoginOk. OkHttp callbacks and the public calls that change state are
 * synchronized on this object. Drops after login go to ReconnectionManager, which calls
 * connectAndRelogin after a delay, and connectionSubject reports true on open and false when a
 * connect fails.
 */
package app.net

import android.util.Log
import analytics.AnalyticsLogger
import app.event.PacketEvent
import app.events2.EventBus
import app.packet2.PacketSequencer
import com.jalnelia.picka.RolePlApplication
import com.jalnelia.picka.model.auth.LoginInfo
import com.jalnelia.picka.preference.auth.Account
import net.AesGcmCipher
import net.SocketState
import net.SocketStateStore
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.rxjava3.subjects.PublishSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import outbound.RequestSender
import java.util.concurrent.TimeUnit

object NetManager : WebSocketListener() {
    private const val TAG = "NetManager"

    /**
     * Replaced on every openSocket call, together with webSocket, so sends always target the most
     * recently opened socket.
     */
    private var client: OkHttpClient? = null
    private var webSocket: WebSocket? = null
    /**
     * Set true only by onLoginOk and not cleared here. It decides whether a failure triggers a
     * retry and whether connectAndRelogin requests a re-login.
     */
    private var loginOk = false
    /**
     * When true, onClosed skips the retry, and a failure after login only marks a re-login for the
     * next open.
     */
    var manualClose = false
    /**
     * When set, connect opens a socket even if the store is not disconnected, and onOpen sends a
     * fresh login instead of draining queued commands.
     */
    private var reLoginPending = false
    private val stateStore = SocketStateStore()

    val connectionSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Resolved on first use rather than when the object is created, through the Hilt entry point
     * on the application context.
     */
    private val reconnectionManagerLazy = lazy {
        resolveReconnectionManager()
    }

    private val reconnectionManager: ReconnectionManager
        get() = reconnectionManagerLazy.value

    private fun resolveReconnectionManager(): ReconnectionManager {
        val provider = EntryPointAccessors.fromApplication(
            RolePlApplication.context,
            ReconnectionProvider::class.java
        )
        return provider.reconnectionManager
    }

    private fun reLogin() {
        // Rebuilt from the stored Account fields each time, so it uses whatever credentials are
        // current at reconnect.
        val loginInfo = LoginInfo(
            userId = Account.userId,
            userToken = Account.userToken,
            vendor = Account.vendor,
            vendorToken = Account.vendorToken,
            email = Account.email,
            name = Account.name,
            os = "android",
            store = "play_store"
        )

        AnalyticsLogger.logLoginTry(vendor = Account.vendor)
        RequestSender.sendLoginMessage(loginInfo = loginInfo)
    }

    /**
     * Returns the result of WebSocket.send, which is false when OkHttp refuses the frame, or false
     * when no socket was ever opened.
     */
    private fun sendRaw(msg: String): Boolean {
        return webSocket?.let {
            val encryptMessage = AesGcmCipher.encrypt(msg)
            val result = it.send(encryptMessage)
            Log.d(TAG, "Picka->Server:\t$result")

            result
        } ?: run {
            Log.d(TAG, "Picka->Server\twebSocket is null")
            false
        }
    }

    private fun emitStatus(value: Boolean) {
        connectionSubject.onNext(value)
    }

    @Synchronized
    fun markConnected() {
        stateStore.onStateChanged(SocketState.CONNECTED)
    }

    ///***** WebSocketListener *****///
    /**
     * The server's close frame: the socket is closed from this side too, and OkHttp then reports
     * onClosed (or onFailure), which take the disconnect path.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Log.d(TAG, "socket Closing Reason = $reason")
        webSocket.close(1000, "disconnected")
    }

    @Synchronized
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Log.d(TAG, "socket Close Reason = $reason")
        webSocket.close(1000, "disconnected")

        // No false status is emitted here, so listeners only learn of the drop through the retry
        // path.
        stateStore.onStateChanged(SocketState.DISCONNECTED)

        if (!manualClose) {
            scheduleReconnect()
        }
    }

    @Synchronized
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Log.d(TAG, "socket Failure")
        webSocket.close(1000, "socket failure")

        stateStore.onStateChanged(SocketState.DISCONNECTED)

        // The connect timeout (3000 ms in openSocket) ends here with only a false status and no
        // retry.
        val msg = t.message
        if (msg == "connect timed out") {
            emitStatus(false)

            return
        }
        // A null cause prints as "null", so it falls to the else branch. For example, after login
        // with manualClose false, a reset connection schedules a retry, while before login it only
        // reports offline.
        if (t.cause.toString().contains("ECONNREFUSED")) {
            emitStatus(false)
        } else {
            Log.d(TAG, "Network fail ${t.cause}")
            if (loginOk) {
                if (manualClose) {
                    reLoginPending = true
                } else {
                    scheduleReconnect()
                }
            } else {
                emitStatus(false)
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val decryptedText = AesGcmCipher.decrypt(text)
        Log.d(TAG, "Server->Picka:\tMessage: <String> $decryptedText")
        EventBus.post(PacketEvent(decryptedText))
    }

    /**
     * Binary frames are only logged and never reach EventBus.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        Log.d(TAG, "Server->Picka:\tMessage: <ByteString> $bytes")
    }

    @Synchronized
    override fun onOpen(webSocket: WebSocket, response: Response) {
        // Only a socket opened from the disconnected state is handled, so an open that arrives
        // after the state has already moved on is ignored.
        if (!stateStore.isDisconnected) {
            return
        }

        Log.d(TAG, "webSocket open")
        stateStore.onStateChanged(SocketState.CONNECTED)

        // Resets the retry count, so a later drop gets the full set of retries again.
        reconnectionManager.publishOffline()
        PacketSequencer.resetSeq()
        emitStatus(true)

        // On the re-login path, queued commands are not drained here and wait for
        // sendPendingCommands.
        if (reLoginPending) {
            reLogin()
            Log.d(TAG, "ReLogin")
            reLoginPending = false
        } else {
            val pendingCommands = stateStore.drainCommands()
            pendingCommands.forEach { (command, payload) ->
                sendCommand(command, payload)
            }
            Log.d(TAG, "No Login")
        }
    }

    @Synchronized
    fun connect(serverUrl: String) {
        // With a live socket and no re-login pending, the call does nothing, so repeated connect
        // calls don't open duplicates.
        if (reLoginPending || stateStore.isDisconnected) {
            openSocket(serverUrl)
        }
    }

    fun closeSocket() {
        webSocket?.close(1000, "closing")
    }

    fun scheduleReconnect() {
        reconnectionManager.retryConnect()
    }

    /**
     * Reports the socket as offline to the connection listeners, as a failed connect does.
     */
    fun showNetworkError() {
        emitStatus(false)
    }

    @Synchronized
    fun isLoggedIn(): Boolean = stateStore.isLoggedIn

    @Synchronized
    fun openSocket(serverUrl: String) {
        // Resetting to DISCONNECTED first lets the new socket's onOpen pass its guard.
        stateStore.onStateChanged(SocketState.DISCONNECTED)

        client = OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .connectTimeout(3000, TimeUnit.MILLISECONDS)
            .build()
        val request = Request.Builder().url(serverUrl).build()
        webSocket = client?.newWebSocket(request, this)
        client?.dispatcher?.executorService?.shutdown()
    }

    fun isConnected(): Boolean = stateStore.isConnected

    @Synchronized
    fun onLoginOk() {
        Log.v(TAG, "loginOk")
        // Packets the store returns on the LOGIN_OK transition are re-sent in order through
        // sendPlay2.
        val pending = stateStore.onStateChanged(SocketState.LOGIN_OK)
        loginOk = true

        pending?.forEachIndexed { index, packet ->
            Log.d(TAG, "loginOk sendPlay(index) -> $index")
            sendPlay2(packet)
        }
    }

    @Synchronized
    fun markPlay() {
        stateStore.onStateChanged(SocketState.PLAY)
    }

    @Synchronized
    fun connectAndRelogin(serverUrl: String) {
        // Keeps a pending re-login. Otherwise it asks for one only if a login had succeeded:
        // loginOk true and reLoginPending false gives reLoginPending true, and the next onOpen
        // logs in again.
        if (!reLoginPending) {
            reLoginPending = loginOk
        }
        openSocket(serverUrl)
    }

    @Synchronized
    fun sendCommand(cmd: String, json: String) {
        if (stateStore.isConnected) {
            // Only a "login" that the socket accepted moves the state to LOGIN_TRY; other commands
            // are just sent.
            if (sendRaw(json) && cmd == "login") {
                Log.v(TAG, "sendLogin/connected&send: $cmd")
                stateStore.onStateChanged(SocketState.LOGIN_TRY)
            }
        } else {
            Log.v(TAG, "sendLogin/not-connected: $cmd")
            // Queued with its command name, so onOpen or sendPendingCommands can replay it through
            // this same method.
            stateStore.enqueueCommand(cmd, json)
        }
    }

    @Synchronized
    fun sendPendingCommands() {
        stateStore.drainCommands().forEach { (command, payload) ->
            sendCommand(command, payload)
        }
    }

    @Synchronized
    fun sendPacket(packet: String) {
        // Skips every state check and discards the send result.
        sendRaw(packet)
    }

    @Synchronized
    fun sendPlay2(json: String) {
        // The store decides whether the packet goes out now; otherwise it stays there until
        // onLoginOk.
        if (stateStore.sendOrQueue(json)) {
            sendRaw(json)
        } else {
            Log.v(TAG, "sendPlay queued")
        }
    }
}
