/*
 * A cold Flow that, on each collect, collects the upstream message lists through a
 * MappedBubbleCollector, so the downstream collector receives them already mapped to Say lists.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending.bubble

import app.dialogue.Say
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.bubble.model.RennoVanMessage

class MappedBubbleFlow(
    private val upstream: Flow<List<RennoVanMessage>>
) : Flow<List<Say>> {

    override suspend fun collect(collector: FlowCollector<List<Say>>) {
        upstream.collect(MappedBubbleCollector(collector))
    }
}
