/*
 * Holds one tarot entry with its list of scripts and master display fields; index is the only
 * nullable field.
 */
package tarot3

import app.play2.EventCategory

data class TarotInfo(
    val id: Int,
    val index: Int?,
    val type: EventCategory,
    val active: Boolean,
    val name: String,
    val description: String,
    val scripts: List<TarotScript>,
    val masterName: String,
    val masterKeywordList: List<String>,
    val masterMessage: String,
    val masterMainImage: String,
    val masterPopupImage: String,
    val masterProfileImage: String
)
