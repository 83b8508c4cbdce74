package app.event

/**
 * One decrypted packet text as it came off the socket, posted on EventBus for CoreSystem.
 */
class PacketEvent(private val text: String) {
    fun payload(): String = text
}
