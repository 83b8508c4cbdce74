/*
 * Exposes ChatStateHolder chat state to the play-code screen as LiveData. Each stream becomes a
 * Flowable that keeps only the latest item, and toLiveData then wraps it. resultLiveData is filled
 * instead by an init subscription whose handle is kept in the base class's disposables.
 */
package com.jalnelia.picka.ui.feature.play.code

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import app.asset.UserAsset
import state.ChatStateHolder
import codeinfo.CodeInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.schedulers.Schedulers
import offerwall.DisposableViewModel
import oneshot.OneShot

class PlayCodeViewModel : DisposableViewModel() {

    val codeInfoData: LiveData<CodeInfo> = ChatStateHolder.codeInfo
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
    val codeCheckOkData: LiveData<OneShot<Boolean>> = ChatStateHolder.codeCheckOk
        .map { it as OneShot<Boolean> }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
    val codeCheckFailData: LiveData<OneShot<String>> = ChatStateHolder.codeCheckFailReason
        .map { it as OneShot<String> }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
    /**
     * Gold payment results come from the nicknameSignal stream, cast to a boolean one-shot.
     */
    val goldPayResultData: LiveData<OneShot<Boolean>> = ChatStateHolder.nicknameSignal
        .map { it as OneShot<Boolean> }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
    val flagData: LiveData<UserAsset> = ChatStateHolder.collectedAsset
        .map { it as UserAsset }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
    val resultLiveData = MutableLiveData<OneShot<CodeInfo.CodeData>>()

    init {
        val listener = ChatStateHolder.codeInfo.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Emissions without codeData are skipped, so resultLiveData keeps its previous
                // value. Each CodeData is wrapped in a new OneShot.
                it.codeData?.let { codeInfo -> resultLiveData.postValue(OneShot(codeInfo)) }
            }
        // The subscription is registered with the base class so it can be disposed together with
        // the view model.
        addDisposable(listener)
    }
}
