/*
 * Orders friends newest first by timestamp, before the view model groups them by group.
 */
package app.friend

import com.jalnelia.picka.model.play.friend.PlayFriend
import java.util.Comparator

class FriendRecencyComparator : Comparator<PlayFriend> {
    override fun compare(p0: PlayFriend, p1: PlayFriend): Int {
        return compareValues(p1.timestamp, p0.timestamp)
    }
}
