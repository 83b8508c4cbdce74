package offerwall

import androidx.lifecycle.toLiveData
import hub.EventHub
import remote.RemoteHub

/**
 * Turns four hub update streams into LiveData properties, each built when the view model is
 * constructed, so observers receive their values in a lifecycle-aware way.
 */
class SharedStreamViewModel : DisposableViewModel() {
    val primaryUpdates = EventHub.primaryUpdates().y(ks.a_2.LATEST).toLiveData()
    val remoteUpdates = RemoteHub.updates().y(ks.a_2.LATEST).toLiveData()
    val secondaryUpdates = EventHub.secondaryUpdates().y(ks.a_2.LATEST).toLiveData()
    val statusUpdates = EventHub.statusUpdates().y(ks.a_2.LATEST).toLiveData()
}
