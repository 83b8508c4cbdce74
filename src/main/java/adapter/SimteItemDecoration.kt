package adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives each page of the Simte carousel the same margin on its left and right, so that with the page transformer's
 * offset the neighbouring pages peek in from the sides.
 */
class SimteItemDecoration(context: Context, @DimenRes horizontalMarginRes: Int) : RecyclerView.ItemDecoration() {
    private val horizontalMargin = context.resources.getDimensionPixelSize(horizontalMarginRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalMargin
        outRect.right = horizontalMargin
    }
}
