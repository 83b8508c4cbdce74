/*
 * Exception carrying a required message that it returns unchanged.
 */
package app.errors

class FailureMessageException(override val message: String): Exception()
