/*
 * Describes player commands: start playback, start a preview, seek to a position, or jump to an
 * indexed marker at a timestamp.
 */
package app.scenario.detail

sealed class PlayerAction {
    data object StartPlay: PlayerAction()
    data object StartPreview: PlayerAction()
    class Seek(val position: Float): PlayerAction()
    class Marker(val index: Int, val timestampMs: Long): PlayerAction()
}
