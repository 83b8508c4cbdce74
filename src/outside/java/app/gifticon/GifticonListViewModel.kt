/*
 * Turns the gifticon list from DataHolder into header-and-row items for GifticonAdapter.
 * Construction calls RequestSender.requestGifticonList and hands buildGifticonList to
 * DataHolder.gifticonList, registering the result through addDisposable. Each list received
 * rebuilds the UI list from scratch, which is published on gifticonUiList and read through
 * getGifticonList.
 */
package app.gifticon

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.protocol.request.DataHolder
import app.protocol.request.RequestSender
import app.ui.base.BaseViewModel
import com.jalnelia.picka_english.data.protocol.model.Gifticon
import com.jalnelia.picka_english.ui.feature.shop.inventory.InventoryItemType

class GifticonListViewModel(application: Application) : BaseViewModel(application) {
    private val gifticonUiList = MutableLiveData<List<GifticonForUI>>()

    init {
        RequestSender.requestGifticonList()

        val disposable = DataHolder.gifticonList
            .t(vf.a_2.d())
            .m(bf.b_2.c())
            .p { list ->
                buildGifticonList(this, list)
            }
        addDisposable(disposable)
    }

    private fun buildGifticonList(viewModel: GifticonListViewModel, list: List<Gifticon>) {
        // Larger insertedAt comes first. Each group below keeps this order unless it is sorted
        // again.
        val sorted = list.sortedWith { a, b -> compareValues(b.insertedAt, a.insertedAt) }
        val usableGifticons = mutableListOf<Gifticon>()
        val inusableGifticons = mutableListOf<Gifticon>()

        // useType: 1 = usable, 2 = used, 3 = expired
        sorted.forEach { gifticon ->
            when (gifticon.useType) {
                1 -> usableGifticons.add(gifticon)
                2 -> inusableGifticons.add(gifticon)
                3 -> inusableGifticons.add(gifticon)
            }
        }

        val gifticonForUIList = mutableListOf<GifticonForUI>()

        if (usableGifticons.isNotEmpty()) {
            // The usable header counts all usable gifticons, and the usable section has no cap.
            gifticonForUIList.add(GifticonForUI(InventoryItemType.UsableHeader, itemSize = usableGifticons.size))
            usableGifticons.forEach { gifticon ->
                gifticonForUIList.add(GifticonForUI(InventoryItemType.UsableGifticon, item = gifticon))
            }
        }

        // Unused gifticons that are no longer usable are ordered by their expiry time
        inusableGifticons.map { gifticon ->
            if (gifticon.usedAt == 0L) {
                gifticon.expiredAt?.let { gifticon.usedAt = it.toLong() }
            }
        }

        // Capped at 30: with 45 unusable gifticons, the 30 with the largest usedAt are kept and
        // the header shows 30.
        val inusableGifticonsSorted = inusableGifticons.sortedWith { a, b -> compareValues(b.usedAt, a.usedAt) }.take(30)

        if (inusableGifticonsSorted.isNotEmpty()) {
            gifticonForUIList.add(GifticonForUI(InventoryItemType.UnavailableHeader, itemSize = inusableGifticonsSorted.size))
            inusableGifticonsSorted.forEach { gifticon ->
                gifticonForUIList.add(GifticonForUI(InventoryItemType.UnavailableGifticon, item = gifticon))
            }
        }

        // The uncapped usable count is passed here, before the list is published.
        DataHolder.usableGifticonCount.b(usableGifticons.size)
        viewModel.gifticonUiList.setValue(gifticonForUIList)
    }

    fun getGifticonList(): LiveData<List<GifticonForUI>> {
        return gifticonUiList
    }
}
