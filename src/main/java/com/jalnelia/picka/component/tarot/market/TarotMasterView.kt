/*
 * Draws one market tile for a tarot master in Jetpack Compose: a clickable column with a 56dp
 * thumbnail above a fixed-height info card. TarotMasterView reads the master's marketStatus twice,
 * once to pick the image and once to pick the card's title and colour resources. For OPEN it shows
 * the master's image URL and name; for COMING_SOON it shows a bundled drawable and a localised
 * title. TarotMasterInfoCard puts the title over a row of chips built by TarotMasterKeywordChip,
 * one chip per keyword. A click reports only the master's masterId.
 */
package com.jalnelia.picka.component.tarot.market

import android.content.res.Configuration
import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.extension.compose.coloredShadow
import com.jalnelia.picka.component.preview.parameter.tarot.TarotMasterParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle

import tarot4.TarotMaster

import release.ReleaseState

/**
 * Only master.keywordList is read from the master; the title and every colour come from the
 * caller, and colours are resource IDs resolved with colorResource during composition, so each
 * release state can pass its own palette.
 */
@Composable
private fun TarotMasterInfoCard(
    master: TarotMaster,
    title: String,
    @ColorRes cardBackgroundColor: Int,
    @ColorRes titleColor: Int,
    @ColorRes keywordBackgroundColor: Int,
    @ColorRes keywordTextColor: Int,
) {
    // The same 8dp radius is given to coloredShadow below, so the drawn shadow follows the card's
    // rounded corners.
    val shape = RoundedCornerShape(8.dp)

    // Elevation is 0 so that only coloredShadow draws a shadow, and the fixed 60dp height means
    // the title and chip row must share that space.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .coloredShadow(
                color = Color.Black.copy(alpha = 0.1f),
                borderRadius = 8.dp,
                shadowRadius = 12.dp
            )
            .height(60.dp),
        shape = shape,
        backgroundColor = colorResource(cardBackgroundColor),
        elevation = 0.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
        ) {
            // weight(1f, fill = false) lets the title shrink instead of pushing the chip row out
            // of the 60dp card; with maxLines 1 and Ellipsis, a long title is cut with an
            // ellipsis.
            Text(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(
                        start = 12.dp,
                        end = 12.dp,
                        top = 0.dp,
                        bottom = 2.dp,
                    ),
                text = title,
                color = colorResource(titleColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PickaTextStyle.Body3.medium,
            )
            // Each chip gets weight(1f, fill = false), so chips keep their natural width when
            // there is room and split the width when there is not, each cutting its own text.
            // spacedBy centres them with 1dp gaps, and an empty keywordList leaves the row empty.
            Row(
                modifier = Modifier.padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement
                    .spacedBy(1.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                master.keywordList.forEach { keyword ->
                    TarotMasterKeywordChip(
                        Modifier.weight(1f, fill = false),
                        keyword,
                        keywordBackgroundColor,
                        keywordTextColor,
                    )
                }
            }
        }
    }
}

/**
 * The caller's modifier is applied before height and background, so a weight passed from a Row
 * acts on the whole pill. The 28dp corner radius is more than half the 20dp height, which rounds
 * both ends fully.
 */
@Composable
fun TarotMasterKeywordChip(
    modifier: Modifier = Modifier,
    keyword: String,
    @ColorRes backgroundColor: Int,
    @ColorRes textColor: Int,
) {
    Box(
        modifier = modifier
            .height(20.dp)
            .background(
                colorResource(backgroundColor),
                shape = RoundedCornerShape(28.dp)
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A single line with Ellipsis keeps a long keyword from growing past the fixed 20dp pill
        // height.
        Text(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp),
            text = keyword,
            color = colorResource(textColor),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = PickaTextStyle.Caption1.regular
        )
    }
}


@OptIn(ExperimentalGlideComposeApi::class)
@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
@Preview(backgroundColor = 0x00000000, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun TarotMasterView(
    @PreviewParameter(TarotMasterParameterProvider::class) tarotMasterUiModel: TarotMaster,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit = {}
) {
    // The click sends tarotMasterUiModel.masterId and passes a 1000 ms debounceTime to
    // clickableWithoutRipple.
    Column(
        modifier = modifier
            .clickableWithoutRipple(
                debounceTime = 1000L,
                onClick = {
                    onClick(tarotMasterUiModel.masterId)
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The when has no else branch, so a new ReleaseState value must be added here before it
        // compiles. The result is either the URL value or an Int drawable ID, and GlideImage takes
        // either one as its model.
        val thumbnailImage = when (tarotMasterUiModel.marketStatus) {
            ReleaseState.OPEN -> tarotMasterUiModel.marketImageUrl
            ReleaseState.COMING_SOON -> R.drawable.img_tarot_master_coming_soon
        }

        // ContentScale.FillHeight scales the image to the 56dp height and keeps its aspect ratio.
        GlideImage(
            model = thumbnailImage,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            contentScale = ContentScale.FillHeight,
        )
        // In both states the chips use fill_tertiary, and COMING_SOON still lists the master's
        // keywords, only with muted text.
        when (tarotMasterUiModel.marketStatus) {
            ReleaseState.OPEN -> {
                TarotMasterInfoCard(
                    master = tarotMasterUiModel,
                    title = tarotMasterUiModel.masterName,
                    cardBackgroundColor = R.color.bg_primary,
                    titleColor = R.color.text_primary,
                    keywordBackgroundColor = R.color.fill_tertiary,
                    keywordTextColor = R.color.text_secondary,
                )
            }
            // The localised coming-soon title takes the place of masterName, and the card uses
            // fill_quaternary and text_quaternary for its muted look.
            ReleaseState.COMING_SOON -> {
                TarotMasterInfoCard(
                    master = tarotMasterUiModel,
                    title = stringResource(R.string.tarot_market_coming_soon_title),
                    cardBackgroundColor = R.color.fill_quaternary,
                    titleColor = R.color.text_quaternary,
                    keywordBackgroundColor = R.color.fill_tertiary,
                    keywordTextColor = R.color.text_quaternary,
                )
            }
        }
    }
}
