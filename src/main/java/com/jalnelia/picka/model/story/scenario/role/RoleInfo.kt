/*
 * Holds one role's data for a scenario, and is read from and written to JSON by Moshi through
 * RoleInfoJsonAdapter.
 */
package com.jalnelia.picka.model.story.scenario.role

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RoleInfo(
    val type: Int,
    val key: String,
    val actor: String,
    val name: String,
    val message: String,
    val image: String,
    val background: String,
    val order: Int,
    val description: String
) : Serializable {
    companion object Bounds {
        /**
         * Fixed so Java serialization stays compatible while the fields are unchanged.
         */
        private const val serialVersionUID: Long = -7379215818372129667L
        val minOrder = 10
        val maxOrder = 20
    }
}
