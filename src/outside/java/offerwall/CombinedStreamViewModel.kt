package offerwall

import androidx.lifecycle.toLiveData
import hub.EventHub
import store.StoreHub
import sync.SyncHub

/**
 * Streams are built at construction, so each ViewModel instance prepares every hub stream once.
 */
class CombinedStreamViewModel : DisposableViewModel() {
    val dataUpdates = EventHub.dataUpdates().y(ks.a_2.LATEST).toLiveData()
    val listUpdates = EventHub.listUpdates().y(ks.a_2.LATEST).toLiveData()
    val storeChanges = StoreHub.changes().y(ks.a_2.LATEST).toLiveData()
    val storeEvents = StoreHub.events().y(ks.a_2.LATEST).toLiveData()
    val stateUpdates = EventHub.stateUpdates().y(ks.a_2.LATEST).toLiveData()
    val syncUpdates = SyncHub.updates().y(ks.a_2.LATEST).toLiveData()
}
