/*
 * Holds an event's display details together with the rewards it grants.
 */
package reward

data class DeeplinkOkReward(
    val eventId: String,
    val name: String,
    val image: String,
    val description: String,
    val rewardList: List<Reward>
)
