/*
 * Publishes the current message and a delete-callback flag from DataHolder as LiveData. It passes
 * paged message queries straight through to DBControl without changing the arguments.
 */
package belberix

import android.app.Application
import androidx.lifecycle.LiveData
import app.extensions.publisherToLiveData
import app.protocol.request.DataHolder
import app.ui.base.BaseViewModel
import cf.j_2
import com.jalnelia.picka_english.data.db.DBControl
import com.jalnelia.picka_english.data.db.room.entity.PlayMessage
import com.jalnelia.picka_english.data.protocol.model.Message

class MessageViewModel(application: Application) : BaseViewModel(application) {
    val message: LiveData<Message?> = DataHolder.message.publisherToLiveData()

    val deleteCallbackFlag: LiveData<Boolean?> = DataHolder.deleteCallbackMsgFlag.publisherToLiveData()

    /**
     * findFrom and count go to DBControl unchanged. Paging semantics are set there.
     */
    fun getOldMessages(findFrom: Int, count: Int): j_2<List<PlayMessage>> =
        DBControl.getOldMessages(findFrom, count)
    fun getRecentMessages(masterId: Int, count: Int, origin: Long):j_2<List<PlayMessage>> =
        DBControl.getRecentMessage(masterId, count, origin)
}
