/*
 * Shows the home list of chat rooms with an optional image banner and a vote banner, all driven by
 * LiveData from four view models. onViewCreated queues the list setup and main-banner placement
 * until the fragment is started, then registers observers. Room items flow from the room view
 * model into a ConcatAdapter whose banner section comes first. The main banner is either pinned in
 * the root ConstraintLayout under the list or submitted as the list's first row, depending on the
 * banner view model. The vote banner's visibility moves the bottom guideline, and the list scrolls
 * to the top when its leading room or group changes.
 */
package app.home.room

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import action.ActionRouter
import analytics.AnalyticsLogger
import app.tarot.viewmodel.MainBannerViewModel
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.room.PlayRoom
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.vote.VoteActivity
import com.jalnelia.picka.ui.feature.vote.VoteListViewModel
import app.binding.FragmentHomeBinding
import com.jalnelia.picka.component.common.shimmer.ChatRoomListLoadingShimmer
import event.EventObserver
import app.image.ImageLoader
import main.MainViewModel
import room2.RoomItem
import app.navigation.Navigator
import offerwall.OfferWall2
import androidx.core.content.res.ResourcesCompat
import app.event.Screen
import app.play.PlayControl
import vote.VoteInfo
import vote.VoteStatus

/**
 * The hosting activity is cast to both MainActivity and PickaActivity in the observers, so it must
 * be both, and binding must be set in onCreateView before any other method here runs.
 */
class HomeFragment : BaseHomeFragment<FragmentHomeBinding>() {

    private val roomViewModel: ChatRoomListViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val voteViewModel: VoteListViewModel by viewModels()
    private val bannerViewModel: MainBannerViewModel by activityViewModels()

    private val roomAdapter by lazy { RoomListAdapter(roomViewModel) }
    private val bannerAdapter by lazy { BannerViewAdapter() }
    /**
     * Banner rows come before room rows, so a banner submitted by showAlternateBanner is shown
     * above the first room and scrolls with the list.
     */
    private val concatAdapter by lazy {
        ConcatAdapter(bannerAdapter, roomAdapter)
    }

    /**
     * Holds the roomId of the first row from the previous update in ungrouped mode; starting at -1
     * makes the first non-empty update trigger a scroll unless that id is also -1.
     */
    private var lastRoomId = -1
    /**
     * Holds the first header's group name from the previous update, compared only in grouped mode.
     */
    private var lastRoomTitle = ""

    private fun scheduleScrollToTop() {
        // Posting defers the scroll until after the current observer callback returns, so it runs
        // after submitList has been called in the same pass.
        Handler(Looper.getMainLooper()).post {
            scrollListToTop()
        }
    }

    private fun scrollListToTop() {
        // A NullPointerException from this call is printed and swallowed rather than thrown.
        try {
            binding.listRoom.scrollToPosition(0)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Bottom layout: the banner container is added to the root and pinned to the bottom guideline,
     * the vote banner sits at the top, and the list fills the space between them.
     */
    private fun showBannerWithConstraints(bannerViewContainer: FrameLayout) {
        binding.layoutRoot.addView(
            bannerViewContainer,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        ConstraintSet().run {
            // Cloning must come after addView so the new container's generated id is part of the
            // set being edited.
            clone(binding.layoutRoot)
            connect(bannerViewContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(bannerViewContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(bannerViewContainer.id, ConstraintSet.BOTTOM, binding.guideBottomBanner.id, ConstraintSet.BOTTOM)

            connect(binding.layoutVoteBanner.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(binding.layoutVoteBanner.id, ConstraintSet.BOTTOM, binding.listRoom.id, ConstraintSet.TOP)

            connect(binding.listRoom.id, ConstraintSet.BOTTOM, bannerViewContainer.id, ConstraintSet.TOP)
            connect(binding.listRoom.id, ConstraintSet.TOP, binding.layoutVoteBanner.id, ConstraintSet.BOTTOM)

            applyTo(binding.layoutRoot)
        }
    }

    /**
     * Top layout: the list runs from the parent top down to the vote banner, and the vote banner
     * rests on the bottom guideline; the banner container is never added to the root but becomes
     * the single banner row.
     */
    private fun showAlternateBanner(bannerViewContainer: FrameLayout) {
        ConstraintSet().run {
            clone(binding.layoutRoot)
            connect(binding.listRoom.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(binding.listRoom.id, ConstraintSet.BOTTOM, binding.layoutVoteBanner.id, ConstraintSet.TOP)

            connect(binding.layoutVoteBanner.id, ConstraintSet.TOP, binding.listRoom.id, ConstraintSet.BOTTOM)
            connect(binding.layoutVoteBanner.id, ConstraintSet.BOTTOM, binding.guideBottomBanner.id, ConstraintSet.BOTTOM)
            applyTo(binding.layoutRoot)
        }.also {
            bannerAdapter.submitList(listOf(bannerViewContainer))
        }
    }

    private fun setBannerPadding(isVisible: Boolean) {
        // Only the top layout uses the guideline for spacing, so in the bottom layout this does
        // nothing.
        if (bannerViewModel.shouldShowBannerOnTop().not()) return

        // A visible vote banner lifts the guideline end by the padding dimension; a hidden one
        // resets it to 0.
        val padding = if (isVisible) {
            resources.getDimension(R.dimen.advertise_banner_vertical_padding).toInt()
        } else {
            0
        }
        binding.guideBottomBanner.setGuidelineEnd(padding)
    }

    private fun setNoticeVisible(isShow: Boolean) {
        // Does nothing when Account.userName is empty, leaving the notice as it was.
        if (Account.userName.isEmpty()) return
        binding.textReconnectNotice.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun refreshBanner() {
        // Builds a fresh banner view each time and hands it to exactly one of the two layouts.
        createBannerView().also { view ->
            if (bannerViewModel.shouldShowBannerOnTop()) showAlternateBanner(view) else showBannerWithConstraints(view)
        }
    }

    private fun setupRoomList() {
        binding.listRoom.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = concatAdapter
            // With no item animator, list updates redraw without change animations.
            itemAnimator = null
        }
        binding.composeShimmer.apply {
            // The shimmer placeholder's visibility is controlled by the launching state in
            // observeMain.
            setContent {
                ChatRoomListLoadingShimmer()
            }
        }
    }

    private fun createBannerView(): FrameLayout {
        return FrameLayout(requireContext()).apply {
            // A generated id is required because ConstraintSet connects views only by id.
            id = View.generateViewId()
            (LayoutInflater.from(context).inflate(R.layout.custom_main_banner, this, true) as FrameLayout).apply {
                val imageView = findViewById<ImageView>(R.id.image_banner)
                ImageLoader.loadLimitedWidth(requireContext(), bannerViewModel.bannerImageUrl, imageView!!)
            }
            setOnClickListener {
                onBannerClick(it)
            }
        }
    }

    /**
     * 메인 배너 클릭 이벤트
     */
    private fun onBannerClick(view: android.view.View) {
        val actionEvent = ActionRouter.fromTarget(bannerViewModel.bannerType)

        when (actionEvent) {
            ActionRouter.ActionType.OFFERWALL -> {
                // An unparseable value returns silently, with no offerwall and no analytics event.
                val route = OfferWall2.parse(bannerViewModel.bannerValue) ?: return
                showOfferwall(route)
            }

            else -> {
                (activity as PickaActivity)
                    .handleEventTarget(actionEvent, bannerViewModel.bannerValue, Screen.CHAT_LIST.value)
                // Only the non-offerwall path logs a banner click.
                AnalyticsLogger.logClickBannerMainChat(bannerViewModel.bannerType, bannerViewModel.bannerValue)
            }
        }
    }

    private fun observeRoomViewModel() {
        roomViewModel.observeCurrentScenario()

        roomViewModel.visibleRoomItems.observe(viewLifecycleOwner) {
            // A null hasGroupNames value fails this equality check and takes the grouped branch.
            if (roomViewModel.hasGroupNames.value == false) {
                // 그룹명이 없으면 첫번째 아이템의 roomId로 체크
                if (!it.isNullOrEmpty()) {
                    // Assumes the first item is a RoomRow; any other first item throws
                    // ClassCastException.
                    val newRoomId = (it.first() as RoomItem.RoomRow).roomInfo.roomId
                    if (newRoomId != lastRoomId) {
                        scheduleScrollToTop()
                    }
                    lastRoomId = newRoomId
                }
            } else {
                // 그룹명이 있으면 첫번째 헤더 아이템의 그룹명으로 체크
                if (!it.isNullOrEmpty()) {
                    // first() throws NoSuchElementException if a non-empty grouped list holds no
                    // header.
                    val firstHeader = it.filterIsInstance<RoomItem.RoomHeader>().first()
                    if (firstHeader.groupName != lastRoomTitle) {
                        scheduleScrollToTop()
                    }
                    lastRoomTitle = firstHeader.groupName
                }
            }

            // Headers are passed on as fresh copies while other items pass through as they are.
            roomAdapter.submitList(it.map { if (it is RoomItem.RoomHeader) it.copy() else it })
        }

        roomViewModel.hasGroupNames.observe(viewLifecycleOwner) {
            binding.listRoom.setBackgroundColor(
                ResourcesCompat.getColor(
                    getContext()?.resources ?: return@observe,
                    if (it) com.jalnelia.picka.R.color.bg_secondary else com.jalnelia.picka.R.color.bg_primary,
                    getContext()?.theme
                )
            )
        }

        roomViewModel.scenario.observe(viewLifecycleOwner) { entity ->
            mainViewModel.dismissLaunch()
            // Example: an empty room list with status "open" shows the reconnect notice, while the
            // same list with any status other than "ending" or "open" hides it; every emission
            // also dismisses the launch state.
            setNoticeVisible(
                roomViewModel.visibleRoomItems.value.isNullOrEmpty() &&
                        (entity.status == "ending" || entity.status == "open")
            )
        }

        // EventObserver wraps each selection so the handler opens the play screen for that room,
        // passing false as the last argument.
        roomViewModel.roomSelectEvent.observe(viewLifecycleOwner, EventObserver { playRoom: PlayRoom ->
            activity?.let { activity ->
                with(Navigator) {
                    activity.openPlay(
                        playRoom.scenarioId,
                        playRoom.roomId,
                        playRoom.title,
                        playRoom.displayBackground,
                        false
                    )
                }
            }
        })

        roomViewModel.roomCount.observe(viewLifecycleOwner) { newListCount ->
            (activity as MainActivity).updateBadge(newListCount)
        }
    }

    private fun observeVoteBanner() {
        voteViewModel.items.observe(viewLifecycleOwner) { voteList ->
            if (voteList.isNotEmpty()) {
                val firstVote = voteList.first()
                // Example: a first vote with highlightItemCount 0 hides the banner even if it has
                // started; only the first vote in the list is checked.
                if (firstVote.highlightItemCount == 0 || firstVote.status == VoteStatus.NOT_STARTED) {
                    binding.layoutVoteBanner.visibility = View.GONE
                    setBannerPadding(false)
                    return@observe
                }

                // 투표 배너 표시
                binding.layoutVoteBanner.visibility = View.VISIBLE
                ImageLoader.loadLimitedWidth(requireContext(), firstVote.bannerImage, binding.imageVoteBanner)

                // 배너 클릭 리스너 설정
                binding.layoutVoteBanner.setOnClickListener {
                    openVoteFromBanner(firstVote, it)
                }

                setBannerPadding(true)
            } else {
                // 투표 배너 숨기기
                binding.layoutVoteBanner.visibility = View.GONE

                setBannerPadding(false)
            }
        }
    }

    /**
     * 배너에서 투표 열기
     */
    private fun openVoteFromBanner(voteInfo: VoteInfo, view: android.view.View) {
        // The logged ids come from PlayControl, not from the clicked vote.
        AnalyticsLogger.logVoteBannerClick(PlayControl.scenarioId, PlayControl.stageId, "room")
        context?.let {
            Navigator.openRoute(it, ActionRouter.ActionType.VOTE, VoteActivity.createArguments(voteInfo.id))
        }
    }

    private fun observeMain() {
        mainViewModel.getLaunching().observe(viewLifecycleOwner) { isLaunching ->
            lifecycleScope.launchWhenStarted {
                binding.composeShimmer.visibility = if (isLaunching) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Registers every observer on the view lifecycle; calling it twice for one view would add
     * duplicate observers.
     */
    override fun observeAll() {
        observeRoomViewModel()
        observeVoteBanner()
        observeMain()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here, so it is only usable from this point on.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The queued block runs only once the fragment reaches STARTED, after this method returns,
        // so the observers below are registered before the adapter is attached.
        launchInitialLoad()
        observeAll()
    }

    override fun launchInitialLoad() {
        // This scope belongs to the fragment rather than to its view, so the block is tied to the
        // fragment's lifecycle.
        lifecycleScope.launchWhenStarted {
            setupRoomList()

            // When the banner is hidden, no banner view is created and the layout constraints are
            // left as inflated.
            if (bannerViewModel.isBannerHidden().not()) {
                refreshBanner()
            }
        }
    }
}
