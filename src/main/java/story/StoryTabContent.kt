package story

/**
 * What the story tab shows; a TabGroup is one titled group of the "list" tab with its stories in
 * display order.
 */
sealed class StoryTabContent {
    data class TabGroup(
        val title: String,
        val description: String,
        val items: List<StoryItem>,
    ) : StoryTabContent()
}
