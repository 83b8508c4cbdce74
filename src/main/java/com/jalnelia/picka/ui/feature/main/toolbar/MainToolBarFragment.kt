/*
 * Runs the main screen's toolbar. It sets click handlers for search, shop, settings, archive and
 * story share, and mirrors MainViewModel LiveData into the title, the visibility of each button, a
 * blinking shop tooltip and a loading shimmer. The view model comes from activityViewModels, so
 * its tab and flag state is the host activity's. onViewCreated calls bindViews and then
 * observeViewModel, and the observers are tied to viewLifecycleOwner, so they stop with the view.
 * The shop and archive clicks log the current tab as the place they were opened from.
 */
package com.jalnelia.picka.ui.feature.main.toolbar

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import app.binding.MainToolbarBinding
import app.event.Screen
import app.navigation.Navigator
import app.play.PlayControl
import app.theme2.setClickListener
import app.util.AppUtils
import action.ActionRouter.ActionType
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.MainTab
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchActivity
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchType
import com.jalnelia.picka.ui.feature.play.archive.ArchiveActivity
import com.jalnelia.picka.ui.feature.setting.SettingActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import main.MainViewModel
import com.jalnelia.picka.component.common.shimmer.ToolBarButtonLoadingShimmer
import offerwall.BindingFragment
import state.ChatStateHolder
import shop.ShopMenu
import java.util.Locale

class MainToolBarFragment : BindingFragment<MainToolbarBinding>() {
    /**
     * Shared with the host activity, so tab changes made elsewhere reach this toolbar.
     */
    private val viewModel: MainViewModel by activityViewModels()

    private fun updateTitle(mainTabType: MainTab?) {
        // A null tab leaves the current title text unchanged.
        val mainTab = mainTabType ?: return
        binding.titleMain.text = when (mainTab) {
            MainTab.Chat -> getString(R.string.main_title_chat)
            MainTab.Friend -> getString(R.string.main_title_friends)
            MainTab.Story -> getString(R.string.main_title_story)
            MainTab.More -> getString(R.string.main_title_more)
            else -> getString(R.string.main_title_my).uppercase(Locale.ROOT)
        }
    }

    private fun attachSearchListener(binding: MainToolbarBinding) {
        // Routes through Navigator with a bundle that opens search in query mode.
        binding.btnSearch.setOnClickListener { view ->
            Navigator.openRoute(
                context = view.context, target = ActionType.SEARCH_SCENARIO,
                extras = SearchActivity.buildBundle(SearchType.Query),
            )
        }
    }

    private fun attachShopListener(binding: MainToolbarBinding) {
        binding.btnGoShop.setOnClickListener {
            // Clears the badge and blinking text as soon as the shop is tapped, whichever menu
            // opens.
            hideShopTooltip()

            val isFreeReady = isDailyRewardReady()
            // A ready daily reward opens the free shop. Otherwise, including when there is no
            // current user, the battery menu opens.
            val menu = if (isFreeReady) ShopMenu.FREESHOP else ShopMenu.BATTERY

            openShop(getCurrentMenuKey(), menu)
        }
    }

    private fun getCurrentMenuKey(): String {
        // Reads the tab LiveData's current value. A null value or an unlisted tab matches no
        // screen and gives the else key.
        return when (viewModel.getTabType().value) {
            MainTab.My   -> Screen.MY_INFO.value
            MainTab.Story -> Screen.STORY_LIST.value
            MainTab.Friend -> Screen.FRIEND_LIST.value
            MainTab.Chat  -> Screen.CHAT_LIST.value
            MainTab.More -> Screen.MORE.value
            else         -> ""
        }
    }

    private fun attachSettingListener(binding: MainToolbarBinding) {
        binding.btnGoSetting.setOnClickListener {
            // The context is null once the fragment is detached, and the tap is then ignored.
            val context = this.context ?: return@setOnClickListener

            Navigator.openRoute(
                context = context,
                target = ActionType.SETTING,
                extras = SettingActivity.createExtras(openOption = true)
            )
        }
    }

    private fun attachArchiveListener(binding: MainToolbarBinding) {
        binding.btnGoArchive.setOnClickListener {
            openArchiveScreen(getCurrentMenuKey())
        }
    }

    private fun openArchiveScreen(logPlace: String) {
        // Logs with the scenario and stage ids held in PlayControl before the activity starts.
        AnalyticsLogger.logClickAssetIcon(PlayControl.scenarioId, PlayControl.stageId, logPlace)

        val intent = Intent(context, ArchiveActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    private fun attachStoryShareListener(binding: MainToolbarBinding) {
        binding.btnStoryShare.setClickListener {
            // Needs both a session and an attached activity. Without either there is no link and
            // no log.
            val scenario = PlayControl.sessionInfo ?: return@setClickListener
            val activity = activity ?: return@setClickListener

            AppUtils.createStoryShareLink(
                context = activity,
                scenarioId = scenario.scenarioId,
                title = scenario.scenarioTitle,
                preview = scenario.scenarioSubTitle,
                image = scenario.scenarioImage
            )
            // The click is logged only after the share link call returns.
            AnalyticsLogger.logStoryShareClick(PlayControl.scenarioId, PlayControl.stageId, scenario.scenarioId)
        }
    }

    // === Tooltip 제어 ===
    private fun isDailyRewardReady(): Boolean {
        // With no current user the reward counts as not ready.
        val local = ChatStateHolder.currentUser ?: return false
        val elapsed = ((System.currentTimeMillis() - local.lastSalaryTime / 1000) / 1000) - local.salaryInterval
        // Ready when the computed elapsed value has reached salaryInterval, so the difference is
        // zero or more.
        return elapsed >= 0
    }

    private fun showShopTooltip() {
        // Returns early if the tooltip already shows, so the blink animation is not restarted on
        // repeated true values.
        if (binding.notificationFreeBattery.textView.isVisible) return
        binding.imageShopNewBadge.visibility = View.VISIBLE
        binding.notificationFreeBattery.textView.visibility = View.VISIBLE
        // Captures the current binding so the deferred coroutine acts on this view instance.
        val shownBinding = binding
        // bringToFront is deferred until the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated { shownBinding.notificationFreeBattery.textView.bringToFront() }

        val animBlink = AnimationUtils.loadAnimation(context, R.anim.blink)
        binding.notificationFreeBattery.textView.startAnimation(animBlink)
    }

    private fun hideShopTooltip() {
        // Stops the blink started in showShopTooltip before hiding the views.
        binding.notificationFreeBattery.textView.clearAnimation()
        binding.imageShopNewBadge.visibility = View.GONE
        binding.notificationFreeBattery.textView.visibility = View.GONE
    }

    /**
     * Public entry point. The shop source is logged before the context check, so a detached
     * fragment still logs but does not navigate.
     */
    fun openShop(from: String, shopMenu: ShopMenu) {
        AnalyticsLogger.logShopFrom(PlayControl.scenarioId, PlayControl.stageId, from, shopMenu)

        val context = this.context ?: return
        // GOLD and TICKET have their own routes. Any other menu falls back to the battery route.
        val actionType = when (shopMenu) {
            ShopMenu.BATTERY -> ActionType.SHOP_BATTERY
            ShopMenu.GOLD    -> ActionType.SHOP_GOLD
            ShopMenu.TICKET  -> ActionType.SHOP_TICKET
            ShopMenu.FREESHOP-> ActionType.FREESHOP
            else             -> ActionType.SHOP_BATTERY
        }
        Navigator.openRoute(
            context = context,
            target = actionType,
            extras = ShopActivity.createArgumentsFor(shopMenu),
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        )
    }

    private fun setShimmerVisibility(loading: Boolean) {
        // The visibility change waits until the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated { binding.composeShimmerButton.visibility = if (loading) View.VISIBLE else View.GONE }
    }

    fun bindViews() {
        // Listeners and the shimmer content are attached inside one coroutine, so all of them wait
        // for the same lifecycle state.
        lifecycleScope.launchWhenCreated {
            attachSearchListener(binding)
            attachShopListener(binding)
            attachSettingListener(binding)
            attachArchiveListener(binding)
            attachStoryShareListener(binding)

            // The Compose shimmer is set once here. Later calls only toggle its visibility.
            binding.composeShimmerButton.setContent { ToolBarButtonLoadingShimmer() }
        }
    }

    fun observeViewModel() {
        // Each boolean observer below maps true to VISIBLE and false to GONE for one toolbar
        // button.
        viewModel.getTabType().observe(viewLifecycleOwner) { updateTitle(it) }
        viewModel.getChatTip().observe(viewLifecycleOwner) { navChatTip ->
            binding.btnSearch.visibility = if(navChatTip) View.VISIBLE else View.GONE
        }
        viewModel.getNotLaunching().observe(viewLifecycleOwner) { notLaunching ->
            binding.btnGoShop.visibility = if(notLaunching) View.VISIBLE else View.GONE
        }
        viewModel.getTutorialTip().observe(viewLifecycleOwner) { tutorial ->
            binding.btnGoSetting.visibility= if(tutorial) View.VISIBLE else View.GONE
        }
        viewModel.getBadge().observe(viewLifecycleOwner) { badge ->
            binding.btnGoArchive.visibility = if(badge) View.VISIBLE else View.GONE
        }
        viewModel.getOverlay().observe(viewLifecycleOwner) { overlay ->
            binding.btnStoryShare.visibility = if(overlay) View.VISIBLE else View.GONE
        }
        // The popup flag drives the tooltip, and false hides the badge as well.
        viewModel.getPopup().observe(viewLifecycleOwner) { show -> if (show) showShopTooltip() else hideShopTooltip() }
        viewModel.getLaunching().observe(viewLifecycleOwner) { loading -> setShimmerVisibility(loading) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MainToolbarBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click wiring is queued before the observers start, and the observers may fire at once
        // with the current LiveData values.
        bindViews()
        observeViewModel()
    }
}
