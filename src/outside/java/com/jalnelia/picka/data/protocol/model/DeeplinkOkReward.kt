/*
 * Describes a granted deep-link event with its display fields and rewards.
 */
package com.jalnelia.picka.data.protocol.model

data class DeeplinkOkReward(
    val eventId: String,
    val name: String,
    val image: String,
    val description: String,
    val rewardList: List<Reward>,
)
