/*
 * Describes a promotion read from JSON: an image, a description and an optional list of buttons,
 * where each button's integer type is mapped to an action kind through ButtonType.
 */
package com.jalnelia.picka.ui.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Promotion(
    val image: String,
    val description: String,
    @Json(name = "promotion_button_list")
    val buttonList: List<PromotionButton>?,
) {
    @JsonClass(generateAdapter = true)
    data class PromotionButton(
        val title: String,
        val type: Int,
        val value: String,
    ) {
        /**
         * Any type other than 0 or 1 falls back to LINK, so a value of 5 yields LINK.
         */
        val buttonType: ButtonType
            get() = when (type) {
                ButtonType.SHARE.value -> ButtonType.SHARE
                ButtonType.CODE_COPY.value -> ButtonType.CODE_COPY
                else -> ButtonType.LINK
            }

        enum class ButtonType(val value: Int) {
            SHARE(0),
            CODE_COPY(1),
            LINK(2),
        }
    }
}
