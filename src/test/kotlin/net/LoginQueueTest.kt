package net

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The socket states NetManager keeps in SocketStateStore: commands (promotion, remote
 * visibility, login) go out as soon as the socket is connected, while every other packet is held
 * until the login succeeds and then handed back in the order it was queued.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginQueueTest {

    @Test
    fun preLoginCommandsWaitOnlyForTheSocket() {
        val store = SocketStateStore()
        assertTrue(store.isDisconnected)

        // Not connected yet: NetManager.sendCommand queues the command for onOpen.
        store.enqueueCommand("promotion", "p1")
        store.enqueueCommand("login", "l1")

        store.onStateChanged(SocketState.CONNECTED)
        // Connected is enough for a command to be sent at once.
        assertTrue(store.isConnected)
        assertFalse(store.isLoggedIn)
        assertEquals(listOf("promotion" to "p1", "login" to "l1"), store.drainCommands().toList())
        assertTrue(store.drainCommands().isEmpty())
    }

    @Test
    fun playPacketsAreQueuedUntilLoginSucceeds() {
        val store = SocketStateStore()
        store.onStateChanged(SocketState.CONNECTED)

        assertFalse(store.sendOrQueue("a"))
        store.onStateChanged(SocketState.LOGIN_TRY)
        assertFalse(store.sendOrQueue("b"))

        val pending = store.onStateChanged(SocketState.LOGIN_OK)
        assertEquals(listOf("a", "b"), pending)
        assertTrue(store.isLoggedIn)

        // After login packets go straight out, and a second LOGIN_OK hands back nothing.
        assertTrue(store.sendOrQueue("c"))
        assertNull(store.onStateChanged(SocketState.LOGIN_OK))
    }

    @Test
    fun loginOkCountsOnlyAfterALoginTry() {
        val store = SocketStateStore()
        store.onStateChanged(SocketState.CONNECTED)
        store.sendOrQueue("a")

        // come_on_in without a login sent on this socket leaves the packets queued.
        assertNull(store.onStateChanged(SocketState.LOGIN_OK))
        assertFalse(store.isLoggedIn)
        assertFalse(store.sendOrQueue("b"))

        store.onStateChanged(SocketState.LOGIN_TRY)
        assertEquals(listOf("a", "b"), store.onStateChanged(SocketState.LOGIN_OK))
    }
}
