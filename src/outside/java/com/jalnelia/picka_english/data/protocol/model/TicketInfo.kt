/*
 * Immutable ticket description holding display text, scenario entries and flags for which features
 * the ticket makes free.
 */
package com.jalnelia.picka_english.data.protocol.model

import ag.n_2

data class TicketInfo(
    val title: String,
    val description: String,
    val scenarioInfoList: List<n_2<Int, String>>,
    val batteryFree: Boolean,
    val privilegeMode: Boolean,
    val selectFree: Boolean,
    val callFree: Boolean,
    val waitFree: Boolean,
    val lorvolinFree: Boolean
)
