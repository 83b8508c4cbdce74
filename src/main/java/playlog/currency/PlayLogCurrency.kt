/*
 * One currency log record; id, type and source are fixed, other fields can be reassigned.
 */
package playlog.currency

data class PlayLogCurrency(
    val id: Int,
    val type: Int,
    val source: String,
    var sourceId: String,
    var productId: String,
    var orderId: String,
    var valueType: String,
    var value: Int,
    var insertedDate: Long,
    var expirationDate: Long,
)
