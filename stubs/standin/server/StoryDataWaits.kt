// Stand-in for the app's server: a story whose next chapter sits behind a gold paywall and whose friend makes the
// reader wait for her reply (play/paywall, play/wait).
package standin.server

object StoryDataWaits {
    val library = ScenarioDef(
        id = 130,
        type = 1,
        version = 1,
        title = "The Library Key",
        subTitle = "A locked room and a friend who makes you wait",
        description = "Noor found the key to the old school library and tells you what is inside, in her own time.",
        image = "{files}library-240x320.png",
        genres = listOf(2),
        playTime = 2,
        openedBy = emptyList(),
        openHint = "",
        stageId = "130_1",
        stageType = "chat",
        stageTitle = "After hours",
        stageImage = "",
        role = RoleDef(1, "reader", "reader", "Reader", "Your friend has a key.", "", "", "Noor's best friend"),
        actors = listOf(ActorDef("noor", "Noor", "{files}noor-160x160.png", 1, "Library helper", 1, "Knows every shelf.")),
        rooms = listOf(RoomDef(1, 1, "", "", listOf("noor"))),
        saveKeys = emptyList(),
        steps = listOf(
            Step.Say(1, "noor", "I found the key to the old library. Want to see the locked room?"),
            Step.UserLine(1, "Show me the locked room!"),
            Step.Paywall(1, 5, "The second chapter opens the library's locked room.", listOf("{files}130_library-640x480.png"), false),
            Step.Say(1, "noor", "The door is open. Give me a moment, I'll send you what I find."),
            Step.Wait(1, 8, 5),
            Step.Say(1, "noor", "It's a map of the school. Someone drew a route to the rooftop."),
            Step.Ending("ending", emptyList(), 1, "The map is yours."),
        ),
    )
}
