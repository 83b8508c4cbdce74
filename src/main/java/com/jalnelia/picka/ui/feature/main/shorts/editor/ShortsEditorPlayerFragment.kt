/*
 * Plays one short story as a preview inside the editor: messages are revealed one by one, each
 * step animating a progress bar, while likes, views, share, more and creator-profile clicks are
 * turned off. onCreate builds the models: a ShortsFeedSharedViewModel scoped to the parent
 * fragment, a ShortsPlayerViewModel built directly from the serialized story argument, and an
 * adapter over that player model. The feed model's playbackState is forwarded into the player
 * model. The player's playState starts each message, and every visibleMessages update animates
 * progress, then asks for the next message unless playback is paused or stopped, so reveals chain
 * until the story's messages run out.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import app.shorts.adapter.ShortsMessageAdapter
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import com.jalnelia.picka.R
import com.jalnelia.picka.model.shorts.ShortsMessage
import app.shorts.model.ShortsStoryInfo
import com.jalnelia.picka.ui.feature.main.shorts.feed.BaseShortsFeedViewModel
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsPlayerFragment
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsPlayerViewModel
import com.jalnelia.picka.ui.feature.main.shorts.feed.model.ShortsPlayStatus
import app.theme2.setBottomMargin
import app.theme2.setHeight

class ShortsEditorPlayerFragment: ShortsPlayerFragment() {
    /**
     * These three lateinit overrides are set only in initViewModels, which needs a parent fragment
     * and the story argument; without both they stay unset.
     */
    override lateinit var shortsFeedViewModel: BaseShortsFeedViewModel
    override lateinit var shortsPlayerViewModel: ShortsPlayerViewModel
    override lateinit var shortsFeedMessageAdapter: ShortsMessageAdapter

    private var animator: ValueAnimator? = null

    /**
     * A confirmed single tap collapses the description; returning the super result leaves the
     * touch unconsumed by this listener.
     */
    private val singleTapListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            showDescriptionCollapsed()
            return super.onSingleTapConfirmed(e)
        }
    }

    /**
     * Lazy so one listener instance is kept and setupRecyclerView can remove and re-add that same
     * object.
     */
    private val layoutChangeListener: View.OnLayoutChangeListener by lazy {
        createBottomPaddingListener()
    }

    override fun bindCurrentStory() {
        shortsPlayerViewModel.storyState.value?.let { shortsStoryInfo ->
            bindShortsStory(shortsStoryInfo)
        }
    }

    override fun applyWindowInsets() {
        // Insets come from arguments rather than from the window; missing keys or arguments give
        // 0.
        val top = arguments?.getInt("args_key_top", 0) ?: 0
        val bottom = arguments?.getInt("args_key_bottom", 0) ?: 0
        val actionBarHeight = resources.getDimensionPixelSize(R.dimen.picka_default_action_bar_size)
        // The spacer is the top inset plus the action bar size, e.g. 24 + 56 = 80 px.
        binding.actionBarPadding.setHeight(top + actionBarHeight)
        binding.shortsInfoContainer.setBottomMargin(bottom)
    }

    override fun observeViewModel() {
        shortsPlayerViewModel.playState.observe(viewLifecycleOwner, ::handleShortsPlayState)
        shortsPlayerViewModel.visibleMessages.observe(viewLifecycleOwner, ::handleCurrentShortsMessageList)
        shortsFeedViewModel.playbackState.observe(viewLifecycleOwner) { state -> dispatchPlayState(state) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModels()
    }

    override fun initViewModels() {
        parentFragment?.let { parentFragment ->
            shortsFeedViewModel = ViewModelProvider(parentFragment)[ShortsFeedSharedViewModel::class.java]
            (if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getSerializable(
                        "args_key_shorts_story_info",
                        ShortsStoryInfo::class.java
                    )
                } else {
                    (arguments?.getSerializable(
                        "args_key_shorts_story_info"
                    ) as ShortsStoryInfo)
                })?.let { shortsStoryInfo ->
                    shortsPlayerViewModel = ShortsPlayerViewModel(shortsStoryInfo, true)
                    shortsFeedMessageAdapter = ShortsMessageAdapter(shortsPlayerViewModel)
                }
        }
    }

    private fun handleShortsPlayState(state: ShortsPlayStatus) {
        when (state) {
            // Start, resume and play each ask the player model for the next message; the scroll
            // blocker, which shares the tap handler, is visible only in these states.
            ShortsPlayStatus.INIT,  ShortsPlayStatus.RESUMED, ShortsPlayStatus.PLAYING -> {
                shortsPlayerViewModel.showNextMessage()
                binding.shortsPlayerScrollBlocker.visibility = View.VISIBLE
            }
            // Pause stops the running progress step so the chain in onMessagesShown does not
            // advance.
            ShortsPlayStatus.PAUSE -> {
                cancelProgressAnimation()
                binding.shortsPlayerScrollBlocker.visibility = View.GONE
            }
            // Stop empties the list shown by the adapter as well as cancelling progress.
            ShortsPlayStatus.STOP -> {
                clearMessages(shortsFeedMessageAdapter)
                binding.shortsPlayerScrollBlocker.visibility = View.GONE
            }
            ShortsPlayStatus.COMPLETED -> {
                binding.shortsPlayerScrollBlocker.visibility = View.GONE
            }
            else -> Unit
        }
        Log.v("ShortsPlay-updateState", "ShortStoryInfo:\t${shortsPlayerViewModel.storyState.value?.creatorNickname}\t${state.name}")
    }

    private fun cancelProgressAnimation() {
        animator?.let {
            // Cancels only a started or running animator; a null animator is skipped.
            if (it.isStarted || it.isRunning) {
                it.cancel()
            }
        }
    }

    /**
     * Only hides the full-screen animation view; no listener is attached here.
     */
    private fun addLikeAnimationListener() {
        binding.lottieFullScreen.visibility = View.GONE
    }

    private fun clearMessages(messageAdapter: ShortsMessageAdapter) {
        cancelProgressAnimation()
        messageAdapter.submitList(listOf())
    }

    private fun bindStoryInfo(shortsStoryInfo: ShortsStoryInfo) {
        setCreatorName(shortsStoryInfo.creatorNickname)
        setupDescriptionView()
        bindDescription(shortsStoryInfo.description)
        bindKeywords(shortsStoryInfo.keyword)
    }

    private fun setupRecyclerView() {
        // One gesture detector serves both the list and the blocker, so a tap collapses the
        // description whichever view is on top.
        val gestureDetector = GestureDetector(binding.root.context, singleTapListener)
        val touchEventListener = View.OnTouchListener { _, motion -> onTouch(gestureDetector, motion) }
        binding.recyclerViewShortsMessages.apply {
            adapter = shortsFeedMessageAdapter
            setOnTouchListener(touchEventListener)
        }
        binding.shortsPlayerScrollBlocker.apply {
            visibility = View.VISIBLE
            setOnTouchListener(touchEventListener)
        }
        binding.shortsInfoContainer.apply {
            // Removing before adding keeps exactly one registration when bindShortsStory runs
            // again for the same view.
            removeOnLayoutChangeListener(layoutChangeListener)
            addOnLayoutChangeListener(layoutChangeListener)
        }
    }

    /**
     * The detector's result decides whether the touch is consumed.
     */
    private fun onTouch(gestureDetector: GestureDetector, motion: MotionEvent) = gestureDetector.onTouchEvent(motion)

    private fun bindShortsStory(shortStoryInfo: ShortsStoryInfo) {
        applyBackgroundColor(shortStoryInfo.backgroundColor)
        bindMainActor(shortStoryInfo.mainActor)
        setupRecyclerView()
        bindStoryInfo(shortStoryInfo)
        hideBadges()
        hideAuxiliaryViews()
        addLikeAnimationListener()
    }

    private fun hideAuxiliaryViews() {
        binding.btnShare.visibility = View.GONE
        binding.btnMore.visibility = View.GONE
    }

    private fun setCreatorName(creatorName: String) {
        binding.btnOpenCreatorProfile.apply {
            text = creatorName
            // The creator name is shown but its click listener is cleared, so tapping it opens
            // nothing.
            setOnClickListener(null)
        }
    }

    private fun hideBadges() {
        binding.textShortsLikesCount.visibility = View.GONE
        binding.textShortsViewCount.visibility = View.GONE
    }

    private fun handleCurrentShortsMessageList(messages: List<ShortsMessage>) {
        // Any running progress step is cancelled before the new list is shown, so each update
        // starts from a stopped animation.
        cancelProgressAnimation()
        shortsFeedMessageAdapter.submitList(messages)
        val lastAnswerPosition = messages.lastIndex
        // An empty list leaves the adapter cleared and starts no scroll or progress.
        if (messages.isEmpty() || lastAnswerPosition < 0) return
        binding.recyclerViewShortsMessages.smoothScrollToPosition(lastAnswerPosition)
        // The max is 100 per message in the whole story, e.g. 5 messages give 500, independent of
        // how many are visible.
        binding.progressBarShortsPlayer.max = shortsPlayerViewModel.messageList.size * 100
        // With 3 of 5 messages visible, progress runs from 2 to 3, and onMessagesShown runs with
        // those 3 messages when it finishes.
        animateProgress(progressStart = messages.size - 1, progressEnd = messages.size) { onMessagesShown(messages) }
    }

    private fun onMessagesShown(messages: List<ShortsMessage>) {
        val storyId = shortsPlayerViewModel.storyState.value?.id
        val nextMessageSize = messages.size
        Log.d("ShortsPlay-updateState", "show $storyId\tnext message $nextMessageSize")
        val playState = shortsPlayerViewModel.playState.value
        // A pause or stop reached during the animation ends the chain here.
        if (playState == ShortsPlayStatus.PAUSE || playState == ShortsPlayStatus.STOP) return
        // Keeps requesting while fewer messages are visible than exist; with 5 of 5 nothing more
        // is requested.
        if (nextMessageSize < shortsPlayerViewModel.messageList.size) {
            shortsPlayerViewModel.showNextMessage()
        }
    }

    private fun createBottomPaddingListener(): View.OnLayoutChangeListener {
        val playerPadding = resources.getDimensionPixelSize(R.dimen.picka_shorts_player_bottom_padding)
        return View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            applyBottomPadding(playerPadding, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    /**
     * The list gets bottom padding equal to the info container height plus the profile image and
     * user name heights plus a fixed dimen, e.g. 200 + 40 + 30 + 16 = 286 px; the layout bounds
     * passed in are not used.
     */
    private fun applyBottomPadding(playerPadding: Int, v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        binding?.let {
            val paddingInfoBottom = binding.shortsInfoContainer.height
            val paddingProfileBottom = binding.userProfileImage.height + binding.textUserName.height
            val paddingBottom = with(paddingInfoBottom + paddingProfileBottom + playerPadding) { this }
            binding.recyclerViewShortsMessages.apply {
                updatePadding(bottom = paddingBottom)
            }
        }
    }

    private fun dispatchPlayState(state: ShortsPlayStatus) {
        // States arriving before the player model holds a story are ignored.
        val shortsStoryInfo = shortsPlayerViewModel.storyState.value ?: return
        shortsPlayerViewModel.updatePlayState(shortsStoryInfo, state)
    }

    companion object {
        /**
         * Returns an arguments Bundle rather than a fragment; top and bottom are added to pixel
         * sizes in applyWindowInsets, so they are passed in pixels.
         */
        fun newInstance(shortsStoryInfo: ShortsStoryInfo, top: Int, bottom: Int): Bundle
            = Bundle().apply {
                putSerializable("args_key_shorts_story_info", shortsStoryInfo)
                putInt("args_key_top", top)
                putInt("args_key_bottom", bottom)
            }
    }
}
