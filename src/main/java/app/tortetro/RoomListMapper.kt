/*
 * An RxJava mapping function for loadRooms that converts each room entity to a PlayRoom and
 * returns a new list.
 */
package app.tortetro

import io.reactivex.rxjava3.functions.Function
import com.jalnelia.picka.database.entity.PlayRoomEntity
import com.jalnelia.picka.model.play.room.PlayRoom

internal object RoomListMapper: Function<List<PlayRoomEntity>, List<PlayRoom>> {
    override fun apply(list: List<PlayRoomEntity>): List<PlayRoom> =
        list.map { it.asExternalModel() }.toList()
}
