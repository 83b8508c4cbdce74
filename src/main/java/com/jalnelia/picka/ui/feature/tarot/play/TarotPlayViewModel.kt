/*
 * Runs a scripted tarot chat with one master by looking up steps by id in scriptSteps. Each step
 * shows master text, waits for typed input, a choice or a card draw, or sends an AI request whose
 * reply comes back through sendAiResponse. User actions bind answers into sessionVariables, append
 * a bubble and pick the next step. setCurrentStep saves progress and runs the chosen step after a
 * one-second delay. Messages go both to the messages LiveData and to the repository, and
 * aiHistoryList is rebuilt from the visible list. On creation the view model loads the script,
 * saved messages and progress, then resumes; startGame wipes this master's messages and restarts
 * at step 1.
 */
package com.jalnelia.picka.ui.feature.tarot.play

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.net.NetManager
import app.tarot.TarotPayMessages
import app.tarot.TarotRepository
import app.util.AppUtils
import app.util.LanguageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnelia.picka.component.extension.util.toDateLineDateFormat
import com.jalnelia.picka.model.tarot.TarotMessageHistory
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.tarot.model.TarotCardUiModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import state.TarotPlayState
import io.reactivex.rxjava3.core.BackpressureStrategy
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import outbound.TarotSender
import app.play2.BubbleType
import app.play2.PlayMode
import app.play2.ProcessMode
import app.play2.SpeakerType
import app.play2.StepType
import app.play2.TarotSessionEvent
import app.play2.UserRole
import tarot.ChatMessage
import tarot.TarotSelectUiModel
import tarot3.TarotMasterProgress
import tarot3.TarotMessage
import tarot3.TarotScript
import app.holder.TarotPlayDataHolder
import store.TarotStore
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class TarotPlayViewModel @AssistedInject constructor(
    @Assisted val masterId: Int,
    @Assisted val tarotMasterName: String,
    @Assisted val tarotMasterProfileUrl: String,
    private val repository: TarotRepository,
    tarotPlayDataHolder: TarotPlayDataHolder,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        /**
         * Wraps the assisted factory so the three per-screen values reach the constructor;
         * modelClass is not checked and the result is cast unchecked to T.
         */
        fun provideFactory(
            assistedFactory: TarotPlayViewModelFactory,
            masterId: Int,
            tarotMasterName: String,
            tarotMasterProfileUrl: String,
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(masterId, tarotMasterName, tarotMasterProfileUrl) as T
                }
            }
        }
    }

    @AssistedFactory
    interface TarotPlayViewModelFactory {
        fun create(masterId: Int, tarotMasterName: String, tarotMasterProfileUrl: String): TarotPlayViewModel
    }

    /**
     * Kept in the SavedStateHandle under the TarotPlayState class name, starting at NONE, so it is
     * restored along with the handle.
     */
    private val _state = savedStateHandle.getLiveData<TarotPlayState>(
        TarotPlayState::class.java.name,
        TarotPlayState.NONE
    )
    val playState: LiveData<TarotPlayState> = _state

    /**
     * LATEST backpressure keeps only the newest holder item when the observer lags behind.
     */
    private val _progress =
        tarotPlayDataHolder.getProgressStream().toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val progress = _progress

    private val _cards =
        tarotPlayDataHolder.cardsStream().toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val cards = _cards

    /**
     * Steps are found by their id, not their position, so ids need not match list indexes. This
     * stays empty until loadScript runs.
     */
    private var scriptSteps: List<TarotScript> = emptyList()

    /**
     * Id of the running step. Step 1 marks a session start: it logs START and is where initAiList
     * begins the AI history.
     */
    private var currentStep: Int = 1
    /**
     * A value of -1 means no turn budget is set for this step. handleAiScript fills it from
     * maxTurns, and setCurrentStep puts it back to -1 only when the step id changes.
     */
    private var aiRemainTurn: Int = -1
    /**
     * Values for {key} placeholders; username is filled in again on every reset and restore.
     */
    private var sessionVariables: MutableMap<String, String> =
        mutableMapOf("username" to Account.userName)

    private val _messages = MutableLiveData<List<ChatMessage>>(emptyList())
    val messages: LiveData<List<ChatMessage>> = _messages

    private var aiHistoryList: List<TarotMessageHistory> = emptyList()


    /**
     * Input is accepted only in these four states; any other state drops it. In INPUT_OR_SELECT
     * the message counts only while suggestions are shown, and clearing them means a second
     * message in the same step is ignored.
     */
    fun onUserMessage(message: String) {
        when (_state.value) {
            TarotPlayState.INPUT -> {
                handleUserMessage(message)
            }

            TarotPlayState.SELECT -> {
                _selectList.value = emptyList()
                handleUserMessage(message)
            }

            TarotPlayState.INPUT_OR_SELECT -> {
                if (!_selectSuggestList.value.isNullOrEmpty()) {
                    _selectSuggestList.value = emptyList()
                    handleUserMessage(message)
                }
            }

            TarotPlayState.USER_SAY -> {
                handleUserMessage(message)
            }

            else -> {}
        }
    }

    /**
     * Draws cardCount distinct keys by shuffling all keys and taking the first ones, so fewer
     * cards come back if the map is smaller. Each card gets a random reversed flag, and all cards
     * go into one CARD bubble. In English a reversed card binds "<name> <reversedText>"; otherwise
     * it binds "<reversedText> <name>".
     */
    fun onCardsSelected(cardCount: Int, reversedText: String) {
        val currentScript = scriptSteps.firstOrNull { it.id == currentStep } ?: return
        _state.value = TarotPlayState.NONE
        val cardList = tarotCardMap.keys.shuffled().take(cardCount)
            .map { TarotCardUiModel(it, Random.nextBoolean()) }
        appendMessage(UserRole.USER, BubbleType.CARD, ChatMessage.serializeCards(cardList))
        val resultList = cardList.map {
            if (it.reversed) {
                if (LanguageManager.currentLanguage() == LanguageManager.Language.EN) {
                    tarotCardMap[it.key] + " " + reversedText
                } else {
                    reversedText + " " + tarotCardMap[it.key]
                }
            } else {
                tarotCardMap[it.key].toString()
            }
        }
        // The i-th drawn card fills the i-th variable of the step, so the step must not list more
        // variables than cards drawn.
        bindVariables(currentScript, resultList)
        setCurrentStep(resolveNextStep(currentScript))
    }

    /**
     * Holds the delayed step run so a later setCurrentStep can cancel one that has not fired yet.
     */
    private var aiPlayJob: Job? = null

    /**
     * Setting the state to NONE first makes further input ignored until the next step sets a
     * state. The message fills the first variable and also chooses the branch.
     */
    private fun handleUserMessage(message: String) {
        _state.value = TarotPlayState.NONE

        val currentScript = scriptSteps.firstOrNull { it.id == currentStep } ?: return
        bindVariables(currentScript, listOf(message))
        appendMessage(UserRole.USER, BubbleType.TEXT, message)
        setCurrentStep(resolveNextStep(currentScript, message))
    }

    /**
     * setCurrentStep gets the id it already holds, so the turn count is not touched; step 1 then
     * runs after the usual delay.
     */
    fun startGame() {
        viewModelScope.launch {
            repository.deleteByMasterId(masterId)
            resetSession()
            loadSavedMessages()
            setCurrentStep(currentStep)
        }
    }

    /**
     * Replaces the whole visible list with the stored messages, oldest first, then rebuilds the AI
     * history from it.
     */
    private suspend fun loadSavedMessages() {
        val messages = repository.getMessages(masterId)
            .sortedWith(compareBy<TarotMessage> { it.timestamp })

        val mapped = messages.map {
            ChatMessage.fromTarotMessage(
                tarotMessage = it,
                tarotMasterName,
                tarotMasterProfileUrl
            )
        }
        _messages.value = mapped
        initAiList()
    }

    /**
     * With viewModelScope's immediate main dispatcher, everything before saveMessage runs before
     * launch returns. That means currentStep and the variables are read at call time. Placeholders
     * are replaced now, so later changes to a variable do not alter this stored text.
     */
    private fun appendMessage(role: UserRole?, bubbleType: BubbleType, text: String) {
        viewModelScope.launch {
            val newMessage = TarotMessage(
                id = 0,
                masterId = masterId,
                scriptId = currentStep,
                who = role,
                type = bubbleType,
                value = replacePlaceholders(text),
                timestamp = System.currentTimeMillis()
            )
            _messages.value = _messages.value?.plus(
                ChatMessage.fromTarotMessage(
                    newMessage,
                    tarotMasterName,
                    tarotMasterProfileUrl
                )
            )
            repository.saveMessage(newMessage)
            initAiList()
        }
    }

    // Adds a date line unless one for today is already shown
    private fun appendDateLine() {
        // Today's line is found by text prefix, so only one date line per day is added however
        // many steps run.
        val today = Date().toDateLineDateFormat()
        val messageList = _messages.value
        if (messageList != null) {
            val todayLine = messageList.filterIsInstance<ChatMessage.DateLine>()
                .lastOrNull { it.text.startsWith(today) }
            if (todayLine != null) return
        }
        appendMessage(null, BubbleType.DATE, today)
    }

    /**
     * Resetting aiRemainTurn only on an id change lets a restore or restart at the same step keep
     * its remaining turns.
     */
    private fun setCurrentStep(targetId: Int) {
        if (currentStep != targetId) {
            aiRemainTurn = -1
        }
        currentStep = targetId
        viewModelScope.launch {
            repository.saveProgress(
                TarotMasterProgress(
                    masterId = masterId,
                    currentScriptIndex = currentStep,
                    currentMaxTurns = aiRemainTurn,
                    variables = TarotMasterProgress.encode(sessionVariables)
                )
            )
            // The next step run is scheduled only after progress is saved. Cancelling the pending
            // job means only the latest target runs, one second later.
            aiPlayJob?.cancel()
            aiPlayJob = viewModelScope.launch {
                delay(1000)
                executeTarotScript()
            }
        }
    }

    /**
     * A restored session sitting on END is ended and restarted rather than shown as ended. Any
     * other step runs at once, without the delay setCurrentStep adds.
     */
    private fun resumeScript() {
        val currentScript = scriptSteps.firstOrNull { it.id == currentStep }
        if (currentScript?.command == StepType.END) {
            endSession()
            return
        }
        executeTarotScript()
    }

    private fun executeTarotScript() {
        val currentScript = scriptSteps.firstOrNull { it.id == currentStep } ?: return
        Log.d("NetManager", "executeTarotScript: $currentScript")
        // START is sent each time step 1 runs, including after endSession restarts the session.
        if (currentStep == 1) {
            logAiEvent(TarotSessionEvent.START)
        }
        if (currentScript.command == StepType.END) {
            logAiEvent(TarotSessionEvent.END)
        }
        when (currentScript.type) {
            PlayMode.AI -> handleAiScript(currentScript)

            PlayMode.NORMAL -> handleNormalScript(currentScript)
        }
    }

    /**
     * If TarotStore has no entry for this master, the list is empty and every step lookup returns
     * null, so actions do nothing.
     */
    private fun loadScript() {
        val tarotInfo =
            TarotStore.tarotList.value?.firstOrNull { it.id == masterId }?.scripts
                ?: emptyList()
        scriptSteps = tarotInfo
    }

    /**
     * Order of choice: a condition whose case equals the answer, then a condition with a null
     * or empty case as the default, then the step's goTo, and only then the next id. For
     * example, with conditions ("yes"→5, ""→7), "yes" goes to 5 and "no" goes to 7. The last
     * fallback is the id after currentStep.
     */
    private fun resolveNextStep(script: TarotScript, answer: String = ""): Int {
        // Matching here is exact and case-sensitive, unlike the ignore-case match in
        // sendAiResponse. With no conditions and no goTo, step 4 leads to 5.
        return script.value.conditionList?.let { conditions ->
            (conditions.firstOrNull { it.case == answer }
                ?: conditions.firstOrNull { it.case.isNullOrEmpty() })?.goTo
                ?: script.value.goTo
        } ?: script.value.goTo ?: (currentStep + 1)
    }

    /**
     * Each listed variable takes the answer at the same index, overwriting any earlier value.
     * Extra answers are ignored, but fewer answers than variables throws
     * IndexOutOfBoundsException.
     */
    private fun bindVariables(script: TarotScript, answers: List<String>) {
        script.value.variableList?.forEachIndexed { index, variable ->
            sessionVariables[variable] = answers[index]
        }
    }

    /**
     * The match is non-greedy, so "{a}{b}" is read as two keys. An unknown key keeps its braces,
     * so "Hi {x}" stays as it is when x is unset.
     */
    private fun replacePlaceholders(text: String): String {
        return Regex("\\{(.*?)\\}").replace(text) { matchResult ->
            val key = matchResult.groupValues[1]
            sessionVariables[key] ?: matchResult.value
        }
    }

    private fun handleNormalScript(script: TarotScript) {
        // Runs before every normal step, so a session crossing midnight gets a new date line at
        // its next step.
        appendDateLine()
        when (script.command) {
            StepType.SAY -> {
                if (script.who == SpeakerType.USER) {
                    setStateOnly(TarotPlayState.USER_SAY)
                } else {
                    setStateOnly(TarotPlayState.MASTER_SAY)
                    // Text like "Hi|Hello" yields two alternatives, and one is picked at random.
                    // Null text gives no list and an empty bubble.
                    val sayList = script.value.text?.let { replacePlaceholders(it).split("|") }
                    val replyText = sayList?.getOrNull(Random.nextInt(sayList.size))
                    appendMessage(UserRole.MASTER, BubbleType.TEXT, replyText?.trim() ?: "")
                    // The step's own text is passed as the answer, so a condition whose case
                    // equals that text is taken, or else the default.
                    setCurrentStep(resolveNextStep(script, script.value.text ?: ""))
                }
            }

            StepType.INPUT -> {
                setStateOnly(TarotPlayState.INPUT)
            }

            StepType.SELECT -> {
                setStateOnly(TarotPlayState.SELECT)
                // Each condition's position becomes the option id, which is what selectOrder
                // compares against.
                val selectList = script.value.conditionList?.mapIndexed { index, tarotScriptCondition ->
                    TarotSelectUiModel(
                        index,
                        tarotScriptCondition.case ?: "",
                        gold = tarotScriptCondition.gold
                    )
                } ?: emptyList()
                _selectList.value = selectList
            }

            StepType.SELECT_OR_INPUT -> {
                setStateOnly(TarotPlayState.INPUT_OR_SELECT)
                // Only non-empty cases are offered as suggestions; the empty case stays as the
                // default branch for free text.
                val suggestList =
                    script.value.conditionList?.filter { !it.case.isNullOrEmpty() }
                        ?.map { it.case ?: "" } ?: emptyList()
                _selectSuggestList.value = suggestList
            }

            StepType.SHOW_CARDS -> {
                setStateOnly(TarotPlayState.SHOW_CARD)
            }

            StepType.END -> {
                setStateOnly(TarotPlayState.END)
            }

            else -> setCurrentStep(++currentStep)
        }
    }

    private fun handleAiScript(script: TarotScript) {
        setStateOnly(TarotPlayState.AI_RESPONSE)
        // The budget is set once per step. With maxTurns 3, requests carry 3, 2 and then 1; after
        // the third, aiRemainTurn is 0 and the next reply moves the session on. A null maxTurns
        // gives one turn.
        if (aiRemainTurn < 0) {
            aiRemainTurn = script.value.maxTurns ?: 1
        }
        val talkProfile = script.subCommand
        // A typing bubble with empty text is shown while waiting; sendAiResponse removes it when
        // the reply arrives.
        if (talkProfile == ProcessMode.SHOW) {
            _messages.value = _messages.value?.plus(
                ChatMessage.MasterMessage(
                    scriptId = script.id,
                    name = tarotMasterName,
                    profileUrl = tarotMasterProfileUrl,
                    text = "", isTyping = true, time = ""
                )
            )
        }
        TarotSender.sendAiResponseRequest(
            masterId,
            script.id,
            script.command.name.lowercase(Locale.ROOT),
            script.value.prompt ?: "",
            script.value.context ?: "",
            aiRemainTurn,
            sessionVariables,
            aiHistoryList
        )
        aiRemainTurn--
    }

    private fun setStateOnly(state: TarotPlayState) {
        _state.value = state
    }

    /**
     * The history runs from the last message of step 1 to the end and keeps only user and master
     * bubbles. If no step-1 message is present, the previous history is kept.
     */
    private fun initAiList() {
        val messageList = _messages.value ?: return
        val startIndex = messageList.indexOfLast { it.scriptId == 1 }
        if (startIndex == -1) return
        aiHistoryList = (messageList.subList(startIndex, messageList.size)
            .mapNotNull { item ->
                when (item) {
                    is ChatMessage.UserMessage -> {
                        ChatMessage.UserMessage.toUserHistory(item.text)
                    }

                    is ChatMessage.MasterMessage -> {
                        ChatMessage.MasterMessage.toAssistantHistory(item.text)
                    }

                    else -> null
                }
            })
    }

    fun sendUserMessage(text: String) {
        // Only accepted while waiting for the user's turn in an AI step, and only if the current
        // step exists.
        if (_state.value != TarotPlayState.AI_INPUT) return
        val currentScript = scriptSteps.firstOrNull { it.id == currentStep } ?: return
        viewModelScope.launch {
            sendRepliedMessage(currentScript, text, UserRole.USER)
            // The history is rebuilt only once the message is stored, so the request carries the words itself.
            aiHistoryList = aiHistoryList + ChatMessage.UserMessage.toUserHistory(text)
            handleAiScript(currentScript)
        }
    }

    /**
     * Only accepted while an AI request is pending. A reply equal to a condition case, ignoring
     * case, jumps straight to that goTo without showing a bubble; for example, "yes" matches case
     * "YES".
     */
    fun sendAiResponse(text: String) {
        if (_state.value != TarotPlayState.AI_RESPONSE) return
        val currentScript = scriptSteps.firstOrNull { it.id == currentStep } ?: return
        removeLastTyping()
        bindVariables(currentScript, listOf(text))
        val answer =
            currentScript.value.conditionList?.firstOrNull { it.case.equals(text, true) }
        if (answer != null) {
            setCurrentStep(answer.goTo)
            return
        }
        viewModelScope.launch {
            sendRepliedMessage(currentScript, text, UserRole.MASTER)
            // Once the turns are used up, "OVER" picks the next step by exact match, falling back
            // to the default condition or goTo. Otherwise the user gets another turn.
            if (aiRemainTurn <= 0) {
                setCurrentStep(resolveNextStep(currentScript, "OVER"))
            } else {
                _state.value = TarotPlayState.AI_INPUT
            }
        }
    }

    private suspend fun sendRepliedMessage(
        currentScript: TarotScript,
        text: String,
        role: UserRole
    ) {
        // Replies are shown only in SHOW steps; in other steps nothing is appended, but the caller
        // still goes on.
        if (currentScript.subCommand != ProcessMode.SHOW) return
        // Condition caseValues are cut out of the reply. For example, case "YES" and text
        // "Great YES" give "Great " and then "Great" after trimming. Pieces that end up empty are
        // dropped.
        val sanitized = applyChoiceReplacements(currentScript, text)
        // "hi<br>there" becomes two bubbles, "Hi" and "There" in English, and empty pieces are
        // dropped.
        val split = sanitized.split("<br>", "</br>")
            .map { it.trim() }
            .map { capitalizeIfEnglish(it) }
            .filter { it.isNotEmpty() }
        when (split.size) {
            0 -> return
            1 -> {
                appendMessage(role, BubbleType.TEXT, split.first())
            }

            else -> {
                appendTextMessages(role, BubbleType.TEXT, split)
            }
        }
    }

    /**
     * Saves all pieces first, then shows them one per second, so the caller waits about one second
     * per piece. Each piece gets fresh timestamps, so stored and shown times differ slightly.
     */
    private suspend fun appendTextMessages(
        role: UserRole,
        bubbleType: BubbleType,
        texts: List<String>
    ) {
        texts.forEach {
            repository.saveMessage(
                TarotMessage(
                    id = 0,
                    masterId = masterId,
                    scriptId = currentStep,
                    who = role,
                    type = bubbleType,
                    value = replacePlaceholders(it),
                    timestamp = System.currentTimeMillis()
                )
            )
        }
        texts.forEach {
            val newMessage = TarotMessage(
                id = 0,
                masterId = masterId,
                scriptId = currentStep,
                who = role,
                type = bubbleType,
                value = replacePlaceholders(it),
                timestamp = System.currentTimeMillis()
            )
            _messages.value = _messages.value?.plus(
                ChatMessage.fromTarotMessage(
                    newMessage,
                    tarotMasterName,
                    tarotMasterProfileUrl
                )
            )
            delay(1000)
        }
        initAiList()
    }

    /**
     * Only the first character changes: "hello" becomes "Hello"; other languages are returned as
     * they are.
     */
    private fun capitalizeIfEnglish(text: String): String {
        val locale = LanguageManager.currentLanguage()
        if (locale != LanguageManager.Language.EN) {
            return text
        }
        if (text.isEmpty()) return text
        return text[0].uppercase() + text.substring(1)
    }

    /**
     * Each non-null case is removed wherever it appears, case-sensitively and in condition order.
     */
    private fun applyChoiceReplacements(script: TarotScript, answer: String): String {
        var result = answer
        script.value.conditionList?.forEach {
            if (it.case != null) {
                result = result.replace(it.case, "")
            }
        }
        return result
    }

    /**
     * Marks exactly the option with the given id and clears every other one.
     */
    fun selectOrder(selectedPid: Int) {
        _selectList.value =
            _selectList.value?.map { it.copy(isSelected = it.id == selectedPid) }
    }

    fun getSelectedOption(): TarotSelectUiModel? {
        return _selectList.value?.firstOrNull { it.isSelected }
    }

    /**
     * Returns how many answers the current step binds; it is 0 when the step or its variables are
     * missing.
     */
    fun getStepOrderCount(): Int {
        return scriptSteps.firstOrNull { it.id == currentStep }?.value?.variableList?.size ?: 0
    }

    fun getMessage(): String {
        val currentScript = scriptSteps.firstOrNull { it.id == currentStep }
        return currentScript?.value?.text ?: ""
    }

    /**
     * Only in-memory state is reset; messages stay, and stored progress is overwritten at the next
     * setCurrentStep.
     */
    private fun resetSession() {
        currentStep = 1
        aiHistoryList = emptyList()
        aiRemainTurn = -1
        sessionVariables = mutableMapOf("username" to Account.userName)
        _state.value = TarotPlayState.NONE
    }

    /**
     * Removes only a typing bubble that is last in the list; any other last message is left in
     * place.
     */
    private fun removeLastTyping() {
        _messages.value?.let { messages ->
            val last = messages.lastOrNull()
            if (last is ChatMessage.MasterMessage && last.isTyping) {
                _messages.value = messages.dropLast(1)
            }
        }
    }

    /**
     * With no stored progress, the reset defaults stay. The username is always replaced by the
     * current account's name.
     */
    private suspend fun restoreSession() {
        val progress = repository.getProgress(masterId)

        if (progress != null) {
            currentStep = progress.currentScriptIndex
            aiRemainTurn = progress.currentMaxTurns
            sessionVariables =
                TarotMasterProgress.decode(progress.variables).toMutableMap()
            sessionVariables["username"] = Account.userName
        }
    }

    /**
     * Adds a divider, then restarts at step 1, which sends START again after the delay.
     */
    fun endSession() {
        appendMessage(null, BubbleType.DIVIDER, "")
        resetSession()
        setCurrentStep(currentStep)
    }

    private fun logAiEvent(event: TarotSessionEvent) {
        TarotSender.sendTarotEvent(masterId, currentStep, event)
    }

    fun logAiResult(feedbackScore: Int) {
        TarotSender.sendResultRequest(masterId, currentStep, feedbackScore)
    }

    /**
     * Pays the gold of the chosen option; the choice is sent once [cards] reports the payment.
     */
    fun payForSelect(gold: Int) {
        NetManager.sendPlay2(TarotPayMessages.requestTarotPay(masterId, currentStep, gold))
    }

    private val _selectList = MutableLiveData<List<TarotSelectUiModel>>(emptyList())
    val selectList: LiveData<List<TarotSelectUiModel>> = _selectList

    private val _selectSuggestList = MutableLiveData<List<String>>(emptyList())
    val selectSuggestList: LiveData<List<String>> = _selectSuggestList

    /**
     * The asset is read and parsed on the first card draw, not at construction.
     */
    private val tarotCardMap by lazy {
        val json = AppUtils.readAssetText("tarot/tarot_card_map.json")
        val type = object : TypeToken<Map<String, String>>() {}.type
        Gson().fromJson<Map<String, String>>(json, type)
    }

    /**
     * Placed after the declarations of _selectList, _selectSuggestList and tarotCardMap so they
     * are set up before resumeScript can use them. Messages load before progress so the history
     * and date check see what is stored.
     */
    init {
        loadScript()
        viewModelScope.launch {
            loadSavedMessages()
            restoreSession()
            resumeScript()
        }
    }
}
