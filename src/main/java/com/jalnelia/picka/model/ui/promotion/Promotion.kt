/*
 * Holds one promotion read from JSON: a required image, optional text and an optional list of
 * buttons.
 */
package com.jalnelia.picka.model.ui.promotion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Promotion(
    val image: String,
    val description: String?,
    @Json(name = "promotion_button_list") val buttonList: List<PromotionButton>?
)
