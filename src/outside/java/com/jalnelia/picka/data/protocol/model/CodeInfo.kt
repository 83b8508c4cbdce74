/*
 * Wraps an optional CodeData that carries scenario, ack and room ids, image strings, a code and an
 * optional gold amount.
 */
package com.jalnelia.picka.data.protocol.model

data class CodeInfo(
    val codeData: CodeData? = null,
) {
    data class CodeData(
        val scenarioId: Int,
        val ackId: String,
        val roomId: Int,
        val beforeImage: String?,
        val popupImage: String,
        val afterImage: String?,
        val code: String,
        val gold: Int?,
    )
}
