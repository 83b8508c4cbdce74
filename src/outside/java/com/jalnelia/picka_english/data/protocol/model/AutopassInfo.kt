package com.jalnelia.picka_english.data.protocol.model

/**
 * Unlike ActivateData and Actor, this type does not implement Serializable.
 */
data class AutopassInfo (
    val starTime: Long,
    val endTime: Long,
    val minute: Long, //분
    val scenarioId: Int
)
