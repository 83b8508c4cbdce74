/*
 * Supplies two drawable resource IDs as Int preview parameters, so each invite image preview
 * renders once per drawable.
 */
package com.jalnelia.picka.component.preview.parameter.invite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.R
import kotlin.sequences.Sequence

internal class InviteImageParameterProvider : PreviewParameterProvider<Int> {
    override val values: Sequence<Int> = sequenceOf(
        R.drawable.img_invite_dashboard,
        R.drawable.img_invite_redeem_code
    )
}
