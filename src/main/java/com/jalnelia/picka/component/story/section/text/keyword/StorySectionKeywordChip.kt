/*
 * Draws keyword chips for a story section in three styles, all built on one shared text
 * composable. The base text chooses Body3 medium or regular weight and applies the given color.
 * Each wrapper adds its own background, padding and shape, and one of them also adds a close icon
 * and a tap handler. Each wrapper is marked for preview and takes its text from the same preview
 * parameter provider.
 */
package com.jalnelia.picka.component.story.section.text.keyword

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.preview.parameter.story.StorySectionKeywordParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle

@Composable
fun StorySectionDefaultKeywordChip(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    bold: Boolean = true
) {
    // The style is chosen by weight and then copied with the color replaced. For example, bold =
    // true with coral200 gives Body3 medium in coral200. The caller's modifier goes straight to
    // the Text.
    Text(
        text = text,
        modifier = modifier,
        style = (if (bold) PickaTextStyle.Body3.medium else PickaTextStyle.Body3.regular).copy(
            color = color
        )
    )
}

@Composable
@Preview
fun StorySectionKeywordAdded(
    @PreviewParameter(StorySectionKeywordParameterProvider::class) text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Padding comes before background, so the 4 dp margin lies outside the coral fill and outside
    // the area the click modifier wraps. Only the filled area is wrapped by the click modifier.
    Box(
        modifier = modifier
            .padding(horizontal = 4.dp, vertical = 4.dp)
            .background(
                color = colorResource(R.color.coral_010),
                shape = RoundedCornerShape(2.dp),
            )
            .clickableWithoutRipple(
                onClick = onClick
            )
    ) {
        // The 2 dp start padding applies only to the left side. The close icon adds its own 2 dp
        // gap between the text and the icon.
        Row(
            modifier = Modifier.padding(
                start = 2.dp
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StorySectionDefaultKeywordChip(
                text = text,
                color = colorResource(R.color.coral200)
            )
            // The icon has no content description, so it is not announced on its own. Clicks are
            // handled by the enclosing Box, not by the icon.
            Image(
                painter = painterResource(R.drawable.ic_close_keyword),
                contentDescription = null,
                modifier = Modifier.padding(start = 2.dp)
            )
        }
    }
}

/**
 * The default color is resolved from resources during composition. A caller can override it to
 * recolor only the text.
 */
@Composable
@Preview
fun StorySectionKeywordDefault(
    @PreviewParameter(StorySectionKeywordParameterProvider::class) text: String,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.text_primary)
){
    // Background comes before padding here, so the rounded fill also covers the 8 by 4 dp inset
    // around the text.
    Box(
        modifier = modifier
            .background(
                color = colorResource(R.color.fill_tertiary),
                shape = RoundedCornerShape(10.dp)
            )
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            )
    ) {
        StorySectionDefaultKeywordChip(
            text = text,
            color = color,
            bold = false
        )
    }
}

@Composable
@Preview
fun StorySectionKeywordSelected(
    @PreviewParameter(StorySectionKeywordParameterProvider::class) text: String
){
    Box(
        modifier = Modifier.padding(
            horizontal = 8.dp,
            vertical = 2.dp
        )
    ) {
        // The fill and its 2 dp inner padding are set on the text's own modifier. The outer Box
        // padding therefore stays outside the coral background. Bold is left at its default, so
        // the text uses medium weight.
        StorySectionDefaultKeywordChip(
            modifier = Modifier
                .background(
                    color = colorResource(R.color.coral200),
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 2.dp),
            text = text,
            color = colorResource(R.color.text_primary_alt_white)
        )
    }
}
