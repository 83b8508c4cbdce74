/*
 * Converts between TarotMasterProgress and its storage entity with plain field copies in both
 * directions, so a field added to one side must be added to both.
 */
package com.jalnelia.picka.database.entity.tarot

import tarot3.TarotMasterProgress

data class TarotMasterProgressEntity(
    val masterId: Int,

    val currentScriptIndex: Int,

    val currentMaxTurns: Int,
    val variables: String
) {
    fun asExternalModel(): TarotMasterProgress = TarotMasterProgress(
        masterId = masterId,
        currentScriptIndex = currentScriptIndex,
        currentMaxTurns = currentMaxTurns,
        variables = variables
    )

    companion object {
        // Member extension in the companion, so callers need it in scope or imported; variables
        // passes through as the same String, not parsed.
        fun TarotMasterProgress.fromExternalModel(): TarotMasterProgressEntity =
            TarotMasterProgressEntity(
                masterId = this.masterId,
                currentScriptIndex = this.currentScriptIndex,
                currentMaxTurns = this.currentMaxTurns,
                variables = this.variables
            )
    }
}
