package com.jalnelia.picka.component.tarot.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Cached list item contents of the tarot market view.
 */
object ComposableSingletonsTarotMarketView {
    /**
     * Each item is kept as a property, so the list gets the same lambda instance every time.
     */
    internal val bannerItem: @Composable LazyItemScope.() -> Unit = { TarotMarketBanner() }
    internal val disclaimerItem: @Composable LazyItemScope.() -> Unit = {
        TarotMarketDisclaimer()
    }
}
