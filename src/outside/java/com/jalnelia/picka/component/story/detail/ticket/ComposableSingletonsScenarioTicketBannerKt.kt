/*
 * Holds three fixed composable lambdas, each showing one badge kind in its open state, as single
 * shared object fields that every caller reuses.
 */
package com.jalnelia.picka.component.story.detail.ticket

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.jalnelia.picka.component.story.section.text.badge.StorySectionEarlyAccessBadge
import com.jalnelia.picka.component.story.section.text.badge.StorySectionGoldTicketBadge
import com.jalnelia.picka.component.story.section.text.badge.StorySectionTicketBadge

// Badge contents passed to ScenarioTicketBannerTitle.
internal object ComposableSingletonsScenarioTicketBannerKt {
    /**
     * isOpen is always true here, so none of these lambdas can show a closed badge.
     */
    val ticketBadge: @Composable ColumnScope.() -> Unit = {
        StorySectionTicketBadge(isOpen = true)
    }

    val goldTicketBadge: @Composable ColumnScope.() -> Unit = {
        StorySectionGoldTicketBadge(isOpen = true)
    }

    val earlyAccessBadge: @Composable ColumnScope.() -> Unit = {
        StorySectionEarlyAccessBadge(isOpen = true)
    }
}
