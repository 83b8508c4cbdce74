/*
 * Carries one-shot asset events from the archive list to ArchiveActivity. postAsset sets the pair
 * and then clears it, so active observers receive the pair followed by null.
 */
package com.jalnelia.picka.ui.feature.play.archive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import scenario7.ScenarioAsset

class ArchiveViewModel : ViewModel() {
    private val mutableAssetEvent = MutableLiveData<Pair<ScenarioAsset, AssetState>?>()
    val assetEvent: LiveData<Pair<ScenarioAsset, AssetState>?> get() = mutableAssetEvent

    /**
     * Must run on the main thread, because setting the value requires it. An observer that is
     * inactive at that moment later sees only the null.
     */
    fun postAsset(scenarioAsset: ScenarioAsset, assetGetType: AssetState) {
        mutableAssetEvent.value = scenarioAsset to assetGetType
        // Cleared right away so the event is delivered only once
        mutableAssetEvent.value = null
    }
}
