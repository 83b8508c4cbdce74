/*
 * Immutable description of a display section, holding its id, type, optional titles, orientation
 * and two item lists.
 */
package model

import app.display.Orientation2
import app.display.SectionType

data class StoryTabSection(
    val id: Int,
    val type: SectionType,
    val title: String?,
    val subtitle: String?,
    val fixList: List<StoryTabSectionItem>,
    val randomList: List<StoryTabSectionItem>,
    val orientation: Orientation2?
)
