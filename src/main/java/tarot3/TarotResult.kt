/*
 * Result wrapper: untyped, nullable data on success, or a status on failure.
 */
package tarot3

import app.play2.TarotStatus

sealed class TarotResult {
    data class Success(val data: Any?) : TarotResult()
    data class Failure(val reason: TarotStatus) : TarotResult()
}
