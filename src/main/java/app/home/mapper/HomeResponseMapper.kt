/*
 * Turns a decoded home response, a map tree in which numbers arrive as Double, into genres, story
 * tabs, list-tab groups, tab headers and banner sections. parseGenres must run first, because
 * parseStoryTabs, parseListTab and parseTabItems look up tab titles and item genres in the genre
 * list it returns. Each scenario entry goes through parseScenario and then orderByIds, which puts
 * pinned ids first and may shuffle the rest. Required keys are read with hard casts, so an absent
 * or wrongly typed value throws instead of falling back.
 */
package app.home.mapper

import actor.AmaContent
import actor.AmaInfo
import actor.AmaType
import action.ActionRouter
import state.ChatStateHolder
import app.display.Orientation2
import app.display.SectionType
import app.keyword2.CategoryType
import protocol.PacketSerializer
import app.scenario.parse.ScenarioPacketParser
import model.StoryTabSection
import model.StoryTabSectionItem
import story.Genre
import story.ItemSize
import story.StoryItem
import story.StoryTabContent
import tabs.StoryTab

/**
 * Holds no fields; banner parsing also reads ChatStateHolder.lastRequestTime.
 */
object HomeResponseMapper : PacketSerializer {
    /**
     * scenario_id, image and genre must be present; title falls back to empty. Genre ids with no
     * matching Genre are dropped, so genre [1, 7] with only genre 1 known yields one Genre. lock
     * is false only when the key is absent; a present null value fails the Boolean cast.
     */
    private fun parseScenario(size: ItemSize, map: Map<*, *>, genreData: List<Genre>): StoryItem {
        val id = (map["scenario_id"] as Double).toInt()
        val title = map["title"] as? String ?: ""
        val imageUrl = map["image"] as String
        val genreIds = (map["genre"] as List<*>).map { (it as Double).toInt() }
        val genreNames = genreIds.mapNotNull { genreId -> genreData.find { it.id == genreId } }
        val isLock = if (map.containsKey("lock")) map["lock"] as Boolean else false
        return StoryItem(
            type = size,
            scenarioId = id,
            title = title,
            image = imageUrl,
            genre = genreNames,
            lock = isLock
        )
    }

    /**
     * genre_list and each entry's id and name are required; a missing description becomes empty.
     */
    fun parseGenres(value: Map<*, *>): ArrayList<Genre> {
        // ✅ genre_list 파싱
        val genreList = (value["genre_list"] as List<*>).map { entry ->
            val genreMap = entry as Map<*, *>
            Genre(
                id = (genreMap["id"] as Double).toInt(),
                name = genreMap["name"] as String,
                description = genreMap["description"] as? String ?: ""
            )
        }

        return ArrayList(genreList)
    }

    /**
     * Keeps only tabs whose type equals type.code and returns one pair of ordered items and title
     * per tab, in server order.
     */
    fun parseStoryTabs(value: Map<*, *>, type: ItemSize, genreList: List<Genre>): List<Pair<List<StoryItem>, String>> {
        val storyTab = value["story_tab"] as Map<*, *>
        val allTabs = storyTab["tabs"] as List<*>

        // type 필터링 (요청한 타입의 탭만)
        val matchingTabs = allTabs.filter {
            val tabMap = it as Map<*, *>
            (tabMap["type"] as String) == type.code
        }

        return matchingTabs.mapNotNull { tabMap ->
            val tabData = tabMap as Map<*, *>
            val dataList = tabData["data"] as List<*>
            // Tabs with no scenarios yield no pair, so no caller gets an empty item list.
            if (dataList.isEmpty()) return@mapNotNull null

            val isRandom = tabData["random"] as? Boolean ?: false
            val fixIds = (tabData["fix"] as? List<*>)?.map { (it as Double).toInt() } ?: emptyList()

            val scenarios = dataList.map { scenario ->
                parseScenario(type, scenario as Map<*, *>, genreList)
            }
            val orderedScenarios = orderByIds(fixIds, scenarios, isRandom)

            // id로 장르 찾기
            val tabId = (tabData["id"] as Double).toInt()
            val genre = genreList.find {
                it.id == tabId }
            val tabTitle = genre?.name ?: ""
            orderedScenarios to tabTitle
        }
    }

    /**
     * Uses the first tab of type "list" and returns an empty list when there is none. Each entry
     * in its list becomes a TabGroup whose title and description come from the genre with the same
     * id, with items always SMALL.
     */
    fun parseListTab(value: Map<*, *>, genreList: List<Genre>): List<StoryTabContent.TabGroup> {
        val storyTab = value["story_tab"] as Map<*, *>
        val allTabs = storyTab["tabs"] as List<*>
        val listTab = allTabs.find {
            val tabMap = it as Map<*, *>
            (tabMap["type"] as String) == "list"
        } as? Map<*, *> ?: return emptyList()

        return (listTab["list"] as List<*>).map { item ->
            val groupMap = item as Map<*, *>
            val tabId = (groupMap["id"] as Double).toInt()
            val genre = genreList.find { it.id == tabId }
            val tabTitle = genre?.name ?: ""
            val description = genre?.description ?: ""
            val isRandom = groupMap["random"] as? Boolean ?: false
            val fixIds = (groupMap["fix"] as? List<*>)?.map { (it as Double).toInt() } ?: emptyList()

            val shuffledData = (groupMap["data"] as List<*>).map { scenario ->
                parseScenario(ItemSize.SMALL, scenario as Map<*, *>, genreList)
            }
            val orderedData = orderByIds(fixIds, shuffledData, isRandom)
            StoryTabContent.TabGroup(tabTitle, description, orderedData)
        }
    }

    /**
     * Entries that are not maps are skipped. fixList keeps server order, while randomList is
     * shuffled here, so each call gives a new order.
     */
    fun parseSections(value: Map<*, *>): List<StoryTabSection> {
        return (value["section_list"] as List<*>).mapNotNull { item ->
            if (item !is Map<*, *>) return@mapNotNull null

            val fixItems = parseBanners(item["fix_list"] as? List<*>)
            val randomItems = parseBanners(item["random_list"] as? List<*>).shuffled()

            val id = (item["id"] as Double).toInt()
            val typeKey = item["type"]?.toString()
            val type = SectionType.fromKey(typeKey)
            val title = item["title"]?.toString().orEmpty()
            val subTitle = item["sub_title"]?.toString().orEmpty()
            // An absent orientation reaches fromLabel as the text "null", since toString on a null
            // value gives that string.
            val orientation = Orientation2.fromLabel(item["orientation"].toString())

            StoryTabSection(
                id = id,
                type = type,
                title = title,
                subtitle = subTitle,
                fixList = fixItems,        // 고정형 배너
                randomList = randomItems,           // 랜덤 배너
                orientation = orientation
            )
        }
    }

    // fix에 있는 id 순서대로 앞에 두고, 나머지는 isRandom이면 섞어서 뒤에 붙임
    private fun orderByIds(ids: List<Int>, items: List<StoryItem>, isRandom: Boolean): List<StoryItem> {
        // Example: ids [3, 1] and items with ids [1, 2, 3] give [3, 1, 2]; the leftover [2] is
        // shuffled only when isRandom. Ids with no matching item are ignored.
        val mutableList = items.toMutableList()
        val tempList = mutableListOf<StoryItem>()
        for (id in ids) {
            // With duplicate scenario ids the last match is taken and removed, so a repeated fix
            // id picks the next earlier copy.
            val index = mutableList.indexOfLast { it.scenarioId == id }
            if (index != -1) {
                tempList.add(mutableList[index])
                mutableList.removeAt(index)
            }
        }
        tempList.addAll(if (isRandom) mutableList.shuffled() else mutableList)
        return tempList
    }

    /**
     * Missing fields fall back to id -1 and empty strings; isActive is always false.
     */
    private fun parseActor(map: Map<*, *>?): AmaInfo? {
        if(map == null) return null
        val id = (map["id"] as? Double)?.toInt() ?: -1
        val actor = map["actor"]?.toString() ?: ""
        val profileImageUrl = map["profile_image_url"]?.toString() ?: ""
        val type = AmaType.fromValue(map["type"]?.toString())
        val episodes = parseEpisodes(map["contents"] as? List<*>)

        return AmaInfo(
            id = id,
            actor = actor,
            profileImageUrl = profileImageUrl,
            type = type,
            contents = episodes,
            isActive = false    // ✅ Map → 객체 변환
        )
    }

    /**
     * A null list gives an empty list, and entries that are not maps are dropped. Missing values
     * default to id -1, empty image, duration 0 and updatedAt 0; updated_at is truncated from
     * Double to Long.
     */
    private fun parseEpisodes(list: List<*>?): List<AmaContent> {
        return list?.mapNotNull { entry ->
            (entry as? Map<*, *>)?.let { episodeMap ->
                AmaContent(
                    id = (episodeMap["id"] as? Double)?.toInt() ?: -1,
                    imageUrl = episodeMap["image_url"]?.toString() ?: "",
                    duration = (episodeMap["duration"] as? Double)?.toInt() ?: 0,
                    updatedAt = (episodeMap["updated_at"] as? Double)?.toLong() ?: 0L
                )
            }
        } ?: emptyList()
    }

    /**
     * A null list gives an empty list and entries that are not maps are dropped. Only id gets a
     * default, 0; the optional text fields stay null when absent.
     */
    private fun parseBanners(list: List<*>?): List<StoryTabSectionItem> {
        return list?.mapNotNull { item ->
            if (item is Map<*, *>) {
                // The scenario summary is parsed against the shared
                // ChatStateHolder.lastRequestTime, so results depend on that value at the time of
                // the call.
                StoryTabSectionItem(
                    id = (item["id"] as? Double)?.toInt() ?: 0,
                    title = item["title"]?.toString(),
                    subTitle = item["sub_title"]?.toString(),
                    moveToTarget = ActionRouter.fromTarget(item["move_to_target"]?.toString()),
                    moveToValue = item["move_to_value"]?.toString(),
                    imageUrl = item["image_url"]?.toString(),
                    buttonText = item["button_text"]?.toString(),
                    scenarioSummary = ScenarioPacketParser.parseScenarioListItem(ChatStateHolder.lastRequestTime,
                        item["scenario_summary"] as? Map<String, Any?>),
                    amaInfo = parseActor(item["ama_info"] as? Map<*, *>),
                    keywordCategoryType = CategoryType.fromLabel(item["category"]?.toString())
                )
            } else null
        } ?: emptyList()
    }

    /**
     * Unlike parseStoryTabs, tabs whose id matches no genre are removed here, so headers and
     * content can differ in count when a genre is unknown.
     */
    fun parseTabItems(value: Map<*, *>, genreList: List<Genre>): List<StoryTab> {
        val storyTab = value["story_tab"] as Map<*, *>
        val tabList = storyTab["tabs"] as List<*>
        if (tabList.isEmpty()) return emptyList()

        return tabList.filter { tab ->
            val tabMap = tab as Map<*, *>
            val tabId = (tabMap["id"] as Double).toInt()
            genreList.find { it.id == tabId }?.name != null  // ✅ null 아니면 통과
        }.map { tab ->
            val tabMap = tab as Map<*, *>
            val tabId = (tabMap["id"] as Double).toInt()
            val type = tabMap["type"] as String
            val random = tabMap["random"] as? Boolean ?: false

            // "list" tabs map to SMALL; any other type is resolved through ItemSize.fromCode.
            StoryTab(
                storyItemType = if (type == "list") ItemSize.SMALL else ItemSize.fromCode(type),
                genreName = genreList.find { it.id == tabId }?.name ?: "",
                isRandom = random
            )
        }
    }
}
