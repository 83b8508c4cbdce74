/*
 * Gives each catalog Genre its display label by looking up a matching string resource, so the text
 * follows the app's current resource configuration. The lookup goes through stringResource, which
 * reads the composition's context, so this can only be called from inside a composable.
 */
package com.jalnelia.picka.component.extension.story.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jalnelia.picka.component.R

import app.story.catalog.Genre

/**
 * Because this when is an expression with no else branch, every Genre value must have its own
 * branch, and adding a new value stops compilation until a resource is mapped here.
 */
@Composable
fun Genre.getLocalizedName(): String = when (this) {
    Genre.Romance -> stringResource(R.string.scenario_main_genre_romance)
    Genre.RomanticFantasy -> stringResource(R.string.scenario_main_genre_romantic_fantasy)
    Genre.SfOrVirtualReality -> stringResource(R.string.scenario_main_genre_sf_or_virtual_reality)
    Genre.Mystery -> stringResource(R.string.scenario_main_genre_mystery)
    Genre.Campus -> stringResource(R.string.scenario_main_genre_campus)
    Genre.PsychologicalTest -> stringResource(R.string.scenario_main_genre_psychological_test)
    Genre.DramaOrSliceOfLife -> stringResource(R.string.scenario_main_genre_drama_or_slice_of_life)
    Genre.Comedy -> stringResource(R.string.scenario_main_genre_comedy)
    Genre.ActionOrMartialArts -> stringResource(R.string.scenario_main_genre_action_or_martial_arts)
    Genre.Sports -> stringResource(R.string.scenario_main_genre_sports)
    Genre.Horror -> stringResource(R.string.scenario_main_genre_horror)
    Genre.SchoolLife -> stringResource(R.string.scenario_main_genre_school_life)
    Genre.DetectiveOrCrime -> stringResource(R.string.scenario_main_genre_detective_or_crime)
    Genre.EmotionalOrHealing -> stringResource(R.string.scenario_main_genre_emotional_or_healing)
    Genre.Isekai -> stringResource(R.string.scenario_main_genre_isekai)
    Genre.OrientalBackground -> stringResource(R.string.scenario_main_genre_oriental_background)
    Genre.Thriller -> stringResource(R.string.scenario_main_genre_thriller)
    Genre.FuturisticBackground -> stringResource(R.string.scenario_main_genre_futuristic_background)
    Genre.ModernBackground -> stringResource(R.string.scenario_main_genre_modern_background)
    Genre.WesternBackground -> stringResource(R.string.scenario_main_genre_western_background)
    Genre.BoysLove -> stringResource(R.string.scenario_main_genre_boys_love)
    Genre.GirlsLove -> stringResource(R.string.scenario_main_genre_girls_love)
    Genre.Fantasy -> stringResource(R.string.scenario_main_genre_fantasy)
    Genre.Variety -> stringResource(R.string.scenario_main_genre_variety)
    // Unknown is mapped like any other value, so it also shows a resource label in the UI.
    Genre.Unknown -> stringResource(R.string.scenario_main_genre_unknown)
}
