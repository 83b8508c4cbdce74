/*
 * Forwards nickname submissions to ShortsSender and exposes the shared success and failure
 * subjects as LiveData. Results arrive on those streams, not as a return value.
 */
package com.jalnelia.picka.ui.feature.main.shorts.startup

import offerwall.DisposableViewModel
import outbound.ShortsSender
import app.bubble.state.ScenarioSubjects
import androidx.lifecycle.toLiveData
import io.reactivex.rxjava3.core.BackpressureStrategy

class StartupViewModel : DisposableViewModel() {
    /**
     * BackpressureStrategy.LATEST keeps only the newest pending update.
     */
    val creatorInfo = ScenarioSubjects.creatorInfoUpdates.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    val updateFailReason = ScenarioSubjects.creatorInfoUpdateFailures.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    fun updateNickname(nickname: String) {
        ShortsSender.sendNicknameChange(nickname)
    }
}
