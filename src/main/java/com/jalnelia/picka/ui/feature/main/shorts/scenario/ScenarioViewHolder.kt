/*
 * Binds one scenario to its item view: a negative scenarioId shows the waiting placeholder instead
 * of an image, otherwise the image is loaded from imageUrl.
 */
package com.jalnelia.picka.ui.feature.main.shorts.scenario

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShortsScenarioBinding
import app.image.ImageLoader
import app.shorts.model.ShortsScenarioInfo

class ScenarioViewHolder(private val binding: ItemShortsScenarioBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(shortsScenarioInfo: ShortsScenarioInfo) {
        if (shortsScenarioInfo.scenarioId < 0) {
            binding.imageScenario.visibility = View.GONE
            binding.containerWaitNewStory.visibility = View.VISIBLE
        } else {
            binding.imageScenario.visibility = View.VISIBLE
            binding.containerWaitNewStory.visibility = View.GONE

            ImageLoader.loadImage(
                itemView.context,
                shortsScenarioInfo.imageUrl,
                binding.imageScenario
            )
        }

        // Hides the AI assistant label unless the scenario offers it; 0 is the value of
        // View.VISIBLE, so the label shows otherwise.
        binding.textAiAssistant.visibility = if (!shortsScenarioInfo.isAvailableAiAssistant) { View.GONE } else 0
    }
}
