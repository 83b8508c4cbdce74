/*
 * Maps a stored play room to the PriviZaPlayRoom model and back, copying the id, the actor id list
 * and the recent message with its timestamp, and converting playState between the stored string
 * and PlayState.
 */
package com.jalnelia.picka.database.entity.companion

import app.priviza.PriviZaPlayRoom
import app.priviza.PlayState

//id는 roomId를 의미
data class PriviZaPlayRoomEntity(
    val id: Int,
    val aiActorInfoIdList: List<Int>,
    val playState: String,
    val recentMessage: String,
    val recentMessageTimestamp: Long
) {
    fun asExternalModel() = PriviZaPlayRoom(
        id = id,
        aiActorInfoIdList = aiActorInfoIdList,
        playState = PlayState.fromValue(playState),
        recentMessage = recentMessage,
        recentMessageTimestamp = recentMessageTimestamp,
    )

    companion object {
        // Inverse of asExternalModel: the id list is passed on as is.
        fun PriviZaPlayRoom.fromExternalModel() : PriviZaPlayRoomEntity{
            return PriviZaPlayRoomEntity(
                id = id,
                aiActorInfoIdList = aiActorInfoIdList,
                playState = playState.value,
                recentMessage = recentMessage,
                recentMessageTimestamp = recentMessageTimestamp
            )
        }
    }
}
