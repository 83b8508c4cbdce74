/*
 * An RxJava mapping function for getAllList that converts each stored room entity to a PlayRoom,
 * keeping list order.
 */
package app.tortetro

import io.reactivex.rxjava3.functions.Function
import com.jalnelia.picka.database.entity.PlayRoomEntity
import com.jalnelia.picka.model.play.room.PlayRoom

internal object AllRoomMapper : Function<List<PlayRoomEntity>, List<PlayRoom>> {
    override fun apply(list: List<PlayRoomEntity>): List<PlayRoom> =
        list.map { it.asExternalModel() }
}
