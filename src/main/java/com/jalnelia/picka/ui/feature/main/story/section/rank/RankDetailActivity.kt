/*
 * Shows one rank section's items in a Compose list inside a view-binding layout, with a title and
 * a back button. The title and section id arrive as intent extras written by createArgs. The id
 * goes through the factory into RankDetailViewModel, whose sections LiveData is observed and
 * redrawn on every change. Tapping an item opens the story route for that item's scenario id.
 */
package com.jalnelia.picka.ui.feature.main.story.section.rank

import action.ActionRouter
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.binding.RankDetailBinding
import com.jalnelia.picka.R
import com.jalnelia.picka.component.story.section.RankDetailList
import dagger.hilt.android.AndroidEntryPoint
import model.StoryTabSectionItem
import app.navigation.NavigationFlags
import app.navigation.Navigator

@AndroidEntryPoint
class RankDetailActivity : Hilt_RankDetailActivity() {
    /**
     * These lazy members are first touched in onCreate: binding through setContentView, then
     * extras and viewModel through bindViews.
     */
    private val binding by lazy { createBinding() }
    private val extras by lazy { createExtras() }
    private val viewModel by lazy { createViewModel() }

    private fun createBinding() = RankDetailBinding.inflate(layoutInflater, null, false)

    /**
     * A missing id extra becomes -1, which matches no section unless one has that id, so the list
     * stays empty.
     */
    private fun createExtras() =
        RankDetailViewModel.RankDetailViewModelFactory(
            sectionId = intent.getIntExtra(EXTRA_SECTION_ID, -1),
        )

    private fun createViewModel(): RankDetailViewModel {
        // An existing view model for this activity is reused, so the factory runs only on first
        // creation.
        return ViewModelProvider(this, extras)[RankDetailViewModel::class.java]
    }

    private fun bindContent(list: List<StoryTabSectionItem>) {
        // Each emitted list replaces the whole Compose content.
        binding.composeRankList.setContent {
            renderRankList(list)
        }
    }

    @Composable
    private fun renderRankList(list: List<StoryTabSectionItem>) {
        RankDetailList(
            list = list,
            onItemClick = ::openStory,
        )
    }

    private fun openStory(item: StoryTabSectionItem) {
        // A null scenario summary passes a null argument to the navigator.
        Navigator.openRouteWithArg(
            this,
            ActionRouter.ActionType.STORY,
            item.scenarioSummary?.id?.toString()
        )
    }

    private fun bindViews() {
        binding.btnBack.setOnClickListener(::onBackClicked)

        // An empty title falls back to the default one; a missing title stays empty.
        val title = intent.getStringExtra(EXTRA_TITLE)
            ?.ifEmpty { getString(R.string.rank_detail_title) }

        binding.rankDetailTitle.text = title

        // Tied to the activity's lifecycle, so lists arrive only while it is at least started.
        viewModel.sections.observe(this, ::bindContent)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindViews()
    }

    companion object : NavigationFlags {
        private const val EXTRA_SECTION_ID = "extra_section_id"
        private const val EXTRA_TITLE = "extra_title"

        fun createArgs(
            title: String,
            sectionId: Int
        ): Bundle {
            // The keys match those read in createExtras and bindViews.
            return emptyBundle().apply {
                putString(EXTRA_TITLE, title)
                putInt(EXTRA_SECTION_ID, sectionId)
            }
        }
    }
}
