/*
 * Holds one currency log entry, and derives logType from type once, at construction.
 */
package com.jalnelia.picka_english.data.db.room.entity

data class PlayLogCurrency(
    val id: Int,
    val type: Int = 0,
    val source: String = "",
    var sourceId: String = "",
    var productId: String = "",
    var orderId: String = "",
    var valueType: String = "",
    var value: Int = 0,
    var insertedDate: Long = 0L,
    var expirationDate: Long = 0L
) {
    /**
     * Type 1 yields "got" and type 9 yields "expired"; any other type yields an empty string.
     * Because logType is declared in the body, equals, hashCode, copy and toString leave it out.
     */
    var logType = when (type) {
        GOT -> "got"
        EXPIRED -> "expired"
        else -> ""
    }

    companion object {
        @JvmStatic
        val GOT = 1

        @JvmStatic
        val EXPIRED = 9
    }
}
