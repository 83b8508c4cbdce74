package app.tarot.viewmodel

import analytics.DeepLinkHandler
import androidx.lifecycle.toLiveData
import state.ChatStateHolder
import offerwall.DisposableViewModel

class InfoViewModel : DisposableViewModel(), DeepLinkHandler {
    /**
     * Both expose ChatStateHolder streams to the UI as LiveData.
     */
    val infoFlow = ChatStateHolder.instance.connectionSignal.toFlowable(ks.a_2.LATEST)
        .toLiveData()
    private val unreadCountFlow = ChatStateHolder.instance.unreadCount.toFlowable(ks.a_2.LATEST)
        .toLiveData()
}
