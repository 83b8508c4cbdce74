package offerwall

import androidx.lifecycle.toLiveData
import app.subject.SubjectHolder
import io.reactivex.rxjava3.core.BackpressureStrategy
import state.ChatStateHolder
import subjects.ReactiveStreams

/**
 * Streams are built at construction, so each ViewModel instance prepares every hub stream once.
 */
class AppEventViewModel : DisposableViewModel() {
    /** true once the server has confirmed the account deletion. */
    val accountDeleted = ChatStateHolder.accountDeleted.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    /** OneShot(true) when the user data is missing (no current user). */
    val userInfoMissing = ChatStateHolder.userInfoMissing.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    /** Text notices from the server. */
    val textNotices = SubjectHolder.messages.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    /** Popups sent by the server. */
    val popups = SubjectHolder.popups.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val vibrations = ChatStateHolder.vibrationSignal.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    /** The id of an AI character that was just unlocked. */
    val unlockedActorId = ReactiveStreams.unlockedActorId.toFlowable(BackpressureStrategy.LATEST).toLiveData()
}
