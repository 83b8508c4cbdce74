/*
 * Exception whose message is passed in or left empty when omitted.
 */
package app.errors

class DefaultMessageException(override val message: String=""): Exception()
