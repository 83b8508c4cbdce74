/*
 * Maps each keyword CategoryType to its string resource, so the label follows the app's current
 * locale.
 */
package com.jalnelia.picka.component.extension.story.keyword

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jalnelia.picka.component.R

import app.keyword2.CategoryType

/** The category's label in the current locale. */
val CategoryType.localizedName: String
    @Composable get() = when (this) {
        CategoryType.GenreOrBackground -> stringResource(R.string.keyword_category_type_genre_or_background)
        CategoryType.PlotOrRelationship -> stringResource(R.string.keyword_category_type_plot_or_relationship)
        CategoryType.Series -> stringResource(R.string.keyword_category_type_series)
        CategoryType.MaleLeadPersonality -> stringResource(R.string.keyword_category_type_male_lead_personality)
        CategoryType.FemaleLeadPersonality -> stringResource(R.string.keyword_category_type_female_lead_personality)
        CategoryType.Etc -> stringResource(R.string.keyword_category_type_etc)
    }
