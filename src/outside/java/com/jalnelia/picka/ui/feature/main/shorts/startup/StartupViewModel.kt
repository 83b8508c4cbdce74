package com.jalnelia.picka.ui.feature.main.shorts.startup

import androidx.lifecycle.LiveDataReactiveStreams
import ks.a_2
import offerwall.DisposableViewModel
import outbound.ShortsSender
import app.bubble.state.ScenarioSubjects

class StartupViewModel : DisposableViewModel() {
    val creatorInfo = LiveDataReactiveStreams.fromPublisher(
        ScenarioSubjects.getScenarioStarts().toFlowable(a_2.LATEST)
    )

    val updateFailReason = LiveDataReactiveStreams.fromPublisher(
        ScenarioSubjects.getStageChanges().toFlowable(a_2.LATEST)
    )

    /**
     * Nothing is returned; the outcome arrives through creatorInfo on success or updateFailReason
     * on failure.
     */
    fun updateNickname(nickname: String) {
        ShortsSender.sendNicknameChange(nickname)
    }
}
