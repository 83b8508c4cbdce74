/*
 * Shows a full-screen overlay with a recommended story's banner image and title, and logs what the
 * user does with it to EventTracker. show() puts the hosting activity's window into full-dialog
 * mode, makes the view visible, sets up the close and start buttons, logs the shown event and
 * raises the view. Both buttons leave full-dialog mode and hide the view before they log. Start
 * also opens the target scenario and then notifies PlaySession.
 */
package com.jalnelia.picka.ui.custom

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import databinding.StoryRecommendFullBinding
import image.ImageLoader
import recommend.StoryRecommend
import scenario.ScenarioManager
import session.PlaySession
import tracking.EventTracker
import windowext.enterFullDialogMode
import windowext.exitFullDialogMode

class StoryRecommendFullDialog(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {
    val binding: StoryRecommendFullBinding by lazy {
        StoryRecommendFullBinding.bind(this)
    }

    /**
     * index is sent one-based, so a recommendation at index 0 is logged as 1.
     */
    private fun buildTrackingBundle(storyRecommend: StoryRecommend, from: String): Bundle = bundleOf(
        "scenario_id" to storyRecommend.scenarioId,
        "target_scenario_id" to storyRecommend.targetScenarioId,
        "index" to storyRecommend.index + 1,
        "from" to from
    )

    fun show(storyRecommend: StoryRecommend, from: String) {
        (context as Activity).window.enterFullDialogMode()
        visibility = View.VISIBLE

        ImageLoader.load(
            context,
            storyRecommend.imageUrl,
            binding.imageBanner
        )
        binding.textTitle.text = storyRecommend.title

        binding.buttonClose.setOnClickListener {
            (context as Activity).window.exitFullDialogMode()
            visibility = View.GONE
            EventTracker.logStoryRecommendClosed(buildTrackingBundle(storyRecommend, from))
        }

        binding.buttonStart.setOnClickListener {
            (context as Activity).window.exitFullDialogMode()
            visibility = View.GONE
            EventTracker.logStoryRecommendClicked(buildTrackingBundle(storyRecommend, from))
            ScenarioManager.openScenario(storyRecommend.targetScenarioId)
            PlaySession.onRecommendAccepted()
        }

        EventTracker.logStoryRecommendShown(buildTrackingBundle(storyRecommend, from))
        // Raises the overlay above its sibling views so it draws on top of them.
        bringToFront()
    }
}
