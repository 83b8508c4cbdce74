package app.errors

/**
 * Exception holding a required message exposed as its message.
 */
class WarningMessageException(override val message: String): Exception()
