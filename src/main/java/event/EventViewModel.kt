package event

import action.ActionRouter
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel
import oneshot.OneShot
import state.ChatStateHolder

/**
 * The main-screen popups of the last login reply (placement MAIN_POPUP, in priority order), as
 * the packet handler publishes them; each list is handled once.
 */
class EventViewModel : DisposableViewModel() {
    val events: LiveData<OneShot<List<ActionRouter>>> =
        ChatStateHolder.mainPopups.toFlowable(BackpressureStrategy.LATEST).toLiveData()
}
