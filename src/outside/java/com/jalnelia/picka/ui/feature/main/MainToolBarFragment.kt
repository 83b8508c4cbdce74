/*
 * Drives the main screen's top toolbar. It inflates the toolbar binding, wires click handlers for
 * the shop, setting, archive, search and story share buttons, and mirrors a view model shared with
 * the activity onto those views. onCreateView must assign binding before onViewCreated runs
 * initViews and then observeViewModel, because both read it. Each LiveData flag reaches a small
 * helper that holds the fragment, wrapped in FunctionObserver, and toggles one button's visibility
 * or the shop tooltip. Clicks are logged through LogTracker with the current tab's place string,
 * then open a screen through Navigator or an Intent.
 */
package com.jalnelia.picka.ui.feature.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchActivity
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchType
import com.jalnelia.picka.ui.feature.play.archive.ArchiveActivity
import com.jalnelia.picka.ui.feature.setting.SettingActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import databinding.FragmentMainToolbarBinding
import base.BaseBindingFragment
import main.MainTabType
import main.MainToolBarViewModel
import app.navigation.Navigator
import shop.ShopMenu
import action.ActionRouter.ActionType
import log.TabLogPlace
import session.AppSession
import repository.UserRepository
import tracking.LogTracker
import share.ShareHelper
import extension.setOnClickAction
import main.MainToolBarContent
import java.util.Locale

class MainToolBarFragment : BaseBindingFragment<FragmentMainToolbarBinding>() {
    /**
     * Scoped to the host activity, so the tab and visibility flags are the same instances that
     * other fragments of that activity read and set.
     */
    private val viewModel: MainToolBarViewModel by activityViewModels()

    /**
     * Hides the tooltip and the shop's new badge together and clears any running animation, so a
     * later showTooltip starts from a gone state and can animate again.
     */
    private fun dismissTooltip() {
        binding.tooltipBinding.tooltip.clearAnimation()
        binding.imageShopNewBadge.visibility = View.GONE
        binding.tooltipBinding.tooltip.visibility = View.GONE
    }

    /**
     * Maps the current tab to the place string passed to openArchive and openShop; a null tab or
     * one not listed yields an empty string.
     */
    private fun getTabLogPlace(): String = when (viewModel.currentTab.value) {
        MainTabType.Story -> TabLogPlace.STORY_LIST.value
        MainTabType.Chat -> TabLogPlace.CHAT_LIST.value
        MainTabType.Friend -> TabLogPlace.FRIEND_LIST.value
        MainTabType.My -> TabLogPlace.MY_INFO.value
        MainTabType.More -> TabLogPlace.MORE.value
        else -> ""
    }

    /**
     * Returns false when no user info is loaded. Otherwise the elapsed value is divided by 1000
     * and the interval is subtracted: a difference of 90,000 with an interval of 60 gives 90 − 60
     * = 30, which is at least zero, so the free shop is offered.
     */
    private fun isFreeShopAvailable(): Boolean {
        val userInfo = UserRepository.userInfo ?: return false
        // The stored time is scaled down by 1000 before it is compared with the current time
        return ((System.currentTimeMillis() - userInfo.lastFreeShopAt / 1000) / 1000) - userInfo.freeShopInterval >= 0
    }

    private fun setupArchiveButton(binding: FragmentMainToolbarBinding) {
        binding.btnGoArchive.setOnClickListener {
            openArchive(getTabLogPlace())
        }
    }

    private fun setupSearchButton(binding: FragmentMainToolbarBinding) {
        binding.btnSearch.setOnClickListener { view ->
            Navigator.openRoute(
                view.context,
                ActionType.SEARCH_SCENARIO,
                SearchActivity.createExtras(SearchType.Query)
            )
        }
    }

    private fun setupSettingButton(binding: FragmentMainToolbarBinding) {
        binding.btnGoSetting.setOnClickListener {
            // The click can arrive after the fragment is detached; then context is null and
            // nothing opens.
            val context = context ?: return@setOnClickListener
            Navigator.openRoute(context, ActionType.SETTING, extras = SettingActivity.createArguments(true))
        }
    }

    private fun setupShopButton(binding: FragmentMainToolbarBinding) {
        binding.btnGoShop.setOnClickListener {
            // The tooltip and badge are hidden on every shop tap, before the menu is chosen.
            dismissTooltip()

            // FREESHOP wins whenever the timer check passes; BATTERY is the fallback, including
            // when user info is missing.
            val menu = when {
                isFreeShopAvailable() -> ShopMenu.FREESHOP
                else -> ShopMenu.BATTERY
            }
            openShop(getTabLogPlace(), menu)
        }
    }

    private fun setShimmerVisibility(isVisible: Boolean) {
        // Deferred until the fragment's lifecycle reaches STARTED, so a value delivered earlier is
        // applied only once the fragment is started.
        lifecycleScope.launchWhenStarted {
            binding.composeShimmerButton.visibility =
                if (isVisible) View.VISIBLE
                else View.GONE
        }
    }

    private fun setupStoryShareButton(binding: FragmentMainToolbarBinding) {
        // A new listener instance is made on each setup call, and its bound method reference is
        // what setOnClickAction receives.
        binding.btnStoryShare.setOnClickAction(StoryShareClickListener()::onStoryShareClick)
    }

    private inner class StoryShareClickListener {
        fun onStoryShareClick(view: View) {
            // Without a current story or an attached activity the tap does nothing, and no share
            // event is logged.
            val storyData = AppSession.currentStory ?: return
            val activity = activity ?: return

            ShareHelper.shareStory(
                activity,
                storyData.storyId,
                storyData.title,
                storyData.description,
                storyData.imageUrl
            )

            // Logged only after shareStory returns, with the same story id that was shared.
            LogTracker.logStoryShare(AppSession.userId, AppSession.sessionId, storyData.storyId)
        }
    }

    private fun updateTabTitle(tabType: MainTabType?) {
        // A null tab leaves the previous title in place.
        tabType ?: return
        // The uppercase call attaches only to the else branch's string, so only the My title and
        // any tab not listed are upper-cased. The Story, Chat, Friend and More titles are shown as
        // stored.
        binding.titleText.text = when (tabType) {
            MainTabType.Story -> getString(R.string.main_tab_title_story)
            MainTabType.Chat -> getString(R.string.main_tab_title_chat)
            MainTabType.Friend -> getString(R.string.main_tab_title_friend)
            MainTabType.More -> getString(R.string.main_tab_title_more)
            else -> getString(R.string.main_tab_title_my)
                .uppercase(Locale.ROOT)
        }
    }

    private fun showTooltip() {
        binding.apply {
            // Acts only when the tooltip is not already visible, so repeated true values do not
            // restart the animation or show the badge again.
            if (tooltipBinding.tooltip.visibility != View.VISIBLE) {
                imageShopNewBadge.visibility = View.VISIBLE
                tooltipBinding.tooltip.visibility = View.VISIBLE

                // Bringing the tooltip to the front waits until the fragment is started.
                lifecycleScope.launchWhenStarted {
                    tooltipBinding.tooltip.bringToFront()
                }

                val animation =
                    AnimationUtils.loadAnimation(context, R.anim.anim_menu_bottom_sheet_out_in)
                tooltipBinding.tooltip.startAnimation(animation)
            }
        }
    }

    private fun openArchive(from: String) {
        // The archive click is logged before the activity starts, with the place string from
        // getTabLogPlace.
        LogTracker.logArchiveClick(AppSession.userId, AppSession.sessionId, from)
        val intent = Intent(context, ArchiveActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun initViews() {
        // All button wiring and the Compose content of the shimmer button run only once the
        // fragment is started, so no click handlers from this class exist before then.
        lifecycleScope.launchWhenStarted {
            binding.apply {
                setupShopButton(this)
                setupSettingButton(this)
                setupArchiveButton(this)
                setupSearchButton(this)
                setupStoryShareButton(this)
                composeShimmerButton.setContent {
                    MainToolBarContent()
                }
            }
        }
    }

    /**
     * Logs the shop click even when the fragment is detached, but navigates only while a context
     * exists.
     */
    fun openShop(from: String, menu: ShopMenu) {
        LogTracker.logShopClick(AppSession.userId, AppSession.sessionId, from, menu)

        context?.let {
            // Each listed menu maps to its own route; any other ShopMenu value falls back to the
            // battery route.
            val event = when (menu) {
                ShopMenu.BATTERY -> ActionType.SHOP_BATTERY
                ShopMenu.GOLD -> ActionType.SHOP_GOLD
                ShopMenu.TICKET -> ActionType.SHOP_TICKET
                ShopMenu.FREESHOP -> ActionType.FREESHOP
                else -> ActionType.SHOP_BATTERY
            }

            Navigator.openRoute(
                it,
                event,
                ShopActivity.createArgumentsFor(menu),
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
    }

    override fun observeViewModel() {
        // Each registration is tied to viewLifecycleOwner, so updates stop when the view is
        // destroyed and begin again for the new view when it is registered again.
        viewModel.currentTab.observe(viewLifecycleOwner, FunctionObserver(::updateTabTitle))
        viewModel.isSearchVisible.observe(
            viewLifecycleOwner,
            FunctionObserver(SearchVisibilityObserver(this)::updateSearchVisibility)
        )
        viewModel.isShopVisible.observe(
            viewLifecycleOwner,
            FunctionObserver(ShopVisibilityObserver(this)::updateShopVisibility)
        )
        viewModel.isSettingVisible.observe(
            viewLifecycleOwner,
            FunctionObserver(SettingVisibilityObserver(this)::updateSettingVisibility)
        )
        viewModel.isArchiveVisible.observe(
            viewLifecycleOwner,
            FunctionObserver(ArchiveVisibilityObserver(this)::updateArchiveVisibility)
        )
        viewModel.isShareVisible.observe(
            viewLifecycleOwner,
            FunctionObserver(ShareVisibilityObserver(this)::updateShareVisibility)
        )
        // The tooltip flag drives showTooltip or dismissTooltip through ShimmerToggleObserver,
        // while the shimmer flag below toggles the Compose button separately.
        viewModel.isShopTooltipVisible.observe(
            viewLifecycleOwner,
            FunctionObserver(ShimmerToggleObserver(this)::handleShimmerToggle)
        )
        viewModel.isShimmerVisible.observe(
            viewLifecycleOwner,
            FunctionObserver(::setShimmerVisibility)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is assigned before the root is returned, so initViews and observeViewModel in
        // onViewCreated can read it.
        return FragmentMainToolbarBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are wired before the observers are registered.
        initViews()
        observeViewModel()
    }

    /**
     * Wraps a plain function as a LiveData Observer. Equality depends only on the wrapped
     * function, so two wrappers around equal function references compare equal and share a hash
     * code.
     */
    @Suppress("EqualsOrHashCode")
    private class FunctionObserver<T>(
        private val function: (T) -> Unit
    ) : Observer<T> {
        override fun onChanged(value: T) = function(value)

        override fun equals(other: Any?): Boolean {
            return other is Observer<*>
                    && other is FunctionObserver<*>
                    && this.function == other.function
        }

        override fun hashCode() = function.hashCode()
    }

    private class ShimmerToggleObserver(
        private val fragment: MainToolBarFragment
    ) {
        /**
         * True shows the tooltip with its badge and animation; false hides both.
         */
        fun handleShimmerToggle(shouldShow: Boolean) {
            if (shouldShow) {
                MainToolBarFragment::showTooltip.invoke(fragment)
            } else {
                MainToolBarFragment::dismissTooltip.invoke(fragment)
            }
        }
    }

    private class ShareVisibilityObserver(
        private val fragment: MainToolBarFragment
    ) {
        fun updateShareVisibility(isVisible: Boolean) {
            // Setting isVisible to false makes the button GONE, so it takes no layout space; the
            // other visibility helpers below work the same way on their own buttons.
            fragment.binding.btnStoryShare.isVisible = isVisible
        }
    }

    private class ArchiveVisibilityObserver(
        private val fragment: MainToolBarFragment
    ) {
        fun updateArchiveVisibility(isVisible: Boolean) {
            fragment.binding.btnGoArchive.isVisible = isVisible
        }
    }

    private class SettingVisibilityObserver(
        private val fragment: MainToolBarFragment
    ) {
        fun updateSettingVisibility(isVisible: Boolean) {
            fragment.binding.btnGoSetting.isVisible = isVisible
        }
    }

    private class ShopVisibilityObserver(
        private val fragment: MainToolBarFragment
    ) {
        fun updateShopVisibility(isVisible: Boolean) {
            fragment.binding.btnGoShop.isVisible = isVisible
        }
    }

    private class SearchVisibilityObserver(
        private val fragment: MainToolBarFragment
    ) {
        fun updateSearchVisibility(isVisible: Boolean) {
            fragment.binding.btnSearch.isVisible = isVisible
        }
    }
}
