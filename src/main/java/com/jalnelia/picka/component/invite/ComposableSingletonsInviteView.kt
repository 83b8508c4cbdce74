/*
 * Keeps two composable lambdas, typed as lazy list item content, in one object, so each read
 * returns the same stored instance.
 */
package com.jalnelia.picka.component.invite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R

object ComposableSingletonsInviteView {
    internal val footerItem: @Composable LazyItemScope.() -> Unit = { InviteFooter() }

    /**
     * An 8 dp grey band, thicker than the 1 dp divider in InviteInfo.
     */
    internal val dividerItem: @Composable LazyItemScope.() -> Unit = { Divider(color = colorResource(R.color.grey050), thickness = 8.dp) }
}
