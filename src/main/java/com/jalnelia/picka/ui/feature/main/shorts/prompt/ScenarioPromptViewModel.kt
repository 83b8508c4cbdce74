/*
 * Keeps the state of a screen where the user picks a scenario, relationship and emoji, builds a
 * Korean prompt from sample text, and asks for a dialog to be made. Scenario lists and
 * dialog-making events come in from ScenarioSubjects streams as LiveData, and requests go out
 * through ShortsSender. Prompt building needs a call order: initPrompts and updateCastNames must
 * run before shufflePrompt. shufflePrompt then draws a sample, puts cast names into #{A}/#{B}, and
 * picks each particle by whether the Hangul name ends in a final consonant. The relationship flags
 * and the cancel popup flag live in the SavedStateHandle, and the rest lives only in memory.
 */
package com.jalnelia.picka.ui.feature.main.shorts.prompt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import offerwall.DisposableViewModel
import com.jalnelia.picka.model.shorts.ShortsEmojiInfo
import app.shorts.content.ShortsEmojiRepository
import oneshot.OneShot
import outbound.ShortsSender
import relationship.RelationType
import app.shorts.model.ShortsScenarioInfo
import app.bubble.state.ScenarioSubjects
import io.reactivex.rxjava3.core.BackpressureStrategy

class ScenarioPromptViewModel(savedStateHandle: SavedStateHandle) : DisposableViewModel() {
    private val relationshipVisibleState = savedStateHandle.getLiveData<Boolean>("shouldDisplayRelationships")
    private val selectedRelationshipState = savedStateHandle.getLiveData<RelationType?>("selectedRelationship")
    
    /**
     * BackpressureStrategy.LATEST keeps only the newest scenario list when the observer falls
     * behind.
     */
    val scenarioList = ScenarioSubjects.scenarios.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val scenarioState = MutableLiveData<ShortsScenarioInfo?>()
    private val selectedEmojiState = MutableLiveData<List<ShortsEmojiInfo.ShortsEmoji>>(emptyList())
    
    private val castNames = MutableLiveData<List<String>?>()
    /**
     * The full sample list, kept so that shufflePrompt can refill once every prompt has been
     * drawn.
     */
    private val initialPrompts = MutableLiveData<List<String>?>()
    /**
     * The prompts that shufflePrompt has not drawn yet.
     */
    private val prompts = MutableLiveData<List<String>?>()
    private val finalPromptState = MutableLiveData<String?>()
    
    val makeStarted = ScenarioSubjects.dialogMakeReplies.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val makeCancelled = ScenarioSubjects.dialogCancels.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val makeResult = ScenarioSubjects.dialogMakeResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val makeError = ScenarioSubjects.dialogCompleteFailures.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val showCancelPopup = savedStateHandle.getLiveData("shouldShowMakeDialogCancelPopup", false)

    val relationshipVisible: LiveData<Boolean>
        get() = relationshipVisibleState
    val selectedRelationship: LiveData<RelationType?>
        get() = selectedRelationshipState
    val scenario: LiveData<ShortsScenarioInfo?>
        get() = scenarioState
    val selectedEmoji: LiveData<List<ShortsEmojiInfo.ShortsEmoji>>
        get() = selectedEmojiState
    val finalPrompt: LiveData<String?>
        get() = finalPromptState
    /**
     * Each read of this property builds a new mapped LiveData from the saved flag, so a caller
     * should observe the instance it got rather than reading the property again.
     */
    val cancelPopupVisible: LiveData<OneShot<Boolean>>
        get() = showCancelPopup.map { show ->
            OneShot(show)
        }

    /**
     * Only precomposed Hangul syllables count, because spaces, Latin letters, digits, punctuation
     * and lone jamo are stripped first. For example, "안녕 hi!" has length 2 and so fails with min =
     * 3.
     */
    fun isLengthValid(prompt: String, min: Int): Boolean {
        val clean = prompt.replace("[^가-힣]".toRegex(), "")
        return clean.length >= min
    }

    // Hangul syllables start at U+AC00 and repeat every 28 code points per final consonant.
    private fun hasFinalConsonant(word: String): Boolean {
        // word must not be empty, since last() throws on an empty string. Example: 가 (44032) gives
        // 0, so no final consonant; 각 (44033) gives 1, so it has one.
        return (word.last().code - 44032) % 28 != 0
    }
    
    private fun replaceParticle(
        sentence: String,
        target: String,
        withFinal: String,
        withoutFinal: String,
        hasFinal: Boolean
    ): String {
        return if (sentence.contains(target)) {
            // Every occurrence of target is replaced, not only the first.
            if (hasFinal) sentence.replace(target, withFinal)
            else sentence.replace(target, withoutFinal)
        } else {
            sentence
        }
    }

    fun requestPrompt(scenarioId: Int, castKeyList: List<String>, prompt: String, relationship: String) {
        ShortsSender.sendMakeDialog(scenarioId, castKeyList, relationship, prompt)
    }

    fun selectRelationship(relationship: RelationType) {
        selectedRelationshipState.value = relationship
    }

    fun updateCastNames(scenarioInfo: ShortsScenarioInfo, castKeyList: List<String>) {
        // Names keep the order of actorInfoList, not of castKeyList. Because #{A} and #{B} take
        // names[0] and names[1], the scenario's actor order decides who fills which placeholder.
        val names = scenarioInfo.actorInfoList.filter { it.who in castKeyList }.map { it.name }
        castNames.value = names
    }

    fun hideCancelPopup() {
        showCancelPopup.value = false
    }

    fun initPrompts(scenarioInfo: ShortsScenarioInfo) {
        initialPrompts.value = scenarioInfo.samplePromptList
        prompts.value = scenarioInfo.samplePromptList
    }

    fun selectScenario(scenarioInfo: ShortsScenarioInfo) {
        scenarioState.value = scenarioInfo
    }

    fun showCancelPopup() {
        showCancelPopup.value = true
    }

    fun resetSession() {
        ShortsSender.sendCancelDialog()
    }

    fun markRelationshipsShown() {
        relationshipVisibleState.value = true
    }

    fun selectEmoji(typeIndex: Int) {
        val emojiCollection = ShortsEmojiRepository.getEmojisByType(typeIndex)
        // An unknown type index leaves the previous emoji selection in place, and only the first
        // collection's list is used.
        if (emojiCollection.isEmpty()) return
        val emojis = emojiCollection.first().emojiList
        selectedEmojiState.value = emojis
    }

    fun refreshIfEmpty() {
        val currentList = ScenarioSubjects.scenarios.value
        // Scenarios are requested only while none are held, so calling this again after a list has
        // arrived sends nothing.
        if (currentList.isNullOrEmpty()) {
            ShortsSender.sendShortsScenariosRequest()
        }
    }

    fun shufflePrompt() {
        // Prompts are drawn from the remaining list and refilled from initialPrompts once it runs
        // out. With three samples, the first three calls each give a different prompt and the
        // fourth starts over.
        val source = if (!prompts.value.isNullOrEmpty()) {
            prompts.value
        } else {
            initialPrompts.value
        }
        val remaining = source?.toMutableList() ?: mutableListOf()
        
        // random() needs a non-empty list, so initPrompts must have set at least one sample before
        // this is called.
        val randomPrompt = remaining.random()
        // remove drops only the first equal string, so a duplicated sample can still be drawn
        // again.
        remaining.remove(randomPrompt)
        prompts.value = remaining
        
        val processed = applyParticles(randomPrompt)
        finalPromptState.value = processed
    }

    // Puts the cast names into the placeholders and picks each particle by the name's final consonant.
    private fun applyParticles(prompt: String): String {
        // Without cast names, the prompt comes back with its placeholders unchanged.
        val names = castNames.value ?: return prompt
        
        val placeholders = listOf("#{A}", "#{B}")
        // Each triple holds the suffix looked for after a placeholder, the form used after a final
        // consonant, and the form used without one.
        val rules = listOf(
            Triple("는", "은", "는"), 
            Triple("가", "이", "가"), 
            Triple("를", "을", "를"), 
            Triple("와", "과", "와"), 
            Triple("랑", "이랑", "랑"),
            Triple("로", "으로", "로"),
            Triple("로서", "으로서", "로서"),
            Triple("로써", "으로써", "로써")
        )
        
        var updatedPrompt = prompt
        
        placeholders.forEachIndexed { index, placeholder ->
            val name = names[index]
            // Particle forms are replaced first, and the trailing replace then fills any
            // placeholder followed by text not in the rules.
            updatedPrompt = replaceParticles(placeholder, name, updatedPrompt, rules).replace(placeholder, name)
        }
        return updatedPrompt
    }

    private fun replaceParticles(
        placeholder: String,
        name: String,
        sentence: String,
        rules: List<Triple<String, String, String>>
    ): String {
        val hasFinal = hasFinalConsonant(name)
        var result = sentence
        for ((suffix, final, noFinal) in rules) {
            // A name ending in the ㄹ final consonant (offset 8) takes the bare "로" forms.
            val useFinal = hasFinal && !(suffix.startsWith("로") && (name.last().code - 44032) % 28 == 8)
            result = replaceParticle(result, placeholder + suffix, name + final, name + noFinal, useFinal)
        }
        return result
    }
}
