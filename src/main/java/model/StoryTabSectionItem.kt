/*
 * Immutable section item where every field but id is nullable, so one item may carry any mix of
 * text, target, image and linked data.
 */
package model

import action.ActionRouter
import actor.AmaInfo
import app.keyword2.CategoryType
import scenario.ScenarioSummary

data class StoryTabSectionItem(
    val id: Int,
    val title: String?,
    val subTitle: String?,
    val moveToTarget: ActionRouter.ActionType?,
    val moveToValue: String?,
    val imageUrl: String?,
    val buttonText: String?,
    val scenarioSummary: ScenarioSummary?,
    val amaInfo: AmaInfo?,
    val keywordCategoryType: CategoryType?,
)
