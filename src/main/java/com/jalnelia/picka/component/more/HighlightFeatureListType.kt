/*
 * Renders a horizontal row of highlight feature cards that reports taps back to the caller.
 * HighlightFeatureListType reads the screen width once and sizes every card from it. Each card is
 * drawn by ListItem at that width, and tapping a card passes its feature to
 * onHighlightFeatureClicked. ListItem chooses an icon from the feature type and overlays a dot
 * when the feature is new.
 */
package com.jalnelia.picka.component.more

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.preview.parameter.more.MoreHighlightFeatureParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle

import app.highlight.MoreHighlightFeature
import app.highlight.AiFeatureType

@Composable
fun HighlightFeatureListType(
    featureList: List<MoreHighlightFeature>,
    onHighlightFeatureClicked: (MoreHighlightFeature) -> Unit,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // 1~2개일 때는 화면 너비를 나눠 채우고, 그 이상일 때는 2.5개가 보이도록 너비를 계산
    val width = when (featureList.size) {
        // This branch uses integer division and truncates, while the else branch keeps the
        // fraction. That is why the whole when is converted with toFloat.
        1, 2 -> (screenWidth - (featureList.size + 1).times(16)) / featureList.size
        else -> {
            (screenWidth - (16.times(3))) / 2.5
        }
    }.toFloat()
    LazyRow(
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
    ) {
        // Items are keyed only by position, so the click lambda looks up the feature at the same
        // index it renders.
        items(featureList.size) { index ->
            val clickModifier = Modifier.clickableWithoutRipple {
                onHighlightFeatureClicked(featureList[index])
            }

            ListItem(item = featureList[index], modifier = clickModifier, width = width.dp)
        }
    }
}

/**
 * The preview supplies items from the parameter provider and uses the 127dp default width. Real
 * calls always pass the computed width.
 */
@Composable
@Preview(showBackground = true)
private fun ListItem(
    @PreviewParameter(MoreHighlightFeatureParameterProvider::class) item: MoreHighlightFeature,
    modifier: Modifier = Modifier,
    width: Dp = 127.dp,
) {
    Box(
        modifier = modifier
            .width(width)
            .background(
                colorResource(id = R.color.bg_secondary_elevated),
                RoundedCornerShape(8.dp),
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // icon
            val imgRes = when (item.type) {
                AiFeatureType.AI_COMPANION -> R.drawable.ai_chat
                AiFeatureType.TAROT -> R.drawable.ai_tarot
                AiFeatureType.SHORTS -> R.drawable.ai_shorts
            }
            Image(
                painterResource(imgRes),
                null,
                modifier = Modifier
                    .height(80.dp)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            )
            // The title has no horizontal padding, unlike the description, so it can span the full
            // card width.
            Text(
                text = item.title,
                color = colorResource(id = R.color.text_primary),
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = PickaTextStyle.Body3.medium,
            )
            Text(
                text = item.description,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                color = colorResource(id = R.color.text_tertiary),
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = PickaTextStyle.Body5.regular,
            )
        }

        // The dot is drawn after the Column inside the same Box, so it sits above the content at
        // the top-start corner. It is 12dp with a 6dp corner radius, which makes it a circle.
        if (item.isNew) {
            Box(
                modifier = Modifier
                    .padding(6.dp)
                    .size(12.dp)
                    .background(
                        color = colorResource(id = R.color.coral200).copy(alpha = 0.9f),
                        shape = RoundedCornerShape(6.dp)
                    )
            )
        }
    }
}
