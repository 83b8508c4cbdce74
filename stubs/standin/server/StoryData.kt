// Stand-in for the app's server: the small story it ships as data (genres, scenarios, actors, rooms, script).
package standin.server

/** A genre; the story tab groups scenarios by genre id. */
data class GenreDef(val id: Int, val name: String, val description: String)

/** A story tab: one genre shown as "big", "normal" or "list" (a list tab shows every genre as a group). */
data class TabDef(val genreId: Int, val type: String)

data class ActorDef(
    val who: String,
    val name: String,
    val image: String,
    val type: Int,
    val message: String,
    val order: Int,
    val description: String,
)

/** The part the user plays. */
data class RoleDef(
    val type: Int,
    val key: String,
    val actor: String,
    val name: String,
    val message: String,
    val image: String,
    val background: String,
    val description: String,
)

/** A chat room; rooms that name a [group] are listed under it (scenario_info.room_group_list). */
data class RoomDef(val id: Int, val type: Int, val title: String, val image: String, val actors: List<String>, val group: String = "")

/** A point where the user's progress can be saved and later loaded again; [gold] is the price of loading it. */
data class SaveKeyDef(val key: String, val index: Int, val gold: Int, val title: String, val description: String)

data class OptionDef(val id: Int, val text: String, val gold: Int, val goto: String)

/** A reply the user picks in a voice call; the actor answers [reply]. */
data class CallOption(val id: Int, val text: String, val reply: String)

/** A line of a voice call's script (a dialog_scripts row), [time] seconds into the call's sound; "user" is the user's own line. */
data class ScriptLine(val time: Int, val who: String, val msg: String)

/** One step of a scenario's script. Texts may name `{input}` (the user's last typed line) and `{name}` (the user's name). */
sealed class Step {
    /** A chat line from an actor, or from "narrator"; [bodyType] says what the text is (a link's text is its image). */
    data class Say(val room: Int, val who: String, val text: String, val bodyType: Int = MessageCodes.TEXT) : Step()
    /** A line the user's role says; the client shows it and answers ok_msg. */
    data class UserLine(val room: Int, val text: String) : Step()
    /** The user types a free line; the client answers with its own play/msg. */
    data class Input(val room: Int) : Step()
    data class Choice(val room: Int, val maxTime: Int, val options: List<OptionDef>) : Step()
    data class Enter(val room: Int, val who: String) : Step()
    data class Leave(val room: Int, val who: String) : Step()
    /** The user reaches a save point; the server asks the client for its backup. */
    data class Save(val key: String) : Step()
    /** The user collects the scenario's archive asset [key]; the server tells the client (scenario/get_asset). */
    data class Asset(val key: String) : Step()
    data class Label(val name: String) : Step()
    data class Jump(val label: String) : Step()
    /** A bubble side-chat: the user's live talk with fans ([messages] lines before it runs out); the story goes on after it stops. */
    data class Bubble(val room: Int, val who: String, val title: String, val subTitle: String, val messages: Int, val subscribers: Int, val firstMessage: String, val lastMessage: String) : Step()
    /** The end of the scenario: it may open other scenarios and pays [rewardGold]; [next] is the story it puts next. */
    data class Ending(val reason: String, val opens: List<Int>, val rewardGold: Int, val info: String, val next: Int = opens.firstOrNull() ?: 0) : Step()
    /** A paywall: the story goes on once the user pays [gold] for the chapter ([images] may name `{files}`). */
    data class Paywall(val room: Int, val gold: Int, val description: String, val images: List<String>, val freeBattery: Boolean) : Step()
    /** A wait of [seconds] ("dynamic": a timer; "static": until a set hour) that the user may cut short for [gold]. */
    data class Wait(val room: Int, val seconds: Int, val gold: Int, val type: String = "dynamic") : Step()
    /**
     * A call from [who]: "face" (a video) or "voice" (a sound with its [script] and [options]); [callee] set: the user's
     * role calls [callee]. [gold]: the price of taking it. Declined or cancelled, the story goes on past it.
     */
    data class Call(
        val room: Int,
        val who: String,
        val type: String,
        val file: String,
        val gold: Int? = null,
        val script: List<ScriptLine> = emptyList(),
        val options: List<CallOption> = emptyList(),
        val callee: String? = null,
        val waitingSound: String? = null,
    ) : Step()
    /** [who] asks to be called back ("miss" or "cancel"); called back, [call] is the user's call. */
    data class Callback(val room: Int, val who: String, val type: String, val call: Call) : Step()
    /** A locked code: the [before] image, the [popup] hint, the [after] image once unlocked, for [gold] or by [code]. */
    data class Code(val room: Int, val code: String, val gold: Int, val before: String, val popup: String, val after: String) : Step()
    /**
     * A forum room's post ([post]) or comment under [nickname]: [who]'s [text] and [image], or, [who] being "user", the
     * user's own, picked from [options] or typed when there are none.
     */
    data class Forum(
        val room: Int,
        val who: String,
        val nickname: String,
        val text: String = "",
        val image: String? = null,
        val options: List<OptionDef> = emptyList(),
        val post: Boolean = false,
    ) : Step()
    /** A promotion card from [who]: its [image], [description] and [buttons]. */
    data class Promotion(val room: Int, val who: String, val image: String, val description: String, val buttons: List<PromotionButtonDef>) : Step()
}

/** A promotion card's button: [type] is the app's PromotionButtonType code (4: landing), [target] an ActionType name. */
data class PromotionButtonDef(val title: String, val type: Int, val target: String, val value: String)

/**
 * An item of a scenario's archive; [resourceType] numbers its kind as the app's ArchiveType does (200: image, 300: sound,
 * 310: voice call, 500: video); a voice call has its [scripts].
 */
data class AssetDef(val key: String, val index: Int, val title: String, val description: String, val resourceType: Int, val resourceUrl: String, val scripts: List<ScriptLine> = emptyList())

data class ScenarioDef(
    val id: Int,
    val type: Int,
    val version: Int,
    val title: String,
    val subTitle: String,
    val description: String,
    val image: String,
    val genres: List<Int>,
    val playTime: Int,
    /** Ids of scenarios whose ending opens this one; empty means open from the start. */
    val openedBy: List<Int>,
    val openHint: String,
    val stageId: String,
    val stageType: String,
    val stageTitle: String,
    val stageImage: String,
    val role: RoleDef,
    val actors: List<ActorDef>,
    val rooms: List<RoomDef>,
    val saveKeys: List<SaveKeyDef>,
    val steps: List<Step>,
    /** The archive's items; texts may name `{files}` (the address of the server's files). */
    val assets: List<AssetDef> = emptyList(),
    /** The story's type, scale and creator, as the app's StoryCategory, ContentFormat and WorkOrigin labels name them. */
    val category: String = "main_story",
    val scale: String = "short",
    val creatorType: String = "original",
    /** A serial story goes on in a next part: its ending offers the time leap to a save point. */
    val serial: Boolean = false,
) {
    val isLockedAtStart: Boolean get() = openedBy.isNotEmpty()

    fun indexOfLabel(name: String): Int =
        steps.indexOfFirst { it is Step.Label && it.name == name }.also {
            require(it >= 0) { "scenario $id has no label $name" }
        }

    fun saveStepIndex(key: String): Int =
        steps.indexOfFirst { it is Step.Save && it.key == key }

    fun actor(who: String): ActorDef? = actors.find { it.who == who }
}

/**
 * [scenarios] are the stories a user picks; [tutorial] is the first-run story a new user has as the active one, in
 * no story list.
 */
data class Story(val genres: List<GenreDef>, val tabs: List<TabDef>, val scenarios: List<ScenarioDef>, val tutorial: ScenarioDef) {
    fun scenario(id: Int): ScenarioDef? = scenarios.find { it.id == id } ?: tutorial.takeIf { it.id == id }

    /** The label of [s]'s first genre, as the app's Genre labels name it. */
    fun mainGenre(s: ScenarioDef): String? = genres.find { it.id == s.genres.firstOrNull() }?.name?.lowercase()
}

/** The story the stand-in serves. */
object StoryData {
    private const val NARRATOR = "narrator"

    /**
     * The first-run tutorial (scenario type 100, the app's VisibilityLevel.Tutorial): scenario 0, the active scenario of a
     * new user, which the app starts on its first login.
     */
    private val tutorial = ScenarioDef(
        id = 0,
        type = 100,
        version = 1,
        title = "Welcome to Picka",
        subTitle = "Your first chat story",
        description = "Lumi shows how a chat story plays.",
        image = "{files}tutorial-240x320.png",
        genres = emptyList(),
        playTime = 1,
        openedBy = emptyList(),
        openHint = "",
        stageId = "tutorial",
        stageType = "chat",
        stageTitle = "First chat",
        stageImage = "",
        role = RoleDef(1, "newcomer", "newcomer", "Newcomer", "You just installed Picka.", "", "", "A new reader"),
        actors = listOf(ActorDef("lumi", "Lumi", "{files}lumi-160x160.png", 1, "Story guide", 1, "Shows new readers around.")),
        rooms = listOf(RoomDef(1, 1, "", "", listOf("lumi"), group = "Guide")),
        saveKeys = emptyList(),
        steps = listOf(
            Step.Say(1, "lumi", "Hi {name}! I'm Lumi. Stories here play out as chats, like this one."),
            Step.UserLine(1, "Nice to meet you, Lumi."),
            Step.Say(1, "lumi", "When a story asks, you pick what your character says."),
            Step.Choice(
                1, 0, listOf(
                    OptionDef(1, "Got it!", 0, "end"),
                    OptionDef(2, "Show me the stories.", 0, "end"),
                )
            ),
            Step.Label("end"),
            Step.Say(1, "lumi", "That's all. Pick a story from the Story tab whenever you like."),
            Step.Ending("ending", emptyList(), 0, "Tutorial finished."),
        ),
    )

    private val rooftop = ScenarioDef(
        id = 101,
        type = 1,
        version = 1,
        title = "The Rooftop Letter",
        subTitle = "Someone found the letter you left",
        description = "A letter left on the school rooftop gets an answer by chat.",
        image = "{files}rooftop-240x320.png",
        genres = listOf(1),
        playTime = 5,
        scale = "medium",
        serial = true,
        openedBy = emptyList(),
        openHint = "",
        stageId = "101_1",
        stageType = "chat",
        stageTitle = "Monday night",
        stageImage = "",
        role = RoleDef(1, "jamie", "jamie", "Jamie", "You left a letter on the rooftop.", "", "", "The letter writer"),
        actors = listOf(
            ActorDef("mina", "Mina", "{files}mina-160x160.png", 1, "Photo club, second year", 1, "She found your letter."),
            ActorDef("theo", "Theo", "{files}theo-160x160.png", 1, "Photo club leader", 2, "Always a step ahead."),
        ),
        rooms = listOf(
            RoomDef(1, 1, "", "", listOf("mina")),
            RoomDef(2, 2, "Photo club", "", listOf("mina", "theo")),
        ),
        saveKeys = listOf(
            SaveKeyDef("101_s1", 1, 0, "The first reply", "Mina answers your letter."),
            SaveKeyDef("101_s2", 2, 2, "Sunset", "Before the rooftop door opens."),
        ),
        steps = listOf(
            Step.Say(1, NARRATOR, "Monday, 8:02 pm. A new message lights up your phone."),
            Step.Say(1, "mina", "Hey... is this the one who left a letter on the rooftop?"),
            Step.UserLine(1, "Yes, that was me. Who is this?"),
            Step.Say(1, "mina", "It's Mina, from the photo club. I found it under the bench."),
            Step.Save("101_s1"),
            Step.Say(1, "mina", "Before I say more, what should I call you?"),
            Step.Input(1),
            Step.Say(1, "mina", "{input}... I like that."),
            Step.Enter(2, "theo"),
            Step.Say(2, "theo", "Mina, the club meets on the roof tomorrow. Bring the letter writer?"),
            Step.Say(1, "mina", "So... will you come?"),
            Step.Choice(
                1, 60, listOf(
                    OptionDef(1, "I'll be there.", 0, "come"),
                    OptionDef(2, "Maybe another time.", 0, "later"),
                    OptionDef(3, "I'll bring you a gift.", 5, "gift"),
                )
            ),
            Step.Label("come"),
            Step.Say(1, "mina", "Then it's a date with the whole club. See you at sunset, {name}!"),
            Step.Jump("end"),
            Step.Label("later"),
            Step.Say(1, "mina", "Okay... the letter will wait for you."),
            Step.Jump("end"),
            Step.Label("gift"),
            Step.Say(1, "mina", "A gift? You didn't have to! Now I owe you one."),
            Step.Label("end"),
            Step.Save("101_s2"),
            Step.Say(1, NARRATOR, "The rooftop door creaks open. Some letters are meant to be answered."),
            Step.Ending("ending", listOf(102), 3, "Mina kept the letter."),
        ),
    )

    private val nightTrain = ScenarioDef(
        id = 102,
        type = 1,
        version = 1,
        title = "Night Train 404",
        subTitle = "The last train has one stop too many",
        description = "A stranger messages you from a train that is not on the timetable.",
        image = "{files}night_train-240x320.png",
        genres = listOf(2),
        playTime = 4,
        category = "side_story",
        openedBy = listOf(101),
        openHint = "Finish \"The Rooftop Letter\" to open this story.",
        stageId = "102_1",
        stageType = "chat",
        stageTitle = "Car 4",
        stageImage = "",
        role = RoleDef(1, "passenger", "passenger", "Passenger", "You missed your stop.", "", "", "A tired passenger"),
        actors = listOf(
            ActorDef("stranger", "Unknown", "{files}stranger-160x160.png", 1, "Seat 4C", 1, "Knows your name."),
            ActorDef("conductor", "Conductor", "{files}conductor-160x160.png", 1, "Night line", 2, "Checks every ticket twice."),
        ),
        rooms = listOf(
            RoomDef(1, 1, "", "", listOf("stranger")),
            RoomDef(2, 1, "", "", listOf("conductor")),
        ),
        saveKeys = listOf(SaveKeyDef("102_s1", 1, 0, "Car 4", "The stranger's first message.")),
        steps = listOf(
            Step.Say(1, NARRATOR, "11:58 pm. The train does not slow down at your station."),
            Step.Say(1, "stranger", "Don't look up. I'm three seats behind you."),
            Step.Save("102_s1"),
            Step.Say(2, "conductor", "Tickets, please. Next stop: nowhere in particular."),
            Step.Choice(
                1, 0, listOf(
                    OptionDef(1, "Show the conductor your ticket.", 0, "ticket"),
                    OptionDef(2, "Turn around and look.", 0, "look"),
                )
            ),
            Step.Label("ticket"),
            Step.Say(2, "conductor", "This ticket is for yesterday. Interesting."),
            Step.Jump("end"),
            Step.Label("look"),
            Step.Say(1, "stranger", "I told you not to look. Now we both get off here."),
            Step.Label("end"),
            Step.Say(1, NARRATOR, "The doors open onto a platform you have never seen."),
            Step.Ending("ending", emptyList(), 3, "Off at the unknown stop."),
        ),
    )

    private val cafe = ScenarioDef(
        id = 103,
        type = 1,
        version = 1,
        title = "Closing Time at Café Lune",
        subTitle = "One customer never leaves",
        description = "The café is closing, but the last order is still open.",
        image = "{files}cafe-240x320.png",
        genres = listOf(1, 2),
        playTime = 3,
        creatorType = "collaboration",
        openedBy = emptyList(),
        openHint = "",
        stageId = "103_1",
        stageType = "chat",
        stageTitle = "Last order",
        stageImage = "",
        role = RoleDef(1, "barista", "barista", "Barista", "Your shift ends at ten.", "", "", "The night barista"),
        actors = listOf(ActorDef("guest", "Regular", "{files}guest-160x160.png", 1, "Table 7", 1, "Orders the same thing every night.")),
        rooms = listOf(RoomDef(1, 1, "", "", listOf("guest"))),
        saveKeys = emptyList(),
        steps = listOf(
            Step.Say(1, "guest", "One more latte before you close?"),
            Step.Choice(
                1, 30, listOf(
                    OptionDef(1, "Sure, on the house.", 0, "yes"),
                    OptionDef(2, "Sorry, we're closed.", 0, "no"),
                )
            ),
            Step.Label("yes"),
            Step.Say(1, "guest", "You're kind. I'll tell you why I always sit at table 7."),
            Step.Jump("end"),
            Step.Label("no"),
            Step.Say(1, "guest", "Then I'll wait for tomorrow. I always do."),
            Step.Label("end"),
            Step.Leave(1, "guest"),
            Step.Ending("ending", emptyList(), 1, "The café goes dark."),
        ),
    )

    private val live = ScenarioDef(
        id = 104,
        type = 1,
        version = 1,
        title = "Live at Midnight",
        subTitle = "Your first stream has an audience",
        description = "A friend talks you into going live for the first time.",
        image = "{files}live-240x320.png",
        genres = listOf(2),
        playTime = 3,
        category = "special",
        openedBy = emptyList(),
        openHint = "",
        stageId = "104_1",
        stageType = "chat",
        stageTitle = "On air",
        stageImage = "",
        role = RoleDef(1, "streamer", "streamer", "Streamer", "Your first stream starts at midnight.", "", "", "A first-time streamer"),
        actors = listOf(ActorDef("dana", "Dana", "{files}dana-160x160.png", 1, "Best friend", 1, "She set up your stream.")),
        rooms = listOf(RoomDef(1, 1, "", "", listOf("dana"))),
        saveKeys = emptyList(),
        steps = listOf(
            Step.Say(1, "dana", "You're live! Say hi to your viewers."),
            Step.Bubble(1, "dana", "Midnight stream", "First time on air", 1, 12, "The chat fills up as the stream begins.", "The stream has ended."),
            Step.Say(1, "dana", "Not bad for a first stream!"),
            Step.Ending("ending", emptyList(), 1, "Off air."),
        ),
    )

    private val darkroom = ScenarioDef(
        id = 105,
        type = 1,
        version = 1,
        title = "The Darkroom",
        subTitle = "A photo nobody remembers taking",
        description = "A friend from the photo club sends you a print from the darkroom.",
        image = "{files}darkroom-240x320.png",
        genres = listOf(1),
        playTime = 2,
        creatorType = "picka_oven",
        openedBy = emptyList(),
        openHint = "",
        stageId = "105_1",
        stageType = "chat",
        stageTitle = "Red light",
        stageImage = "",
        role = RoleDef(1, "member", "member", "Member", "You joined the photo club last week.", "", "", "A new club member"),
        actors = listOf(ActorDef("rin", "Rin", "{files}rin-160x160.png", 1, "Darkroom keeper", 1, "Develops every roll herself.")),
        rooms = listOf(RoomDef(1, 1, "", "", listOf("rin"))),
        saveKeys = emptyList(),
        steps = listOf(
            Step.Say(1, "rin", "{files}105_print-640x480.png", MessageCodes.LINK),
            Step.Asset("105_print"),
            Step.Say(1, "rin", "It came out of the developer just now. Do you know this place?"),
            Step.Choice(
                1, 0, listOf(
                    OptionDef(1, "That's the rooftop.", 0, "rooftop"),
                    OptionDef(2, "I've never seen it.", 0, "never"),
                )
            ),
            Step.Label("rooftop"),
            Step.Say(1, "rin", "Then someone took it from where you stand every evening."),
            Step.Jump("end"),
            Step.Label("never"),
            Step.Say(1, "rin", "Strange. It was on your roll of film."),
            Step.Label("end"),
            Step.Ending("ending", emptyList(), 1, "The print stays in your archive."),
        ),
        assets = listOf(
            AssetDef("105_print", 1, "The darkroom print", "The photo from Rin's darkroom.", 200, "{files}105_print-640x480.png"),
            AssetDef("105_negative", 2, "The negative", "The strip the print came from.", 200, "{files}105_negative-480x640.png"),
        ),
    )

    val story = Story(
        genres = listOf(
            GenreDef(1, "Romance", "Hearts and letters"),
            GenreDef(2, "Mystery", "Questions with no easy answer"),
            GenreDef(3, "All stories", "Every story, by genre"),
        ),
        tabs = listOf(TabDef(1, "big"), TabDef(2, "normal"), TabDef(3, "list")),
        scenarios = listOf(rooftop, nightTrain, cafe, live, darkroom, StoryDataCalls.faceCall, StoryDataCalls.code, StoryDataCalls.voiceCall, StoryDataCalls.callback, StoryDataMedia.filmClub, StoryDataWaits.library, StoryDataForum.board),
        tutorial = tutorial,
    )
}
