/*
 * Exception whose message property is the supplied constructor argument.
 */
package app.errors

class StateMessageException(override val message: String): Exception()
