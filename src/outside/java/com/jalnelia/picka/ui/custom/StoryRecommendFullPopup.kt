/*
 * Full-screen overlay that shows one story recommendation. showRecommend hides the system bars,
 * fills in the image and text, wires close and confirm to that recommendation, logs a show event
 * and raises the view above its siblings. Both buttons restore the bars, hide the overlay and log
 * with the same bundle. Only confirm also updates the user's target scenario and notifies the
 * session. The context must be an Activity, because every path casts it to one.
 */
package com.jalnelia.picka.ui.custom

import analytics.LogTracker
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import databinding.StoryRecommendFullPopupBinding
import extensions.disableSystemBars
import extensions.showSystemBars
import image.ImageLoader
import recommend.StoryRecommend
import repository.UserRepository
import session.AppSession

class StoryRecommendFullPopup(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * The layout is inflated and attached to this view on first access, which happens in
     * showRecommend.
     */
    val binding: StoryRecommendFullPopupBinding by lazy {
        StoryRecommendFullPopupBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun onCloseClicked(storyRecommend: StoryRecommend, from: String, view: View) {
        (context as Activity).window.showSystemBars()
        visibility = View.GONE
        LogTracker.logRecommendClose(buildAnalyticsBundle(storyRecommend, from))
    }

    private fun onConfirmClicked(storyRecommend: StoryRecommend, from: String, view: View) {
        (context as Activity).window.showSystemBars()
        visibility = View.GONE
        LogTracker.logRecommendConfirm(buildAnalyticsBundle(storyRecommend, from))
        UserRepository.updateTargetScenario(storyRecommend.targetId)
        AppSession.onRecommendConfirmed()
    }

    /**
     * index is shifted to one-based, so the recommendation at index 0 is logged as 1.
     */
    private fun buildAnalyticsBundle(storyRecommend: StoryRecommend, from: String): Bundle =
        bundleOf(
            "scenario_id" to storyRecommend.id,
            "target_scenario_id" to storyRecommend.targetId,
            "index" to storyRecommend.index + 1,
            "from" to from
        )

    fun showRecommend(storyRecommend: StoryRecommend, from: String) {
        (context as Activity).window.disableSystemBars()
        visibility = View.VISIBLE
        ImageLoader.load(context, storyRecommend.imageUrl, binding.imageBanner)
        binding.tvText.text = storyRecommend.text
        // Listeners are replaced on every call, so the buttons always act on the latest
        // recommendation and from value.
        binding.ivClose.setOnClickListener { onCloseClicked(storyRecommend, from, it) }
        binding.cvConfirm.setOnClickListener { onConfirmClicked(storyRecommend, from, it) }
        LogTracker.logRecommendShow(buildAnalyticsBundle(storyRecommend, from))
        this.bringToFront()
    }
}
