/*
 * Shows a full-screen, swipeable gallery of images passed in the launching intent, opening at a
 * given page. onCreate reads the image list, the start position and an optional fallback drawable
 * from the intent, and initialize then wires the close button and gives the pager an adapter built
 * from the non-empty entries.
 */
package com.jalnelia.picka.ui.feature.image

import android.os.Bundle
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityImageBinding
import app.play.PlayControl

@AndroidEntryPoint
class ImageActivity : Hilt_ImageActivity() {
    private val binding by lazy { ActivityImageBinding.inflate(layoutInflater, null, false) }

    /**
     * Overridden to do nothing, so this screen skips that step; the close button's own insets
     * listener sets its top margin instead.
     */
    override fun applyEdgeToEdgeInsets() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val imageList = intent.getStringArrayListExtra("image_list") ?: arrayListOf()
        val position = intent.getIntExtra("position", 0)
        // A missing extra yields -1, and takeIf turns any value of zero or below into null, so
        // only a positive resource id reaches the adapter as a fallback.
        val defaultDrawableRes = intent.getIntExtra("default_drawable_res", -1)
            .takeIf { it > 0 }

        initialize(imageList, position, defaultDrawableRes)

        // suppressNotify stays true only while this screen exists; onDestroy sets it back to false.
        PlayControl.suppressNotify = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Returns true for every item, so any menu item other than home is also reported as
        // handled.
        return true
    }

    override fun onDestroy() {
        PlayControl.suppressNotify = false
        super.onDestroy()
    }

    private fun initialize(
        imageList: ArrayList<String>,
        position: Int,
        defaultDrawableRes: Int?
    ) = with(binding) {
        setUpCloseButton()
        showImages(imageList, position, defaultDrawableRes)
    }

    private fun ActivityImageBinding.setUpCloseButton() {
        // Push the close button below the system insets
        ViewCompat.setOnApplyWindowInsetsListener(btnBack) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Insets arrive in pixels, so a 63 px status bar gives a 63 px top margin, replacing
            // whatever margin the layout set.
            btnBack.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = insets.top }
            // Returning CONSUMED stops these insets from being passed on to the button's children.
            WindowInsetsCompat.CONSUMED
        }
        btnBack.setOnClickListener { finish() }
    }

    private fun ActivityImageBinding.showImages(
        imageList: ArrayList<String>,
        position: Int,
        defaultDrawableRes: Int?
    ) {
        // Empty strings are dropped first; if every entry was empty, the adapter falls back to the
        // drawable, or has no pages when there is none.
        pagerPhoto.adapter =
            ImagePagerAdapter(imageList.filter { it.isNotEmpty() }, defaultDrawableRes)
        // The position indexes the filtered list, and ViewPager clamps an out-of-range value into
        // the valid page range.
        pagerPhoto.setCurrentItem(position)
    }

    companion object
}
