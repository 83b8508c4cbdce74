/*
 * Backs the ending-book screen by exposing data and events as LiveData. Slot data and save lists
 * come from DataHolder, stored books come from DBControl, and clicks, slot choice, purchases and
 * results are sent as one-shot ConsumableEvent values. Buying or replacing turns loadingState on
 * and sends a product request through RequestSender, while saveTorteTro turns it off when its
 * write succeeds or fails. The price properties read the lateinit productList, so they throw until
 * the callback in loadProductList has assigned it. Once read, each price is cached by lazy and
 * does not follow later product lists.
 */
package com.jalnelia.picka_english.ui.feature.tortetro

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import com.jalnelia.picka_english.data.db.DBControl
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroWithMessage
import com.jalnelia.picka_english.data.protocol.model.TorteTroBackup
import com.jalnelia.picka_english.data.protocol.model.TorteTroSlot
import com.jalnelia.picka_english.data.protocol.model.Product
import com.jalnelia.picka_english.data.protocol.model.SaveData
import com.squareup.moshi.Moshi
import event.ConsumableEvent
import extensions.publisherToLiveData
import protocol.DataHolder
import app.protocol.request.RequestSender

class TorteTroViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Pairs each purchasable item with the product id that is looked up in productList; productId
     * is private, so callers read it through productId2.
     */
    enum class ProductKind(private val productId: String) {
        BUY("tortetro_buy"),
        REPLACE("tortetro_replace"),
        ;

        val productId2: String
            get() = productId
    }

    /**
     * Mirrors DataHolder's slot publisher as LiveData so the UI can observe it.
     */
    private val torteTroSlot: LiveData<TorteTroSlot> =
        DataHolder.torteTroSlot.publisherToLiveData()

    private val allEndingBooks = DBControl.getAllTorteTroLiveData()
    /**
     * Holds a snapshot of allEndingBooks that changes only when updateTorteTroList copies it, so
     * database changes reach its observers only at those points.
     */
    private val torteTroList = MutableLiveData<List<TorteTroWithMessage>>()

    private val indexEvent: MutableLiveData<ConsumableEvent<Int>> = MutableLiveData()
    private val purchaseEvent: MutableLiveData<ConsumableEvent<Int>> = MutableLiveData()

    private val torteTroClickEvent: MutableLiveData<ConsumableEvent<TorteTroWithMessage>> =
        MutableLiveData()
    private val torteTroDetailEvent: MutableLiveData<ConsumableEvent<TorteTroWithMessage>> =
        MutableLiveData()

    private val saveList: LiveData<List<SaveData>> =
        DataHolder.saveList.publisherToLiveData()

    private val slotSelectEvent = MutableLiveData<ConsumableEvent<Int>>()
    private val loadingState = MutableLiveData(false)
    private val resultEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * Starts as true until loadMessageBackup reports on the slot's backup; setHasMessages can also
     * overwrite it.
     */
    private var hasMessages = true

    private val jsonAdapter =
        Moshi.Builder().build().adapter(TorteTroBackup::class.java)
    private lateinit var productList: List<Product>

    val buyPrice: Int by lazy {
        // Falls back to Int.MAX_VALUE when productList has no BUY entry; price and discount are
        // both converted with toInt.
        productList.firstOrNull { it.productId == ProductKind.BUY.productId2 }?.price?.toInt() ?: Int.MAX_VALUE
    }
    val buyDiscount: Int by lazy {
        productList.firstOrNull { it.productId == ProductKind.BUY.productId2 }?.discount?.toInt() ?: 0
    }
    val buyDisplayPrice: Int by lazy {
        // A nonzero discount is shown in place of the price: a price of 300 with a discount of 200
        // shows 200, while a discount of 0 shows 300.
        buyDiscount.takeIf { it != 0 } ?: buyPrice
    }

    val replaceDiscount: Int by lazy {
        productList.firstOrNull { it.productId == ProductKind.REPLACE.productId2 }?.discount?.toInt() ?: 0
    }

    val replacePrice: Int by lazy {
        // Falls back to Int.MAX_VALUE when productList has no REPLACE entry, and to 0 for the
        // discount at the line above.
        productList.firstOrNull { it.productId == ProductKind.REPLACE.productId2 }?.price?.toInt() ?: Int.MAX_VALUE
    }

    val replaceDisplayPrice: Int by lazy {
        replaceDiscount.takeIf { it != 0 } ?: replacePrice
    }

    private fun loadMessageBackup(slot: Int) {
        // The callback sets hasMessages to false only when the slot's message backup list is
        // empty; the subscription is kept through addDisposable.
        DBControl.getMessageBackupData(slot)
            .j(vf.a_2.d())
            .e(bf.b_2.c())
            .f { messageBackup ->
                hasMessages = messageBackup.isNotEmpty()
            }.let(::addDisposable)
    }

    private fun loadProductList() {
        DataHolder.torteTroProductList
            .t(vf.a_2.d())
            .m(bf.b_2.c())
            .p {
                // Assigning here is what makes the lazy price properties readable.
                productList = it
            }.let(::addDisposable)
    }

    fun getSlotSelectEvent(): LiveData<ConsumableEvent<Int>> {
        return slotSelectEvent
    }

    fun replaceSlot(slot: Int) {
        // Turns loading on and asks for the slot's save list, which arrives through saveList;
        // nothing in this method turns loading off again.
        setLoadingState(true)
        RequestSender.requestSaveList(slot)
    }

    fun getSaveList(): LiveData<List<SaveData>> {
        return saveList
    }

    fun getPurchaseEvent(): LiveData<ConsumableEvent<Int>> {
        return purchaseEvent
    }

    fun getIndexEvent(): LiveData<ConsumableEvent<Int>> {
        return indexEvent
    }

    fun getTorteTroSlot(): LiveData<TorteTroSlot> {
        return torteTroSlot
    }

    fun loadBook(slot: Int) {
        // Starts three independent requests, whose results land in torteTroSlot, productList and
        // hasMessages in no order that this method sets.
        RequestSender.requestUserTortetroSlot()
        loadProductList()
        loadMessageBackup(slot)
    }

    /**
     * Returns a plain field, so it may still hold the default true if the backup query hasn't
     * answered yet.
     */
    fun getHasMessages(): Boolean {
        return hasMessages
    }

    fun getResultEvent(): LiveData<ConsumableEvent<Boolean>> {
        return resultEvent
    }

    fun getLoadingState(): LiveData<Boolean> {
        return loadingState
    }

    fun setTorteTroDetailEvent(torteTroWithMessage: TorteTroWithMessage) {
        torteTroDetailEvent.value = ConsumableEvent(torteTroWithMessage)
    }

    fun updateTorteTroList() {
        // Does nothing while allEndingBooks has no value yet, so torteTroList keeps its previous
        // contents.
        allEndingBooks.value?.let {
            torteTroList.value = it
        }
    }

    fun replaceTorteTro() {
        setLoadingState(true)
        // Sends the same request as buyTorteTro but with the replace product id, which is the same
        // literal as ProductKind.REPLACE's id.
        RequestSender.sendBuyProducts("tortetro_replace", "tortetro_gold", "", false, 0)
    }

    // Copies the backed-up friends, messages and rooms of a slot into an ending book.
    fun saveTorteTro(
        saveDataList: List<SaveData>,
        slot: Int,
        bookId: Int,
        title: String,
        scenarioTitle: String,
        image: String,
        roleName: String,
    ) {
        clearDisposables()
        cf.j_2.l(
            DBControl.getFriendBackupData(slot),
            DBControl.getMessageBackupData(slot),
            DBControl.getRoomBackupData(slot)
        ) { friendBackupList, messageBackupList, roomBackupList ->
            val torteTroMessageList = messageBackupList.map { it.playMessageToTorteTroMessage(bookId) }
            val torteTroFriendList = friendBackupList.map { it.friendToTorteTroFriend(bookId) }
            // Only rooms whose status is ROOM_STATUS_ACTIVATION are kept, while messages and
            // friends are copied without filtering.
            val torteTroRoomList = roomBackupList.asSequence().filter { it.status == PlayRoom.ROOM_STATUS_ACTIVATION }
                .map { it.playRoomToTorteTroPlayRoom(bookId) }
                .toList()
            // Only save entries marked isCurrentPlaying go into the book, each tagged with bookId
            // and sorted by index, so entries with index 3 and 1 are stored as 1 then 3.
            val torteTroSaveList = saveDataList.asSequence().filter { it.isCurrentPlaying }.map {
                it.saveDataToTorteTroSaveData().apply {
                    this.bookId = bookId
                }
            }
                .sortedBy { it.index }
                .toList()
            // Converts the three backups and the filtered saves, then writes them together with
            // the book's title, slot and image data in one DBControl call.
            DBControl.saveTorteTro(
                bookId,
                title,
                slot,
                scenarioTitle,
                image,
                roleName,
                torteTroMessageList,
                torteTroFriendList,
                torteTroRoomList,
                torteTroSaveList
            )
        }.j(vf.a_2.d())
            .e(bf.b_2.c())
            .g({
                // On success, copies allEndingBooks into torteTroList, clears loading and reports
                // true.
                updateTorteTroList()
                setLoadingState(false)
                resultEvent.value = ConsumableEvent(true)
            }, {
                // On any error, clears loading and reports false, which leaves torteTroList
                // unchanged.
                setLoadingState(false)
                resultEvent.value = ConsumableEvent(false)
            })
            .let(::addDisposable)
    }

    fun setPurchaseEvent(index: Int) {
        purchaseEvent.value = ConsumableEvent(index)
    }

    fun setTorteTroClickEvent(torteTro: TorteTroWithMessage) {
        torteTroClickEvent.value = ConsumableEvent(torteTro)
    }

    fun setSlotSelectEvent(index: Int) {
        slotSelectEvent.value = ConsumableEvent(index)
    }

    fun setIndexEvent(index: Int) {
        indexEvent.value = ConsumableEvent(index)
    }

    fun setHasMessages(hasMessages: Boolean) {
        this.hasMessages = hasMessages
    }

    fun setLoadingState(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    fun buyTorteTro() {
        setLoadingState(true)
        RequestSender.sendBuyProducts("tortetro_buy", "tortetro_gold", "", false, 0)
    }

    fun updateTorteTroTitle(index: Int, title: String) {
        // Writes straight to DBControl without a loading state or result event, and passes the
        // index on as given.
        DBControl.updateTorteTroTitle(index, title)
    }

    fun getTorteTroClickEvent(): LiveData<ConsumableEvent<TorteTroWithMessage>> {
        return torteTroClickEvent
    }

    fun getTorteTroDetailEvent(): LiveData<ConsumableEvent<TorteTroWithMessage>> {
        return torteTroDetailEvent
    }

    fun getTorteTroList(): LiveData<List<TorteTroWithMessage>> {
        return torteTroList
    }

    fun getAllEndingBooks(): LiveData<List<TorteTroWithMessage>> {
        // Returns the live database list, unlike getTorteTroList, which returns the copied
        // snapshot.
        return allEndingBooks
    }
}
