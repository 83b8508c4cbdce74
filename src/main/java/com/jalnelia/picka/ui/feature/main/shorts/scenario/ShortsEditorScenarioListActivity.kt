/*
 * Runs a three-step picking flow in one fragment container (a story step, a cast step and a
 * main-actor step) and then opens the next screen. A fragment lifecycle callback rewires the
 * shared next button each time a step fragment's view is created. This makes the button's action
 * and enabled state follow whichever step is showing. The ViewModel holds the choices and exposes
 * LiveData for the helper message and the button state. The activity observes these to animate the
 * helper avatar and restyle the button. Back returns one step, or closes the screen from the first
 * step.
 */
package com.jalnelia.picka.ui.feature.main.shorts.scenario

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.user.UserTutorialStatus
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsEditorActivity
import com.jalnelia.picka.ui.feature.main.shorts.guide.ShortsEditorGuideActivity
import com.jalnelia.picka.ui.feature.main.shorts.prompt.ShortsPromptActivity
import com.jalnelia.picka.ui.feature.main.shorts.tutorial.ShortsEditorTutorialActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityShortsEditorScenarioListBinding
import app.theme2.animateScale
import app.theme2.fadeIn
import app.theme2.fadeOut
import app.theme2.setBorder
import app.theme2.setClickListener

@AndroidEntryPoint
class ShortsEditorScenarioListActivity : Hilt_ShortsEditorScenarioListActivity() {

    /**
     * The binding is built lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { inflateBinding() }
    private val viewModel: ScenarioCastViewModel by viewModels()
    /**
     * This main-thread handler delays hiding the avatar stroke, so the stroke disappears only once
     * the bubble animation has run.
     */
    private val aiBuddyHandler = Handler(Looper.getMainLooper())
    private val hideAiBuddyRunnable = Runnable { hideAiBuddyImage(this) }

    // Rebinds the "next" button each time a step fragment's view is created
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            fragment: Fragment,
            v: View,
            savedInstanceState: Bundle?,
        ) {
            super.onFragmentViewCreated(fm, fragment, v, savedInstanceState)
            // Each new step starts with the plain avatar, which fades out any help bubble left
            // from the previous step.
            showAiBuddy()
            when (fragment) {
                is ScenarioFragment -> {
                    enableNextButton()
                    // The story step always enables the button and drops earlier selections
                    // whenever its view is created, so returning to it starts the later steps
                    // over.
                    viewModel.clearSelection()
                    binding.btnNext.setClickListener { onNextFromStory(this@ShortsEditorScenarioListActivity, fragment, it) }
                }
                is ScenarioCastFragment -> {
                    // The cast step needs at least two picks; with selectedCount 1 the button
                    // stays disabled.
                    val isEnable = viewModel.selectedCount >= 2
                    viewModel.setNextButtonEnabled(isEnable)
                    binding.btnNext.setClickListener { onNextFromCast(this@ShortsEditorScenarioListActivity, it) }
                }
                is CastListFragment -> {
                    // The main-actor step needs at least one cast pick, and it also shows its own
                    // help text in the bubble.
                    val isEnable = viewModel.selectedCastCount >= 1
                    viewModel.setNextButtonEnabled(isEnable)
                    binding.btnNext.setClickListener { onNextFromJoy(this@ShortsEditorScenarioListActivity, it) }
                    val help = getString(R.string.shorts_story_and_cast_joy_help_cast)
                    viewModel.setAiBuddyMessage(help)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The callbacks are registered before ensureInitialFragment adds the first step, so that
        // step's view creation is also caught.
        registerFragmentCallbacks()
        initViews()
        observeViewModel()
    }

    override fun onDestroy() {
        // The callbacks are unregistered here so the fragment manager no longer refers to this
        // activity's callback object.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        super.onDestroy()
    }

    private fun initViews() {
        bindBackButton()
        initAiBuddyStyle()
        PickaActivity.applyNavBarMargin(binding.btnNext)
        ensureInitialFragment()
    }

    private fun initAiBuddyStyle() {
        binding.textAiBuddy.setBorder(
            1,
            ContextCompat.getColor(binding.textAiBuddy.context, R.color.divider_primary),
        )
        binding.textAiBuddy.alpha = 0f
        binding.textAiBuddy.visibility = View.GONE
        binding.imageAiBuddyStroke.setBorder(1, ContextCompat.getColor(this, R.color.divider_primary))
    }

    private fun bindBackButton() {
        binding.btnBack.setOnClickListener {
            // More than one back-stack entry means an earlier step exists to return to; otherwise
            // back leaves the flow.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    private fun ensureInitialFragment() {
        // After recreation the fragment manager restores the existing step, so a new first step is
        // added only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.layout_fragment) == null) {
            addFragmentToBackStack(R.id.layout_fragment, ScenarioFragment.createInstance())
        }
    }

    private fun registerFragmentCallbacks() {
        // Passing true also reports child fragments of the steps.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }

    private fun observeViewModel() = with(viewModel) {
        getAiBuddyMessage().observe(this@ShortsEditorScenarioListActivity) { handleAiBuddyMessage(it) }
        getNextButtonEnabled().observe(this@ShortsEditorScenarioListActivity) { handleIsEnabledButton(it) }
    }

    private fun handleAiBuddyMessage(message: String) {
        // An empty message means returning to the plain avatar rather than showing an empty
        // bubble.
        if (message.isEmpty()) {
            showAiBuddy()
        } else {
            showAiBuddyBubble(message)
        }
    }

    private fun handleIsEnabledButton(isEnable: Boolean) {
        if (isEnable) {
            enableNextButton()
        } else {
            disableNextButton()
        }
    }

    fun showAiBuddy() {
        // Cancelling a pending hide keeps the stroke visible if a bubble was shown less than 500
        // ms ago.
        aiBuddyHandler.removeCallbacks(hideAiBuddyRunnable)
        binding.imageAiBuddyStroke.visibility = View.VISIBLE
        binding.imageAiBuddy.animateScale(1f, 500)
        binding.textAiBuddy.fadeOut(500)
    }

    private fun showAiBuddyBubble(helpText: String) {
        // The stroke is hidden after 500 ms, which matches the scale and fade duration, so it
        // vanishes once the avatar has shrunk to 0.75.
        aiBuddyHandler.postDelayed(hideAiBuddyRunnable, 500)

        binding.imageAiBuddy.animateScale(.75f, 500)

        binding.textAiBuddy.text = helpText
        binding.textAiBuddy.fadeIn(500)
    }

    private fun hideAiBuddyImage(activity: ShortsEditorScenarioListActivity) = with(activity.binding) {
        imageAiBuddyStroke.visibility = View.GONE
    }

    private fun inflateBinding(): ActivityShortsEditorScenarioListBinding {
        return ActivityShortsEditorScenarioListBinding.inflate(layoutInflater, null, false)
    }

    /**
     * The disabled look (grey text and tint) is set by hand alongside isEnabled, and
     * enableNextButton reverses both.
     */
    private fun disableNextButton() = with(binding) {
        btnNext.isEnabled = false
        btnNext.setTextColor(ContextCompat.getColor(btnNext.context, R.color.grey450))
        btnNext.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(btnNext.context, R.color.button_disabled))
    }

    fun enableNextButton() = with(binding) {
        btnNext.isEnabled = true
        btnNext.setTextColor(ContextCompat.getColor(btnNext.context, R.color.text_primary_alt_white))
        btnNext.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(btnNext.context, R.color.coral200))
    }

    private fun onNextFromStory(activity: ShortsEditorScenarioListActivity, fragment: Fragment, it: View) = with(activity) {
        // The cast is sound because this handler is bound only in the ScenarioFragment branch; the
        // pager position becomes the chosen scenario.
        viewModel.selectScenario((fragment as ScenarioFragment).getCurrentPosition())
        addFragmentToBackStack(R.id.layout_fragment, ScenarioCastFragment.create())
        AnalyticsLogger.logSelectStoryShorts()
    }

    /**
     * The chosen scenario stays in the ViewModel, so going on to the main-actor step needs no data
     * passed along.
     */
    private fun onNextFromCast(activity: ShortsEditorScenarioListActivity, it: View) = with(activity) {
        addFragmentToBackStack(R.id.layout_fragment, CastListFragment.create())
        AnalyticsLogger.logSelectActorsShorts()
    }

    private fun onNextFromJoy(activity: ShortsEditorScenarioListActivity, it: View) = with(activity) {
        navigateToNextScreen()
        AnalyticsLogger.logSelectMainActorShorts()
    }

    private fun navigateToNextScreen() {
        // If no scenario is selected, nothing is launched and the tap has no effect beyond the
        // logging in onNextFromJoy.
        val scenarioInfo = viewModel.getSelectedScenario() ?: return
        val mainActorKey = viewModel.firstSelectedCastName
        // The names are copied into an ArrayList because putStringArrayListExtra requires that
        // type.
        val castKeyList = ArrayList(viewModel.castInfoNames)

        // There are four destinations. Without the AI assistant, the guide opens until the how-to
        // flag is set and the editor opens after that. With the assistant, the tutorial (given a
        // guide type) opens until its flag is set, and the prompt screen opens after that.
        val intent = if (!scenarioInfo.isAvailableAiAssistant) {
            if (UserTutorialStatus.hasShownHowToUseShortsEditor) {
                Intent(this, ShortsEditorActivity::class.java)
            } else {
                Intent(this, ShortsEditorGuideActivity::class.java)
            }
        } else {
            if (!UserTutorialStatus.hasCompleteJoyHowToUseGenAiOnShorts) {
                Intent(this, ShortsEditorTutorialActivity::class.java).apply {
                    putExtra("extra_shorts_editor_joy_guide_type", "HOW_TO_GEN_AI_ON_SHORTS")
                }
            } else {
                Intent(this, ShortsPromptActivity::class.java)
            }
        }.apply {
            putExtra("extra_shorts_scenario_id", scenarioInfo.scenarioId)
            putExtra("extra_shorts_main_actor_key", mainActorKey)
            putStringArrayListExtra("extra_shorts_cast_key_list", castKeyList)
        }
        startActivity(intent)
    }

    companion object {
        /**
         * Callers start this flow through this intent, which carries no extras because every
         * choice is made inside the flow.
         */
        fun createIntent(packageContext: Context): Intent {
            return Intent(packageContext, ShortsEditorScenarioListActivity::class.java)
        }
    }
}
