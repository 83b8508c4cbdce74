/*
 * Holds the store's product list, taken from a DataHolder processor as LiveData. It also turns a
 * product tap into a purchase event, which observers receive through a read-only LiveData backed
 * by a private mutable one.
 */
package belberix

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.processorToLiveData
import app.protocol.request.DataHolder
import app.ui.base.BaseViewModel
import com.jalnelia.picka_english.data.protocol.model.Product

class PlayStoreViewModel(application: Application) : BaseViewModel(application) {
    val productList: LiveData<List<Product>>
    private val mutablePurchaseEvent = MutableLiveData<Product>()
    val purchaseEvent: LiveData<Product> get() = mutablePurchaseEvent

    init {
        productList = processorToLiveData(DataHolder.playStoreProductList)
    }

    /**
     * Setting value must happen on the main thread; ProductAdapter calls this from a row's click
     * listener.
     */
    fun selectProduct(product: Product) {
        mutablePurchaseEvent.value = product
    }
}
