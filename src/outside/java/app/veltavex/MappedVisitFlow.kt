package app.veltavex

import com.jalnelia.picka.database.entity.story.section.ama.VeltaVexRecordEntity
import nw.f_2
import nw.g_2

// Maps every emitted list of visit record entities to their external models.
class MappedVisitFlow(
    private val upstream: f_2<List<VeltaVexRecordEntity>>
) : f_2<List<ExternalModel>> {
    /**
     * Nothing is read until collect is called. Each upstream emission is mapped and forwarded in
     * the same order.
     */
    override suspend fun collect(collector: g_2<List<ExternalModel>>) {
        upstream.collect(ExternalModelCollector(collector))
    }

    class ExternalModelCollector(
        private val downstream: g_2<List<ExternalModel>>
    ) : g_2<List<VeltaVexRecordEntity>> {
        override suspend fun emit(value: List<VeltaVexRecordEntity>) {
            // An empty list is forwarded as an empty list, not dropped.
            val mapped = value.map { it.asExternalModel() }
            downstream.emit(mapped)
        }
    }
}
