/*
 * An RxJava Function that converts each stored friend row into a PlayFriend, keeping order;
 * getFriend applies it to every emitted list.
 */
package app.tortetro

import io.reactivex.rxjava3.functions.Function
import com.jalnelia.picka.database.entity.PlayFriendEntity
import com.jalnelia.picka.model.play.friend.PlayFriend

object EntityListMapper : Function<List<PlayFriendEntity>, List<PlayFriend>> {
    override fun apply(list: List<PlayFriendEntity>): List<PlayFriend> {
        return list.map(PlayFriendEntity::asExternalModel)
    }
}
