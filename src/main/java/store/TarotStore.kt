package store

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import tarot3.TarotInfo
import tarot3.TarotResult
import tarot3.UserTarotInfo

/**
 * Tarot data the server sends (tarot masters, the user's readings, the clock offset) and the results of starting a
 * reading, kept for the tarot screens.
 */
object TarotStore {
    /** Every tarot master with its script (ok_tarot_list). */
    val tarotList: BehaviorSubject<List<TarotInfo>> = BehaviorSubject.create()

    /** The user's readings (ok_user_tarot_list); entries are replaced as their state changes. */
    val userTarots: BehaviorSubject<List<UserTarotInfo>> = BehaviorSubject.create()

    /** Server clock minus local clock, in milliseconds. */
    val remainingTime: BehaviorSubject<Long> = BehaviorSubject.create()

    /** Results of start_tarot; Success carries the started UserTarotInfo. */
    val startResults: PublishSubject<TarotResult> = PublishSubject.create()

    fun observeTarotList(): Observable<List<TarotInfo>> = tarotList.hide()

    fun observeStartingResult(): Observable<TarotResult> = startResults.hide()
}
