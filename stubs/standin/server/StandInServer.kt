// Stand-in for the app's server: a loopback WebSocket server (MockWebServer) that tests and the start command run.
package standin.server

import com.google.android.gms.ads.rewarded.RewardedAd
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.IOException
import java.net.InetAddress

/**
 * Listens on 127.0.0.1 (the app's R.string.server_url is `ws://127.0.0.1:18080/`); every request is upgraded to a
 * WebSocket served by its own [Connection]. The state outlives connections, so a reconnect finds the same users.
 */
class StandInServer(val state: ServerState = ServerState(StoryData.story)) {
    private var server: MockWebServer? = null
    private val connections = mutableListOf<Connection>()

    val port: Int get() = server?.port ?: -1
    val url: String get() = "ws://127.0.0.1:$port/"

    /** Starts listening; port 0 picks a free port. Returns the port. */
    @Synchronized
    fun start(port: Int = DEFAULT_PORT): Int {
        server?.let { return it.port }
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path.orEmpty().startsWith(Assets.FILES)) return Assets.file(request.path!!)
                val connection = Connection(state) { closed -> synchronized(connections) { connections.remove(closed) } }
                synchronized(connections) { connections.add(connection) }
                return MockResponse().withWebSocketUpgrade(connection)
            }
        }
        s.start(InetAddress.getByName("127.0.0.1"), port)
        server = s
        state.fileBase = "http://127.0.0.1:${s.port}${Assets.FILES}"
        // the ad network confirms each watched rewarded ad to this server
        RewardedAd.serverSideVerification = { userId, _ -> Ads.rewardVerified(state, userId) }
        return s.port
    }

    @Synchronized
    fun stop() {
        val s = server ?: return
        server = null
        RewardedAd.serverSideVerification = null
        synchronized(connections) { connections.toList() }.forEach { it.close() }
        try {
            s.shutdown()
        } catch (e: IOException) {
            // the sockets are cut with it; a slow queue shutdown leaves nothing running that matters
        }
    }

    companion object {
        const val DEFAULT_PORT = 18080
    }
}
