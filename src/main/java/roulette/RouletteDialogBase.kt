/*
 * An abstract Dialog base that exposes the same four state codes publicly, as plain vals rather
 * than constants.
 */
package roulette

import android.app.Dialog
import android.content.Context

abstract class RouletteDialogBase protected constructor(context: Context) : Dialog(context) {
    companion object {
        val STATE_SHOW = 1
        val STATE_READY = 2
        val STATE_NEXT = 3
        val STATE_GO_COUPON = 4
    }
}
