/*
 * An RxJava mapping function that getRoom applies to each emission, turning every room entity into
 * a PlayRoom in order.
 */
package app.tortetro

import io.reactivex.rxjava3.functions.Function
import com.jalnelia.picka.database.entity.PlayRoomEntity
import com.jalnelia.picka.model.play.room.PlayRoom

internal object ActiveRoomMapper : Function<List<PlayRoomEntity>, List<PlayRoom>> {
    override fun apply(list: List<PlayRoomEntity>): List<PlayRoom> =
        list.map { it.asExternalModel() }
}
