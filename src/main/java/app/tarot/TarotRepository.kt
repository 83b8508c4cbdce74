/*
 * Stores tarot messages and per-master progress through two DAOs, keyed by masterId. It converts
 * entities to tarot3 models on reads and builds entities for upserts on writes. The suspend
 * methods run on the caller's coroutine. clearAllDisposable wraps the blocking bulk delete in an
 * RxJava Completable instead.
 */
package app.tarot

import com.jalnelia.picka.database.dao.tarot.TarotMasterProgressDao
import com.jalnelia.picka.database.dao.tarot.TarotMessageDao
import com.jalnelia.picka.database.entity.tarot.TarotMasterProgressEntity
import com.jalnelia.picka.database.entity.tarot.TarotMessageEntity
import io.reactivex.rxjava3.core.Completable
import tarot3.TarotMasterProgress
import tarot3.TarotMessage

class TarotRepository(
    private val messageDao: TarotMessageDao,
    private val progressDao: TarotMasterProgressDao
) {
    suspend fun getMessages(masterId: Int): List<TarotMessage> {
        return messageDao.getByMasterId(masterId).map { it.asExternalModel() }
    }

    suspend fun saveMessage(message: TarotMessage) {
        // with(TarotMessageEntity) brings the entity's companion-scoped fromExternalModel into
        // scope for the conversion.
        messageDao.upsert(with(TarotMessageEntity) { message.fromExternalModel() })
    }

    suspend fun deleteByMasterId(masterId: Int) {
        messageDao.deleteByMasterId(masterId)
    }

    suspend fun getProgress(masterId: Int): TarotMasterProgress? {
        // Returns null when no progress row exists for masterId.
        return progressDao.getByMasterId(masterId)?.asExternalModel()
    }

    suspend fun saveProgress(progress: TarotMasterProgress) {
        progressDao.upsert(with(TarotMasterProgressEntity) { progress.fromExternalModel() })
    }

    fun clearAllDisposable(): Completable {
        // fromAction defers the work: nothing is deleted until the Completable is subscribed, and
        // each subscription deletes again.
        return Completable.fromAction {
            clearAll()
        }
    }

    private fun clearAll() {
        // Messages are deleted first. If that throws, progress rows stay and the Completable
        // completes with that error.
        messageDao.deleteAll()
        progressDao.deleteAll()
    }

}
