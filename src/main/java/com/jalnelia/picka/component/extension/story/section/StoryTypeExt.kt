/*
 * Maps each StoryCategory to a localized label via stringResource, callable only from composition;
 * as an exhaustive when without else, a new category needs its own resource branch here.
 */
package com.jalnelia.picka.component.extension.story.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jalnelia.picka.component.R

import app.story.catalog.StoryCategory

@Composable
fun StoryCategory.getLocalizedName(): String = when (this) {
    StoryCategory.Main -> stringResource(R.string.story_type_main_story)
    StoryCategory.Side -> stringResource(R.string.story_type_side_story)
    StoryCategory.Special -> stringResource(R.string.story_type_special)
    StoryCategory.Unknown -> stringResource(R.string.story_type_unknown)
}
