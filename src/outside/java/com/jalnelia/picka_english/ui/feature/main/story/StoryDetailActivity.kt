/*
 * Displays one scenario's details, lets the user start or switch to it, and shows how long
 * matching tickets last. onCreate wires listeners, observes CallViewModel and MyTicketViewModel,
 * and requests the scenario (its id comes from the intent) through RequestSender. It then listens
 * for activation results on the ScenarioViewModel of the activity held by PacketRouter. A play tap
 * calls goToMain when the scenario is already the one in PlayControl. It switches at once when the
 * play status is ENDING or OPEN, and otherwise asks for confirmation in a dialog.
 */
package com.jalnelia.picka_english.ui.feature.main.story

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import app.binding2.StoryDetailBinding
import event.EventObserver
import app.extensions.formatSlashDateTime
import app.extensions.unescapeNewlines
import app.protocol.request.AppState
import app.protocol.request.RequestSender
import app.play.PlayControl
import app.session.PacketRouter
import app.ui.base.AppBaseActivity
import app.ui.main.ScenarioViewModel
import id.AppUtils
import app.viewmodel.CallViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.ActivateData
import com.jalnelia.picka_english.data.protocol.model.PlayStatus
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.feature.main.MainActivity
import com.jalnelia.picka_english.ui.feature.shop.ticket.my.MyTicketActivity
import shop.ticket.MyTicketViewModel
import ui.dialog.ActionDialog
import java.util.Date

@Suppress("DEPRECATION")
class StoryDetailActivity : AppBaseActivity() {

    /**
     * Defaults to 0 when the extra is missing. isCurrentScenario is recomputed on each read, so it
     * follows PlayControl.scenarioId as that changes.
     */
    private val scenarioId by lazy { intent.getIntExtra("scenario_id", 0) }
    private val isCurrentScenario: Boolean
        get() = (PlayControl.scenarioId == scenarioId)

    private val binding: StoryDetailBinding by lazy {
        StoryDetailBinding.inflate(layoutInflater, null, false)
    }
    private val viewModel by viewModels<CallViewModel>()
    private val ticketViewModel by viewModels<MyTicketViewModel>()

    private fun observeActivateData() {
        // When no activity is held, activation results are never observed here. viewModels() is
        // scoped to that other activity, so this screen shares its ScenarioViewModel rather than
        // creating one.
        val activity = PacketRouter.activity
        if (activity != null) {
            val scenarioViewModel: ScenarioViewModel by activity.viewModels()
            scenarioViewModel.activateResult.observe(this, EventObserver<ActivateData> {
                // Results that arrive while PlayControl reports no requested activation are
                // ignored.
                if (PlayControl.isActivationRequested()) {
                    startMainActivity()
                }
            })
        }
    }

    private val playClickListener : View.OnClickListener = View.OnClickListener {
        onPlayClick()
    }
    private val noOpClickListener: View.OnClickListener = View.OnClickListener { }
    private val backClickListener: View.OnClickListener = View.OnClickListener {
        onBackPressed()
    }
    private val offsetListener: OnOffsetChangedListener =
        OnOffsetChangedListener { _: AppBarLayout?, i: Int ->
            onOffsetChanged(i)
        }

    private val scenarioIds = listOf(278, 279, 280, 281, 282, 283, 284, 285)
    private val noticeUrl = "https://notice.example/story-guide"

    private fun setupViews() {
        binding.viewModel = viewModel

        binding.lifecycleOwner = this
        binding.commentClickListener = playClickListener
        binding.shareClickListener = noOpClickListener
        binding.backClickListener = backClickListener
        binding.appBar.addOnOffsetChangedListener(offsetListener)
        binding.imageBack.setOnClickListener { onBackPressed() }

        // Runs only when scenarioId is in scenarioIds; for other ids these views keep their layout
        // visibility, though updateTicketTime may still show layoutComment.
        scenarioIds.takeIf { scenarioId in it }?.run {
            binding.layoutComment.visibility = View.VISIBLE
            binding.dividerRight.visibility = View.VISIBLE
            binding.layoutAction.visibility = View.VISIBLE
            binding.layoutAction.setOnClickListener { openNoticeUrl() }
        }
    }

    private fun observeViewModel() {
        // Each new scenario value refreshes the info, cover and tags on the view model that
        // setupViews bound to the layout.
        viewModel.scenarioLiveData.observe(this) {
            viewModel.bindScenarioInfo(it)
            viewModel.bindScenarioCover(it)
            viewModel.bindScenarioTags(it)
            viewModel.openHint = it.openHint
        }
        viewModel.titleLiveData.observe(this) { showScenarioTitle(it) }
        ticketViewModel.tickets.observe(this) { updateTicketTime() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
        logScenarioView()
        observeActivateData()
    }

    private fun logScenarioView() {
        RequestSender.requestScenario(scenarioId)
    }

    // Show the header title once the toolbar is almost collapsed
    private fun onOffsetChanged(verticalOffset: Int) {
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses,
        // so distance is the toolbar height still visible. Example: height 600 and minimum height
        // 150 give a threshold of 300. An offset of -350 leaves 250, so the header title fades in
        // and the bottom layout fades out.
        val distance = binding.collapsingToolbar.height + verticalOffset
        val threshold = ViewCompat.getMinimumHeight(binding.collapsingToolbar) * 2
        if (distance < threshold) {
            binding.textHeaderTitle.animate().alpha(1f)
            binding.layoutBottom.animate().alpha(0f)
        } else {
            binding.textHeaderTitle.animate().alpha(0f)
            binding.layoutBottom.animate().alpha(1f)
        }
    }

    private fun showScenarioTitle(title: String) {
        binding.textAuthor.text = title.unescapeNewlines()
    }

    private fun updateTicketTime() {
        // With no matching tickets it returns early and leaves the ticket views untouched.
        val recommendTickets = ticketViewModel.findTicketsForScenario(scenarioId)
        if (recommendTickets.isNullOrEmpty()) return
        binding.layoutComment.visibility = View.VISIBLE
        binding.dividerCenter.visibility = View.VISIBLE
        binding.layoutBody.visibility = View.VISIBLE
        binding.apply {
            // A single ticket without an end time makes the display unlimited. Otherwise the
            // latest end time is shown: tickets ending at 100 and 300 show 300, divided by 1000
            // before building the Date. The !! calls hold because this branch runs only when no
            // endTime is null.
            if(recommendTickets.any { it.endTime == null }) {
                textShare.text =  getString(R.string.main_story_detail_ticket_left_time_unlimited)
            } else {
                recommendTickets.maxByOrNull { it.endTime!! }!!.endTime!!.let { endTime ->
                    textShare.text =  getString(R.string.main_story_detail_ticket_left_time, Date(endTime / 1000).formatSlashDateTime())
                }
            }
            layoutBody.setOnClickListener { openMyTicket() }
        }
    }

    private fun openMyTicket() {
        startActivity(Intent(this, MyTicketActivity::class.java))
    }

    private fun onPlayClick() {
        // Taps do nothing until the view model reports ready.
        if (viewModel.isReady) {
            val arguments = buildArguments()
            AppState.retryCount = scenarioId
            // When either status matches, the switch happens immediately and the confirmation
            // dialog is skipped.
            val isCompleted = PlayControl.endStatus == PlayStatus.ENDING || PlayControl.endStatus == PlayStatus.OPEN
            if (isCurrentScenario) {
                goToMain()
            } else if (isCompleted) {
                AnalyticsLogger.logStoryRegistered(arguments)
                PlayControl.onScenarioChange()
            } else {
                showSelectDialog((viewModel.scenarioLiveData.value?.title ?: "") to arguments)
            }
        }
    }

    private fun showSelectDialog(data: Pair<String, Bundle>) {
        val title = data.first
        val arguments = data.second
        ActionDialog(this).run {
            showTitle(title)
            setImage(R.drawable.ic_dialog_check)
            setContents(AppUtils.getStringById(R.string.main_dialog_contents_select_scenario))
            setPrimaryButton(AppUtils.getStringById(R.string.main_dialog_button_select)) {
                // Confirming switches the scenario and logs the registration; cancel only closes
                // the dialog.
                PlayControl.onScenarioChange()
                AnalyticsLogger.logStoryRegistered(arguments)
                dismiss()
            }
            addButton(AppUtils.getStringById(R.string.all_dialog_button_cancel)) {
                dismiss()
            }
            show()
        }
    }

    private fun buildArguments(): Bundle {
        val message = viewModel.scenarioTitle
        // Both logging paths receive this same bundle: the direct switch and the dialog
        // confirmation.
        return bundleOf("scenario_id" to scenarioId, "scenario_title" to message)
    }

    private fun openNoticeUrl() {
        AppUtils.openWebView(this, noticeUrl, "")
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("position", 0)
            putExtra("game_start", true)
            // SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity in the task and removes
            // the activities above it, this one included, instead of stacking a new copy.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
    }
}
