/*
 * Runs the actor side of a new call. When the call rings, it posts a vibration carrying the call's
 * timeout, slides in the play-call fragment and then defers to the base class. Its media player is
 * prepared from the call's file right after the base onCreate.
 */
package com.jalnelia.picka.ui.feature.play.call.newcall

import android.os.Bundle
import androidx.activity.viewModels
import app.ticket.PlayTicketViewModel
import app.ui.animation.Animation
import app.vibration.Vibration
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.play.call.PlayCallFragment
import message.MessageDirection
import state.ChatStateHolder

class ActorCallActivity : NewCallActivity() {
    override val isThemeChangeSuppressed: Boolean = true

    private val viewModel: PlayTicketViewModel by viewModels()

    // Reads the lazy view model so that it is created together with the activity
    private fun ensureViewModel() {
        viewModel
    }

    override fun notifyCalling() {
        // A missing timeout falls back to 0.
        ChatStateHolder.vibrationSignal.onNext(Vibration(callInfo.timeout?.toLong() ?: 0L))
        replaceFragmentWithAnimation(R.id.layout_fragment, PlayCallFragment.newInstance(callInfo), Animation(R.anim.slide_up_fade_in))
        super.notifyCalling()
    }

    override fun handleStateCompleteCall(type: Int) {
        // Ignores the given type and always reports completion as received.
        super.handleStateCompleteCall(MessageDirection.Recv.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initMediaPlayer(callInfo.file)
        ensureViewModel()
    }
}
