/*
 * Supplies a ViewPager with one zoomable PhotoView page per image address in the list. Each page
 * is built and loaded through ImageLoader when the pager asks for that position, and is detached
 * again when the pager drops it.
 */
package app.photo

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.currency.ImageLoader
import com.github.chrisbanes.photoview.PhotoView

class ImagePagerAdapter(private val imageList: List<String>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = PhotoView(container.context)
        // Zoom is capped at twice the fitted size.
        imageView.maximumScale = 2.0f
        ImageLoader.loadPlain(container.context, imageList[position], imageView)
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view itself as the page key, so an equality check against
        // that key is enough.
        return view == obj
    }

    override fun getCount(): Int {
        return imageList.size
    }
}
