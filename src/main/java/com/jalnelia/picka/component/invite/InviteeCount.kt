/*
 * Shows one labelled count row, with the label at the start and the formatted count at the end.
 * The count's look follows its value: any count above zero uses title5 in the primary text color.
 * Zero or a negative count falls back to the regular Body3 style in the quaternary color.
 */
package com.jalnelia.picka.component.invite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.theme.PickaTextStyle

@Composable
fun InviteeCount(labelRes: Int, count: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(labelRes),
            style = PickaTextStyle.Body3.regular,
            color = colorResource(R.color.text_tertiary),

            )
        Text(
            text = stringResource(R.string.invite_dashboard_banner_unit, count),
            style = if (count > 0) PickaTextStyle.title5 else PickaTextStyle.Body3.regular,
            color = if (count > 0) {
                colorResource(R.color.text_primary)
            } else {
                colorResource(R.color.text_quaternary)
            },
        )
    }
}
