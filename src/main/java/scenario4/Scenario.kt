/*
 * Carries one scenario's display, pricing, lock, catalog and early-access details together with
 * lists of related scenario summaries. It is Java-serializable, and it exposes one derived check
 * that decides whether early access is still running.
 */
package scenario4

import app.keyword2.KeywordCategory
import app.story.catalog.ContentFormat
import app.story.catalog.Genre
import app.story.catalog.StoryCategory
import app.story.catalog.WorkOrigin
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import java.io.Serializable
import scenario.ScenarioSummary

data class Scenario(
    val id: Int,
    val title: String,
    val subTitle: String,
    val notice: String,
    val image: String,
    val description: String,
    val roleDescription: String,
    val roleInfo: RoleInfo,
    val actorList: ArrayList<*>,
    val playTime: Int,
    val saveCount: Int,
    val lock: Boolean,
    val openHint: String,
    val paywall: Boolean,
    val paywallGold: Int,
    val freeBattery: Boolean,
    val isNew: Boolean,
    val isEvent: Boolean,
    val type: StoryCategory,
    val scale: ContentFormat,
    val mainGenreType: Genre,
    val creatorType: WorkOrigin?,
    val additionalInfo: String,
    val unlockedSaveCount: Int,
    val keywordCategoryList: List<KeywordCategory>,
    val firstViewScenarioList: List<ScenarioSummary>,
    val sharedViewingScenarioList: List<ScenarioSummary>,
    val similarScenarioList: List<ScenarioSummary>,
    val earlyAccessEnabled: Boolean?,
    val earlyAccessGold: Int?,
    val earlyAccessEndDate: Long?,
    val earlyAccessNotification: Boolean?,
    val serverTimestamp: Long?,
    val previewList: List<*>
) : Serializable {
    /**
     * True only if earlyAccessEnabled is exactly true, an end time exists, and the server time is
     * strictly before it. A missing server time counts as 0. For example, with an end of 1000, a
     * time of 999 gives true and 1000 gives false.
     */
    fun isEarlyAccessActive(): Boolean =
        earlyAccessEnabled == true && earlyAccessEndDate != null && (serverTimestamp ?: 0L) < earlyAccessEndDate
    companion object {
        /**
         * A fixed version id lets Java serialization read instances written earlier. Changing it
         * makes those stored instances fail to deserialize.
         */
        private const val serialVersionUID: Long = 2866366578609655206L
    }
}
