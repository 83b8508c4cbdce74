package com.jalnelia.picka.ui.feature.main.shorts.creator

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A RecyclerView scroll listener which never stops loading (infinite pages)
 */
abstract class EndlessScrollListener(layoutManager: GridLayoutManager): RecyclerView.OnScrollListener() {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private var visibleThreshold = 5
    // The current offset index of data you have loaded
    private var currentPage = 0
    // The total number of items in the data set after the last load
    private var previousItemCount = 0
    // True if we are still waiting for the last set of data to load.
    private var loading = true
    // Sets the starting page index
    private val startPage = 0

    private var layoutManager: RecyclerView.LayoutManager

    init {
        this.layoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
    }

    /**
     * Returns the largest value in positions, or 0 when the array is empty. For example, [7, 12,
     * 9] gives 12.
     */
    private fun findMax(positions: IntArray): Int {
        var max: Int = 0
        for (index in positions.indices) {
            if (index == 0) {
                max = positions[index]
            } else {
                if (positions[index] > max) {
                    max = positions[index]
                }
            }
        }
        return max
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition: Int
        val totalItemCount = layoutManager.getItemCount()

        if (layoutManager is StaggeredGridLayoutManager) {
            // The !! throws if this call returns null.
            val lastVisibleItemPositions = (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)!!
            // get maximum element within the list
            lastVisibleItemPosition = findMax(lastVisibleItemPositions)
        } else if (layoutManager is GridLayoutManager) {
            lastVisibleItemPosition = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        } else {
            // With position 0, a load fires only while the total item count is below
            // visibleThreshold.
            lastVisibleItemPosition = 0
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousItemCount) {
            currentPage = startPage
            previousItemCount = totalItemCount
            // An empty list sets loading again, so the next non-zero count is taken as a finished
            // load rather than starting one at once.
            if (totalItemCount == 0) {
                loading = true
            }
        }
        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount > previousItemCount) {
            loading = false
            previousItemCount = totalItemCount
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            // Loading stays true until the item count grows, so no further pages are requested if
            // onLoadMore adds nothing.
            loading = true
        }
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?)
}
