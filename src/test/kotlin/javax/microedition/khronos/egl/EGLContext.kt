package javax.microedition.khronos.egl

import java.lang.reflect.Proxy
import javax.microedition.khronos.opengles.GL

/**
 * The test host's EGLContext, taken from the test class path ahead of the platform's: Robolectric has no native EGL
 * and never loads `javax.*` classes into its sandbox, so no shadow reaches the platform class, whose initializer binds
 * the native driver. Its EGL answers with a display that has one config whose largest pbuffer is [MAX_PBUFFER] pixels
 * wide, as a device's driver reports it.
 */
abstract class EGLContext {
    abstract fun getGL(): GL?

    companion object {
        const val MAX_PBUFFER = 4096

        @JvmStatic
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
