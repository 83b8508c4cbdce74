/*
 * Shows one story in a vertical shorts feed. It renders the story's background colour, main actor,
 * creator, description, keywords, like and view counts and action buttons, then replays its dialog
 * messages one at a time under a progress bar. onCreate builds the ViewModels from the parent
 * fragment and from the story in the arguments, so that work must finish before onViewCreated
 * binds the story and registers observers. The feed ViewModel's current position and playback
 * state are forwarded to the player ViewModel, whose play state and visible messages drive the
 * message list, the progress animation and the scroll blocker. Like failures reported by the feed
 * ViewModel are reconciled against the count on screen.
 */
package com.jalnelia.picka.ui.feature.main.shorts.feed

import app.shorts.adapter.ShortsMessageAdapter
import analytics.AnalyticsLogger
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import android.animation.AnimatorListenerAdapter
import offerwall.BindingFragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.jalnelia.picka.R
import com.jalnelia.picka.model.shorts.ShortsActorInfo
import com.jalnelia.picka.model.shorts.ShortsMessage
import app.shorts.model.ShortsStoryInfo
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.main.shorts.creator.ShortsCreatorActivity
import app.shorts.creator.CreatorFeedFragment
import app.shorts.creator.ShortsCreatorFeedViewModel
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsEditorFeedFragment
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsFeedSharedViewModel
import com.jalnelia.picka.ui.feature.main.shorts.feed.model.ShortsPlayStatus
import app.binding.ShortsPlayerBinding
import app.ui.sheet.ActionBottomSheetDialog
import app.theme2.setBottomMargin
import app.theme2.setClickListener
import app.theme2.setHeight
import app.image.ImageLoader
import report.ReportReason
import reason.StoryLikeReason
import reason.StoryUndoLikeReason
import app.util.AppUtils
import java.text.NumberFormat

/**
 * Open so subclasses can override ViewModel setup, binding, observation and inset handling.
 * Instances built with createInstance carry the story, its page position and the top and bottom
 * inset sizes in their arguments.
 */
open class ShortsPlayerFragment : BindingFragment<ShortsPlayerBinding>() {

    /**
     * Constructed directly from the story argument in initViewModels. If that argument is missing
     * it stays uninitialized, and any later access throws.
     */
    open lateinit var shortsPlayerViewModel: ShortsPlayerViewModel

    /**
     * Obtained from the parent fragment's ViewModelProvider, so every page under the same parent
     * shares it. The concrete type depends on which parent hosts this fragment.
     */
    open lateinit var shortsFeedViewModel: BaseShortsFeedViewModel

    /**
     * Built on top of shortsPlayerViewModel in initViewModels. It receives each list of visible
     * messages.
     */
    open lateinit var shortsFeedMessageAdapter: ShortsMessageAdapter

    /**
     * Holds the most recent per-message progress animation so that a new message list, a pause or
     * a stop can cancel it.
     */
    private var progressAnimator: ValueAnimator? = null

    /**
     * Attached to both the message list and the scroll blocker. A double tap likes the story if it
     * is not yet liked and always plays the full-screen heart. A confirmed single tap collapses an
     * expanded description.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            likeShorts()
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            showDescriptionCollapsed()
            return super.onSingleTapConfirmed(e)
        }
    }

    /**
     * Called from each bindShortsStory, so every bind adds this listener to the Lottie view.
     */
    private fun addLikeAnimationListener() {
        binding.lottieFullScreen.addAnimatorListener(animationEndListener)
    }

    /**
     * Lazy because building the listener reads resources, which need an attached fragment. Keeping
     * a single instance lets setupRecyclerView remove it before adding it again.
     */
    private val layoutChangeListener by lazy { createLayoutChangeListener() }

    /**
     * Hides the full-screen like animation once it finishes, so the overlay does not stay on top
     * of the player.
     */
    private val animationEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            binding.lottieFullScreen.visibility = View.INVISIBLE
        }
    }

    /**
     * The ViewModels must exist before onCreateView and onViewCreated, which bind views from them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModels()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShortsPlayerBinding.inflate(inflater, container, false)
        // Runs after binding is assigned because it resizes views inside the binding.
        applyWindowInsets()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The story is bound before observers are registered. LiveData only delivers values once
        // the view lifecycle is started, so the views are ready before the first play-state or
        // message update arrives.
        bindCurrentStory()
        observeViewModel()
    }

    /**
     * Resetting the scroll means a later expansion starts from the top of the text rather than
     * where the user left off.
     */
    protected fun showDescriptionCollapsed() {
        binding.textShortsDescriptionShort.visibility = View.VISIBLE
        binding.textShortsDescriptionScrollable.visibility = View.GONE
        binding.textShortsDescriptionScrollable.scrollTo(0, 0)
    }

    /**
     * Routes raw touches into the gesture detector. The touch listener returns the detector's
     * result, so the views consume only the gestures the detector handles.
     */
    private fun setupRecyclerView() {
        val gestureDetector = GestureDetector(binding.root.context, gestureListener)
        val touchListener = View.OnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
        binding.apply {
            recyclerViewShortsMessages.apply {
                adapter = shortsFeedMessageAdapter
                setOnTouchListener(touchListener)
            }
            // The blocker is visible while a story plays and covers the content, so it needs the
            // same tap handling.
            shortsPlayerScrollBlocker.setOnTouchListener(touchListener)
            shortsInfoContainer.apply {
                // Removing first stops repeated binds from stacking the same layout listener on
                // the container.
                removeOnLayoutChangeListener(layoutChangeListener)
                addOnLayoutChangeListener(layoutChangeListener)
            }
        }
    }

    /**
     * ScrollingMovementMethod lets the expanded text scroll by itself. Disabling nested scrolling
     * keeps its scroll gestures from being passed to parent scrolling containers.
     */
    protected fun setupDescriptionView() {
        binding.textShortsDescriptionScrollable.apply {
            movementMethod = ScrollingMovementMethod()
            setNestedScrollingEnabled(false)
        }
    }

    /**
     * Runs on every layout of the info container and reserves room at the bottom of the message
     * list so messages are not hidden behind the overlay. Of the parameters, only defaultHeight is
     * used. Example: a bottom inset of 48, a container height of 200, an image height of 40, a
     * name height of 20 and a defaultHeight of 16 give a bottom padding of 324.
     */
    private fun updateRecyclerBottomPadding(
        defaultHeight: Int,
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The bottom inset comes from the arguments and falls back to 0 when no arguments are set.
        val bottomPadding = arguments?.getInt(ARGS_KEY_BOTTOM, 0) ?: 0
        val itemHeights = binding.shortsInfoContainer.height +
                binding.userProfileImage.height + binding.textUserName.height
        val recyclerViewBottomPadding = bottomPadding + itemHeights + defaultHeight

        binding.recyclerViewShortsMessages.setPadding(
            binding.recyclerViewShortsMessages.paddingLeft,
            binding.recyclerViewShortsMessages.paddingTop,
            binding.recyclerViewShortsMessages.paddingRight,
            recyclerViewBottomPadding
        )
    }

    /**
     * Called for every storyState emission. It refreshes only the like state, description and
     * background, and only when the emitted story has the same id as the current value. Actor,
     * creator and keywords are left as first bound.
     */
    private fun handleUpdatedShortsStory(updatedShorts: ShortsStoryInfo) {
        val current = shortsPlayerViewModel.storyState.value
        if (current != null && updatedShorts.id == current.id) {
            Log.d(TAG, "handleUpdatedShortsStory")
            updateLikeState(updatedShorts.hasLiked, updatedShorts.likes)
            bindDescription(updatedShorts.description)
            applyBackgroundColor(updatedShorts.backgroundColor)
        }
    }

    /**
     * Reconciles a failed like with the screen. Negative ids and ids of other stories are ignored.
     * ALREADY_LIKED marks the story as liked and adds one to the shown count, so a shown "1,234"
     * becomes "1,235". Any other reason subtracts one, but only when the like button is not
     * selected.
     */
    private fun observeLikeFailureReason(pair: Pair<Int, StoryLikeReason>) {
        val (failedStoryId, reason) = pair
        if (failedStoryId < 0) {
            return
        }

        val currentState = shortsPlayerViewModel.storyState.value
        if (currentState == null || currentState.id != failedStoryId) {
            return
        }
        Log.d(TAG, "observeLikeFailureReason:\t$reason")
        when (reason) {
            StoryLikeReason.ALREADY_LIKED -> {
                val likes = parseLikeCount() + 1
                updateLikeState(true, likes)
            }

            else -> {
                if (!binding.textShortsLikesCount.isSelected) {
                    val likes = parseLikeCount() - 1
                    updateLikeState(false, likes)
                }
            }
        }
    }

    /**
     * Mirrors observeLikeFailureReason for undo. NOT_LIKED clears the liked state and subtracts
     * one from the shown count. Any other reason adds one back, but only when the button is still
     * selected.
     */
    private fun observeUndoLikeFailureReason(pair: Pair<Int, StoryUndoLikeReason>) {
        val (failedStoryId, reason) = pair
        if (failedStoryId < 0) {
            return
        }

        val currentState = shortsPlayerViewModel.storyState.value
        if (currentState == null || currentState.id != failedStoryId) {
            return
        }
        Log.d(TAG, "observeUndoLikeFailureReason:\t$reason")
        when (reason) {
            StoryUndoLikeReason.NOT_LIKED -> {
                val likes = parseLikeCount() - 1
                updateLikeState(false, likes)
            }

            else -> {
                if (binding.textShortsLikesCount.isSelected) {
                    val likes = parseLikeCount() + 1
                    updateLikeState(true, likes)
                }
            }
        }
    }

    // The like count is shown with digit grouping, so it is read back with the same format.
    private fun parseLikeCount(): Int {
        // Parsing uses the default locale, as updateLikeState does, so a grouped text such as
        // "1,234" reads back as 1234. Text that is not a number makes parse throw ParseException.
        return NumberFormat.getInstance().parse(binding.textShortsLikesCount.text.toString()).toInt()
    }

    /**
     * Treats the description as overflowing when the short view has laid out at least three lines
     * and its layout text differs from the full description. This depends on the short view having
     * already been laid out.
     */
    private fun isDescriptionOverflowing(description: String): Boolean {
        return binding.textShortsDescriptionShort.let {
            it.lineCount >= 3 && it.layout.text.toString() != description
        }
    }

    private fun showDescriptionFull() {
        binding.textShortsDescriptionShort.visibility = View.GONE
        binding.textShortsDescriptionScrollable.visibility = View.VISIBLE
    }

    private fun blockShorts(shortsStoryInfo: ShortsStoryInfo) {
        shortsFeedViewModel.blockCreator(shortsStoryInfo)
    }

    /**
     * A double tap never removes a like. The animation plays even when the story is already liked.
     */
    private fun likeShorts() {
        if (binding.textShortsLikesCount.isSelected.not()) {
            shortsPlayerViewModel.likeIfNotLiked()
        }
        showLikeAnimation()
    }

    /**
     * Each of the four reasons dismisses the sheet and then reports the story with its page
     * position. Nothing is shown if the view has no context.
     */
    private fun showReportDialog(view: View, shortsStoryInfo: ShortsStoryInfo, position: Int) {
        val context = view.context ?: return
        val dialog = ActionBottomSheetDialog(context).apply {
            showTitle(getString(R.string.shorts_report_select_reason))
            showFirstButton(
                msg = getString(R.string.shorts_report_reason_spam),
                listener = {
                    dismiss()
                    shortsFeedViewModel.reportStory(
                        position,
                        shortsStoryInfo,
                        ReportReason.SPAM
                    )
                }
            )
            showSecondButton(
                msg = getString(R.string.shorts_report_reason_sexual),
                listener = {
                    dismiss()
                    shortsFeedViewModel.reportStory(
                        position,
                        shortsStoryInfo,
                        ReportReason.SEXUAL
                    )
                }
            )
            showThirdButton(
                msg = getString(R.string.shorts_report_reason_aversion),
                listener = {
                    dismiss()
                    shortsFeedViewModel.reportStory(
                        position,
                        shortsStoryInfo,
                        ReportReason.AVERSION
                    )
                }
            )
            showFourthButton(
                msg = getString(R.string.shorts_report_reason_violence),
                listener = {
                    dismiss()
                    shortsFeedViewModel.reportStory(
                        position,
                        shortsStoryInfo,
                        ReportReason.VIOLENCE
                    )
                }
            )
        }.also { it.show() }
    }

    /**
     * setupRecyclerView runs before the content is bound, so the layout listener is already
     * attached when new text changes the info container's height.
     */
    private fun bindShortsStory(
        shortsStoryInfo: ShortsStoryInfo,
        position: Int
    ) {
        applyBackgroundColor(shortsStoryInfo.backgroundColor)
        bindMainActor(shortsStoryInfo.mainActor)
        setupRecyclerView()
        bindStoryContent(shortsStoryInfo)
        bindStats(shortsStoryInfo)
        bindActions(shortsStoryInfo, position)
        addLikeAnimationListener()
    }

    private fun bindStoryContent(shortsStoryInfo: ShortsStoryInfo) {
        bindCreator(shortsStoryInfo.creatorId, shortsStoryInfo.creatorNickname)
        setupDescriptionView()
        bindDescription(shortsStoryInfo.description)
        bindKeywords(shortsStoryInfo.keyword)
    }

    private fun bindStats(shortsStoryInfo: ShortsStoryInfo) {
        bindLikeButton(shortsStoryInfo)
        bindViewCount(shortsStoryInfo.views)
    }

    /**
     * The click toggles by the current selected state: an unselected button sends a like and a
     * selected one sends an undo. The initial count and state come from the story.
     */
    private fun bindLikeButton(shortsStoryInfo: ShortsStoryInfo) {
        binding.textShortsLikesCount.setOnClickListener { view ->
            if (binding.textShortsLikesCount.isSelected.not()) {
                shortsPlayerViewModel.likeStory()
            } else {
                shortsPlayerViewModel.undoLikeStory()
            }
        }
        Log.d(TAG, "bindShortsStoryLikeCount")
        updateLikeState(shortsStoryInfo.hasLiked, shortsStoryInfo.likes)
    }

    private fun bindViewCount(viewCount: Int) {
        // Grouped by the default locale, for example 12345 is shown as "12,345" where a comma is
        // the grouping separator.
        binding.textShortsViewCount.text = NumberFormat.getInstance().format(viewCount)
    }

    /**
     * An empty description hides the whole description block and returns early, leaving the
     * previous texts and click listener unchanged. Otherwise the same text goes into both views
     * and the block always starts collapsed.
     */
    fun bindDescription(description: String) {
        if (description.isEmpty()) {
            binding.textShortsDescription.visibility = View.GONE
            return
        }
        binding.textShortsDescription.visibility = View.VISIBLE
        binding.textShortsDescriptionShort.text = description
        binding.textShortsDescriptionScrollable.text = description
        binding.textShortsDescriptionShort.setClickListener { view ->
            if (isDescriptionOverflowing(description)) {
                showDescriptionFull()
            }
        }
        showDescriptionCollapsed()
    }

    private fun bindActions(
        shortsStoryInfo: ShortsStoryInfo,
        position: Int
    ) {
        bindMoreButton(shortsStoryInfo, position)
        bindShareButton(shortsStoryInfo)
    }

    /**
     * Three cases are handled. Another user's story gets the report and block menu. The viewer's
     * own story is hidden, with its listener cleared, while the feed data source is marked banned.
     * In every other case the viewer's own story gets the edit menu.
     */
    private fun bindMoreButton(
        shortsStoryInfo: ShortsStoryInfo,
        position: Int
    ) {
        if (shortsStoryInfo.creatorId != Account.userId) {
            binding.btnMore.visibility = View.VISIBLE
            binding.btnMore.setOnClickListener { view ->
                showMoreMenu(view, shortsStoryInfo, position)
            }
            return
        }

        if (shortsStoryInfo.creatorId == Account.userId &&
            shortsFeedViewModel.dataSource.value?.banned == true
        ) {
            binding.btnMore.visibility = View.GONE
            binding.btnMore.setOnClickListener(null)
            return
        }

        binding.btnMore.visibility = View.VISIBLE
        binding.btnMore.setOnClickListener { view ->
            showEditMenu(view, shortsStoryInfo)
        }
    }

    /**
     * Only the first and third slots of the sheet are filled. Report opens the reason picker and
     * is drawn in the action red colour; Block asks the feed ViewModel to block the creator.
     */
    private fun showMoreMenu(view: View, shortsStoryInfo: ShortsStoryInfo, position: Int) {
        val dialog = ActionBottomSheetDialog(view.context).apply {
            val reportTextColor = ContextCompat.getColor(view.context, R.color.action_red)
            showFirstButton(
                msg = getString(R.string.shorts_feed_report),
                textColor = reportTextColor,
                listener = {
                    dismiss()
                    showReportDialog(view, shortsStoryInfo, position)
                }
            )
            showThirdButton(
                msg = getString(R.string.shorts_block),
                listener = {
                    dismiss()
                    blockShorts(shortsStoryInfo)
                }
            )
        }.also { it.show() }

    }

    private fun showEditMenu(view: View, shortsStoryInfo: ShortsStoryInfo) {
        ActionBottomSheetDialog(view.context).apply {
            showFirstButton(
                msg = getString(R.string.shorts_creator_edit_info),
                listener = {
                    dismiss()
                    onEditInfoConfirmed(shortsStoryInfo)
                }
            )
        }.also { it.show() }
    }

    /**
     * The edit action passes the story id to the feed ViewModel's onPageSelected.
     */
    private fun onEditInfoConfirmed(shortsStoryInfo: ShortsStoryInfo) {
        shortsFeedViewModel.onPageSelected(shortsStoryInfo.id)
    }

    private fun bindShareButton(shortsStoryInfo: ShortsStoryInfo) {
        binding.btnShare.setOnClickListener { view ->
            onShareButtonClicked(shortsStoryInfo, view)
        }
    }

    /**
     * The analytics event records the scenario id, the number of messages in the dialog (0 when
     * dialog info or its list is absent) and the story id.
     */
    private fun onShareButtonClicked(shortsStoryInfo: ShortsStoryInfo, view: View) {
        shortsFeedViewModel.requestShare(shortsStoryInfo)
        AnalyticsLogger.logShareShortsApp(
            shortsStoryInfo.scenarioId,
            shortsStoryInfo.shortsDialogInfo?.shortsMessageList?.size ?: 0,
            shortsStoryInfo.id
        )
    }

    /**
     * Any running progress animation is cancelled before the position check, so an update for an
     * off-screen page still stops that page's animation. Lists arriving while this page is not the
     * feed's current position are otherwise ignored.
     */
    private fun handleCurrentShortsMessageList(messageList: List<ShortsMessage>) {
        if (progressAnimator?.isStarted == true || progressAnimator?.isRunning == true) {
            progressAnimator?.cancel()
        }

        val currentPosition = getPosition()
        val storyAtPosition = shortsFeedViewModel.currentPosition.value
        if (storyAtPosition == null || storyAtPosition != currentPosition) {
            return
        }
        Log.d(TAG, "last message: ${messageList.lastOrNull()?.who} - ${messageList.lastOrNull()?.message}")

        shortsFeedMessageAdapter.submitList(messageList)

        val lastIndex = messageList.size - 1
        if (messageList.isNotEmpty() && lastIndex >= 0) {
            binding.recyclerViewShortsMessages.smoothScrollToPosition(lastIndex)
            // The bar spans every message of the story at 100 units each. Example: with 5 messages
            // in total and 3 visible, max is 500 and the animation runs from 200 to 300.
            binding.progressBarShortsPlayer.max = shortsPlayerViewModel.messageList.size * 100
            val progressStart = messageList.size - 1
            val progressEnd = messageList.size
            // When this message's one-second segment completes, the next message is requested. The
            // chain keeps going until all messages are visible.
            animateProgress(progressStart, progressEnd) {
                onMessagesAnimationEnd(messageList)
            }
        }
    }

    /**
     * Stops the chain once the visible list is as long as the full message list. For example, 5 of
     * 5 visible sends no further request and the bar stays full.
     */
    private fun onMessagesAnimationEnd(list: List<ShortsMessage>) {
        if (list.size < shortsPlayerViewModel.messageList.size) {
            shortsPlayerViewModel.showNextMessage()
        }
    }

    /**
     * Values are scaled by 100 so the bar moves smoothly over one second. Each update is applied
     * through launchWhenStarted, so it waits while the fragment is not started. The end callback
     * fires only when the animated value equals the end value, so a cancelled animation does not
     * advance to the next message.
     */
    protected fun animateProgress(progressStart: Int, progressEnd: Int, onAnimationEnd: () -> Unit) {
        val animator = ValueAnimator.ofInt(progressStart * 100, progressEnd * 100).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                lifecycleScope.launchWhenStarted {
                    binding.progressBarShortsPlayer.progress = animator.animatedValue as Int
                    if ((animator.animatedValue as Int) == progressEnd * 100) {
                        onAnimationEnd()
                    }
                }
            }
        }
        // Stored so later calls can cancel it.
        progressAnimator = animator

        animator.start()
    }

    private fun stopProgressAnimation() {
        if (progressAnimator?.isStarted == true || progressAnimator?.isRunning == true) {
            progressAnimator?.cancel()
        }
    }

    private fun bindCreator(creatorId: String, creatorName: String) {
        binding.btnOpenCreatorProfile.apply {
            text = creatorName
            setOnClickListener { view ->
                openCreatorProfile(creatorId, creatorName, view)
            }
        }
    }

    /**
     * Pauses feed playback before opening the creator screen, then passes the creator id and name
     * as extras.
     */
    private fun openCreatorProfile(creatorId: String, creatorName: String, view: View) {
        shortsFeedViewModel.onPaused()
        val intent = Intent(binding.root.context, ShortsCreatorActivity::class.java)
            .apply {
                putExtra("extra_creator_id", creatorId)
                putExtra("extra_creator_name", creatorName)
            }
        binding.root.context.startActivity(intent)
        AnalyticsLogger.logVisitProfileShorts()
    }

    /**
     * The count is formatted with the same NumberFormat that parseLikeCount reads back. The
     * selected state is what later like, undo and double-tap decisions read.
     */
    private fun updateLikeState(isHasLiked: Boolean, likes: Int?) {
        Log.d(TAG, "updateHasLiked ${shortsPlayerViewModel.storyState.value?.id} $isHasLiked $likes")
        binding.textShortsLikesCount.text = NumberFormat.getInstance().format(likes)
        binding.textShortsLikesCount.isSelected = isHasLiked
    }

    /**
     * Accepts any colour string Color.parseColor understands, such as "#RRGGBB". An unparsable
     * string falls back to the shorts_grey resource. If the fragment has no context at that point,
     * the method returns without changing any colour.
     */
    fun applyBackgroundColor(backgroundColor: String) {
        val color = try {
            Color.parseColor(backgroundColor)
        } catch (e: IllegalArgumentException) {
            val context = context ?: return
            Color.parseColor(
                AppUtils.toHexColor(
                    ContextCompat.getColor(context, R.color.shorts_grey)
                )
            )
        }

        binding.apply {
            // The same colour is applied to the root, tinted onto the header gradient image and
            // used as the info container's background tint.
            rootContainer.setBackgroundColor(color)
            gradationHeader.imageTintList = ColorStateList.valueOf(color)
            shortsInfoContainer.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * The top spacer height is the top inset plus the default action bar size, for example 24 + 56
     * = 80. The bottom inset becomes the info container's bottom margin.
     */
    open fun applyWindowInsets() {
        val topInsets = arguments?.getInt(ARGS_KEY_TOP, 0) ?: 0
        val bottomInsets = arguments?.getInt(ARGS_KEY_BOTTOM, 0) ?: 0
        val defaultActionBarSize = resources.getDimensionPixelSize(R.dimen.picka_default_action_bar_size)
        binding.actionBarPadding.setHeight(topInsets + defaultActionBarSize)
        binding.shortsInfoContainer.setBottomMargin(bottomInsets)
    }

    /**
     * Makes the overlay visible, logs load failures instead of throwing, and plays once the
     * composition is loaded. The end listener hides it again.
     */
    private fun showLikeAnimation() {
        binding.lottieFullScreen.apply {
            visibility = View.VISIBLE
            setFailureListener { throwable ->
                Log.d(TAG, "showLikeAnimation: setFailureListener $throwable")
            }
            addLottieOnCompositionLoadedListener { composition ->
                playLikeAnimation(this, composition)
            }
            resumeAnimation()
        }
    }

    private fun playLikeAnimation(view: LottieAnimationView, composition: LottieComposition) {
        view.apply {
            playAnimation()
        }
    }

    open fun observeViewModel() {
        shortsPlayerViewModel.playState.observe(viewLifecycleOwner) { state ->
            handleShortsPlayState(state)
        }

        shortsPlayerViewModel.visibleMessages.observe(viewLifecycleOwner) { messages ->
            handleCurrentShortsMessageList(messages)
        }

        shortsPlayerViewModel.storyState.observe(viewLifecycleOwner) { shortsStoryInfo ->
            handleUpdatedShortsStory(shortsStoryInfo)
        }

        // A change of page pushes the story at the new position into the player ViewModel. INIT is
        // used when the feed has no playback state yet.
        shortsFeedViewModel.currentPosition.observe(viewLifecycleOwner) { position ->
            position ?: return@observe
            val story = getShortsAt(position) ?: return@observe
            val playState = shortsFeedViewModel.playbackState.value ?: ShortsPlayStatus.INIT
            shortsPlayerViewModel.updatePlayState(story, playState)
        }
        // A change in playback state is applied to the story at the current position. It is
        // skipped when there is no position or no story at that position.
        shortsFeedViewModel.playbackState.observe(viewLifecycleOwner) { newPlayState ->
            val position = shortsFeedViewModel.currentPosition.value ?: return@observe
            val shortsStoryInfo = getShortsAt(position) ?: return@observe
            shortsPlayerViewModel.updatePlayState(shortsStoryInfo, newPlayState)
        }

        shortsFeedViewModel.likeFailure.observe(viewLifecycleOwner) { pair ->
            observeLikeFailureReason(pair)
        }

        shortsFeedViewModel.undoLikeFailure.observe(viewLifecycleOwner) { pair ->
            observeUndoLikeFailureReason(pair)
        }
    }

    protected fun bindKeywords(keyword: String) {
        // Commas become spaces, so "a,b,c" is shown as "a b c".
        binding.textShortsTags.text = keyword.replace(",", " ")
    }

    /**
     * A null actor passes a null name and a null image URL on to the view and the loader.
     */
    protected fun bindMainActor(mainActor: ShortsActorInfo?) {
        binding.textUserName.text = mainActor?.name
        ImageLoader.loadImage(
            binding.userProfileImage.context,
            mainActor?.profileImageUrl,
            binding.userProfileImage
        )
    }

    /**
     * Stops the progress animation first so that its end callback cannot request another message
     * after the list is cleared.
     */
    private fun clearMessages(shortsFeedMessageAdapter: ShortsMessageAdapter) {
        stopProgressAnimation()
        shortsFeedMessageAdapter.submitList(listOf())
    }

    /**
     * Acts only when this page is the feed's current position. PLAYING and RESUMED request the
     * next message and show the blocker, which catches taps and stands over the content. PAUSE
     * stops the progress animation. COMPLETED keeps the messages shown. STOP clears them. PAUSE,
     * COMPLETED and STOP all hide the blocker, and any other state changes nothing.
     */
    private fun handleShortsPlayState(state: ShortsPlayStatus) {
        val currentStoryIndex = shortsFeedViewModel.currentPosition.value
        if (currentStoryIndex != null && currentStoryIndex == getPosition()) {
            when (state) {
                ShortsPlayStatus.PLAYING -> {
                    shortsPlayerViewModel.showNextMessage()
                    binding.shortsPlayerScrollBlocker.visibility = View.VISIBLE
                }

                ShortsPlayStatus.RESUMED -> {
                    shortsPlayerViewModel.showNextMessage()
                    binding.shortsPlayerScrollBlocker.visibility = View.VISIBLE
                }

                ShortsPlayStatus.PAUSE -> {
                    stopProgressAnimation()
                    binding.shortsPlayerScrollBlocker.visibility = View.GONE
                }

                ShortsPlayStatus.COMPLETED -> {
                    binding.shortsPlayerScrollBlocker.visibility = View.GONE
                }

                ShortsPlayStatus.STOP -> {
                    clearMessages(shortsFeedMessageAdapter)
                    binding.shortsPlayerScrollBlocker.visibility = View.GONE
                }

                else -> {}
            }

            val shortsStoryInfo = shortsPlayerViewModel.storyState.value
            Log.v(TAG, "ShortStoryInfo:\t${shortsStoryInfo?.creatorNickname}\t${state.name}")
        }
    }

    /**
     * The default padding is read once, when the lazy listener is first created, and then reused
     * for every layout pass.
     */
    private fun createLayoutChangeListener(): View.OnLayoutChangeListener {
        val defaultHeight =
            resources.getDimensionPixelSize(R.dimen.picka_shorts_player_bottom_padding)
        return View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateRecyclerBottomPadding(defaultHeight, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    /**
     * Picks the story list by the feed ViewModel's type. Any other type yields no story, and an
     * out-of-range position also returns null, so both callers skip the update.
     */
    private fun getShortsAt(position: Int): ShortsStoryInfo? {
        val storyInfoList = when (val viewModel = shortsFeedViewModel) {
            is ShortsCreatorFeedViewModel -> viewModel.shortsList.value
            is ShortsFeedViewModel -> viewModel.storyListLiveData.value
            else -> emptyList()
        }
        return storyInfoList.orEmpty().getOrNull(position)
    }

    private fun getPosition(): Int {
        // A missing position falls back to 0, so such a fragment counts as the page at position 0.
        return arguments?.getInt(ARGS_KEY_POSITION, 0) ?: 0
    }

    /**
     * Binds only when the player ViewModel has a current story value.
     */
    open fun bindCurrentStory() {
        shortsPlayerViewModel.storyState.value?.let { story ->
            bindShortsStory(story, getPosition())
        }
    }

    /**
     * Each allowed parent type maps to its own feed ViewModel, scoped to the parent so that all
     * pages share it. Any other parent throws IllegalStateException. The story is read with the
     * type-checked getSerializable from API 33 onward. If it is null, the method returns early and
     * leaves both lateinit fields unset.
     */
    open fun initViewModels() {
        val parentFragment = requireParentFragment()
        shortsFeedViewModel = when (parentFragment) {
            is ShortsFeedFragment -> ViewModelProvider(parentFragment).get(ShortsFeedViewModel::class.java)
            is ShortsEditorFeedFragment -> ViewModelProvider(parentFragment).get(
                ShortsFeedSharedViewModel::class.java
            )

            is CreatorFeedFragment -> ViewModelProvider(parentFragment).get(
                ShortsCreatorFeedViewModel::class.java
            )

            else -> {
                error("ShortsPlayerFragment \ub294 ShortsCreatorFeedFragment, ShortsEditorFeedFragment, ShortsFeedFragment \uc5d0\uc11c\ub9cc \uc0ac\uc6a9\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.")
            }
        }

        val shortsStoryInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    ARGS_KEY_SHORTS_STORY_INFO,
                    ShortsStoryInfo::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable(ARGS_KEY_SHORTS_STORY_INFO) as ShortsStoryInfo
            } ?: return
        shortsPlayerViewModel = ShortsPlayerViewModel(shortsStoryInfo)
        shortsFeedMessageAdapter = ShortsMessageAdapter(shortsPlayerViewModel)
    }

    companion object {
        private const val TAG = "ShortsPlayerFragment"
        private const val ARGS_KEY_SHORTS_STORY_INFO = "args_key_shorts_story_info"
        private const val ARGS_KEY_POSITION = "args_key_position"
        private const val ARGS_KEY_TOP = "args_key_top"
        private const val ARGS_KEY_BOTTOM = "args_key_bottom"

        /**
         * Packs the story, its page position and the top and bottom insets into the arguments that
         * initViewModels, getPosition, applyWindowInsets and the padding listener read.
         */
        fun createInstance(
            shortsStoryInfo: ShortsStoryInfo,
            position: Int,
            top: Int,
            bottom: Int
        ): ShortsPlayerFragment {
            val fragment = ShortsPlayerFragment()
            val argument = Bundle().apply {
                putSerializable(ARGS_KEY_SHORTS_STORY_INFO, shortsStoryInfo)
                putInt(ARGS_KEY_POSITION, position)
                putInt(ARGS_KEY_TOP, top)
                putInt(ARGS_KEY_BOTTOM, bottom)
            }
            fragment.arguments = argument
            return fragment
        }
    }

}
