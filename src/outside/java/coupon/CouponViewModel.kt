/*
 * Exposes the coupon-code verification result held in AppState as LiveData. The publisher is
 * converted once, when the view model is built, so the UI can observe each result.
 */
package coupon

import android.app.Application
import androidx.lifecycle.LiveData
import app.extensions.publisherToLiveData
import app.protocol.request.AppState
import app.ui.base.BaseViewModel
import com.jalnelia.picka_english.data.protocol.model.VerifyResult

internal class CouponViewModel(application: Application) : BaseViewModel(application) {
    val couponVerifyResult: LiveData<VerifyResult?>
        init {
            val couponCodeVerifyResult = AppState.getCouponCodeVerifyResult()
            couponVerifyResult = couponCodeVerifyResult.publisherToLiveData()
        }
}
