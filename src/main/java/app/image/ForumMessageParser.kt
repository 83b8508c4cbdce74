package app.image

import com.jalnelia.picka.model.bubble.BubbleInfo
import com.jalnelia.picka.model.play.call.CallFakeInfo
import com.jalnelia.picka.model.play.forum.ForumMessageValue
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.model.shorts.ShortsEmojiInfo
import com.jalnelia.picka.model.shorts.ShortsTutorialMessage
import com.jalnelia.picka.model.ui.promotion.Promotion
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import json.MoshiProvider

/**
 * Reads the JSON kept in a message body (forum posts and comments, fake calls, promotions, bubble
 * rooms) and the bundled JSON assets into their models. A body that is not valid JSON for the
 * model gives null.
 */
object ForumMessageParser {

    private inline fun <reified T> read(json: String): T? =
        try {
            MoshiProvider.moshi.adapter(T::class.java).fromJson(json)
        } catch (e: JsonDataException) {
            null
        } catch (e: JsonEncodingException) {
            null
        } catch (e: IOException) {
            null
        }

    // 포럼 글/댓글 본문: {"nickname":..,"say_info":{..},"select_info":{..}}
    fun parse(body: String): ForumMessageValue? = read(body)

    fun parseForum(body: String): ForumMessageValue? = read(body)

    fun parseForumMessage(body: String): ForumMessageValue? = read(body)

    fun parseForumMessageValue(body: String): ForumMessageValue? = read(body)

    fun getDataFromForum(body: String): ForumMessageValue? = read(body)

    // 가짜 통화 본문: {"type":"incoming|missed|canceled|completed","time":..}
    fun parseCallFakeInfo(body: String): CallFakeInfo? = read(body)

    fun parseCallInfo(body: String): CallFakeInfo? = read(body)

    fun parsePromotion(body: String): Promotion? = read(body)

    fun parseBubbleInfo(body: String): BubbleInfo? = read(body)

    fun parseBubble(body: String): BubbleInfo? = read(body)

    fun serializeBubbleInfo(info: BubbleInfo): String =
        MoshiProvider.moshi.adapter(BubbleInfo::class.java).toJson(info)

    fun encode(info: BubbleInfo): String = serializeBubbleInfo(info)

    fun parseTheme(json: String): Theme? = read(json)

    fun parseTutorialMessage(json: String): ShortsTutorialMessage? = read(json)

    fun parseEmojiInfo(json: String): ShortsEmojiInfo? = read(json)
}
