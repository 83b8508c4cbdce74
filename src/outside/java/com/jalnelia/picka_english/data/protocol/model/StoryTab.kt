/*
 * Immutable value whose data-class equality compares the item type, genre name and random flag
 * together.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.jalnelia.picka_english.ui.feature.main.story.StoryItemType

data class StoryTab(
    val storyItemType: StoryItemType,
    val genreName: String,
    val isRandom: Boolean
)
