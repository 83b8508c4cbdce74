package model

/** The app's theme setting: follow the system, or always light, or always dark. */
enum class PickaThemeMode {
    FOLLOW_SYSTEM,
    LIGHT,
    DARK
}
