package com.jalnelia.picka.ui.feature.play

import com.jalnelia.picka.model.play.message.select.Option

/**
 * Forwards an [Option] to the host [PlayActivity.hasEnoughGold] and returns its result.
 * The JVM signature of the referenced method is `(Lcom/jalnelia/picka/model/play/message/select/Option;)Z`.
 */
class GoldCheckFunction(private val activity: PlayActivity) : (Option) -> Boolean {
    override fun invoke(option: Option): Boolean {
        // The activity's boolean result is returned unchanged, so callers see exactly its gold
        // check.
        return activity.hasEnoughGold(option)
    }
}
