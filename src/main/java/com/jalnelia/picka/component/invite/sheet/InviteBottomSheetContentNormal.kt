/*
 * Shows an invite sheet's description, centered and cut to two lines, with a countdown timer below
 * it only while the model's remaining time is positive. The model's onTimerEnded callback is
 * passed to that timer, so it can fire only while the timer is shown. With a remaining time of
 * zero or less, neither the timer nor the callback runs from here.
 */
package com.jalnelia.picka.component.invite.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.preview.parameter.invite.InviteBottomSheetNormalParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle
import app.invite.model.InviteDialogContent

@Preview
@Composable
internal fun InviteBottomSheetContentNormal(
    @PreviewParameter(InviteBottomSheetNormalParameterProvider::class) uiModel: InviteDialogContent.Normal,
) {
    // The box has a minimum height of 54dp plus 4dp top and 16dp bottom padding, and a shorter
    // column is centered vertically inside it.
    Box(
        modifier = Modifier
            .padding(top = 4.dp, bottom = 16.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 54.dp),
        contentAlignment = Alignment.Center,
    ) {

        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Leave room below the description only while the timer is shown
            Box(
                Modifier
                    .then(if (uiModel.remainMilliSec > 0) Modifier.defaultMinSize(minHeight = 32.dp).fillMaxWidth() else Modifier.fillMaxWidth()),
                contentAlignment = Alignment.Center
            ) {
                // Long descriptions end in an ellipsis after two lines, so the text never takes
                // more than two lines of height above the timer.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = uiModel.description,
                    color = colorResource(R.color.grey450),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = PickaTextStyle.Body1.regular
                )
            }

            // This uses the same test as the spacing box above, and both read the model on each
            // recomposition. A model update to zero therefore removes the timer and its 32dp
            // minimum together.
            if (uiModel.remainMilliSec > 0) {
                // The timer keeps its own copy of the starting value, so it counts from whatever
                // value is present when it first enters composition.
                InviteBottomSheetContentTimer(
                    remainMilliSec = uiModel.remainMilliSec,
                    onTimerEnd = uiModel.onTimerEnded
                )
            }
        }
    }
}
