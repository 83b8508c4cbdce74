/*
 * Drives the play screen's top toolbar: it inflates the bar, turns taps into calls on the toolbar
 * view model or shop navigation, and redraws each button from LiveData. Both view models are
 * scoped to the activity, so this bar and other fragments in that activity see the same state.
 * onCreateView must set binding before onViewCreated adds the click listeners and then the
 * observers. Observers run on viewLifecycleOwner, while theme changes come in through the
 * ThemeManager registration made in onResume.
 */
package com.jalnelia.picka.ui.feature.play.toolbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import app.binding.PlayToolbarBinding
import app.dialog3.ContentDialog
import app.event.Screen
import app.navigation.Navigator
import app.play.PlayControl
import app.remaintime.RemainTimeFormatters
import shop.ShopMenu
import app.theme.ThemeListener
import app.theme.ThemeManager
import app.theme2.applyAppBarBackground
import app.theme2.applyAppBarLine
import app.theme2.applyAppBarTitleColor
import app.theme2.applyAutopassIcon
import app.theme2.applyAutopassTextColor
import app.theme2.applyBatteryIcon
import app.theme2.applyBatteryText
import app.theme2.applyDefaultBatteryIcon
import app.theme2.applyGoldIcon
import app.theme2.applyGoldTextColor
import app.theme2.applyTicketIcon
import app.theme2.applyTicketTextColor
import app.theme2.applyAppBarBackImage
import app.theme2.setClickListener
import app.timer.TimerViewModel
import app.tutorial.TutorialState
import app.ui.base.DialogFactory
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.theme.Theme
import offerwall.BindingFragment
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch

class PlayToolBarFragment : BindingFragment<PlayToolbarBinding>(), ThemeListener {
    /**
     * Shared with the host activity, so a state change made elsewhere in the activity reaches this
     * toolbar's observers.
     */
    private val toolbarViewModel: PlayToolbarViewModel by activityViewModels()
    private val ticketViewModel: TimerViewModel by activityViewModels()

    /**
     * Holds the tutorial-skip dialog so the next tap can replace it and onDestroy can close it.
     */
    private var loadingDialog: ContentDialog? = null

    /**
     * Paints every themed view; the autopass icon and text colour also depend on whether the panel
     * is open.
     */
    private fun applyTheme(theme: Theme) {
        val ctx = binding.root.context
        binding.toolbarLayout.applyAppBarBackground(ctx, theme)
        binding.btnBack.applyAppBarBackImage(theme)
        binding.textToolbarTitle.applyAppBarTitleColor(ctx, theme)

        // ✅ 값은 ViewModel에서만 가져옴
        val globalAutopassOpen = toolbarViewModel.visibilityState.value?.open ?: false
        binding.btnGlobalAutopass.apply {
            applyAutopassIcon(theme, globalAutopassOpen)
            applyAutopassTextColor(ctx, theme, globalAutopassOpen)
        }
        binding.btnTicket.apply {
            applyTicketIcon(theme)
            applyTicketTextColor(ctx, theme)
        }
        binding.dividerBtnGlobalAutopass.applyAppBarLine(ctx, theme)
        binding.dividerBtnTicket.applyAppBarLine(ctx, theme)
        binding.dividerBtnBattery.applyAppBarLine(ctx, theme)
        binding.btnGold.apply {
            applyGoldIcon(theme)
            applyGoldTextColor(ctx, theme)
        }
    }

    // ThemeManager hands over null when no theme file has the room's theme name; the toolbar then keeps its look.
    override fun onThemeChanged(theme: Theme?) {
        theme?.let(::applyTheme)
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume means the view and binding already exist when a theme callback
        // reaches applyTheme.
        ThemeManager.registerThemeable(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Later callbacks read binding, so it has to be set here, before onViewCreated runs.
        binding = PlayToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Closes the dialog before the fragment goes away, and clearing the field drops the
        // reference to it.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the observers start pushing state into the same views.
        setupClickListeners()
        observeViewModels()
    }

    private fun navigateToShop(from: String, shopMenu: ShopMenu) {
        // Returns without navigating when the fragment is detached and has no context.
        val ctx = context ?: return
        Navigator.openShop(ctx, from, shopMenu)
    }

    private fun setupClickListeners() {
        // The block never suspends, so it only attaches listeners; lifecycleScope runs it on the
        // main thread.
        lifecycleScope.launch {
            binding.btnBack.setOnClickListener {
                // Passes the tap to the dispatcher, so any registered back callbacks get to handle
                // it first.
                onBackPressedDispatcher.onBackPressed()
            }
            binding.btnSkipTutorial.setClickListener { view ->
                loadingDialog?.cancel()
                // The previous dialog is cancelled first, so repeated taps leave one dialog at
                // most; its callback asks the view model to send the deep-link scenario filter.
                loadingDialog = DialogFactory(view.context).createTutorialDialog {
                    toolbarViewModel.sendDeepLinkScenarioFilter()
                }
                loadingDialog?.show()
            }
            // Each tap opens the autopass panel, or closes it when it is open.
            binding.btnGlobalAutopass.setOnClickListener {
                // Hides the new badge at once; the visibilityState observer can show it again on
                // its next emission.
                binding.imageGlobalAutopassNewBadge.visibility = View.GONE
                // A null value counts as off, so the first tap sets termBatteryEnabled to true.
                toolbarViewModel.setTermBatteryEnabled(toolbarViewModel.termBatteryEnabled.value != true)
            }
            binding.btnTicket.setClickListener {
                // Toggles the ticket panel, then logs the tap with the scenario and stage ids
                // current at that moment.
                toolbarViewModel.toggleExpanded()
                AnalyticsLogger.logPlayTicketClick(
                    scenarioId = PlayControl.scenarioId,
                    stageId = PlayControl.stageId
                )
            }
            binding.btnBattery.setClickListener {
                // Battery and gold taps open the shop from the same screen source and differ only
                // in the menu they open.
                navigateToShop(Screen.PLAY.value, ShopMenu.BATTERY)
            }
            binding.btnGold.setClickListener {
                navigateToShop(Screen.PLAY.value, ShopMenu.GOLD)
            }
        }
    }

    private fun observeViewModels() {
        // 튜토리얼 상태
        toolbarViewModel.playMode.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Only these three states change the bar; any other state leaves the views as they
                // are.
                TutorialState.Default -> {
                    binding.btnBack.visibility = View.VISIBLE
                    binding.btnSkipTutorial.visibility = View.GONE
                    binding.titleTutorial.visibility = View.GONE
                    binding.textToolbarTitle.visibility = View.VISIBLE
                }

                // Skip-button visibility is also set by skipTutorialState, so whichever emits last
                // decides it.
                TutorialState.SkippableTutorial -> {
                    binding.btnBack.visibility = View.GONE
                    binding.btnSkipTutorial.visibility = View.VISIBLE
                    binding.titleTutorial.visibility = View.VISIBLE
                    binding.textToolbarTitle.visibility = View.GONE
                }

                TutorialState.Tutorial -> {
                    binding.btnBack.visibility = View.VISIBLE
                    binding.btnSkipTutorial.visibility = View.GONE
                    binding.titleTutorial.visibility = View.GONE
                    binding.textToolbarTitle.visibility = View.VISIBLE
                    // A later messageText emission can overwrite this tutorial title.
                    binding.textToolbarTitle.text = getString(R.string.main_tutorial)
                }

                else -> {}
            }
        }

        // 스킵 버튼 가시성
        toolbarViewModel.skipTutorialState.observe(viewLifecycleOwner) { visibilityState ->
            binding.btnSkipTutorial.visibility = if (visibilityState.isVisible) View.VISIBLE else View.GONE
        }

        // 버튼 가능여부
        toolbarViewModel.termBatteryActive.observe(viewLifecycleOwner) { enabled ->
            binding.btnBack.isEnabled = enabled
            // When the value is false, the back button and all four header buttons stop taking
            // taps; the skip button is left as it is.
            binding.btnGlobalAutopass.isEnabled = enabled
            binding.btnTicket.isEnabled = enabled
            binding.btnBattery.isEnabled = enabled
            binding.btnGold.isEnabled = enabled
        }

        // 타이틀
        toolbarViewModel.messageText.observe(viewLifecycleOwner) { title ->
            title?.let {
                // A null title keeps the previous text, while an empty one hides the title view.
                binding.textToolbarTitle.text = it

                binding.textToolbarTitle.visibility = if (it.isNotEmpty()) {
                    View.VISIBLE
                } else View.GONE
            }
        }

        // globalAutopass
        toolbarViewModel.visibilityState.observe(viewLifecycleOwner) { autopass ->
            val theme = ThemeManager.getTheme()
            binding.btnGlobalAutopass.apply {
                // The theme is read again on each emission, so the open or closed look matches the
                // current theme.
                applyAutopassIcon(theme, autopass.open)
                applyAutopassTextColor(context, theme, autopass.open)
            }
            binding.btnGlobalAutopass.isVisible = autopass.isVisible
            // Only the closed state sets a fixed label; when open, the text comes from the
            // remaining-time observer.
            if (!autopass.open) {
                binding.btnGlobalAutopass.text = getString(R.string.play_global_autopass_off)
            }
            // The badge needs the button to be visible and the feature to be unlocked.
            binding.imageGlobalAutopassNewBadge.isVisible = autopass.isVisible && !autopass.locked
            binding.dividerBtnGlobalAutopass.isVisible = autopass.isVisible
        }

        // 글로벌 오토패스 남은 시간
        ticketViewModel.getRemaining().observe(viewLifecycleOwner) { remainTime ->
            val ctx = context ?: return@observe
            // Overwrites the autopass button text with the formatted remaining time.
            binding.btnGlobalAutopass.text = RemainTimeFormatters.formatTermBattery(ctx, remainTime)
        }

        // ticket
        toolbarViewModel.ticketState.observe(viewLifecycleOwner) { ticket ->
            binding.btnTicket.isVisible = ticket.isVisible
            // The divider follows isOpen, not isVisible, so it can hide while the button is still
            // shown.
            binding.dividerBtnTicket.isVisible = ticket.isOpen
            binding.btnTicket.text = when {
                // A count of 1 shows the bare label, a count of 3 shows the label followed by (3),
                // and 0 or below shows empty text.
                ticket.ticketCount == 1 -> getString(R.string.play_appbar_ticket)
                ticket.ticketCount > 1 -> "${getString(R.string.play_appbar_ticket)}(${ticket.ticketCount})"
                else -> ""
            }
        }

        // battery (버튼 묶음 가시성)
        toolbarViewModel.progressState.observe(viewLifecycleOwner) { buttonState ->
            binding.groupBtnBattery.isVisible = buttonState.isVisible
            // When open, the button shows the default icon and the remaining time; a null
            // timestamp returns early and keeps the old text.
            if (buttonState.open) {
                binding.btnBattery.applyDefaultBatteryIcon()
                val ctx = context ?: return@observe
                binding.btnBattery.text = RemainTimeFormatters.formatTermBattery(
                    ctx,
                    buttonState.timestamp ?: return@observe
                )
            } else {
                // When closed, the icon and text both follow the battery count.
                binding.btnBattery.applyBatteryIcon(buttonState.count)
                binding.btnBattery.applyBatteryText(ThemeManager.getTheme(), buttonState.count)
            }
        }

        // gold
        toolbarViewModel.countState.observe(viewLifecycleOwner) { gold ->
            binding.btnGold.isVisible = gold.isVisible
            // The US locale fixes the grouping, so 12345 shows as 12,345 on every device.
            binding.btnGold.text = NumberFormat.getNumberInstance(Locale.US).format(gold.count)
        }
    }
}
