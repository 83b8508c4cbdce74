// Stand-in for the app's server: the shorts it ships as data (creators, published shorts, sample prompts, banned words).
package standin.server

/** A creator who is not one of the server's users: the author of the shorts the server ships. */
data class ShortsCreatorDef(val creatorId: String, val nickname: String)

/** A line of a short: `who` is an actor of the short's scenario (or its role), `type` "text" or "emoji". */
data class ShortsLineDef(val who: String, val message: String, val type: String = "text")

data class ShortsDef(
    val creatorId: String,
    val scenarioId: Int,
    val mainActor: String,
    val title: String,
    val description: String,
    val keyword: String,
    val backgroundColor: String,
    val likes: Int,
    val views: Int,
    val lines: List<ShortsLineDef>,
)

object ShortsData {
    val creators = listOf(
        ShortsCreatorDef("c_rooftop", "RooftopFan"),
        ShortsCreatorDef("c_night", "NightOwl"),
    )

    val shorts = listOf(
        ShortsDef(
            "c_rooftop", 101, "mina", "After the letter", "Mina reads the letter again.", "rooftop", "#FFDFDF", 3, 12,
            listOf(
                ShortsLineDef("mina", "I read your letter three times."),
                ShortsLineDef("jamie", "Only three?"),
                ShortsLineDef("mina", "The fourth time I was smiling too much to read."),
                ShortsLineDef("theo", "Club meeting, you two. Now."),
            ),
        ),
        ShortsDef(
            "c_night", 102, "stranger", "Seat 4C", "Who saved the seat?", "train", "#DFE7FF", 1, 5,
            listOf(
                ShortsLineDef("stranger", "You are in my seat again."),
                ShortsLineDef("passenger", "There was no one here."),
                ShortsLineDef("conductor", "Tickets, please. Both of you."),
            ),
        ),
    )

    /** Sample prompts per scenario; #{A} and #{B} stand for the first and second chosen actor. */
    val samplePrompts = mapOf(
        101 to listOf("#{A}는 옥상에서 #{B}에게 편지의 답장을 건넨다", "#{A}와 #{B}는 노을을 보며 사진을 찍는다"),
        102 to listOf("#{A}는 밤기차에서 #{B}의 이름을 부른다"),
        103 to listOf("#{A}는 마감 직전 #{B}에게 마지막 주문을 한다"),
    )

    /** Words a published short or a creator nickname may not hold. */
    val bannedWords = listOf("spam", "scam")
}
