package com.jalnelia.picka

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Starts the app as a device does: the content providers its manifest declares (the SDKs' start-up providers) are
 * installed before the application's onCreate. Robolectric leaves that switch off by default.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        // a device's runtime always has a handler for uncaught exceptions, which Crashlytics chains to; the plain JVM
        // has none, and Crashlytics then exits the process
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
