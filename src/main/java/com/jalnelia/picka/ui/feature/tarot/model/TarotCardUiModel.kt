/*
 * A card identified by a string key and a reversed flag, which can be serialized both by a
 * generated Moshi adapter and by Java serialization.
 */
package com.jalnelia.picka.ui.feature.tarot.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TarotCardUiModel(val key: String, val reversed: Boolean) : Serializable {
    companion object {
        private const val serialVersionUID = -7128364001900095137L
    }
}
