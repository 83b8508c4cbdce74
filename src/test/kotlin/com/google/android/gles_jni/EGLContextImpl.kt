package com.google.android.gles_jni

import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL

/**
 * The test host's EGL context handle, taken from the test class path ahead of the platform's: EGL10's initializer
 * makes one for EGL_NO_CONTEXT, and the platform's binds the native GL driver. This one holds no GL.
 */
class EGLContextImpl(@JvmField internal var mEGLContext: Long) : EGLContext() {
    override fun getGL(): GL? = null

    override fun equals(other: Any?): Boolean = other is EGLContextImpl && other.mEGLContext == mEGLContext

    override fun hashCode(): Int = mEGLContext.hashCode()
}
