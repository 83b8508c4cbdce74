/*
 * Loads a book's rooms, friends and messages for the play ending story screen and exposes them as
 * LiveData, plus save data entries when no scenario is given. One combined RxJava subscription
 * turns the three repository streams into room titles, friends, messages and a map of save-ack
 * indexes. A second subscription feeds indexList in ONE_STORY mode. Both subscriptions are held in
 * compositeDisposable until onCleared, and a save entry picked in the adapter arrives through
 * selectSaveData.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending

import app.rennovan.repository.TorteTroRennoVanRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalnelia.picka.model.tortetro.TorteTroSaveData
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import app.bubble.model.RennoVanRoom
import app.tortetro.TorteTroFriendRepository
import app.tortetro.TorteTroMessageRepository
import app.tortetro.TorteTroRoomRepository
import app.tortetro.TorteTroSaveDataRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import message.MessageDirection

class PlayEndingStoryViewModel(
    bookId: Int,
    scenarioId: Int,
    torteTroFriendRepository: TorteTroFriendRepository,
    torteTroMessageRepository: TorteTroMessageRepository,
    torteTroRoomRepository: TorteTroRoomRepository,
    torteTroRennoVanRepository: TorteTroRennoVanRepository,
    torteTroSaveDataRepository: TorteTroSaveDataRepository,
) : ViewModel() {
    interface PlayEndingStoryFactory {
        fun create(bookId: Int, scenarioId: Int): PlayEndingStoryViewModel
    }

    companion object {
        /**
         * Wraps the assisted factory so ViewModelProvider can build the view model with the given
         * ids. modelClass is not consulted, so any requested class receives a
         * PlayEndingStoryViewModel.
         */
        fun provideFactory(
            assistedFactory: PlayEndingStoryFactory, bookId: Int, scenarioId: Int
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(bookId, scenarioId) as T
                }
            }
        }
    }

    private val rennoVanRepository = torteTroRennoVanRepository
    private val saveDataRepository = torteTroSaveDataRepository

    private val compositeDisposable = CompositeDisposable()

    // A scenario id of -1 means no scenario was given.
    val playMode: PlayEndingStoryActivity.PlayMode = if (scenarioId != -1) {
        // ORIGINAL reads only the scenario's messages, while ONE_STORY reads all of the book's
        // messages and also subscribes to save data.
        PlayEndingStoryActivity.PlayMode.ORIGINAL
    } else {
        PlayEndingStoryActivity.PlayMode.ONE_STORY
    }

    val friends = MutableLiveData<List<PlayFriend>>()
    val roomTitles = MutableLiveData<Map<Int, String>>()
    val messages = MutableLiveData<List<Message>>()

    val indexList = MutableLiveData<List<TorteTroSaveData>>()
    /**
     * Maps a save message's ackId to its position in messages.
     */
    val ackIndexes = MutableLiveData<Map<String, Int>>()

    val selectedSaveData = MutableLiveData<TorteTroSaveData>()

    init {
        // combineLatest emits only after each of the three streams has emitted once, then again on
        // any change, so every output below is recomputed from the latest rooms, friends and
        // messages.
        val disposable = Flowable.combineLatest(
            torteTroRoomRepository.observeRooms(bookId),
            torteTroFriendRepository.observeFriends(bookId),
            if (scenarioId != -1) {
                torteTroMessageRepository.observeMessagesByScenario(bookId, scenarioId)
            } else {
                torteTroMessageRepository.observeMessages(bookId)
            },
        ) { rooms, friends, torteTroMessages ->
            roomTitles.postValue(
                rooms.associateBy({ room -> room.roomId }, { room -> room.title }),
            )
            // Keyed by actor, so when two friends share an actor the later one wins. A message
            // whose who has no match is given null as its friend.
            val playFriends = friends.asSequence().map { it.toPlayFriend() }.associateBy(keySelector = PlayFriend::actor)
            this@PlayEndingStoryViewModel.friends.postValue(playFriends.values.toList())
            val rev: MutableMap<String, Int> = mutableMapOf()
            // Example: for messages [text, save with ackId "a", text, save with ackId "b"], rev
            // becomes {"a" to 1, "b" to 3}. A repeated ackId keeps its last index.
            val msgList = torteTroMessages.mapIndexed { index, torteTroMessage ->
                if (torteTroMessage.type == MessageDirection.Save.code) {
                    rev[torteTroMessage.ackId] = index
                }
                torteTroMessage.toMessage(playFriends[torteTroMessage.who])
            }
            ackIndexes.postValue(rev)
            msgList
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(messages::postValue)

        addDisposable(disposable)

        if (playMode == PlayEndingStoryActivity.PlayMode.ONE_STORY) {
            val saveDataDisposable = saveDataRepository.observeSaveData(bookId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(indexList::postValue)

            addDisposable(saveDataDisposable)
        }
    }

    /**
     * Once onCleared has disposed the container, RxJava disposes any disposable added afterwards
     * at once.
     */
    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Returns only the first room of the fetch, or null when the fetch returns an empty list.
     */
    suspend fun fetchRooms(ts: Int, mood: String, version: Long): RennoVanRoom? {
        val rooms = rennoVanRepository.fetchRooms(ts, mood, version)
        return rooms.firstOrNull()
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun selectSaveData(indexData: TorteTroSaveData) {
        // Uses value rather than postValue, so this must be called on the main thread, as the
        // adapter's click listener does.
        selectedSaveData.value = indexData
    }
}
