/*
 * Orders friends by ascending display name; the view model uses it for the ungrouped list.
 */
package app.friend

import com.jalnelia.picka.model.play.friend.PlayFriend
import java.util.Comparator

class FriendNameSortComparator : Comparator<PlayFriend> {
    override fun compare(p0: PlayFriend, p1: PlayFriend): Int {
        return compareValues(p0.getDisplayName(), p1.getDisplayName())
    }
}
