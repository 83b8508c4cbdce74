/*
 * Backs a screen that saves a scenario's current play state as a titled book and offers buy and
 * replace purchases. It exposes LiveData built from ChatStateHolder streams and from the
 * repository's book list, plus OneShot LiveData fields that carry single UI events. onEnter has to
 * run before any price property is read, because the loadProducts call inside it is what fills
 * productList. saveEndingBooks zips five scenario reads into TorteTroSaveCombiner, which converts
 * them and passes them to torteTroRepository.saveAll, then refreshes torteTroList and posts a
 * navigation state.
 */
package com.jalnelia.picka.ui.feature.tortetro

import app.rennovan.repository.RennoVanRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import billing.Product
import com.jalnelia.picka.model.tortetro.TorteTroSaveData
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.room.PlayRoom
import tortetro.TorteTroWithMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.tortetro.play.PlayMessage
import app.ui.animation.NavigationState
import offerwall.DisposableViewModel
import oneshot.OneShot
import outbound.RequestSender
import app.tortetro.TorteTroRepository
import app.tortetro.PlayFriendDao2
import app.tortetro.PlayMessageDao2
import app.tortetro.PlayRoomDao2
import app.save.SaveData
import app.bubble.model.RennoVanMessage
import app.bubble.model.RennoVanRoom
import state.ChatStateHolder

class TorteTroViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val torteTroRepository: TorteTroRepository,
    private val messageRepository: PlayMessageDao2,
    private val roomRepository: PlayRoomDao2,
    private val friendRepository: PlayFriendDao2,
    private val rennoVanRepository: RennoVanRepository,
) : DisposableViewModel() {

    /**
     * Restored from the saved state under "edit_mode", or false if nothing is stored there;
     * setEditMode writes to both places so the flag survives process recreation.
     */
    private var isEditMode: Boolean = savedStateHandle.get<Boolean>("edit_mode") ?: false

    /**
     * LATEST backpressure keeps only the newest value when the subject emits faster than the
     * LiveData consumer reads.
     */
    val slotLive = ChatStateHolder.fetchedSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    val savedEndingBooks = torteTroRepository.getAllBooks().toLiveData()
    val torteTroList = MutableLiveData<List<TorteTroWithMessage>>()

    /**
     * Reading this before the loadProducts subscriber has delivered a list throws
     * UninitializedPropertyAccessException, and the lazy price properties below are the code that
     * reads it.
     */
    private lateinit var productList: List<Product>

    val buyPosition = MutableLiveData<OneShot<Int>>()
    val torteTroPosition = MutableLiveData<OneShot<Int>>()
    val replacePosition = MutableLiveData<OneShot<Int>>()
    val torteTroDetail = MutableLiveData<OneShot<TorteTroWithMessage>>()
    val torteTroWithMessage = MutableLiveData<OneShot<TorteTroWithMessage>>()

    val friendLive = ChatStateHolder.saveDataListEvent
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    val working = MutableLiveData(false)
    val event = MutableLiveData<OneShot<NavigationState>>()
    /**
     * Stays true until the first result from updateHasMessages arrives.
     */
    private var hasMessages = true

    /**
     * Each lazy value is computed once, from whatever productList holds on first access, and later
     * itemsState emissions do not change it.
     */
    val buyAmount by lazy {
        productList.find { it.productId == ProductType.BUY.productId }?.discount?.toInt() ?: 0
    }
    /**
     * A missing product or a null price gives Int.MAX_VALUE.
     */
    val buyPrice by lazy {
        productList.find {
            it.productId == ProductType.BUY.productId
        }?.price?.toInt() ?: Int.MAX_VALUE
    }
    /**
     * A non-zero discount wins: with discount 30 and price 50 this shows 30, and with discount 0
     * it shows 50.
     */
    val displayBuyCount by lazy { if (buyAmount != 0) buyAmount else buyPrice }

    val replaceAmount by lazy {
        productList.find {
            it.productId == ProductType.REPLACE.productId
        }?.discount?.toInt() ?: 0
    }
    val replacePrice by lazy {
        productList.find {
            it.productId == ProductType.REPLACE.productId
        }?.price?.toInt() ?: Int.MAX_VALUE
    }
    val displayReplaceCount by lazy { if (replaceAmount != 0) replaceAmount else replacePrice }

    /**
     * Runs in viewModelScope, so the update is cancelled if the view model is cleared first.
     */
    fun saveTorteTro(bookId: Int, title: String) = viewModelScope.launch {
        torteTroRepository.updateBookTitle(bookId, title)
    }

    /**
     * Each call adds another subscription, and every itemsState emission replaces productList on
     * the main thread.
     */
    private fun loadProducts() {
        addDisposable(
            ChatStateHolder.itemsState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    productList = list
                }
        )
    }

    /**
     * Every emission of the message publisher updates the flag, so it follows the stored messages
     * for as long as the subscription lives.
     */
    private fun updateHasMessages(scenarioId: Int) {
        addDisposable(
            Flowable.fromPublisher(messageRepository.getMessages(scenarioId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    setHasMessages(list.isNotEmpty())
                }
        )
    }

    /**
     * In this class, working goes back to false only in the saveEndingBooks callbacks or through
     * setWorking.
     */
    fun requestScenarioStep(scenarioId: Int) {
        working.value = true
        RequestSender.sendSaveListRequest(scenarioId)
    }

    /**
     * Starts the book request, then the product and message subscriptions that later fill
     * productList and hasMessages.
     */
    fun onEnter(scenarioId: Int) {
        RequestSender.sendTorteTroRequest()
        loadProducts()
        updateHasMessages(scenarioId)
    }

    fun hasMessages() = hasMessages

    fun getEditMode(): Boolean {
        return isEditMode
    }

    fun setTorteTroWithMessage(torteTroWithMessage: TorteTroWithMessage) {
        this.torteTroWithMessage.value = OneShot(torteTroWithMessage)
    }

    fun refreshTorteTroList() {
        // A null value leaves torteTroList as it was.
        savedEndingBooks.value?.let { list ->
            torteTroList.value = list
        }
    }

    fun saveEndingBooks(
        saveDataList: List<SaveData>,
        scenarioId: Int,
        bookId: Int,
        title: String,
        scenarioTitle: String,
        image: String,
        roleName: String,
    ) {
        // Drops every earlier subscription, including the ones from loadProducts and
        // updateHasMessages, so those stop updating productList and hasMessages once a save
        // starts.
        clearDisposables()

        // Zip waits for one value from each of the five sources; if any source completes empty,
        // the whole Maybe completes and neither callback below runs. Only the first emission of
        // the message publisher is used.
        addDisposable(
            Maybe.zip(
                friendRepository.loadFriends(scenarioId),
                Flowable.fromPublisher(messageRepository.getMessages(scenarioId)).firstElement(),
                roomRepository.loadRooms(scenarioId),
                rennoVanRepository.observeRooms(scenarioId),
                rennoVanRepository.observeMessageList(scenarioId),
                TorteTroSaveCombiner(
                    saveDataList,
                    this,
                    bookId,
                    title,
                    scenarioId,
                    scenarioTitle,
                    image,
                    roleName,
                ),
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Copies the current book list into torteTroList before the navigation
                        // event is posted.
                        refreshTorteTroList()
                        working.value = false
                        event.value = OneShot(NavigationState.EmptyState)
                    },
                    { error ->
                        working.value = false
                        // Passes the throwable's message to the state; a null message is passed
                        // as an empty text.
                        event.value = OneShot(NavigationState.TextState(error.message.orEmpty()))
                    },
                )
        )
    }

    fun setReplacePosition(position: Int) {
        replacePosition.value = OneShot(position)
    }

    fun setTorteTroDetail(torteTro: TorteTroWithMessage) {
        torteTroDetail.value = OneShot(torteTro)
    }

    fun setBuyPosition(position: Int) {
        buyPosition.value = OneShot(position)
    }

    fun setTorteTroPosition(position: Int) {
        torteTroPosition.value = OneShot(position)
    }

    fun setHasMessages(hasMsg: Boolean) {
        hasMessages = hasMsg
    }

    fun setEditMode(value: Boolean) {
        isEditMode = value
        savedStateHandle["edit_mode"] = value
    }

    fun setWorking(isWork: Boolean) {
        working.value = isWork
    }

    /**
     * Marks the screen as working before the verify request is sent; nothing in this class clears
     * it except a later setWorking call.
     */
    fun onBuyClicked() {
        working.value = true
        RequestSender.sendPurchaseVerify("tortetro_buy", "tortetro_gold", "", false, 0)
    }

    fun onReplaceClicked() {
        working.value = true
        RequestSender.sendPurchaseVerify("tortetro_replace", "tortetro_gold", "", false, 0)
    }

    /**
     * Runs on the io scheduler as the zip function, so the conversions and saveAll happen off the
     * main thread.
     */
    private class TorteTroSaveCombiner(
        private val saveDataList: List<SaveData>,
        private val viewModel: TorteTroViewModel,
        private val bookId: Int,
        private val title: String,
        private val scenarioId: Int,
        private val scenarioTitle: String,
        private val image: String,
        private val roleName: String,
    ) : Function5<List<PlayFriend>, List<PlayMessage>, List<PlayRoom>, List<RennoVanRoom>, List<RennoVanMessage>, Any> {

        override fun apply(
            friendList: List<PlayFriend>,
            messageList: List<PlayMessage>,
            roomList: List<PlayRoom>,
            rennoVanRoomList: List<RennoVanRoom>,
            rennoVanMessageList: List<RennoVanMessage>,
        ): Any {
            // Every message, friend and filtered room is stamped with the target bookId during
            // conversion.
            val bookMessageList = messageList.map { it.toTorteTroPlayMessage(bookId) }

            val torteTroFriendList = friendList.map { it.toTorteTro(bookId) }
            // Only rooms in the activated status go into the book. Friends and messages are
            // copied whole.
            val torteTroRoomList = roomList
                .filter { it.status == PlayRoom.getFirstType() }
                .map { it.toTorteTroPlayRoom(bookId) }

            // Keeps only the entries marked as currently playing, stamps each with bookId and
            // sorts by index ascending; indices 3, 1, 2 end up as 1, 2, 3.
            val torteTroSaveDataList = saveDataList
                .filter { it.isCurrentPlaying }
                .map {
                    // toSaveData is a private member extension of the view model, so it can only
                    // be called with the view model in scope as receiver.
                    val data = with(viewModel) { it.toSaveData() }
                    data.bookId = bookId
                    data
                }.sortedWith(SaveDateComparator())

            // Whatever saveAll returns becomes the zip's success value, which the subscriber
            // ignores.
            return viewModel.torteTroRepository.saveAll(
                bookId,
                title,
                scenarioId,
                scenarioTitle,
                image,
                roleName,
                bookMessageList,
                torteTroFriendList,
                torteTroRoomList,
                torteTroSaveDataList,
                rennoVanRoomList,
                rennoVanMessageList,
            )
        }

        class SaveDateComparator : Comparator<TorteTroSaveData> {

            /**
             * compareValues orders by index ascending and places a null before any non-null value.
             */
            override fun compare(o1: TorteTroSaveData, o2: TorteTroSaveData): Int {
                return compareValues(o1.index, o2.index)
            }
        }
    }

    /**
     * The first and last constructor arguments are null, and the combiner sets bookId after the
     * conversion.
     */
    private fun SaveData.toSaveData(): TorteTroSaveData {
        return TorteTroSaveData(
            null,
            title,
            description,
            saveKey,
            index,
            timestamp,
            isCurrentPlaying,
            isExperienced,
            null,
        )
    }

    /**
     * These ids are matched against Product.productId in the lazy price properties, and the same
     * strings are sent by onBuyClicked and onReplaceClicked.
     */
    enum class ProductType(val productId: String) {
        BUY("tortetro_buy"),
        REPLACE("tortetro_replace"),
    }
}
