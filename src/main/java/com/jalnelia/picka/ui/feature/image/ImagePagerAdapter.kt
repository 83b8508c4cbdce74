/*
 * Supplies one zoomable PhotoView page per image to a ViewPager. Each entry is either a URL string
 * loaded through ImageLoader or a drawable resource id. The pager creates pages with
 * instantiateItem and removes them with destroyItem, and the page view itself is the key that
 * isViewFromObject compares.
 */
package com.jalnelia.picka.ui.feature.image

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import app.image.ImageLoader

class ImagePagerAdapter(
    imageUrlList: List<String>,
    default: Int? = null,
) : PagerAdapter() {
    /**
     * URLs take precedence: the fallback id is used only when the URL list is empty. For example,
     * ([], 5) gives [5], (["a"], 5) gives ["a"], and ([], null) gives zero pages.
     */
    private val images: List<Any> = imageUrlList.takeIf { it.isNotEmpty() } ?: listOfNotNull(default)

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoView = PhotoView(container.context).apply {
            // Caps pinch zoom at twice the fitted size.
            maximumScale = 2.0f
        }
        when (val imageData = images[position]) {
            is String -> ImageLoader.loadImage(container.context, imageData, photoView)
            is Int -> photoView.setImageResource(imageData)
        }
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
