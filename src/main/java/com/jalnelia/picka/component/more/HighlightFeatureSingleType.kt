/*
 * Draws a tappable rounded card for a highlighted feature. A square background image fills the
 * card's width, and a half-width column with the title and description sits over its top-left
 * part. A small coral dot marks features flagged as new. The caller sets the card's height in
 * pixels and gets the same feature back through onClick. The two previews render the card in light
 * and dark mode, using features from the parameter provider.
 */
package com.jalnelia.picka.component.more

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import app.highlight.MoreHighlightFeature

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.extension.compose.coloredShadow
import com.jalnelia.picka.component.preview.parameter.more.MoreHighlightFeatureParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle

/**
 * Both previews take the feature from the parameter provider, so they render with the default
 * height and the no-op onClick.
 */
@Composable
@Preview(
    showBackground = true,
    uiMode = UI_MODE_NIGHT_NO,
    backgroundColor = 0,
)
@Preview(
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES,
    backgroundColor = 0,
)
fun HighlightFeatureSingleType(
    @PreviewParameter(MoreHighlightFeatureParameterProvider::class) highlightFeature: MoreHighlightFeature,
    height: Int = 400,
    onClick: (MoreHighlightFeature) -> Unit = {}
) {
    val shape = RoundedCornerShape(8.dp)
    // The pixel height is turned into dp with the current density, so the default 400 px gives 200
    // dp at density 2.0. The outer padding leaves space around the card. The clip comes after the
    // shadow and background, so it only cuts the card's children, such as the image corners.
    Box(
        modifier = Modifier
            .padding(start = 8.dp, top = 20.dp, end = 8.dp, bottom = 12.dp)
            .fillMaxWidth()
            // height is given in pixels
            .height(with(LocalDensity.current) { height.toDp() })
            .coloredShadow(Color.Black.copy(alpha = 0.1f), 8.dp, 12.dp)
            .background(
                colorResource(R.color.bg_secondary_elevated),
                RoundedCornerShape(8.dp)
            )
            .clip(shape)
            .clickableWithoutRipple {
                // Hands back the same feature this card was built from, so one handler can serve a
                // list of cards.
                onClick.invoke(highlightFeature)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // If the card is shorter than it is wide, the Box clip cuts off the lower part of this
        // square image. If it is taller, the elevated background shows below the image.
        Image(
            painter = painterResource(R.drawable.img_background_tarot_single_type),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(shape)
        )
        // The column is limited to half the card's width so the text stays on the left over the
        // image.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both texts stop at two lines and end with an ellipsis, so long strings cannot push
            // the column past the card.
            Text(
                text = highlightFeature.title,
                color = colorResource(R.color.text_primary),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = PickaTextStyle.title3
            )
            Text(
                text = highlightFeature.description,
                color = colorResource(R.color.text_tertiary),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = PickaTextStyle.Body4.regular
            )
        }

        // The dot is drawn last, so it sits above the image and text in the top-left corner. A 6
        // dp corner radius on a 12 dp square makes it a circle at 90% opacity.
        if (highlightFeature.isNew) {
            Box(
                modifier = Modifier
                    .padding(6.dp)
                    .size(12.dp, 12.dp)
                    .background(
                        colorResource(R.color.coral200).copy(alpha = 0.9f),
                        RoundedCornerShape(6.dp)
                    )
            )
        }
    }
}
