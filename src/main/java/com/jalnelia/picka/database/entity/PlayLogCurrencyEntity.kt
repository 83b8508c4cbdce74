/*
 * Holds one currency play-log record, with defaults for all fields except id, and converts it to
 * the PlayLogCurrency model.
 */
package com.jalnelia.picka.database.entity

import playlog.currency.PlayLogCurrency

data class PlayLogCurrencyEntity(

    val id: Int,

    val type: Int = 0,

    val source: String = "",

    var sourceId: String = "",

    var productId: String = "",

    var orderId: String = "",

    var valueType: String = "",

    var value: Int = 0,

    var insertedDate: Long = 0,

    var expirationDate: Long = 0
) {
    /**
     * Arguments are passed by position, so their order must match PlayLogCurrency's constructor
     * parameters.
     */
    fun asExternalModel(): PlayLogCurrency = PlayLogCurrency(
        id, type, source, sourceId, productId, orderId, valueType, value, insertedDate, expirationDate
    )

    companion object
}
