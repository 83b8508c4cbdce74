package app.tortetro

import com.jalnelia.picka.database.entity.PlayFriendEntity
import com.jalnelia.picka.model.play.friend.PlayFriend
import functional.h_2

/**
 * Keeps entity order; an empty list maps to an empty list.
 */
object EntityListMapper : h_2<List<PlayFriendEntity>, List<PlayFriend>> {
    override fun apply(list: List<PlayFriendEntity>): List<PlayFriend> {
        return list.map(PlayFriendEntity::asExternalModel)
    }
}
