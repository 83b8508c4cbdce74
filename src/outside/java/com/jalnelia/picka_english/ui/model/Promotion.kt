/*
 * Promotion models a promotion with an image, a description and an optional list of buttons, read
 * and written with Moshi; each button carries a title, an integer type code and a string value.
 */
package com.jalnelia.picka_english.ui.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Promotion(
    val image: String,
    val description: String,
    @Json(name = "promotion_button_list")
    val buttonList: List<PromotionButton>?
) {
    @JsonClass(generateAdapter = true)
    data class PromotionButton(
        val title: String,
        val type: Int,
        val value: String,
    ) {
        enum class PromotionButtonType(val code: Int) {
            SHARE(0),
            CODE_COPY(1),
            LINK(2),
        }

        /**
         * Code 0 gives SHARE and 1 gives CODE_COPY; any other code, for example 5, falls back to
         * LINK, so this getter never fails.
         */
        val buttonType: PromotionButtonType
            get() = when (type) {
                PromotionButtonType.SHARE.code -> PromotionButtonType.SHARE
                PromotionButtonType.CODE_COPY.code -> PromotionButtonType.CODE_COPY
                else -> PromotionButtonType.LINK
            }
    }
}
