package subjects

import streams.AuthStore
import streams.DataStore

/**
 * A single process-wide instance: each store and map is created once at first access and shared by
 * every caller.
 */
object ReactiveStreams {
  val pendingSubject: DataStore = DataStore.create()

  val activeSubject: DataStore = DataStore.create()

  val subjectMap: MutableMap<Any, Any> =
      mutableMapOf<Any, Any>()

  val finishedSubject: DataStore = DataStore.create()

  val inputSubject: AuthStore = AuthStore.create()

  val outputSubject: AuthStore = AuthStore.create()

  val errorSubject: AuthStore = AuthStore.create()

  val progressSubject: AuthStore = AuthStore.create()

  val cacheMap: MutableMap<Any, Any> =
      mutableMapOf<Any, Any>()

  val resultSubject: AuthStore = AuthStore.create()
}
