/*
 * take() hands out the value on the first call and null on every later call, while peek() returns
 * it without using it up.
 */
package oneshot

import java.io.Serializable

/**
 * 한번만 전달되는 값 감싸기
 */
open class OneShot<out T>(private val value: T) : Serializable {
    private var taken = false

    fun take(): T? = if (taken) {
        null
    } else {
        taken = true
        value
    }

    fun peek(): T = value

    companion object {
        private const val serialVersionUID = -7198318520913589343L
    }
}
