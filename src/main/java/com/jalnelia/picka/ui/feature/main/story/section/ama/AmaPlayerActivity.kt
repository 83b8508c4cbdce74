/*
 * Shows an AMA's contents in a ViewPager2 with a segmented progress bar. The screen closes when
 * the close button is tapped or the last segment finishes on its own. The AMA id travels in the
 * launch bundle and feeds the view model factory. The pager and the bar steer each other: the
 * bar's listener scrolls the pager when a segment changes, dragging the pager pauses the bar, and
 * releasing it resumes the bar. A new content list rebuilds the bar only after the adapter has
 * committed it.
 */
package com.jalnelia.picka.ui.feature.main.story.section.ama

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.jalnelia.picka.ui.base.PickaActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AmaPlayerBinding
import javax.inject.Inject
import app.navigation.NavigationFlags
import app.theme2.setClickListener

@AndroidEntryPoint
class AmaPlayerActivity : Hilt_AmaPlayerActivity() {

    /**
     * Builds the launch bundle. bundleFor throws NumberFormatException on a
     * non-numeric string.
     */
    companion object : NavigationFlags {
        private const val EXTRA_AMA_ID = "extra_ama_id"

        override fun bundleFor(value: String): Bundle {
            return createBundle(value.toInt())
        }

        fun createBundle(value: Int): Bundle {
            return emptyBundle().apply {
                putInt(EXTRA_AMA_ID, value)
            }
        }
    }

    @Inject
    lateinit var amaPlayerViewModelFactory: AmaPlayerViewModel.AssistedFactory

    override val isThemeChangeSuppressed: Boolean = true

    private val binding by lazy {
        AmaPlayerBinding.inflate(layoutInflater, null, false)
    }

    /**
     * The factory receives -1 as amaId when the launch intent carries no id extra.
     */
    private val viewModel: AmaPlayerViewModel by viewModels {
        AmaPlayerViewModel.provideFactory(
            amaPlayerViewModelFactory,
            amaId = intent.getIntExtra(EXTRA_AMA_ID, -1),
        )
    }

    private val adapter = AmaAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeData()
    }

    override fun onDestroy() {
        // Clearing the bar's pager unregisters the bar's own page listener from that pager.
        binding.contentProgressBar.viewPager = null
        binding.viewPagerContent.apply {
            unregisterOnPageChangeCallback(pageChangeCallback)
        }
        super.onDestroy()
    }

    private fun setupViews() {
        binding.btnClose.setClickListener {
            finish()
        }
        binding.viewPagerContent.apply {
            registerOnPageChangeCallback(pageChangeCallback)
            enableViews(this)
            adapter = this@AmaPlayerActivity.adapter
        }
        binding.contentProgressBar.apply {
            viewPager = binding.viewPagerContent
            listener = this@AmaPlayerActivity.listener
        }
    }

    private fun observeData() {
        viewModel.apply {
            items.observe(this@AmaPlayerActivity) {
                if (it == null) return@observe
                // This callback runs after the adapter holds the new list, so the bar rebuild and
                // the jump to startPositionLiveData's position apply to pages that exist. Without
                // a start value, the bar stays at segment 0.
                adapter.submitList(it) {
                    binding.contentProgressBar.setProgressByContentList(it)
                    viewModel.startPositionLiveData.value?.let { currentPosition ->
                        binding.contentProgressBar.setPosition(currentPosition)
                        binding.viewPagerContent.setCurrentItem(currentPosition, false)
                    }
                }
            }
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Guards against repeated DRAGGING events and ensures resume only follows a pause caused
        // by a drag. As a result, settling after a programmatic scroll does not call resume.
        private var isDragging = false
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    if (isDragging) return
                    isDragging = true
                    binding.contentProgressBar.pause()
                }
                ViewPager2.SCROLL_STATE_SETTLING -> {
                    if (isDragging) {
                        isDragging = false
                        binding.contentProgressBar.resume()
                    }
                }
                ViewPager2.SCROLL_STATE_IDLE -> {
                    if (isDragging) {
                        isDragging = false
                        binding.contentProgressBar.resume()
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Records the visit, so the player starts at the first unseen content next time.
            viewModel.recordVisit(position)
        }
    }

    /**
     * onProgressChanged smooth-scrolls the pager to the new index. onComplete, reached when the
     * last segment ends on its own, closes the screen.
     */
    private val listener = object : AmaProgressCallback {
        override fun onProgressChanged(old: Int, new: Int) {
            binding.viewPagerContent.setCurrentItem(new, true)
        }

        override fun onComplete() {
            finish()
        }
    }
}
