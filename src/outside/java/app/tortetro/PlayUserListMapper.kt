package app.tortetro

import com.jalnelia.picka.database.entity.PlayUserEntity
import com.jalnelia.picka.model.play.user.UserInfo

internal object PlayUserListMapper {

    /**
     * Gives one UserInfo per entity in the same order. An empty list gives an empty list.
     */
    fun toExternalModels(list: List<PlayUserEntity>): List<UserInfo> =
        list.map { playUserEntity -> playUserEntity.asExternalModel() }
}
