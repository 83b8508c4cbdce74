// Stand-in for the app's server: a story in a forum room (a post, comments, the user's picked and typed comments) with an
// info line, a line, a sound and a promotion message.
package standin.server

object StoryDataForum {
    private const val NARRATOR = "narrator"

    val board = ScenarioDef(
        id = 140,
        type = 1,
        version = 1,
        title = "The Photo Board",
        subTitle = "Who took the rooftop photo?",
        description = "The photo club's board asks who took the best photo of the contest.",
        image = "{files}board-240x320.png",
        genres = listOf(2),
        playTime = 2,
        openedBy = emptyList(),
        openHint = "",
        stageId = "140_1",
        stageType = "chat",
        stageTitle = "Contest week",
        stageImage = "",
        role = RoleDef(1, "member", "member", "Member", "You entered the club's photo contest.", "", "", "A club member"),
        actors = listOf(
            ActorDef("sora", "Sora", "{files}sora-160x160.png", 1, "Photo club president", 1, "Runs the contest."),
            ActorDef("kai", "Kai", "{files}kai-160x160.png", 1, "Photo club member", 2, "Comments on everything."),
        ),
        rooms = listOf(RoomDef(1, 2, "Photo club board", "", listOf("sora", "kai"))),
        saveKeys = emptyList(),
        steps = listOf(
            Step.Say(1, NARRATOR, "The contest's board is open.", MessageCodes.INFO),
            Step.Forum(1, "sora", "sora_shoots", "Who took this? It's the best photo of the contest.", "{files}140_rooftop-640x480.png", post = true),
            Step.Forum(1, "kai", "kai.dev", "Not me. Whoever it was has a good eye."),
            Step.Forum(
                1, "user", "{name}", options = listOf(
                    OptionDef(1, "It was me.", 0, "mine"),
                    OptionDef(2, "I wish it were mine.", 0, "other"),
                )
            ),
            Step.Label("mine"),
            Step.Forum(1, "sora", "sora_shoots", "Then you're in the final round, {name}!"),
            Step.Jump("caption"),
            Step.Label("other"),
            Step.Forum(1, "sora", "sora_shoots", "Then the mystery goes on."),
            Step.Label("caption"),
            Step.Forum(1, "kai", "kai.dev", "What caption goes with it?"),
            Step.Forum(1, "user", "{name}"),
            Step.Forum(1, "sora", "sora_shoots", "\"{input}\". The jury will love it."),
            Step.Say(1, NARRATOR, "", MessageCodes.LINE),
            Step.Say(1, "sora", "{files}140_applause-5s.wav", MessageCodes.SOUND),
            Step.Promotion(
                1, "sora", "{files}140_final-640x320.png", "The rooftop in the photo has a story of its own.",
                listOf(PromotionButtonDef("Read the story", 4, "story", "101")),
            ),
            Step.Ending("ending", emptyList(), 1, "The photo made the final."),
        ),
    )
}
