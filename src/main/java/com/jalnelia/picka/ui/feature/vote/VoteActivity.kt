/*
 * Shows one vote screen. It reads a vote id and a scenario flag from the intent, builds a
 * VoteViewModel from them, and draws its live data into a header, a list or grid of items, and an
 * action button. The voteItems stream carries VoteInfo objects, and its first entry sets the
 * layout, the status and the button. The voteInfo stream carries VoteItem objects, which are
 * sorted and passed to the adapter, so the items are drawn only once both streams have values.
 * Other observers turn selection changes, countdown text, a limit flag, a submitted result and an
 * error message into button updates, toasts or dialogs. The activity is its own CoroutineScope,
 * backed by a SupervisorJob created in onCreate and cancelled in onDestroy.
 */
package com.jalnelia.picka.ui.feature.vote

import analytics.AnalyticsLogger
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnelia.picka.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityVoteBinding
import app.theme2.DimensionUtils
import app.theme2.blurBitmap
import app.theme2.formatDateTimeSeconds
import app.theme2.setFontByName
import app.theme2.setThrottledClick
import app.image.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.NavigationFlags
import app.play.PlayControl
import app.util.AppUtils
import vote.VoteInfo
import vote.VoteItem
import vote.VoteStatus
import java.util.Date
import kotlin.coroutines.CoroutineContext

@AndroidEntryPoint
class VoteActivity : Hilt_VoteActivity(), CoroutineScope {
    /**
     * Holds the activity's helpers as private functions that take the activity as a parameter. It
     * also implements NavigationFlags, so other screens can build this screen's arguments through
     * createArguments or bundleFor.
     */
    companion object : NavigationFlags {
        private fun inflateBinding(activity: VoteActivity): ActivityVoteBinding {
            return ActivityVoteBinding.inflate(activity.layoutInflater, null, false)
        }

        private fun onBackClicked(activity: VoteActivity, view: View) {
            activity.finish()
        }

        /**
         * Does nothing when PlayControl has no sessionInfo. Otherwise it creates a story share
         * link for the current scenario and logs the click.
         */
        private fun onVoteSubmitClicked(activity: VoteActivity, view: View) {
            val sessionInfo = PlayControl.sessionInfo ?: return
            AppUtils.createStoryShareLink(
                activity,
                sessionInfo.scenarioId,
                sessionInfo.scenarioTitle,
                sessionInfo.scenarioSubTitle,
                sessionInfo.scenarioImage
            )
            AnalyticsLogger.logVoteShareStoryClick(sessionInfo.scenarioId, sessionInfo.stageId, sessionInfo.scenarioId)
        }

        private fun createViewModelFactory(activity: VoteActivity): VoteViewModel.VoteViewModelFactory {
            return VoteViewModel.VoteViewModelFactory(activity.isScenarioVote, activity.voteId)
        }

        private fun createViewModel(activity: VoteActivity): VoteViewModel {
            return ViewModelProvider(activity, activity.viewModelFactory)[VoteViewModel::class.java]
        }

        private fun createAdapter(activity: VoteActivity): VoteItemAdapter {
            return VoteItemAdapter(activity.viewModel)
        }

        private fun getVoteIdFromIntent(activity: VoteActivity): Int {
            return activity.intent.getIntExtra("vote_id", 0)
        }

        private fun isScenarioVoteFromIntent(activity: VoteActivity): Boolean {
            return activity.intent.getBooleanExtra("is_scenario_vote", true)
        }

        /**
         * Called from the 200 ms delayed post in showInProgressState, after onCreate has assigned
         * job, so the launch inside applyVoteBlurBackground has a context to run in.
         */
        private fun showVoteResultBlurDelayed(activity: VoteActivity, binding: ActivityVoteBinding) {
            activity.applyVoteBlurBackground(binding)
        }

        // Swallows taps on the hidden-result overlay
        private fun onVoteResultHiddenClick(view: View) = Unit

        /**
         * The first argument receives the availability flag, so a click does nothing while the
         * user cannot vote. When too few items are picked, a toast is shown instead of submitting,
         * using singular wording when the vote allows at most one item.
         */
        private fun onVoteButtonAction(
            hasUserVote: Boolean,
            needsMoreSelection: Boolean,
            needsSingleSelectHint: Boolean,
            activity: VoteActivity,
        ) {
            if (!hasUserVote) return
            if (needsMoreSelection) {
                val message = if (needsSingleSelectHint) {
                    activity.getString(R.string.vote_toast_need_item_single)
                } else {
                    activity.getString(R.string.vote_toast_need_item_multiple)
                }
                AppUtils.showAppToast(message)
                return
            }
            activity.viewModel.submitVotes()
        }

        private fun invokeOnVoteButtonClick(function: () -> Unit, view: View) {
            function()
        }

        /**
         * Runs each time voteResult emits. It returns without a dialog while the VoteItem list is
         * null or empty. Voted ids are turned into strings for the share dialog, whose OK button
         * runs confirmVote.
         */
        private fun showVoteConfirmDialog(activity: VoteActivity, voteResult: List<Int>?) {
            val voteItemList = activity.viewModel.voteInfo.value?.takeIf { it.isNotEmpty() } ?: return
            VoteDialogFactory(activity).createShareDialog(
                voteItemList = voteItemList,
                votedItemIdList = voteResult!!.map { it.toString() },
                onOkButtonClicked = { confirmVote(activity) }
            ).show()
        }

        private fun confirmVote(activity: VoteActivity) {
            val sessionInfo = PlayControl.sessionInfo ?: return
            AppUtils.createStoryShareLink(
                activity,
                sessionInfo.scenarioId,
                sessionInfo.scenarioTitle,
                sessionInfo.scenarioSubTitle,
                sessionInfo.scenarioImage
            )
            AnalyticsLogger.logVoteVotedShare(sessionInfo.scenarioId, sessionInfo.stageId, sessionInfo.scenarioId)
        }

        private fun showVoteErrorDialog(activity: VoteActivity, errorMessage: String?) {
            VoteDialogFactory(activity).createErrorDialog(errorMessage!!).show()
        }

        /**
         * A missing id is stored as -1. Note that the intent reader falls back to 0 only when the
         * extra is absent entirely, and to true for the scenario flag.
         */
        fun createArguments(
            voteId: Int? = null,
            isScenarioVote: Boolean = false,
        ): Bundle {
            return emptyBundle().apply {
                putInt("vote_id", voteId ?: -1)
                putBoolean("is_scenario_vote", isScenarioVote)
            }
        }

        /**
         * Only the id is taken from the string, so isScenarioVote uses its default of false. A
         * non-numeric string gives a null id, which is then stored as -1.
         */
        override fun bundleFor(value: String): Bundle {
            return createArguments(value.toIntOrNull())
        }
    }

    private val binding: ActivityVoteBinding by lazy { inflateBinding(this) }

    /**
     * Both values the factory needs come from the intent, so the view model cannot be built before
     * the intent is available. Its first access happens in setupViews, through the adapter.
     */
    private val viewModelFactory: VoteViewModel.VoteViewModelFactory by lazy { createViewModelFactory(this) }

    private val viewModel: VoteViewModel by lazy { createViewModel(this) }

    private val adapter: VoteItemAdapter by lazy { createAdapter(this) }

    private val voteId: Int by lazy { getVoteIdFromIntent(this) }

    private val isScenarioVote: Boolean by lazy { isScenarioVoteFromIntent(this) }

    /**
     * Assigned at the end of onCreate. Any launch before that point would hit an uninitialized
     * property, because coroutineContext reads this field.
     */
    private lateinit var job: Job

    private fun setupViews() {
        with(binding) {
            btnBack.setOnClickListener { onBackClicked(this@VoteActivity, it) }
            btnStoryShare.setOnClickListener { onVoteSubmitClicked(this@VoteActivity, it) }
            listVoteItem.adapter = adapter
            // Item change animations are turned off, so the re-sorts and check updates redraw in
            // place.
            listVoteItem.itemAnimator = null
            listVoteItem.addItemDecoration(
                VoteItemDecoration(
                    DimensionUtils.dpToPx(
                        this@VoteActivity, 4.5
                    )
                )
            )
        }
    }

    /**
     * Uses the first VoteInfo. The button is hidden for any status other than IN_PROGRESS, and is
     * rebuilt when the vote is in progress. It is called on every selection change and every info
     * bind, so the selected count stays current.
     */
    private fun updateVoteButtonVisibility() {
        val voteInfo = viewModel.voteItems.value?.firstOrNull() ?: return
        if (voteInfo.status != VoteStatus.IN_PROGRESS) {
            binding.btnVote.visibility = View.GONE
            return
        }

        setupVoteActionButton(voteInfo)
    }

    /**
     * Formats the start date, then " ~ ". An endDateTime of 0 leaves the end blank, so the result
     * reads "<start> ~ ".
     */
    private fun formatVotePeriod(voteInfo: VoteInfo): String {
        return buildString {
            append(Date(voteInfo.startDateTime).formatDateTimeSeconds())
            append(" ~ ")
            if (voteInfo.endDateTime != 0L) {
                append(Date(voteInfo.endDateTime).formatDateTimeSeconds())
            }
        }
    }

    private fun handleCheckedVoteItemList(voteItemList: List<VoteItem>) {
        adapter.setCheckedItems(voteItemList)
        updateVoteButtonVisibility()
    }

    /**
     * Greys the button and fills the countdown into its text. This overwrites the empty text that
     * setupVoteActionButton sets when it starts the countdown.
     */
    private fun handleVoteBtnTimerText(voteBtnTimerText: String?) {
        binding.btnVote.setTextColor(ContextCompat.getColor(this, R.color.grey500))
        binding.btnVote.text = getString(R.string.vote_unavailable_until_voteable, voteBtnTimerText)
    }

    private fun handleVoteInfoList(voteInfoList: List<VoteInfo>?) {
        val voteInfo = voteInfoList?.firstOrNull() ?: return

        setupVoteItemLayout(voteInfo)
        bindVoteInfo(voteInfo)

        // Items are reordered here only when the VoteItem list has already arrived. Otherwise
        // handleVoteItemList does the ordering when that list comes.
        val voteItems = viewModel.voteInfo.value ?: return
        updateVoteItemOrder(voteInfo, voteItems)
    }

    private fun handleVoteItemError(errorOccured: Boolean) {
        if (errorOccured) {
            AppUtils.showAppToast(R.string.vote_toast_already_vote)
        }
    }

    /**
     * The mirror of handleVoteInfoList. Nothing is drawn until the first VoteInfo exists, because
     * the sort order depends on it.
     */
    private fun handleVoteItemList(voteItemList: List<VoteItem>) {
        val voteInfo = viewModel.voteItems.value?.firstOrNull() ?: return
        updateVoteItemOrder(voteInfo, voteItemList)
    }

    private fun setupVoteItemLayout(voteInfo: VoteInfo) {
        // LIST gives a single column and THUMBNAIL a three-column grid. The adapter is told the
        // same type, so it can pick a matching item view.
        binding.listVoteItem.layoutManager = when (voteInfo.itemShowType) {
            VoteInfo.ItemShowType.LIST -> LinearLayoutManager(this)
            VoteInfo.ItemShowType.THUMBNAIL -> GridLayoutManager(this, 3)
        }
        adapter.setItemShowType(voteInfo.itemShowType)
    }

    /**
     * Every call re-registers the click handler through setThrottledClick with 2000L. The lambda
     * carries the flags computed at that moment, so each rebuild replaces the previous handler's
     * snapshot.
     */
    private fun setupVoteButton(backgroundDrawable: Drawable, buttonTextColor: Int, btnText: String, onClicked: () -> Unit) {
        binding.btnVote.apply {
            background = backgroundDrawable
            setTextColor(ContextCompat.getColor(this@VoteActivity, buttonTextColor))
            text = btnText
            setThrottledClick(2000L) { invokeOnVoteButtonClick(onClicked, it) }
        }
    }

    /**
     * Results are ranked only once the user has voted (isAvailable false) and results are not
     * hidden. For example, counts 3, 9 and 5 become 9, 5, 3. In every other case, including a null
     * userVote, the items keep their index order.
     */
    private fun updateVoteItemOrder(voteInfo: VoteInfo, voteItemList: List<VoteItem>) {
        val sorted = if (voteInfo.userVote?.isAvailable == false && !voteInfo.hideResult) {
            voteItemList.sortedByDescending { it.voteCount }
        } else {
            voteItemList.sortedBy { it.index }
        }

        adapter.setVoteItems(sorted)
    }

    /**
     * Chooses the status label from the three VoteStatus values, then applies the in-progress
     * layout or the finished layout. After that it fills in the title, date, image and
     * description.
     */
    private fun bindVoteInfo(voteInfo: VoteInfo) {
        with(binding) {
            val voteStatus = when (voteInfo.status) {
                VoteStatus.NOT_STARTED -> getString(R.string.vote_not_started)
                VoteStatus.IN_PROGRESS -> getString(R.string.vote_progress)
                VoteStatus.FINISHED -> getString(R.string.vote_end)
            }

            if (voteInfo.status == VoteStatus.IN_PROGRESS) {
                showInProgressState(this, voteInfo, voteStatus)
            } else {
                showFinishedState(voteStatus)
            }

            textVoteTitle.text = voteInfo.name
            textVoteDate.text = formatVotePeriod(voteInfo)
            ImageLoader.loadAdaptiveImage(this@VoteActivity, voteInfo.detailImage, imageVoteDescription)
            textVoteDescription.text = voteInfo.detailDescription
            if (voteInfo.detailDescription.isEmpty()) {
                textVoteDescription.visibility = View.GONE
            }

            updateVoteButtonVisibility()
        }
    }

    /**
     * Shows the list and the button area. It also adds 76.5 dp of bottom padding to layoutVote,
     * which showFinishedState resets to 0 when it hides that button area.
     */
    private fun showInProgressState(
        binding: ActivityVoteBinding,
        voteInfo: VoteInfo,
        voteStatusText: String,
    ) {
        binding.textVoteProgress.apply {
            background = AppUtils.getDrawableNonNull(context, R.drawable.rounded_rectangle_coral_16)
            text = voteStatusText
            setFontByName(getString(R.string.font_bold))
        }

        showViews(binding.listVoteItem, binding.layoutBtnVote)
        binding.layoutVote.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, DimensionUtils.dpToPx(this@VoteActivity, 76.5))
        }

        // Covers the list only after the user has voted and the results are hidden. The overlay's
        // click listener does nothing, so taps land on the overlay rather than reaching the list
        // beneath.
        if (voteInfo.userVote?.isAvailable == false && voteInfo.hideResult) {
            binding.viewVoteBlur.visibility = View.VISIBLE
            binding.layoutVoteResultHidden.visibility = View.VISIBLE

            // The blur is delayed by 200 ms. The heights compared in applyVoteBlurBackground are
            // whatever the views measure when that post runs.
            Handler(Looper.getMainLooper()).postDelayed(
                { showVoteResultBlurDelayed(this, binding) },
                200L
            )

            binding.layoutVoteResultHidden.setOnClickListener {
                onVoteResultHiddenClick(it)
            }
            binding.textVoteResultTitle.text = getString(R.string.vote_result_hidden)
            binding.textVoteResultDescription.text = voteInfo.hideResultMessage
        } else {
            binding.viewVoteBlur.visibility = View.GONE
            binding.layoutVoteResultHidden.visibility = View.GONE
        }
    }

    /**
     * Finished and not-started votes both use this path. It hides the list, the button, the blur
     * and the overlay, and switches the label to the plain background and the regular font.
     */
    private fun showFinishedState(voteStatusText: String) {
        binding.textVoteProgress.apply {
            background = AppUtils.getDrawableNonNull(context, R.drawable.all_rounded_rectangle_16)
            text = voteStatusText
            setFontByName(getString(R.string.font_regular))
        }

        hideViews(binding.listVoteItem, binding.layoutBtnVote, binding.viewVoteBlur, binding.layoutVoteResultHidden)
        binding.layoutVote.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, 0)
        }
    }

    /**
     * Renders the list's blur on the IO dispatcher, then switches to the main dispatcher to set
     * the blur background and the overlay constraints. Any exception is logged and leaves the
     * views as they were.
     */
    private fun applyVoteBlurBackground(binding: ActivityVoteBinding) {
        launch(Dispatchers.IO) {
            try {
                val blurredDrawable = binding.listVoteItem.blurBitmap()
                withContext(Dispatchers.Main) {
                    binding.viewVoteBlur.background = BitmapDrawable(resources, blurredDrawable)

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.layoutVoteInfo)

                    // If the list is at least as tall as the overlay, the overlay's height is set
                    // to 0 with MATCH_CONSTRAINT_SPREAD, so it stretches to its constraints.
                    // Otherwise it keeps WRAP_CONTENT.
                    if (binding.listVoteItem.height >= binding.layoutVoteResultHidden.height) {
                        binding.layoutVoteResultHidden.layoutParams.height = 0
                        constraintSet.constrainHeight(binding.layoutVoteResultHidden.id, ConstraintSet.MATCH_CONSTRAINT)
                        constraintSet.constrainDefaultHeight(binding.layoutVoteResultHidden.id, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
                    } else {
                        constraintSet.constrainHeight(binding.layoutVoteResultHidden.id, ConstraintSet.WRAP_CONTENT)
                    }

                    constraintSet.applyTo(binding.layoutVoteInfo)
                }
            } catch (e: Exception) {
                Log.e("VoteActivity", "setVoteView: ", e)
            }
        }
    }

    private fun setupVoteActionButton(voteInfo: VoteInfo) {
        // A null userVote counts as able to vote.
        val hasUserVoteIsAvailable = voteInfo.userVote?.isAvailable ?: true
        val selectedCount = viewModel.selectedItems.value?.size ?: 0
        // For example, with voteItemCount 3 and 1 item selected, needsMoreSelection is true, so
        // the button is grey and reads with the values 1 and 3.
        val needsMoreSelection = voteInfo.voteItemCount > selectedCount

        val backgroundDrawableId = if (hasUserVoteIsAvailable && !needsMoreSelection) {
            R.drawable.rounded_rectangle_coral_24
        } else {
            R.drawable.rounded_rectangle_grey_cc_24
        }

        val btnTextColor = if (hasUserVoteIsAvailable && !needsMoreSelection) {
            R.color.text_primary_alt_white
        } else {
            R.color.grey500
        }

        // A voteItemCount of 0 or 1 uses the single-choice text and toast.
        val needsSingleSelectHint = voteInfo.voteItemCount <= 1
        val btnText = when {
            !hasUserVoteIsAvailable -> {
                val userVote = voteInfo.userVote ?: return
                // While time remains, the countdown is started and the text is left empty for
                // countdownText to fill. At zero, the unavailable text is shown. A null userVote
                // can never reach this branch, because a null userVote counts as available.
                if (userVote.remainingTime > 0) {
                    viewModel.startCountdown(userVote, voteId)
                    ""
                } else {
                    getString(R.string.vote_unavailable)
                }
            }
            needsSingleSelectHint -> getString(R.string.vote_available_single)
            else -> getString(R.string.vote_available_multiple, selectedCount, voteInfo.voteItemCount)
        }

        setupVoteButton(
            AppUtils.getDrawableNonNull(binding.root.context, backgroundDrawableId),
            btnTextColor,
            btnText
        ) { onVoteButtonAction(hasUserVoteIsAvailable, needsMoreSelection, needsSingleSelectHint, this) }
    }

    /**
     * All observers are bound to the activity's lifecycle. The two list streams feed the same
     * drawing path from opposite sides, and voteResult and voteStatus each open a dialog on every
     * emission.
     */
    private fun observeViewModel() {
        with(viewModel) {
            voteItems.observe(this@VoteActivity, this@VoteActivity::handleVoteInfoList)
            voteInfo.observe(this@VoteActivity, this@VoteActivity::handleVoteItemList)
            selectedItems.observe(this@VoteActivity, this@VoteActivity::handleCheckedVoteItemList)
            limitExceeded.observe(this@VoteActivity, this@VoteActivity::handleVoteItemError)
            voteResult.observe(this@VoteActivity) { showVoteConfirmDialog(this@VoteActivity, it) }
            voteStatus.observe(this@VoteActivity) { showVoteErrorDialog(this@VoteActivity, it) }
            countdownText.observe(this@VoteActivity, this@VoteActivity::handleVoteBtnTimerText)
        }
    }

    /**
     * Coroutines launched from this activity start on the main thread. They are children of the
     * SupervisorJob, so one failing child does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
        observeViewModel()
        job = SupervisorJob()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
