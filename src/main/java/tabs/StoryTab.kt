/*
 * Describes a story tab by item size, genre name and a random flag.
 */
package tabs

import story.ItemSize

data class StoryTab(
    val storyItemType: ItemSize,
    val genreName: String,
    val isRandom: Boolean,
)
