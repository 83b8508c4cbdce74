/*
 * Supplies banner pages to a ViewPager. Each page inflates the banner layout, loads the Event's
 * image into it and attaches a click handler. A click logs the banner through AnalyticsLogger and
 * then hands the Event to the MainViewModel passed in. The adapter itself does nothing else with
 * the banner.
 */
package app.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding2.ItemStoryBannerBinding
import app.currency.ImageLoader
import app.viewmodel.MainViewModel
import com.jalnelia.picka_english.data.protocol.model.Event
import com.jalnelia.picka_english.sys.AnalyticsLogger

class BannerPagerAdapter(private val bannerList: List<Event>
    , private val storyViewModel: MainViewModel) : PagerAdapter() {
    private lateinit var binding: ItemStoryBannerBinding

    override fun getCount(): Int {
        return bannerList.size
    }

    /**
     * instantiateItem returns the inflated root view as the page key, so a page matches only the
     * very view that was returned for it.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as View
    }

    /**
     * A new layout is inflated for every position. The click lambda captures this position's
     * Event, so a later inflation that overwrites the binding field does not change which banner
     * this page reports.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        binding = ItemStoryBannerBinding.inflate(LayoutInflater.from(container.context))
        val context = this.binding.root.context
        val banner = bannerList[position]

        binding.imageBanner.setOnClickListener { onBannerClick(banner, it) }
        ImageLoader.loadWithDefaultColor(context, banner.image, this.binding.imageBanner)
        container.addView(binding.root)
        return binding.root
    }

    private fun onBannerClick(banner: Event, view: View) {
        // The value is only parsed; the result is not used
        try {
            banner.value.toInt()
        } catch (e: NumberFormatException) {

        }
        AnalyticsLogger.logStoryBannerClick(banner)
        // Runs after the analytics call, so every click is logged before the view model receives
        // the Event.
        storyViewModel.setBannerEvent(banner)
    }

    /**
     * The cast holds because instantiateItem always returns the root View it added to the
     * container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
