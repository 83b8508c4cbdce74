/*
 * Shows the invite-code redemption screen: a Compose body plus a bottom sheet whose content is
 * rebuilt each time the activity-scoped InviteViewModel publishes a RedeemStatus. The invite code
 * given to newInstance travels in the arguments bundle and fills the input field of the
 * input-style sheets. onViewCreated sets the body first, then observes redeemStatusData and asks
 * the view model to load invite data. Each status maps to a sheet with one button, whose click
 * either submits the code, opens login or does nothing; the timer of the available sheet can push
 * the status to unavailable.
 */
package com.jalnelia.picka.ui.feature.invite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import app.binding.InviteBinding2
import app.invite.model.InviteButtonUiModel
import app.invite.model.InviteDialogContent
import app.invite.status.RedeemStatus
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.component.invite.sheet.InviteBottomSheetView
import com.jalnelia.picka.ui.feature.login.LoginActivity
import offerwall.BindingFragment

class InviteRedeemCodeFragment : BindingFragment<InviteBinding2>() {

    /**
     * activityViewModels gives every fragment of the hosting activity the same InviteViewModel, so
     * a status set from elsewhere in the activity also rebuilds this sheet.
     */
    private val viewModel: InviteViewModel by activityViewModels()

    companion object {
        fun newInstance(inviteCode: String?): InviteRedeemCodeFragment {
            return InviteRedeemCodeFragment().apply {
                arguments = Bundle().apply {
                    // A null code is stored as null; inviteCodeArgument turns a missing or null
                    // entry into an empty string.
                    putString("invite_code", inviteCode)
                }
            }
        }
    }

    private fun submitRedeemCode(code: String) {
        // Whitespace-only input such as "  " counts as empty and only shows a toast; any other
        // input is sent untrimmed.
        if (code.trim().isEmpty()) {
            AppUtils.showAppToast(getString(R.string.invite_redeem_code_input_code_toast))
        } else {
            viewModel.submitCode(code)
        }
    }

    /**
     * Has the (String) -> Unit shape that onClicked takes, so the disabled ALREADY_REGISTERED
     * button still gets a handler; the input is discarded.
     */
    private fun ignoreAlreadyRegistered(input: String) {
        // Do nothing
    }

    /**
     * The entered text is not used; the login screen is started with the boolean extra
     * can_use_guest_login set to false.
     */
    private fun navigateToLogin(input: String) {
        startActivity(Intent(context, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("can_use_guest_login", false)
        })
    }

    private fun onRedeemUnavailable() {
        // Runs as onTimerEnded of the REDEEM_AVAILABLE sheet; writing the status back into the
        // view model fires the observer, which swaps in the disabled REDEEM_UNAVAILABLE sheet.
        viewModel.setRedeemStatus(RedeemStatus.REDEEM_UNAVAILABLE)
    }

    private fun ignoreInput(input: String) {
        // Do nothing
    }

    private fun inviteCodeArgument(): String {
        return arguments?.getString("invite_code") ?: ""
    }

    fun viewModelInit() {
        // Using viewLifecycleOwner ends the subscription when the view is destroyed and registers
        // a fresh one when the view is recreated.
        viewModel.redeemStatusData.observe(viewLifecycleOwner) { status ->
            setBottomSheetContent(status)
        }
        // Runs on every view creation, but the view model sends its request only on its first
        // call.
        viewModel.loadInviteData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set here, because setupComposeView and the status observer both use it
        // in onViewCreated.
        binding = InviteBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeView()
        viewModelInit()
    }

    fun setupComposeView() {
        binding.composeView.setContent(
            InviteComposableSingletons.INSTANCE.inviteRedeemCodeContent as @Composable () -> Unit
        )
    }

    private fun setBottomSheetContent(status: RedeemStatus?) {
        // A null status means the view model still lacks one of its two sources, so the sheet
        // shown before stays as it is.
        status ?: return
        binding.composeBottomSheet.setContent {
            InviteBottomSheetView(createSheetState(status))
        }
    }

    /**
     * REDEEM_UNAVAILABLE and ALREADY_REGISTERED give a text-only sheet with a grey disabled button
     * and a zero countdown. LOGIN_REQUIRED shows the code in a read-only field with a login
     * button. REDEEM_AVAILABLE makes the field editable and submits the code. The countdown is
     * read when the sheet is built: a start timestamp 60,000 ms after now gives 60000.
     */
    private fun createSheetState(status: RedeemStatus): InviteDialogContent {
        return when (status) {
            RedeemStatus.REDEEM_UNAVAILABLE -> InviteDialogContent.Normal(
                description = getString(R.string.invite_redeem_code_regular_user_not_allowed_bottom_sheet_description),
                remainMilliSec = 0L,
                buttonList = listOf(
                    InviteButtonUiModel(
                        label = getString(R.string.invite_redeem_code_redeem_bottom_sheet_button),
                        labelColor = R.color.grey400,
                        backgroundColor = R.color.grey200,
                        enabled = false,
                        onClicked = this::ignoreInput
                    )
                )
            )

            // Input is disabled because a guest must log in before redeeming; the button leads to
            // login, not to submission.
            RedeemStatus.LOGIN_REQUIRED -> InviteDialogContent.Input(
                inviteCode = inviteCodeArgument(),
                inputHint = getString(R.string.invite_redeem_code_guest_not_allowed_bottom_sheet_description),
                inputEnabled = false,
                remainMilliSec = viewModel.getRemainingMillis(),
                buttonList = listOf(
                    InviteButtonUiModel(
                        label = getString(R.string.invite_dashboard_login_bottom_sheet_button),
                        labelColor = R.color.text_primary_alt_white,
                        backgroundColor = R.color.coral200,
                        enabled = true,
                        onClicked = this::navigateToLogin
                    )
                )
            )

            // This is the only variant with onTimerEnded, so only this sheet can move itself to
            // REDEEM_UNAVAILABLE once the countdown ends.
            RedeemStatus.REDEEM_AVAILABLE -> InviteDialogContent.Input(
                inviteCode = inviteCodeArgument(),
                inputHint = getString(R.string.invite_redeem_code_input_field_placeholder),
                inputEnabled = true,
                remainMilliSec = viewModel.getRemainingMillis(),
                onTimerEnded = this::onRedeemUnavailable,
                buttonList = listOf(
                    InviteButtonUiModel(
                        label = getString(R.string.invite_redeem_code_redeem_bottom_sheet_button),
                        labelColor = R.color.text_primary_alt_white,
                        backgroundColor = R.color.coral200,
                        enabled = true,
                        onClicked = this::submitRedeemCode
                    )
                )
            )

            RedeemStatus.ALREADY_REGISTERED -> InviteDialogContent.Normal(
                description = getString(R.string.invite_redeem_code_already_redeemed_bottom_sheet_description),
                remainMilliSec = 0L,
                buttonList = listOf(
                    InviteButtonUiModel(
                        label = getString(R.string.invite_redeem_code_redeem_bottom_sheet_button),
                        labelColor = R.color.grey400,
                        backgroundColor = R.color.grey200,
                        enabled = false,
                        onClicked = this::ignoreAlreadyRegistered
                    )
                )
            )
        }
    }
}
