/*
 * Lays out two text links in a padded full-width row and passes each tap to the caller's callback.
 * The footer does not navigate by itself, and both callbacks default to doing nothing.
 */
package com.jalnelia.picka.component.story.section.text.footer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.theme.PickaTextStyle

/**
 * The last row of the Story tab: links to the terms of service and the privacy policy.
 */
@Composable
fun PickaExploreFooter(
    modifier: Modifier = Modifier,
    onMoveToTos: () -> Unit = {},
    onMoveToPp: () -> Unit = {},
) {
    // The caller's modifier is applied outside the fill and padding, so any padding the caller
    // adds comes on top of this row's own 16dp and 24dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping shows no ripple, and since no debounce time is given, every tap calls
        // onMoveToTos.
        Text(
            modifier = Modifier.clickableWithoutRipple { onMoveToTos() },
            text = stringResource(R.string.all_term_of_service),
            color = colorResource(R.color.text_tertiary),
            style = PickaTextStyle.Body5.regular
        )
        // Uses the same tertiary colour and Body5 regular style as the terms link, and the row's
        // arrangement keeps the two 16dp apart.
        Text(
            modifier = Modifier.clickableWithoutRipple { onMoveToPp() },
            text = stringResource(R.string.all_privacy_policy),
            color = colorResource(R.color.text_tertiary),
            style = PickaTextStyle.Body5.regular
        )
    }
}
