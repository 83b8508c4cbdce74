/*
 * Shows a swipeable pager of images. The image list and the starting position arrive as intent
 * extras. PlayControl.forceNotify is raised in onCreate and cleared again in onDestroy, so it
 * stays true for as long as this screen exists.
 */
package com.jalnelia.picka_english.ui.feature.image

import android.os.Bundle
import android.view.MenuItem
import app.binding2.ActivityImageBinding
import app.gallery.PhotoPagerAdapter
import app.play.PlayControl
import app.ui.base.AppBaseActivity

class ImageActivity : AppBaseActivity() {

    private val binding: ActivityImageBinding by lazy {
        ActivityImageBinding.inflate(layoutInflater, null, false)
    }

    private fun setupViews() {
        binding.buttonBack.setOnClickListener { onBackPressed() }
        // Without an imageList extra the pager gets no adapter and shows nothing; a missing
        // position starts on the first page.
        val list = intent.getStringArrayListExtra("imageList")
        val position = intent.getIntExtra("position", 0)

        list?.let { imageList ->
            binding.pagerPhoto.adapter = PhotoPagerAdapter(imageList)
            binding.pagerPhoto.setCurrentItem(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        PlayControl.forceNotify = true
    }

    override fun onDestroy() {
        PlayControl.forceNotify = false
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Returns true for every item, so all menu selections count as handled.
        return true
    }
}
