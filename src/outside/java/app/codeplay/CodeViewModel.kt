/*
 * Exposes code play data from DataHolder as LiveData for the code screens. Most fields wrap
 * DataHolder streams through the app's extension converters. codeData is filled by a subscription
 * made in init, which is registered with addDisposable. The fragments read codeData's content to
 * get their images.
 */
package app.codeplay

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.extensions.processorToLiveData
import app.extensions.publisherToLiveData
import app.extensions.resultToLiveData
import app.protocol.request.DataHolder
import app.ui.base.BaseViewModel
import com.jalnelia.picka_english.data.protocol.model.CodeInfo

class CodeViewModel(application: Application) : BaseViewModel(application) {

    val codeInfo = DataHolder.codeInfo.processorToLiveData()
    val codeCheckSuccess = DataHolder.codeCheckSuccess.resultToLiveData()
    val codeCheckFailReason = DataHolder.codeCheckFailReason.resultToLiveData()
    val successCodeUseGold = DataHolder.isSuccessCodeUseGold.resultToLiveData()
    val newUserAsset = DataHolder.newUserAsset.publisherToLiveData()

    val codeData = MutableLiveData<ConsumableEvent<CodeInfo.CodeData>>()

    init {
        // Subscribe in the background and deliver code info on the main thread
        DataHolder.codeInfo.t(vf.a_2.d())
            .m(bf.b_2.c())
            .p { info ->
                onCodeInfoReceived(info)
            }.also { addDisposable(it) }
    }

    private fun onCodeInfoReceived(info: CodeInfo?) {
        // A null info or a null codeData returns early and leaves codeData's last value in place.
        codeData.m(ConsumableEvent(info?.codeData ?: return))
    }
}
