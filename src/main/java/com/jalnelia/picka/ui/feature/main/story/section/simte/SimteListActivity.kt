/*
 * Shows a simte page and fills its carousel and grid sections from each SimteInfo that
 * SimteViewModel emits. Every emission rebinds both sections. A section found in simteSections is
 * shown with its name and with the contents listed in its contentIdList. A missing section has its
 * title and list hidden. All these views belong to the SimtePageFragment hosted in
 * fragmentSimtePage.
 */
package com.jalnelia.picka.ui.feature.main.story.section.simte

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.ActivitySimteListBinding
import app.navigation.NavigationFlags
import com.jalnelia.picka.ui.feature.main.story.simte.SimtePageFragment
import dagger.hilt.android.AndroidEntryPoint
import model2.SectionType
import model2.SimteContent
import model2.SimteInfo
import model2.SimteSection
import ui.simte.SimteContentAdapter
import ui.simte.SimteGridAdapter

@AndroidEntryPoint
class SimteListActivity : Hilt_SimteListActivity() {
    private val binding by lazy { ActivitySimteListBinding.inflate(layoutInflater, null, false) }
    private val viewModel: SimteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    private fun setupListeners() {
        binding.run {
            btnBack.setOnClickListener { onBackClick(it) }
            // The observer is tied to this activity's lifecycle, so rebinding happens only while
            // the activity is started.
            viewModel.latestInfo.observe(this@SimteListActivity) { onSimteInfoChanged(it!!) }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSimteInfoChanged(simteInfo: SimteInfo) {
        bindSimteInfo(simteInfo)
    }

    /**
     * Each id string becomes a content by matching id.toInt() against SimteContent.id, in
     * contentIdList order. Ids with no match are dropped, and a missing section gives an empty
     * list. For example, ids ["3","9"] with only content 3 present give [content 3].
     */
    private fun getSectionItems(simteInfo: SimteInfo, type: SectionType) =
        simteInfo.simteSections.find { it.type == type }?.contentIdList
            ?.mapNotNull { id ->
                simteInfo.simteContents.find { it.id == id.toInt() }
            }.orEmpty()

    /**
     * Each section's visibility is set on every update, so a section that disappears from later
     * data gets hidden again.
     */
    private fun bindSimteInfo(simteInfo: SimteInfo) {
        binding.fragmentSimtePage.getFragment<SimtePageFragment>().binding.run {
            simteInfo.simteSections.find { it.type == SectionType.CAROUSEL }?.let {
                carouselSimteTitle.visibility = View.VISIBLE
                carouselSimte.visibility = View.VISIBLE
                bindCarouselSection(it, getSectionItems(simteInfo, SectionType.CAROUSEL))
            } ?: run {
                carouselSimteTitle.visibility = View.GONE
                carouselSimte.visibility = View.GONE
            }
            simteInfo.simteSections.find { it.type == SectionType.GRID }?.let {
                gridSimteTitle.visibility = View.VISIBLE
                gridSimte.visibility = View.VISIBLE
                bindGridSection(it, getSectionItems(simteInfo, SectionType.GRID))
            } ?: run {
                gridSimteTitle.visibility = View.GONE
                gridSimte.visibility = View.GONE
            }
        }
    }

    private fun bindCarouselSection(sectionItem: SimteSection, items: List<SimteContent>) {
        binding.fragmentSimtePage.getFragment<SimtePageFragment>().binding.run {
            carouselSimteTitle.text = sectionItem.name
            // A new adapter is created on every bind and replaces the previous one.
            carouselSimte.adapter = SimteContentAdapter(items)
        }
    }

    private fun bindGridSection(sectionItem: SimteSection, items: List<SimteContent>) {
        binding.fragmentSimtePage.getFragment<SimtePageFragment>().binding.run {
            gridSimteTitle.text = sectionItem.name
            gridSimte.adapter = SimteGridAdapter(items)
        }
    }

    companion object SimteListCompanion : NavigationFlags {

    }
}
