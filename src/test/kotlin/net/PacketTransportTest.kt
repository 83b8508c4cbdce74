package net

import android.app.Application
import app.packet2.PacketSequencer
import auth2.AuthPackets
import com.jalnelia.picka.model.auth.LoginInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import promotion.PromotionMapper

/**
 * A packet out and a packet in as the socket carries them: the program's builders give the JSON,
 * AesGcmCipher turns it into the base64 frame and back, and PacketSequencer decodes the frame
 * text into a Packet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PacketTransportTest {

    @Before
    fun reset() {
        PacketSequencer.resetSeq()
    }

    @Test
    fun loginPacketGoesOutAsAnEncryptedFrame() {
        val json = AuthPackets.login(
            LoginInfo("user-1", "token-1", "guest", "", "", "Tester", "android", "play_store")
        )

        val frame = AesGcmCipher.encrypt(json)
        assertNotEquals(json, frame)
        assertTrue("frame is base64 text", frame.matches(Regex("[A-Za-z0-9+/=]+")))

        // What the server reads back from the frame.
        val packet = PacketSequencer.deserialize(AesGcmCipher.decrypt(frame))!!
        assertEquals("login", packet.cmd)
        assertEquals("", packet.sub)
        assertEquals(1, packet.seq)
        val loginInfo = packet.value["login_info"] as Map<*, *>
        assertEquals("user-1", loginInfo["user_id"])
        assertEquals("guest", loginInfo["vendor"])
        assertEquals("android", loginInfo["os"])
        assertEquals("play_store", loginInfo["store"])
        // The builder advanced the send counter for the next packet.
        assertEquals(2, PacketSequencer.sendSeq)
    }

    @Test
    fun promotionReplyComesInThroughCipherAndDecoder() {
        val serverJson = """{"result":"","seq":1,"ver":0,"cmd":"promotion","sub":"ok_promotion_page",""" +
            """"value":{"list":[{"image_url":"https://cdn.example/p1.png","duration":3.0}]}}"""
        val frame = AesGcmCipher.encrypt(serverJson)

        val packet = PacketSequencer.receivePacket(AesGcmCipher.decrypt(frame))

        assertEquals("promotion", packet.cmd)
        assertEquals("ok_promotion_page", packet.sub)
        val pages = PromotionMapper().toBanners(packet.value["list"] as List<*>)
        assertEquals(1, pages.size)
        assertEquals("https://cdn.example/p1.png", pages[0].imageUrl)
        assertEquals(3, pages[0].duration)
    }
}
