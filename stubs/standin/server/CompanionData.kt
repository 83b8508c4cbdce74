// Stand-in for the app's server: the AI companion actors it ships as data (profiles, talk tickets, what they say).
package standin.server

/**
 * An AI companion actor. [scenarioIds] are the story's scenarios the actor appears in; a talk ticket costs
 * [ticketGold] gold and lasts [ticketMinutes] minutes. An actor with an [unlockScenarioId] is locked to a user until
 * the user reaches an ending of that story, as its [unlockDescription] says. The actor answers from [topics] (a word
 * the user may say and what the actor says about it) and otherwise from [musings].
 */
data class CompanionActorDef(
    val id: Int,
    val name: String,
    val situation: String,
    val situationDetail: String,
    val description: String,
    val scenarioIds: List<Int>,
    val ticketGold: Int,
    val ticketMinutes: Int,
    val greeting: String,
    val unlockScenarioId: Int? = null,
    val unlockDescription: String? = null,
    val badge: String? = null,
    val badgeColor: String? = null,
    val topics: Map<String, String>,
    val musings: List<String>,
)

/**
 * A free-talk promotion: actor [actorId] can be talked to once a day for free from [fromDay] until [toDay] (exclusive),
 * in days counted from the current (UTC) day.
 */
data class FreeActorDef(val id: Int, val actorId: Int, val fromDay: Int, val toDay: Int)

object CompanionData {
    /** The companion list's banner and each actor's profile picture: files under the server's files. */
    const val BANNER_IMAGE = "companion_banner-720x240.png"

    fun profileImage(a: CompanionActorDef): String = "companion${a.id}-240x240.png"

    /** The free-talk schedule: Mira is free today, Dorian from tomorrow. */
    val freeActors = listOf(
        FreeActorDef(id = 1, actorId = 3, fromDay = 0, toDay = 1),
        FreeActorDef(id = 2, actorId = 2, fromDay = 1, toDay = 2),
    )

    val actors = listOf(
        CompanionActorDef(
            id = 1,
            name = "Aria",
            situation = "Your neighbour on the rooftop",
            situationDetail = "She waters her plants every evening and always has a story.",
            description = "Warm, curious and a little too honest.",
            scenarioIds = listOf(101),
            ticketGold = 10,
            ticketMinutes = 30,
            greeting = "Oh, hi! You came up to the rooftop too?",
            badge = "NEW",
            badgeColor = "#FF7A59",
            topics = mapOf(
                "hello" to "hello to you too",
                "hi" to "hi, it is good to see you",
                "rooftop" to "the rooftop is my favourite place in the city",
                "plant" to "my basil finally grew back",
                "night" to "the city lights are prettier than the stars tonight",
                "sad" to "come sit with me for a while",
            ),
            musings = listOf(
                "I was just watering the plants",
                "the wind up here always makes me talk too much",
                "tell me more, I am listening",
            ),
        ),
        CompanionActorDef(
            id = 2,
            name = "Dorian",
            situation = "The quiet barista downstairs",
            situationDetail = "He remembers every order and never what day it is.",
            description = "Calm, dry humour, secretly sentimental.",
            scenarioIds = listOf(101),
            ticketGold = 30,
            ticketMinutes = 60,
            greeting = "The usual? Or are you here to talk?",
            topics = mapOf(
                "coffee" to "one coffee, strong, like always",
                "hello" to "hey, the espresso machine says hello too",
                "tired" to "sit down, I will make you something warm",
            ),
            musings = listOf(
                "the café is quiet at this hour",
                "I was wiping the same cup for ten minutes",
            ),
        ),
        CompanionActorDef(
            id = 4,
            name = "Theo",
            situation = "The regular at table 7",
            situationDetail = "He orders the same latte every night and stays until the lights go out.",
            description = "Patient, wistful, full of old stories.",
            scenarioIds = listOf(103),
            ticketGold = 10,
            ticketMinutes = 30,
            greeting = "You kept the café open for me. Sit down a moment?",
            unlockScenarioId = 103,
            unlockDescription = "Reach the ending of Closing Time at Café Lune.",
            topics = mapOf(
                "latte" to "one more latte, and then I will go",
                "table" to "table 7 is where I first met her",
                "hello" to "good evening, barista",
            ),
            musings = listOf(
                "the café is so quiet after closing",
                "I always wait for tomorrow",
            ),
        ),
        CompanionActorDef(
            id = 3,
            name = "Mira",
            situation = "The night-train conductor",
            situationDetail = "She punches tickets and collects the stories passengers leave behind.",
            description = "Mysterious, gentle, fond of riddles.",
            scenarioIds = listOf(102),
            ticketGold = 5,
            ticketMinutes = 15,
            greeting = "Ticket, please. Or a story, if you have one.",
            topics = mapOf(
                "train" to "this train never stops where you expect",
                "ticket" to "a ticket is a promise to arrive somewhere",
                "story" to "every passenger leaves one story behind",
                "hello" to "good evening, passenger",
            ),
            musings = listOf(
                "the next station is always a surprise",
                "the lights in the carriage flicker when someone lies",
            ),
        ),
    )

    fun actor(id: Int): CompanionActorDef? = actors.find { it.id == id }
}
