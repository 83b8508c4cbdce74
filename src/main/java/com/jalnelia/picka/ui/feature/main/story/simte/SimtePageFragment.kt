/*
 * Shows one story page with a carousel section and a grid section, both built from the latest info
 * held by the activity-scoped view model. Once the view is created, setupViews configures the
 * carousel's page shifting and spacing, then the onSetupComplete hook runs. A coroutine started in
 * onCreateView binds the info once the fragment is resumed. For each section type the first
 * matching section is found, its content ids are resolved into content objects, and its title and
 * list are shown; if that type is absent, both views are hidden.
 */
package com.jalnelia.picka.ui.feature.main.story.simte

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import ui.simte.SimteContentAdapter
import ui.simte.SimteGridAdapter
import adapter.SimteItemDecoration
import offerwall.BindingFragment
import app.binding.SimtePageBinding
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.story.section.simte.SimteViewModel
import model2.SectionType
import model2.SimteContent
import model2.SimteInfo
import model2.SimteSection

class SimtePageFragment : BindingFragment<SimtePageBinding>() {
    private val viewModel: SimteViewModel by activityViewModels()

    /**
     * Each page is shifted against its scroll position, so with an offset of 24 px a page at
     * position 1 moves 24 px left and one at -1 moves 24 px right, pulling neighbours into view.
     */
    private fun transformPage(offsetPx: Int, page: View, position: Float) {
        page.translationX = -offsetPx * position
    }

    /**
     * Uses only the first section of the given type and resolves its ids in order, dropping any id
     * with no matching content. For example, ids [3, 7, 9] with contents for 3 and 9 give [content
     * 3, content 9]; repeated ids repeat the content, and a missing section gives an empty list.
     */
    private fun getSectionContents(info: SimteInfo, sectionType: SectionType): List<SimteContent> {
        return info.simteSections.firstOrNull { it.type == sectionType }?.contentIdList?.mapNotNull { id ->
            info.simteContents.firstOrNull { id == it.id }
        } ?: listOf()
    }

    private fun bindCarousel(simteSection: SimteSection, simteContentList: List<SimteContent>) {
        binding.run {
            carouselSimteTitle.text = simteSection.name
            // Each call installs a new adapter built from the given list rather than updating an
            // existing one.
            carouselSimte.adapter = SimteContentAdapter(simteContentList)
        }
    }

    private fun bindGrid(simteSection: SimteSection, simteContentList: List<SimteContent>) {
        binding.run {
            gridSimteTitle.text = simteSection.name
            gridSimte.adapter = SimteGridAdapter(simteContentList)
        }
    }

    /**
     * The carousel and grid are decided independently, so either one, both or neither may be
     * visible.
     */
    private fun bindSimteInfo(simteInfo: SimteInfo) {
        //carousel 바인딩
        simteInfo.simteSections.firstOrNull { it.type == SectionType.CAROUSEL }?.let {
            binding.carouselSimteTitle.visibility = View.VISIBLE
            binding.carouselSimte.visibility = View.VISIBLE
            bindCarousel(it, getSectionContents(simteInfo, SectionType.CAROUSEL))
        } ?: let {
            binding.carouselSimteTitle.visibility = View.GONE
            binding.carouselSimte.visibility = View.GONE
        }
        //그리드 바인딩
        simteInfo.simteSections.firstOrNull { it.type == SectionType.GRID }?.let {
            binding.gridSimteTitle.visibility = View.VISIBLE
            binding.gridSimte.visibility = View.VISIBLE
            bindGrid(it, getSectionContents(simteInfo, SectionType.GRID))
        } ?: let {
            binding.gridSimteTitle.visibility = View.GONE
            binding.gridSimte.visibility = View.GONE
        }
    }

    private fun addItemDecoration() {
        // If the fragment is not attached to a context, no decoration is added.
        val context = context ?: return
        binding.carouselSimte.addItemDecoration(SimteItemDecoration(context, R.dimen.margin_16))
    }

    private fun setupPageTransformer() {
        // Keeps one page on each side laid out so the transformer has neighbours to shift.
        binding.carouselSimte.offscreenPageLimit = 1
        val resources = binding.carouselSimte.resources
        val offsetPx = resources.getDimensionPixelSize(R.dimen.margin_8) +
            resources.getDimensionPixelSize(R.dimen.margin_16)
        // Shifts neighbouring pages by the margins so they peek in from the sides
        binding.carouselSimte.setPageTransformer { page, position -> transformPage(offsetPx, page, position) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SimtePageBinding.inflate(inflater, container, false)

        // Reads latestInfo once when first resumed; if it is null at that moment, nothing is bound
        // and the views keep their layout state.
        lifecycleScope.launchWhenResumed {
            viewModel.latestInfo.value?.apply {
                bindSimteInfo(this)
            } ?: return@launchWhenResumed
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        onSetupComplete()
    }

    open fun setupViews() = binding.run {
        setupPageTransformer()
        addItemDecoration()
    }

    /**
     * Empty hook for subclasses, called after setupViews.
     */
    open fun onSetupComplete() {

    }
}
