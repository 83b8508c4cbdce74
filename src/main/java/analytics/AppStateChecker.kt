package analytics

/**
 * Whether this process has gone through the main screen and still holds it: MainActivity registers
 * in onCreate and unregisters in onDestroy; PlayActivity restarts the app when the state is not
 * ready; PlayNotificationManager only notifies while it is ready.
 * A process the system restores straight into a later screen has not, so it counts as not ready.
 */
object AppStateChecker {
    private var registeredCount = 0

    @Synchronized
    fun register() {
        registeredCount++
    }

    @Synchronized
    fun unregister() {
        if (registeredCount > 0) registeredCount--
    }

    @Synchronized
    fun isReady(): Boolean = registeredCount > 0
}
