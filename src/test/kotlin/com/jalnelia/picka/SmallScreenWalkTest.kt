package com.jalnelia.picka

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchActivity
import com.jalnelia.picka.ui.feature.play.archive.ArchiveActivity
import com.jalnelia.picka.ui.feature.setting.SettingActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Issue 87: a new user's walk from the start on a phone of 360 by 740 dp, by touch: the onboarding, the sign-in
 * buttons, the guest's main screen with its toolbar and each of the five tabs. On each screen every shown control and
 * every shown text has a size, lies within the window and not under the main screen's bars; each tap lands on its
 * control (nothing covers it) and does what it should. With WALK_PNG set to a folder, each screen is saved there.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class SmallScreenWalkTest : JobTest() {
    /** The faults found on the way, reported together at its end. */
    private val faults = mutableListOf<String>()

    @Test
    fun eachScreenWithinThreeTouchesFitsASmallPhone() {
        val login = splash()
        val screen = login.get()
        waitFor("the first onboarding page") { texts(screen.view<View>(R.id.pager_on_board)).isNotEmpty() }
        fits("onboarding", screen.window.decorView, R.id.btn_go_to_log_in)
        tap(screen.view(R.id.btn_go_to_log_in)) { screen.view<View>(R.id.btn_guest_sign_in).isShown }
        fits("login", screen.window.decorView, R.id.btn_guest_sign_in, R.id.btn_privacy_policy, R.id.btn_terms)
        tap(screen.view(R.id.btn_guest_sign_in))
        val main = signedIn(login)
        val window = main.get().window.decorView
        val bars = listOf(main.get().view<View>(R.id.toolbar_main), main.get().view<View>(R.id.layout_navigation))
        fits("main", window, R.id.btn_go_shop, bars = bars)
        for ((button, type) in listOf(R.id.btn_go_shop to ShopActivity::class.java, R.id.btn_search to SearchActivity::class.java,
            R.id.btn_go_setting to SettingActivity::class.java, R.id.btn_go_archive to ArchiveActivity::class.java)) {
            val view = main.get().view<View>(button)
            if (view.isShown) { tap(view); startedIntent(type) }
        }
        val nav = main.get().view<BottomNavigationView>(R.id.layout_navigation)
        for ((item, shows) in listOf(
            R.id.navigation_friends to intArrayOf(R.id.list_friend),
            R.id.navigation_story to intArrayOf(R.id.recycler_view_story_section),
            R.id.navigation_my to intArrayOf(R.id.tab_my_info, R.id.pager_my_info),
            R.id.navigation_more to intArrayOf(R.id.button_profile, R.id.recycler_more_menu),
            R.id.navigation_chat to intArrayOf(R.id.list_room),
        )) {
            tap(nav.findViewById<View>(item)!!) { nav.selectedItemId == item }
            val tab = showTab(main, item, select = false).requireView()
            advance(2_000)
            val name = main.get().resources.getResourceEntryName(item)
            fits(name, window, R.id.text_title_main, *shows, bars = bars)
            if (item == R.id.navigation_my) {
                val tabs = tab.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_my_info)!!
                for (i in 1 until tabs.tabCount) {
                    tap(tabs.getTabAt(i)!!.view) { tab.findViewById<ViewPager2>(R.id.pager_my_info)!!.currentItem == i }
                    advance(2_000)
                    fits("$name sub-tab $i", window, bars = bars)
                }
            }
        }
        if (faults.isNotEmpty()) fail(faults.joinToString("\n"))
    }

    private fun rect(v: View): Rect {
        val at = IntArray(2).also(v::getLocationInWindow)
        return Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
    }

    private fun where(v: View) = "${if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("#${v.id}") else v.javaClass.simpleName} ${v.width}x${v.height} at ${rect(v).let { "${it.left},${it.top}" }}"

    /**
     * Checks the [screen] under [root]: the [required] views show; each shown control or text has a size and lies within
     * the window, outside the [bars] unless it is part of one (inside a list or a scroll, only across).
     */
    private fun fits(screen: String, root: View, vararg required: Int, bars: List<View> = emptyList()) {
        advance(500)
        snap(screen, root)
        val window = Rect(0, 0, root.width, root.height)
        for (id in required) root.findViewById<View>(id).let { if (it == null || !it.isShown) faults += "$screen: ${root.resources.getResourceEntryName(id)} does not show" }
        // [scroll]: where the list, scroll or pager that holds [v] shows, its own bounds, and whether it scrolls up and down
        fun walk(v: View, scroll: Triple<Rect, Rect, Boolean>?, inBar: Boolean) {
            val r = rect(v)
            // what a scroll holds beyond its edges is scrolled out, not off the screen
            val s = scroll?.first
            if (!v.isShown || (s != null && (r.right < s.left || r.left > s.right || r.bottom < s.top || r.top > s.bottom))) return
            if (System.getenv("WALK_PNG") != null) println("$screen: ${where(v)} ${(v as? TextView)?.text ?: ""}")
            if (v.isClickable || v.id in required || (v is TextView && v.text.isNotBlank())) {
                val fault = when {
                    v.width == 0 || v.height == 0 -> "0 px"
                    scroll == null && !window.contains(r) -> "off the window"
                    scroll != null && scroll.third && (r.left < scroll.second.left || r.right > scroll.second.right) -> "off the side of its list"
                    scroll != null && !scroll.third && (r.top < scroll.second.top || r.bottom > scroll.second.bottom) -> "off the edge of its list"
                    scroll == null && !inBar && bars.any { Rect.intersects(rect(it), r) } -> "under a bar"
                    else -> null
                }
                if (fault != null) faults += "$screen: ${where(v)} is $fault"
            }
            // a scroll within a scroll shows only where both do
            val shown = Rect(r).also { if (s != null) it.intersect(s) }
            val inner = when (v) {
                is RecyclerView -> Triple(shown, r, v.layoutManager?.canScrollVertically() == true)
                is ViewPager2 -> Triple(shown, r, v.orientation == ViewPager2.ORIENTATION_VERTICAL)
                is ScrollView, is NestedScrollView -> Triple(shown, r, true)
                else -> scroll
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), inner, inBar || v in bars)
        }
        walk(root, null, false)
    }

    /** Taps [control] where it shows: the touch must land on it, not on a view over it; then waits till [done]. */
    private fun tap(control: View, done: () -> Boolean = { true }) {
        val root = control.rootView
        val r = rect(control)
        fun hit(v: View): View? {
            if (v.visibility != View.VISIBLE || !rect(v).contains(r.centerX(), r.centerY())) return null
            if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) hit(v.getChildAt(i))?.let { return it }
            return v.takeIf { it.isClickable }
        }
        val landed = hit(root)
        if (landed == null || (landed !== control && !landed.isDescendantOf(control))) faults += "a tap on ${where(control)} lands on ${landed?.let(::where)}"
        control.performClick()
        waitFor("${where(control)} to act", 30, done)
    }

    private fun View.isDescendantOf(ancestor: View): Boolean = generateSequence(parent) { it.parent }.any { it === ancestor }

    private fun snap(screen: String, root: View) {
        val dir = System.getenv("WALK_PNG") ?: return
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File(dir, "${screen.replace(' ', '_')}.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
