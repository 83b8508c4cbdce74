package oneshot

import java.io.Serializable

/**
 * 한번만 전달되는 값 감싸기
 */
open class OneShot(private val value: Any?) : Serializable {
    private var taken = false

    /**
     * The first call returns the value and every later call returns null, so a null value looks
     * the same as one already taken.
     */
    fun take(): Any? = if (taken) {
        null
    } else {
        taken = true
        value
    }

    /**
     * Reading with peek does not mark the value as taken.
     */
    fun peek() = value

    companion object {
        private const val serialVersionUID = -7198318520913589343L
    }
}
