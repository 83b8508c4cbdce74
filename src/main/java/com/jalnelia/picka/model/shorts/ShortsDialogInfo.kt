package com.jalnelia.picka.model.shorts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The message list comes from the required JSON field "key".
 */
@JsonClass(generateAdapter = true)
data class ShortsDialogInfo(
    @Json(name = "key") val shortsMessageList: List<ShortsMessage>
) : Serializable {
    companion object {
        private const val serialVersionUID = 4713564367822425947L
    }
}
