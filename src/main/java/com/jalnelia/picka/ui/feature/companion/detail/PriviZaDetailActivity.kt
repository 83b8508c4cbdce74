/*
 * Shows one companion's detail screen for the id in the launch intent. Compose content for the
 * actor page and the ticket bottom sheet is rebuilt each time the view model's LiveData emits. A
 * skeleton loader stays visible while the loading stream reports true. A ticket tap either warns
 * that it is locked, opens chat, or asks for purchase confirmation in a dialog that calls the view
 * model. The view model's event streams then open chat or handle a failure code. The toast and
 * dialog are kept in fields so a newer one replaces the older one, and both are released in
 * onDestroy.
 */
package com.jalnelia.picka.ui.feature.companion.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import app.binding.ActivityPriviZaDetailBinding
import app.dialog3.ContentDialog
import app.event.Screen
import app.navigation.NavigationFlags
import app.navigation.Navigator
import app.ui.base.DialogFactory
import app.util.AppUtils
import app.util.LanguageManager
import analytics.AnalyticsLogger
import action.ActionRouter
import com.jalnelia.picka.R
import com.jalnelia.picka.component.companion.detail.PriviZaActorDetailPage
import com.jalnelia.picka.component.companion.detail.PriviZaDetailSkeletonLoading
import com.jalnelia.picka.component.companion.detail.PriviZaActorDetailUiState
import com.jalnelia.picka.component.companion.detail.PriviZaTalkTicketUiState
import com.jalnelia.picka.component.companion.detail.PriviZaTicketBottomSheet
import com.jalnelia.picka.ui.feature.companion.play.PriviZaPlayActivity
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import error.ErrorCode
import javax.inject.Inject
import kotlinx.coroutines.launch
import event.EventObserver
import scenario.ScenarioSummary
import subjects.ReactiveStreams
import shop.ShopMenu

@AndroidEntryPoint
class PriviZaDetailActivity : Hilt_PriviZaDetailActivity() {
    /**
     * Inflated lazily with no parent, so the first access in onCreate creates it and
     * setContentView attaches its root.
     */
    private val binding by lazy { ActivityPriviZaDetailBinding.inflate(layoutInflater, null, false) }

    @Inject
    lateinit var priviZaDetailViewModelFactory: PriviZaDetailViewModel.Factory
    /**
     * The id comes from the "root_companion_id" extra and is -1 when the extra is absent. That
     * matches what bundleFor stores for a non-numeric value.
     */
    private val viewModel by viewModels<PriviZaDetailViewModel> {
        PriviZaDetailViewModel.provideFactory(
            assistedFactory = priviZaDetailViewModelFactory,
            companionId = intent.getIntExtra("root_companion_id", -1),
        )
    }
    /**
     * The toast and dialog are held only so they can be cancelled or dismissed on replacement and
     * in onDestroy.
     */
    private var toast: Toast? = null
    private var dialog: ContentDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    override fun onDestroy() {
        toast?.cancel()
        toast = null
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    private fun initViews() {
        bindBackButton()
        bindSkeleton()
        bindActorDetail()
    }

    /**
     * Opens the story route and passes the scenario id converted to a string.
     */
    private val onStorySelected: (ScenarioSummary) -> Unit = { summary ->
        Navigator.openRoute(
            this,
            ActionRouter.ActionType.STORY,
            StoryDetailActivity.bundleFor(summary.id.toString())
        )
    }

    private fun bindActorDetail() {
        // Each emission replaces the whole Compose content with the new actor state.
        viewModel.actorDetailLiveData.observe(this) { ui ->
            binding.composePriviZaDetail.setContent {
                PriviZaActorDetailPage(actorInfo = ui, onScenarioClick = onStorySelected)
            }
        }
        viewModel.goldLiveData.observe(this, EventObserver { companionId ->
            goToChat(companionId)
        })
        // The click lambda captures this emission's state, so a tap acts on the ticket that was
        // shown when the content was set.
        viewModel.ticketUiStateLiveData.observe(this) { ui ->
            binding.composeTicketBottomSheet.setContent {
                PriviZaTicketBottomSheet(
                    ticket = ui,
                    onClick = {
                        onTalkTicketClick(ui)
                    }
                )
            }
        }
        viewModel.sceneLiveData.observe(this, EventObserver { reason ->
            handlePurchaseResult(reason)
        })
        // True means detail is still loading, and updateLoading shows the skeleton.
        viewModel.detailMissingLiveData.observe(this) { isLoading ->
            updateLoading(isLoading)
        }
    }

    private fun bindBackButton() {
        binding.btnBack.setOnClickListener(::onBackClick)
    }

    private fun bindSkeleton() {
        binding.composeSkeletonLoading.setContent { PriviZaDetailSkeletonLoading() }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onTalkTicketClick(ui: PriviZaTalkTicketUiState) {
        // An inactive ticket ignores taps.
        if (!ui.activated) return
        // Locked is checked before hasTicket, so a locked ticket always shows the toast, even when
        // it is already owned.
        if (ui.locked) {
            toast?.cancel()
            toast = AppUtils.makeToast(
                this,
                R.string.ai_companion_detail_chat_ticket_bottom_sheet_unavailable_ticket_toast
            )
            toast?.show()
        } else if (ui.hasTicket) {
            goToChat(viewModel.companionId)
        } else {
            // The previous dialog is dismissed first, so at most one purchase dialog is held.
            dialog?.dismiss()
            dialog = createTicketDialog(ui) {
                // Both purchase events are logged right after the consume request, before any
                // result arrives on sceneLiveData.
                viewModel.consumeTicket()
                // The first-purchase event fires only when there is no talk history. The general
                // purchase event below fires on every confirm.
                if (!ui.hasTalkHistory) {
                    // With a free ticket available the amount is 0. For example, gold 30 with a
                    // free ticket logs 0, and without one it logs 30.
                    AnalyticsLogger.logFirstPurchaseChatCharacterComp(
                        id = viewModel.companionId,
                        total_length = ui.period,
                        load_amount = if (ui.isFreeAvailable) 0 else ui.gold
                    )
                }
                AnalyticsLogger.logPurchaseChatCharacterComp(
                    id = viewModel.companionId,
                    total_length = ui.period,
                    load_amount = if (ui.isFreeAvailable) 0 else ui.gold
                )
            }
            dialog?.show()
        }
    }

    private fun handlePurchaseResult(reason: ErrorCode) {
        when (reason) {
            ErrorCode.NO_GOLD -> {
                // The OK button of this dialog opens the gold shop through openGoldCharge.
                DialogFactory(this)
                    .createGoldNotEnoughDialog(okButtonListener = ::openGoldCharge)
                    .show()
            }

            // An already-bought ticket is treated as a success and opens chat.
            ErrorCode.ALREADY_BUY_TALK_TICKET -> {
                goToChat(viewModel.companionId)
            }

            ErrorCode.NO_FREE_TIME,
            ErrorCode.ALREADY_USED_FREE_TICKET,
            ErrorCode.LOCKED_AI_ACTOR,
            ErrorCode.UNKNOWN -> {
                // The failure reason is only shown in dev builds
                if (LanguageManager.isDebugMode()) {
                    toast = AppUtils.makeToast(this, "[Dev] 대화 티켓 구매 실패: $reason")
                    toast?.show()
                }
            }
        }
    }

    private fun openGoldCharge(v: View) {
        Navigator.openShop(
            context = binding.root.context,
            from = Screen.AI_CHARACTER_TALK.value,
            shopMenu = ShopMenu.GOLD
        )
    }

    private fun updateLoading(loading: Boolean) {
        lifecycleScope.launch {
            binding.composeSkeletonLoading.apply {
                // If loading is true, takeUnless yields null and the view becomes VISIBLE. If it
                // is false, the view becomes GONE.
                visibility = View.GONE.takeUnless { loading } ?: View.VISIBLE
            }
        }
    }

    private fun createTicketDialog(
        talkTicket: PriviZaTalkTicketUiState,
        onOkButtonClicked: (() -> Unit)
    ): ContentDialog {
        // The secondary button runs the confirm callback and then closes the dialog. The primary
        // button only closes it.
        return ContentDialog(this).apply {
            showTitle(
                getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_title)
            )
            // The subtitle shows 0 when a free ticket is available, and the ticket's gold
            // otherwise.
            setText(
                getString(
                    R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_subtitle,
                    if (talkTicket.isFreeAvailable) 0 else talkTicket.gold
                )
            )
            setContents(
                getString(
                    R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_description,
                    talkTicket.period
                )
            )
            setSecondaryButton(
                getString(
                    R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_right_button
                )
            ) {
                onOkButtonClicked.invoke()
                dismiss()
            }
            setPrimaryButton(
                getString(R.string.ai_companion_detail_chat_ticket_bottom_sheet_purchase_popup_left_button)
            ) {
                dismiss()
            }
        }
    }

    private fun goToChat(actorId: Int) {
        // The actor id is passed as a string through PriviZaPlayActivity.bundleFor.
        Intent(this, PriviZaPlayActivity::class.java).apply {
            putExtras(
                PriviZaPlayActivity.bundleFor(actorId.toString())
            )
        }.also {
            startActivity(it)
        }
        // The entry event is logged only if ticket state has already emitted, and it uses the
        // value current at call time.
        viewModel.ticketUiStateLiveData.value?.let { talkTicket ->
            AnalyticsLogger.logEnterChatCharacterDetailComp(
                id = actorId,
                total_length = talkTicket.period,
                load_amount = if (talkTicket.isFreeAvailable) 0 else talkTicket.gold
            )
        }
    }

    // Logs the visit with the matching actor's ticket info, if it is known
    override fun onInitialCreate() {
        // A missing or negative id returns without logging anything.
        val companionId = intent.getIntExtra("root_companion_id", -1).takeIf { it >= 0 } ?: return
        // Looks the actor up in the pending subject's current value. A null list, no matching id
        // or no ticket stops here. In this event the load amount is the ticket's gold, with no
        // free-ticket zeroing.
        val visitInfo = ReactiveStreams.pendingSubject.value
            ?.actorList
            ?.find { it.id == companionId }
            ?.talkTicket ?: return
        AnalyticsLogger.logVisitDetailCharacterComp(
            id = companionId,
            total_length = visitInfo.period,
            load_amount = visitInfo.gold
        )
    }

    companion object : NavigationFlags {
        override fun bundleFor(value: String): Bundle {
            // Non-numeric input is stored as -1. For example, "42" stores 42 and "abc" stores -1,
            // which onInitialCreate then skips.
            val bundle = emptyBundle()
            bundle.putInt("root_companion_id", value.toIntOrNull() ?: -1)
            return bundle
        }
    }
}
