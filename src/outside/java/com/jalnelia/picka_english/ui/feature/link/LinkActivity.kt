/*
 * Shows one image and one title, both passed as intent extras, and closes when the fallback image
 * is tapped.
 */
package com.jalnelia.picka_english.ui.feature.link

import android.os.Bundle
import app.binding2.ActivityLinkBinding
import app.currency.ImageLoader
import app.ui.base.AppBaseActivity

class LinkActivity : AppBaseActivity() {

    private val binding : ActivityLinkBinding by lazy {
        ActivityLinkBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Both extras are read on first use and may be null; the image loader and the text view
     * receive the null as is.
     */
    private val imageUrl : String? by lazy { intent.getStringExtra("image") }
    private val title : String? by lazy { intent.getStringExtra("title") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        ImageLoader.loadPlaceholderThumbnail(this, imageUrl, binding.imageLink)
        binding.textLink.text = title
        binding.imageFallback.setOnClickListener { onBackPressed() }
    }
}
