package app.tortetro

import androidx.room.withTransaction
import com.jalnelia.picka.database.PlayDatabase
import com.jalnelia.picka.database.dao.tortetro.TorteTroSaveDataDao
import com.jalnelia.picka.database.entity.tortetro.TorteTroSaveDataEntity
import com.jalnelia.picka.model.tortetro.TorteTroSaveData

// 엔딩북 세이브 데이터에 관련된 repository
class TorteTroSaveDataRepository(
    private val torteTroSaveDataDao: TorteTroSaveDataDao,
    private val playDatabase: PlayDatabase,
) {
    /**
     * bookId에 해당하는 세이브 데이터를 가져옵니다.
     */
    fun observeSaveData(bookId: Int) =
        torteTroSaveDataDao.getSaveData(bookId).map { list -> list.map { it.asExternalModel() } }

    /**
     * bookId의 세이브 데이터를 모두 삭제한 뒤 새 목록으로 치환합니다.
     */
    suspend fun replaceSaveData(bookId: Int, saveData: List<TorteTroSaveData>) {
        // Deleting first keeps old rows from staying next to the new ones. With an empty list,
        // bookId ends up with no save data. Both run in one transaction, so if the insert fails
        // the deletion is rolled back.
        playDatabase.withTransaction {
            torteTroSaveDataDao.deleteSaveData(bookId)
            torteTroSaveDataDao.insert(saveData.map { dataItem -> with(TorteTroSaveDataEntity) { dataItem.fromExternalModel() } })
        }
    }
}
