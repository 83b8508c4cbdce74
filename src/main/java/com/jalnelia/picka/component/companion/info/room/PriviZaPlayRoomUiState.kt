/*
 * Holds one room's actor details and its latest message, with that message's timestamp.
 */
package com.jalnelia.picka.component.companion.info.room

data class PriviZaPlayRoomUiState(
    val roomId : Int,
    val actorId : Int,
    val actorName : String,
    val actorProfileImageUrl : String,
    val recentMessage : String,
    val recentMessageTimestamp : Long
)
