/*
 * Lists the room's states, each tied to a private lowercase snake_case string value.
 */
package app.bubble.model

/**
 * AI Bubble 房间状态
 */
enum class RennoVanRoomState(private val wireValue: String) {
    NotStarted("not_started"),
    Loading("loading"),
    OkMsg("ok_msg"),
    Input("input"),
    LoadingFanReaction("loading_fan_reaction"),
    MessageExhausted("message_exhausted"),
    End("end");

    companion object
}
