/*
 * Shows the invite code row of the invite bottom sheet: the code string centered in large title
 * style, with a tappable copy icon beside it. Tapping the icon area only invokes the model's
 * onCodeCopyClicked callback, so any copying is done by the caller. The composable keeps no state
 * and reads only its InviteDialogContent.Code argument. Colors come from resources, so they follow
 * the active day or night configuration.
 */
package com.jalnelia.picka.component.invite.sheet

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.preview.parameter.invite.InviteBottomSheetCodeParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle
import app.invite.model.InviteDialogContent

/**
 * Two previews render light and night mode, so colorResource can be checked against both resource
 * sets. The provider supplies the sample Code content.
 */
@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
internal fun InviteBottomSheetContentCode(
    @PreviewParameter(InviteBottomSheetCodeParameterProvider::class) uiModel: InviteDialogContent.Code
) {
    // The fixed 54dp height and full width give a band in which the row is centered both ways, and
    // the 4dp top and 20dp bottom padding bring the total vertical space to 78dp.
    Box(
        modifier = Modifier
            .padding(top = 4.dp, bottom = 20.dp)
            .fillMaxWidth()
            .height(54.dp),
        contentAlignment = Alignment.Center
    ) {
        // The code and icon are centered as one group, so the icon sits right next to the text
        // rather than at the edge.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The code is shown as given in uiModel.code, in the text_primary color for the
            // current theme.
            Text(
                text = uiModel.code,
                color = colorResource(id = R.color.text_primary),
                textAlign = TextAlign.Center,
                style = PickaTextStyle.largeTitle
            )
            // Copy button next to the invite code
            Box(
                modifier = Modifier
                    .width(32.dp)
                    .height(52.dp)
                    .clickable(onClick = { uiModel.onCodeCopyClicked.invoke() }),
                contentAlignment = Alignment.Center
            ) {
                // The touch target is the whole 32 by 52 dp box around the icon, and the image has
                // a null content description.
                Image(
                    painter = painterResource(id = R.drawable.ic_copy),
                    contentDescription = null
                )
            }
        }
    }
}
