package app

import android.app.Application
import com.chibatching.kotpref.Kotpref

/**
 * Base of the program's Application. The Kotpref-backed preferences (Account, AppThemePref, ...)
 * need the application context before any of them is read, so it is handed over first.
 */
abstract class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Kotpref.init(this)
    }
}
