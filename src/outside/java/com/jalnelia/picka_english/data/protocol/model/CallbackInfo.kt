/*
 * Plain immutable callback payload. Unlike CallInfo, it does not implement Serializable.
 */
package com.jalnelia.picka_english.data.protocol.model

data class CallbackInfo(
    val scenarioId: Int,
    val ackId: String,
    val roomId: Int,
    val who: String,
    val callbackType: String,
)
