/*
 * Turns loosely typed maps into shorts story models. parseStoryList reads the story array and
 * hands each entry to parseStory. parseStory reads the nested story object, builds its actors with
 * parseActor and its dialog with parseDialogs, which calls parseMessage once per entry. Optional
 * fields fall back to null or a default, but required fields are cast directly, so a missing or
 * wrongly typed required value throws rather than being skipped.
 */
package shorts

import app.shorts.model.ShortsStoryInfo
import com.jalnelia.picka.model.shorts.ShortsActorInfo
import com.jalnelia.picka.model.shorts.ShortsDialogInfo
import com.jalnelia.picka.model.shorts.ShortsMessage
import protocol.PacketSerializer

object ShortsParser : PacketSerializer {
    /**
     * Each message gets its list position as the fallback index, so an entry at position 2 with no
     * index field gets index 2.
     */
    private fun parseDialogs(list: List<Map<String, Any>>): ShortsDialogInfo {
        return ShortsDialogInfo(
            list.mapIndexed { index, it -> parseMessage(index, it) }
        )
    }

    /**
     * who and name are required and throw if absent or not strings; only the profile image may be
     * missing.
     */
    fun parseActor(value: Map<String, Any>): ShortsActorInfo {
        val who = value["who"] as String
        val name = value["name"] as String
        val profileImageUrl = value["profile_image_url"] as? String

        return ShortsActorInfo(
            who = who,
            name = name,
            profileImageUrl = profileImageUrl
        )
    }

    fun parseMessage(defaultIndex: Int, value: Map<String, Any>): ShortsMessage {
        // A missing or non-numeric index falls back to the list position; a Double is truncated.
        val index = (value["index"] as? Number)?.toInt() ?: defaultIndex
        val who = value["who"] as String
        val message = value["message"] as String
        val type = ShortsMessage.fromValue(value["type"] as? String)

        return ShortsMessage(
            index = index,
            who = who,
            message = message,
            type = type
        )
    }

    fun parseStory(value: Map<String, Any>): ShortsStoryInfo? {
        // A missing or non-map story object yields null instead of an exception, and
        // parseStoryList then drops that entry.
        val storyContent = value["shorts_story_info"] as? Map<String, Any> ?: return null
        // Numeric fields must arrive as Double and are then truncated, so 42.0 becomes 42; any
        // other number type here makes the cast throw.
        val id = (storyContent["id"] as Double).toInt()
        val creatorId = storyContent["creator_id"] as String
        val creatorNickname = storyContent["creator_nickname"] as String
        val scenarioId = (storyContent["scenario_id"] as Double).toInt()
        val actorList =
            (storyContent["actor_list"] as List<Map<String, Any>>).map { parseActor(it) }
        // Picks the first actor whose who equals main_actor; if none matches or main_actor is
        // absent, mainActor is null.
        val mainActor = actorList.firstOrNull { it.who == storyContent["main_actor"] }
        val shortsDialogInfo = parseDialogs(storyContent["shorts_dialog_info"] as List<Map<String, Any>>)
        val title = storyContent["title"] as? String
        val description = storyContent["description"] as String
        val keyword = storyContent["keyword"] as String
        val likes = (storyContent["likes"] as Double).toInt()
        val views = (storyContent["views"] as Double).toInt()
        val publish = storyContent["publish"] as Boolean
        // An absent or non-string color falls back to this fixed default.
        val backgroundColor = storyContent["background_color"] as? String ?: "#FFDFDF"
        val hasLiked = storyContent["has_liked"] as Boolean
        val blocked = storyContent["blocked"] as Boolean
        val blockReason = storyContent["block_reason"] as? String

        return ShortsStoryInfo(
            id = id,
            creatorId = creatorId,
            creatorNickname = creatorNickname,
            scenarioId = scenarioId,
            actorList = actorList,
            mainActor = mainActor,
            shortsDialogInfo = shortsDialogInfo,
            title = title,
            description = description,
            keyword = keyword,
            likes = likes,
            views = views,
            isPublish = publish,
            backgroundColor = backgroundColor,
            hasLiked = hasLiked,
            isBlocked = blocked,
            blockReason = blockReason
        )
    }

    fun parseStoryList(value: Map<String, Any>): List<ShortsStoryInfo> {
        // A missing or non-list story array gives an empty result instead of throwing.
        val storyList = value["shorts_story_list"] as? List<Map<String, Any>> ?: return listOf()
        return storyList.mapNotNull { parseStory(it) }
    }
}
