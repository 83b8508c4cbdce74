/*
 * Models friend-list rows as a closed set of three row kinds: friend, header and user.
 */
package friendlist

import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.story.scenario.role.RoleInfo

sealed class FriendListItem {
    /**
     * Read-only here, but each subclass overrides it as var, so rows can be toggled in place.
     */
    abstract val isOpened: Boolean

    data class Friend(
        override var isOpened: Boolean,
        val playFriend: PlayFriend?,
        val isLast: Boolean,
        val group: String,
        val groupMode: Boolean
    ) : FriendListItem()

    data class Header(
        override var isOpened: Boolean,
        val isGroup: Boolean,
        val title: String,
        val friendCount: Int
    ) : FriendListItem()

    data class User(
        override var isOpened: Boolean,
        val roleInfo: RoleInfo?
    ) : FriendListItem()
}
