/*
 * Shows the player's current scenario on the my-info screen and routes its buttons to sharing,
 * story, profile and LorvoLin screens. The fragment watches two values from its view model: a
 * point count string and the current PlayScenario, whose changes redraw the title, images, play
 * status and episode counts. Click handlers read the scenario value at tap time and do nothing
 * while it is null. The share action and the role info click read session and role data from
 * PlayControl instead. Role name and image are also rebound on every resume.
 */
package app.myinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsLogger
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import app.binding.FragmentCurrentInfoBinding
import app.event.Screen
import app.image.ImageLoader
import app.play.PlayControl
import app.theme2.loadCharacterImage
import app.theme2.setClickListener
import app.theme2.setNameText
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import com.jalnelia.picka.preference.auth.Account
import play.PlayScenario

class ScenarioFragment : BaseCurrentInfoFragment<FragmentCurrentInfoBinding>() {
    /**
     * Scoped to this fragment, so the view model outlives view recreation and its LiveData
     * redelivers the last value to a new view.
     */
    private val viewModel: ScenarioViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here, so every binding access in later callbacks depends on
        // onCreateView having run first.
        binding = FragmentCurrentInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, using whatever scenario value is cached at that
        // moment, which may still be null.
        bindRoleViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners are attached before observers, so taps are handled even before any
        // scenario arrives.
        setupShareButton()
        observeViewModel()
    }

    fun setupShareButton() {
        binding.btnStoryShare.setClickListener { onShareClick(it) }
        binding.btnGoLorvoLin.setOnClickListener { onMainButtonClick(it) }
    }

    private fun onShareClick(view: View) {
        // Sharing needs session info from PlayControl; without it the tap is ignored and nothing
        // is logged.
        val shareContent = PlayControl.sessionInfo ?: return
        AppUtils.createStoryShareLink(
            requireActivity(),
            shareContent.scenarioId,
            shareContent.scenarioTitle,
            shareContent.scenarioSubTitle,
            shareContent.scenarioImage
        )
        // Logs PlayControl's own scenario and stage ids next to the shared scenario id, which come
        // from different sources.
        AnalyticsLogger.logStoryShareClick(PlayControl.scenarioId, PlayControl.stageId, shareContent.scenarioId)
    }

    private fun onMainButtonClick(view: View) {
        // Both the analytics event and the navigation are skipped until the view model has a
        // scenario.
        val scenario = viewModel.scenario.value ?: return
        AnalyticsLogger.logMyInfoLorvolinEnter(scenario.scenarioId, scenario.stageId)
        AppUtils.openLorvoLin(view.context, scenario.scenarioId)
    }

    private fun updatePlayStatus(scenario: PlayScenario) {
        binding.textPlayState.apply {
            // An unlisted status leaves the text as it was. "running" and "pause" both show the
            // running text in coral and bold.
            when(scenario.status) {
                "running" ->  {
                    text = context.getString(R.string.play_status_running)
                    setTextColor(ContextCompat.getColor(context, R.color.coral200))
                    typeface = ResourcesCompat.getFont(context, R.font.bold)
                }
                "pause" ->  {
                    text = context.getString(R.string.play_status_running)
                    setTextColor(ContextCompat.getColor(context, R.color.coral200))
                    typeface = ResourcesCompat.getFont(context, R.font.bold)
                }
                "ending", "open" ->  {
                    text = context.getString(R.string.play_status_ending)
                    setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                }
                "waiting" ->  {
                    text = context.getString(R.string.play_status_waiting)
                    setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                }
                "done_wait" ->  {
                    text = context.getString(R.string.play_status_done_wait)
                    setTextColor(ContextCompat.getColor(context, R.color.coral200))
                    typeface = ResourcesCompat.getFont(context, R.font.bold)
                }
            }
        }
    }

    private fun bindRoleViews() {
        // These views are also written by bindScenario, so whichever of the two runs last decides
        // what is shown.
        binding.textRoleName.setNameText(viewModel.scenario.value)
        binding.imageCurrentRole.loadCharacterImage(viewModel.scenario.value)
        binding.btnCurrentStory.setOnClickListener { onProfileClick(it) }
        binding.imageCurrentRole.setOnClickListener { onRoleInfoClick(it) }
    }

    private fun onProfileClick(view: View) {
        // Navigation needs both an attached context and a loaded scenario; if either is missing
        // the tap does nothing.
        context?.let {
            viewModel.scenario.value?.let { scenario ->
                AppUtils.openStory(it, scenario.scenarioId)
            }
        }
    }

    private fun onRoleInfoClick(view: View) {
        context?.let {
            // Role info comes from PlayControl, while the scenario id comes from the view model.
            val roleInfo = PlayControl.roleInfo
            viewModel.scenario.value?.let { scenario ->
                AppUtils.openProfile(it, roleInfo, scenario.scenarioId, Screen.MY_INFO.value)
            }
        }
    }

    private fun bindTitle(title: String) {
        // Receives the view model's point count string unchanged.
        binding.textLorvoLinCount.text = title
    }

    private fun bindScenario(scenario: PlayScenario) {
        ImageLoader.loadImage(
            binding.imageScenario.context,
            scenario.scenarioImage,
            binding.imageScenario
        )

        // Only a roleType equal to RoleInfo.minOrder shows the scenario's own role image and name.
        if (scenario.roleType == RoleInfo.minOrder) {
            ImageLoader.loadImage(
                binding.imageCurrentRole.context,
                scenario.roleImage,
                binding.imageCurrentRole
            )
            binding.textRoleName.text = scenario.roleName
        } else {
            // Otherwise the user's own profile image and name are shown
            ImageLoader.loadProfileImage(
                binding.imageCurrentRole.context,
                binding.imageCurrentRole
            )
            binding.textRoleName.text = Account.userName
        }

        updatePlayStatus(scenario)
        binding.textScenarioTitle.text = scenario.scenarioTitle
        // Opened and total counts use the same format string; for example 3 opened of 10 fills
        // both fields through one pattern.
        binding.textEpisodeCountProgress.text =
            getString(R.string.main_episode_count, scenario.openSaveNum)
        binding.textEpisodeCountTotal.text =
            getString(R.string.main_episode_count, scenario.totalSaveNum)
    }

    fun observeViewModel() {
        // Tied to the view's lifecycle, so updates stop when the view is destroyed and resume with
        // the latest value for a new view.
        viewModel.pointCount.observe(viewLifecycleOwner) {
            bindTitle(it)
        }
        viewModel.scenario.observe(viewLifecycleOwner) {
            bindScenario(it)
        }
    }
}
