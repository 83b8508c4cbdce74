/*
 * Holds one save-data record as an entity and converts it to and from the TorteTroSaveData model
 * field by field. The annotation asks Moshi's code generator to build its JSON adapter.
 */
package com.jalnelia.picka.database.entity.tortetro

import com.jalnelia.picka.model.tortetro.TorteTroSaveData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorteTroSaveDataEntity(
    var id: Int?,
    val title: String,
    val description: String,
    val saveKey: String,
    val index: Int,
    val timestamp: Long,
    val isCurrentPlaying: Boolean,
    val isExperienced: Boolean,
    var bookId: Int?
) {
    /**
     * Copies each of the nine fields across unchanged, keeping a null id or bookId as null.
     */
    fun asExternalModel(): TorteTroSaveData = TorteTroSaveData(
        id = id,
        title = title,
        description = description,
        saveKey = saveKey,
        index = index,
        timestamp = timestamp,
        isCurrentPlaying = isCurrentPlaying,
        isExperienced = isExperienced,
        bookId = bookId
    )

    companion object {
        // This extension is declared inside the companion, so callers must import it from the
        // companion or call it within the companion's scope.
        fun TorteTroSaveData.fromExternalModel(): TorteTroSaveDataEntity = TorteTroSaveDataEntity(
            id = id,
            title = title,
            description = description,
            saveKey = saveKey,
            index = index,
            timestamp = timestamp,
            isCurrentPlaying = isCurrentPlaying,
            isExperienced = isExperienced,
            bookId = bookId
        )
    }
}
