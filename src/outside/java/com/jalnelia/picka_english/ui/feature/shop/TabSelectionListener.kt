/*
 * Tab listener in which a forwards to b, while b and c have empty bodies, so none of the three
 * callbacks does anything.
 */
package com.jalnelia.picka_english.ui.feature.shop

import com.google.android.material.tabs.TabLayout

class TabSelectionListener internal constructor() : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2) {
        b(tab)
    }

    override fun b(tab: TabLayout.g_2) {
        // no-op
    }

    override fun c(tab: TabLayout.g_2) {
        // no-op
    }
}
