/*
 * Describes a request body by its content type, its length and a write into a sink, with a helper
 * that wraps a slice of a byte array.
 */
package yg

import lh.f_2
import zg.b_2

abstract class b0_2 {
    abstract fun b(): x_2?

    abstract fun a(): Long

    abstract fun e(sink: f_2)

    open fun c(): Boolean {
        return false
    }

    open fun d(): Boolean {
        return false
    }

    companion object {
        /**
         * a() reports byteCount rather than size, and e passes the array with offset and byteCount
         * to the sink.
         */
        fun ByteArray.toRequestBody(
            contentType: x_2? = null,
            offset: Int = 0,
            byteCount: Int = size
        ): b0_2 {
            b_2.i(size, offset, byteCount)

            return object : b0_2() {
                override fun b() = contentType
                override fun a() = byteCount.toLong()
                override fun e(sink: f_2) {
                    sink.b(this@toRequestBody, offset, byteCount)
                }
            }
        }
    }
}
