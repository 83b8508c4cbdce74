package app.state

import dt.a_2
import dt.b_2
import timing.CountdownTimer

/**
 * Every field is a plain var or val on a single process-wide object, with no locking.
 */
object GameState {
    var session: CountdownTimer? = null
    var pendingKey: String = ""
    var selectedIndex: Int = -1
    val saveSubject: a_2 = a_2.B()
    val loadSubject: a_2 = a_2.B()
    val deleteSubject: a_2 = a_2.B()
    val eventSubject: b_2 = b_2.B()
}
