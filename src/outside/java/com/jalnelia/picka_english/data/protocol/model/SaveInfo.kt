/*
 * Pairs a reason string with role info, a friend list and a room list, each nullable.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.jalnelia.picka_english.data.db.room.entity.PlayFriend
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom

data class SaveInfo(
    val reason: String,
    val roleInfo: RoleInfo?,
    val friendList: List<PlayFriend>?,
    val roomList: List<PlayRoom>?
)
