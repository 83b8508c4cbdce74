/*
 * A process-wide bus: post pushes to one PublishSubject and eventsOfType filters it by class, so
 * subscribers see only later posts.
 */
package app.events2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

object EventBus {

    private val subject: PublishSubject<Any> = PublishSubject.create()
    fun post(event: Any) {
        subject.onNext(event)
    }
    fun <T : Any> eventsOfType(eventType: Class<T>): Observable<T> {
        return subject.ofType(eventType)
    }
}
