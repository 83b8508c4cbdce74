package net

import android.app.Application
import app.errors.StateMessageException
import app.packet2.PacketSequencer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The receive-side sequence rule: each server packet must carry a seq above the last one
 * accepted, and a new connection (resetSeq, run in onOpen) starts the count again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PacketSequenceTest {

    private fun frame(seq: Int) =
        """{"result":"","seq":$seq,"ver":0,"cmd":"play","sub":"ping","value":{}}"""

    @Before
    fun reset() {
        PacketSequencer.resetSeq()
    }

    @Test
    fun replyWhoseSeqIsNotAboveTheLastIsRefused() {
        assertEquals(1, PacketSequencer.receivePacket(frame(1)).seq)
        assertEquals(2, PacketSequencer.receivePacket(frame(2)).seq)

        assertThrows(StateMessageException::class.java) { PacketSequencer.receivePacket(frame(2)) }
        assertThrows(StateMessageException::class.java) { PacketSequencer.receivePacket(frame(1)) }

        // A gap is allowed; only order matters.
        assertEquals(5, PacketSequencer.receivePacket(frame(5)).seq)
    }

    @Test
    fun reconnectResetsBothCounters() {
        PacketSequencer.receivePacket(frame(1))
        PacketSequencer.receivePacket(frame(2))
        PacketSequencer.sendSeq = 7

        PacketSequencer.resetSeq()

        assertEquals(1, PacketSequencer.receivePacket(frame(1)).seq)
        assertEquals(1, PacketSequencer.sendSeq)
    }
}
