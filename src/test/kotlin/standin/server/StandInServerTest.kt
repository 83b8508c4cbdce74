package standin.server

import android.app.Application
import app.packet.PlayPacketFactory
import app.packet.ScenarioPackets
import app.packet2.PacketSequencer
import auth2.AuthPackets
import com.jalnelia.picka.model.auth.LoginInfo
import com.jalnelia.picka.model.system.Packet
import messagetype.MessageType
import net.AesGcmCipher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The stand-in server played through the program's own client pieces: its packet builders, its
 * AES-GCM cipher and its sequence-checking decoder, over an OkHttp WebSocket as NetManager uses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInServerTest {
    private val server = StandInServer()
    private val frames = LinkedBlockingQueue<String>()
    private lateinit var socket: WebSocket

    @Before
    fun connect() {
        server.start(0)
        PacketSequencer.resetSeq()
        socket = OkHttpClient().newWebSocket(Request.Builder().url(server.url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { frames.add(text) }
        })
    }

    @After
    fun close() {
        socket.close(1000, null)
        server.stop()
    }

    private fun send(json: String) = socket.send(AesGcmCipher.encrypt(json))

    private fun receive(): Packet =
        PacketSequencer.receivePacket(AesGcmCipher.decrypt(frames.poll(5, TimeUnit.SECONDS) ?: error("no reply")))

    @Test
    fun guestLogsInPlaysAStoryAnswersItsChoiceAndReachesTheEnding() {
        send(AuthPackets.login(LoginInfo("", "", "guest", "", "", "Tester", "android", "play_store")))
        val home = receive()
        assertEquals("come_on_in", home.cmd)
        assertTrue(((home.value["user_info"] as Map<*, *>)["user_id"] as String).isNotEmpty())

        val storyId = 103
        send(ScenarioPackets.sendStart(1, storyId))
        assertEquals("ready_to_start", receive().sub)
        assertEquals("update_battery", receive().sub)
        send(ScenarioPackets.sendImReady(storyId))
        assertEquals("finally_start", receive().sub)

        val first = receive()
        assertEquals("msg", first.sub)
        val message = PlayPacketFactory.parseMessage(first.value)
        assertEquals(MessageType.Text.value, message.bodyType)
        send(PlayPacketFactory.buildAckPacket(storyId, message.ackId, null, "say", message.who))

        val select = receive()
        assertEquals("req_select", select.sub)
        val choice = PlayPacketFactory.parseSelectInfo(select.value)
        val option = choice.optionList.first { it.isFree }
        send(PlayPacketFactory.buildSelectPacket(storyId, choice.ackId, option.id, null))

        var done: Packet? = null
        while (done == null) {
            val packet = receive()
            when (packet.sub) {
                "msg" -> PlayPacketFactory.parseMessage(packet.value).let {
                    send(PlayPacketFactory.buildAckPacket(storyId, it.ackId, null, "say", it.who))
                }
                "leave" -> send(PlayPacketFactory.buildAckPacket(storyId, packet.value["ack_id"] as String, null, "say", packet.value["who"] as String))
                "done" -> done = packet
            }
        }
        val ending = ScenarioPackets.parsePlayDone(done.value)
        assertEquals(storyId, ending.scenarioId)
        assertEquals("ending", ending.reason)
    }
}
