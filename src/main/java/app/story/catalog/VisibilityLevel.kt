package app.story.catalog

/**
 * How a scenario is played, as PlayControl.playType and the scenario rows' scenario_type hold it:
 * an ordinary story, the first-run tutorial that the main screen starts for a new user, or a timed
 * event story.
 */
enum class VisibilityLevel(val value: Int) {
    Normal(1),
    Tutorial(100),
    TimerEvent(2),
}
