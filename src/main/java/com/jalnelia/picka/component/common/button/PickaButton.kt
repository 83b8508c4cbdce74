/*
 * Renders a fixed-width, pill-shaped tap target that shows either a caption or a spinner, plus a
 * preview that stacks three variants. The loading flag picks both the inner padding and which
 * child is drawn. The height parameter feeds the corner radius and the non-loading padding
 * together, so a new height keeps the shape in proportion.
 */
package com.jalnelia.picka.component.common.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.common.progress.ContentLoadingIndicator
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.theme.PickaTextStyle

/**
 * Draws a rounded button that shows either the text or a loading indicator. The height sets the
 * minimum height, the corner radius and the padding. A disabled button ignores taps.
 */
@Composable
fun PickaButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    backgroundColor: Color = colorResource(id = R.color.coral200),
    buttonText: String,
    textStyle: TextStyle = PickaTextStyle.Body3.medium,
    loading: Boolean = false,
    textColor: Color = colorResource(R.color.text_primary_alt_white),
    height: Dp = 40.dp,
    enabled: Boolean = true,
) {
    // Loading drops the horizontal padding and uses a fixed 12dp top and bottom. With the 28dp
    // indicator that gives 28 + 24 = 52dp of content height, whatever the height argument is.
    val padding = if (loading) {
        PaddingValues(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
    } else {
        // For the default 40dp height this gives 20dp left and right and 10dp top and bottom,
        // matching the 20dp corner radius.
        PaddingValues(start = height / 2, top = height / 4, end = height / 2, bottom = height / 4)
    }
    // The caller's modifier comes first, so its size constraints bound the 200dp width. Background
    // and click handling come before the padding, so both cover the padded area.
    Box(
        modifier = modifier
            .width(200.dp)
            .defaultMinSize(minHeight = height)
            .background(backgroundColor, RoundedCornerShape(height / 2))
            .clickableWithoutRipple(enabled = enabled, onClick = onClick)
            .padding(padding),
        contentAlignment = Alignment.Center
    ) {
        if (loading) {
            // The spinner color is fixed and does not follow textColor.
            ContentLoadingIndicator(
                modifier = Modifier.size(28.dp),
                color = colorResource(R.color.text_primary_alt_white)
            )
        } else {
            // textColor replaces any color already set in textStyle.
            Text(
                text = buttonText,
                textAlign = TextAlign.Center,
                style = textStyle.copy(color = textColor)
            )
        }

    }
}

@Composable
@Preview
fun PickaButtonPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        PickaButton(buttonText = "버튼")
        // A long caption shows the text wrapping inside the 200dp width, with the box growing past
        // its minimum height.
        PickaButton(buttonText = "동해물과 백두산이 마르고 닳도록 하느님이 보우하사 우리나라 만세")
        // Here fillMaxWidth comes before the inner 200dp width, so the button spans the column.
        PickaButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 8.dp)
                .height(52.dp),
            buttonText = "동해물과 백두산이 마르고 닳도록 하느님이 보우하사 우리나라 만세",
            loading = true,
            height = 52.dp
        )
    }
}
