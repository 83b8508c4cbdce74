/*
 * Exposes purchase outcomes from DataHolder as nullable LiveData: salary info, successful product
 * and ticket purchases, and their failure reasons. It extends g0_2 directly instead of
 * BaseViewModel, so it takes no Application.
 */
package belberix

import androidx.lifecycle.LiveData
import androidx.lifecycle.g0_2
import app.extensions.publisherToLiveData
import app.protocol.request.DataHolder
import com.jalnelia.picka_english.data.protocol.model.BuyProduct
import com.jalnelia.picka_english.data.protocol.model.SalaryInfo
import com.jalnelia.picka_english.data.protocol.model.TicketProduct

class PurchaseResultViewModel : g0_2() {
    val salaryInfo: LiveData<SalaryInfo?> = DataHolder.salaryInfo.publisherToLiveData()
    val okBuyProduct: LiveData<BuyProduct?> = DataHolder.okBuyProduct.publisherToLiveData()
    /**
     * Product and ticket-product purchases report their failures through separate reason streams.
     */
    val failBuyProductReason: LiveData<String?> = DataHolder.failBuyProductReason.publisherToLiveData()
    val okBuyTicketProduct: LiveData<TicketProduct?> =
        DataHolder.okBuyTicketProduct.publisherToLiveData()
    val failBuyTicketProductReason: LiveData<String?> =
        DataHolder.failBuyTicketProductReason.publisherToLiveData()
}
