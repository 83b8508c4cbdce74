/*
 * getItemOffsets reserves dividerHeight pixels under each item but the last, and onDraw fills that
 * same gap under each attached child, so the space and the line match. The last item is found by
 * comparing the adapter position with state.itemCount - 1.
 */
package com.jalnelia.picka.component.common.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a line of dividerHeight pixels in the given color below every item but the last, inset by
 * horizontalPadding pixels on both sides.
 */
class ItemDividerDecoration(
    private val dividerHeight: Int,
    private val horizontalPadding: Float,
    color: Int,
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views at NO_POSITION get no offset. With 5 items, positions 0 to 3 get the gap and
        // position 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + horizontalPadding
        val right = parent.width - parent.paddingRight - horizontalPadding
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // Adding the bottom margin and translationY keeps the line under the child while an
            // item animation moves it.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY
            c.drawRect(left, top, right, top + dividerHeight, paint)
        }
    }
}
