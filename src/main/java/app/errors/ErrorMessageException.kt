/*
 * Exception that reports the message given to its constructor.
 */
package app.errors

class ErrorMessageException(override val message: String): Exception()
