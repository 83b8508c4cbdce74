/*
 * Describes one section by its name, its layout type and its list of integer ids.
 */
package model2

data class SimteSection(
    val name: String,
    val type: SectionType,
    val contentIdList: List<Int>
)
