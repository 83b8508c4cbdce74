/*
 * Holds the call screen's state: two read-only streams adapted from shared DataHolder sources, and
 * a locally owned call status that starts at CALLING and changes only through setCallStatus.
 */
package com.jalnelia.picka_english.ui.feature.play.call

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalnelia.picka_english.data.protocol.model.CallInfo
import kd.ConsumableEvent
import app.extensions.publisherToLiveData
import app.extensions.resultToLiveData
import app.protocol.request.DataHolder
import app.ui.base.BaseViewModel

class CallViewModel(application: Application) : BaseViewModel(application) {

    val successCallUseGold: LiveData<ConsumableEvent<Boolean>> = resultToLiveData(DataHolder.isSuccessCallUseGold)
    val callInfo: LiveData<CallInfo> = publisherToLiveData(DataHolder.callInfo)
    /**
     * The mutable holder stays private so that observers see only the read-only callStatus view.
     */
    private val callStatusData: MutableLiveData<CallStatus> = MutableLiveData(CallStatus.CALLING)
    val callStatus: LiveData<CallStatus>
        get() = callStatusData

    enum class CallStatus {
        CALLING,
        PASS_CALL,
        CALL_ON,
        CANCEL_CALL,
        COMPLETE_CALL
    }

    fun setCallStatus(callStatus: CallStatus) {
        // LiveData.value must be set on the main thread; a background caller would need postValue
        // instead.
        callStatusData.value = callStatus
    }
}
