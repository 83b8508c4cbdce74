// Collects a flow of PagingData for Compose: a list snapshot and load states that recompose, on paging-common's presenter.
package paging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class PagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {

    private val presenter = object : PagingDataPresenter<T>() {
        // Called on the main thread after each insert, drop or refresh has reached the presenter.
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            itemSnapshot = snapshot()
        }
    }

    private var itemSnapshot: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())

    /** Refresh is Loading and the ends are not reached until the first PagingData is presented. */
    var loadStates: CombinedLoadStates by mutableStateOf(
        presenter.loadStateFlow.value ?: CombinedLoadStates(
            refresh = LoadState.Loading,
            prepend = LoadState.NotLoading(false),
            append = LoadState.NotLoading(false),
            source = LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false)),
        )
    )
        private set

    val itemCount: Int get() = itemSnapshot.size

    /** Reading an item also tells the presenter which index is in view, so it can load further pages. */
    operator fun get(index: Int): T? {
        presenter[index]
        return itemSnapshot[index]
    }

    // Each new PagingData replaces the one collected before.
    internal suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }

    internal suspend fun collectLoadStates() {
        presenter.loadStateFlow.filterNotNull().collect { loadStates = it }
    }
}

/** Collection runs while this stays in the composition and starts over for another flow. */
@Composable
fun <T : Any> collectAsPagingItems(flow: Flow<PagingData<T>>): PagingItems<T> {
    val items = remember(flow) { PagingItems(flow) }
    LaunchedEffect(items) { items.collectPagingData() }
    LaunchedEffect(items) { items.collectLoadStates() }
    return items
}
