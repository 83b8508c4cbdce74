// Stand-in for the app's server: the stories with calls and a code step, and their step kinds.
package standin.server

/** A line of a call's script: [time] in seconds into the call's sound. */
data class CallLine(val time: Int, val who: String, val text: String)

/** A reply the user picks in a voice call; the actor answers [reply]. */
data class CallOption(val id: Int, val text: String, val reply: String)

/**
 * A call from [who]: "face" (a video) or "voice" (a sound with its [script] and [options]); [callee] set: the user's
 * role calls [callee]. [gold]: the price of taking it. Declined or cancelled, the story goes on past it.
 */
data class CallStep(
    val room: Int,
    val who: String,
    val type: String,
    val file: String,
    val gold: Int? = null,
    val script: List<CallLine> = emptyList(),
    val options: List<CallOption> = emptyList(),
    val callee: String? = null,
    val waitingSound: String? = null,
) : Step()

/** [who] asks to be called back ("miss" or "cancel"); called back, [call] is the user's call. */
data class CallbackStep(val room: Int, val who: String, val type: String, val call: CallStep) : Step()

/** A locked code: the [before] image, the [popup] hint, the [after] image once unlocked, for [gold] or by [code]. */
data class CodeStep(val room: Int, val code: String, val gold: Int, val before: String, val popup: String, val after: String) : Step()

object StoryDataCalls {
    /** A story of Mina's calls: [steps] between her first line and the ending. */
    private fun calling(id: Int, title: String, subTitle: String, steps: List<Step>) = ScenarioDef(
        id = id,
        type = 1,
        version = 1,
        title = title,
        subTitle = subTitle,
        description = "Mina has news she won't type; she calls instead.",
        image = "{files}calls$id-240x320.png",
        genres = listOf(1),
        playTime = 2,
        openedBy = emptyList(),
        openHint = "",
        stageId = "${id}_1",
        stageType = "chat",
        stageTitle = "Ringing",
        stageImage = "",
        role = RoleDef(1, "jamie", "jamie", "Jamie", "Your phone won't stop ringing.", "", "", "The one she calls"),
        actors = listOf(ActorDef("mina", "Mina", "{files}mina-160x160.png", 1, "Photo club, second year", 1, "She has news.")),
        rooms = listOf(RoomDef(1, 1, "", "", listOf("mina"))),
        saveKeys = emptyList(),
        steps = listOf(Step.Say(1, "mina", "Pick up, I want to show you something!")) + steps + listOf(
            Step.Say(1, "mina", "Talk soon, {name}."),
            Step.Ending("ending", emptyList(), 1, "Every call answered, sooner or later."),
        ),
    )

    val faceCall = calling(120, "Pick Up", "Mina wants to show you something", listOf(CallStep(1, "mina", "face", "{files}120_face-2s.wav", gold = 2)))

    val voiceCall = calling(
        122, "The Contest", "Mina calls with news", listOf(
            CallStep(
                1, "mina", "voice", "{files}122_voice-2s.wav",
                script = listOf(CallLine(0, "mina", "The club won the contest!"), CallLine(1, "mina", "{name}, can you believe it?")),
                options = listOf(CallOption(1, "That's great!", "I knew you'd be happy."), CallOption(2, "Which contest?", "The photo contest, silly.")),
            )
        )
    )

    val callback = calling(
        123, "Call Me Back", "Mina missed you", listOf(
            CallbackStep(1, "mina", "miss", CallStep(1, "mina", "voice", "{files}123_callback-2s.wav", callee = "mina", waitingSound = "{files}123_ring-1s.wav",
                script = listOf(CallLine(0, "mina", "You called back!")))),
        )
    )

    val code = ScenarioDef(
        id = 121,
        type = 1,
        version = 1,
        title = "The Locked Album",
        subTitle = "Four digits between you and the photos",
        description = "Rin locked the club's album with a code.",
        image = "{files}album-240x320.png",
        genres = listOf(2),
        playTime = 2,
        openedBy = emptyList(),
        openHint = "",
        stageId = "121_1",
        stageType = "chat",
        stageTitle = "The album",
        stageImage = "",
        role = RoleDef(1, "member", "member", "Member", "The album is locked.", "", "", "A club member"),
        actors = listOf(ActorDef("rin", "Rin", "{files}rin-160x160.png", 1, "Darkroom keeper", 1, "Locks everything.")),
        rooms = listOf(RoomDef(1, 1, "", "", listOf("rin"))),
        saveKeys = emptyList(),
        steps = listOf(
            Step.Say(1, "rin", "The album's code is the club's founding year."),
            CodeStep(1, "1987", 3, "{files}121_locked-480x640.png", "{files}121_hint-480x640.png", "{files}121_open-480x640.png"),
            Step.Say(1, "rin", "You're in. Don't show anyone."),
            Step.Ending("ending", emptyList(), 1, "The album is open."),
        ),
    )
}
