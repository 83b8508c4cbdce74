/*
 * Adds item offsets for a grid RecyclerView: the horizontal gap set by spacing is split in
 * quarters between neighbouring columns, and each item gets bottomSpacing below it except items in
 * the last row. Both the item layout params and the layout manager are cast to their
 * GridLayoutManager types.
 */
package app.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spacing: Int, private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The cast throws if the RecyclerView is not laid out by a GridLayoutManager.
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = lp.spanIndex
        // Horizontal spacing is split between neighbouring columns depending on the column.
        when (spanIndex) {
            0 -> {
                outRect.right = spacing / 4 * 3
                outRect.bottom = bottomSpacing
            }
            1 -> {
                outRect.left = spacing / 4
                outRect.right = spacing / 2
                outRect.bottom = bottomSpacing
            }
            2 -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 4
                outRect.bottom = bottomSpacing
            }
            else -> {
                outRect.left = spacing / 4 * 3
                outRect.bottom = bottomSpacing
            }
        }
        // This runs after the span branch, so it overrides the bottomSpacing set there.
        if (isInLastRow(view, parent)) {
            outRect.bottom = 0
        }
    }

    private fun isInLastRow(view: View, parent: RecyclerView): Boolean {
        val childPos = parent.getChildLayoutPosition(view)
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        // Compares row indices: with 10 items and spanCount 4, positions 8 and 9 count as
        // the last row.
        return childPos / spanCount == ((parent.adapter?.itemCount ?: 0) - 1) / spanCount
    }
}
