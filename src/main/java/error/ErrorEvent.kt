package error

/**
 * An error to show the user: the title and the message of its error dialog.
 */
data class ErrorEvent(
    val title: String,
    val message: String,
)
