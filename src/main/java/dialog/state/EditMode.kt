package dialog.state

/**
 * Whether the shorts editor publishes a new story or saves changes to an existing one.
 */
enum class EditMode {
    CREATE,
    EDIT
}
