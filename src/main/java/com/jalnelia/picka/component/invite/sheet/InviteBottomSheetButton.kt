/*
 * Lays out a horizontal row of equal-width buttons, one for each InviteButtonUiModel in the list,
 * and passes the caller's value string to each button's own onClicked. Each model supplies the
 * background and label colors as resource ids, plus the label text and the enabled flag. An empty
 * list gives an empty row.
 */
package com.jalnelia.picka.component.invite.sheet

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import app.invite.model.InviteButtonUiModel

import com.jalnelia.picka.component.preview.parameter.invite.InviteBottomSheetButtonListParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle

@Composable
@Preview
@Preview(uiMode = UI_MODE_NIGHT_YES)
internal fun InviteBottomSheetButton(
    @PreviewParameter(InviteBottomSheetButtonListParameterProvider::class) buttonList: List<InviteButtonUiModel>,
    value: String = "",
) {
    // spacedBy puts 4dp only between buttons, so n buttons share the width minus 4×(n−1)dp; for
    // example, three buttons lose 8dp.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives each button an equal share of the width. clip comes before background
        // so the fill follows the rounded corners. remember is keyed on button and value, so the
        // click lambda is rebuilt when either changes and always sends the current value. Buttons
        // whose enabled flag is false ignore taps.
        buttonList.forEach { button ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = colorResource(button.backgroundColor))
                    .clickable(
                        enabled = button.enabled,
                        onClick = remember(button, value) {
                            { button.onClicked(value) }
                        },
                    )
                    .defaultMinSize(minHeight = 48.dp),
                contentAlignment = Alignment.Center,
            ) {
                // No maxLines is set, so a long label wraps and the Box grows taller than its 48dp
                // minimum height.
                Text(
                    text = button.label, color = colorResource(button.labelColor),
                    textAlign = TextAlign.Center,
                    style = PickaTextStyle.Body2.medium,
                )
            }
        }
    }
}
