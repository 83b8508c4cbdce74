package com.jalnelia.picka.ui.feature.play.archive

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid: [horizontalSpacing] between columns, [verticalSpacing] below each row.
 * A cell spanning the whole row (a header) gets only the bottom spacing.
 */
class ItemSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        outRect.bottom = verticalSpacing
        if (params == null || params.spanSize >= spanCount) return
        val column = params.spanIndex
        outRect.left = column * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
    }
}
