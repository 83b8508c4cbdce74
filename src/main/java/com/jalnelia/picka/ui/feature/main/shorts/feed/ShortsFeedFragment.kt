/*
 * Shows a paged feed of short stories in a ViewPager2, backed by a ShortsFeedViewModel built from
 * the story id and story info passed in the arguments. onCreateView inflates the binding and
 * installs a window-insets listener, which sizes pages, shows the one-time guide and offsets the
 * toolbar. onViewCreated wires the buttons, the pager and the observers, then asks the view model
 * to resume at the initial story. The view model's list feeds the adapter, and its position value
 * moves the pager, while page selections are reported back through onPlaying. onResume and onPause
 * toggle keep-screen-on together with the view model's resume and pause calls.
 */
package com.jalnelia.picka.ui.feature.main.shorts.feed

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.preference.user.UserTutorialStatus
import com.jalnelia.picka.ui.feature.main.shorts.creator.ShortsCreatorActivity
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsEditorDialogFragment
import analytics.AnalyticsLogger
import `in`.ShortsDialogFactory
import app.util.AppUtils
import app.shorts.model.ShortsStoryInfo
import app.binding.ShortsFeedBinding
import app.theme2.setBottomMargin
import app.theme2.setTopMargin
import offerwall.BindingFragment
import app.dialog3.BaseDialog
import app.ui.snackbar.SnackbarHelper

class ShortsFeedFragment : BindingFragment<ShortsFeedBinding>(), FeedActionable {

    companion object {
        /**
         * Puts the story id and info under the same keys the lazy properties read back, replaces
         * the container with a new feed fragment, and returns the same transaction so the caller
         * can keep chaining and commit it.
         */
        fun FragmentTransaction.newInstance(
            containerId: Int,
            storyId: Int,
            storyInfo: ShortsStoryInfo?
        ): FragmentTransaction {
            val args = Bundle().apply {
                putInt("args_shorts_story_id_key", storyId)
                putSerializable("args_shorts_story_info_key", storyInfo)
            }

            replace(containerId, ShortsFeedFragment::class.java, args)
            return this
        }
    }

    /**
     * A missing id defaults to -1 and takeIf turns any negative value into null, so null means no
     * specific story; failure events are then ignored (see observeFailEvents).
     */
    private val storyId by lazy {
        arguments
            ?.getInt("args_shorts_story_id_key", -1)
            ?.takeIf { it >= 0 }
    }
    private val storyInfo by lazy {
        run {
            // From API 33 the typed getSerializable is used; older versions use the untyped call
            // with a safe cast, so a value of the wrong type yields null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "args_shorts_story_info_key",
                    ShortsStoryInfo::class.java
                )
            } else {
                (arguments?.getSerializable("args_shorts_story_info_key") as? ShortsStoryInfo)
            }
        }
    }

    /**
     * The factory is lazy, so the arguments are read only when viewModel is first accessed.
     */
    private val factoryParams by lazy { ShortsFeedViewModelFactory(storyId, storyInfo) }
    override val viewModel: ShortsFeedViewModel by lazy {
        ViewModelProvider(
            this,
            factoryParams
        ).get(ShortsFeedViewModel::class.java)
    }
    /**
     * Only one invalid-story dialog is kept at a time; a new failure dismisses the previous one,
     * and onDestroyView dismisses and drops it.
     */
    private var failDialog: BaseDialog? = null

    override var feedSnackbar: SnackbarHelper? = null
        private set

    /**
     * Assigned in setupViewPager, or earlier by the insets listener if insets arrive first; that
     * listener checks isInitialized before touching it.
     */
    override lateinit var shortsFeedAdapter: ShortsFeedAdapter

    // API
    override fun showSnackbar(snackbar: SnackbarHelper?) {
        feedSnackbar = snackbar
    }

    override fun bindViews(lifecycleOwner: LifecycleOwner, view: View) {
        // Explicitly selects FeedActionable's implementation of bindViews.
        super<FeedActionable>.bindViews(lifecycleOwner, view)
    }

    fun init() {
        setupAll()
    }

    // lifecycle funcs
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before setupWindowInsets, because the listener is installed on
        // binding.root.
        binding = ShortsFeedBinding.inflate(inflater, container, false)
        setupWindowInsets()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs first so the adapter, pager callback and observers exist before setupViews
        // starts view-model work that can emit positions.
        init()
        setupViews()
    }

    override fun onDestroyView() {
        // The page callback is unregistered and the dialog dismissed while the view still exists,
        // so neither outlives it.
        removeCallbacks()
        failDialog?.dismiss()
        failDialog = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Besides clearing the flag, this pauses playback through viewModel.onPaused.
        clearKeepScreenOn()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reports the pager's current item to viewModel.onResumed before keeping the screen on.
        keepScreenOn()
    }

    // ---
    // Setups
    // ---

    private fun setupAll() {
        setupBackButton()
        setupViewPager()
        setupInfoButton()
        setupCreateButton()
    }

    private fun setupBackButton() {
        binding.btnBack.setOnClickListener { activity?.finish() }
    }

    private fun setupViewPager() {
        shortsFeedAdapter = ShortsFeedAdapter(childFragmentManager, lifecycle)
        binding.run {
            // The callback is registered before the adapter is set.
            shortsFeedStackView.registerOnPageChangeCallback(pageChangeCallback)
            shortsFeedStackView.adapter = shortsFeedAdapter
        }
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.storyListLiveData.observe(viewLifecycleOwner, ::handleShortsList)
        viewModel.currentPosition.observe(viewLifecycleOwner) { index ->
            scrollPagerIfNeeded(binding.shortsFeedStackView, index)
        }
    }

    private fun showGuide(statusBarHeight: Int, navigationBarHeight: Int) {
        // 튜토리얼 보여줄 수 있으면 진행
        if (!UserTutorialStatus.hasShownHowToUseShortsFeed) {
            binding.layoutShortsPlayerGuide.run {
                layoutRoot.visibility = View.VISIBLE
                // Setting any click listener, even null, makes the root clickable, so taps on the
                // overlay do not reach the feed underneath.
                layoutRoot.setOnClickListener(null)

                btnBack.setTopMargin(statusBarHeight)
                imageGuideCreate.setTopMargin(statusBarHeight)
                // The bottom margin is the margin_28 dimension plus the navigation-bar inset; for
                // example, 74 px plus a 48 px inset gives 122 px.
                imageGuideLike.setBottomMargin(
                    (resources.getDimensionPixelSize(
                        R.dimen.margin_28
                    ) + navigationBarHeight)
                )

                btnBack.setOnClickListener {
                    layoutRoot.visibility = View.GONE
                }
            }
            UserTutorialStatus.hasShownHowToUseShortsFeed = true
        }
    }

    private fun setupCreateButton() {
        binding.btnOpenMyProfile.run {
            visibility = View.VISIBLE
            // The profile button opens the creator screen, not the editor.
            setOnClickListener(creatorClickListener)
        }
    }

    private fun setupInfoButton() {
        binding.btnOpenStoryEditor.run {
            visibility = View.VISIBLE
            // The editor button uses infoClickListener.
            setOnClickListener(infoClickListener)
        }
    }

    private fun setupWindowInsets() {
        // WindowInsets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // UI 초기화
            if (!this::shortsFeedAdapter.isInitialized) {
                shortsFeedAdapter = ShortsFeedAdapter(childFragmentManager, lifecycle)
            }
            shortsFeedAdapter.setPageSize(
                insets.top,
                insets.bottom
            )
            // 튜토리얼
            showGuide(statusBarHeight = insets.top, navigationBarHeight = insets.bottom)
            // 닫기 버튼
            binding.toolbarShortsFeed.run {
                // Pushes the toolbar below the status bar by the top system-bar inset.
                val params = (layoutParams as ConstraintLayout.LayoutParams)
                params.topMargin = insets.top
                layoutParams = params
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    // ---
    // Handlers
    // ---

    private val creatorClickListener = View.OnClickListener {
        // Uses the current data source; if it or its creatorId is null, the signed-in
        // Account.userId is used, and the nickname extra may then be null. Playback is paused
        // before the creator screen starts.
        val creatorInfo = viewModel.dataSource.value
        viewModel.onPaused()

        val intent = Intent(binding.root.context, ShortsCreatorActivity::class.java)
        val creatorId = creatorInfo?.creatorId
            ?: Account.userId
        intent.putExtra("extra_creator_id", creatorId)
        intent.putExtra("extra_creator_name",
            creatorInfo?.nickname
        )
        binding.root.context.startActivity(intent)
        AnalyticsLogger.logVisitProfileShorts()
    }

    private val infoClickListener = View.OnClickListener {
        val currentDataSource = viewModel.dataSource.value
        // If the fragment has no context, the listener returns before opening the editor and
        // before pausing.
        AppUtils.openShortsEditor(
            context ?: return@OnClickListener,
            currentDataSource
        )
        viewModel.onPaused()
    }

    // ---
    // Handlers
    // ---

    private fun handleShortsList(newShortsList: List<ShortsStoryInfo>) {
        // The previous list is captured before submitting, and the callback runs after the adapter
        // has committed the new list.
        val prevShortsList = shortsFeedAdapter.currentList
        shortsFeedAdapter.submitListWithCallback(newShortsList, Runnable {
            updateListChanges(prevShortsList, newShortsList)
        })
    }

    private fun showShortsInfoDialog(shortsStoryInfo: ShortsStoryInfo) {
        ShortsEditorDialogFragment().apply {
            ShortsEditorDialogFragment.run { newInstance(shortsStoryInfo) }
        }.show(childFragmentManager, "ShortsInfoDialogFragment")
    }

    private fun clearKeepScreenOn() {
        viewModel.onPaused()
        activity?.apply { window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }

    private fun observeFailEvents() {
        viewModel.storyFailureLiveData.observe(viewLifecycleOwner) {
            // The event is a pair of story id and failure type. It only acts when it matches the
            // story id from the arguments; it then replaces any open dialog, requests a refresh
            // and records the failure.
            val storyId = it.first.toInt()
            val type = it.second
            Log.d(
                "ShortsFeedFragment",
                "registerFailShortsStoryInfo: $storyId, $type"
            )
            if (this.storyId == null) return@observe
            if (this.storyId != storyId) return@observe
            failDialog?.dismiss()
            val context = context ?: return@observe
            failDialog = ShortsDialogFactory(context).createInvalidShortsDialog()
            failDialog?.show()
            viewModel.requestRefresh()
            viewModel.updateLastStoryFailure(storyId, type)
        }
    }

    private fun observeInfoRequests() {
        viewModel.selectedStoryLiveData.observe(viewLifecycleOwner) {
            // Each emitted selection opens the editor dialog for that story.
            showShortsInfoDialog(it!!)
        }
    }

    private fun keepScreenOn() {
        viewModel.onResumed(binding.shortsFeedStackView.currentItem)
        activity?.apply { window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }

    private fun removeCallbacks() {
        binding.shortsFeedStackView.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    fun setupViews() {
        bindViews(viewLifecycleOwner, binding.root)
        observeInfoRequests()
        observeFailEvents()
        // Resumes at the initial story first, then refreshes only if the list is empty.
        viewModel.resumeAtInitialStory()
        viewModel.refreshStoriesIfEmpty()
    }

    private fun updateListChanges(
        prevShortsList: List<ShortsStoryInfo>,
        newShortsList: List<ShortsStoryInfo>
    ) {
        // A pending reinsert takes precedence; when it applies, the method returns without
        // checking removals.
        val pair = viewModel.reinsertLiveData.value
        if (pair != null) {
            val shortsStoryInfo = pair.second
            // The item in reinsertLiveData counts only when it is absent from the old list and present
            // in the new one.
            if (!prevShortsList.contains(shortsStoryInfo) && newShortsList.contains(shortsStoryInfo)) {
                // The index is found by id in the newly committed list. For example, if prev is
                // [A, B] and new is [A, R, B], reinserting R notifies an insert at 1, and after
                // 200 ms onPlaying(1) is called.
                val index = shortsFeedAdapter.currentList.indexOfFirst { it.id == shortsStoryInfo.id }
                    .takeIf { it >= 0 && it < shortsFeedAdapter.itemCount }
                if (index != null) {
                    shortsFeedAdapter.notifyItemInserted(index)
                    Handler(Looper.getMainLooper()).postDelayed({
                        scrollToItem(index)
                    }, 200)
                }
                return
            }
        }
        val removedStoryLiveDateValue = viewModel.removedStoryLiveData.value
        if (removedStoryLiveDateValue != null &&
            prevShortsList.contains(removedStoryLiveDateValue) &&
            !newShortsList.contains(removedStoryLiveDateValue)
        ) {
            // The index comes from the previous list. For example, if prev is [A, B, C] and new is
            // [A, C], removing B notifies a removal at 1.
            val index = prevShortsList.indexOf(removedStoryLiveDateValue)
                .takeIf { it >= 0 && it < prevShortsList.size }
            if (index != null) {
                shortsFeedAdapter.notifyItemRemoved(index)
            }
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Fires for user swipes and for setCurrentItem calls, and each selected position goes to
        // viewModel.onPlaying.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Log.d("ShortsFeedFragment", "onPageSelected $position")
            viewModel.onPlaying(position)
        }
    }

    private fun scrollToItem(index: Int) {
        // Does not move the pager itself; it only reports the index to onPlaying.
        viewModel.onPlaying(index)
    }

    private fun scrollPagerIfNeeded(pager: ViewPager2, index: Int?) {
        // Skips a null index, the position already shown, an index outside the item count (with 5
        // items, index 5 is ignored), or a page the user is dragging. Otherwise it jumps without
        // animation.
        if (index == null) return
        val isSamePosition = index != null && pager.currentItem == index
        val isScrolling = pager.scrollState == ViewPager2.SCROLL_STATE_DRAGGING
        val isNewIndexValid =
            index >= 0 && index < shortsFeedAdapter.itemCount
        if (!isSamePosition &&
            !isScrolling &&
            isNewIndexValid
        ) {
            pager.setCurrentItem(index, false)
        }
    }

}
