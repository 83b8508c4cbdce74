package com.jalnelia.picka.ui.feature.play

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import app.asset.UserAsset
import offerwall.DisposableViewModel
import oneshot.OneShot
import app.play.PlayControl
import state.ChatStateHolder
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ItemCacheViewModel : DisposableViewModel() {
    private val chatState = ChatStateHolder

    /** 키별 아이템 캐시 맵 LiveData. */
    private val itemMapData: LiveData<Map<String, UserAsset>> =
        chatState.userAssetMap
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    /** 새 키의 아이템이 캐시에 추가될 때 발행되는 flag. */
    val flagData: LiveData<OneShot<Boolean>> =
        chatState.formSignal
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    /**
     * Puts the item under its key and publishes a copy of the map, so a map instance that was
     * already published is never changed in place.
     */
    private fun cacheItem(item: UserAsset) {
        // 기존 map을 복제해 새 인스턴스로 emit.
        val current = chatState.userAssetMap.value?.toMutableMap() ?: mutableMapOf()
        // Only a key that was absent or mapped to null raises the flag. Caching an existing key
        // again just replaces its entry.
        val isNewKey = current[item.key] == null
        current[item.key] = item
        // The flag is sent before the updated map.
        if (isNewKey) chatState.formSignal.onNext(OneShot(true))
        chatState.userAssetMap.onNext(current)
    }

    init {
        // 세션의 시나리오 에셋 리스트를 assetMap과 함께 발행 (세션이 없으면 빈 리스트).
        val assets = PlayControl.sessionInfo?.scenarioAssetList ?: mutableListOf()
        PlayControl.publishAssets(assets, PlayControl.assetMap)

        // 받은 아이템마다 캐시에 반영.
        val disposable = chatState.collectedAsset
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { cacheItem(it) }

        addDisposable(disposable)
    }
}
