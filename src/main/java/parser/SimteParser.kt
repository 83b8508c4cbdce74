/*
 * Turns a map of untyped values into a SimteInfo. parseSimteInfo pulls out the tab, section and
 * content entries and hands each one to its own private parser. Most fields are cast without a
 * check. A missing or mistyped required key therefore throws instead of being skipped.
 */
package parser

import model2.SimteContent
import model2.SimteInfo
import model2.SimteSection
import model2.SectionType
import protocol.PacketSerializer
import tabs.NamedTabIndex

object SimteParser : PacketSerializer {
    // Numeric values arrive as Double and are narrowed to Int
    private fun parseContents(list: List<Any?>): List<SimteContent> {
        // Each element must be a map, and keyword is its only optional field: a missing or
        // non-string keyword becomes an empty string.
        return list.map { x ->
            x as Map<*, *>
            SimteContent(
                id = (x["id"] as Double).toInt(),
                name = x["name"] as String,
                description = x["description"] as String,
                linkUrl = x["link_url"] as String,
                thumbnailSquare = x["thumbnail_square"] as String,
                thumbnailLandscape = x["thumbnail_landscape"] as String,
                keyword = x["keyword"] as? String ?: ""
            )
        }
    }

    private fun parseSections(list: List<Any?>): List<SimteSection> {
        return list.map { x ->
            x as Map<*, *>
            val name = x["name"] as String
            val type = x["type"] as String
            // A missing content_id_list yields an empty list, and an unknown type label becomes
            // GRID through fromCode.
            SimteSection(
                name = name,
                type = SectionType.fromCode(type),
                contentIdList = (x["content_id_list"] as? List<*>)?.map { (it as Double).toInt() } ?: listOf()
            )
        }
    }

    private fun parseTab(map: Map<*, *>): NamedTabIndex {
        return NamedTabIndex(
            name = map["name"] as String,
            index = (map["index"] as Double).toInt()
        )
    }

    fun parseSimteInfo(value: Map<String, Any>): SimteInfo? {
        // Returns null only when simte_info is absent or is not a map. Once it is present, all
        // three nested keys below are required.
        val simteInfo = value["simte_info"] as? Map<*, *> ?: return null
        val tab = simteInfo["simte_tab"] as Map<*, *>
        val section = simteInfo["simte_sections"] as List<*>
        val contents = simteInfo["simte_contents"] as List<*>

        return SimteInfo(
            simteTab = parseTab(tab),
            simteSections = parseSections(section),
            simteContents = parseContents(contents)
        )
    }
}
