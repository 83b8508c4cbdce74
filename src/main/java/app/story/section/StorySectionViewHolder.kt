/*
 * Renders story tab sections as RecyclerView rows built with Jetpack Compose. The create factory
 * maps an integer view type to one holder subclass and gives it a new ComposeView. On each bind,
 * the subclass replaces that view's content with one section composable and wires the composable's
 * click lambdas. Some clicks are forwarded to the shared onClickNavigable callback with the item's
 * target and value. Others build arguments and call Navigator or AppUtils directly with the
 * ComposeView's context. The base init sets the disposal strategy before any bind runs, and
 * dispose lets the owner release a composition early.
 */
package app.story.section

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import action.ActionRouter.ActionType
import com.jalnelia.picka.R
import analytics.AppLinksManager
import app.display.SectionType
import app.keyword2.KeywordCategory
import app.navigation.Navigator
import app.util.AppUtils
import com.jalnelia.picka.component.common.recyclerview.ComposeViewHolder
import com.jalnelia.picka.component.story.section.StoryAmaSection
import com.jalnelia.picka.component.story.section.StoryBannerSection
import com.jalnelia.picka.component.story.section.StoryBasicSection
import com.jalnelia.picka.component.story.section.StoryCharacterSection
import com.jalnelia.picka.component.story.section.StoryHighlightSection
import com.jalnelia.picka.component.story.section.StoryKeywordSection
import com.jalnelia.picka.component.story.section.StoryMainSection
import com.jalnelia.picka.component.story.section.StoryRankSection
import com.jalnelia.picka.component.story.section.text.footer.PickaExploreFooter
import model.StoryTabSection
import com.jalnelia.picka.ui.feature.main.story.section.ama.AmaPlayerActivity
import com.jalnelia.picka.ui.feature.main.story.section.detail.StoryTabSectionDetailActivity
import com.jalnelia.picka.ui.feature.main.story.section.rank.RankDetailActivity
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchActivity
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchType

/**
 * The ComposeView is passed both here and to each subclass's own private field, so both refer to
 * the same view; subclasses need their own reference because this one is private.
 */
sealed class StorySectionViewHolder(
    private val composeView: ComposeView,
    protected val onClickNavigable: (ActionType?, String?) -> Unit
) : ComposeViewHolder(composeView) {

    init {
        // With this strategy the composition is torn down only when the view tree's lifecycle
        // owner is destroyed, not when the row detaches on scroll, so a recycled row keeps its
        // composition until dispose or that lifecycle end.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    /**
     * Implementations call setContent, which swaps in the whole new composable, so rebinding a
     * recycled holder to another section replaces the old section rather than merging with it.
     */
    abstract fun bind(section: StoryTabSection)

    fun dispose() {
        // Releases the composition immediately instead of waiting for the view tree lifecycle
        // chosen in init.
        composeView.disposeComposition()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewType: Int,
            onClickNavigable: (ActionType?, String?) -> Unit
        ): StorySectionViewHolder {

            val context = parent.context
            // Each holder gets a newly created view that is not attached to the parent and has no
            // layout params set here; parent is used only for its context.
            val composeView = ComposeView(context)

            // The view type is tested against each SectionType code in order and the first match
            // wins; for example, a viewType equal to SectionType.Rank.code yields
            // SectionRankViewHolder, while a value matching no code falls through to the footer.
            return when {
                viewType == SectionType.Main.code -> SectionMainViewHolder(composeView, onClickNavigable)
                viewType == SectionType.Basic.code -> SectionBasicViewHolder(composeView, onClickNavigable)
                viewType == SectionType.Highlight.code -> SectionHighlightViewHolder(
                    composeView,
                    onClickNavigable
                )

                viewType == SectionType.Keyword.code -> SectionKeywordViewHolder(
                    composeView,
                    onClickNavigable
                )

                viewType == SectionType.Character.code -> SectionCharacterViewHolder(
                    composeView,
                    onClickNavigable
                )

                viewType == SectionType.Banner.code -> SectionBannerViewHolder(composeView, onClickNavigable)
                viewType == SectionType.Rank.code -> SectionRankViewHolder(composeView, onClickNavigable)
                viewType == SectionType.Ama.code -> SectionAmaViewHolder(composeView, onClickNavigable)

                // Any other view type is shown as the footer
                else -> SectionFooterViewHolder(composeView, onClickNavigable)
            }
        }
    }

    class SectionMainViewHolder(
        private val composeView: ComposeView,
        onClickNavigable: (ActionType?, String?) -> Unit
    ) : StorySectionViewHolder(composeView, onClickNavigable) {

        /**
         * The item's target and value are forwarded unchanged, so a null value reaches
         * onClickNavigable as null, unlike the highlight, character and banner holders.
         */
        override fun bind(section: StoryTabSection) {
            composeView.setContent {
                StoryMainSection(
                    section = section,
                    onClickItem = { item ->
                        onClickNavigable(item.moveToTarget, item.moveToValue)
                    }
                )
            }
        }
    }

    class SectionBasicViewHolder(
        private val composeView: ComposeView,
        onClickNavigable: (ActionType?, String?) -> Unit
    ) : StorySectionViewHolder(composeView, onClickNavigable) {

        override fun bind(section: StoryTabSection) {
            // The more button opens the section detail screen with the section title, or an empty
            // string when the title is null, plus the section id. An item click opens the STORY
            // route with the scenario summary id as a string; the arg is null when the summary or
            // its id is missing, and the route is still called.
            composeView.setContent {
                StoryBasicSection(
                    section = section,
                    onClickMore = {
                        val context = composeView.context
                        val args = StoryTabSectionDetailActivity.createArgs(section.title ?: "", section.id)
                        Navigator.openActivity(
                            context = context,
                            activityClass = StoryTabSectionDetailActivity::class.java,
                            extras = args
                        )
                    },
                    onClickItem = { item ->
                        val context = composeView.context
                        Navigator.openRouteWithArg(
                            context = context,
                            target = ActionType.STORY,
                            arg = item.scenarioSummary?.id?.toString()
                        )
                    }
                )
            }
        }
    }

    class SectionHighlightViewHolder(
        private val composeView: ComposeView,
        onClickNavigable: (ActionType?, String?) -> Unit
    ) : StorySectionViewHolder(composeView, onClickNavigable) {

        override fun bind(section: StoryTabSection) {
            composeView.setContent {
                StoryHighlightSection(
                    section = section,
                    onClick = { item ->
                        onClickNavigable(item.moveToTarget, item.moveToValue ?: "")
                    }
                )
            }
        }
    }

    class SectionKeywordViewHolder(
        private val composeView: ComposeView,
        onClickNavigable: (ActionType?, String?) -> Unit
    ) : StorySectionViewHolder(composeView, onClickNavigable) {

        override fun bind(section: StoryTabSection) {
            composeView.setContent {
                StoryKeywordSection(
                    section = section,
                    onMoreClick = {
                        val context = composeView.context
                        Navigator.openRoute(
                            context = context,
                            target = ActionType.SEARCH_SCENARIO,
                            extras = SearchActivity.buildBundle(SearchType.Keyword)
                        )
                    },
                    onKeywordClick = { sectionItem ->
                        val keywordCategoryType = sectionItem.keywordCategoryType
                        val keywordCategoryTitle = sectionItem.title
                        if (keywordCategoryType != null && keywordCategoryTitle != null) {
                            // Runs only when the item has both a category type and a title; if
                            // either is null the click does nothing. The filter holds one category
                            // whose list contains just the item's title, for example a title in
                            // its category type becomes a one-entry list.
                            val keywordCategory = KeywordCategory(
                                categoryType = keywordCategoryType,
                                list = listOf(keywordCategoryTitle)
                            )

                            val context = composeView.context
                            // Uses the same SEARCH_SCENARIO route as the more action, differing
                            // only in the prefilled keyword category list in the bundle.
                            Navigator.openRoute(
                                context = context,
                                target = ActionType.SEARCH_SCENARIO,
                                extras = SearchActivity.buildBundle(
                                    searchType = SearchType.Keyword,
                                    keywordCategoryList = listOf(keywordCategory)
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    class SectionCharacterViewHolder(
        private val composeView: ComposeView,
        onClickNavigable: (ActionType?, String?) -> Unit
    ) : StorySectionViewHolder(composeView, onClickNavigable) {

        override fun bind(section: StoryTabSection) {
            composeView.setContent {
                StoryCharacterSection(
                    section = section,
                    onClickItem = { item ->
                        onClickNavigable(item.moveToTarget, item.moveToValue ?: "")
                    }
                )
            }
        }
    }

    class SectionBannerViewHolder(
        private val composeView: ComposeView,
        onClickNavigable: (ActionType?, String?) -> Unit
    ) : StorySectionViewHolder(composeView, onClickNavigable) {

        override fun bind(section: StoryTabSection) {
            composeView.setContent {
                StoryBannerSection(
                    section = section,
                    onClickItem = { item ->
                        onClickNavigable(item.moveToTarget, item.moveToValue ?: "")
                    }
                )
            }
        }
    }

    class SectionRankViewHolder(
        private val composeView: ComposeView,
        onClickNavigable: (ActionType?, String?) -> Unit
    ) : StorySectionViewHolder(composeView, onClickNavigable) {

        override fun bind(section: StoryTabSection) {
            composeView.setContent {
                StoryRankSection(
                    section = section,
                    onMoreClick = {
                        val context = composeView.context
                        val args = RankDetailActivity.createArgs(section.title ?: "", section.id)
                        Navigator.openActivity(
                            context = context,
                            activityClass = RankDetailActivity::class.java,
                            extras = args
                        )
                    },
                    onItemClick = { item ->
                        val context = composeView.context
                        val uniqueId = item.scenarioSummary?.id?.toString()
                        uniqueId?.let {
                            // Unlike the basic holder, a rank item with no scenario summary or id
                            // triggers no navigation at all, because the let block runs only for a
                            // non-null id string.
                            Navigator.openRouteWithArg(
                                context = context,
                                target = ActionType.STORY,
                                arg = it
                            )
                        }
                    }
                )
            }
        }
    }

    class SectionAmaViewHolder(
        private val composeView: ComposeView,
        onClickNavigable: (ActionType?, String?) -> Unit
    ) : StorySectionViewHolder(composeView, onClickNavigable) {

        override fun bind(section: StoryTabSection) {
            composeView.setContent {
                StoryAmaSection(
                    section = section,
                    onClick = { item ->
                        val amaId = item.amaInfo?.id
                        // Only a positive AMA id opens the player
                        if (amaId != null && amaId > 0) {
                            // The checked id is passed to the player bundle, so the AMA route
                            // never receives a null, zero or negative id from this click.
                            val context = composeView.context
                            Navigator.openRoute(
                                context = context,
                                target = ActionType.AMA,
                                extras = AmaPlayerActivity.createBundle(amaId)
                            )
                        }
                    }
                )
            }
        }
    }

    class SectionFooterViewHolder(
        private val composeView: ComposeView,
        onClickNavigable: (ActionType?, String?) -> Unit
    ) : StorySectionViewHolder(composeView, onClickNavigable) {

        override fun bind(section: StoryTabSection) {
            // The footer ignores both the bound section and onClickNavigable; each link is fetched
            // from AppLinksManager at click time and opened with its localized title string as the
            // page label.
            composeView.setContent {
                PickaExploreFooter(
                    onMoveToTos = {
                        val context = composeView.context
                        AppUtils.openLink(
                            context,
                            AppLinksManager.getTermsLink(),
                            composeView.context.getString(R.string.all_term_of_service)
                        )
                    },
                    onMoveToPp = {
                        val context = composeView.context
                        AppUtils.openLink(
                            context,
                            AppLinksManager.getPrivacyPolicyLink(),
                            composeView.context.getString(R.string.all_privacy_policy)
                        )
                    }
                )
            }
        }
    }
}
