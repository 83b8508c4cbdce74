package app.tortetro

import com.jalnelia.picka.database.entity.PlayUserEntity
import app.user.PlayUser

internal object PlayUserListMapper {

    /**
     * Gives one PlayUser per entity in the same order. An empty list gives an empty list.
     */
    fun toExternalModels(list: List<PlayUserEntity>): List<PlayUser> =
        list.map { playUserEntity -> playUserEntity.asExternalModel() }
}
