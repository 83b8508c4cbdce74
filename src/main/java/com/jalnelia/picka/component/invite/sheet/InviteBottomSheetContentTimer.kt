/*
 * Counts down from a starting millisecond value in one-second steps, shows the remainder as
 * HH:MM:SS, and calls back once the count reaches zero or below. The count lives in remembered
 * state. A LaunchedEffect keyed on that state waits one second and then subtracts 1000. Each
 * change to the key relaunches the effect, which drives the next tick.
 */
package com.jalnelia.picka.component.invite.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.theme.PickaTextStyle
import kotlinx.coroutines.delay

@Composable
fun InviteBottomSheetContentTimer(
    remainMilliSec: Long,
    onTimerEnd: () -> Unit,
) {
    // remember has no key, so if the caller later passes a different remainMilliSec, it is ignored
    // while this timer stays in composition.
    val remainMillis = remember { mutableLongStateOf(remainMilliSec) }
    // Restarts on every tick: counts down one second at a time until zero
    LaunchedEffect(key1 = remainMillis.longValue) {
        // A start that is not a whole number of seconds, such as 1500, steps 1500 → 500 → -500, so
        // the end test is <= 0. After onTimerEnd the value stops changing, so the effect is not
        // relaunched.
        if (remainMillis.longValue <= 0) {
            onTimerEnd()
        } else {
            delay(timeMillis = 1000)
            remainMillis.longValue -= 1000
        }
    }
    val value = remainMillis.longValue
    val text = buildString {
        // Hours are not wrapped, so 25 hours shows as 25. For example, 3,725,000 ms gives 1 hour,
        // 62 minutes rem 60 = 2, and 3725 seconds rem 60 = 5, shown as 01:02:05.
        append(value.div(3600 * 1000).toString().padStart(2, '0'))
        append(":")
        append(value.div(60 * 1000).rem(60).toString().padStart(2, '0'))
        append(":")
        append(value.div(1000).rem(60).toString().padStart(2, '0'))
    }
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier.defaultMinSize(minHeight = 20.dp),
            text = text,
            color = colorResource(id = R.color.coral200),
            textAlign = TextAlign.Center,
            style = PickaTextStyle.Body2.regular
        )
    }
}
