// Stand-in for the app's server: the votes it holds (a story's readers vote for one of its characters).
package standin.server

data class VoteItemDef(val id: Int, val index: Int, val title: String, val description: String, val image: String, val votes: Int)

/**
 * A vote shown with the stories [scenarioIds] (their ready_info); [pick] items are chosen at once, and a user votes
 * again [againAfterHours] after the last vote. Times are microseconds; an [end] of 0 leaves the vote open.
 */
data class VoteDef(
    val id: Int,
    val name: String,
    val scenarioIds: List<Int>,
    val start: Long,
    val end: Long,
    val description: String,
    val image: String,
    val pick: Int,
    val highlight: Int,
    val hideResult: Boolean,
    val showType: String,
    val againAfterHours: Int,
    val items: List<VoteItemDef>,
)

object VoteData {
    val votes = listOf(
        VoteDef(
            id = 7,
            name = "Who drew the map?",
            scenarioIds = listOf(StoryDataWaits.library.id),
            start = 1_764_547_200_000_000, // 2025-12-01
            end = 0,
            description = "Vote for the one you think left the map in the library.",
            image = "{files}vote7-640x320.png",
            pick = 1,
            highlight = 3,
            hideResult = false,
            showType = "list",
            againAfterHours = 24,
            items = listOf(
                VoteItemDef(71, 1, "Noor", "She had the key.", "{files}vote7_noor-200x200.png", 12),
                VoteItemDef(72, 2, "Mina", "She knows the rooftop.", "{files}vote7_mina-200x200.png", 9),
                VoteItemDef(73, 3, "Theo", "Always a step ahead.", "{files}vote7_theo-200x200.png", 4),
            ),
        ),
    )
}
