// Stand-in for the app's server: the first-run tutorial skipped from the play screen's toolbar (scenario/skip_tutorial).
package standin.server

object TutorialSkip {
    /**
     * The ending that a skip ends the running first-run tutorial [s] with: the tutorial's own, with the first of
     * prior_scenario_ids (the story shared with the user), if any, as the story it puts next; null for any other story.
     */
    fun ending(story: Story, s: ScenarioDef, p: Progress, v: Map<String, Any?>): Step.Ending? {
        if (s !== story.tutorial || p.status != "running") return null
        val ending = s.steps.last { it is Step.Ending } as Step.Ending
        val prior = (v["prior_scenario_ids"] as? List<*>).orEmpty().firstNotNullOfOrNull { (it as? Number)?.toInt() }
        return if (prior == null) ending else ending.copy(next = prior)
    }
}
