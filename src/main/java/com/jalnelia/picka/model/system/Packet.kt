/*
 * Holds one protocol message with a result, sequence, version, command, sub-command and free-form
 * value map.
 */
package com.jalnelia.picka.model.system

import com.squareup.moshi.JsonClass
import json.MoshiProvider

@JsonClass(generateAdapter = true)
data class Packet(
    val result: String,
    val seq: Int,
    val ver: Int,
    val cmd: String,
    val sub: String,
    val value: Map<String, Any> = emptyMap()
) {
    companion object Parser {
        /**
         * Built once with the companion and shared by fromJson and toJson.
         */
        private val adapter = MoshiProvider.moshi.adapter(Packet::class.java)
        fun fromJson(jsonText: String):Packet? = adapter.fromJson(jsonText)
    }

    fun toJson():String = adapter.toJson(this)
}
