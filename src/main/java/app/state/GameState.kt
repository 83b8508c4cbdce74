/*
 * A singleton holding shared mutable state. The BehaviorSubjects replay their latest value to new
 * subscribers, while selectedRoomIdSubject delivers only values emitted after subscription.
 */
package app.state

import app.bubble.model.BubblePurchaseMessageInfo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import oneshot.OneShot
import timing.CountdownTimer

object GameState {
    var countdownTimer: CountdownTimer? = null
    var pendingAckId: String = ""
    /**
     * Starts at -1 until assigned.
     */
    var selectedRoomId: Int = -1
    val firstUserMessageSubject: BehaviorSubject<String> = BehaviorSubject.create()
    val purchaseMessageInfoSubject: BehaviorSubject<BubblePurchaseMessageInfo> = BehaviorSubject.create()
    val purchaseMessageFailSubject: BehaviorSubject<OneShot<Boolean>> = BehaviorSubject.create()
    val selectedRoomIdSubject: PublishSubject<Int> = PublishSubject.create()
}
