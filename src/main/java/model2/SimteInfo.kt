/*
 * Bundles the parsed tab, section list and content list into one result.
 */
package model2

import tabs.NamedTabIndex

data class SimteInfo(
    val simteTab: NamedTabIndex,
    val simteSections: List<SimteSection>,
    val simteContents: List<SimteContent>
)
