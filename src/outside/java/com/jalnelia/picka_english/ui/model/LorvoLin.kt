/*
 * Plain data record: isExpanded is its only mutable field and starts false, and type takes one of
 * three states.
 */
package com.jalnelia.picka_english.ui.model

data class LorvoLin(
    val id: Int,
    val title: String,
    val description: String,
    val saveKey: String,
    val gold: Int,
    val type: LorvoLinType,
    var isExpanded: Boolean = false
) {
    enum class LorvoLinType {
        LOCK, PAST, CURRENT,
    }
}
