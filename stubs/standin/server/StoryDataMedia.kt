// Stand-in for the app's server: a story of media messages (image, video, short clip) and archive assets of the sound,
// voice-call and video kinds.
package standin.server

object StoryDataMedia {
    val filmClub = ScenarioDef(
        id = 110,
        type = 1,
        version = 1,
        title = "Film Club Friday",
        subTitle = "The screening needs a trailer",
        description = "The film club's editor sends you every cut before Friday's screening.",
        image = "{files}film_club-240x320.png",
        genres = listOf(1),
        playTime = 2,
        openedBy = emptyList(),
        openHint = "",
        stageId = "110_1",
        stageType = "chat",
        stageTitle = "Editing night",
        stageImage = "",
        role = RoleDef(1, "critic", "critic", "Critic", "The club asked for your opinion.", "", "", "The club's critic"),
        actors = listOf(
            ActorDef("juno", "Juno", "{files}juno-160x160.png", 1, "Film club editor", 1, "Cuts every film the club shoots."),
            ActorDef("mo", "Mo", "{files}mo-160x160.png", 1, "Film club president", 2, "Books the screening room."),
        ),
        rooms = listOf(
            RoomDef(1, 1, "", "", listOf("juno"), group = "Juno"),
            RoomDef(2, 2, "Film club", "", listOf("juno", "mo"), group = "Film club"),
        ),
        saveKeys = emptyList(),
        steps = listOf(
            Step.Say(1, "juno", "{files}110_poster-640x480.png", MessageCodes.IMAGE),
            Step.Say(1, "juno", "{files}110_trailer.mp4", MessageCodes.VIDEO),
            Step.Say(1, "juno", "{files}110_teaser.mp4", MessageCodes.SHORT_FORM),
            Step.Asset("110_rain"),
            Step.Asset("110_call"),
            Step.Asset("110_reel"),
            Step.Say(2, "mo", "Juno's rain track, her late call and the reel are in your archive now."),
            Step.Say(1, "juno", "The poster, the trailer and the teaser. Which one opens the screening?"),
            Step.Choice(
                1, 0, listOf(
                    OptionDef(1, "The trailer.", 0, "trailer"),
                    OptionDef(2, "The teaser.", 0, "teaser"),
                )
            ),
            Step.Label("teaser"),
            Step.Asset("110_still"),
            Step.Label("trailer"),
            Step.Say(1, "juno", "Then that's the one. See you on Friday, {name}."),
            Step.Ending("ending", emptyList(), 1, "The screening is set."),
        ),
        assets = listOf(
            AssetDef("110_rain", 1, "Rain on the set", "The sound of the first take.", 300, "{files}110_rain.wav"),
            AssetDef(
                "110_call", 2, "Juno's late call", "The call the night before the screening.", 310, "{files}110_call.wav",
                listOf(ScriptLine(0, "juno", "Are you still up? The cut is done."), ScriptLine(3, "user", "Send it over!")),
            ),
            AssetDef("110_reel", 3, "The reel", "Every take the club shot.", 500, "{files}110_reel.mp4"),
            AssetDef("110_still", 4, "The last still", "The teaser's final frame.", 200, "{files}110_still-480x640.png"),
        ),
    )
}
