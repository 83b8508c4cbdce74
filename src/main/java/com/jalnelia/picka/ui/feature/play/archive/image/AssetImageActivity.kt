/*
 * Shows one asset named by the "image" extra under a title from the "title" extra, with a back
 * button that closes the screen. A path ending in "json" is played as a Lottie animation. Any
 * other path is loaded through ImageLoader into one of two image views, chosen by comparing the
 * space below the top bar with ImageLoader.getScaledWidth.
 */
package com.jalnelia.picka.ui.feature.play.archive.image

import android.content.Context
import android.os.Bundle
import androidx.core.view.isVisible
import app.binding.ActivityAssetImageBinding
import dagger.hilt.android.AndroidEntryPoint
import app.image.ImageLoader
import app.text.substringAfterLastDot

@AndroidEntryPoint
class AssetImageActivity : Hilt_AssetImageActivity() {
    private val binding by lazy { ActivityAssetImageBinding.inflate(layoutInflater, null, false) }
    /**
     * A missing "image" extra becomes an empty path rather than null.
     */
    private val imagePath by lazy {
        intent.getStringExtra("image")
            ?: ""
    }

    private val titleText by lazy {
        intent.getStringExtra("title")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
    }

    private fun setupViews() {
        binding.textTitle.text = titleText
        binding.btnBack.setOnClickListener {
            finish()
        }

        // Only the text after the last dot decides the viewer, so "a.json" goes to Lottie and
        // "a.png" goes to an image view.
        if (imagePath.substringAfterLastDot() == "json") {
            showLottieAnimation()
        } else {
            showImage(this@AssetImageActivity)
        }
    }

    // 상단 바 아래 공간에 들어가면 그대로, 아니면 스크롤 뷰로 이미지를 표시
    private fun showImage(context: Context) {
        // Example: with a screen height of 2000 px and a top bar of 200 px, 1800 px remain. A
        // scaled width of 1500 uses the plain view, while 1900 uses the scroll view.
        val screenHeight = resources.displayMetrics.heightPixels
        val scaledWidth = ImageLoader.getScaledWidth(context, imagePath)
        val remainingHeight = screenHeight - binding.layoutTop.layoutParams.height
        if (remainingHeight > scaledWidth) {
            binding.imageAsset.isVisible = true
            ImageLoader.loadAdaptiveImage(
                this,
                imagePath,
                binding.imageAsset
            )
        } else {
            binding.nestedScrollImage.isVisible = true
            ImageLoader.loadAdaptiveImage(
                this,
                imagePath,
                binding.imageAssetScrolling
            )
        }
    }

    private fun showLottieAnimation() {
        binding.lottieAsset.isVisible = true
        // Registering this listener replaces the view's default failure handling, so a failed load
        // leaves the view empty.
        binding.lottieAsset.setFailureListener { error ->
            // 로딩 실패는 무시
        }
        binding.lottieAsset.setAnimationFromUrl(imagePath)
        binding.lottieAsset.playAnimation()
    }
}
