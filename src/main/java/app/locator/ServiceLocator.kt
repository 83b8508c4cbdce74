/*
 * Keeps one lazily created, process-wide instance. It exposes two BehaviorSubjects that hand the
 * latest promotion pages and the latest promotion block reason to any subscriber.
 */
package app.locator

import app.event.BlockReason
import io.reactivex.rxjava3.subjects.BehaviorSubject
import promotion2.PromotionPage

class ServiceLocator {
    companion object {
        private var INSTANCE: ServiceLocator? = null

        fun getInstance(): ServiceLocator {
            // The outer null check avoids locking once the instance exists, and the inner check
            // stops two threads that both saw null from each creating an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ServiceLocator().also { INSTANCE = it }
            }
        }
    }

    /**
     * Starts empty, so subscribers receive nothing until the first onNext, and after that each new
     * subscriber gets the most recent list.
     */
    val promotionPages: BehaviorSubject<List<PromotionPage>> = BehaviorSubject.create()
    val promotionFailReason: BehaviorSubject<BlockReason> = BehaviorSubject.create()
}
