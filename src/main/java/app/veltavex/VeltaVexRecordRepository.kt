/*
 * Reads and writes visit records through the dao. Reads return a flow mapped to external models,
 * each save stores a new entity stamped with the current time, and clearing is handed back as an
 * RxJava Completable.
 */
package app.veltavex

import com.jalnelia.picka.database.dao.story.ama.VeltaVexRecordDao
import com.jalnelia.picka.database.entity.story.section.ama.VeltaVexRecordEntity
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.flow.Flow

class VeltaVexRecordRepository(private val dao: VeltaVexRecordDao) {
    fun getVisitRecords(amaIdList: List<Int>): Flow<List<VeltaVexRecord>> {
        // The dao query flow is obtained now, while mapping happens per collection inside
        // MappedVisitFlow.
        return MappedVisitFlow(dao.getVeltaVexRecordList(amaIdList))
    }

    /**
     * Upserts an entity built from the ids and the wall-clock time in milliseconds at the moment
     * of the call.
     */
    suspend fun saveVisitRecord(amaId: Int, routeType: Int) {
        dao.upsert(
            VeltaVexRecordEntity(
                0,
                amaId,
                routeType,
                System.currentTimeMillis()
            )
        )
    }

    fun clearAll(): Completable {
        return dao.deleteAll()
    }
}
