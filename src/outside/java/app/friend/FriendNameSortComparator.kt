package app.friend

import com.jalnelia.picka.model.play.friend.PlayFriend
import java.util.Comparator
import lt.a_2

class FriendNameSortComparator : Comparator<PlayFriend> {
    override fun compare(p0: PlayFriend, p1: PlayFriend): Int {
        // Same comparison as FriendNameComparator, used for the ungrouped list.
        return a_2.d(p0.displayName, p1.displayName)
    }
}
