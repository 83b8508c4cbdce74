/*
 * Draws a drawable resource as an image that spans the full width, with its height set by the
 * image's aspect ratio.
 */
package com.jalnelia.picka.component.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.jalnelia.picka.component.preview.parameter.invite.InviteImageParameterProvider

/**
 * The preview renders once for each value from InviteImageParameterProvider, and imageRes must
 * name a drawable resource.
 */
@Preview
@Composable
fun InviteImage(
    @PreviewParameter(InviteImageParameterProvider::class) imageRes: Int
) {
    // With a null content description, accessibility services treat the image as decorative.
    // FillWidth scales it to the width and keeps its proportions, so its height varies.
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}
