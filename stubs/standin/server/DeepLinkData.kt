// Stand-in for the app's server: the reward events that a deep link (`?path=reward&event_id=…`) names.
package standin.server

/** A deep-link reward event, open from [startMicros] until [endMicros] (0: no end). */
class RewardEvent(
    val eventId: String,
    val name: String,
    val image: String,
    val description: String,
    val gold: Int,
    val startMicros: Long = 0,
    val endMicros: Long = 0,
)

object DeepLinkData {
    val events = listOf(
        RewardEvent("welcome", "Welcome gift", "https://notice.example/welcome.png", "Gold for joining us.", gold = 10),
        RewardEvent("spring", "Spring event", "https://notice.example/spring.png", "The spring event has ended.", gold = 5, endMicros = 1),
    )
}
