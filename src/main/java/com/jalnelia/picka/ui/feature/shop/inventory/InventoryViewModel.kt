/*
 * Turns each `ChatStateHolder.gifticonList` emission into a flat row list for the inventory grid.
 * Gifticons are first ordered newest `insertedAt` first and split by `getStatus()`: 1 is usable, 2
 * or 3 unavailable, and any other value is dropped. Each non-empty group is preceded by a header
 * row carrying its size. As a side effect, every mapping pushes the usable count into
 * `ChatStateHolder.gifticonCount`.
 */
package com.jalnelia.picka.ui.feature.shop.inventory

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import gifticon.Gifticon
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel
import state.ChatStateHolder

class InventoryViewModel : DisposableViewModel() {

    /**
     * LATEST backpressure keeps only the newest list when the LiveData side lags behind.
     */
    val items: LiveData<List<GifticonForUI>> = itemsObservable().toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private fun itemsObservable()= ChatStateHolder.gifticonList
        .map{ gifticons ->
            val sorted = gifticons.sortedWith(DateDescComparator())
            val available = mutableListOf<Gifticon>()
            val expired = mutableListOf<Gifticon>()
            sorted.forEach {
                when(it.getStatus()){
                    1 ->{
                        available.add(it)
                    }
                    2 ->{
                        expired.add(it)
                    }
                    3 ->{
                        expired.add(it)
                    }
                }
            }

            val items = mutableListOf<GifticonForUI>()
            if(available.isNotEmpty()){
                items.add(GifticonForUI(type = InventoryEntryType.UsableHeader, itemSize = available.size))
                available.forEach {
                    items.add(GifticonForUI(type = InventoryEntryType.UsableGifticon, item = it))
                }
            }

            expired.forEach { item ->
                if(item.usedAt == 0L){
                    item.expiredAt?.let{
                        item.usedAt = it
                    }
                }
            }

            // `sortedWith` is stable, so ties keep the earlier insertedAt order. Only the first 30
            // are kept, and the header size counts only those.
            val expiredSorted = expired.sortedWith(ExpireDescComparator()).take(30)
            if(expiredSorted.isNotEmpty()){
                items.add(GifticonForUI(type = InventoryEntryType.UnavailableHeader, itemSize = expiredSorted.size))
                expiredSorted.forEach {
                    items.add(GifticonForUI(type = InventoryEntryType.UnavailableGifticon, item = it))
                }
            }

            // Counts all usable gifticons.
            ChatStateHolder.gifticonCount.onNext(available.size)
            items.toList()
        }

    class DateDescComparator: Comparator<Gifticon>{
        override fun compare(o1: Gifticon, o2: Gifticon): Int {
            // Arguments are swapped to give descending order.
            return compareValues(o2.insertedAt, o1.insertedAt)
        }
    }

    class ExpireDescComparator: Comparator<Gifticon>{
        override fun compare(o1: Gifticon, o2: Gifticon): Int {
            return compareValues(o2.usedAt, o1.usedAt)
        }
    }
}
