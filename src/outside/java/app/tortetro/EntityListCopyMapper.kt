package app.tortetro

import com.jalnelia.picka.database.entity.PlayFriendEntity
import com.jalnelia.picka.model.play.friend.PlayFriend
import functional.h_2

/**
 * map already returns a new list; toList() copies it once more.
 */
object EntityListCopyMapper : h_2<List<PlayFriendEntity>, List<PlayFriend>> {
    override fun apply(list: List<PlayFriendEntity>): List<PlayFriend> {
        return list.map(PlayFriendEntity::asExternalModel).toList()
    }
}
