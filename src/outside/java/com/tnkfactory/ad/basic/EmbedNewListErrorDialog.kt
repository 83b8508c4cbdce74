/*
 * Shows a TnkError's message through the list's navigator dialog.
 */
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.TnkError

/**
 * Shows the error dialog for EmbedNewList loading failures.
 */
internal class EmbedNewListErrorDialog(
    private val list: TnkEmbedNewList,
    private val error: TnkError,
) {

    fun show() {
        error.message.let { msg ->
            list.tnkContext.navi.showDialog(list.mContext, msg, ::onDismiss)
        }
    }

    companion object {
        /**
         * Passed as the dismiss callback, so closing the dialog triggers no further action.
         */
        fun onDismiss() {}
    }
}
