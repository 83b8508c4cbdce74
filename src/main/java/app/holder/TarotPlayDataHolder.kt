package app.holder

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import tarot3.TarotResult

/**
 * Results of a tarot reading that the packet handler receives for the open reading screen: the AI master's replies
 * ([aiResponses], Success carries the reply text) and the gold payments for paid choices ([payResults]).
 * One instance is shared by the handler and the reading's view model.
 */
class TarotPlayDataHolder {
    val aiResponses: PublishSubject<TarotResult> = PublishSubject.create()
    val payResults: PublishSubject<TarotResult> = PublishSubject.create()

    /** The AI replies of the reading in progress. */
    fun getProgressStream(): Observable<TarotResult> = aiResponses.hide()

    /** The results of paying for a choice. */
    fun cardsStream(): Observable<TarotResult> = payResults.hide()
}
