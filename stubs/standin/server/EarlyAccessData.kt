// Stand-in for the app's server: the stories that are in early access (bought with gold before their release).
package standin.server

/** [scenarioId] is released to a user [releaseAfterDays] after the user signed up; until then it costs [gold]. */
data class EarlyAccessDef(val scenarioId: Int, val gold: Int, val releaseAfterDays: Int) {
    /** When the story is released to [user], in microseconds. */
    fun releaseAt(user: User): Long = user.signupTime + releaseAfterDays * ShopData.MICROS_PER_DAY
}

object EarlyAccessData {
    val stories = listOf(
        EarlyAccessDef(102, 30, 3),
    )

    fun of(scenarioId: Int): EarlyAccessDef? = stories.find { it.scenarioId == scenarioId }
}
