package com.jalnelia.picka.model.shorts.prompt

import app.shorts.model.ShortsDialogParts
import com.jalnelia.picka.model.shorts.ShortsDialogInfo

/**
 * What the server has made so far for an AI prompt: parts while it is still writing the dialog,
 * then the finished dialog.
 */
sealed class DialogMakeResult {
    /** A part of the dialog arrived; more follow. */
    data class Loading(val parts: ShortsDialogParts) : DialogMakeResult()

    /** The dialog is finished. */
    data class Success(val shortsDialogInfo: ShortsDialogInfo) : DialogMakeResult()
}
