package com.jalnelia.picka

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Starts the app as a device does: the content providers its manifest declares (the SDKs' start-up providers) are
 * installed before the application's onCreate. Robolectric leaves that switch off by default.
 *
 * Each test runs in a sandbox of its own, as on a fresh install: the program keeps app-wide state in singletons
 * (ChatStateHolder, NetManager, Account, the database), which a shared sandbox's class loader would carry from one
 * test into the next.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("fresh.install.${testClass.name}.${method.name}")
            .build()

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
