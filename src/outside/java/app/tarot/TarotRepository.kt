package app.tarot

import com.jalnelia.picka.database.dao.tarot.TarotMasterProgressDao
import com.jalnelia.picka.database.dao.tarot.TarotMessageDao
import com.jalnelia.picka.database.entity.tarot.TarotMasterProgressEntity
import com.jalnelia.picka.database.entity.tarot.TarotMessageEntity
import ks.b_2
import rs.d_2
import tarot3.TarotMasterProgress
import tarot3.TarotMessage

class TarotRepository(
    private val messageDao: TarotMessageDao,
    private val progressDao: TarotMasterProgressDao
) {
    suspend fun getMessages(masterId: Int): List<TarotMessage> {
        // Order is whatever the DAO returns; an unknown masterId gives an empty list.
        return messageDao.getByMasterId(masterId).map { it.asExternalModel() }
    }

    suspend fun saveMessage(message: TarotMessage) {
        // Upsert, so a message with an existing key replaces the stored row instead of adding one.
        messageDao.upsert(TarotMessageEntity.from(message))
    }

    suspend fun deleteByMasterId(masterId: Int) {
        messageDao.deleteByMasterId(masterId)
    }

    suspend fun getProgress(masterId: Int): TarotMasterProgress? {
        // Null when no progress row exists for this masterId.
        return progressDao.getByMasterId(masterId)?.asExternalModel()
    }

    suspend fun saveProgress(progress: TarotMasterProgress) {
        progressDao.upsert(TarotMasterProgressEntity.from(progress))
    }

    fun clearAllDisposable(): b_2 {
        return d_2 {
            clearAll()
        }
    }

    private fun clearAll() {
        // Messages are removed before progress.
        messageDao.deleteAll()
        progressDao.deleteAll()
    }

}
