/*
 * Full-screen reward overlay: show() puts the activity window into full-dialog mode, reveals the
 * view, fills image and title, and the close button undoes this and opens the reward screen.
 */
package com.jalnelia.picka.ui.feature.main

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.RewardFullBinding
import image.ImageLoader
import navigation.Navigator
import reward.Reward
import windowext.enterFullDialogMode
import windowext.exitFullDialogMode

class RewardFullDialog(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Lazy, so binding runs only after the children are inflated; its first use is in
     * onFinishInflate.
     */
    val binding: RewardFullBinding by lazy {
        RewardFullBinding.bind(this)
    }

    /**
     * Set once here because closing depends on no reward data. Closing always opens the reward
     * screen.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.buttonClose.setOnClickListener {
            (context as Activity).window.exitFullDialogMode()
            visibility = View.GONE
            Navigator.openRewardScreen(context)
        }
    }

    fun show(reward: Reward) {
        (context as Activity).window.enterFullDialogMode()
        visibility = View.VISIBLE
        ImageLoader.load(
            context,
            reward.imageUrl,
            binding.imageBanner
        )
        binding.textTitle.text = reward.title

        // Raising it draws the overlay above its sibling views.
        bringToFront()
    }
}
