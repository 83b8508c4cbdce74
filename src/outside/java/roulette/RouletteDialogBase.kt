package roulette

import android.app.Dialog

abstract class RouletteDialogBase protected constructor() : Dialog(null) {
    /**
     * Values match RouletteDialog's private state numbers, which its setState expects.
     */
    companion object {
        val STATE_SHOW = 1
        val STATE_READY = 2
        val STATE_NEXT = 3
        val STATE_GO_COUPON = 4
    }
}
