/*
 * Builds the tarot market list from TarotStore and forwards start requests through TarotSender.
 * Raw TarotInfo entries are grouped by type, ordered, paired two per TarotMarket, and the markets
 * are then ordered by type. A list request is sent as soon as the view model is created, and the
 * start result is exposed as its own LiveData. findMarketById reads the latest list value, so it
 * returns null until the first list arrives.
 */
package com.jalnelia.picka.ui.feature.tarot.market

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import tarot3.TarotInfo
import io.reactivex.rxjava3.core.BackpressureStrategy
import outbound.TarotSender
import release.ReleaseState
import store.TarotStore
import tarot4.TarotMarket
import tarot4.TarotMaster

class TarotMarketViewModel : ViewModel() {

    /**
     * The LATEST strategy keeps only the newest pending list if the observer falls behind.
     */
    val marketList: LiveData<List<TarotMarket>> =
        TarotStore.observeTarotList().toFlowable(BackpressureStrategy.LATEST).toLiveData()
            .map { toUiModel(it) }
            .map { sortList(it) }

    val startingResult = TarotStore.observeStartingResult().toFlowable(BackpressureStrategy.LATEST).toLiveData()

    /**
     * Sends the request at construction so the store emits a list the LiveData above can pick up.
     */
    init {
        TarotSender.sendTarotListRequest()
    }

    class TarotMarketViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TarotMarketViewModel::class.java)) {
                return TarotMarketViewModel() as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    private fun sortList(list: List<TarotMarket>): List<TarotMarket> {
        return list.sortedWith(MarketStatusComparator())
    }

    private fun toUiModel(list: List<TarotInfo>): List<TarotMarket> {
        // Example: one type holds id 3 active, id 1 inactive and id 2 active; they sort to 2, 3, 1
        // and form the markets (2, 3) and (1, none).
        return list.groupBy { it.type }
            .flatMap { (type, markets) ->
                // Active entries first, then by id, then by index; paired two per market
                markets.sortedWith(
                    FirstThenSlotComparator(FirstThenOrderComparator(MarketIdComparator()))
                )
                    .chunked(2)
                    .map { pair ->
                        val first = pair[0]
                        val second = pair.getOrNull(1)
                        // chunked(2) never yields an empty chunk, so the first entry always
                        // exists; the second is null when a type has an odd count.
                        TarotMarket(first.name, first.description, type, mapToTarotMaster(first)!!, mapToTarotMaster(second))
                    }
            }
    }

    private fun mapToTarotMaster(tarot: TarotInfo?): TarotMaster? {
        tarot ?: return null

        // Inactive entries become COMING_SOON, which the activity's click handler ignores.
        return TarotMaster(
            tarot.id,
            tarot.masterName,
            tarot.masterMessage,
            tarot.masterKeywordList,
            tarot.masterMainImage,
            tarot.masterPopupImage,
            if (!tarot.active) ReleaseState.COMING_SOON else ReleaseState.OPEN
        )
    }

    fun openMarket(tarotId: Int) {
        TarotSender.sendStartTarot(tarotId)
    }

    /**
     * Searches every first master before any second master; it returns null before the first
     * emission or when no master has this id.
     */
    fun findMarketById(id: Int): TarotMarket? {
        return marketList.value?.firstOrNull { it.firstMaster.masterId == id } ?: marketList.value?.firstOrNull { it.secondMaster?.masterId == id }
    }

    /**
     * Orders markets by the ordinal of their type enum; sortedWith is stable, so markets of the
     * same type keep their pairing order.
     */
    private class MarketStatusComparator : Comparator<TarotMarket> {
        override fun compare(left: TarotMarket, right: TarotMarket): Int {
            return left.type.ordinal
                .compareTo(right.type.ordinal)
        }
    }

    private class FirstThenOrderComparator(
        private val comparator: Comparator<TarotInfo>
    ) : Comparator<TarotInfo> {
        /**
         * Falls back to ascending id only when the wrapped comparator ties, meaning both entries
         * have the same active flag.
         */
        override fun compare(left: TarotInfo, right: TarotInfo): Int {
            return comparator.compare(left, right)
                .takeIf { it != 0 }
                ?: left.id.compareTo(right.id)
        }
    }

    private class FirstThenSlotComparator(
        private val comparator: Comparator<TarotInfo>
    ) : Comparator<TarotInfo> {
        /**
         * The index is compared only when the active flag and the id are both equal.
         */
        override fun compare(left: TarotInfo, right: TarotInfo): Int {
            return comparator.compare(left, right)
                .takeIf { it != 0 }
                ?: compareValues(left.index, right.index)
        }
    }

    private class MarketIdComparator : Comparator<TarotInfo> {
        override fun compare(left: TarotInfo, right: TarotInfo): Int {
            // The arguments are reversed so that true sorts before false, which puts active
            // entries first.
            return right.active.compareTo(left.active)
        }
    }
}
