/*
 * Shows the scenario detail screen for one root scenario id taken from the launching intent.
 * onCreate inflates the layout and places ScenarioDetailFragment with that id. It then sends a
 * scenario request, starts observing the reward status and makes the status bar transparent.
 * Whenever the reward status emits and PlayControl.isAutoOpenEnabled is set, the screen navigates
 * to the chat tab. The companion builds the launch Bundle under the same key the activity reads
 * back, either from an Int or from text.
 */
package com.jalnelia.picka.ui.feature.main.story

import android.os.Bundle
import androidx.activity.viewModels
import analytics.AnalyticsLogger
import app.binding.StoryDetailActivityBinding
import app.navigation.NavigationFlags
import app.play.PlayControl
import app.scenario.detail.ScenarioDetailFragment
import app.tarot.viewmodel.RewardViewModel
import app.theme2.makeStatusBarTransparent
import state.ChatStateHolder
import com.jalnelia.picka.R
import dagger.hilt.android.AndroidEntryPoint
import outbound.RequestSender

@AndroidEntryPoint
class StoryDetailActivity : Hilt_StoryDetailActivity() {
    private val binding: StoryDetailActivityBinding by lazy { StoryDetailActivityBinding.inflate(layoutInflater, null, false) }
    /**
     * A missing extra yields 0, and that 0 is then passed as is to both the fragment and the
     * scenario request.
     */
    private val rootScenarioId: Int by lazy { intent.getIntExtra(INTENT_ROOT_SCENARIO_ID, 0) }
    private val viewModel by viewModels<RewardViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setupViews, because the fragment is placed into
        // R.id.layout_scenario_detail, which lives inside binding.root.
        setContentView(binding.root)
        setupViews()
        trackScenarioView()
        observeViewModel()
        setupWindow()
    }

    override fun onInitialCreate() {
        // userGold is null when there is no current user; isWaiting tells whether a wait is running.
        AnalyticsLogger.logStoryViewed(
            context = binding.root.context,
            scenarioId = PlayControl.scenarioId,
            selectedScenarioId = rootScenarioId,
            isWaiting = PlayControl.scenarioState != null,
            userGold = ChatStateHolder.currentUser?.gold
        )
    }

    override fun applyEdgeToEdgeInsets() {
        // Intentionally left empty for this screen.
    }

    private fun setupWindow() {
        window.makeStatusBarTransparent()
    }

    private fun observeViewModel() {
        // The activity is the lifecycle owner here, and every emitted status triggers the
        // auto-open check, whatever its value.
        viewModel.getRewardStatus().observe(this) {
            if (PlayControl.isAutoOpenEnabled) {
                navigateToChatTab()
            }
        }
    }

    private fun setupViews() {
        showScenarioDetailFragment()
    }

    private fun trackScenarioView() {
        RequestSender.sendScenarioRequest(rootScenarioId)
    }

    private fun showScenarioDetailFragment() {
        // The fragment reads its id under "scenario_id", which is a different key from
        // INTENT_ROOT_SCENARIO_ID used for this activity's intent.
        val args: Bundle = Bundle().apply { putInt("scenario_id", rootScenarioId) }
        replaceFragmentByClass(R.id.layout_scenario_detail, ScenarioDetailFragment::class.java, args)
    }

    companion object : NavigationFlags {
        const val INTENT_ROOT_SCENARIO_ID = "root_scenario_id"

        // Builds the arguments from a root scenario id given as text.
        override fun bundleFor(value: String): Bundle {
            // toInt throws NumberFormatException for text that is not a decimal integer: "12"
            // gives args(12), while "abc" fails.
            return args(value.toInt())
        }

        fun args(rootScenarioId: Int): Bundle {
            return emptyBundle().apply {
                putInt(INTENT_ROOT_SCENARIO_ID, rootScenarioId)
            }
        }
    }
}
