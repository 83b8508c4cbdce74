package com.jalnelia.picka.jobs

import android.os.Looper
import app.net.NetManager
import com.jalnelia.picka.model.auth.LoginInfo
import com.jalnelia.picka.preference.auth.Account
import org.robolectric.Shadows.shadowOf
import outbound.RequestSender
import standin.server.StandInServer
import java.time.Duration
import java.util.Collections
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * The stand-in server for one test, plus what it was sent: the server logs every request it takes
 * without a reply ("cmd/sub accepted") or ignores, and those lines are kept here.
 */
class JobSession {
    val server = StandInServer()
    val serverLog: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val logger = Logger.getLogger("standin.server")
    private val handler = object : Handler() {
        override fun publish(record: LogRecord) {
            serverLog.add(record.message)
        }
        override fun flush() = Unit
        override fun close() = Unit
    }

    fun start() {
        logger.level = Level.ALL
        logger.addHandler(handler)
        // Other test runs on this machine use the same port (the app's server_url); wait for it to be free.
        val end = System.currentTimeMillis() + 120_000
        while (true) {
            try {
                server.start(StandInServer.DEFAULT_PORT)
                return
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(300)
            }
        }
    }

    fun stop() {
        server.stop()
        logger.removeHandler(handler)
    }

    /** Opens the app's socket and logs in as a new guest, as the login screen does. */
    fun login() {
        NetManager.openSocket(server.url)
        await("socket open") { NetManager.isConnected() }
        RequestSender.sendLoginMessage(LoginInfo("", "", "guest", "", "", "", "android", "play_store"))
        await("come_on_in handled") { Account.userId.isNotEmpty() && NetManager.isLoggedIn() }
    }

    /** True once the server logged a request of this cmd/sub that it has no reply for. */
    fun received(cmdSub: String): Boolean = synchronized(serverLog) { serverLog.any { it.startsWith(cmdSub) } }

    companion object {
        /** Runs the main looper and background deliveries for [ms] milliseconds. */
        fun settle(ms: Long) {
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        /** Runs the paused main looper a frame at a time while OkHttp threads deliver packets, until [done] or 10 s. */
        fun await(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                if (done()) return
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for: $what")
                Thread.sleep(50)
            }
        }
    }
}
