/*
 * An immutable room snapshot whose equality and copy come from these five fields.
 */
package app.priviza

data class PriviZaPlayRoom(
    val id: Int,
    val aiActorInfoIdList: List<Int>,
    val playState: PlayState,
    val recentMessage: String,
    val recentMessageTimestamp: Long,
)
