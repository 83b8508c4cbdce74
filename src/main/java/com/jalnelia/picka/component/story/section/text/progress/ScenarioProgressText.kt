/*
 * Draws two pill-shaped floating labels with Compose: one shows a scenario progress value next to
 * a tinted book icon, the other shows an early-access end text. Both layer an outer Box with a
 * shadow and a base fill under an inner Row that paints its own fill and border in the same 37dp
 * rounded shape, so the pills look alike. A preview stacks several instances of each.
 */
package com.jalnelia.picka.component.story.section.text.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.extension.compose.coloredShadow
import com.jalnelia.picka.component.theme.PickaTextStyle

/**
 * The progress value is only passed as the format argument of a string resource, so any Int is
 * accepted and rendered as that resource formats it.
 */
@Composable
fun ScenarioProgressText(
    modifier: Modifier = Modifier,
    progress: Int
) {
    // One shape object is shared by the outer fill, the inner fill and the border, so all three
    // outlines line up exactly.
    val shape = RoundedCornerShape(37.dp)
    // wrapContentWidth comes before the shadow and fill, so the pill hugs its content even when
    // the caller's modifier makes the slot wider.
    Box(
        modifier = modifier
            .wrapContentWidth()
            .coloredShadow(
                color = Color(0x1A000000),
                borderRadius = 37.dp,
                shadowRadius = 24.dp
            )
            .clickableWithoutRipple(onClick = {})
            .background(colorResource(R.color.text_primary_alt_white), shape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding is applied after border and background, so the 16dp and 14dp insets sit inside
        // the coral area and the border traces the pill's outer edge.
        Row(
            modifier = Modifier
                .border(1.dp, colorResource(R.color.coral200), shape = shape)
                .background(colorResource(R.color.coral100), shape = shape)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description and is tinted with the same coral as the text,
            // so its drawable colours are overridden.
            Image(
                painter = painterResource(id = R.drawable.ic_book),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(R.color.coral200))
            )
            // PickaTextStyle.title5 is copied so only the colour changes and the rest of the
            // shared style is kept.
            Text(
                text = stringResource(R.string.scenario_progress_formatter, progress),
                style = PickaTextStyle.title5.copy(
                    color = colorResource(R.color.coral200)
                )
            )
        }
    }
}

/**
 * Values 0, 50 and 100 show how the layout copes as the formatted text grows.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun ScenarioProgressTextPreview() {
    // Padding comes before background here, so the white fill covers only the inner area inside
    // the 100dp inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .widthIn(min = 500.dp)
            .padding(100.dp)
            .background(colorResource(id = R.color.text_primary_alt_white)),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ScenarioProgressText(
            progress = 0
        )
        ScenarioProgressText(
            progress = 50
        )
        ScenarioProgressText(
            progress = 100
        )
        ScenarioRelease(earlyAccessEndDate = "1분")
        ScenarioRelease(earlyAccessEndDate = "10시간")
        ScenarioRelease(earlyAccessEndDate = "11시간")
        ScenarioRelease(earlyAccessEndDate = "1일")
        ScenarioRelease(earlyAccessEndDate = "1개월")
        ScenarioRelease(earlyAccessEndDate = "1년")
    }
}

/**
 * Same pill structure as ScenarioProgressText but with grey colours, no icon, and a
 * caller-supplied string as the format argument.
 */
@Composable
fun ScenarioRelease(
    modifier: Modifier = Modifier,
    earlyAccessEndDate: String
) {
    val shape = RoundedCornerShape(37.dp)
    Box(
        modifier = modifier
            .wrapContentWidth()
            .coloredShadow(
                color = Color(0x1A000000),
                borderRadius = 37.dp,
                shadowRadius = 24.dp
            )
            .clickableWithoutRipple(onClick = {})
            .background(colorResource(R.color.grey300), shape),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .border(1.dp, colorResource(R.color.grey300), shape = shape)
                .background(colorResource(R.color.bg_secondary_elevated), shape = shape)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // earlyAccessEndDate is inserted as-is, so the caller must pass text already formatted
            // for display.
            Text(
                text = stringResource(R.string.story_info_early_access_info_floating_button, earlyAccessEndDate),
                style = PickaTextStyle.title5.copy(
                    color = colorResource(R.color.grey450)
                )
            )
        }
    }
}
