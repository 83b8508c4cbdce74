/*
 * Models the entries of a collapsible room list as group headers with name and count, and room
 * rows. Both carry a mutable isOpened flag, so entries can be expanded or collapsed in place.
 */
package room2

import com.jalnelia.picka.model.play.room.PlayRoom

sealed class RoomItem {
    abstract var isOpened: Boolean

    data class RoomHeader(
        val isActivated: Boolean,
        override var isOpened: Boolean,
        var isDeactivatedFirstHeader: Boolean,
        val groupName: String,
        val groupCount: Int
    ) : RoomItem()

    data class RoomRow(
        val isActivated: Boolean, override var isOpened: Boolean, val roomInfo: PlayRoom, val isLast: Boolean
    ) : RoomItem()
}
