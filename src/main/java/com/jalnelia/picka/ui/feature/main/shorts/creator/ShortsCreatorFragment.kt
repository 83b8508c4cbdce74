/*
 * Shows one tab of a creator's shorts stories, either the stories they created or the ones they
 * liked, in a three-column grid with an empty-state panel. Stories, scenarios, creator info and
 * single-story updates all come from an activity-scoped ShortsCreatorViewModel, so every fragment
 * in the same activity reads the same lists. The first load runs from onResume, and later pages
 * load through the scroll listener. Tapping a story opens a feed dialog at that position, after a
 * policy notice when the viewer's own story is blocked.
 */
package com.jalnelia.picka.ui.feature.main.shorts.creator

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import app.shorts.creator.CreatorFeedDialogFragment
import app.binding.CreatorShortsStoryListBinding
import `in`.ShortsDialogFactory
import app.theme2.DimensionUtils
import app.shorts.model.ShortsScenarioInfo
import app.shorts.model.ShortsStoryInfo
import offerwall.BindingFragment
import app.util.AppUtils

class ShortsCreatorFragment : BindingFragment<CreatorShortsStoryListBinding>() {

    /**
     * Read once on first use from the arguments; a missing argument becomes an empty string, which
     * valueOf rejects with IllegalArgumentException.
     */
    private val listType by lazy {
        ShortsCreatorTab.valueOf(
            arguments?.getString(ARGS_CREATOR_SHORTS_STORY_LIST_TYPE).orEmpty()
        )
    }
    private val viewModel: ShortsCreatorViewModel by activityViewModels()
    /**
     * Lazy, so one adapter instance survives view recreation; its click callback passes the
     * adapter position along to the feed dialog.
     */
    private val adapter: ShortsCreatorAdapter by lazy {
        ShortsCreatorAdapter { position, data ->
            onShortsStoryClicked(position, data)
        }
    }
    /**
     * The second argument is 1 dp converted to pixels, or 0 if the fragment has no context when
     * this is first read.
     */
    private val itemDecoration by lazy { GridSpacingDecoration(
        0,
        context?.let { DimensionUtils.dpToPx(it, 1) } ?: 0,
        3
    ) }

    /**
     * Runs from onViewCreated, so binding and viewLifecycleOwner are already valid here.
     */
    fun setupViews() {
        setupRecyclerView()
        setupHeader()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        val gridLayoutManager = GridLayoutManager(context, GRID_SPAN_COUNT)
        binding.listCreatorShortsStory.apply {
            addItemDecoration(itemDecoration)
            // Each time the listener asks for more, the same load call for the current tab runs
            // again; paging state lives in the view model.
            addOnScrollListener(object : EndlessScrollListener(gridLayoutManager) {
                override fun onLoadMore(currentPage: Int, totalItemsCount: Int, view: RecyclerView?) {
                    loadStories()
                }
            })
            layoutManager = gridLayoutManager
            adapter = this@ShortsCreatorFragment.adapter
        }
    }

    fun observeViewModel() {
        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and added again with the next view.
        viewModel.scenarios.observe(viewLifecycleOwner, ::observeShortsScenarioList)
        viewModel.storyUpdates.observe(viewLifecycleOwner, ::handleUpdatedShortsStory)
        when (listType) {
            ShortsCreatorTab.CREATED -> {
                viewModel.shortsCreatorStories.observe(viewLifecycleOwner, ::observeShortsStoryList)
            }

            ShortsCreatorTab.LIKED -> {
                viewModel.likedStories.observe(viewLifecycleOwner, ::observeShortsStoryList)
            }

        }
    }

    private fun observeShortsScenarioList(shortsScenarioList: List<ShortsScenarioInfo>) {
        adapter.setScenarios(shortsScenarioList)
    }

    private fun observeShortsStoryList(shortsStoryList: List<ShortsStoryInfo>) {
        Log.d(TAG, "observeShortsStoryList: $shortsStoryList")
        adapter.submitList(shortsStoryList)
        // Empty lists hide the grid with GONE; non-empty lists hide the empty panel with
        // INVISIBLE, which keeps its layout space.
        if (shortsStoryList.isEmpty()) {
            binding.creatorShortsStoryEmpty.visibility = View.VISIBLE
            binding.listCreatorShortsStory.visibility = View.GONE
        } else {
            binding.creatorShortsStoryEmpty.visibility = View.INVISIBLE
            binding.listCreatorShortsStory.visibility = View.VISIBLE
        }
    }

    private fun loadStories() {
        when (listType) {
            ShortsCreatorTab.CREATED -> viewModel.loadShortsStories()
            ShortsCreatorTab.LIKED -> viewModel.loadLikedShortsStories()
        }
    }

    private fun onShortsStoryClicked(position: Int, shortsStoryInfo: ShortsStoryInfo) {
        // Only a blocked story owned by the signed-in user shows the notice first, and its confirm
        // callback opens the feed at the same position.
        if (Account.userId == shortsStoryInfo.creatorId && shortsStoryInfo.isBlocked) {
            context?.let { ctx ->
                val dialog = ShortsDialogFactory(ctx).createContentPolicyViolationDialog(
                    index = position,
                    shortsStoryInfo = shortsStoryInfo
                ) { showFeedDialog(position) }
                dialog.show()
            } ?: return
        } else {
            showFeedDialog(position)
        }
    }

    private fun showFeedDialog(position: Int) {
        // Falls back to an empty creator id when no creator has been loaded yet.
        val creatorId = viewModel.shortsCreator.value?.creatorId.orEmpty()
        val dialog = CreatorFeedDialogFragment()
        CreatorFeedDialogFragment.run { dialog.withCreatorArguments(creatorId, listType, position) }
        dialog.show(childFragmentManager, "ShortsCreatorFeedDialogFragment")
    }

    // 업데이트된 스토리의 게시 여부를 목록의 해당 위치에 반영
    private fun handleUpdatedShortsStory(story: ShortsStoryInfo) {
        // Waits until the fragment is at least STARTED before touching the adapter.
        lifecycleScope.launchWhenStarted {
            val currentList = when (listType) {
                ShortsCreatorTab.CREATED -> viewModel.shortsCreatorStories.value.orEmpty()
                ShortsCreatorTab.LIKED -> viewModel.likedStories.value.orEmpty()
            }
            // Finds the position in the view model's current list, not the adapter's; for example
            // a story at index 4 gives notifyItemChanged(4, payload), and -1 skips the update.
            val updatedPosition = currentList.indexOfFirst { it.id == story.id }

            if (updatedPosition != -1) with(binding) {
                // The payload bundle lets the adapter rebind only the published state instead of
                // the whole item.
                adapter.notifyItemChanged(
                    updatedPosition,
                    bundleOf("payload_key_has_published" to story.isPublish)
                )
            }
        }
    }

    private fun setupHeader() {
        viewModel.shortsCreator.observe(viewLifecycleOwner) {
            updateTitleText(it?.nickname)
        }
        // Sets the default text right away; the observer above replaces it once a creator value is
        // delivered.
        updateTitleText(null)

        binding.btnCreatorShortsStoryEmpty.let { button ->
            button.text = when (listType) {
                ShortsCreatorTab.CREATED -> getString(R.string.shorts_creator_create_shorts)
                ShortsCreatorTab.LIKED -> getString(R.string.shorts_creator_go_to_shorts_feed)
            }
            button.setOnClickListener {
                when (listType) {
                    ShortsCreatorTab.CREATED -> openCreatedStory()
                    ShortsCreatorTab.LIKED -> openLikedFeed()
                }
            }
        }
    }

    private fun updateTitleText(creatorNickname: String?) {
        binding.textCreatorShortsStoryEmpty.text = when (listType) {
            ShortsCreatorTab.CREATED -> {
                val creatorNickname = creatorNickname.orEmpty()
                // An empty nickname selects the nickname prompt string; any nickname selects the
                // first-shorts string.
                if (creatorNickname.isEmpty()) getString(R.string.shorts_creator_create_shorts_nickname)
                else getString(R.string.shorts_creator_create_first_shorts)
            }

            ShortsCreatorTab.LIKED -> getString(R.string.shorts_creator_like_first_shorts)
        }
    }

    private fun openCreatedStory() {
        // The context check guards requireContext from throwing while detached.
        context?.let {
            AppUtils.openShortsEditor(requireContext(), viewModel.shortsCreator.value)
        }
    }

    private fun openLikedFeed() {
        context?.let {
            AppUtils.openShortsFeed(requireContext(), resetStack = true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreatorShortsStoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Loads only while the adapter is empty, so coming back to an already filled tab does not
        // fetch the first page again.
        if (adapter.itemCount == 0) loadStories()
    }

    companion object {
        private const val TAG = "ShortsCreatorFragment"
        private const val ARGS_CREATOR_SHORTS_STORY_LIST_TYPE = "ARGS_CREATOR_SHORTS_STORY_LIST_TYPE"
        /**
         * Matches the column count passed to the spacing decoration.
         */
        private const val GRID_SPAN_COUNT = 3
    }
}
