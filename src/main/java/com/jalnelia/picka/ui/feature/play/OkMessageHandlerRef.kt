/*
 * Callback form of PlayActivity.showMessage: invoke hands each Message to handleOkMsg, which
 * passes it on unchanged.
 */
package com.jalnelia.picka.ui.feature.play

import com.jalnelia.picka.model.play.message.Message

internal class OkMessageHandlerRef(
    private val receiver: PlayActivity
) : (Message) -> Unit {
    fun handleOkMsg(message: Message) {
        receiver.showMessage(message)
    }

    override fun invoke(p1: Message) {
        handleOkMsg(p1)
    }
}
