/*
 * Spaces grid items evenly by converting the dp spacing to pixels and splitting the horizontal
 * spacing across columns, so the outer edges and each gap between columns all equal the full
 * spacing. Vertical spacing goes below every item, and above the first row only when
 * includeEdgeTop is set.
 */
package com.jalnelia.picka.component.common.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class RecyclerItemDecoration(
    private val spanCount: Int,
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val includeEdgeTop: Boolean = true,
) : RecyclerView.ItemDecoration() {
    /**
     * With spanCount 3 and 30px spacing, the columns get left/right offsets of 30/10, 20/20 and
     * 10/30, so each inner gap adds up to 30.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // dp 값을 픽셀로 변환
        val spacing = (horizontalSpacing * parent.context.resources.displayMetrics.density).roundToInt()
        val verticalSpacing = (verticalSpacing * parent.context.resources.displayMetrics.density).roundToInt()
        // 아이템 포지션
        val position = parent.getChildAdapterPosition(view)
        // 칼럼 위치
        val column = position % spanCount
        // 왼쪽 오프셋
        outRect.left = spacing - column * spacing / spanCount
        // 오른쪽 오프셋
        outRect.right = (column + 1) * spacing / spanCount
        // 상단 오프셋
        outRect.top = if (position < spanCount && includeEdgeTop) verticalSpacing else 0
        // 하단 오프셋
        outRect.bottom = verticalSpacing
    }
}
