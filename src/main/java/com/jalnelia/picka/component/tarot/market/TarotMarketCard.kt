/*
 * Draws one tarot market entry as a flat, rounded card. The card has a header row with a category
 * icon, a one-line title and, for the chemistry category only, a NEW badge. Below it sit a
 * one-line description and a row holding one or two master views. Everything shown comes from the
 * passed TarotMarket, and clicks on either master view go unchanged to onMasterClick, so the card
 * keeps no state of its own.
 */
package com.jalnelia.picka.component.tarot.market

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import app.play2.EventCategory

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.preview.parameter.tarot.TarotMarketParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle

import tarot4.TarotMarket

/**
 * The two previews draw the same provider samples on a light and a dark background, so both sets
 * of color resources can be checked.
 */
@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(backgroundColor = 0xFF2B2B2B, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun TarotMarketCard(
    @PreviewParameter(TarotMarketParameterProvider::class) tarotMarketUiModel: TarotMarket,
    onMasterClick: (Int) -> Unit = {},
) {
    // Zero elevation with the fill_quaternary background makes the card a tinted panel, and the
    // outer padding has no bottom value, so stacked cards are spaced only by each card's 16dp top
    // padding.
    Card(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = colorResource(id = R.color.fill_quaternary),
        contentColor = colorResource(id = R.color.fill_quaternary),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // when is used as a value here, so it must cover every EventCategory; a new
                // category will not compile until it gets its own drawable branch.
                val imageRes = when (tarotMarketUiModel.type) {
                    EventCategory.CHEMISTRY -> R.drawable.img_tarot_chemistry
                    EventCategory.LOVE -> R.drawable.img_tarot_love
                    EventCategory.LUCK -> R.drawable.img_tarot_luck
                    EventCategory.CHOICE -> R.drawable.img_tarot_choice
                }
                // The icon is fixed at 20x20dp, and FillWidth scales the drawable to fill that
                // width whatever its original height.
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.height(20.dp).width(20.dp)
                )
                // The title is cut to one line with an ellipsis, so long titles do not make the
                // header row taller.
                Text(
                    text = tarotMarketUiModel.title,
                    color = colorResource(R.color.text_primary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = PickaTextStyle.title4
                )
                // Only CHEMISTRY entries get the NEW badge; it is the only image here with a
                // content description, so screen readers announce it and skip the category icon.
                if (tarotMarketUiModel.type == EventCategory.CHEMISTRY) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_new_badge),
                        contentDescription = "NEW",
                        alignment = Alignment.CenterStart
                    )
                }
            }
            Spacer(modifier = Modifier.height(2.dp))
            // Like the title, the description is cut to one line; the 2dp spacer above is the only
            // gap between the header row and this text.
            Text(
                text = tarotMarketUiModel.description,
                color = colorResource(R.color.text_tertiary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PickaTextStyle.Body3.regular
            )
            // Each master view has weight 1f, so two masters split the width evenly after the 8dp
            // gap, and a single master takes the full width, which leaves the centered arrangement
            // with no visible effect.
            Row(
                modifier = Modifier
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(
                    space = 8.dp,
                    alignment = Alignment.CenterHorizontally
                ),
            ) {
                TarotMasterView(
                    tarotMasterUiModel = tarotMarketUiModel.firstMaster,
                    modifier = Modifier.weight(1f),
                    onClick = onMasterClick
                )
                // secondMaster is nullable; when it is null, nothing is drawn in its place and
                // firstMaster fills the row.
                tarotMarketUiModel.secondMaster?.let {
                    TarotMasterView(
                        tarotMasterUiModel = it,
                        modifier = Modifier.weight(1f),
                        onClick = onMasterClick
                    )
                }
            }
        }
    }
}
