/*
 * Save slot record with a reassignable id that can be turned into a TorteTroSaveData database
 * entity.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroSaveData

data class SaveData(
    var id: Int,
    val title: String,
    val description: String,
    val saveKey: String,
    val index: Int,
    val gold: Int,
    val timestamp: Long,
    val isCurrentPlaying: Boolean,
    val isExperienced: Boolean
) {
    /**
     * Builds the entity from title, description, saveKey, index, timestamp and both flags, passing
     * null first and last; id and gold are not passed.
     */
    fun saveDataToTorteTroSaveData(): TorteTroSaveData {
        return TorteTroSaveData(
            null,
            title,
            description,
            saveKey,
            index,
            timestamp,
            isCurrentPlaying,
            isExperienced,
            null
        )
    }
}
