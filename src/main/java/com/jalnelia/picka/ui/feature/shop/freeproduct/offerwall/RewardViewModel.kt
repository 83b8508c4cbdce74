package com.jalnelia.picka.ui.feature.shop.freeproduct.offerwall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import oneshot.OneShot

/**
 * Keeps the Tapjoy offerwall placement of the free shop: requests its content when created and
 * again after each showing, and reports each step through tapjoyStatus.
 */
class RewardViewModel : ViewModel() {
    private val _tapjoyStatus = MutableLiveData<OneShot<TapjoyStatus>>()
    val tapjoyStatus: LiveData<OneShot<TapjoyStatus>> = _tapjoyStatus

    private val placementListener = object : TJPlacementListener {
        override fun onRequestSuccess(placement: TJPlacement) {}

        override fun onRequestFailure(placement: TJPlacement, error: TJError) {
            _tapjoyStatus.postValue(OneShot(TapjoyStatus.LOAD_FAIL))
        }

        override fun onContentReady(placement: TJPlacement) {
            _tapjoyStatus.postValue(OneShot(TapjoyStatus.CONTENT_READY))
        }

        override fun onContentShow(placement: TJPlacement) {}

        // A placement's content shows once; the next showing needs a new request.
        override fun onContentDismiss(placement: TJPlacement) {
            loadTapjoyContent()
        }
    }

    private val placement: TJPlacement = Tapjoy.getPlacement(PLACEMENT_NAME, placementListener)

    init {
        loadTapjoyContent()
    }

    fun loadTapjoyContent() {
        _tapjoyStatus.postValue(OneShot(TapjoyStatus.LOADING))
        placement.requestContent()
    }

    fun showTapjoyContent() {
        if (placement.isContentReady) {
            placement.showContent()
        }
    }

    companion object {
        private const val PLACEMENT_NAME = "offerwall"
    }
}
