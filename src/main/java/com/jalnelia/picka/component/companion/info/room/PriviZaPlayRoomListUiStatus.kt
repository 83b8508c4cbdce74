package com.jalnelia.picka.component.companion.info.room

/**
 * Display states of the room list. ShowLess and ShowMore form the expand toggle.
 */
enum class PriviZaPlayRoomListUiStatus{
    NotLoaded,
    Empty, // roomList가 비어 있는 상태.
    NotExpandable, // 펼칠 수 없는 상태.
    ShowLess, // roomList가 접힌 상태.
    ShowMore, // roomList 전체가 펼쳐진 상태.
}
