/*
 * Builds one page per StoryTab, each holding a RecyclerView backed by a StoryAdapter for the tab's
 * storyItemType. Big tabs take their list from AppState.pendingLists, and normal tabs take theirs
 * from AppState.queuedLists. In both cases the list is the first element of the pair whose second
 * element equals the tab's genreName. Any other type shows AppState.itemList. Every built page is
 * tagged with its position and attached to the container before it is returned.
 */
package app.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import app.binding2.StoryPageItemBinding
import app.decoration.GridSpacingDecoration
import app.protocol.request.AppState
import app.viewmodel.StoryAdapter
import com.jalnelia.picka_english.data.protocol.model.StoryTab
import com.jalnelia.picka_english.ui.feature.main.story.StoryItemType

class StoryTabPagerAdapter(private val context: Context, private val tabList: List<StoryTab>) : PagerAdapter() {
    private val inflater = LayoutInflater.from(context)
    private val itemCounts = LinkedHashMap<Int, Int>()

    override fun getCount() = tabList.size
    override fun getPageTitle(position: Int) = tabList[position].genreName

    /**
     * Data is read from AppState each time a page is instantiated, so a page the pager rebuilds
     * after AppState changes can show different items.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val type = tabList[position].storyItemType
        val name = tabList[position].genreName
        val isRandom = tabList[position].isRandom

        when (type) {
            StoryItemType.big -> {
                // When no pair's second element matches the genre name, an empty View is returned
                // without being added to the container.
                val details = AppState.pendingLists.firstOrNull { it.second == name } ?: return View(context)
                itemCounts[position] = details.first.size

                val b = StoryPageItemBinding.inflate(inflater, container, false)
                b.recyclerStoryPages.layoutManager = LinearLayoutManager(context)
                b.recyclerStoryPages.adapter = StoryAdapter(type).apply { setItems(details.first) }

                // The root view is both the page and the key that isViewFromObject compares
                // against.
                return b.root.apply { tag = position; container.addView(b.root) }
            }

            StoryItemType.normal -> {
                val details = AppState.queuedLists.firstOrNull { it.second == name } ?: return View(context)
                itemCounts[position] = details.first.size

                val b = StoryPageItemBinding.inflate(inflater, container, false)
                // Normal tabs lay their items out in a two-column grid, unlike the single-column
                // lists of the other types.
                b.recyclerStoryPages.layoutManager = GridLayoutManager(context, 2)
                b.recyclerStoryPages.h(GridSpacingDecoration(2, 16))
                b.recyclerStoryPages.adapter = StoryAdapter(type).apply { setItems(details.first) }

                return b.root.apply { tag = position; container.addView(b.root) }
            }

            else -> {
                val playList = AppState.itemList
                itemCounts[position] = playList.size

                val b = StoryPageItemBinding.inflate(inflater, container, false)
                b.recyclerStoryPages.layoutManager = LinearLayoutManager(context)
                b.recyclerStoryPages.adapter = StoryAdapter(type).apply {
                    // Entries whose own items list is empty are dropped. For random tabs the
                    // remaining entries are reshuffled on every instantiation, so a rebuilt page
                    // gets a new order. For example, [A with 2 items, B with 0, C with 1] becomes
                    // [A, C] or [C, A].
                    val items = playList.filterNot { it.items.isEmpty() }
                    setItems(if (isRandom) items.shuffled() else items)
                }

                return b.root.apply { tag = position; container.addView(b.root) }
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj as View
}
