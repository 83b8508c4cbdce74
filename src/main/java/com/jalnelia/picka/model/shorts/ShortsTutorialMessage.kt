/*
 * A serializable tutorial line with an index, a speaker, text and a free-form type string;
 * isSelect is true only when type is exactly "select".
 */
package com.jalnelia.picka.model.shorts

import com.squareup.moshi.JsonClass
import java.io.Serializable

// 튜토리얼 메시지
@JsonClass(generateAdapter = true)
data class ShortsTutorialMessage(
    val index: Int,
    val who: String,
    val message: String,
    val type: String,
) : Serializable {
    fun isSelect() = type == "select"

    companion object {
        private const val serialVersionUID: Long = -1933752258135994441L
    }
}
