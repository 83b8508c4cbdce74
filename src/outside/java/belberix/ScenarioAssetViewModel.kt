/*
 * Exposes scenario assets, owned user assets and a new-asset flag as LiveData from DataHolder. On
 * creation it asks PlayControl to send the current scenario's assets together with the user's
 * assets. It then subscribes to newUserAsset and, on the main thread, merges each arriving asset
 * into a copy of the user-asset map. That copy is published back to DataHolder, which updates
 * userAssetMap.
 */
package belberix

import android.app.Application
import androidx.lifecycle.LiveData
import app.extensions.processorToLiveData
import app.extensions.publisherToLiveData
import app.play.PlayControl
import app.protocol.request.DataHolder
import app.ui.base.BaseViewModel
import com.jalnelia.picka_english.data.protocol.model.ScenarioAsset
import com.jalnelia.picka_english.data.protocol.model.UserAsset
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScenarioAssetViewModel(application: Application) : BaseViewModel(application) {

    val userAssetMap: LiveData<Map<String, UserAsset>>
    val scenarioAssetList: LiveData<List<ScenarioAsset>>
    val hasGetNewAsset: LiveData<Boolean>

    init {
        scenarioAssetList = processorToLiveData(DataHolder.scenarioAssetList)
        userAssetMap = processorToLiveData(DataHolder.userAssetMap)
        hasGetNewAsset = publisherToLiveData(DataHolder.hasGetNewAsset)

        PlayControl.run {
            // When scenarioInfo is null, an empty list is sent in place of the scenario's assets.
            sendScenarioAssets(this.scenarioInfo?.scenarioAssetList ?: arrayListOf(), this.userAssets)
        }

        // Work is subscribed on io and observed on the main thread, so updateUserAsset reads
        // userAssetMap.value on the main thread; the subscription is handed to BaseViewModel's
        // addDisposable.
        addDisposable(
            DataHolder
                .newUserAsset
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateUserAsset(it)
                })
    }

    // Stores the asset and raises the new-asset flag when its key was not owned yet
    private fun updateUserAsset(userAsset: UserAsset) {
        // Nothing happens while userAssetMap has no value yet.
        userAssetMap.value?.let { userAssets ->
            userAssets.toMutableMap().run {
                // A key that is already owned is overwritten without raising the flag.
                if (this[userAsset.key] == null) {
                    DataHolder.hasGetNewAsset.onNext(true)
                }
                this[userAsset.key] = userAsset
                DataHolder.userAssetMap.onNext(this)
            }
        }
    }

}
