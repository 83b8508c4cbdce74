// Stand-in for the app's server: the stories with calls and a code step.
package standin.server

object StoryDataCalls {
    /**
     * A story of [actor]'s calls to the user's [role]: [steps] between her [first] and [last] lines and the ending [info];
     * Mina's by default.
     */
    private fun calling(
        id: Int,
        title: String,
        subTitle: String,
        steps: List<Step>,
        description: String = "Mina has news she won't type; she calls instead.",
        genre: Int = 1,
        stageTitle: String = "Ringing",
        role: RoleDef = RoleDef(1, "jamie", "jamie", "Jamie", "Your phone won't stop ringing.", "", "", "The one she calls"),
        actor: ActorDef = ActorDef("mina", "Mina", "{files}mina-160x160.png", 1, "Photo club, second year", 1, "She has news."),
        first: String = "Pick up, I want to show you something!",
        last: String = "Talk soon, {name}.",
        info: String = "Every call answered, sooner or later.",
    ) = ScenarioDef(
        id = id,
        type = 1,
        version = 1,
        title = title,
        subTitle = subTitle,
        description = description,
        image = "{files}calls$id-240x320.png",
        genres = listOf(genre),
        playTime = 2,
        openedBy = emptyList(),
        openHint = "",
        stageId = "${id}_1",
        stageType = "chat",
        stageTitle = stageTitle,
        stageImage = "",
        role = role,
        actors = listOf(actor),
        rooms = listOf(RoomDef(1, 1, "", "", listOf(actor.who))),
        saveKeys = emptyList(),
        steps = listOf(Step.Say(1, actor.who, first)) + steps + listOf(
            Step.Say(1, actor.who, last),
            Step.Ending("ending", emptyList(), 1, info),
        ),
    )

    val faceCall = calling(120, "Pick Up", "Mina wants to show you something", listOf(Step.Call(1, "mina", "face", "{files}120_face-2s.wav", gold = 2)))

    val voiceCall = calling(
        122, "The Contest", "Mina calls with news", listOf(
            Step.Call(
                1, "mina", "voice", "{files}122_voice-2s.wav",
                script = listOf(ScriptLine(0, "mina", "The club won the contest!"), ScriptLine(1, "mina", "{name}, can you believe it?")),
                options = listOf(CallOption(1, "That's great!", "I knew you'd be happy."), CallOption(2, "Which contest?", "The photo contest, silly.")),
            )
        )
    )

    val callback = calling(
        123, "Call Me Back", "Mina missed you", listOf(
            Step.Callback(1, "mina", "miss", Step.Call(1, "mina", "voice", "{files}123_callback-2s.wav", callee = "mina", waitingSound = "{files}123_ring-1s.wav",
                script = listOf(ScriptLine(0, "mina", "You called back!")))),
        )
    )

    val code = calling(
        121, "The Locked Album", "Four digits between you and the photos", listOf(
            Step.Code(1, "1987", 3, "{files}121_locked-480x640.png", "{files}121_hint-480x640.png", "{files}121_open-480x640.png"),
        ),
        description = "Rin locked the club's album with a code.",
        genre = 2,
        stageTitle = "The album",
        role = RoleDef(1, "member", "member", "Member", "The album is locked.", "", "", "A club member"),
        actor = ActorDef("rin", "Rin", "{files}rin-160x160.png", 1, "Darkroom keeper", 1, "Locks everything."),
        first = "The album's code is the club's founding year.",
        last = "You're in. Don't show anyone.",
        info = "The album is open.",
    )
}
