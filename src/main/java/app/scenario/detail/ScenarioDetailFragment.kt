/*
 * Shows one scenario's detail screen: title, cover image, badges, keyword chips, notice, actor and
 * related-scenario lists, ticket banners and a floating play button. Everything is driven by
 * LiveData from an activity-scoped StoryDetailViewModel keyed by the scenario_id argument.
 * onCreateView inflates the binding and registers the back callback. onViewCreated then runs
 * initObservers, which attaches click listeners, adapters and insets, and setupListeners, which
 * registers every LiveData observer. A ticket-product sheet is shown and hidden with paired
 * animations, and back closes it before finishing the activity. One shared notificationToast field
 * lets each new toast cancel the previous one.
 */
package app.scenario.detail

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import analytics.AnalyticsLogger
import ticket.TicketProduct
import app.story.catalog.WorkOrigin
import state.ChatStateHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.picka.R
import com.jalnelia.picka.component.common.button.PickaButton
import com.jalnelia.picka.component.common.custom.RecyclerItemDecoration
import com.jalnelia.picka.component.story.detail.keyword.KeywordChipList
import com.jalnelia.picka.component.story.detail.preview.ScenarioDetailPreviewList
import com.jalnelia.picka.component.story.detail.ticket.ScenarioEarlyAccessBanner
import com.jalnelia.picka.component.story.detail.ticket.ScenarioGoldTicketBanner
import com.jalnelia.picka.component.story.detail.ticket.ScenarioTicketBanner
import com.jalnelia.picka.component.story.section.text.badge.ScenarioDetailBadgeList
import com.jalnelia.picka.component.story.section.text.progress.ScenarioProgressText
import com.jalnelia.picka.component.story.section.text.progress.ScenarioRelease
import com.jalnelia.picka.component.story.section.text.title.DescriptionExpandable
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.base.PickaShopActivity
import app.ui.base.DialogFactory
import com.jalnelia.picka.ui.feature.main.story.StoryDialogs
import com.jalnelia.picka.ui.feature.main.story.StoryDetailViewModel
import com.jalnelia.picka.ui.feature.main.story.detail.preview.YoutubeVideoPlayerActivity
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchActivity
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchType
import app.binding.ScenarioDetailBinding
import earlyaccess.EarlyAccessBlockReason
import app.event.Screen
import event.EventObserver
import app.theme2.formatDateHour
import app.theme2.DebouncedClickListener
import app.theme2.setTopMargin
import app.image.ImageLoader
import app.keyword2.KeywordCategory
import app.keyword2.CategoryType
import app.navigation.Navigator
import outbound.RequestSender
import app.ticket2.TicketInfo
import billing.FailBuyProduct
import action.ActionRouter.ActionType
import scenario4.Scenario
import scenario.ScenarioSummary
import app.play.PlayControl
import shop.ShopMenu
import app.text.unescapeNewlines
import app.shop.tickets.Ticket
import app.remaintime.RemainTimeFormatters
import app.util.LanguageManager
import app.util.AppUtils
import app.preview.PreviewVideo
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The binding inherited from BaseScenarioFragment is assigned in onCreateView, so every other
 * method here relies on running after that point.
 */
class ScenarioDetailFragment : BaseScenarioFragment<ScenarioDetailBinding>() {
    /**
     * Field-injected and read inside the activityViewModels factory lambda, so it must be set
     * before viewModel is first accessed.
     */
    @Inject
    lateinit var storyViewModelFactory: StoryDetailViewModel.StoryDetailAssistedFactory

    /**
     * Read once on first access. It falls back to -1 when there are no arguments or no scenario_id
     * key, and that -1 then flows into the view-model factory, isOwnScenario and
     * buildScenarioArguments.
     */
    private val scenarioId: Int by lazy { arguments?.getInt("scenario_id", -1) ?: -1 }
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance; the
     * factory, and so scenarioId, is only used when no instance exists yet.
     */
    private val viewModel: StoryDetailViewModel by activityViewModels {
        StoryDetailViewModel.provideFactory(storyViewModelFactory, scenarioId)
    }
    /**
     * A single toast slot shared by every toast method: each one cancels the current toast before
     * replacing it, so toasts never queue up, and onDestroy cancels whatever is left.
     */
    private var notificationToast: Toast? = null

    /**
     * The adapters are created with the fragment, not the view, and are attached to their
     * RecyclerViews in setupActorList and setupRecyclerViews.
     */
    private val actorAdapter = ActorListAdapter()
    private val firstViewAdapter = ScenarioSummaryAdapter()
    private val similarScenarioAdapter = ScenarioSummaryAdapter(0)
    private val sharedViewingAdapter = ScenarioSummaryAdapter()
    /**
     * Assigned in setupActorList; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var actorListItemDecoration: DividerItemDecoration
    /**
     * The last system-bar bottom inset. It is written only by the API 35+ insets listener and
     * stays 0 on older releases; updateBottomPadding adds it to the scroll content's bottom
     * padding.
     */
    private var bottomInset: Int = 0

    private val closeClickListener = View.OnClickListener { view -> onCloseClick(view) }
    private val appBarOffsetListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        }

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. The Boolean result is handed to showNotificationToast.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            showNotificationToast(granted)
        }

    /**
     * Enabled from construction and never disabled, so while the view exists it consumes every
     * back press: first to close the ticket sheet, otherwise to finish the activity.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The sheet root's visibility is the only record of whether the sheet is open;
            // showTicketProductAnimation and hideTicketProduct flip it.
            if (binding.layoutTicketProduct.layoutRoot.isVisible) {
                //티켓 상품이 있으면 닫기
                hideTicketProduct()
                // The product id is null if ticketProduct has not emitted yet; the user gold and
                // battery values are null when ChatStateHolder has no current user.
                AnalyticsLogger.logShopBuyTicketCancel(
                    PlayControl.scenarioId,
                    PlayControl.stageId,
                    viewModel.ticketProduct.value?.productId,
                    ChatStateHolder.currentUser?.gold,
                    ChatStateHolder.currentUser?.battery
                )
            } else {
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before setupBackPressCallback and before onViewCreated, since both lead to code that
        // reads binding.
        binding = ScenarioDetailBinding.inflate(inflater, container, false)
        setupBackPressCallback()
        return binding.root
    }

    /**
     * Listeners and adapters are attached first, then observers, so the adapters are in place when
     * the first LiveData values are delivered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        setupListeners()
        setupStatusBarPadding()
    }

    /**
     * Cancelling and clearing the toast drops the fragment's last reference to a context-bound
     * Toast.
     */
    override fun onDestroy() {
        notificationToast?.cancel()
        notificationToast = null
        super.onDestroy()
    }

    /**
     * Attaches click listeners, RecyclerView adapters and decorations, and the API 35 insets
     * handling; the LiveData observers are registered in setupListeners.
     */
    override fun initObservers() {
        binding.layoutAppbar.addOnOffsetChangedListener(appBarOffsetListener)

        // The two "more" buttons map to expand toggles: the first-view button calls
        // toggleFullRoles through onPlayClick, and the shared-viewing button calls
        // toggleFullCharacters through onShareButtonClick.
        binding.btnBack.setOnClickListener(this::onBackClick)
        binding.btnMoreFirstViewScenario.setOnClickListener(this::onPlayClick)
        binding.btnMoreSharedViewingScenario.setOnClickListener(this::onShareButtonClick)
        setupActorList()
        setupRecyclerViews()
        // Reads btnStart's current bottom margin as its base, so this must run before anything
        // else changes that margin.
        applyInsetsForApi35()
        PickaActivity.applyNavBarMargin(binding.layoutTicketProduct.btnBuy)
        binding.btnStoryShare.setOnClickListener(DebouncedClickListener(::onShareClick))
    }

    private fun onShareButtonClick(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.toggleFullCharacters()

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) = activity?.finish()

    private fun onPlayClick(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.toggleFullRoles()

    private fun onShareClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Does nothing if the scenario has not loaded or the fragment is detached; the share click
        // is logged only after the link creation call.
        val scenario = viewModel.scenario.value ?: return
        val activity = activity ?: return
        AppUtils.createStoryShareLink(
            activity,
            scenario.id,
            scenario.title,
            scenario.subTitle,
            scenario.image
        )
        AnalyticsLogger.logStoryShareClick(
            PlayControl.scenarioId,
            PlayControl.stageId,
            scenario.id
        )
    }

    // Fades the toolbar title in once the app bar is collapsed far enough
    private fun onAppBarOffsetChanged(
        @Suppress("UNUSED_PARAMETER") appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        try {
            // The title shows once the visible toolbar height drops below twice its minimum
            // height. For example, with height 400 and minimum 100 the threshold is 200, so the
            // title fades in once verticalOffset goes below -200 and fades out again above it.
            if (binding.toolbarCollapsing.height + verticalOffset < ViewCompat.getMinimumHeight(binding.toolbarCollapsing) * 2) {
                binding.toolbarTitle.animate().alpha(1.0f)
            } else {
                binding.toolbarTitle.animate().alpha(0.0f)
            }
        } catch (e: NullPointerException) {
            // A NullPointerException during the check is recorded to Crashlytics instead of
            // crashing the offset callback.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun setupRecyclerViews() {
        // One decoration instance, for a two-column layout with the given gaps, is shared by the
        // first-view and shared-viewing lists; the similar-scenario list gets no decoration.
        val spanCount = 2

        val edgeSpacing = 8
        val verticalGapSpacing = 20
        val itemDecoration =
            RecyclerItemDecoration(spanCount, verticalGapSpacing, edgeSpacing, false)

        binding.listFirstViewScenario.adapter = firstViewAdapter
        // A null itemAnimator turns off item animations, so expanding or collapsing a list through
        // submitList swaps rows without animated moves.
        binding.listFirstViewScenario.itemAnimator = null
        binding.listFirstViewScenario.addItemDecoration(itemDecoration)

        binding.listSimilarScenario.adapter = similarScenarioAdapter
        binding.listSimilarScenario.itemAnimator = null

        binding.listSharedViewingScenario.adapter = sharedViewingAdapter
        binding.listSharedViewingScenario.itemAnimator = null
        binding.listSharedViewingScenario.addItemDecoration(itemDecoration)
    }

    private fun setupStatusBarPadding() {
        // With no context nothing runs, including the click listener for the lock screen's back
        // button.
        context?.let {
            val statusBarHeight = AppUtils.getStatusBarHeight(it)
            binding.btnBack.setTopMargin(statusBarHeight)
            binding.btnStoryShare.setTopMargin(statusBarHeight)
            binding.layoutLock.btnLockBack.setOnClickListener(closeClickListener)
            binding.layoutLock.btnLockBack.setTopMargin(statusBarHeight)
        }
    }

    private fun setupActorList() {
        // If the drawable cannot be loaded, the decoration keeps the default divider it takes from
        // the theme's list divider.
        actorListItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ResourcesCompat.getDrawable(resources, R.drawable.empty_image_12, null)?.let {
            actorListItemDecoration.setDrawable(it)
        }
        binding.listActor.addItemDecoration(actorListItemDecoration)
        binding.listActor.adapter = actorAdapter
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) = activity?.finish()

    /**
     * Registers observers for the expand and collapse state, the visible role and character lists,
     * and the early-access and notice events wrapped in EventObserver.
     */
    private fun observeViewModelLiveData() {
        with(viewModel) {
            isShowAllRoles.observe(viewLifecycleOwner, ::showMoreFirstView)
            hasMoreCharacters.observe(viewLifecycleOwner, ::updateSharedViewingMore)
            isRolesExpanded.observe(viewLifecycleOwner, ::updateFirstViewText)
            isCharactersExpanded.observe(viewLifecycleOwner, ::updateSharedViewingText)

            // Group visibility for these lists is toggled by the separate observers registered in
            // observeScenarioTicketInfoData.
            visibleRoles.observe(viewLifecycleOwner, firstViewAdapter::submitList)
            visibleCharacters.observe(
                viewLifecycleOwner, sharedViewingAdapter::submitList
            )

            // A purchase-complete event shows a toast and then starts play through
            // showPurchaseCompleteToast.
            earlyAccessChanged.observe(viewLifecycleOwner, EventObserver(::showPurchaseCompleteToast))
            detailNotice.observe(viewLifecycleOwner, EventObserver(::showNotificationCompleteToast))

            // Each failure reason is mapped to either the gold-shortage dialog or a generic toast
            // in showEarlyAccessFailure.
            earlyAccessResult.observe(viewLifecycleOwner, EventObserver(::showEarlyAccessFailure))
        }
    }

    /**
     * Each scenario emission rebuilds every Compose section, resets the texts and image, and
     * reassigns the notification switch's click listener.
     */
    private fun observeScenarioData() {
        with(viewModel) {
            scenario.observe(
                viewLifecycleOwner
            ) { scenario: Scenario ->
                setOpenHint(scenario.openHint)

                setTagList(scenario)
                setCreatorType(scenario)
                setPlayTime(scenario.playTime)
                setNoticeInfo(scenario.notice)
                setKeywordList(scenario.keywordCategoryList)
                setPreviewList(scenario.previewList.filterIsInstance<PreviewVideo>())
                setSimilarScenarioList(scenario.similarScenarioList)
                ImageLoader.loadThumbnail600(
                    binding.imageScenarioActionbar.context,
                    scenario.image,
                    binding.imageScenarioActionbar
                )
                binding.toolbarTitle.text = scenario.title
                binding.textScenarioTitle.text = scenario.title
                binding.textScenarioSubtitle.text = scenario.subTitle
                // earlyAccessEnabled is nullable, so both null and false hide the switch.
                if (scenario.earlyAccessEnabled != true) {
                    binding.switchNotification.isVisible = false
                } else {
                    binding.switchNotification.isVisible = true
                }

                // The switch's selected state, set only through setNotificationSwitch, decides
                // which path a tap takes.
                binding.switchNotification.setOnClickListener {
                    if (binding.switchNotification.isSelected) {
                        // When the switch is already on, a tap only re-asserts the on state and
                        // shows an "already set" toast; no path here turns it off.
                        setNotificationSwitch(true)
                        notificationToast?.cancel()
                        context?.let {
                            notificationToast = AppUtils.makeToast(
                                it,
                                getString(R.string.story_info_early_access_notification_already_confirm_toast)
                            )
                            notificationToast?.show()
                        }
                    } else {
                        // When the switch is off, confirming the dialog starts the permission flow
                        // and logs the alarm set-up for the scenario loaded at that moment.
                        context?.let { ctx ->
                            StoryDialogs(ctx).showEarlyAccessDialog {
                                requestNotificationPermission()
                                viewModel.scenario.value?.let {
                                    AnalyticsLogger.logSetAlarmEarlyaccessApp(it.id)
                                }

                            }.show()
                        }
                    }

                }

                // Turns each literal backslash-n pair in the text into a real newline; "a\nb"
                // typed as four characters becomes two lines. The notice uses unescapeNewlines
                // instead.
                binding.textScenarioDescription.text = scenario.description.replace("\\n", "\n")
                binding.textScenarioEpisodeCount.text =
                    getString(R.string.main_episode_count_formatter, scenario.saveCount)
            }

            // true shows the switch as on, false as off.
            hasUnreadUpdate().observe(viewLifecycleOwner, ::setNotificationSwitch)

            // Both observers copy isLocked straight into the lock overlay's visibility, so true
            // shows the overlay.
            isLocked.observe(viewLifecycleOwner, ::updateDetailVisibility)
            isLocked.observe(viewLifecycleOwner, ::updateDetailVisibilityAlt)

            openHint.observe(viewLifecycleOwner) { openHint ->
                binding.layoutLock.textOpenHint.text = openHint
            }

            // A second observer on actors in observeScenarioTicketInfoData also hides the actor
            // group when the list is empty.
            actors.observe(viewLifecycleOwner, actorAdapter::submitList)

            // The play state decides the floating button, the start button text and the bottom
            // padding, all in observeStoryState.
            playState.observe(viewLifecycleOwner, ::observeStoryState)
        }
    }

    /**
     * Besides the ticket observers, adds observers on openHint, actors, visibleRoles and
     * visibleCharacters that hide each list's group when its list is empty.
     */
    private fun observeScenarioTicketInfoData() {
        with(viewModel) {
            ticketProduct.observe(viewLifecycleOwner, ::setTicketProductDataOnPopup)
            purchaseState.observe(viewLifecycleOwner, ::updateTicketBanner)
            detailBanner.observe(viewLifecycleOwner, EventObserver(::onTicketDetailClick))
            detailPopup.observe(viewLifecycleOwner, EventObserver(::onBuyFailedClick))
            openHint.observe(viewLifecycleOwner) { openHint ->
                binding.layoutLock.textOpenHint.text = openHint
            }
            actors.observe(viewLifecycleOwner) { actorList ->
                binding.groupActorList.isVisible = actorList.isNotEmpty()
                actorAdapter.submitList(actorList)
            }
            visibleRoles.observe(viewLifecycleOwner) { scenarioList ->
                binding.groupFirstViewScenario.isVisible = scenarioList.isNotEmpty()
                firstViewAdapter.submitList(scenarioList)
            }
            visibleCharacters.observe(viewLifecycleOwner) { scenarioList ->
                binding.groupSharedViewingScenario.isVisible = scenarioList.isNotEmpty()
                sharedViewingAdapter.submitList(scenarioList)
            }
        }
    }

    /**
     * A null ticket or a null scenarioInfoList returns early and leaves the sheet's texts and
     * click listeners from the previous product.
     */
    private fun setTicketProductDataOnPopup(ticketModel: Ticket.TicketBase?) {
        if (ticketModel == null) return
        // Only the first component of each scenario-info pair is kept and shown.
        val scenarioList =
            ticketModel.scenarioInfoList?.map { scenarioInfo -> scenarioInfo.first } ?: return
        // With more than one scenario the heading carries the count, so 3 formats the list string
        // with 3. One or zero scenarios get the single-story heading.
        binding.layoutTicketProduct.textProductDetailTicketStoryTitle.text = if (scenarioList.size > 1) {
            getString(
                R.string.shop_ticket_product_story_list, scenarioList.size
            )
        } else {
            getString(R.string.shop_ticket_product_story_list_only_one)
        }
        binding.layoutTicketProduct.textProductDetailTicketStory.text = scenarioList.joinToString("\n")
        // Each enabled perk adds one line; disabled perks yield empty strings that the filter
        // drops. If no flag is set, the text ends up empty.
        val infoText = listOf(
            if (ticketModel.batteryFree) getString(R.string.shop_ticket_product_battery_free) else "",
            if (ticketModel.privilegeMode) getString(R.string.shop_ticket_product_code_free) else "",
            if (ticketModel.selectFree) getString(R.string.shop_ticket_product_select_free) else "",
            if (ticketModel.callFree) getString(R.string.shop_ticket_product_call_free) else "",
            if (ticketModel.waitFree) getString(R.string.shop_ticket_product_wait_free) else "",
            if (ticketModel.lorvolinFree) getString(R.string.shop_ticket_product_lorvolin_free) else ""
        ).filter { it.isNotEmpty() }
        binding.layoutTicketProduct.textProductDetailStoryCurrency.text = infoText.joinToString("\n")
        // The first match wins: a fixed use duration, then an end time, otherwise the unlimited
        // text.
        binding.layoutTicketProduct.textProductDetailUseDuration.text = when {
            ticketModel.useDuration != null -> getString(
                R.string.shop_ticket_product_use_duration_description, ticketModel.useDuration
            )
            ticketModel.useEndTime != null -> getString(
                R.string.shop_ticket_product_use_duration_description_end_time,
                Date(ticketModel.useEndTime!! / 1000).formatDateHour()
            )
            else -> getString(R.string.shop_ticket_product_use_duration_description_unlimited)
        }
        // Tapping anywhere on the sheet root closes it. Both listeners are replaced each time a
        // ticket product arrives, so they always capture the latest ticketModel.
        binding.layoutTicketProduct.layoutRoot.setOnClickListener { hideTicketProduct() }
        // The purchase runs first and closes the sheet; the click is logged afterwards.
        binding.layoutTicketProduct.btnBuy.setOnClickListener {
            onTicketPurchaseClick(ticketModel)
            AnalyticsLogger.logShopBuyTicketClick(
                PlayControl.scenarioId,
                PlayControl.stageId,
                ticketModel.productId,
                ChatStateHolder.currentUser?.gold,
                ChatStateHolder.currentUser?.battery
            )
        }
    }

    /**
     * This only starts the request and logs it. Success and failure are shown only by the
     * earlyAccessChanged and earlyAccessResult observers.
     */
    private fun showPurchaseDialog(price: Int) {
        val context = context ?: return
        StoryDialogs(context).showEarlyAccessPurchaseDialog(price) {
            viewModel.useEarlyAccessTicket()
            viewModel.scenario.value?.let {
                AnalyticsLogger.logBuyEarlyaccessApp(it.id)
            }
        }.show()
    }

    /**
     * Only NOT_ENOUGH_GOLD gets its own dialog, which offers a way to the gold shop. Every other
     * reason is recorded to Crashlytics and shows one generic failure toast.
     */
    private fun showEarlyAccessFailure(reason: EarlyAccessBlockReason) {
        when (reason) {
            EarlyAccessBlockReason.NOT_ENOUGH_GOLD -> {
                val context = context ?: return
                DialogFactory(context).createGoldNotEnoughDialog(::onGoldChargeClick).show()
            }

            else -> {
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Early access failed: $reason"))

                notificationToast?.cancel()
                context?.let {
                    notificationToast = AppUtils.makeToast(
                        it, getString(R.string.story_info_early_access_fail_reason_toast)
                    )
                    notificationToast?.show()
                }
            }
        }
    }

    /**
     * The Boolean payload is ignored, so every notice event shows the completion toast.
     */
    private fun showNotificationCompleteToast(@Suppress("UNUSED_PARAMETER") success: Boolean) {
        notificationToast?.cancel()
        context?.let {
            notificationToast = AppUtils.makeToast(
                it, getString(R.string.story_info_early_access_notification_complete_toast)
            )
            notificationToast?.show()
        }
    }

    /**
     * The payload is ignored. Without a context this returns before openScenarioPlay, so a
     * detached fragment never starts play.
     */
    private fun showPurchaseCompleteToast(@Suppress("UNUSED_PARAMETER") success: Boolean) {
        notificationToast?.cancel()
        val ctx = context ?: return
        notificationToast = AppUtils.makeToast(
            ctx, getString(R.string.story_info_early_access_purchase_complete_toast)
        )
        notificationToast?.show()

        openScenarioPlay()
    }

    /**
     * true shows the "more" button and false removes it from layout.
     */
    private fun updateSharedViewingMore(canShowMore: Boolean) {
        binding.btnMoreSharedViewingScenario.isGone = canShowMore.not()
    }

    private fun showMoreFirstView(canShowMore: Boolean) {
        binding.btnMoreFirstViewScenario.isGone = canShowMore.not()
    }

    /**
     * true shows the "less" label and hides "more"; false does the opposite.
     */
    private fun updateSharedViewingText(isSharedViewingLess: Boolean) {
        binding.textMoreSharedViewingScenario.isVisible = isSharedViewingLess.not()
        binding.textLessSharedViewingScenario.isVisible = isSharedViewingLess
    }

    private fun updateDetailVisibility(showDetail: Boolean) {
        binding.layoutLock.root.isVisible = showDetail
    }

    private fun updateFirstViewText(isFirstViewLess: Boolean) {
        binding.textMoreFirstViewScenario.isVisible = isFirstViewLess.not()
        binding.textLessFirstViewScenario.isVisible = isFirstViewLess
    }

    private fun updateDetailVisibilityAlt(showDetail: Boolean) {
        binding.layoutLock.root.isVisible = showDetail
    }

    /**
     * Only Marker and Seek render content; any other action sets an empty composition, clearing
     * the previous button. A Marker with no context also leaves the composition empty.
     */
    private fun setScenarioFloatingButton(buttonType: PlayerAction) {
        binding.composeFloatingButton.setContent {
            when (buttonType) {
                is PlayerAction.Marker -> {
                    ScenarioRelease(earlyAccessEndDate = RemainTimeFormatters.formatGlobalTime(context ?: return@setContent, buttonType.timestampMs))
                }

                is PlayerAction.Seek -> {
                    // The position is treated as a fraction, so 0.456 becomes 46 after multiplying
                    // by 100 and rounding.
                    ScenarioProgressText(progress = (buttonType.position * 100).roundToInt())
                }

                else -> Unit
            }
        }
    }

    /**
     * The badge list is rebuilt from the scenario's scale, main genre and type on every emission.
     */
    private fun setTagList(scenario: Scenario) {
        binding.composeTagList.setContent {
            ScenarioDetailBadgeList(
                contentFormat = scenario.scale,
                genre = scenario.mainGenreType,
                storyCategory = scenario.type
            )
        }
    }

    /**
     * An origin outside the four listed returns early and leaves the creator text as it was.
     */
    private fun setCreatorType(scenario: Scenario) {
        val creatorTypeText: String = when (scenario.creatorType) {
            WorkOrigin.Original -> getString(R.string.creator_type_original)
            WorkOrigin.Collaboration -> getString(R.string.creator_type_collaboration)
            WorkOrigin.PickaOven -> getString(R.string.creator_type_picka_oven)
            WorkOrigin.BasedOnOriginalWork -> getString(R.string.creator_type_based_on_original_work)
            else -> return
        }
        // Any extra info is appended on its own line under the creator type.
        binding.creatorInfoContainer.text = if (scenario.additionalInfo.isNotEmpty()) {
            creatorTypeText + "\n" + scenario.additionalInfo
        } else {
            creatorTypeText
        }
    }

    /**
     * null hides the banner. A non-null value of a type not listed keeps the banner visible with
     * its previous content.
     */
    private fun updateTicketBanner(productInfo: TicketInfo?) {
        binding.layoutBanner.isVisible = productInfo != null
        when (productInfo) {
            is TicketInfo.Ticket -> {
                binding.layoutBanner.setContent {
                    // Tapping the ticket banner opens the product sheet only when the ticket is
                    // not enabled.
                    ScenarioTicketBanner(productInfo.title, productInfo.isEnabled, productInfo.expiredAt) {
                        if (productInfo.isEnabled.not()) {
                            showTicketProductAnimation()
                        }
                    }
                }
            }

            is TicketInfo.GoldTicket -> {
                binding.layoutBanner.setContent {
                    ScenarioGoldTicketBanner(price = productInfo.price, hasExtraDescription = productInfo.freeBattery)
                }
            }
            is TicketInfo.EarlyAccess -> {
                binding.layoutBanner.setContent {
                    ScenarioEarlyAccessBanner(productInfo.price, productInfo.hasPurchased)
                }
            }
            else -> Unit
        }
    }

    private fun setPreviewList(previewList: List<PreviewVideo>) {
        // Hidden when there are no videos or previews are not available for the current language;
        // the composable is still set either way.
        binding.groupPreviewList.isGone = previewList.isEmpty() || !LanguageManager.isPreviewAvailable()
        binding.listPreview.setContent {
            ScenarioDetailPreviewList(previewList = previewList, onClickPreview = ::openPreviewVideo)
        }
    }

    /**
     * Without a context nothing opens. The preview id is passed to the player under the "videoId"
     * key.
     */
    private fun openPreviewVideo(preview: PreviewVideo) {
        val context = context ?: return
        val intent = Intent(
            context, YoutubeVideoPlayerActivity::class.java
        )
        intent.putExtra("videoId", preview.id)
        startActivity(intent)
    }

    /**
     * The similar-scenario section is hidden when the list is empty.
     */
    private fun setSimilarScenarioList(similarScenarioList: List<ScenarioSummary>) {
        binding.groupSimilarScenario.isGone =
            similarScenarioList.isEmpty()
        similarScenarioAdapter.submitList(similarScenarioList)
    }

    /**
     * Tapping a chip opens search filtered to that single keyword within its category, ignoring
     * the other keywords shown.
     */
    private fun setKeywordList(keywordCategoryList: List<KeywordCategory>) {
        binding.composeKeywordList.setContent {
            KeywordChipList(
                categoryList = keywordCategoryList,
                onClickKeyword = { type: CategoryType, keyword: String ->
                    val keywordFilter = KeywordCategory(type, listOf(keyword))
                    Navigator.openRoute(
                        binding.composeKeywordList.context,
                        ActionType.SEARCH_SCENARIO,
                        SearchActivity.buildBundle(
                            searchType = SearchType.Keyword,
                            keywordCategoryList = listOf(keywordFilter)
                        )
                    )
                }
            )
        }
    }

    private fun onBuyFailedClick(product: FailBuyProduct) {
        (activity as? PickaShopActivity)?.handleFailBuyProduct(product)
    }

    private fun onTicketPurchaseClick(ticketModel: Ticket) {
        // The Korean service skips the store purchase flow, and a consume request is sent directly
        // with empty strings for the last two arguments. Either way the sheet is closed.
        if (LanguageManager.currentLanguage() == LanguageManager.Language.KO) {
            RequestSender.sendPurchaseConsume(ticketModel.productId, "", "")
        } else {
            (activity as? PickaShopActivity)?.showBillingPopup(ticketModel.productId)
        }
        // Runs after either purchase path, so the sheet closes even if the activity is not a
        // PickaShopActivity.
        hideTicketProduct()
    }

    /**
     * Does nothing unless the host activity is a PickaShopActivity.
     */
    private fun onTicketDetailClick(ticketProduct: TicketProduct) {
        (activity as? PickaShopActivity)?.consumeTicket(ticketProduct)
    }

    /**
     * Opens the gold tab of the shop with the story-list screen value as the source.
     */
    private fun onGoldChargeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val context = context ?: return
        Navigator.openShop(
            context,
            Screen.STORY_LIST.value,
            ShopMenu.GOLD
        )
    }

    /**
     * Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed. It is
     * skipped if the host is not a ComponentActivity.
     */
    private fun setupBackPressCallback() {
        val activity = activity as? ComponentActivity ?: return
        val dispatcher = activity.onBackPressedDispatcher ?: return
        dispatcher.addCallback(
            viewLifecycleOwner, backPressCallback
        )
    }

    /**
     * The dim layer and the sheet are animated in together, and each view is made visible right
     * after its animation starts.
     */
    private fun showTicketProductAnimation() {
        with(binding.layoutProductDetailDim) {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.ticket_product_fade_in))
            isVisible = true
        }
        with(binding.layoutTicketProduct.layoutRoot) {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_up))
            isVisible = true
        }
    }

    /**
     * The reverse of showTicketProductAnimation. Because the sheet root's visibility is what back
     * handling checks, this also turns back press into finishing the activity again.
     */
    private fun hideTicketProduct() {
        with(binding.layoutProductDetailDim) {
            startAnimation(
                AnimationUtils.loadAnimation(
                    context, R.anim.ticket_product_fade_out
                )
            )
            isVisible = false
        }
        with(binding.layoutTicketProduct.layoutRoot) {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down_fast))
            isVisible = false
        }
    }


    /**
     * The selected state set here is what the switch's click listener reads to tell on from off.
     */
    private fun setNotificationSwitch(flag: Boolean) {
        if (flag) {
            binding.switchNotification.isSelected = true
            binding.switchNotification.text = getString(R.string.story_info_early_access_notification_on_button)
        } else {
            binding.switchNotification.isSelected = false
            binding.switchNotification.text = getString(R.string.story_info_early_access_notification_off_button)
        }
    }

    /**
     * playTime is in minutes and is bucketed by integer division. For example, 45 gives "45
     * minutes", 150 gives 150/60 = 2 hours, and 3000 gives 3000/1440 = 2 days.
     */
    private fun setPlayTime(playTime: Int) {
        val playMinute = playTime.toLong()
        val playTimeUnit = when {
            playMinute < TimeUnit.HOURS.toMinutes(1) -> {
                resources.getQuantityString(
                    R.plurals.main_scenario_play_time_minute, playTime, playTime
                )
            }

            playMinute < TimeUnit.DAYS.toMinutes(1) -> {
                val hour = playMinute / TimeUnit.HOURS.toMinutes(1)
                resources.getQuantityString(
                    R.plurals.main_scenario_play_time_hour, hour.toInt(), hour
                )
            }

            else -> {
                val day = playMinute / TimeUnit.DAYS.toMinutes(1)
                resources.getQuantityString(
                    R.plurals.main_scenario_play_time_day, day.toInt(), day
                )
            }
        }
        binding.textScenarioPlayTime.text =
            getString(R.string.main_play_time_formatter, playTimeUnit)
    }

    /**
     * The floating button needs the larger padding (margin_160 over margin_100); the bottom inset
     * is added so content clears the system bar. It is called from both observeStoryState and the
     * insets listener, so both inputs stay applied.
     */
    private fun updateBottomPadding() {
        val paddingDiff = if (hasFloatingButton) {
            binding.nestedScrollContent.context.resources.getDimensionPixelSize(R.dimen.margin_160)
        } else {
            binding.nestedScrollContent.context.resources.getDimensionPixelSize(R.dimen.margin_100)
        }
        binding.nestedScrollContent.setPadding(
            binding.nestedScrollContent.paddingLeft,
            binding.nestedScrollContent.paddingTop,
            binding.nestedScrollContent.paddingRight,
            paddingDiff + bottomInset
        )
    }

    /**
     * True when the scenario currently held by PlayControl is the one this screen shows.
     */
    private fun isOwnScenario(): Boolean = PlayControl.scenarioId == scenarioId

    /**
     * Pushes this scenario id to ChatStateHolder and logs the registration with the same arguments
     * bundle before handing off to PlayControl.finishScenario().
     */
    private fun openScenarioPlay() {
        ChatStateHolder.currentScenarioId.onNext(scenarioId)
        val bundle = buildScenarioArguments()
        val scenario = viewModel.scenario.value
        // Paywalled scenarios are logged without needing a context. On the other path, a missing
        // context returns before PlayControl.finishScenario() is called.
        if (scenario != null && scenario.paywall) {
            AnalyticsLogger.logPaidStoryRegistered(bundle)
        } else {
            val ctx = context ?: return
            AnalyticsLogger.logStoryRegistered(ctx, bundle)
        }
        PlayControl.finishScenario()
    }

    private fun onStartPlayClick() {
        // Nothing happens until a scenario has loaded.
        if (viewModel.hasScenario().not()) return

        val bundle = buildScenarioArguments()
        // An end status of "ending" or "open" counts as already purchased and skips the
        // confirmation dialog.
        val isPurchased =
            PlayControl.endStatus == "ending" || PlayControl.endStatus == "open"
        // Order matters: the user's own scenario goes to the chat tab even if purchased; otherwise
        // purchased scenarios play at once, and the rest ask for confirmation first. The title
        // falls back to "" if the scenario is not loaded.
        if (isOwnScenario()) {  //내가 등록한 작품일 때
            (activity as? PickaActivity)?.navigateToChatTabWithDefault()
        } else if (isPurchased) {
            openScenarioPlay()
        } else {
            context?.let {
                StoryDialogs(it).showScenarioSelectDialog(
                    Pair(viewModel.scenario.value?.title ?: "", bundle)
                ) { onPlayConfirmed() }.show()
            }
        }
    }

    private fun onPlayConfirmed() {
        openScenarioPlay()
    }

    /**
     * Carries this screen's scenario id and title along with the id PlayControl currently holds,
     * for the analytics calls and the select dialog.
     */
    private fun buildScenarioArguments(): Bundle {
        return bundleOf(
            "scenario_id" to scenarioId, "scenario_title" to viewModel.getScenarioTitle(), "current_scenario_id" to PlayControl.scenarioId
        )
    }

    /**
     * Registers every LiveData observer: scenario data first, then ticket data, then the expand
     * states and events.
     */
    override fun setupListeners() {
        observeScenarioData()
        observeScenarioTicketInfoData()
        observeViewModelLiveData()
    }

    /**
     * false until the first non-null play state arrives; written in observeStoryState and read by
     * updateBottomPadding.
     */
    private var hasFloatingButton: Boolean = false

    /**
     * The view is hidden for an empty notice, but its content is still set.
     */
    private fun setNoticeInfo(noticeText: String) {
        binding.composeNotice.isVisible = noticeText.isNotEmpty()
        binding.composeNotice.setContent { NoticeContent(noticeText) }
    }

    @Composable
    private fun NoticeContent(body: String) {
        DescriptionExpandable(descriptionText = body.unescapeNewlines(), icon = painterResource(id = R.drawable.ic_notice))
    }

    /**
     * null is ignored, keeping the previous buttons and padding. The floating button exists only
     * for Seek and Marker, and hasFloatingButton is set before updateBottomPadding reads it.
     */
    private fun observeStoryState(storyState: PlayerAction?) {
        if (storyState == null) return
        hasFloatingButton = storyState is PlayerAction.Seek || storyState is PlayerAction.Marker
        binding.composeFloatingButton.isGone = hasFloatingButton.not()
        setScenarioFloatingButton(storyState)
        updateBottomPadding()
        binding.btnStart.setContent {
            // This when is an expression with no else branch, so it must cover every PlayerAction
            // subtype; adding a subtype needs a branch here.
            val text = when (storyState) {
                is PlayerAction.Seek -> {
                    getString(R.string.main_current_role)
                }

                is PlayerAction.StartPlay -> {
                    getString(R.string.main_register_role)
                }

                is PlayerAction.StartPreview -> {
                    getString(R.string.main_start_preview)
                }

                is PlayerAction.Marker -> {
                    getString(R.string.story_info_early_access_info_button)
                }
            }
            PickaButton(
                onClick = { onFloatingButtonClick(storyState) },
                buttonText = text,
                height = 52.dp
            )
        }
    }

    // Early access info 버튼 클릭 시, 구매 다이얼로그를 열어야 하므로 이벤트 처리를 onStartPlayClick와 분리함
    private fun onFloatingButtonClick(storyState: PlayerAction) {
        if (storyState is PlayerAction.Marker) {
            // The Marker's index is passed as the purchase dialog's price.
            showPurchaseDialog(storyState.index)
        } else {
            onStartPlayClick()
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so older releases
        // enable notifications directly. A missing context returns without doing anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val ctx = context ?: return

            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                requestNotificationAndEnable()
            } else {
                // The result arrives in permissionLauncher's callback, which forwards it to
                // showNotificationToast.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            requestNotificationAndEnable()
        }
    }

    /**
     * A grant enables notifications with no toast here; only a denial shows a toast.
     */
    private fun showNotificationToast(granted: Boolean) {
        if (granted) {
            requestNotificationAndEnable()
        } else {
            notificationToast?.cancel()
            context?.let {
                notificationToast = AppUtils.makeToast(
                    it,
                    getString(R.string.story_info_early_access_notification_story_open_notification_disabled_toast)
                )
                notificationToast?.show()
            }
        }
    }

    private fun requestNotificationAndEnable() {
        // launchWhenStarted holds the block until the lifecycle is at least STARTED. The
        // permission result callback can arrive while the fragment is not yet started, and the
        // switch and the notice request run only after it is.
        lifecycleScope.launchWhenStarted {
            // The switch turns on locally before the notice request is made.
            setNotificationSwitch(true)
            viewModel.openScenarioNotice()
        }
    }

    // insets applying for ApiLevel 35 (Android 15)
    private fun applyInsetsForApi35() {
        // Below API 35 no listener is installed, so bottomInset stays 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return
        // Captured once, outside the listener, so each inset dispatch adds to the original margin
        // instead of piling up; a base of 16 with an inset of 48 stays 64 on every pass.
        val baseBottomMargin =
            (binding.btnStart.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

        ViewCompat.setOnApplyWindowInsetsListener(binding.btnStart) { view, insets ->
            bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = baseBottomMargin + bottomInset
            view.layoutParams = lp
            updateBottomPadding()
            // The insets are returned unchanged, so they still reach btnStart's own children.
            insets
        }
    }

}
