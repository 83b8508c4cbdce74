/*
 * Wraps a downstream collector and turns each emitted list of messages into a list of Say entries
 * of the same order and size before passing it on. The who field picks the case: "user" and
 * "narrator" map to their own types, and any other value becomes an ActorSay carrying that value
 * as the speaker.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending.bubble

import app.dialogue.Say
import kotlinx.coroutines.flow.FlowCollector
import app.bubble.model.RennoVanMessage

class MappedBubbleCollector(
    private val collector: FlowCollector<List<Say>>
) : FlowCollector<List<RennoVanMessage>> {

    override suspend fun emit(value: List<RennoVanMessage>) {
        collector.emit(value.map { item ->
            when (item.who) {
                "user" -> Say.UserSay(
                    item.id,
                    item.message
                )
                "narrator" -> Say.Narrator(
                    item.id,
                    item.message
                )
                else -> Say.ActorSay(item.id, item.who, item.message)
            }
        })
    }
}
