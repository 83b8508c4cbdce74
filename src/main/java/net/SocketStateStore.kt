/*
 * Tracks the socket's connection state and holds two queues under the instance lock: commands
 * saved for later, and packets held until login. sendOrQueue holds a packet while not logged in.
 * onStateChanged moves the state, and on the LOGIN_TRY to LOGIN_OK step it hands the held packets
 * back once and empties that queue.
 */
package net

import android.util.Log

import java.util.LinkedList

class SocketStateStore {
    private val commandQueue = LinkedList<Pair<String, String>>()
    private val pendingPackets = LinkedList<String>()

    private var state = SocketState.DISCONNECTED


    /**
     * True for any state whose value is at least CONNECTED's.
     */
    val isConnected: Boolean
        get() = SocketState.CONNECTED.value <= state.value

    val isLoggedIn: Boolean
        get() = SocketState.LOGIN_OK.value <= state.value

    val isDisconnected: Boolean
        get() = SocketState.DISCONNECTED.value >= state.value // 로그인 or 플레이인 경우 이 함수에 걸리지 않음

    private fun setState(newState: SocketState) {
        Log.v("NetManager", "state changed: $state -> $newState")
        state = newState
    }

    @Synchronized
    fun enqueueCommand(cmd: String, packet: String) {
        commandQueue.add(cmd to packet)
    }

    @Synchronized
    fun enqueuePending(packet: String) {
        pendingPackets.add(packet)
    }

    @Synchronized
    fun drainCommands(): LinkedList<Pair<String, String>> {
        // Copies the queue, then clears it, so each command is returned once and later enqueues
        // start a fresh queue.
        val snapshot = LinkedList<Pair<String, String>>(commandQueue)
        commandQueue.clear()
        return snapshot
    }

    @Synchronized
    fun sendOrQueue(json: String): Boolean {
        // Returns false when the packet was queued instead.
        val loggedIn: Boolean = this.isLoggedIn
        if (!loggedIn) {
            enqueuePending(json)
        }
        return loggedIn
    }

    /** 상태 변경 시 hook. LOGIN_OK 진입 시 pending 패킷 리스트 반환 (그 외에는 null). */
    @Synchronized
    fun onStateChanged(changedState: SocketState): LinkedList<String>? {
        // Any state other than LOGIN_OK or PLAY is set unconditionally.
        when (changedState) {
            SocketState.LOGIN_OK -> {
                // LOGIN_OK is accepted only from LOGIN_TRY; otherwise the state stays and null is
                // returned.
                if (this.state == SocketState.LOGIN_TRY) {
                    setState(SocketState.LOGIN_OK)
                    val snapshot = LinkedList<String>(pendingPackets)
                    pendingPackets.clear()
                    return snapshot
                }
            }

            // PLAY is accepted only from LOGIN_OK or PLAY; from any other state it is ignored.
            SocketState.PLAY -> if (this.state == SocketState.LOGIN_OK || this.state == SocketState.PLAY) {
                setState(SocketState.PLAY)
            }

            else -> setState(changedState)
        }
        return null
    }
}
