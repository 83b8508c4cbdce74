package com.jalnelia.picka

import java.lang.reflect.Proxy
import javax.microedition.khronos.egl.EGL
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The test host's GL driver: Robolectric has no native EGL, so `EGLContext.getEGL()` answers with a display that has
 * one config whose largest pbuffer is [MAX_PBUFFER] pixels wide, as a device's driver reports it.
 */
@Implements(EGLContext::class)
class ShadowEGLContext {
    companion object {
        const val MAX_PBUFFER = 4096

        /** The real initializer builds the native driver's binding. */
        @JvmStatic
        @Implementation
        fun __staticInitializer__() = Unit

        @JvmStatic
        @Implementation
        fun getEGL(): EGL = Proxy.newProxyInstance(EGL10::class.java.classLoader, arrayOf(EGL10::class.java)) { _, method, args ->
            when (method.name) {
                "eglGetConfigs" -> {
                    (args[3] as IntArray)[0] = 1
                    true
                }
                "eglGetConfigAttrib" -> {
                    (args[3] as IntArray)[0] = if (args[2] == EGL10.EGL_MAX_PBUFFER_WIDTH) MAX_PBUFFER else 0
                    true
                }
                "eglInitialize", "eglTerminate" -> true
                else -> null
            }
        } as EGL
    }
}
