package com.jalnelia.picka.ui.feature.play.call.newcall

import android.os.Bundle
import androidx.activity.viewModels
import app.ticket.PlayTicketViewModel
import app.ui.animation.AnimationSet
import app.vibration.Vibration
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.play.call.PlayCallFragment
import message.MessageDirection
import state.ChatStateHolder

class ActorCallActivity : NewCallActivity() {
    override val actorMode: Boolean = true

    private val viewModel: PlayTicketViewModel by viewModels()

    // Reads the lazy view model so that it is created together with the activity
    private fun ensureViewModel() {
        viewModel
    }

    /**
     * Posts the vibration and swaps in the call fragment before the base class handles the call.
     */
    override fun notifyCalling() {
        // A missing callId falls back to 0.
        ChatStateHolder.instance.moderatorSignal.onNext(Vibration(callInfo.callId?.toLong() ?: 0L))
        replaceFragmentWithAnimation(R.id.layout_fragment, PlayCallFragment.newInstance(callInfo), AnimationSet(R.anim.slide_up_fade_in))
        super.notifyCalling()
    }

    override fun sendCallCompleteMessage(messageType: Int) {
        // The passed type is ignored. The actor side always reports Recv.
        super.sendCallCompleteMessage(MessageDirection.Recv.type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initMediaPlayer(callInfo.actorMedia)
        ensureViewModel()
    }
}
