package subjects2

import dt.AuthStore
import dt.DataStore
import playstate.BubbleMode

/**
 * One shared instance holds these stores for the whole process.
 */
object Subjects {
    val stateSubject = DataStore.create()
    val eventSubject = DataStore.create()
    val modeSubject = AuthStore.create<BubbleMode>()
    val nextModeSubject = AuthStore.create<BubbleMode>()
    val replySubject = AuthStore.create<Boolean>()
    val threadSubject = AuthStore.create<Data.ThreadData>();
}
