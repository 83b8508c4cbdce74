/*
 * Shows the settings screen. onCreate inflates the layout, wires the close button and a footer
 * used only in Korean, then fills the list with items from SettingMenuViewModel. Each row tap
 * comes back through the adapter's callback into handleMenuClick. Depending on the item type, it
 * logs analytics and opens a link, a system settings screen, the leave dialog or the developer
 * options. Vibration state lives in UserProfileViewModel, which is shared with the adapter, so the
 * switch and the analytics event read the same value. Confirming the leave dialog hands off to
 * SettingMenuViewModel.leaveMembership.
 */
package com.jalnelia.picka.ui.feature.setting

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import analytics.AnalyticsLogger
import analytics.AppLinksManager
import app.binding.SettingBinding
import app.navigation.NavigationFlags
import app.play.PlayControl
import app.tarot.viewmodel.UserProfileViewModel
import app.ui.base.AccountDialogFactory
import app.util.AppUtils
import app.util.LanguageManager
import com.jalnelia.picka.R
import com.jalnelia.picka.feature.developers.DevelopersUtilImpl

@StabilityInferred(parameters = 0)
class SettingActivity : Hilt_SettingActivity() {

    companion object : NavigationFlags {
        // Only the last of the four flags is set, and only when enabled
        fun flagsFor(enabled: Boolean): Int {
            if (enabled) {
                return getFlags(false, false, false, true)
            }
            return 0
        }

        /** Extras for opening the settings screen; [openOption] is carried as "open_option". */
        fun createExtras(openOption: Boolean): Bundle = emptyBundle().apply {
            putBoolean("open_option", openOption)
        }

        /**
         * Returns the same Bundle as createExtras, so either name gives identical extras.
         */
        fun extras(openOption: Boolean): Bundle = createExtras(openOption)
    }

    /**
     * The binding is inflated on first access with no parent. onCreate touches it first through
     * setContentView, so every later use refers to the attached views.
     */
    private val binding: SettingBinding by lazy {
        SettingBinding.inflate(layoutInflater, null, false)
    }

    private val viewModel: SettingMenuViewModel by viewModels()
    private val userViewModel: UserProfileViewModel by viewModels()

    /**
     * A vibration row only logs here, sending the stored value as 1 when true and 0 otherwise,
     * null included; the toggle itself happens in the adapter's switch listener. Types not listed,
     * such as VERSION, do nothing when tapped.
     */
    private fun handleMenuClick(type: SettingItemType) {
        when (type) {
            SettingItemType.VIBRATION -> AnalyticsLogger.logSettingClickVibration(PlayControl.scenarioId, PlayControl.stageId, if (userViewModel.getVibration().value == true) 1 else 0)
            SettingItemType.THEME -> AppUtils.openThemeSettings(this)
            SettingItemType.NOTIFICATION -> AppUtils.openAppSettings(this)
            SettingItemType.TERMS -> {
                AnalyticsLogger.logSettingClickTerms()
                AppUtils.openLink(
                    this,
                    AppLinksManager.getTermsLink(),
                    getString(R.string.all_term_of_service)
                )
            }

            SettingItemType.POLICY -> {
                AnalyticsLogger.logSettingClickPolicy()
                AppUtils.openLink(
                    this,
                    AppLinksManager.getPrivacyPolicyLink(),
                    getString(R.string.all_privacy_policy)
                )
            }

            SettingItemType.LEAVE -> showLeaveDialog()
            SettingItemType.DEVELOPERS_OPTION -> {
                DevelopersUtilImpl().openDevelopersOption(this)
            }

            else -> {}
        }
    }

    /**
     * The list comes from viewModel's cached items. userViewModel is handed to the adapter so each
     * row can read and write the vibration flag itself.
     */
    private fun setupRecyclerView() {
        binding.listSetting.adapter =
            SettingAdapter(userViewModel) { handleMenuClick(it.type) }.apply {
                submitList(viewModel.getSettingItems())
            }
    }

    private fun showLeaveDialog() {
        AnalyticsLogger.logSettingClickLeave(PlayControl.scenarioId, PlayControl.stageId)
        // Leaving is logged twice: once when this dialog opens, and again only if the user
        // confirms, just before the deletion request is sent.
        val factory = AccountDialogFactory(this)

        factory.createLeaveMemberDialog(onConfirmLeaveClicked = {
            AnalyticsLogger.logSettingClickLeaveConfirmOk(PlayControl.scenarioId, PlayControl.stageId)
            viewModel.leaveMembership()
        }).show()
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener { finish() }

        // For any other language the footer's visibility is left as the layout sets it, and its
        // two text links get no listeners.
        if (LanguageManager.currentLanguage() == LanguageManager.Language.KO) {
            binding.layoutFooter.visibility = View.VISIBLE

            binding.textTerms.setOnClickListener {
                AppUtils.openLink(
                    this,
                    AppLinksManager.getTermsLink(),
                    getString(R.string.all_term_of_service)
                )
            }

            binding.textPrivacyPolicy.setOnClickListener {
                AppUtils.openLink(
                    this,
                    AppLinksManager.getPrivacyPolicyLink(),
                    getString(R.string.all_privacy_policy)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupListeners and setupRecyclerView, because both work on
        // binding views. The entry event is logged last, once the screen is wired.
        setContentView(binding.root)

        setupListeners()
        setupRecyclerView()
        AnalyticsLogger.logSettingEnter()
    }

}
