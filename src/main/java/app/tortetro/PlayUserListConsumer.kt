package app.tortetro

import io.reactivex.rxjava3.functions.Consumer
import com.jalnelia.picka.database.entity.PlayUserEntity

/**
 * Adapts a Kotlin callback to the Consumer interface used by subscribeUserOnce.
 */
internal class PlayUserListConsumer(
    private val onSuccess: (user: List<PlayUserEntity>) -> Unit,
) : Consumer<List<PlayUserEntity>> {
    override fun accept(t: List<PlayUserEntity>) {
        // A null list throws NullPointerException here rather than reaching onSuccess.
        onSuccess(t!!)
    }
}
