/*
 * Draws a fixed notice block of a title and a description, both read from string resources in the
 * quaternary text color on a full-width grey050 background. It takes no parameters, so its text
 * changes only through resources.
 */
package com.jalnelia.picka.component.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.theme.PickaTextStyle

@Composable
@Preview
fun InviteFooter() {
    // The 214dp bottom padding leaves a large empty area below the text, so the block extends well
    // past its content.
    Column(
        modifier = Modifier
            .background(color = colorResource(R.color.grey050))
            .padding(top = 40.dp, bottom = 214.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // TextAlign.Center centers lines only within this Text's own width. The Text has no
        // fillMaxWidth, so the Column's Start alignment still places it against the start padding.
        Text(
            modifier = Modifier.padding(start = 28.dp, end = 28.dp, bottom = 16.dp),
            color = colorResource(R.color.text_quaternary),
            style = PickaTextStyle.title5,
            textAlign = TextAlign.Center,
            text = stringResource(R.string.invite_dashboard_notification_title)
        )

        Text(
            modifier = Modifier.padding(horizontal = 28.dp),
            color = colorResource(R.color.text_quaternary),
            style = PickaTextStyle.Body5.regular.copy(
                lineHeight = 21.sp,
                textIndent = TextIndent(firstLine = 0.sp, restLine = 6.sp)
            ),
            text = stringResource(R.string.invite_dashboard_notification_description)
        )
    }
}
