package com.jalnelia.picka.ui.feature.main.shorts.editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import app.bubble.state.ScenarioSubjects
import app.shorts.content.ShortsEmojiRepository
import app.shorts.model.ShortsStoryInfo
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel
import outbound.ShortsSender
import tarot.wordcheck.WordCheckResult

/**
 * State of the shorts info screen (description, keywords, background colour, publish flag) for
 * one story. A new story is sent with createStory, an existing one is saved with updateStory; the
 * server's answers arrive through the ScenarioSubjects streams.
 */
class ShortsInfoViewModel(
    initialStoryInfo: ShortsStoryInfo,
    defaultColorCode: String
) : DisposableViewModel() {

    /** The story as edited so far; a blank background colour starts at defaultColorCode. */
    val shortsInfo = MutableLiveData(
        initialStoryInfo.copy(backgroundColor = initialStoryInfo.backgroundColor.ifBlank { defaultColorCode })
    )
    private val isPublish = MutableLiveData(initialStoryInfo.isPublish)
    private val colorCode = MutableLiveData(initialStoryInfo.backgroundColor.ifBlank { defaultColorCode })

    private val created = ScenarioSubjects.storyCreateResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val createFailed = ScenarioSubjects.storyCreateFailures.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val updated = ScenarioSubjects.storyUpdateResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val updateFailed = ScenarioSubjects.storyUpdateFailures.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    fun storyInfo(): LiveData<ShortsStoryInfo> = shortsInfo

    /** The story's comma-separated keyword string as a list, e.g. "#a,#b" gives ["#a", "#b"]. */
    fun keywordList(): LiveData<List<String>> = shortsInfo.map { story ->
        story.keyword.split(",").filter { it.isNotBlank() }
    }

    fun backgroundColorCode(): LiveData<String> = colorCode

    fun createdStoryInfo(): LiveData<ShortsStoryInfo> = created

    fun updatedStoryInfo(): LiveData<ShortsStoryInfo> = updated

    fun createFailure(): LiveData<WordCheckResult> = createFailed

    fun failUpdateReason(): LiveData<String> = updateFailed

    fun setBackgroundColor(code: String) {
        colorCode.value = code
    }

    fun updatePublish(checked: Boolean) {
        isPublish.value = checked
    }

    /**
     * The story as it would be published with the given description, or null before a story is
     * set.
     */
    fun findStoryByText(description: String): ShortsStoryInfo? =
        shortsInfo.value?.copy(
            description = description,
            backgroundColor = colorCode.value ?: shortsInfo.value?.backgroundColor.orEmpty(),
            isPublish = isPublish.value ?: false
        )

    fun createStory(description: String) {
        val story = findStoryByText(description) ?: return
        ShortsSender.sendCreateShortsStory(story)
    }

    fun updateStory(description: String) {
        val story = findStoryByText(description) ?: return
        ShortsSender.sendUpdateShortsStory(story.id, story.backgroundColor, story.description, story.isPublish)
    }

    /** Image URL of the emoji with this key among the story's scenario emojis, or "" if none. */
    fun getImageUrl(key: String): String {
        val scenarioId = shortsInfo.value?.scenarioId ?: return ""
        return ShortsEmojiRepository.getEmojisByType(scenarioId)
            .flatMap { it.emojiList }
            .firstOrNull { it.key == key }?.imageUrl.orEmpty()
    }

    class ViewModelFactory(
        private val storyInfo: ShortsStoryInfo,
        private val defaultColorCode: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ShortsInfoViewModel::class.java)) {
                return ShortsInfoViewModel(storyInfo, defaultColorCode) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
