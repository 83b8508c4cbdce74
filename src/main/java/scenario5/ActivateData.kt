/*
 * Serializable value pairing a scenario id with a goRoom flag, equal only when both fields match.
 */
package scenario5

import java.io.Serializable

class ActivateData(
    val scenarioId: Int,
    val goRoom: Boolean,
) : Serializable {
    companion object {
        private const val serialVersionUID = 3825206271524054669L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivateData) return false

        if (scenarioId != other.scenarioId) return false
        if (goRoom != other.goRoom) return false

        return true
    }

    override fun hashCode(): Int {
        // An Int is its own hash; e.g. scenarioId 5 with goRoom true gives 31 * 5 + 1231 = 1386.
        var result = scenarioId
        result = 31 * result + goRoom.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivateData(scenarioId=$scenarioId, goRoom=$goRoom)"
    }


}
