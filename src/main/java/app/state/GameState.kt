package app.state

import app.bubble.model.BubblePurchaseMessageInfo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import oneshot.OneShot
import timing.CountdownTimer

/**
 * Every field is a plain var or val on a single process-wide object, with no locking.
 */
object GameState {
    var session: CountdownTimer? = null
    var pendingKey: String = ""
    var selectedIndex: Int = -1
    val saveSubject: BehaviorSubject<String> = BehaviorSubject.create()
    val loadSubject: BehaviorSubject<BubblePurchaseMessageInfo> = BehaviorSubject.create()
    val deleteSubject: BehaviorSubject<OneShot<Boolean>> = BehaviorSubject.create()
    val eventSubject: PublishSubject<Int> = PublishSubject.create()
}
