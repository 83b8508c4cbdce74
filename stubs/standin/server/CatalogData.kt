// Stand-in for the app's server: the catalog around the story (keywords, trailers, AMA pages, Simte pages) that the
// story tab sections, search, suggestion and story detail are computed from.
package standin.server

/** A story's keywords by category (the app's CategoryType labels). */
data class KeywordsDef(val scenarioId: Int, val byCategory: Map<String, List<String>>)

/** A trailer of a story (YouTube video id) and its thumbnail (a file name under the server's files). */
data class TrailerDef(val scenarioId: Int, val title: String, val youtubeId: String, val thumbnail: String)

/** An actor's AMA: paged images (file names under the server's files) with their display time in milliseconds. */
data class AmaDef(val id: Int, val scenarioId: Int, val who: String, val type: String, val pages: List<String>, val durationMs: Int)

/** A Simte page (web content) about a story. */
data class SimteDef(val id: Int, val scenarioId: Int, val name: String, val description: String, val keyword: String)

object CatalogData {
    val keywords = listOf(
        KeywordsDef(
            101, mapOf(
                "genre_or_background" to listOf("Romance", "School"),
                "plot_or_relationship" to listOf("First love", "Letters"),
                "female_lead_personality" to listOf("Shy"),
            )
        ),
        KeywordsDef(
            102, mapOf(
                "genre_or_background" to listOf("Mystery", "Train"),
                "plot_or_relationship" to listOf("Stranger"),
                "series" to listOf("The Rooftop Letter"),
            )
        ),
        KeywordsDef(
            103, mapOf(
                "genre_or_background" to listOf("Romance", "Mystery", "Café"),
                "plot_or_relationship" to listOf("Regular"),
            )
        ),
    )

    val trailers = listOf(
        TrailerDef(101, "Trailer: the letter", "rooftop0101", "rooftop0101-320x180.png"),
        TrailerDef(101, "Mina's photo club", "rooftop0102", "rooftop0102-320x180.png"),
        TrailerDef(103, "Trailer: last order", "cafelune103", "cafelune103-320x180.png"),
    )

    val amas = listOf(
        AmaDef(1, 101, "mina", "ama", listOf("mina_1-720x1280.png", "mina_2-720x1280.png", "mina_3-720x1280.png"), 5_000),
        AmaDef(2, 103, "guest", "daily", listOf("table7_1-720x1280.png", "table7_2-720x1280.png"), 4_000),
    )

    val simtes = listOf(
        SimteDef(1, 101, "Where letters wait", "The rooftop bench, drawn by the photo club.", "Letters"),
        SimteDef(2, 102, "Timetable 404", "Every stop of the night line, one too many.", "Train"),
        SimteDef(3, 103, "Table 7", "What the regular always orders.", "Café"),
    )

    /** Where the Simte pages live; a page's link is this plus its id. */
    const val SIMTE_BASE = "https://simte.picka.example/page/"

    /** The Simte tab's name and its place among the story tab's tabs. */
    const val SIMTE_TAB = "Simte"
    const val SIMTE_TAB_INDEX = 1

    fun keywordsOf(scenarioId: Int): Map<String, List<String>> =
        keywords.find { it.scenarioId == scenarioId }?.byCategory ?: emptyMap()
}
