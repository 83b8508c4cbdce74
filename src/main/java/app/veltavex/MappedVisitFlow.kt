/*
 * Wraps a flow of record entity lists so collectors receive lists converted with asExternalModel.
 * Each collect call collects upstream through a new adapter that maps every list and forwards it
 * in the same order; nothing is cached between collections.
 */
package app.veltavex

import com.jalnelia.picka.database.entity.story.section.ama.VeltaVexRecordEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every emitted list of visit record entities to their external models.
class MappedVisitFlow(
    private val upstream: Flow<List<VeltaVexRecordEntity>>
) : Flow<List<VeltaVexRecord>> {
    override suspend fun collect(collector: FlowCollector<List<VeltaVexRecord>>) {
        upstream.collect(VeltaVexRecordCollector(collector))
    }

    class VeltaVexRecordCollector(
        private val downstream: FlowCollector<List<VeltaVexRecord>>
    ) : FlowCollector<List<VeltaVexRecordEntity>> {
        /**
         * Mapping runs in the emitting coroutine, so an exception from asExternalModel propagates
         * out of the upstream collection and ends it.
         */
        override suspend fun emit(value: List<VeltaVexRecordEntity>) {
            val mapped = value.map { it.asExternalModel() }
            downstream.emit(mapped)
        }
    }
}
