/*
 * Test suite screen listing every registered placement, sorted by name ignoring case, with a
 * search box and a fixed footer. Typing feeds a PlacementSearch that is given a background handler
 * and a main-thread handler. Filtered lists come back through onListFiltered, which is passed as
 * the watcher's callback. It swaps the adapter's list and redraws. Tapping a row opens a Scenario
 * directly when the placement has one variant, or a details fragment otherwise, pushed on the back
 * stack. The search thread starts when the view is set up and is quit in onDestroyView.
 */
package com.fyber.offerwall

import android.app.Fragment
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.R

internal class PlacementsListFragment : Fragment(), FilterCallback {

    /**
     * Set in setupPlacementsList; onListFiltered called before that would throw.
     */
    private lateinit var adapter: PlacementsAdapter

    /**
     * Kept so onDestroyView can quit the search thread; null while no view exists.
     */
    private var searchThread: HandlerThread? = null

    private fun onCloseClick(view: View) {
        // Closes the host activity instead of popping this fragment.
        activity.finish()
    }

    private fun onPlacementClick(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The cast expects a placement row; the footer is added as not selectable.
        val fragment = (parent.getItemAtPosition(position) as NamedEntry).let {
            // With exactly one variant there is nothing to choose, so its scenario opens straight
            // away; otherwise the details fragment gets only the placement name in its arguments.
            if (it.variants.size == 1) {
                Scenario.newInstance(it, null)
            } else {
                PlacementDetailsFragment().apply {
                    arguments = Bundle().apply {
                        putString("PLACEMENT_NAME", it.name)
                    }
                }
            }
        }

        // addToBackStack lets onBackClick return to this list.
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_frame, fragment, "PlacementDetailsFragment")
            .addToBackStack(null)
            .commit()
    }

    private fun onBackClick(view: View) {
        fragmentManager.popBackStack()
    }

    private fun setupPlacementsList(view: View) {
        val inflater = LayoutInflater.from(view.context)
        val placementsList = view.findViewById<ListView>(R.id.placements_list)
        // Sorted once: both the adapter and the search work on this snapshot until the view is
        // rebuilt.
        val list = NetworkRegistry.getInstance().placements.sortedWith(CaseInsensitiveNameComparator())
        val placementsSearch = view.findViewById<EditText>(R.id.placement_name_search)
        // A new thread is made each time the view is created; onDestroyView quits it so it does
        // not outlive the view.
        val backgroundThread = HandlerThread("backgroundHandlerThread")
        backgroundThread.start()
        searchThread = backgroundThread
        val backgroundHandler = Handler(backgroundThread.looper)
        val mainHandler = Handler(Looper.getMainLooper())
        val nameSearch = PlacementSearch(backgroundHandler, mainHandler, list)
        placementsSearch.addTextChangedListener(
            PlacementNameWatcher(placementsSearch, nameSearch, ::onListFiltered)
        )
        // Wrapping in HeaderViewListAdapter adds the footer; with no headers, list positions still
        // match the adapter's indexes.
        val footerViewInfo = placementsList.FixedViewInfo().apply {
            this.view = (inflater.inflate(
                R.layout.fb_row_section_footer,
                placementsList,
                false
            ) as TextView).apply {
                setText(R.string.fb_ts_placement_list_footer)
            }
            // Not selectable, so taps on the footer do not reach the item click listener.
            isSelectable = false
        }
        adapter = PlacementsAdapter(inflater, list)
        placementsList.adapter = HeaderViewListAdapter(
            arrayListOf(),
            arrayListOf(footerViewInfo),
            adapter
        )
        placementsList.setOnItemClickListener { parent, view, position, id ->
            onPlacementClick(parent, view, position, id)
        }
        val analyticsReporter = FairBidHolder.getAnalyticsReporter()
        val event = analyticsReporter.eventFactory
            .createEvent(AnalyticsEventType.TEST_SUITE_PLACEMENTS_SCREEN_SHOWN)
        // Reports the screen as shown once per view creation.
        sendAnalyticsEvent(analyticsReporter.eventSender, event, "event", event, false)
    }

    private fun bindButtons(view: View) {
        view.findViewById<View>(R.id.TestSuite_CloseImageButton).setOnClickListener {
            onCloseClick(it)
        }
        view.findViewById<View>(R.id.back).setOnClickListener {
            onBackClick(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fb_fragment_placements_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        bindButtons(view)

        view.findViewById<TextView>(R.id.placements_header_3)
            .setText(R.string.fb_ts_placements_header_3)

        setupPlacementsList(view)

        bindPlacementsView(view, false)
    }

    override fun onDestroyView() {
        // quit() drops any queued search messages. Clearing the field means a destroyed view
        // leaves no thread reference behind.
        searchThread?.quit()
        searchThread = null
        super.onDestroyView()
    }

    override fun onListFiltered(result: List<NamedEntry>) {
        // The adapter keeps the given list as is; notifyDataSetChanged makes the ListView redraw
        // from it.
        adapter.setPlacements(result)
        adapter.notifyDataSetChanged()
    }

    /**
     * Adapter over a replaceable list; item ids are just positions, so they change when the list
     * is filtered.
     */
    class PlacementsAdapter(inflater: LayoutInflater, private var placements: List<NamedEntry>) :
        ItemListAdapter<NamedEntry>(inflater) {

        override fun createView(
            inflater: LayoutInflater,
            position: Int,
            parent: ViewGroup
        ): View = inflater.inflate(R.layout.fb_row_fyber_placement, parent, false)

        override fun getCount(): Int {
            return placements.size
        }

        override fun getItemAt(position: Int): NamedEntry {
            return placements[position]
        }

        override fun getItemId(position: Int): Long = position.toLong()

        override fun bindView(view: View, namedEntry: NamedEntry) {
            val nameText = view.findViewById<TextView>(R.id.text_placement_name)
            val idText = view.findViewById<TextView>(R.id.text_placement_id)
            val typeText = view.findViewById<TextView>(R.id.text_placement_type)
            val placementTypeIcon = view.findViewById<ImageView>(R.id.placement_type_icon)

            nameText?.text = namedEntry.name
            idText?.text = "ID: ${namedEntry.id}"

            // A missing adType is shown as UNKNOWN, which falls to the warning icon below.
            val type: Constants.AdType = namedEntry.adType ?: Constants.AdType.UNKNOWN
            val iconId = when (type) {
                Constants.AdType.INTERSTITIAL -> R.drawable.fb_ic_interstitial
                Constants.AdType.REWARDED -> R.drawable.fb_ic_rewarded
                Constants.AdType.BANNER -> R.drawable.fb_ic_banner
                else -> R.drawable.fb_ic_warning
            }
            placementTypeIcon?.setImageResource(iconId)
            val numOfCfgs = namedEntry.variants.size
            typeText?.text = when {
                // For example, if the type prints as REWARDED with 3 variants, this reads
                // "Rewarded - 3 variants available", with the part after "Rewarded" in italics.
                numOfCfgs > 1 -> {
                    val typeStr = type.toString().toLowerCase().capitalize()
                    SpannableStringBuilder("$typeStr - $numOfCfgs variants available").apply {
                        setSpan(
                            StyleSpan(Typeface.ITALIC),
                            typeStr.length,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                else -> {
                    // With one variant, or none, only the type name is shown.
                    type.toString().toLowerCase().capitalize()
                }
            }
        }

        fun setPlacements(placements: List<NamedEntry>) {
            this.placements = placements
        }
    }
}
