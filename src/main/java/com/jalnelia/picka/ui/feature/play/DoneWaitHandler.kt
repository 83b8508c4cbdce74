/*
 * Adapts a PlayActivity into a function over WaitInfo and forwards each WaitInfo to
 * handleWaitInfo.
 */
package com.jalnelia.picka.ui.feature.play

import com.jalnelia.picka.data.protocol.model.WaitInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DoneWaitHandler(
    param: Any
) : FunctionReferenceImpl(1, param, PlayActivity::class.java, "handleDoneWait", "handleDoneWait(Lcom/jalnelia/picka/model/play/message/wait/WaitInfo;)V", 0), Function1<WaitInfo, Any?> {

    /**
     * The cast throws ClassCastException when the bound receiver is not a PlayActivity.
     */
    override fun invoke(p1: WaitInfo) {
        (this.receiver as PlayActivity).handleWaitInfo(p1)
    }
}
