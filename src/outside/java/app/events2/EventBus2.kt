package app.events2

import dt.b_2
import ks.o_2

object EventBus2 {

    /**
     * All posts and typed subscriptions share this one private subject.
     */
    private val subject: b_2 = b_2.B()
    fun post(event: Any) {
        subject.onNext(event)
    }
    fun <T> eventsOfType(eventType: Class<T>): o_2<T> {
        return subject.o(eventType)
    }
}
