/*
 * Feeds the onboarding pager with a fixed list of two pages, each showing a title, a subtitle and
 * either a static drawable or a Lottie animation, depending on the current language. For animated
 * pages the view holder installs an image-asset delegate. The delegate decodes each embedded image
 * either from an inline base64 data string or from the app's assets, then pushes the bitmap into
 * that holder's animation view. The adapter also listens to the first page's animation and invokes
 * onAnimationEnd on that animation's first repeat. The animationEndPending flag makes sure this
 * happens at most once per adapter.
 */
package com.jalnelia.picka.ui.feature.login

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.jalnelia.picka.R
import app.binding.OnBoardPageBinding
import app.image.ImageLoader
import app.util.LanguageManager
import java.io.IOException
import java.io.InputStream

class OnBoardPagerAdapter(
    private val onAnimationEnd: () -> Unit
) : RecyclerView.Adapter<OnBoardPagerAdapter.OnBoardViewHolder>(), Animator.AnimatorListener {
    /**
     * order marks the first page (0) for listener registration, and shouldLoop picks the repeat
     * count.
     */
    data class OnBoardPage(
        val order: Int,
        val titleStringRes: Int,
        val subtitleStringRes: Int,
        val lottieRes: Int,
        val drawableRes: Int,
        val shouldLoop: Boolean
    )

    private val pages = arrayListOf(
        OnBoardPage(0, R.string.on_board_1_title, R.string.on_board_1_subtitle, R.raw.lottie_on_boarding_01, R.drawable.img_on_boarding_01, true),
        OnBoardPage(1, R.string.on_board_2_title, R.string.on_board_2_subtitle, R.raw.lottie_on_boarding_02, R.drawable.img_on_boarding_02, false),

    )

    /**
     * Cleared on the first repeat event, so the constructor callback fires only once.
     */
    private var animationEndPending: Boolean = true

    /**
     * Each holder gets its own delegate that captures its binding, so decoded bitmaps reach only
     * that holder's animation view.
     */
    private fun buildImageAssetDelegate(binding: OnBoardPageBinding): ImageAssetDelegate {
        return ImageAssetDelegate { asset ->
            fetchBitmap(binding, asset)
        }
    }

    /**
     * Any bitmap already on the asset is recycled before decoding. Failures are logged instead of
     * thrown, and the result is also passed to updateBitmap and the animation restarted.
     */
    private fun fetchBitmap(binding: OnBoardPageBinding, asset: LottieImageAsset?): Bitmap? {
        var bitmap: Bitmap? = asset?.bitmap
        bitmap?.recycle()
        var inputStream: InputStream? = null
        try {
            if (asset?.fileName?.startsWith("data:image") == true) {
                // 문자열 형식 맞추기, base64 변환 작업
                val data = (asset?.fileName ?: "").replace("^data:image/(.+?);base64,\\s*".toRegex(), "")
                val imageBytes = Base64.decode(data, Base64.DEFAULT)
                bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            } else {
                // Reads from assets at images/<dirName>/<fileName>, and the use block closes the
                // file descriptor.
                binding.root.context.assets.openFd("images/${asset?.dirName}/${asset?.fileName}").use {
                    inputStream = it.createInputStream()

                    val options = BitmapFactory.Options()
                    options.outWidth = asset?.width ?: 0
                    options.outHeight = asset?.height ?: 0

                    bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                }
            }
        } catch (e: Exception) {
            Log.e("OnBoardPagerAdapter", "fetchBitmap: ${e.message}", e)
        } finally {
            try {
                // If decoding threw or returned null, a 1x1 ALPHA_8 bitmap stands in, so
                // updateBitmap and the caller never get null.
                bitmap = bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
                binding.lottieOnBoard.updateBitmap(asset?.id, bitmap)
                binding.lottieOnBoard.playAnimation()

                // 함수 끝에서 닫기
                inputStream?.close()
            } catch (e: IOException) {
                Log.e("OnBoardPagerAdapter", "fetchBitmap: ${e.message}", e)
            } catch (e: Exception) {
                Log.e("OnBoardPagerAdapter", "fetchBitmap: ${e.message}", e)
            }
        }

        return bitmap
    }

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: OnBoardViewHolder, position: Int) {
        val page = pages[position]

        holder.bind(page)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnBoardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = OnBoardPageBinding.inflate(layoutInflater, parent, false)

        return OnBoardViewHolder(binding)
    }

    inner class OnBoardViewHolder(private val binding: OnBoardPageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(page: OnBoardPage) {
            binding.textTitle.text = binding.root.context.getString(page.titleStringRes)
            binding.textSubtitle.text = binding.root.context.getString(page.subtitleStringRes)

            // 일본어·영어는 정적 이미지, 그 외 언어는 로티 애니메이션
            when (LanguageManager.currentLanguage()) {
                LanguageManager.Language.JP, LanguageManager.Language.EN -> {
                    binding.imgOnBoard.visibility = View.VISIBLE
                    ImageLoader.loadResourceImage(
                        binding.root.context,
                        page.drawableRes,
                        binding.imgOnBoard
                    )
                }

                else -> {
                    binding.lottieOnBoard.visibility = View.VISIBLE
                    binding.lottieOnBoard.setImageAssetDelegate(buildImageAssetDelegate(binding))
                    // Looping pages repeat practically forever, while count 0 plays once and
                    // raises no repeat events.
                    binding.lottieOnBoard.setRepeatCount(if (page.shouldLoop) Int.MAX_VALUE else 0)
                    binding.lottieOnBoard.setAnimation(page.lottieRes)
                    binding.lottieOnBoard.playAnimation()
                    // Only page 0 registers the adapter as a listener, and it is the only looping
                    // page, so repeat events come from its animation.
                    if (page.order == 0) {
                        binding.lottieOnBoard.addAnimatorListener(this@OnBoardPagerAdapter)
                    }
                }
            }
        }
    }

    /**
     * The start, end and cancel callbacks only log, and the constructor callback is driven from
     * onAnimationRepeat instead.
     */
    override fun onAnimationStart(animator: Animator) {
        Log.v("OnBoardPagerAdapter", "onAnimationStart")
    }

    override fun onAnimationEnd(animator: Animator) {
        Log.v("OnBoardPagerAdapter", "onAnimationEnd")
    }

    override fun onAnimationCancel(animator: Animator) {
        Log.v("OnBoardPagerAdapter", "onAnimationCancel")
    }

    override fun onAnimationRepeat(animator: Animator) {
        Log.v("OnBoardPagerAdapter", "onAnimationRepeat")

        if (animationEndPending) {
            // 첫 반복만 처리
            animationEndPending = false

            // This calls the constructor's function-typed property, not this class's
            // onAnimationEnd(Animator) override.
            onAnimationEnd.invoke()

            // 이후 반복 이벤트는 받지 않음
            animator.removeAllListeners()
        }
    }
}
