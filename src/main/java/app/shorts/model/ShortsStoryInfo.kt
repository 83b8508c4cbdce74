/*
 * Holds one shorts story with its creator, actors, dialog, counters and block state. Because it is
 * Java-serializable, the nested actor and dialog types must also be serializable. Description and
 * background colour stay mutable after construction.
 */
package app.shorts.model

import com.jalnelia.picka.model.shorts.ShortsActorInfo
import com.jalnelia.picka.model.shorts.ShortsDialogInfo
import java.io.Serializable

data class ShortsStoryInfo(
    val id: Int,
    val creatorId: String,
    val creatorNickname: String,
    val scenarioId: Int,
    val actorList: List<ShortsActorInfo>,
    val mainActor: ShortsActorInfo?,
    val shortsDialogInfo: ShortsDialogInfo?,
    val title: String?,
    var description: String,
    val keyword: String,
    val likes: Int,
    val views: Int,
    val isPublish: Boolean,
    var backgroundColor: String,
    val hasLiked: Boolean,
    val isBlocked: Boolean,
    val blockReason: String?
) : Serializable {

    companion object {
        /**
         * A fixed version id keeps previously serialized instances readable while the fields stay
         * compatible.
         */
        private const val serialVersionUID = -4706680488862020705L
    }
}
