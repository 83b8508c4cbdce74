package app.tutorial

/**
 * How the play screen's toolbar treats the running story: an ordinary story, the first-run
 * tutorial, or the tutorial where this language offers a skip.
 */
enum class TutorialState {
    Default,
    Tutorial,
    SkippableTutorial,
}
