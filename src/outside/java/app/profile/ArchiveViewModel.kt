/*
 * Keeps the last tapped archive asset paired with its access state, and exposes it read-only as
 * LiveData so the screen can observe selections made from adapter rows.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalnelia.picka_english.data.protocol.model.ScenarioAsset
import com.jalnelia.picka_english.ui.feature.play.archive.ArchiveAccessState

class ArchiveViewModel : ViewModel() {
    private val assetLiveData = MutableLiveData<Pair<ScenarioAsset, ArchiveAccessState>>()

    fun setSelectedAsset(scenarioAsset: ScenarioAsset, assetGetType: ArchiveAccessState) {
        assetLiveData.value = scenarioAsset to assetGetType
    }

    fun getAssetLiveData(): LiveData<Pair<ScenarioAsset, ArchiveAccessState>> {
        return assetLiveData
    }
}
