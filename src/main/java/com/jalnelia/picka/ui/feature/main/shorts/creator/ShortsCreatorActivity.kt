/*
 * Shows one shorts creator's profile. The creator id from the intent feeds the view model factory,
 * and the view model drives the header and the story lists. onCreate sets the content, then
 * installs insets, buttons and observers and builds the pager before asking the view model to
 * load, so observers exist before data arrives. One's own profile adds a Liked tab with visible
 * tabs and swiping. A creator with an empty nickname, or a failed load on one's own profile, shows
 * the unregistered placeholder instead of metrics.
 */
package com.jalnelia.picka.ui.feature.main.shorts.creator

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.ShortsCreatorBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnelia.picka.R
import app.shorts.model.ShortsCreatorInfo
import java.text.NumberFormat
import app.theme2.setEdgeToEdge
import app.util.AppUtils
import app.util.LanguageManager

class ShortsCreatorActivity : Hilt_ShortsCreatorActivity() {

    /**
     * These lazy fields form a chain (viewModel needs the factory, which needs creatorId from the
     * intent), so each resolves on first use in onCreate, once the activity has its intent.
     */
    private val binding by lazy { createBinding() }
    private val creatorId by lazy { resolveCreatorId() }
    private val viewModelFactory by lazy { createViewModelFactory() }
    private val viewModel by lazy { createViewModel() }
    private val pagerAdapter by lazy { createPagerAdapter() }

    private val tabConfigurator =
        TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            configureTab(tab, position)
        }
    private lateinit var tabMediator: TabLayoutMediator

    private fun createBinding() = ShortsCreatorBinding.inflate(layoutInflater, null, false)

    /**
     * A missing extra becomes an empty id rather than null.
     */
    private fun resolveCreatorId() = intent.getStringExtra("extra_creator_id").orEmpty()

    private fun createViewModelFactory() = ShortsCreatorViewModelFactory(creatorId)

    /**
     * ViewModelProvider returns the existing view model for this activity across configuration
     * changes, so the factory builds one only when none exists.
     */
    private fun createViewModel() = ViewModelProvider(this, viewModelFactory)[ShortsCreatorViewModel::class.java]

    private fun createPagerAdapter() = ShortsCreatorPagerAdapter(this)

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.btnOpenStoryEditor.visibility = if (viewModel.isOwnProfile) View.VISIBLE else View.GONE
        binding.btnOpenStoryEditor.setOnClickListener { onShareClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onShareClick(view: View) {
        // Passes whatever creator info the LiveData holds at click time.
        AppUtils.openShortsEditor(this, viewModel.shortsCreator.value)
    }

    private fun setupViewPager() {
        binding.viewPagerCreatorShorts.adapter = pagerAdapter

        tabMediator =
            TabLayoutMediator(binding.tabCreatorShorts, binding.viewPagerCreatorShorts, tabConfigurator)
        tabMediator.attach()

        // Position 0 is always the Created list, which configureTab titles as shorts.
        pagerAdapter.addStoryListFragment(ShortsCreatorTab.CREATED)

        if (viewModel.isOwnProfile) {
            binding.tabCreatorShorts.visibility = View.VISIBLE
            pagerAdapter.addStoryListFragment(ShortsCreatorTab.LIKED)
            binding.viewPagerCreatorShorts.isUserInputEnabled = true
        } else {
            binding.tabCreatorShorts.visibility = View.GONE
            // With a single page, paging is turned off along with the hidden tab strip.
            binding.viewPagerCreatorShorts.isUserInputEnabled = false
        }
    }

    private fun observeViewModel() {
        viewModel.shortsCreator.observe(this) { observeShortsCreatorInfo(it ?: return@observe) }
        // Each failure arrives as a pair whose first element is compared with creatorId.
        viewModel.creatorInfoFailures.observe(this, ::observeFailCreatorInfoReason)
    }

    private fun observeShortsCreatorInfo(creatorInfo: ShortsCreatorInfo) {
        // An empty nickname is treated as unregistered, so no metrics are bound.
        if (creatorInfo.nickname.isEmpty()) {
            showUnregisteredState()
            return
        }
        bindCreatorInfo(creatorInfo)
    }

    private fun bindCreatorInfo(creatorInfo: ShortsCreatorInfo) {
        binding.textCreatorName.text = creatorInfo.nickname
        binding.textCreatorName.setTextColor(ResourcesCompat.getColor(resources, R.color.text_primary, null))
        binding.imgCheckNameCreated.drawable
            .setTintList(ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.coral200, null)))
        binding.textNicknameRequired.visibility = View.GONE
        binding.creatorMetrics.visibility = View.VISIBLE
        val tertiary = ResourcesCompat.getColor(resources, R.color.text_tertiary, null)
        val primary = ResourcesCompat.getColor(resources, R.color.text_primary, null)
        // A zero total is dimmed to the tertiary colour, and so is its icon, while any other count
        // uses the primary colour.
        val viewTextColor = if (creatorInfo.viewTotal == 0) tertiary else primary
        val likeTextColor = if (creatorInfo.likeTotal == 0) tertiary else primary

        binding.textCreatorViewCount.setTextColor(viewTextColor)
        TextViewCompat.setCompoundDrawableTintList(
            binding.textCreatorViewCount,
            ColorStateList.valueOf(viewTextColor)
        )
        binding.textCreatorLikeCount.setTextColor(likeTextColor)
        TextViewCompat.setCompoundDrawableTintList(
            binding.textCreatorLikeCount,
            ColorStateList.valueOf(likeTextColor)
        )

        // NumberFormat follows the default locale, so 12345 shows as 12,345 in an English locale.
        binding.textCreatorViewCount.text = NumberFormat.getInstance().format(creatorInfo.viewTotal)
        binding.textCreatorLikeCount.text = NumberFormat.getInstance().format(creatorInfo.likeTotal)
    }

    private fun showUnregisteredState() {
        // A random entry is picked on each call, so the placeholder name can change between
        // updates.
        binding.textCreatorName.text = resources.getStringArray(R.array.shorts_creator_unregistered_name).random()
        binding.textCreatorName.setTextColor(ResourcesCompat.getColor(resources, R.color.text_tertiary, null))
        binding.imgCheckNameCreated.drawable
            .setTintList(ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.fill_primary, null)))
        binding.textNicknameRequired.visibility = View.VISIBLE
        binding.creatorMetrics.visibility = View.GONE
    }

    private fun loadData() {
        // The refresh runs before the first load. Liked stories are requested only when the Liked
        // tab exists.
        viewModel.refreshShortsStories()
        viewModel.loadShortsStories()
        if (viewModel.isOwnProfile) {
            viewModel.loadLikedShortsStories()
        }
    }

    /**
     * On one's own profile, any failure shows the placeholder. For others, a developer toast
     * appears only when LanguageManager reports debug mode and the failure's first element equals
     * this creator's id.
     */
    private fun observeFailCreatorInfoReason(pair: Pair<*, *>) {
        if (viewModel.isOwnProfile) {
            showUnregisteredState()
        } else if (LanguageManager.isDebugMode() && pair.first == creatorId) {
            AppUtils.showAppToast("[DEV] 알 수 없는 사용자입니다.\n${pair.first}")
        }
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            applyInsets(v, windowInsets)
        }
    }

    /**
     * Only the top system-bar inset is applied, as the toolbar's top margin, and the insets are
     * returned unconsumed so child views still receive them.
     */
    private fun applyInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val toolbarParams = binding.toolbarShortsCreator.layoutParams as ConstraintLayout.LayoutParams
        toolbarParams.topMargin = insets.top
        binding.toolbarShortsCreator.layoutParams = toolbarParams
        return windowInsets
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            if (position == 0) {
                getString(R.string.shorts_creator_tab_shorts)
            } else {
                getString(R.string.shorts_creator_tab_like)
            }
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setEdgeToEdge(binding.root)

        setupWindowInsets()
        setupClickListeners()
        observeViewModel()
        setupViewPager()
        loadData()
    }

    companion object
}
