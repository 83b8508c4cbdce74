/*
 * Plays a paged feed of one creator's shorts, either the stories they created or the ones they
 * liked. onCreate builds a ShortsCreatorFeedViewModel seeded with the matching list from the
 * activity-scoped ShortsCreatorViewModel. The view then observes that view model's list, requested
 * position and selected story, and reports page changes back to it as play events. Playback is
 * resumed and paused with the fragment's lifecycle and around the story editor dialog. The adapter
 * is created on demand by whichever runs first, the insets listener or setupObserve.
 */
package app.shorts.creator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.ShortsFeedBinding
import app.shorts.model.ShortsStoryInfo
import app.ui.snackbar.SnackbarHelper
import com.jalnelia.picka.ui.feature.main.shorts.creator.ShortsCreatorTab
import com.jalnelia.picka.ui.feature.main.shorts.creator.ShortsCreatorViewModel
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsEditorDialogFragment
import com.jalnelia.picka.ui.feature.main.shorts.feed.FeedActionable
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsFeedAdapter
import offerwall.BindingFragment

class CreatorFeedFragment : BindingFragment<ShortsFeedBinding>(),
    FeedActionable {

    /**
     * Shared with the activity, so the feed starts from whatever lists the creator screen has
     * already loaded.
     */
    private val creatorViewModel: ShortsCreatorViewModel by activityViewModels()
    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var shortsFeedViewModel: ShortsCreatorFeedViewModel
    override val viewModel get() = shortsFeedViewModel
    override lateinit var shortsFeedAdapter: ShortsFeedAdapter
    override var feedSnackbar: SnackbarHelper? = null

    override fun showSnackbar(snackbarHelper: SnackbarHelper?) {
        feedSnackbar = snackbarHelper
    }

    /**
     * The adapter is attached only for a first list that is non-empty and holds the start
     * position. Later lists are submitted once the fragment is resumed. If the first list is too
     * short, e.g. start 5 with 3 items, nothing is attached. Later lists are then ignored until
     * one arrives with more than 5 items while the adapter is still empty.
     */
    private fun updateFeedList(items: List<ShortsStoryInfo>) {
        // itemCount가 0이면 클릭 위치에 따라 초기화
        if (shortsFeedAdapter.itemCount == 0 && items.isNotEmpty() && (readStartPosition() in 0 until items.size)) {
            binding.shortsFeedStackView.adapter = shortsFeedAdapter
            shortsFeedAdapter.submitList(items)

            // Deferred until the fragment is resumed, then the pager jumps without animation;
            // readStartPosition is read again at that time.
            lifecycleScope.launchWhenResumed {
                binding.shortsFeedStackView.setCurrentItem(readStartPosition(), false)
            }
        } else if (shortsFeedAdapter.itemCount > 0) {
            lifecycleScope.launchWhenResumed {
                shortsFeedAdapter.submitList(items)
            }
        }
    }

    /**
     * Each selected page is reported as the one now playing, including pages reached through
     * setCurrentItem.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            shortsFeedViewModel.onPlaying(position)
        }
    }

    private fun setupObserve() {
        // The insets listener may already have created the adapter; both places check first, so
        // only one instance is made.
        if (!::shortsFeedAdapter.isInitialized) {
            shortsFeedAdapter = ShortsFeedAdapter(childFragmentManager, lifecycle)
        }
        // Registered here and again in onResume after an unregister, so the callback is never
        // attached twice.
        binding.shortsFeedStackView.registerOnPageChangeCallback(pageChangeListener)
        shortsFeedViewModel.shortsList.observe(viewLifecycleOwner) { list -> updateFeedList(list) }

        // 사용자가 드래그 중이 아니면 요청된 페이지로 이동
        shortsFeedViewModel.currentPosition.observe(viewLifecycleOwner) { targetIndex ->
            val currentIndex = binding.shortsFeedStackView.currentItem
            // A request for the page already shown is ignored.
            if (targetIndex != null && currentIndex == targetIndex) return@observe
            // Jumps are dropped while the user is dragging. Indexes outside the adapter's current
            // items are dropped too, e.g. target 4 when the adapter holds 4 items.
            val isUserDragging = binding.shortsFeedStackView.scrollState == ViewPager2.SCROLL_STATE_DRAGGING
            val isWithinListBounds = (targetIndex!! >= 0 && targetIndex < shortsFeedAdapter.itemCount)
            if (!isUserDragging && isWithinListBounds) {
                binding.shortsFeedStackView.setCurrentItem(targetIndex, false)
            }
        }
    }

    private fun hideHeaderView() {
        binding.btnOpenMyProfile.isVisible = false
    }

    private fun hideFooterView() {
        binding.btnOpenStoryEditor.isVisible = false
    }

    private fun setupWindowInsets() {
        // Runs whenever insets are dispatched to the root, which can happen before onViewCreated.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val safeInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            if (!::shortsFeedAdapter.isInitialized) {
                shortsFeedAdapter = ShortsFeedAdapter(childFragmentManager, lifecycle)
            }
            // The adapter receives the top and bottom system bar heights for its page size, and
            // the toolbar is pushed below the top bar.
            shortsFeedAdapter.setPageSize(safeInsets.top, safeInsets.bottom)
            binding.toolbarShortsFeed.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = safeInsets.top
            }
            // Consumed here, so child views do not receive or apply these insets again.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun initializeViewModel() {
        val feedType = getFeedType()
        // Takes the list's current snapshot for the chosen tab; a list that has not loaded yet
        // gives an empty seed.
        val sourceStories = when (feedType) {
            ShortsCreatorTab.CREATED -> creatorViewModel.shortsCreatorStories.value.orEmpty()
            ShortsCreatorTab.LIKED -> creatorViewModel.likedStories.value.orEmpty()
        }
        val factory = ShortsCreatorFeedViewModelFactory(
            creatorId = getCreatorId(),
            type = feedType,
            startIndex = readStartPosition(),
            initialShortsList = sourceStories
        )
        // ViewModelProvider returns the existing instance when this fragment is recreated, so the
        // factory's arguments matter only on first creation.
        shortsFeedViewModel = ViewModelProvider(this, factory)[ShortsCreatorFeedViewModel::class.java]
    }

    private fun getCreatorId(): String {
        return arguments?.getString(ARG_CREATOR_ID).orEmpty()
    }

    private fun getFeedType(): ShortsCreatorTab {
        val rawType = arguments?.getString(ARG_CREATOR_FEED_TYPE)
        // A missing or unrecognised name falls back to CREATED.
        return rawType?.let { value ->
            ShortsCreatorTab.entries.firstOrNull { it.name == value }
        } ?: ShortsCreatorTab.CREATED
    }

    private fun readStartPosition(): Int {
        // A missing key gives -1, and any negative value becomes 0.
        val startPosition = arguments?.getInt(ARG_CREATOR_FEED_START_POSITION, -1) ?: -1
        return startPosition.takeIf { it >= 0 } ?: 0
    }

    private fun startStoryEditor(shortsStoryInfo: ShortsStoryInfo) {
        val dialog = ShortsEditorDialogFragment().apply {
            with(ShortsEditorDialogFragment) { this@apply.newInstance(shortsStoryInfo) } // 파라미터 setter 호출
            // However the editor closes, playback resumes at whatever page the pager shows at that
            // moment.
            setDismissListener {
                shortsFeedViewModel.onResumed(binding.shortsFeedStackView.currentItem)
            }
            setCancelListener {
                shortsFeedViewModel.onResumed(binding.shortsFeedStackView.currentItem)
            }
        }

        // The story's toString serves as the fragment tag, and playback is paused once the dialog
        // has been queued.
        dialog.show(childFragmentManager, shortsStoryInfo.toString())
        shortsFeedViewModel.onPaused()
    }

    private fun launchStoryDetail() {
        // Every emission opens a new editor dialog for that story.
        shortsFeedViewModel.selectedShort.observe(viewLifecycleOwner) { shortsStoryInfo ->
            startStoryEditor(shortsStoryInfo)
        }
    }

    private fun setupCloseButton() {
        // This dismisses only when the parent is a CreatorFeedDialogFragment; hosted anywhere
        // else, the button does nothing. Allowing state loss lets the dismissal go through even
        // after state has been saved.
        binding.btnBack.setOnClickListener {
            (parentFragment as? CreatorFeedDialogFragment)?.dismissAllowingStateLoss()
        }
    }

    private fun setupViews() {
        setupCloseButton()
        hideFooterView()
        hideHeaderView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done before any view exists, because setupObserve, the lifecycle callbacks and onStart
        // all read shortsFeedViewModel.
        initializeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShortsFeedBinding.inflate(inflater, container, false)
        // Installed before the view is returned, so insets can arrive before setupObserve runs;
        // this is why both create the adapter on demand.
        setupWindowInsets()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        bindView()
    }

    override fun onStart() {
        super.onStart()

        // On every start this asks for more items and refills the list if it is empty.
        shortsFeedViewModel.loadMore()
        shortsFeedViewModel.refreshStoriesIfEmpty()
    }

    override fun onResume() {
        super.onResume()
        // Removing the callback first keeps exactly one registration, since setupObserve has
        // already added it.
        binding.shortsFeedStackView.unregisterOnPageChangeCallback(pageChangeListener)
        binding.shortsFeedStackView.registerOnPageChangeCallback(pageChangeListener)
        shortsFeedViewModel.onResumed(binding.shortsFeedStackView.currentItem)
    }

    override fun onPause() {
        // Playback pauses before the callback is removed, so page changes made while paused are
        // not reported.
        shortsFeedViewModel.onPaused()

        binding.shortsFeedStackView.unregisterOnPageChangeCallback(pageChangeListener)
        super.onPause()
    }

    fun setupView() {
        setupObserve()
        setupViews()
    }

    fun bindView() {
        bindViews(viewLifecycleOwner, binding.root)
        launchStoryDetail()
    }

    companion object {
        private const val ARG_CREATOR_ID = "args_creator_id"
        private const val ARG_CREATOR_FEED_TYPE = "args_creator_feed_type"
        private const val ARG_CREATOR_FEED_START_POSITION = "args_creator_feed_start_position"

        /**
         * Uses replace, so any fragment already in the container is removed. The transaction is
         * returned uncommitted for the caller to commit. The type travels as a raw string and is
         * parsed later by getFeedType.
         */
        fun FragmentTransaction.addCreatorFeed(
            containerId: Int,
            creatorId: String,
            type: String,
            startPosition: Int
        ): FragmentTransaction {
            replace(
                containerId,
                CreatorFeedFragment::class.java,
                Bundle().apply {
                    putString(ARG_CREATOR_ID, creatorId)
                    putString(ARG_CREATOR_FEED_TYPE, type)
                    putInt(ARG_CREATOR_FEED_START_POSITION, startPosition)
                }
            )
            return this
        }
    }
}
