/*
 * Describes one suggested scenario for display, with role and keyword details, and supports Java
 * serialization.
 */
package scenario3

import java.io.Serializable

data class SuggestedScenarioInfo(
    val scenarioId: Int,
    val title: String,
    val image: String,
    val roleType: Int,
    val roleName: String,
    val roleImage: String,
    val subTitle: String,
    val badge: String,
    val description: String,
    val keywordList: List<String>
) : Serializable {

    companion object {
        /**
         * A fixed ID replaces the computed default, so serialized data stays readable across
         * compatible class edits.
         */
        private const val serialVersionUID: Long = 4064647909823634536L
    }
}
