package app.errors

/**
 * A billing failure: isInitFail tells a failed store connection from a failed query; code is the
 * store's response code (-111 setup failed, -1111 service disconnected).
 */
data class ErrorInfo(val isInitFail: Boolean, val code: Int)
