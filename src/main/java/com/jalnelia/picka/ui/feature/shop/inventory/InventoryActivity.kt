/*
 * Shows the user's gifticons in a three-column grid fed by the view model's `items` LiveData, with
 * header rows spanning the full width. Tapping an item loads a detail fragment into the
 * `layout_fragment` overlay. The overlay slides in and out through `startLayoutAnimation`, which
 * is reached via the `layoutAnimationCallback` wrapper. Back presses unwind in order: an open
 * ticket detail view, then the overlay, then the activity. When launched with both `type` and
 * `value` extras, a reward dialog is shown once on first creation.
 */
package com.jalnelia.picka.ui.feature.shop.inventory

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import animation.AnimationListenerAdapter
import app.binding.FragmentDetailTicketGifticonBinding
import app.binding.InventoryActivityBinding
import app.navigation.NavigationFlags
import com.jalnelia.picka.R
import reward.GifticonType
import outbound.RequestSender
import app.theme2.throttleClicks

class InventoryActivity : Hilt_InventoryActivity() {
    companion object : NavigationFlags {
        /** @return the `Bundle` used to navigate to [InventoryActivity]
         * @param type gifticon type
         * @param value gifticon value
         */
        fun buildArgs(type: String, value: String): Bundle {
            // The keys written here are the ones `showUseDialogFromIntent` reads, and both must be
            // present for the dialog to appear.
            return emptyBundle().apply {
                putString("type", type)
                putString("value", value)
            }
        }
    }

    private val viewModel: InventoryViewModel by viewModels()
    private val binding by lazy {
        InventoryActivityBinding.inflate(layoutInflater, null, false)
    }
    private val adapter: GifticonInventoryAdapter = GifticonInventoryAdapter()

    /**
     * Enabled from the start, so every back press comes here rather than finishing the activity
     * directly.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragment = supportFragmentManager.findFragmentById(R.id.layout_fragment)
            if (fragment is TicketGifticonFragment) {
                // This cast assumes a `TicketGifticonFragment` always holds a
                // `FragmentDetailTicketGifticonBinding`.
                val ticketBinding = fragment.binding as FragmentDetailTicketGifticonBinding
                if (ticketBinding.ticketDetailView.visibility == View.VISIBLE) {
                    ticketBinding.ticketDetailView.hideWithAnimation()
                    return
                }
            }

            if (binding.layoutFragment.visibility == View.VISIBLE) {
                // The overlay becomes GONE only when the slide-down animation ends, so a second
                // back press during the animation still takes this branch.
                layoutAnimationCallback.invoke(false)
            } else {
                finish()
            }
        }
    }

    private fun setupViews() {
        binding.btnBack.setOnClickListener {
            // Routed through the dispatcher so the on-screen button follows the same steps as the
            // system back key.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.listGifticon.apply {
            setupLayoutManager(this)
            setupAdapter(this)
            setupItemDecoration(this)
        }
    }

    private fun observeItems() {
        viewModel.items.observe(this) { items ->
            if (items.isNotEmpty()) {
                binding.listGifticon.visibility = View.VISIBLE
                binding.layoutUnavailableGifticon.visibility = View.GONE
                // For an empty list the adapter is not updated; only the placeholder is shown.
                adapter.setItems(items)
            } else {
                binding.listGifticon.visibility = View.GONE
                binding.layoutUnavailableGifticon.visibility = View.VISIBLE
            }
        }
        // Sent on every `onCreate`, including after recreation, after the observer is registered.
        RequestSender.sendGifticonListRequest()
    }

    private fun setupAdapter(recyclerView: RecyclerView) {
        adapter.apply {
            setGifticonClickListener { gifticon ->
                if (gifticon.valueType == GifticonType.TICKET.code) {
                    replaceFragment(R.id.layout_fragment, TicketGifticonFragment.newInstance(gifticon))
                } else {
                    replaceFragment(R.id.layout_fragment, DetailGifticonFragment.newInstance(gifticon))
                }
                AnalyticsLogger.logCouponListClickCoupon(gifticon.valueType, gifticon.valueInt)
            }
        }
        recyclerView.adapter = adapter
    }

    private fun setupLayoutManager(recyclerView: RecyclerView) {
        // Three spans per row; the lookup below lets both header types take all 3 spans so each
        // sits on its own row, while gifticon cells take 1.
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                return when (viewType) {
                    GifticonInventoryAdapter.usableHeaderViewType(), GifticonInventoryAdapter.unavailableHeaderViewType() -> 3
                    else -> 1
                }
            }
        }
        recyclerView.layoutManager = gridLayoutManager
    }

    private fun setupItemDecoration(recyclerView: RecyclerView) {
        // The same gap value is used for outer edges and, split in half, between neighbouring
        // cells.
        val spacing = recyclerView.resources.getDimensionPixelSize(R.dimen.my_coupon_grid_gap)
        val itemDecoration = GridSpacingDecoration(spacing)
        recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * `true` slides the overlay up and `false` slides it down; calls go through `throttleClicks`
     * bound to `lifecycleScope`.
     */
    val layoutAnimationCallback: (Boolean) -> Unit = throttleClicks(
        coroutineScope = lifecycleScope
    ) { isAnimatingIn ->
        startLayoutAnimation(isAnimatingIn as Boolean)
    }


    inner class GridSpacingDecoration(
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // This cast relies on the `GridLayoutManager` installed in `setupLayoutManager`.
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            val position = parent.getChildLayoutPosition(view)
            val viewType = adapter.getItemViewType(position)

            when (viewType) {
                GifticonInventoryAdapter.usableGifticonViewType(), GifticonInventoryAdapter.unavailableGifticonViewType() -> {
                    // With spacing 12, the columns get left/right insets of 12/6, 6/6 and 6/12.
                    // Adjacent cells therefore sum to a 12 px gap, matching the 12 px outer edges.
                    // Any span index other than 0 or 1 is treated as the right column.
                    when (spanIndex) {
                        0 -> {
                            // 첫 번째 열 (왼쪽)
                            outRect.left = spacing
                            outRect.right = spacing / 2
                        }

                        1 -> {
                            // 중간 열
                            outRect.left = spacing / 2
                            outRect.right = spacing / 2
                        }

                        else -> {
                            // 마지막 열 (오른쪽)
                            outRect.left = spacing / 2
                            outRect.right = spacing
                        }
                    }
                    outRect.top = spacing
                }
                else -> {
                    // Header rows get no horizontal inset and no top spacing here.
                    outRect.left = 0
                    outRect.right = 0
                }
            }
        }
    }

    private fun startLayoutAnimation(isAnimatingIn: Boolean) {
        val layout = binding.layoutFragment
        val animation = if (isAnimatingIn) {
            // The overlay is made visible before `slide_up` starts so the animation can be seen.
            layout.visibility = View.VISIBLE
            AnimationUtils.loadAnimation(this, R.anim.slide_up)
        } else {
            AnimationUtils.loadAnimation(this, R.anim.slide_down_fast).apply {
                setAnimationListener(object:AnimationListenerAdapter(){
                    override fun onAnimationEnd(animation: Animation?) {
                        super.onAnimationEnd(animation)
                        // Hidden only after the animation finishes; hiding earlier would cut the
                        // slide short.
                        layout.visibility = View.GONE
                    }
                })
            }
        }
        layout.startAnimation(animation)
    }

    private fun showUseDialogFromIntent() {
        // If either extra is missing, no dialog is shown.
        val type = intent.getStringExtra("type") ?: return
        val value = intent.getStringExtra("value") ?: return
        GifticonUseDialogs(this).showRewardDialog(type, value).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeItems()
        // Skipped when restoring state, so a configuration change does not show the dialog again.
        if (savedInstanceState == null) showUseDialogFromIntent()
        onBackPressedDispatcher.addCallback(backCallback)
    }
}
