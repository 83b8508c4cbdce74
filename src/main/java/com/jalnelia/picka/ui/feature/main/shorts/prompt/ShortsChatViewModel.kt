/*
 * Holds the chat transcript shown while a scenario dialog is being made. The list starts with an
 * empty entry for the main actor, then follows dialogMakeResults: Loading parts are appended and a
 * Success result replaces everything. Each incoming ShortsMessage is matched to an actor by its
 * who key to fill in the name and profile image. The actor list used for this is saved to the
 * SavedStateHandle and, when restored, takes precedence over the constructor argument. The nested
 * Factory hands in the handle and the screen's arguments.
 */
package com.jalnelia.picka.ui.feature.main.shorts.prompt

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import dialog.state.ChatItemType
import com.jalnelia.picka.model.shorts.ShortsActorInfo
import com.jalnelia.picka.model.shorts.ShortsEmojiInfo
import com.jalnelia.picka.model.shorts.ShortsMessage
import app.dialog2.DialogMessage
import io.reactivex.rxjava3.core.BackpressureStrategy
import androidx.lifecycle.map
import com.jalnelia.picka.model.shorts.prompt.DialogMakeResult
import app.shorts.model.ContentType
import app.bubble.state.ScenarioSubjects

class ShortsChatViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val mainActorKey: String,
    actorList: List<ShortsActorInfo>,
    private val emojiList: List<ShortsEmojiInfo.ShortsEmoji>,
) : ViewModel() {

    /**
     * A list saved before recreation takes precedence over the constructor argument, and
     * updateActorList keeps the property and the handle in step.
     */
    private var actorList: List<ShortsActorInfo> =
        savedStateHandle.get<List<ShortsActorInfo>>(KEY_ACTOR_LIST) ?: actorList
    private val chatResult = ScenarioSubjects.dialogMakeResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val messages = MediatorLiveData<List<DialogMessage>>()

    init {
        // Inside init, the name actorList means the constructor parameter, which shadows the
        // property. The seed entry therefore comes from the argument even when a restored list
        // exists. If no actor matches mainActorKey, messages stays unset until a result arrives.
        val mainActor = actorList.firstOrNull { it.who == mainActorKey }
        mainActor?.let {
            messages.value = listOf(
                DialogMessage(
                    who = it.who,
                    name = it.name,
                    profileImageUrl = it.profileImageUrl ?: "",
                    message = "",
                    inputType = ChatItemType.TEXT,
                    isMainActor = true,
                )
            )
        }

        // This saves the restored list, or the constructor argument when nothing was restored.
        updateActorList(this.actorList)

        // Each part appends its replies after dropping typing items; the finished dialog replaces the whole list.
        messages.addSource(chatResult) { result ->
            val dialogResult = result.peek() ?: return@addSource
            when (dialogResult) {
                is DialogMakeResult.Loading -> {
                    val replyMessages = dialogResult.parts.shortsMessageList as List<ShortsMessage>
                    // Example: [main, typing] plus two reply parts becomes [main, reply1, reply2].
                    // A null current list starts from empty.
                    val currentMessages = messages.value?.filter { !it.isTyping }.orEmpty().toMutableList()
                    currentMessages.addAll(replyMessages.toMessageItems())
                    messages.value = currentMessages
                }

                is DialogMakeResult.Success -> {
                    val replyMessages = dialogResult.shortsDialogInfo.shortsMessageList
                    // The seed main-actor entry is dropped here unless the finished dialog
                    // contains it.
                    messages.value = replyMessages.toMessageItems()
                }
            }
        }
    }

    val showLoading: LiveData<Boolean> = chatResult.map { result ->
        result.peek() is DialogMakeResult.Success
    }

    private fun List<ShortsMessage>.toMessageItems(): List<DialogMessage> {
        return map {
            // Lookup is by who. A message from an unknown actor gets an empty who, name and image,
            // yet isMainActor still compares the message's own who.
            val actor = actorList.firstOrNull { actor -> actor.who == it.who }
            DialogMessage(
                who = actor?.who ?: "",
                name = actor?.name ?: "",
                profileImageUrl = actor?.profileImageUrl ?: "",
                message = it.message,
                inputType = it.type.toItemType(),
                isMainActor = it.who == mainActorKey,
            )
        }
    }

    private fun ContentType?.toItemType(): ChatItemType {
        // Null and every type other than EMOJI render as text.
        return when (this) {
            ContentType.EMOJI -> ChatItemType.EMOJI
            else -> ChatItemType.TEXT
        }
    }

    fun getEmojiUrl(key: String): String {
        // An unknown key gives an empty string rather than null.
        return emojiList.firstOrNull { it.key == key }?.imageUrl.orEmpty()
    }

    fun resetMessages() {
        // This uses the current property, so a restored or updated list applies here. Without a
        // main actor, messages stay as they are.
        val mainActor = actorList.firstOrNull { it.who == mainActorKey } ?: return
        messages.value = listOf(
            DialogMessage(
                who = mainActor.who,
                name = mainActor.name,
                profileImageUrl = mainActor.profileImageUrl.orEmpty(),
                message = "",
                inputType = ChatItemType.TEXT,
                isMainActor = true,
            )
        )
    }

    fun hasErrorResult(): Boolean {
        return chatResult.value?.peek() is DialogMakeResult.Success
    }

    fun updateActorList(value: List<ShortsActorInfo>) {
        this.actorList = value
        // Saving under KEY_ACTOR_LIST lets the property initializer restore the list after
        // recreation.
        savedStateHandle[KEY_ACTOR_LIST] = value
    }

    /**
     * The lists given here are used only when the handle holds no saved actor list.
     */
    class Factory(
        private val mainActorKey: String,
        private val actorInfoList: List<ShortsActorInfo>,
        private val emojiList: List<ShortsEmojiInfo.ShortsEmoji>,
    ) : AbstractSavedStateViewModelFactory() {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            // A request for any other class throws, since this factory builds only one type.
            if (modelClass.isAssignableFrom(ShortsChatViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ShortsChatViewModel(handle, mainActorKey, actorInfoList, emojiList) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    companion object {
        private const val KEY_ACTOR_LIST = "actorList"
    }
}
