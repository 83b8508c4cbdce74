/*
 * Adapts a PlayActivity into a function over WaitInfo and sends each update to handleWaitFailure.
 */
package com.jalnelia.picka.ui.feature.play

import com.jalnelia.picka.data.protocol.model.WaitInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class WaitInfoUpdateHandler(
    param: Any
) : FunctionReferenceImpl(1, param, PlayActivity::class.java, "handleUpdatedWaitInfo", "handleUpdatedWaitInfo(Lcom/jalnelia/picka/model/play/message/wait/WaitInfo;)V", 0), Function1<WaitInfo, Any?> {

    /**
     * The receiver given at construction must be a PlayActivity, or the cast throws on the first
     * call.
     */
    override fun invoke(p1: WaitInfo) {
        (this.receiver as PlayActivity).handleWaitFailure(p1)
    }
}
