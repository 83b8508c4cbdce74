/*
 * Describes one promotion button and maps its raw fields to app types: target to an ActionRouter
 * action and the integer type to a PromotionButtonType.
 */
package com.jalnelia.picka.model.ui.promotion

import promotion.PromotionButtonType
import com.squareup.moshi.JsonClass
import action.ActionRouter

@JsonClass(generateAdapter = true)
data class PromotionButton(
    val title: String,
    val type: Int,
    val target: String?,
    val value: String
) {
    fun resolveTarget(): ActionRouter.ActionType {
        // A null target is passed on as an empty string.
        return ActionRouter.fromTarget(target.orEmpty())
    }

    fun getButtonType(): PromotionButtonType {
        // Any code that matches none of the five checked entries falls back to NONE.
        return when (this.type) {
            PromotionButtonType.SHARE.code -> PromotionButtonType.SHARE
            PromotionButtonType.CODE_COPY.code -> PromotionButtonType.CODE_COPY
            PromotionButtonType.LINK.code -> PromotionButtonType.LINK
            PromotionButtonType.VOTE.code -> PromotionButtonType.VOTE
            PromotionButtonType.LANDING.code -> PromotionButtonType.LANDING
            else -> PromotionButtonType.NONE
        }
    }
}
