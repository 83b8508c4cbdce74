package app.tortetro

import com.jalnelia.picka.database.entity.PlayRoomEntity
import com.jalnelia.picka.model.play.room.PlayRoom

/**
 * Converts every entity in order. Empty input gives an empty result.
 */
internal object AllRoomMapper : ns.h_2<List<PlayRoomEntity>, List<PlayRoom>> {
    override fun apply(list: List<PlayRoomEntity>): List<PlayRoom> =
        list.map { it.asExternalModel() }
}
