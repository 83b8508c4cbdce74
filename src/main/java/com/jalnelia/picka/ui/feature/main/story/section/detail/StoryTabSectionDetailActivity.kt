/*
 * Shows one story-tab section's items in a Compose grid inside a view-binding layout, with a title
 * and a back button. The title and section id arrive as intent extras written by createArgs. The
 * id goes through the factory into SectionDetailViewModel, whose sections LiveData is observed and
 * redrawn on each change. Tapping an item opens the story route for that item's scenario id.
 */
package com.jalnelia.picka.ui.feature.main.story.section.detail

import action.ActionRouter
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.binding.SectionDetailBinding
import com.jalnelia.picka.R
import com.jalnelia.picka.component.story.section.SectionDetailGrid
import dagger.hilt.android.AndroidEntryPoint
import model.StoryTabSectionItem
import app.navigation.NavigationFlags
import app.navigation.Navigator

@AndroidEntryPoint
class StoryTabSectionDetailActivity : Hilt_StoryTabSectionDetailActivity() {
    /**
     * These lazy members are first touched in onCreate: binding through setContentView, then
     * extras and viewModel through bindViews, once the intent is set.
     */
    private val binding by lazy { createBinding() }
    private val extras by lazy { createExtras() }
    private val viewModel by lazy { createViewModel() }

    private fun createBinding() = SectionDetailBinding.inflate(layoutInflater, null, false)

    /**
     * A missing id extra becomes -1, which matches no section unless one has that id, so the grid
     * stays empty.
     */
    private fun createExtras() =
        SectionDetailViewModel.SectionDetailViewModelFactory(
            sectionId = intent.getIntExtra(EXTRA_SECTION_ID, -1),
        )

    private fun createViewModel(): SectionDetailViewModel {
        // The provider reuses an existing view model for this activity, so the factory and its id
        // only matter on first creation.
        return ViewModelProvider(this, extras)[SectionDetailViewModel::class.java]
    }

    private fun bindContent(list: List<StoryTabSectionItem>) {
        // Each new list replaces the whole Compose content.
        binding.composeSectionItemList.setContent {
            renderSectionGrid(list)
        }
    }

    @Composable
    private fun renderSectionGrid(list: List<StoryTabSectionItem>) {
        SectionDetailGrid(
            list = list,
            onClickItem = ::openStory,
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
            ?.ifEmpty { getString(R.string.section_detail_title) }

        binding.sectionDetailTitle.text = title

        // Bound to the activity's lifecycle, so lists are delivered only while it is at least
        // started.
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
            // The keys match the ones read back in createExtras and bindViews.
            return emptyBundle().apply {
                putString(EXTRA_TITLE, title)
                putInt(EXTRA_SECTION_ID, sectionId)
            }
        }
    }
}
