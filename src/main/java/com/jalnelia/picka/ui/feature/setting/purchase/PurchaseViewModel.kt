/*
 * Holds the purchase list and its count for the purchase screen, sending the list request once
 * when created.
 */
package com.jalnelia.picka.ui.feature.setting.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel
import outbound.RequestSender
import state.ChatStateHolder

class PurchaseViewModel : DisposableViewModel() {
    /**
     * Has no value until updatePurchaseCount is first called, so observers get nothing before
     * then.
     */
    private val _purchaseCount = MutableLiveData<Int>()
    val purchaseCount: LiveData<Int>
        get() = _purchaseCount
    /**
     * LATEST keeps only the newest list if the consumer falls behind, and toLiveData subscribes
     * only while the LiveData has active observers.
     */
    val purchases = ChatStateHolder.noticeList
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    fun updatePurchaseCount(count: Int) {
        _purchaseCount.value = count
    }

    init {
        RequestSender.sendPurchaseListRequest()
    }
}
