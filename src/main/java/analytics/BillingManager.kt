/*
 * Keeps one Play Billing client for the whole process: connect builds and starts it and counts
 * callers, and endConnectionIfIdle counts down and closes it at zero. After setup succeeds, it
 * queries product details for ids gathered from ChatStateHolder into skuDetailsCache, and it
 * queries owned in-app purchases. Owned purchases and live purchase updates both go through
 * grantPurchases. That method records the last purchase and offer type and sends consume or verify
 * requests through RequestSender. Failures go out as OneShot-wrapped ErrorInfo on errorSignal, or
 * as purchase signals.
 */
package analytics

import android.content.Context
import app.errors.ErrorInfo
import app.play.PlayControl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.preference.shop.product.special.SpecialOffer
import oneshot.OneShot
import outbound.RequestSender
import state.ChatStateHolder
import java.util.concurrent.atomic.AtomicInteger

object BillingManager: BillingClientStateListener {
    /**
     * Reading this through getBillingClient before connect has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    fun getBillingClient(): BillingClient {
        return billingClient
    }

    fun setBillingClient(bc: BillingClient) {
        billingClient = bc
    }

    /**
     * Filled only by onProductDetailsQueried and keyed by product id; entries are added or
     * replaced but never removed here.
     */
    val skuDetailsCache = HashMap<String, ProductDetails>()
    /**
     * Overwritten for every product in grantPurchases, so the last product processed decides the
     * value.
     */
    private var currentOffer: SpecialOffer.OfferType = SpecialOffer.OfferType.NONE
    fun getCurrentOffer(): SpecialOffer.OfferType {
        return currentOffer
    }

    /**
     * Holds the latest purchase that matched the current account in grantPurchases, until
     * clearLastPurchase resets it.
     */
    private var lastPurchase: Purchase? = null

    fun getLastPurchase(): Purchase? {
        return lastPurchase
    }

    fun clearLastPurchase() {
        lastPurchase = null
    }

    /**
     * Every call builds a fresh client and replaces the stored one, and connectionCounter grows
     * whether or not a connection is started.
     */
    fun connect(context: Context) {
        // Pending purchases are enabled for one-time products so PENDING states can reach
        // onPurchasesUpdated.
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder()
            .enableOneTimeProducts()
            .build()

        val billingClient: BillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases(pendingPurchasesParams)
            .setListener(purchasesListener)
            .build()

        setBillingClient(billingClient)

        // Setup results come back to this object's onBillingSetupFinished or
        // onBillingServiceDisconnected.
        if (!getBillingClient().isReady) getBillingClient().startConnection(this)
        connectionCounter.incrementAndGet()
    }

    /**
     * Example: two connect calls bring this to 2; the first endConnectionIfIdle leaves 1 and keeps
     * the client open, and the second reaches 0 and ends it if ready.
     */
    private val connectionCounter = AtomicInteger(0)

    fun endConnectionIfIdle() {
        val after = connectionCounter.decrementAndGet()
        // The counter drops even when the client is not ready, so the check uses <= 0 to cover
        // values below zero.
        if (getBillingClient().isReady && after <= 0) {
            getBillingClient().endConnection()
        }
    }

    fun setCurrentOffer(offer: SpecialOffer.OfferType) {
        currentOffer = offer
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The product and owned-purchase queries run only after an OK setup; any other code emits
        // a fixed error code instead.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetails()
            queryOwnedPurchases()
        } else {
            ChatStateHolder.errorSignal.onNext(OneShot(ErrorInfo(true, -111)))
        }
    }

    override fun onBillingServiceDisconnected() {
        // Only reports the disconnect with its own fixed code; nothing here reconnects.
        ChatStateHolder.errorSignal.onNext(OneShot(ErrorInfo(true, -1111)))
    }

    fun querySkuDetails() {
        // Does nothing when chatSession is null. Ids come from batteryShop, goldShop, forumState
        // packages (when present) and filterList, and duplicates are kept.
        ChatStateHolder.chatSession?.let { productInfo ->
            val skuList = ArrayList<String>()

            skuList.addAll(productInfo.batteryShop.map { it.productId })
            skuList.addAll(productInfo.goldShop.map { it.productId })
            ChatStateHolder.forumState?.let {
                skuList.addAll(it.packageList.map { p -> p.productId })
            }
            skuList.addAll(ChatStateHolder.filterList.value.orEmpty().map { it.productId })

            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

            // Every gathered id is requested as an in-app product.
            val queryParams: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    skuList.map { sku ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sku)
                            .setProductType(ProductType.INAPP)
                            .build()
                    }
                )
                .build()

            getBillingClient().queryProductDetailsAsync(queryParams) { billingResult, productDetailsList ->
                onProductDetailsQueried(billingResult, productDetailsList)
            }
        }
    }

    /**
     * Attached to each client built in connect, so every purchase update passes through
     * onPurchasesUpdated.
     */
    private val purchasesListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    private fun queryOwnedPurchases() {
        getBillingClient().queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()
        ) { billingResult, purchases ->
            handleQueriedPurchases(billingResult, purchases)
        }
    }

    private fun handleQueriedPurchases(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        // Purchases that are not PURCHASED or lack an orderId are logged with their state and
        // first product id (an empty string if none) and then dropped. The rest become
        // purchase-to-orderId pairs.
        purchases.mapNotNull {
            val orderId = it.orderId
            if (it.purchaseState != Purchase.PurchaseState.PURCHASED || orderId == null) {
                AnalyticsLogger.logShopInappPayCheckState(
                    PlayControl.scenarioId,
                    PlayControl.stageId,
                    it.products.firstOrNull() ?: "",
                    it.purchaseState
                )
                null
            } else it to orderId
        }.let {
            grantPurchases(it)
        }
    }

    private fun grantPurchases(orderPurchases: List<Pair<Purchase, String>>) {
        orderPurchases.forEach { (purchase, orderId) ->
            // Stops at the first purchase that belongs to another account
            if (purchase.accountIdentifiers?.obfuscatedAccountId == Account.userId) {
                lastPurchase = purchase

                purchase.products.forEach { p ->
                    currentOffer = when {
                        isBatteryProduct(p) -> SpecialOffer.OfferType.BATTERY
                        isGoldProduct(p) -> SpecialOffer.OfferType.GOLD
                        else -> SpecialOffer.OfferType.NONE
                    }

                    val isPackage = isPackageProduct(p)

                    // Ids in filterList are sent for consumption; every other id is sent for
                    // verification along with its package flag.
                    if (isSpecialProduct(p)) {
                        RequestSender.sendPurchaseConsume(
                            p, orderId, purchase.purchaseToken
                        )
                    } else {
                        RequestSender.sendPurchaseVerify(
                            p, orderId, purchase.purchaseToken, isPackage
                        )
                    }
                }
            } else return
        }
    }

    private fun isBatteryProduct(p: String): Boolean {
        // Matches p against the productId of each messageBuffer entry; an empty buffer gives
        // false.
        ChatStateHolder.messageBuffer.let {
            if (it.isEmpty()) return false
            it.forEach { skuDetail ->
                if (skuDetail.productId == p) return true
            }
        }
        return false
    }

    private fun isGoldProduct(p: String): Boolean {
        // Same matching as isBatteryProduct, but over selectedMessages.
        ChatStateHolder.selectedMessages.let {
            if (it.isEmpty()) return false
            it.forEach { skuDetail ->
                if (skuDetail.productId == p) return true
            }
        }
        return false
    }

    private fun isPackageProduct(p: String): Boolean {
        // Gives false when forumState is null.
        ChatStateHolder.forumState?.let {
            it.packageList.forEach { p2 ->
                if (p2.productId == p) return true
            }
        }
        return false
    }

    private fun isSpecialProduct(p: String): Boolean {
        // A null filterList value counts as empty, so no id is treated as special.
        val ticketProductIds = ChatStateHolder.filterList.value.orEmpty()
        if (ticketProductIds.isEmpty()) return false
        ticketProductIds.forEach { skuDetail ->
            if (skuDetail.productId == p) return true
        }
        return false
    }

    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let {
                    // if item newly purchased
                    it.groupBy { p -> p.purchaseState }.let { grouped ->
                        when {
                            grouped.containsKey(Purchase.PurchaseState.PURCHASED) -> {
                                grantPurchases(
                                    grouped[Purchase.PurchaseState.PURCHASED].orEmpty().mapNotNull { p ->
                                        p.orderId?.let { orderId -> p to orderId }
                                    }
                                )
                            }
                            grouped.containsKey(Purchase.PurchaseState.PENDING) -> {
                                ChatStateHolder.pendingPurchaseSignal.onNext(OneShot(true))
                            }
                            else -> {
                                ChatStateHolder.purchaseSignal.onNext(OneShot(true))
                            }
                        }
                    }
                }
            }
            // A cancel or developer error is ignored silently; every other failure code emits
            // purchaseSignal.
            BillingClient.BillingResponseCode.USER_CANCELED, BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {

            }
            else -> {
                ChatStateHolder.purchaseSignal.onNext(OneShot(true))
            }
        }
    }

    private fun onProductDetailsQueried(
        billingResult: BillingResult,
        productDetailsList: QueryProductDetailsResult
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // If several details share a productId, the later one wins, and it also replaces any
            // older cache entry for that id.
            val hashMap = productDetailsList.productDetailsList.associateBy { it.productId }
            hashMap.let {
                skuDetailsCache.putAll(it)
            }
        } else
            ChatStateHolder.errorSignal.onNext(OneShot(ErrorInfo(false, billingResult.responseCode)))
    }
}
