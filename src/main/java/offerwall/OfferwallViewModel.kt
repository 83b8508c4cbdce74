package offerwall

import androidx.lifecycle.toLiveData
import app.subject.SubjectHolder
import io.reactivex.rxjava3.core.BackpressureStrategy
import state.ChatStateHolder
import subjects.ReactiveStreams

/**
 * Streams are built at construction, so each ViewModel instance prepares every hub stream once.
 */
class OfferwallViewModel : DisposableViewModel() {
    /** true once the server has confirmed the account deletion. */
    val primaryFlow = ChatStateHolder.progressSignal.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    /** OneShot(true) when the user data is missing (no current user). */
    val secondaryFlow = ChatStateHolder.isConnected.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    /** Text notices from the server. */
    val thirdFlow = SubjectHolder.messages.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    /** Popups sent by the server. */
    val fourthFlow = SubjectHolder.popups.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val fifthFlow = ChatStateHolder.moderatorSignal.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    /** The id of an AI character that was just unlocked. */
    val sixthFlow = ReactiveStreams.resultSubject.toFlowable(BackpressureStrategy.LATEST).toLiveData()
}
