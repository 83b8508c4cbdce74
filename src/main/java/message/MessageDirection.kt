package message

/**
 * The type of a play message: who it comes from. value is the number on the wire and in
 * play_messages.type; code and type are the same number under the names other callers use.
 */
enum class MessageDirection(val value: Int) {
    Sent(1),
    Recv(2),
    Narr(3),
    Save(10);

    val code: Int get() = value
    val type: Int get() = value
}
