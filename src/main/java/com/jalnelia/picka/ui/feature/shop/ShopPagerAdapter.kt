/*
 * Gives ViewPager2 the shop tabs, chosen once from the app language. Each list entry is a factory,
 * so createFragment builds a new fragment for its position.
 */
package com.jalnelia.picka.ui.feature.shop

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.freeproduct.FreeProductFragment
import app.freeproduct.FreeProductFragment2
import app.shop.adapter.ShopFragment
import app.shop.adapter.GoldPackFragment
import app.shop.adapter.AllItemsFragment
import app.shop.tickets.TicketFragment
import app.util.LanguageManager
import app.util.LanguageManager.Language

class ShopPagerAdapter(private val fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    // The set of tabs depends on the current app language.
    private val tabs: List<() -> Fragment> by lazy {
        // Because this when is used as an expression with no else branch, every Language value
        // needs its own branch here. The language is read on first access only, so a later change
        // does not alter this adapter's tabs.
        when (LanguageManager.currentLanguage()) {
            Language.KO -> listOf({ AllItemsFragment() }, { TicketFragment() }, { FreeProductFragment2() })
            Language.EN -> listOf({ ShopFragment() }, { GoldPackFragment() }, { FreeProductFragment() })
            Language.JP -> listOf({ ShopFragment() }, { GoldPackFragment() }, { FreeProductFragment2() })
        }
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * Each item ID equals its position, so each tab has a stable ID for as long as the list stays
     * the same.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun createFragment(position: Int): Fragment = tabs[position]()

    /**
     * Removes every fragment held by the manager, not only this adapter's tabs.
     * commitAllowingStateLoss lets it run after state is saved, at the cost of losing the removal
     * if that state is restored.
     */
    fun clearFragments() {
        fragmentManager.fragments.forEach { fragment ->
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
