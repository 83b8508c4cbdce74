package app.playmode

/** A play-mode control that PlayModeController switches on and off. */
interface PlayMode {
    fun activate()

    fun deactivate()
}
