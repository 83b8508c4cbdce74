/*
 * Describes a story tab by StoryType, genre name and random flag.
 */
package com.jalnelia.picka.data.protocol.model

import story.StoryType

data class StoryTab(
    val storyItemType: StoryType,
    val genreName: String,
    val isRandom: Boolean,
)
