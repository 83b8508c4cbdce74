/*
 * Orders friends by ascending display name; the view model uses it inside each group.
 */
package app.friend

import com.jalnelia.picka.model.play.friend.PlayFriend
import java.util.Comparator

class FriendNameComparator : Comparator<PlayFriend> {
    override fun compare(p0: PlayFriend, p1: PlayFriend): Int {
        return compareValues(p0.getDisplayName(), p1.getDisplayName())
    }
}
