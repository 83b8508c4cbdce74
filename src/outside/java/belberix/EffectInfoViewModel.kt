/*
 * Exposes the shared effect-information stream from DataHolder as LiveData, so a screen can
 * observe it with lifecycle-aware updates.
 */
package belberix

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.extensions.publisherToLiveData
import app.protocol.request.DataHolder
import com.jalnelia.picka_english.data.protocol.model.EffectInfo

class EffectInfoViewModel : ViewModel() {
    val effectInfo: LiveData<EffectInfo> = publisherToLiveData(DataHolder.effectInfo)
}
