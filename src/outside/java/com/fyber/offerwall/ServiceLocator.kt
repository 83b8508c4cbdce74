/*
 * Lazily builds, once each, a main-thread executor and a callback dispatcher sharing one Handler.
 */
package com.fyber.offerwall

import android.os.Handler

class ServiceLocator(
    private val handler: Handler
) {
    val mainThreadExecutorService by lazy { MainThreadExecutor(handler) }
    val callbackDispatcher by lazy { CallbackDispatcher(handler) }
}
