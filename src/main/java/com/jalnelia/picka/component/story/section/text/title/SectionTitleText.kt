/*
 * Builds the Compose section headers for a story screen: a title with an action button, a title
 * that shows and hides content, a title with an optional subtitle above it, and a one-line
 * description that can expand. Each expandable variant keeps its own MutableTransitionState,
 * seeded once from `expanded`. A ripple-free click flips targetState, and the chevron rotation,
 * the visibility animation and the line limit all read targetState. Private helpers supply the
 * padded header row, the one-line title text and the chevron.
 */
package com.jalnelia.picka.component.story.section.text.title

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.theme.PickaTextStyle

/**
 * Duration in milliseconds of each part of the expand and fold animations; the size change and the
 * fade run together over the same time.
 */
private const val EXPANDABLE_SECTION_ANIMATION_DURATION = 100

/**
 * The title and the action button share one header row. weight(1f) gives the title all width the
 * button leaves over, so the button keeps its natural size and a long title is cut with an
 * ellipsis. The content goes below the header, and the column adds 36dp of bottom padding.
 */
@Composable
fun SectionTitleActionable(
    modifier: Modifier = Modifier,
    titleText: String?,
    actionButtonText: String,
    actionButtonOnClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier.padding(bottom = 36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader {
            SectionTitleText(modifier = Modifier.weight(1f), text = titleText)
            ActionButton(text = actionButtonText, onClick = actionButtonOnClick)
        }
        content()
    }
}

/**
 * `expanded` only sets the initial state on first composition, because remember has no key; later
 * changes to the argument are ignored and only clicks toggle the section.
 */
@Composable
fun SectionTitleExpandable(
    titleText: String,
    expanded: Boolean = false,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val state = remember { MutableTransitionState(expanded) }
        // Keyed on state so the same lambda instance is passed to the header on every
        // recomposition.
        val onClick = remember(state) {
            { state.targetState = !state.targetState }
        }
        SectionHeader(modifier = Modifier.clickableWithoutRipple(onClick = onClick)) {
            SectionTitleText(text = titleText)
            ExpandableIcon(state = state, style = PickaTextStyle.title4)
        }
        // Visibility follows targetState, the value the click just set, so the content starts
        // entering or leaving at once rather than after any running transition settles.
        AnimatedVisibility(
            visible = state.targetState,
            enter = expandTransition,
            exit = foldTransition,
            content = content
        )
    }
}

/**
 * The subtitle is drawn only when it is neither null nor empty. A null title is skipped entirely,
 * so no empty line is left. SectionTitleActionable differs: there, a null title still takes up one
 * line.
 */
@Composable
fun SectionTitleWithUpperSubtitle(
    modifier: Modifier = Modifier,
    upperSubtitleModifier: Modifier = Modifier,
    titleText: String?,
    upperSubtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!upperSubtitle.isNullOrEmpty()) {
            Text(
                text = upperSubtitle,
                modifier = upperSubtitleModifier.fillMaxWidth(),
                style = PickaTextStyle.Body1.medium.copy(colorResource(R.color.text_primary)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        if (titleText != null) {
            SectionTitleText(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp), text = titleText)
        }
        content()
    }
}

/**
 * When expandable is false, clicks do nothing and no chevron is drawn, but the text still follows
 * the state. So expanded = true with expandable = false shows the full text for good.
 */
@Composable
fun DescriptionExpandable(
    descriptionText: String,
    expanded: Boolean = false,
    expandable: Boolean = true,
    icon: Painter? = null,
) {
    val state = remember { MutableTransitionState<Boolean>(expanded) }
    val style = PickaTextStyle.Body3.regular
    // Keyed on expandable as well as state, so the click lambda does not keep an old expandable
    // value after the argument changes.
    val onClick = remember<() -> Unit>(expandable, state) {
        {
            if (expandable) {
                state.targetState = !state.targetState
            }
        }
    }
    // While expanded, the row aligns to the top, so the icon and the chevron stay beside the first
    // line instead of centring on a block of many lines.
    Row(modifier = Modifier
        .clickableWithoutRipple(onClick = onClick)
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = if (state.targetState) Alignment.Top else Alignment.CenterVertically) {
        // The icon's width is capped at the painter's intrinsic width, taken as a dp number: an
        // intrinsic width of 24 gives at most 24 dp.
        icon?.also { painter->
            Image(painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .widthIn(max = painter.intrinsicSize.width.dp)
                    .padding(end = 4.dp)
                    .defaultMinSize(minHeight = 16.dp)
            )
        }
        // weight(1f) lets the text fill the space between the icon and the chevron. The line limit
        // is 1 when folded and 1000 when expanded.
        Text(text = descriptionText,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
                .fillMaxWidth(),
            style = style.copy(colorResource(R.color.text_secondary)), overflow = TextOverflow.Ellipsis,
            maxLines = if(state.targetState) 1000 else 1
        )
        if(expandable) ExpandableIcon(state = state, style = style, modifier = Modifier.defaultMinSize(minHeight = 16.dp))
    }
}

/**
 * The chevron points up when the target state is expanded and is turned 180 degrees to point down
 * when folded. The caller's modifier goes on the Image, not on the Row.
 */
@Composable
private fun ExpandableIcon(
    state: MutableTransitionState<Boolean>,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    val painter = painterResource(R.drawable.ic_chevron_up_round)
    Row(modifier = Modifier.widthIn(max = painter.intrinsicSize.width.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painter,
            contentDescription = null,
            modifier = modifier.rotate(if (!state.targetState) 180f else 0f)
        )
        // Empty text gives the row the line height of the given style
        Text(text = "", overflow = TextOverflow.Clip, maxLines = 1, style = style)
    }
}

/**
 * Shared header row: full width, 16dp padding on each side, 8dp below, with children pushed to
 * both ends and centred vertically.
 */
@Composable
private fun SectionHeader(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) { content() }
}

/**
 * The 14dp start padding comes before clickableWithoutRipple, so the gap sits outside the tappable
 * area. The label may take two lines and is never cut with an ellipsis.
 */
@Composable
private fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .padding(start = 14.dp)
            .clickableWithoutRipple(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            style = PickaTextStyle.Body5.regular.copy(color = colorResource(R.color.text_quaternary)),
            overflow = TextOverflow.Visible,
            maxLines = 2
        )
    }
}

/**
 * A null text becomes an empty string, so the row still has one line of the style's height. The
 * style's colour is always replaced with text_primary.
 */
@Composable
private fun SectionTitleText(
    modifier: Modifier = Modifier,
    text: String?,
    style: TextStyle = PickaTextStyle.title4
) {
    Text(
        text = text ?: "",
        modifier = modifier.fillMaxWidth(),
        style = style.copy(colorResource(R.color.text_primary)),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF, fontScale = 0.6f)
@Composable
private fun SectionViewPreview() {
    // Preview of eight stacked title rows on white, rendered at 0.6 font scale.
    LazyColumn(
        modifier = Modifier
            .background(Color.White)
            .defaultMinSize(minHeight = 20.dp)
    ) {
        items(8) {
            SectionTitleText(text = "테스트용텍스트")
        }
    }
}

/**
 * remember in the composable getter keeps one transition object per call site across
 * recompositions. The content grows down from the top and fades in from 0.3 alpha.
 */
private val expandTransition: EnterTransition
    @Composable
    get() = remember {
        expandVertically(
            animationSpec = tween(durationMillis = EXPANDABLE_SECTION_ANIMATION_DURATION),
            expandFrom = Alignment.Top
        ) +
                fadeIn(animationSpec = tween(EXPANDABLE_SECTION_ANIMATION_DURATION), initialAlpha = 0.3f)
    }

/**
 * Mirror of expandTransition: the content shrinks toward its top edge while fading out fully.
 */
private val foldTransition: ExitTransition
    @Composable
    get() = remember {
        shrinkVertically(
            animationSpec = tween(durationMillis = EXPANDABLE_SECTION_ANIMATION_DURATION),
            shrinkTowards = Alignment.Top
        ) +
                fadeOut(animationSpec = tween(EXPANDABLE_SECTION_ANIMATION_DURATION))
    }
