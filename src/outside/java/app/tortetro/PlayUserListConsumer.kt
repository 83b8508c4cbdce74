package app.tortetro

import com.jalnelia.picka.database.entity.PlayUserEntity
import functional.d_2

/**
 * Adapts a Kotlin callback to the d_2 interface used by subscribeUserOnce.
 */
internal class PlayUserListConsumer(
    private val onSuccess: (user: List<PlayUserEntity>) -> Unit,
) : d_2<List<PlayUserEntity>> {
    override fun accept(t: List<PlayUserEntity>?) {
        // A null list throws NullPointerException here rather than reaching onSuccess.
        onSuccess(t!!)
    }
}
