/*
 * Pairs an index with a list of untyped shorts message entries.
 */
package app.shorts.model

data class ShortsDialogParts(
    val index: Int,
    val shortsMessageList: List<Any?>,
)
