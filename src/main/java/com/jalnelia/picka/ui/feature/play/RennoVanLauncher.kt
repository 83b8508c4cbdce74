package com.jalnelia.picka.ui.feature.play

import android.content.Intent
import com.jalnelia.picka.model.bubble.BubbleInfo
import com.jalnelia.picka.ui.feature.bubble.RennoVanPlayActivity
import app.play.PlayControl

internal class RennoVanLauncher(
    private val activity: PlayActivity,
    private val info: BubbleInfo
) {

    /**
     * Suspends until the first message is fetched; if the fetch throws, no activity is started.
     */
    suspend fun launch() {
        // The stage id is read from PlayControl at call time, not from the BubbleInfo.
        // Positional, in the order the room is created with: scenario, stage, ack id, subscriber
        // count, message (egg) count, timestamp.
        val bubble = activity.messageViewModel.fetchFirstMessage(
            activity.storyId,
            PlayControl.stageId,
            info.ackId,
            info.subscriberCount,
            info.messageCount,
            info.timestamp
        )
        Intent(activity, RennoVanPlayActivity::class.java).apply {
            // Only the fetched bubble's id is passed on to the new activity.
            putExtras(RennoVanPlayActivity.createExtras(bubble.id))
            activity.startActivity(this)
        }
    }
}
