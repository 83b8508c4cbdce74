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
import main.ToolbarContent
import offerwall.BindingFragment
import state.ChatStateHolder
import shop.ShopMenu
import java.util.Locale

class MainToolBarFragment : BindingFragment<MainToolbarBinding>() {
    private val viewModel: MainViewModel by activityViewModels()

    private fun updateTitle(mainTabType: MainTab?) {
        // A null tab, before the first value arrives, leaves the current title unchanged.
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
        binding.btnSearch.setOnClickListener { view ->
            Navigator.openRoute(
                context = view.context, actionType = ActionType.SEARCH_SCENARIO,
                data = SearchActivity.buildBundle(SearchType.Query),
            )
        }
    }

    private fun attachShopListener(binding: MainToolbarBinding) {
        binding.btnGoShop.setOnClickListener {
            // Opening the shop always dismisses the free-battery tooltip and the new badge,
            // whichever menu opens.
            hideShopTooltip()

            val isFreeReady = isDailyRewardReady()
            // The free shop is opened only while the daily reward is ready. Otherwise the shop
            // opens on the battery menu.
            val menu = if (isFreeReady) ShopMenu.FREESHOP else ShopMenu.BATTERY

            // The current tab's screen key is logged as the place the shop was opened from.
            openShop(getCurrentMenuKey(), menu)
        }
    }

    /**
     * Maps the selected tab to its screen key for analytics. An unset tab or an unlisted tab gives
     * an empty string.
     */
    private fun getCurrentMenuKey(): String {
        return when (viewModel.tabType.value) {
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
            // After the fragment is detached there is no context, so the tap is ignored.
            val context = this.context ?: return@setOnClickListener

            Navigator.openRoute(
                context = context,
                actionType = ActionType.SETTING,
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
        AnalyticsLogger.logClickAssetIcon(PlayControl.userId, PlayControl.stageId, logPlace)

        val intent = Intent(context, ArchiveActivity::class.java).apply {
            // NEW_TASK is added because the start uses the fragment's context rather than a
            // launching activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    private fun attachStoryShareListener(binding: MainToolbarBinding) {
        binding.btnStoryShare.setClickListener {
            // Without a session there is nothing to share. Neither the link nor the click log is
            // produced.
            val scenario = PlayControl.sessionInfo ?: return@setClickListener
            val activity = activity ?: return@setClickListener

            AppUtils.createStoryShareLink(
                context = activity,
                scenarioId = scenario.scenarioId,
                title = scenario.scenarioTitle,
                subTitle = scenario.scenarioSubTitle,
                imgUrl = scenario.scenarioImage
            )
            AnalyticsLogger.logStoryShareClick(PlayControl.userId, PlayControl.stageId, scenario.scenarioId)
        }
    }

    // === Tooltip 제어 ===
    private fun isDailyRewardReady(): Boolean {
        // With no current user the reward counts as not ready, so the shop falls back to the
        // battery menu.
        val local = ChatStateHolder.instance.currentUser ?: return false
        val elapsed = ((System.currentTimeMillis() - local.lastSalaryTime / 1000) / 1000) - local.salaryInterval
        return elapsed >= 0
    }

    private fun showShopTooltip() {
        // Returning early keeps a visible tooltip from restarting its blink animation on every
        // popup update.
        if (binding.notificationFreeBattery.tooltip.isVisible) return
        binding.imageShopNewBadge.visibility = View.VISIBLE
        binding.notificationFreeBattery.tooltip.visibility = View.VISIBLE
        // The binding is captured here so the block works on the same binding that was just shown.
        val shownBinding = binding
        lifecycleScope.c { shownBinding.notificationFreeBattery.tooltip.bringToFront() }

        val animBlink = AnimationUtils.loadAnimation(context, R.anim.blink)
        binding.notificationFreeBattery.tooltip.startAnimation(animBlink)
    }

    private fun hideShopTooltip() {
        // The blink is cleared before hiding so a later show starts a fresh animation.
        binding.notificationFreeBattery.tooltip.clearAnimation()
        binding.imageShopNewBadge.visibility = View.GONE
        binding.notificationFreeBattery.tooltip.visibility = View.GONE
    }

    /**
     * The click is logged before the context check, so it is recorded even when nothing opens.
     */
    fun openShop(from: String, shopMenu: ShopMenu) {
        AnalyticsLogger.logShopFrom(PlayControl.userId, PlayControl.stageId, from, shopMenu)

        val context = this.context ?: return
        // Unlisted menus fall back to the battery action. The extras still carry the original
        // menu.
        val actionType = when (shopMenu) {
            ShopMenu.BATTERY -> ActionType.SHOP_BATTERY
            ShopMenu.GOLD    -> ActionType.SHOP_GOLD
            ShopMenu.TICKET  -> ActionType.SHOP_TICKET
            ShopMenu.FREESHOP-> ActionType.FREESHOP
            else             -> ActionType.SHOP_BATTERY
        }
        Navigator.openRoute(
            context = context,
            actionType = actionType,
            extras = ShopActivity.createExtras(menu = shopMenu),
            extraFlags = Intent.FLAG_ACTIVITY_NEW_TASK
        )
    }

    private fun setShimmerVisibility(loading: Boolean) {
        lifecycleScope.c { binding.composeShimmerButton.visibility = if (loading) View.VISIBLE else View.GONE }
    }

    override fun bindViews() {
        lifecycleScope.c {
            attachSearchListener(binding)
            attachShopListener(binding)
            attachSettingListener(binding)
            attachArchiveListener(binding)
            attachStoryShareListener(binding)

            binding.composeShimmerButton.setContent { ToolbarContent() }
        }
    }

    override fun observeViewModel() {
        // The observers are bound to the view lifecycle, so they stop when the toolbar view is
        // destroyed.
        viewModel.tabType.observe(viewLifecycleOwner) { updateTitle(it) }
        viewModel.chatTip.observe(viewLifecycleOwner) { navChatTip ->
            binding.btnSearch.visibility = if(navChatTip) View.VISIBLE else View.GONE
        }
        viewModel.notLaunching.observe(viewLifecycleOwner) { notLaunching ->
            binding.btnGoShop.visibility = if(notLaunching) View.VISIBLE else View.GONE
        }
        viewModel.tutorialTip.observe(viewLifecycleOwner) { tutorial ->
            binding.btnGoSetting.visibility= if(tutorial) View.VISIBLE else View.GONE
        }
        viewModel.badge.observe(viewLifecycleOwner) { badge ->
            binding.btnGoArchive.visibility = if(badge) View.VISIBLE else View.GONE
        }
        viewModel.overlay.observe(viewLifecycleOwner) { overlay ->
            binding.btnStoryShare.visibility = if(overlay) View.VISIBLE else View.GONE
        }
        // The popup flag drives both the tooltip and the shop's new badge together.
        viewModel.popup.observe(viewLifecycleOwner) { show -> if (show) showShopTooltip() else hideShopTooltip() }
        viewModel.launching.observe(viewLifecycleOwner) { loading -> setShimmerVisibility(loading) }
    }

    /**
     * The binding is assigned here, before onViewCreated, so every listener and observer can read
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MainToolbarBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeViewModel()
    }
}
