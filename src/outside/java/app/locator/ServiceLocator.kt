package app.locator

import app.store.AuthStore
import app.store.DataStore

class ServiceLocator {
    companion object {
        private var INSTANCE: ServiceLocator? = null

        fun getInstance(): ServiceLocator {
            // The second check inside the lock makes threads that raced past the first one reuse
            // the instance already built.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ServiceLocator().also { INSTANCE = it }
            }
        }
    }

    val dataStore: DataStore = DataStore.create()
    val authStore: AuthStore = AuthStore.create()
}
