package com.jalnelia.picka.component.tarot.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.theme.PickaTextStyle

/**
 * Previewed at 1.3x font scale to check how the centered disclaimer wraps when system text is
 * enlarged.
 */
@Preview(fontScale = 1.3f)
@Composable
fun TarotMarketDisclaimer() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.tarot_market_disclaimer),
            color = colorResource(id = R.color.grey450),
            textAlign = TextAlign.Center,
            style = PickaTextStyle.Body5.regular
        )
        Spacer(modifier = Modifier.padding(top = 8.dp))
        Text(
            text = stringResource(id = R.string.plain_bagel_copy_right),
            modifier = Modifier.padding(vertical = 8.dp),
            color = colorResource(id = R.color.grey450),
            style = PickaTextStyle.Body5.regular
        )
    }
}
