/*
 * Holds an optional code record with scenario, room, image names, code text and optional gold.
 */
package codeinfo

data class CodeInfo(val codeData: CodeData? = null) {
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
