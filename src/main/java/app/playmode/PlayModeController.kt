/*
 * Switches which play mode is shown active, and can lock or unlock every SuspendableTextStyle in
 * the list at once.
 */
package app.playmode

class PlayModeController(private val modeList: List<PlayMode>) {

    private var nowPlayMode: PlayMode? = null

    fun activateAll() {
        modeList.forEach { mode ->
            if (mode is SuspendableTextStyle) {
                mode.select()
            }
        }
    }

    fun deactivateAll() {
        modeList.forEach { mode ->
            if (mode is SuspendableTextStyle) {
                mode.deselect()
            }
        }
    }

    /**
     * The first call only activates the new mode; later calls deactivate the current one first,
     * even when the same mode is passed again.
     */
    fun switchMode(needUpdatePlayMode: PlayMode) {
        if (nowPlayMode == null) {
            nowPlayMode = needUpdatePlayMode
            needUpdatePlayMode.activate()
        } else {
            nowPlayMode?.deactivate()
            nowPlayMode = needUpdatePlayMode
            nowPlayMode?.activate()
        }
    }
}
