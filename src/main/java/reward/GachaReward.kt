/*
 * Carries a gacha result: a bonus flag plus the granted rewards.
 */
package reward

data class GachaReward(
    val bonus: Boolean,
    val rewardList: List<Reward>
)
