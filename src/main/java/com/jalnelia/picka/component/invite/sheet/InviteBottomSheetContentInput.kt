/*
 * Draws the text-entry body of the invite bottom sheet: a centered field with a grey hint, a short
 * underline, and a countdown timer shown only while time remains. The field keeps no state of its
 * own. The caller passes the current text in and gets each edit back through onTextChange. The
 * uiModel decides whether editing is allowed, which hint to show, and how long the timer runs.
 */
package com.jalnelia.picka.component.invite.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import app.invite.model.InviteDialogContent

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.preview.parameter.invite.InviteBottomSheetInputParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle

@Composable
internal fun InviteBottomSheetContentInput(
    @PreviewParameter(InviteBottomSheetInputParameterProvider::class) uiModel: InviteDialogContent.Input,
    text: String = "",
    onTextChange: (text: String) -> Unit
) {
    // The 54dp minimum height keeps the sheet from shrinking when the timer row is absent.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 16.dp)
            .defaultMinSize(minHeight = 54.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(bottom = 2.dp)
                .defaultMinSize(minHeight = 32.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Editing follows uiModel.inputEnabled. When it is false, the decoration box below
                // also shows the hint, even if text is not empty. maxLines = 1 keeps the
                // title1-styled text to a single visible line.
                BasicTextField(
                    value = text,
                    onValueChange = onTextChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp),
                    enabled = uiModel.inputEnabled,
                    readOnly = false,
                    textStyle = PickaTextStyle.title1.copy(
                        color = colorResource(id = R.color.text_primary),
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { }
                    ),
                    singleLine = false,
                    maxLines = 1,
                    visualTransformation = VisualTransformation.None,
                    decorationBox = { innerTextField ->
                        // Hint is shown while the field is empty or disabled
                        if (text.isEmpty() || !uiModel.inputEnabled) {
                            // The hint uses the smaller Body1 style and a grey color, so it reads
                            // differently from entered text.
                            Text(
                                text = uiModel.inputHint,
                                color = colorResource(id = R.color.grey450),
                                style = PickaTextStyle.Body1.regular.copy(
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                        innerTextField()
                    }
                )
                // A fixed 172dp underline, centered by the column's horizontal alignment, no
                // matter how wide the text is.
                Divider(
                    Modifier
                        .width(width = 172.dp),
                    color = colorResource(
                        R.color.grey200
                    ),
                    thickness = 1.dp
                )
            }
        }
        // The timer is composed only for a positive remaining time. For example, 30000 shows it,
        // while 0 or a negative value removes it from the layout.
        if (uiModel.remainMilliSec > 0) {
            // onTimerEnded is passed through unchanged, so the timer component decides when to
            // call it.
            InviteBottomSheetContentTimer(
                remainMilliSec = uiModel.remainMilliSec,
                onTimerEnd = uiModel.onTimerEnded
            )
        }
    }
}
