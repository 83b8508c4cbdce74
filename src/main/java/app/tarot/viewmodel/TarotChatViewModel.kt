/*
 * Mirrors the shared selected-items stream as a list of ticket product ids. When a popup is
 * confirmed, it logs those ids with stage and save details and then clears the play session for
 * the save key.
 */
package app.tarot.viewmodel

import analytics.AnalyticsLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.toLiveData
import androidx.lifecycle.ViewModel
import app.play.PlayControl
import androidx.lifecycle.map
import state.ChatStateHolder
import io.reactivex.rxjava3.core.BackpressureStrategy
import ticket.UserTicket

class TarotChatViewModel : ViewModel() {

    /**
     * Keeps only each ticket's product id, in the original order.
     */
    private val messageMapper: (List<UserTicket>) -> List<String> = { list ->
        list.map { it.ticketProductId }
    }

    private val messages: LiveData<List<String>> =
        ChatStateHolder.selectedItems
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData().map(messageMapper)

    /**
     * The empty observer only keeps the LiveData active. toLiveData subscribes to the stream only
     * while observed, so without it messages.value would stay null.
     */
    private val messagesObserver = Observer<List<String>> { }

    init {
        messages.observeForever(messagesObserver)
    }

    override fun onCleared() {
        // Removed here so the forever observer stops holding the subscription once the ViewModel
        // is cleared.
        messages.removeObserver(messagesObserver)
        super.onCleared()
    }

    fun saveMessages(popupType: Int, saveKey: String, episodeId: Int, day: Int) {
        AnalyticsLogger.logLorvolinPopupOk(
            popupType, PlayControl.stageId, saveKey, day, episodeId,
            messages.value?.map { it }.toString()
        )
        // The session is cleared only after the log call has read PlayControl.stageId.
        PlayControl.clearSession(saveKey)
    }
}
