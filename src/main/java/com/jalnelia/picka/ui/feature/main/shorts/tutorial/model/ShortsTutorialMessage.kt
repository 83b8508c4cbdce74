/*
 * Holds one tutorial message with its position, speaker, text and kind, and can be read by a
 * generated Moshi adapter and stored through Java serialization.
 */
package com.jalnelia.picka.ui.feature.main.shorts.tutorial.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ShortsTutorialMessage(
    val index: Int,
    val who: String,
    val message: String,
    val type: String
) : Serializable {
    /**
     * True only when type equals "select" exactly, with case included.
     */
    val isSelect: Boolean
        get() = type == "select"

    companion object {
        private const val serialVersionUID = -1933752258135994441L
    }
}
