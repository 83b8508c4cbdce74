package com.jalnelia.picka.ui.feature.image

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.util.AppUtils
import com.jalnelia.picka.AppTestRunner
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.media.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A chat image opens the viewer at the tapped image; empty entries are dropped; back closes it. */
@RunWith(AppTestRunner::class)
class ImageActivityTest {
    @Test
    fun viewerOpensAtTheTappedImage() {
        val host = Robolectric.buildActivity(VideoActivity::class.java, Intent()).setup().get()
        AppUtils.openImageViewer(host, listOf("https://cdn.example/a.png", "", "https://cdn.example/b.png"), position = 1)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ImageActivity::class.java.name, intent.component?.className)

        val viewer = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
        val pager = viewer.findViewById<ViewPager>(R.id.pager_photo)!!
        assertEquals(2, pager.adapter?.count)
        assertEquals(1, pager.currentItem)

        viewer.findViewById<View>(R.id.btn_back)!!.performClick()
        assertTrue(viewer.isFinishing)
    }
}
