package com.jalnelia.picka_english.data.db.room.entity.tortetro

data class TorteTroWithMessage(
    var torteTro: TorteTro? = null,
    var messages: List<TorteTroPlayMessage> = emptyList(),
) {
    /**
     * Throws NoSuchElementException when messages is empty. Otherwise only the first message's
     * stageId is used.
     */
    fun getStageId(): String {
        return messages.first().stageId
    }
}
