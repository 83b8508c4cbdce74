/*
 * Loads emoji sets from a bundled JSON asset once and serves them filtered by scenario. The asset
 * is read and parsed on first access to emojis through by lazy. The result is kept for the life of
 * the process, and getEmojisByType only filters that cached list.
 */
package app.shorts.content

import app.image.ForumMessageParser
import app.util.AppUtils
import com.jalnelia.picka.model.shorts.ShortsEmojiInfo
import org.json.JSONArray

object ShortsEmojiRepository {

    // ================================================================
    // ✅ 메모리 캐시
    // ================================================================
    private val emojis: List<ShortsEmojiInfo> by lazy { createEmojiList() }

    // ================================================================
    // ✅ 생성 로직 (중앙 집중)
    // ================================================================
    private fun createEmojiList(): List<ShortsEmojiInfo> = loadEmojis()

    // ================================================================
    // ✅ JSON 로더
    // ================================================================
    private fun loadEmojis(): List<ShortsEmojiInfo> {
        val jsonStr = AppUtils.readAssetText("shorts/shorts_emoji.json")

        val result = mutableListOf<ShortsEmojiInfo>()
        // Empty asset text skips parsing, and an empty list is cached.
        if (jsonStr.isNotEmpty()) {
            val root = JSONArray(jsonStr)
            for (i in 0 until root.length()) {
                val jsonObj = root.getJSONObject(i)
                // Each array element is turned back into a string for the parser, and elements it
                // returns null for are dropped.
                val info = ForumMessageParser.parseEmojiInfo(jsonObj.toString())
                if (info != null) result.add(info)
            }
        }
        return result
    }

    // ================================================================
    // ✅ Public API
    // ================================================================

    fun getEmojisByType(type: Int): List<ShortsEmojiInfo> {
        // A type with no matching scenarioId gives an empty list.
        return emojis.filter { it.scenarioId == type }
    }
}
