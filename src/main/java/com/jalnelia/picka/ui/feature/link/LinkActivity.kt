/*
 * Shows one image and a title taken from the launching intent's "image" and "title" extras, with a
 * back button that closes the screen. The binding and both extras are lazy, so they are first read
 * in onCreate, when the intent is available.
 */
package com.jalnelia.picka.ui.feature.link

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LinkBinding
import app.image.ImageLoader

@AndroidEntryPoint
class LinkActivity : Hilt_LinkActivity() {

    private val binding by lazy { createBinding() }
    private val imageUrl by lazy { readImageExtra() }
    private val title by lazy { readTitleExtra() }

    private fun createBinding(): LinkBinding = LinkBinding.inflate(layoutInflater, null, false)

    private fun readImageExtra(): String? = intent.getStringExtra("image")

    private fun readTitleExtra(): String? = intent.getStringExtra("title")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ImageLoader.loadAdaptiveImage(
            this,
            imageUrl,
            binding.imageLink
        )

        // A missing "title" extra is null here, which leaves the title view empty.
        binding.textTitle.text = title

        binding.btnBack.setOnClickListener { finish() }
    }
}
