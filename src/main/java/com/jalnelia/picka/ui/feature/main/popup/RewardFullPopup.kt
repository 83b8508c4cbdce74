/*
 * Full-screen reward popup. showReward switches the status bar to dark style, fills the banner and
 * description from the reward, and raises the view above its siblings. The check button restores
 * the light status bar, hides the view and opens the gifticon screen. The binding is inflated
 * lazily into this view and first touched in init. Both paths cast context to Activity, so the
 * view must be inflated with an Activity context.
 */
package com.jalnelia.picka.ui.feature.main.popup

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PopupCustomRewardFullBinding
import app.image.ImageLoader
import reward.DeeplinkOkReward
import app.theme2.setDarkStatusBar
import app.theme2.setLightStatusBar
import app.util.AppUtils

class RewardFullPopup(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    val binding: PopupCustomRewardFullBinding by lazy { inflateBinding() }

    init {
        binding.btnCheckReward.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun inflateBinding(): PopupCustomRewardFullBinding {
        return PopupCustomRewardFullBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showReward(reward: DeeplinkOkReward) {
        val window = (context as Activity).window
        window.setDarkStatusBar()

        visibility = VISIBLE
        val imageUrl = reward.image
        ImageLoader.loadWithPlaceholderColor(context, imageUrl, binding.imageBanner)
        binding.textDescription.text = reward.description
        bringToFront()
    }


    private fun onCloseClicked(view: View) {
        val window = (context as Activity).window
        window.setLightStatusBar()
        visibility = GONE
        AppUtils.openGifticon(context)
    }

}
