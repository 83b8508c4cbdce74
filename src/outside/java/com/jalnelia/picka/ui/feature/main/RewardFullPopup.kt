/*
 * Full-screen overlay for a reward image and text. showReward hides the system bars, fills in the
 * content and raises the view. The close button restores the bars, hides the overlay and then
 * starts sharing. The context must be an Activity.
 */
package com.jalnelia.picka.ui.feature.main

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.RewardFullPopupBinding
import extensions.disableSystemBars
import extensions.showSystemBars
import helper.ShareHelper
import image.ImageLoader
import reward.Reward

class RewardFullPopup(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    val binding: RewardFullPopupBinding by lazy {
        RewardFullPopupBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Touching binding here inflates the layout during construction, so the close listener exists
     * before showReward first runs.
     */
    init {
        binding.ivClose.setOnClickListener {
            (this.context as Activity).window.showSystemBars()
            visibility = View.GONE
            ShareHelper.share(this.context)
        }
    }

    fun showReward(reward: Reward) {
        (context as Activity).window.disableSystemBars()
        visibility = View.VISIBLE
        ImageLoader.load(context, reward.imageUrl, binding.imageBanner)
        binding.tvText.text = reward.text
        this.bringToFront()
    }
}
