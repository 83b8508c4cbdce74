/*
 * Wraps a ComposeView in a RecyclerView.ViewHolder and sets its composition disposal strategy
 * once, when the holder is built.
 */
package com.jalnelia.picka.component.common.recyclerview

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView

open class ComposeViewHolder(
    composeView: ComposeView,
    strategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
) :
    RecyclerView.ViewHolder(composeView) {
    init {
        // By default the composition is kept across detaches inside the pool and disposed when the
        // view leaves the window or the pool.
        composeView.setViewCompositionStrategy(strategy)
    }
}
