package javax.microedition.khronos.egl

import com.jalnelia.picka.ShadowEGLContext
import javax.microedition.khronos.opengles.GL

/**
 * The test host's EGLContext, taken from the test class path ahead of the platform's: Robolectric never loads
 * `javax.*` classes into its sandbox, so no shadow reaches the platform class, whose initializer binds the native
 * driver. Its EGL is the test host's GL driver, [ShadowEGLContext.getEGL].
 */
abstract class EGLContext {
    abstract fun getGL(): GL?

    companion object {
        @JvmStatic
        fun getEGL(): EGL = ShadowEGLContext.getEGL()
    }
}
