/*
 * Records crash reports only after enable() has been called. reportCrash adds each join point to a
 * weakly keyed set and, when automatic app event logging is on in the Facebook SDK, passes the
 * throwable to a_2 and b_2. It then asks rethrowOnMainThread to rethrow, but isEnabled returns
 * false, so nothing is ever posted to the main looper.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import o3.a_2
import o3.b_2
import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    private var enabled = false
    /**
     * Weak keys let a recorded join point be collected once nothing else holds it, so the set does
     * not keep it alive.
     */
    private val reportedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    // Rethrowing on the main thread is switched off.
    @JvmStatic
    fun isEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun isReported(throwable: Any): Boolean = reportedObjects.contains(throwable)

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (isEnabled()) {
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(throwable)
            }
        }
    }

    @JvmStatic
    fun reportCrash(throwable: Throwable?, joinPoint: Any) {
        // Before enable() runs, a crash is neither recorded nor logged nor rethrown.
        if (!enabled) return
        reportedObjects.add(joinPoint)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            a_2.b(throwable)
            b_2.a_2.b(throwable, b_2.c_2.CrashShield).g()
        }
        rethrowOnMainThread(throwable)
    }
}
