/*
 * Computes per-cell offsets for a grid so that the outer edges and the gaps between columns all
 * get the full spacing, while only the first row gets a top gap.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class GridSpacingDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Spacing is read as dp and scaled by the screen density to pixels.
        val dpSpacing = (spacing * parent.context.resources.displayMetrics.density).roundToInt()
        val itemPosition = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION }
            ?: parent.getChildLayoutPosition(view)
        val column = itemPosition % spanCount

        // Each column gap is split between neighbours, so a right offset plus the next left offset
        // equals the full spacing: with 3 columns and 30px, the columns get left/right offsets of
        // 30/10, 20/20 and 10/30.
        outRect.left = dpSpacing - column * dpSpacing / spanCount
        outRect.right = (column + 1) * dpSpacing / spanCount

        // Later rows get no top offset because the bottom offset of the row above already fills
        // that gap.
        if (itemPosition < spanCount) {
            outRect.top = dpSpacing
        } else {
            outRect.top = 0
        }

        outRect.bottom = dpSpacing
    }
}
