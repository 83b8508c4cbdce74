/*
 * Shows or hides the detail dialog's loading indicator, as the visible flag says.
 */
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.R

internal class CpsLoadingDialogToggle(
    private val visible: Boolean,
    private val dialog: CpsDetailWebDialog,
) {

    fun toggle() {
        if (visible) {
            // The loading dialog is created on the first show and reused afterwards. Hiding before
            // any show does nothing.
            if (dialog.dlg == null) {
                val ctx = dialog.context
                dialog.dlg = TnkLoadingDialog(ctx, R.style.TnkRwdLoadingDialog)
            }
            dialog.dlg?.show()
        } else {
            dialog.dlg?.dismiss()
        }
    }
}
