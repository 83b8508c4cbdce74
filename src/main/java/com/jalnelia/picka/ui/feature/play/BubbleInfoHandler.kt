/*
 * Adapts a PlayActivity into a one-argument function over Message, so that a Message can be passed
 * to it as a callback.
 */
package com.jalnelia.picka.ui.feature.play

import com.jalnelia.picka.model.play.message.Message
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BubbleInfoHandler(
    param: Any
) : FunctionReferenceImpl(1, param, PlayActivity::class.java, "handleBubbleInfo", "handleBubbleInfo(Lcom/jalnelia/picka/model/play/message/Message;)V", 0), Function1<Message, Any?> {

    /**
     * Casts the bound receiver to PlayActivity, which throws for any other object, and hands the
     * Message to handleMessageMatch.
     */
    override fun invoke(p1: Message) {
        (this.receiver as PlayActivity).handleMessageMatch(p1)
    }
}
