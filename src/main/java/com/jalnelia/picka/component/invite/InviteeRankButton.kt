/*
 * Draws a full-width row holding one centered, outlined, pill-shaped button with a single-line
 * label, and calls onClick when it is tapped. The outer Box gives the width and the space below.
 * The inner Box gives the tap area, its minimum size and its border. The Text sits centered inside
 * the inner Box.
 */
package com.jalnelia.picka.component.invite

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.theme.PickaTextStyle

@Composable
@Preview
fun InviteeRankButton(onClick: () -> Unit = {}) {
    // The outer Box fills the width, so the inner Box's align(Center) centers it horizontally. The
    // 36dp bottom padding separates it from the content that follows.
    Box(
        modifier = Modifier
            .padding(bottom = 36.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The minimum size comes before clickable and border, so both the tap area and the outline
        // cover at least 235×48dp. The 24dp corner radius is half the 48dp minimum height, so the
        // ends are fully round at that height.
        Box(
            modifier = Modifier
                .defaultMinSize(minWidth = 235.dp, minHeight = 48.dp)
                .align(Alignment.Center)
                .clickableWithoutRipple(onClick = onClick)
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.switchon_blue300),
                    shape = RoundedCornerShape(24.dp),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // maxLines = 1 with Ellipsis cuts off a long localized label instead of making the
            // button taller. The text uses the same color resource as the border.
            Text(
                text = stringResource(R.string.invite_dashboard_rank_button),
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentHeight(align = Alignment.CenterVertically),
                color = colorResource(R.color.switchon_blue300),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PickaTextStyle.title5,
            )
        }
    }
}
