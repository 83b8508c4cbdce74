/*
 * Turns PacketClient's connection failure and success streams and AppState's notice and
 * dismiss-dialog streams into LiveData for AppBaseActivity's retry and dialog handling.
 */
package app.ui.base

import androidx.lifecycle.ViewModel
import app.extensions.publisherToLiveData
import app.protocol.request.AppState
import network.PacketClient

class MainViewModel: ViewModel() {
    val networkConnectFail = PacketClient.networkConnectFail.publisherToLiveData()
    val networkSuccess = PacketClient.isSuccessNetworkConnection.publisherToLiveData()
    val notice = AppState.notice.publisherToLiveData()
    val dismissDialog = AppState.dismissDialog.publisherToLiveData()
}
