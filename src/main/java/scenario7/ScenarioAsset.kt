/*
 * Value record of one scenario asset, holding its texts, resource reference and call dialog
 * scripts.
 */
package scenario7

import app.call.model.CallDialogScript
import java.io.Serializable

data class ScenarioAsset(
    val key: String,
    val index: Int,
    val title: String,
    val description: String?,
    val resourceType: Int,
    val resourceKey: String,
    val resourceUrl: String,
    val dialogScriptList: List<CallDialogScript>) : Serializable {
    companion object {
        /**
         * A fixed id stops deserialization from failing on a recomputed default id.
         */
        private const val serialVersionUID = 3771645690760486238L
    }
}
