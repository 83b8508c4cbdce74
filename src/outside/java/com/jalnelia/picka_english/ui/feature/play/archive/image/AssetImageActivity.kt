/*
 * Shows one archived image asset with its title, taking the path and the title from the launching
 * intent's image and title extras. A path ending in the json extension is played as a Lottie
 * animation loaded from that URL. Any other path is loaded by ImageLoader into either a fixed
 * image view or a scrolling one. The choice comes from comparing the available height with
 * ImageLoader's scaled size for the path.
 */
package com.jalnelia.picka_english.ui.feature.play.archive.image

import android.os.Bundle
import android.view.View
import app.ui.base.AppBaseActivity
import app.binding2.AssetImageBinding
import extensions.substringAfterLastDot
import app.currency.ImageLoader

class AssetImageActivity : AppBaseActivity() {
    private val binding: AssetImageBinding by lazy {
        AssetImageBinding.inflate(layoutInflater, null, false)
    }

    private val imagePath by lazy {
        intent.getStringExtra("image") ?: ""
    }

    private val title by lazy {
        intent.getStringExtra("title")
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(binding.root)

        initViews()
    }

    private fun initViews() {
        binding.lifecycleOwner = this

        binding.titleText.text = title

        binding.backButton.setOnClickListener { onBackClick(it) }

        // Only the text after the last dot is compared, so a path such as clip.json plays as an
        // animation.
        if (imagePath.substringAfterLastDot() == "json") {
            showLottie()
        } else {
            showImage()
        }
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun showImage() {
        // Available height is the screen height minus the height set in rootLayout's layout
        // params; if it exceeds the scaled size, the image is shown unscrolled, otherwise the
        // scrolling view is used instead.
        val height = resources.displayMetrics.heightPixels - binding.rootLayout.layoutParams.height
        val target = if (height > ImageLoader.calcScaledWidth(imagePath)) {
            binding.imageAsset.visibility = View.VISIBLE
            binding.imageAsset
        } else {
            binding.scrollView.visibility = View.VISIBLE
            binding.imageAssetScrolling
        }

        ImageLoader.loadPlaceholderThumbnail(this@AssetImageActivity, imagePath, target)
    }

    private fun showLottie() {
        binding.loadingAnimation.run {
            visibility = View.VISIBLE
            setFailureListener { e ->
                onLottieFailure(e)
            }
            setAnimationFromUrl(imagePath)
            playAnimation()
        }
    }

    // Loading failures are ignored.
    private fun onLottieFailure(e: Throwable?) {

    }
}
