/*
 * Adds grid gutters around each cell. First and last columns get edgeSpacing on their outer side
 * and half of spacing toward their neighbours, and inner columns get half spacing on both sides.
 * Every row after the first also gets spacing on top.
 */
package com.jalnelia.picka.ui.feature.main.shorts.creator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val edgeSpacing: Int,
    private val spacing: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // A view with no adapter position reports -1, which gives row 0 and lands in the else
        // branch.
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        val row = position / spanCount

        if (row == 0) {
            // In row 0, position equals column, so matching on position picks the same cases as
            // matching on column below.
            when (position) {
                0 -> {
                    outRect.left = edgeSpacing
                    // With spacing 10, two neighbours each give 5, making a 10 gap between cells;
                    // an odd spacing loses a pixel to integer division.
                    outRect.right = spacing / 2
                    outRect.top = 0
                }
                spanCount - 1 -> {
                    outRect.left = spacing / 2
                    outRect.right = edgeSpacing
                    outRect.top = 0
                }
                else -> {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                    outRect.top = 0
                }
            }
        } else {
            when (column) {
                0 -> {
                    outRect.left = edgeSpacing
                    outRect.right = spacing / 2
                    outRect.top = spacing
                }
                spanCount - 1 -> {
                    outRect.left = spacing / 2
                    outRect.right = edgeSpacing
                    outRect.top = spacing
                }
                else -> {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                    outRect.top = spacing
                }
            }
        }
    }
}
