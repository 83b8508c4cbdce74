package net

/**
 * Socket states in the order the connection passes through them; value orders them, so a state
 * "at least CONNECTED" is any state whose value is not below CONNECTED's.
 */
enum class SocketState(val value: Int) {
    DISCONNECTED(0),
    CONNECTED(1),
    LOGIN_TRY(2),
    LOGIN_OK(3),
    PLAY(4),
}
