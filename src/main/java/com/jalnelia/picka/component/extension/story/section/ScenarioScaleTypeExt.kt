/*
 * Maps each ContentFormat to its localized scale label through stringResource, so it must run
 * inside a composable; the when has no else, so every format needs a branch, Unknown included.
 */
package com.jalnelia.picka.component.extension.story.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jalnelia.picka.component.R

import app.story.catalog.ContentFormat

@Composable
fun ContentFormat.getLocalizedName(): String = when (this) {
    ContentFormat.Feature -> stringResource(R.string.scenario_scale_type_feature)
    ContentFormat.Medium -> stringResource(R.string.scenario_scale_type_medium)
    ContentFormat.Short -> stringResource(R.string.scenario_scale_type_short)
    ContentFormat.Unknown -> stringResource(R.string.scenario_scale_type_unknown)
}
