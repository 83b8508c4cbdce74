/*
 * Immutable call payload implementing java.io.Serializable. The nested UserScript entries are
 * Serializable as well, so a whole CallInfo, including its script list, can go through Java
 * serialization.
 */
package com.jalnelia.picka_english.data.protocol.model

import java.io.Serializable

data class CallInfo(
    val scenarioId: Int,
    val ackId: String,
    val roomId: Int,
    val who: String,
    val callType: CallType,
    val userScripts: List<UserScript>,
    val timeout: Int,
    val displayMode: DisplayType? = DisplayType.PORTRAIT,
    val file: String,
    val gold: Int?,
    val timestamp: Long
) : Serializable {
    enum class CallType { VOICE, FACE }
    /**
     * The displayMode parameter defaults to PORTRAIT only when omitted. Because it is nullable, an
     * explicit null still gets through.
     */
    enum class DisplayType { LANDSCAPE, PORTRAIT }

    data class UserScript(
        val text: String,
        val time: Int
    ) : Serializable
}
