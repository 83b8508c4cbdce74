/*
 * Shows the friend list in one RecyclerView whose ConcatAdapter puts an optional banner row ahead
 * of the friend rows. The three view models are scoped to the activity. The loading flag swaps the
 * list for a Compose progress indicator. The banner is built once the fragment is started: either
 * it becomes the banner adapter's only row, scrolling with the list, or it is pinned below the
 * list in the constraint layout. Friend data is re-observed on every resume, and each earlier
 * observer is dropped first.
 */
package app.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SocialBinding
import app.event.Screen
import app.home.room.BannerViewAdapter
import app.image.ImageLoader
import action.ActionRouter
import offerwall.OfferWall2
import app.tarot.viewmodel.MainBannerViewModel
import analytics.AnalyticsLogger
import com.jalnelia.picka.R
import com.jalnelia.picka.component.common.progress.ContentLoadingIndicator
import com.jalnelia.picka.ui.base.PickaActivity
import friendlist.FriendListItem
import main.MainViewModel

class FriendFragment : BaseFragment<SocialBinding>() {
    /**
     * Activity-scoped, so this state is shared with the host activity and outlives the fragment's
     * view.
     */
    private val loadingViewModel: MainViewModel by activityViewModels()
    private val friendViewModel: PlayFriendViewModel by activityViewModels()
    private val bannerViewModel: MainBannerViewModel by activityViewModels()

    private val friendAdapter by lazy {
        FriendListAdapter(friendViewModel)
    }
    private val bannerAdapter by lazy {
        BannerViewAdapter()
    }

    /**
     * The banner adapter comes first, so a banner row, when present, sits above every friend row.
     */
    private val concatAdapter by lazy {
        ConcatAdapter(
            bannerAdapter,
            friendAdapter
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SocialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        observeFriends()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBannerState()

        // While isLoading is true the list is hidden and only the indicator shows; false reverses
        // this.
        loadingViewModel.getLaunching().observe(viewLifecycleOwner) { isLoading ->
            binding.composeProgress.setContent { ContentLoadingIndicator(isLoading = isLoading) }
            binding.listFriend.isVisible = !isLoading
        }
    }

    fun initBannerState() {
        // Suspends until the fragment is STARTED. It is tied to the fragment's lifecycle rather
        // than the view's, and it runs once for each onViewCreated.
        lifecycleScope.launchWhenStarted {
            setupRecyclerView()
            // When the banner is hidden, no container is built, but the list is still set up
            // above.
            if (!bannerViewModel.isBannerHidden()) {
                updateBannerView()
            }
        }
    }

    fun observeFriends() {
        // Called on each resume while the view stays, so the last resume's observer goes first.
        friendViewModel.actors.removeObservers(viewLifecycleOwner)
        friendViewModel.actors.observe(viewLifecycleOwner) { friendList ->
            friendAdapter.submitList(friendList.map { item ->
                if (item is FriendListItem.Header) {
                    item.copy()
                } else {
                    item
                }
            })
            // Rebinds the friend adapter's own first row whatever the diff decides; the position
            // is local to this adapter, not the ConcatAdapter.
            friendAdapter.notifyItemChanged(0)
        }
    }

    private fun setupRecyclerView() {
        binding.listFriend.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // With no animator, list updates and the forced rebind redraw without animation.
            itemAnimator = null
            adapter = concatAdapter
        }
    }

    private fun updateBannerView() {
        val bannerViewContainer: FrameLayout = createBannerContainer()
        if (bannerViewModel.shouldShowBannerOnTop()) {
            showSingleBanner(bannerViewContainer)
        } else {
            layoutBannerAboveList(bannerViewContainer)
        }
    }

    private fun createBannerContainer(): FrameLayout {
        val context = requireContext()
        val bannerViewContainer = FrameLayout(context).apply {
            // A generated id lets the ConstraintSet below refer to this container.
            id = View.generateViewId()
        }

        // With attachToRoot true, inflate returns the root, the container itself, which is why the
        // FrameLayout cast holds.
        val bannerView = LayoutInflater.from(this.context).inflate(
            R.layout.custom_main_banner,
            bannerViewContainer,
            true
        )

        (bannerView as FrameLayout).findViewById<ImageView>(R.id.image_banner)!!.apply {
            ImageLoader.loadWithPlaceholderColor(
                context,
                bannerViewModel.getBannerImageUrl(),
                this
            )
        }

        bannerViewContainer.setOnClickListener {
            val target = ActionRouter.fromTarget(bannerViewModel.getBannerType())

            // An offerwall target that fails to parse makes the click do nothing. A parsed one
            // opens the offerwall and returns before the analytics call.
            if (target == ActionRouter.ActionType.OFFERWALL) {
                val route = OfferWall2.parse(bannerViewModel.getBannerValue())
                    ?: return@setOnClickListener
                showOfferwall(route)
                return@setOnClickListener
            }

            (activity as PickaActivity).handleEventTarget(
                target,
                bannerViewModel.getBannerValue(),
                Screen.CHAT_LIST.value
            )

            // Logged only on the non-offerwall path.
            AnalyticsLogger.logClickBannerMainFriend(
                bannerViewModel.getBannerType(),
                bannerViewModel.getBannerValue()
            )
        }

        return bannerViewContainer
    }

    private fun layoutBannerAboveList(bannerViewContainer: FrameLayout) {
        // A width of -1 is MATCH_PARENT; the height wraps the banner.
        binding.contentLayout.addView(
            bannerViewContainer,
            -1,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Clones the layout's current constraints, pins the banner to the bottom edge, and
        // stretches the list from the top down to the banner's top.
        ConstraintSet().apply {
            clone(binding.contentLayout)

            connect(bannerViewContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(bannerViewContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(bannerViewContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            connect(binding.listFriend.id, ConstraintSet.BOTTOM, bannerViewContainer.id, ConstraintSet.TOP)
            connect(binding.listFriend.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

            applyTo(binding.contentLayout)
        }
    }

    private fun showSingleBanner(bannerViewContainer: FrameLayout) {
        // A one-item list makes the banner the banner adapter's only row, at position 0 of the
        // combined list.
        bannerAdapter.submitList(listOf(bannerViewContainer))
    }
}
