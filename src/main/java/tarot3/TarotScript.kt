/*
 * One script step: its speaker, command, sub-command and play mode, plus a bundle of step values.
 */
package tarot3

import app.play2.PlayMode
import app.play2.ProcessMode
import app.play2.SpeakerType
import app.play2.StepType

data class TarotScript(
    val id: Int,
    val who: SpeakerType,
    val command: StepType,
    val subCommand: ProcessMode,
    val type: PlayMode,
    val value: TarotScriptValue
)
