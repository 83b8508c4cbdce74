/*
 * Pairs the display status of a room list with the rooms that list holds.
 */
package com.jalnelia.picka.component.companion.info.room

data class PriviZaPlayRoomListUiState(
    val status : PriviZaPlayRoomListUiStatus,
    val roomList : List<PriviZaPlayRoomUiState>
)
