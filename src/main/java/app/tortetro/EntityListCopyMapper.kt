/*
 * An RxJava Function that turns a list of stored friend rows into PlayFriend models, one per row,
 * in the same order.
 */
package app.tortetro

import io.reactivex.rxjava3.functions.Function
import com.jalnelia.picka.database.entity.PlayFriendEntity
import com.jalnelia.picka.model.play.friend.PlayFriend

object EntityListCopyMapper : Function<List<PlayFriendEntity>, List<PlayFriend>> {
    override fun apply(list: List<PlayFriendEntity>): List<PlayFriend> {
        // The mapped list then goes through toList(); loadFriends applies this mapper to its Maybe
        // result.
        return list.map(PlayFriendEntity::asExternalModel).toList()
    }
}
