/*
 * Immutable value flagging per-scenario free features and privilege mode, with optional remaining
 * seconds and end time.
 */
package com.jalnelia.picka_english.data.protocol.model

data class BundleBenefitInfo(
    val scenarioId: Int,
    val name: String,
    val batteryFree: Boolean,
    val waitFree: Boolean,
    val selectFree: Boolean,
    val callFree: Boolean,
    val lorvolinFree: Boolean,
    val privilegeMode: Boolean,
    val remainSec: Long?,
    val endTime: Long?
)
