/*
 * Exposes three readiness flags from DataHolder as LiveData: UI ready, friend manager updated, and
 * room update needed.
 */
package belberix

import android.app.Application
import androidx.lifecycle.LiveData
import app.extensions.publisherToLiveData
import app.protocol.request.DataHolder
import app.ui.base.BaseViewModel

class ReadyStatusViewModel(application: Application) : BaseViewModel(application) {
    val readyForUi: LiveData<Boolean> = DataHolder.readyForUI.publisherToLiveData()
    val friendManagerUpdated: LiveData<Boolean> = DataHolder.isUpdatedFriendManager.publisherToLiveData()
    val roomUpdateNeeded: LiveData<Boolean> = DataHolder.isNeededRoomUpdate.publisherToLiveData()
}
