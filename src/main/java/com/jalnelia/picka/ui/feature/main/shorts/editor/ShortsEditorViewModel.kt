/*
 * Drives a chat-style editor where the user writes a dialog between cast actors of one scenario,
 * then packs it into a ShortsStoryInfo. bindDialog stores the scenario id, cast keys, user key and
 * any saved dialog, loads emojis and requests scenarios if none are cached. When scenarios arrive
 * through the mediator, onActorsLoaded builds the ordered cast and full actor list, then restores
 * saved messages. The message list normally holds one isTyping placeholder row that receives new
 * input, and activeKey decides whose name and picture that row carries. buildSendRequest needs
 * bindDialog to have run first.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import app.bubble.state.ScenarioSubjects
import app.dialog2.DialogMessage
import app.dialog2.EditCastInfo
import app.shorts.content.ShortsEmojiRepository
import app.shorts.model.ContentType
import app.shorts.model.ShortsScenarioInfo
import app.shorts.model.ShortsStoryInfo
import com.jalnelia.picka.model.shorts.ShortsActorInfo
import com.jalnelia.picka.model.shorts.ShortsDialogInfo
import com.jalnelia.picka.model.shorts.ShortsEmojiInfo.ShortsEmoji
import com.jalnelia.picka.model.shorts.ShortsMessage
import dialog.state.ChatItemType
import dialog.state.DialogState
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel
import oneshot.OneShot
import outbound.ShortsSender

class ShortsEditorViewModel : DisposableViewModel() {
    private val progress = MutableLiveData(0f)
    private val sendEnabled = MutableLiveData(false)
    /**
     * DialogShort carries how many more messages are still needed, and Idle is posted when the
     * 20-message cap is hit.
     */
    private val errorEvent = MutableLiveData<OneShot<DialogState>>()
    private val inputType = MutableLiveData<ChatItemType>()
    private val emojis = MutableLiveData<List<ShortsEmoji>>(emptyList())
    /**
     * Cast actors in display order, with isNowTalker marking activeKey; as a MediatorLiveData, its
     * sources only deliver while it has an active observer.
     */
    private val selectedActors = MediatorLiveData<List<EditCastInfo>>()
    /**
     * Every actor of the episode, cast first, with isSelectedToAdd marking pending picks.
     */
    private val actorList = MutableLiveData<List<EditCastInfo>>(emptyList())
    /**
     * LATEST backpressure keeps only the newest scenario list if the observer falls behind.
     */
    private val actorsLiveData =
        ScenarioSubjects.scenarios.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    /**
     * Cast order given by bindDialog.
     */
    private val castKeys = MutableLiveData<List<String>>(emptyList())
    /**
     * Keys picked in the actor picker but not yet applied; picking the same key twice removes it
     * again.
     */
    private val toggledKeys = MutableLiveData<List<String>>(emptyList())
    private val activeKey = MutableLiveData<String?>()

    /**
     * Placeholder rows have isTyping set, and the counting helpers skip them.
     */
    private val messages = MutableLiveData<List<DialogMessage>>()
    private val emojiRequestEvent = MutableLiveData<OneShot<Int>>()
    private val sendCompletedEvent = MutableLiveData<Boolean>()
    private val halfProgressFlag = MutableLiveData(false)

    private var editingMessage: DialogMessage? = null
    private var selectedEmoji: ShortsEmoji? = null
    /**
     * Once set, this stops onActorsLoaded from rebuilding on later scenario emissions.
     */
    private var currentEpisode: ShortsScenarioInfo? = null
    private var dialogId: Int? = null
    private var userKey: String? = null
    private var dialogInfo: ShortsDialogInfo? = null

    init {
        selectedActors.addSource(actorsLiveData) { onActorsLoaded(it) }
        selectedActors.addSource(activeKey) { onKeySelected(it) }
    }

    /**
     * When no scenario matches dialogId, the early return leaves currentEpisode null, so a later
     * emission can still try.
     */
    private fun onActorsLoaded(actors: List<ShortsScenarioInfo>?) {
        if (actors.isNullOrEmpty() || currentEpisode != null) return
        currentEpisode = actors.firstOrNull { it.scenarioId == dialogId } ?: return
        currentEpisode?.let { episode ->
            val infos = episode.actorInfoList.map {
                EditCastInfo(
                    it.who, it.name, it.profileImageUrl ?: "",
                    false, it.who == userKey, it.who == userKey, false
                )
            }.toMutableList()
            val targetOrder = castKeys.value?.toMutableList() ?: return
            // Moves the user's key to the front, e.g. castKeys [b,a,c] with user a gives [a,b,c];
            // a null userKey returns with currentEpisode already set, so nothing loads.
            targetOrder.apply { remove(userKey); add(0, userKey ?: return) }
            val reordered = targetOrder.map { key ->
                infos.first { it.who == key }.apply { isCast = true }
            }.toMutableList()
            val finalActors = mutableListOf<EditCastInfo>().apply {
                addAll(reordered)
                // reordered holds the same instances as infos, so contains skips cast actors and
                // only appends the rest after them.
                infos.forEach { if (!contains(it)) add(it) }
            }
            activeKey.value = userKey
            selectedActors.value = reordered
            actorList.value = finalActors
            restoreMessages(finalActors)
        }
    }

    private fun restoreMessages(actors: List<EditCastInfo>) {
        // With no saved dialog, the list starts with just a placeholder row.
        val existing = dialogInfo ?: return run { messages.value = listOf(createNewMessage()) }
        val msgs = existing.shortsMessageList.map { msg ->
            val actor = actors.firstOrNull { it.who == msg.who }
            DialogMessage(
                who = msg.who, name = actor?.name ?: "", profileImageUrl = actor?.profileImageUrl ?: "",
                message = msg.message, inputType = if (msg.type == ContentType.EMOJI) ChatItemType.EMOJI else ChatItemType.TEXT,
                isMainActor = msg.who == userKey, isTyping = false
            )
        }.toMutableList().apply { add(createNewMessage()) }
        messages.value = msgs
    }

    private fun onKeySelected(key: String?) {
        // Copies each actor so observers receive new objects with only the current speaker
        // flagged.
        val updated = selectedActors.value?.map { it.copy(isNowTalker = it.who == key) } ?: emptyList()
        selectedActors.value = updated
    }

    fun getHalfProgressFlag(): LiveData<Boolean> = halfProgressFlag
    fun getSendEnabled(): LiveData<Boolean> = sendEnabled
    fun getActorList(): LiveData<List<EditCastInfo>> = actorList
    fun getSelectedActors(): MediatorLiveData<List<EditCastInfo>> = selectedActors
    fun getProgress(): LiveData<Float> = progress
    fun getMessages(): LiveData<List<DialogMessage>> = messages
    fun getEditingMessage() = editingMessage
    fun getEmojis(): LiveData<List<ShortsEmoji>> = emojis
    fun getInputType(): LiveData<ChatItemType> = inputType
    fun getSelectedEmoji(): ShortsEmoji? = selectedEmoji
    fun getEmojiRequestEvent(): LiveData<OneShot<Int>> = emojiRequestEvent
    fun getSendCompletedEvent(): LiveData<Boolean> = sendCompletedEvent
    fun getErrorEvent(): LiveData<OneShot<DialogState>> = errorEvent

    fun findEmojiTextByKey(key: String): String = emojis.value?.firstOrNull { it.key == key }?.imageUrl.orEmpty()

    fun validateMessageCount(): Boolean {
        // Example: 5 finished rows plus the placeholder count as 5, so DialogShort(3) is posted.
        val count = messages.value?.count { !it.isTyping } ?: 0
        return when {
            count < MIN_DIALOG_SIZE -> {
                errorEvent.value = OneShot(DialogState.DialogShort(MIN_DIALOG_SIZE - count))
                false
            }

            count > 20 -> {
                errorEvent.value = OneShot(DialogState.Idle)
                false
            }

            else -> {
                true
            }
        }
    }

    fun toggleActor(key: String) {
        val list = actorList.value?.toMutableList() ?: return
        val target = list.find { it.who == key } ?: return
        // The flag is flipped on the shared object; the list is reposted so observers are
        // notified.
        target.isSelectedToAdd = !target.isSelectedToAdd
        actorList.value = list
        val toggles = (toggledKeys.value?.toMutableList() ?: mutableListOf()).apply {
            if (contains(key)) remove(key) else add(key)
        }
        toggledKeys.value = toggles
    }

    /**
     * All emojis selected is the "no pick" state. Example with four emojis all selected: tapping 1
     * leaves only 1 selected and enables send; tapping 1 again finds a single selected item that
     * is the tapped one, so all are reselected and send is disabled. An index outside the list
     * throws.
     */
    fun selectEmoji(index: Int) {
        val emojiList = emojis.value?.toMutableList() ?: return
        val selected = emojiList[index]
        when {
            emojiList.count { it.isSelected } >= 2 -> {
                selectedEmoji = selected
                sendEnabled.value = true; emojiList.forEachIndexed { i, it -> it.isSelected = i == index }
            }
            selected.isSelected -> { selectedEmoji = null; sendEnabled.value = false; emojiList.forEach { it.isSelected = true } }
            else -> { selectedEmoji = selected; sendEnabled.value = true; emojiList.forEachIndexed { i, it -> it.isSelected = i == index } }
        }
        emojis.value = emojiList
    }

    fun onDialogLoaded() {
        // Order matters: toggles join the cast first, then actorList is reordered, then the last
        // cast actor becomes the speaker.
        applyToggledKeys()
        moveAddedActorsToFront()
        selectedActors.value?.lastOrNull()?.who?.let { selectActor(it) }
    }

    private fun applyToggledKeys() {
        val keys = toggledKeys.value?.toMutableList() ?: return
        val selection = selectedActors.value?.toMutableList() ?: return
        keys.forEach { key ->
            actorList.value?.find { it.who == key }?.let {
                // Toggled actors are marked as cast and appended to the end of the cast.
                it.isCast = true
                selection += it
            }
        }
        selectedActors.value = selection
    }

    // Clears the pending toggles and puts the selected actors at the top of the actor list.
    private fun moveAddedActorsToFront() {
        val selection = selectedActors.value?.toMutableList() ?: return
        val actors = actorList.value?.toMutableList() ?: return
        actors.forEach { it.isSelectedToAdd = false }
        // Walking the selection backwards with add(0) keeps its order at the top, e.g. [a,b] gives
        // [a,b,…].
        selection.reversed().forEach { added ->
            actors.removeAll { castForAdd -> castForAdd.who == added.who }
            actors.add(0, added)
        }
        actorList.value = actors
        toggledKeys.value = emptyList()
    }

    /**
     * Replaces the current placeholder with a new editing placeholder at the target position.
     * Example: an empty placeholder at 5 and to=7 removes row 5, so the new row goes in at 6.
     */
    fun moveMessage(from: Int, to: Int) {
        val msgs = messages.value?.toMutableList() ?: return
        var target = to

        val editingIdx = msgs.indexOfFirst { it.isTyping }
        // Sets activeKey before the new placeholder is made, so createNewMessage gives it this
        // row's speaker.
        selectActor(msgs[from].who)

        when {
            msgs[editingIdx].message.isEmpty() -> {
                msgs.removeAt(editingIdx); if (target > editingIdx) target--
            }

            else -> {
                msgs[editingIdx].apply { isTyping = false; isEditing = false }
            }
        }
        msgs.add(target, createNewMessage(isEditing = true))
        messages.value = msgs
    }

    /**
     * Keeps a copy of the row as it was before edit mode, then turns that row into the typing row.
     */
    fun editMessage(index: Int) {
        val msgs = messages.value?.toMutableList() ?: return
        val editingIdx = msgs.indexOfFirst { it.isTyping }
        editingMessage = msgs[index].copy()
        selectActor(msgs[index].who)
        // The flags are set before the old placeholder may be removed, so index still points at
        // the right row.
        msgs[index].apply { isTyping = true; isEditing = true }
        when {
            msgs[editingIdx].message.isEmpty() -> msgs.removeAt(editingIdx)
            else -> msgs[editingIdx].apply { isTyping = false; isEditing = false }
        }
        messages.value = msgs
    }

    fun confirmEdit(index: Int) {
        val msgs = messages.value?.toMutableList() ?: mutableListOf()
        when {
            msgs.isEmpty() || index !in msgs.indices -> return
            // An emptied row is dropped; otherwise the row is replaced by the editingMessage copy,
            // and with no copy the method returns without changes.
            msgs[index].message.isEmpty() -> msgs.removeAt(index)
            else -> {
                msgs[index] = editingMessage ?: return; activeKey.value = editingMessage?.who
            }
        }
        msgs.add(createNewMessage())
        messages.value = msgs
        sendCompletedEvent.value = true
        editingMessage = null
    }

    fun updateProgress() {
        // Leaves out the placeholder row. Example: 9 rows give 8/20 = 0.4, which sets the half
        // flag and matches MIN_DIALOG_SIZE.
        val ratio = ((messages.value?.size ?: 0) - 1).toFloat() / 20
        progress.value = ratio
        halfProgressFlag.value =
            ratio >= 0.4f
    }

    fun selectActor(key: String) { activeKey.value = key; updateMessageActor(key) }

    private fun updateMessageActor(key: String) {
        val msgs = messages.value?.toMutableList() ?: return
        // Returns quietly if the key is not in the cast; otherwise the placeholder takes that
        // actor's identity.
        val actor = selectedActors.value?.firstOrNull { it.who == key } ?: return
        msgs[msgs.indexOfFirst { it.isTyping }].apply {
            who = actor.who; name = actor.name
            profileImageUrl = actor.profileImageUrl; isMainActor = actor.who == (userKey ?: "")
        }
        messages.value = msgs
    }

    fun requestEmojiIfMissing(index: Int) {
        // Posts only while no row is in edit mode.
        if (messages.value?.any { it.isEditing } != true) emojiRequestEvent.value =
            OneShot(index)
    }

    /**
     * The result only reports free room; insertMessage can still do nothing if there is no active
     * actor or placeholder.
     */
    fun addMessage(inputType: ChatItemType, value: String): Boolean =
        hasRoomForMessage().also { if (it) insertMessage(inputType, value) }

    fun removeMessage(index: Int) {
        messages.value?.toMutableList()?.apply { removeAt(index) }?.also { messages.value = it }
    }

    fun canAddMessage(): Boolean = hasRoomForMessage()

    fun onTextChanged(text: String) { sendEnabled.value = text.isNotBlank() }

    fun bindDialog(dialogId: Int, castActorKeyList: List<String>, user: String?, info: ShortsDialogInfo?) {
        this.dialogId = dialogId; castKeys.value = castActorKeyList; userKey = user; dialogInfo = info
        // Text input is chosen by default only when there are no saved messages.
        loadEmojis(dialogId); ensureLoaded(); if (info?.shortsMessageList.isNullOrEmpty()) inputType.value = ChatItemType.TEXT
    }

    private fun ensureLoaded() {
        // The reply comes back through actorsLiveData and reaches onActorsLoaded.
        if (ScenarioSubjects.scenarios.value.isNullOrEmpty()) ShortsSender.sendShortsScenariosRequest()
    }

    fun clearEditingMessage() { editingMessage = null }

    fun clearEmojiSelection() {
        // Reselecting all emojis returns the picker to its "no pick" state.
        val list = emojis.value?.let { list -> list.onEach { it.isSelected = true } }
        emojis.value = list; selectedEmoji = null; sendEnabled.value = false
    }

    fun setInputType(inputType: ChatItemType) { this.inputType.value = inputType }

    /**
     * dialogId!! throws if bindDialog has not run. The hashtag uses the episode title and the
     * names of actors who actually speak.
     */
    fun buildSendRequest(): ShortsStoryInfo {
        val feed = ScenarioSubjects.creatorInfo.value
        val dialog = buildDialogInfo()
        val selected = collectSelectedActors()
        val user = findUserActorInfo()
        val hashTag = buildHashtagString(buildActorInfos(dialog))

        return ShortsStoryInfo(
            id = -1, creatorId = feed?.creatorId.orEmpty(), creatorNickname = feed?.nickname.orEmpty(),
            scenarioId = dialogId!!, actorList = selected, mainActor = user,
            shortsDialogInfo = dialog, "", "", keyword = hashTag, 0, 0, true, "", false, false, ""
        )
    }

    /* ---------- private helpers ---------- */

    private fun loadEmojis(type: Int) {
        // Only the first emoji group for this type is used.
        val list = ShortsEmojiRepository.getEmojisByType(type); if (list.isEmpty()) return
        emojis.value = list.first().emojiList
    }

    private fun hasRoomForMessage(): Boolean {
        val count = messages.value?.count { !it.isTyping } ?: 0
        // Caps the dialog at 20 finished rows; the placeholder is not counted.
        if (count >= 20) {
            errorEvent.value = OneShot(DialogState.Idle)
            return false
        }
        return true
    }

    private fun insertMessage(type: ChatItemType, value: String) {
        val msgs = messages.value?.toMutableList() ?: mutableListOf()
        val actor = selectedActors.value?.firstOrNull { it.who == activeKey.value } ?: return
        val typingIdx = msgs.indexOfFirst { it.isTyping }
        if (typingIdx < 0) return
        // The new message takes the placeholder's position, which may be mid-list after
        // moveMessage, and a fresh placeholder goes at the end.
        msgs.removeAt(typingIdx)
        msgs.add(
            typingIdx,
            DialogMessage(
                who = activeKey.value ?: "", name = actor.name, profileImageUrl = actor.profileImageUrl,
                message = value, inputType = type, isMainActor = activeKey.value == userKey
            )
        )
        msgs.add(createNewMessage())
        messages.value = msgs
    }

    private fun createNewMessage(isEditing: Boolean = false): DialogMessage {
        val actor = selectedActors.value?.firstOrNull { it.who == activeKey.value }
        return DialogMessage(
            who = activeKey.value ?: "", name = actor?.name ?: "",
            profileImageUrl = actor?.profileImageUrl ?: "",
            isMainActor = activeKey.value == userKey, isTyping = true, isEditing = isEditing
        )
    }

    private fun buildDialogInfo(): ShortsDialogInfo {
        // Indexes are renumbered after the placeholder is filtered out; valueOf throws if a
        // ChatItemType name has no ContentType match.
        val msgs = messages.value?.filter { !it.isTyping }
            ?.mapIndexed { i, it -> ShortsMessage(i, it.who, it.message, ContentType.valueOf(it.inputType.name)) }
            ?: emptyList()
        return ShortsDialogInfo(msgs)
    }

    private fun collectSelectedActors(): List<ShortsActorInfo> =
        actorList.value?.filter { it.isCast }
            ?.map { ShortsActorInfo(it.who, it.name, it.profileImageUrl) }
            ?: emptyList()

    /**
     * Empty strings stand in when the user's actor is not in the list.
     */
    private fun findUserActorInfo(): ShortsActorInfo =
        actorList.value?.firstOrNull { it.who == userKey}.let {
            ShortsActorInfo(it?.who ?: "", it?.name ?: "", it?.profileImageUrl ?: "")
        }

    private fun buildActorInfos(dialog: ShortsDialogInfo): List<ShortsActorInfo> =
        dialog.shortsMessageList.map { it.who }.toSet()
            .map { who ->
                actorList.value?.find { it.who == who }
                    .let { ShortsActorInfo(it?.who ?: "",  it?.name ?: "", it?.profileImageUrl ?: "")}
            }

    private fun buildHashtagString(actors: List<ShortsActorInfo>): String =
        mutableListOf<String>().run {
            add(currentEpisode?.title.orEmpty()); actors.forEach { add(it.name) }
            joinToString(",") { "#$it" }
        }

    companion object {
        /**
         * Fewest finished messages validateMessageCount accepts.
         */
        const val MIN_DIALOG_SIZE = 8
    }
}
