/*
 * Exception whose message is built on each read from vendor and error code, as "vendor : code".
 */
package app.errors

class VendorErrorException(private val vendor: String, private val errorCode: String): Exception() {
    companion object {
        private const val serialVersionUID = 4320247474218247981L
    }

    override val message: String
        get() = "$vendor : $errorCode"
}
