/*
 * Carries one scenario's summary as an immutable serializable value: display text and image, flags
 * for new, event, paywall, ticket and lock state, catalog classifications and play time. The three
 * early-access fields are nullable, so an absent value stays distinct from false.
 */
package scenario

import app.story.catalog.ContentFormat
import app.story.catalog.Genre
import app.story.catalog.StoryCategory
import app.story.catalog.WorkOrigin
import java.io.Serializable

data class ScenarioSummary @JvmOverloads constructor(
    val id: Int,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val isNew: Boolean,
    val isEvent: Boolean,
    val isPaywall: Boolean,
    val isTicket: Boolean,
    /**
     * 잠금 여부입니다. (true: 잠김, false: 열림)
     *
     */
    val isLocked: Boolean,
    val scaleType: ContentFormat,
    val mainGenre: Genre,
    val type: StoryCategory?,
    val creatorType: WorkOrigin?,
    /**
     * 플레이 소요 시간
     */
    val playTime: Int,

    val earlyAccessEnabled: Boolean?,

    val earlyAccessPurchased: Boolean?,

    val earlyAccessEndDate: Long?,
) : Serializable
