// Stand-in for the MyChips (MAF) offerwall SDK's entry object (not served by any registry): keeps its settings and shows nothing.
package offerwall

import android.content.Context

object OfferwallSdk {
    private var apiKey: String? = null
    private var userId: String? = null
    private var advertisingId: String? = null

    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setAdvertisingId(advertisingId: String?) {
        this.advertisingId = advertisingId
    }
}
