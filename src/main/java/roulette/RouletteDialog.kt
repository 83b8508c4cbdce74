/*
 * Shows a rewarded roulette popup whose layout is inflated from a view binding. Callers drive it
 * through setLoading, which toggles the ad-loading spinner and the coupon buttons, and setState,
 * which switches the image, the button visibility and the loading button's look. The state codes
 * are private, so callers must pass matching numbers; any other value changes nothing.
 */
package roulette

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.binding.PopupRewardedGachaBinding
import app.image.ImageLoader
import app.util.AppUtils
import com.jalnelia.picka.R

class RouletteDialog(context: Context) : Dialog(context) {
    companion object {
        private val IMAGE_DEFAULT = R.drawable.gacha_img_roulette_default
        private val IMAGE_DEACTIVATED = R.drawable.gacha_img_deactivated
        private const val STATE_SHOW = 1
        private const val STATE_READY = 2
        private const val STATE_NEXT = 3
        private const val STATE_GO_COUPON = 4
    }

    /**
     * Lazy, but init forces it through setContentView, so it exists before any setter runs.
     */
    val binding: PopupRewardedGachaBinding by lazy { inflateBinding(context) }

    init {
        setContentView(binding.root)
        window!!.setBackgroundDrawable(AppUtils.getDrawableNonNull(context, R.drawable.rounded_rectangle_coral))
    }

    private fun inflateBinding(context: Context) =
        PopupRewardedGachaBinding.inflate(LayoutInflater.from(context))

    private fun showImage(@DrawableRes imageResId: Int) =
        ImageLoader.loadResourceImage(context, imageResId, binding.imageRoulette)

    /**
     * The isShowing guard turns repeated or early dismiss calls into no-ops.
     */
    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
        }
    }

    fun setLoading(loading: Boolean) {
        binding.progressAdLoading.visibility = if (loading) View.VISIBLE else View.GONE

        with(binding) {
            // While loading, the multiple-coupon button's text is cleared and both coupon buttons
            // are disabled; passing false restores the string and enables them.
            val couponTextRes = if (loading) "" else context.getString(R.string.gacha_btn_get_multiple_coupon)
            btnGetMultipleCoupon.text = couponTextRes
            btnGetMultipleCoupon.isEnabled = !loading
            btnGetOneCoupon.isEnabled = !loading
        }
    }

    /**
     * isReward matters only for STATE_GO_COUPON. States build on each other: STATE_READY hides the
     * coupon buttons and shows btnLoading, and STATE_GO_COUPON restyles that same btnLoading
     * without changing its visibility, so it expects STATE_READY first.
     */
    fun setState(state: Int, isReward: Boolean = false) {
        when (state) {
            STATE_SHOW -> {
                showImage(IMAGE_DEFAULT)
                binding.btnGetMultipleCoupon.visibility = View.VISIBLE
                binding.btnGetOneCoupon.visibility = View.VISIBLE
            }

            STATE_READY -> {
                with(binding) {
                    btnGetMultipleCoupon.visibility = View.INVISIBLE
                    btnGetOneCoupon.visibility = View.INVISIBLE
                    btnLoading.visibility = View.VISIBLE
                    // Clearing the listener leaves the button inert in this state.
                    btnLoading.setOnClickListener(null)
                }
            }

            STATE_GO_COUPON -> {
                binding.btnLoading.setTextColor(ContextCompat.getColor(context, R.color.coral200))
                binding.btnLoading.text = context.getString(R.string.gacha_btn_go_coupon)
                binding.btnLoading.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.text_primary_alt_white
                    )
                )
                binding.btnLoading.setOnClickListener(null)
                // The watch-ad hint is only shown here; only STATE_NEXT sets it back to GONE.
                if (isReward) {
                    binding.textGachaGetMultipleCouponWatchAd.visibility = View.VISIBLE
                }
            }

            STATE_NEXT -> {
                with(binding) {
                    // Puts the coupon-button layout back with the deactivated image, undoing what
                    // STATE_READY and STATE_GO_COUPON changed.
                    showImage(IMAGE_DEACTIVATED)
                    layoutComplete.visibility = View.VISIBLE
                    textGachaOpenNext.visibility = View.VISIBLE
                    textGachaOpenNextContents.visibility = View.VISIBLE
                    textGachaOpenNextContents.text =
                        textGachaOpenNextContents.context.getString(R.string.gacha_open_next_contents, AppUtils.getNextNinePmTime())
                    btnGetMultipleCoupon.visibility = View.VISIBLE
                    btnGetOneCoupon.visibility = View.VISIBLE
                    btnLoading.visibility = View.GONE
                    textGachaGetMultipleCouponWatchAd.visibility = View.GONE
                }
            }
        }
    }
}
