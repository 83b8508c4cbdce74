/*
 * Serializable value carrying a scenario id and a goRoom flag.
 */
package com.jalnelia.picka_english.data.protocol.model

import java.io.Serializable

data class ActivateData (
    val scenarioId: Int,
    val goRoom : Boolean
) : Serializable
