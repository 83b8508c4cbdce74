/*
 * Connects to Google Play Billing, loads details for the products the app lists, and forwards
 * purchases to the server. connect builds the client with purchaseUpdateListener and registers
 * this object for setup callbacks. Once setup succeeds, the product details are cached in
 * skuDetailsMap and purchases already owned are read again. New and re-read purchases both pass
 * through handlePurchases, which records the latest purchase and offer type and sends each product
 * ID to the server as a ticket or general buy request. Failures are published on AppState subjects
 * instead of being thrown.
 */
package app.session

import android.content.Context
import app.billing.BillingError
import app.protocol.request.AppState
import app.protocol.request.RequestSender
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.db.SpecialOffer.OfferType

object BillingManager : BillingClientStateListener {
    /**
     * Set only by connect; endConnection, queryInAppPurchases and querySkuDetails throw
     * UninitializedPropertyAccessException if called before connect.
     */
    lateinit var billingClient: BillingClient

    private val purchaseUpdateListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            onPurchasesUpdated(billingResult, purchases)
        }

    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (billingResult.responseCode) {
            // A cancel returns silently, so subscribers of purchaseResultSubject see nothing for
            // it.
            BillingResponseCode.USER_CANCELED -> {
                return
            }
            BillingResponseCode.OK -> {
                if (purchases != null) {
                    purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    handlePurchases(purchases)
                    return
                }
            }
        }

        // 취소 외의 실패(목록이 없는 OK 포함)는 응답 코드를 그대로 전달
        AppState.purchaseResultSubject().emit(billingResult.responseCode)
    }

    /**
     * Overwritten for each purchase of the current account, so after a batch it holds the last
     * one; nothing here clears it.
     */
    private var purchaseInfo: Purchase? = null

    private fun handlePurchases(purchases: MutableList<Purchase>) {
        for (purchase in purchases) {
            // 다른 계정의 구매가 나오면 남은 구매도 처리하지 않음
            if (purchase.accountIdentifiers?.obfuscatedAccountId != Account.userId) {
                return
            }
            purchaseInfo = purchase
            // offerType is reassigned per product, so it ends as the type of the last product; a
            // product listed in both bundleProducts and saleProducts counts as BATTERY because
            // that check comes first.
            for (sku in purchase.skus) {
                offerType = when {
                    isBatteryProduct(sku) -> OfferType.BATTERY
                    isGoldProduct(sku) -> OfferType.GOLD
                    else -> OfferType.NONE
                }

                val isPackage = isPackageProduct(sku)

                // The ticket check decides only the request: a product in both ticketProducts and
                // bundleProducts gets the ticket request while offerType is still BATTERY.
                if (isTicketProduct(sku)) {
                    RequestSender.sendBuyTicketProducts(
                        sku,
                        purchase.orderId,
                        purchase.purchaseToken
                    )
                } else {
                    RequestSender.sendBuyProducts(
                        sku,
                        purchase.orderId,
                        purchase.purchaseToken,
                        isPackage
                    )
                }
            }
        }

    }

    private fun isBatteryProduct(sku: String): Boolean {
        return AppState.bundleProducts.any { it.productId == sku }
    }

    private fun isGoldProduct(sku: String): Boolean {
        return AppState.saleProducts.any { it.productId == sku }
    }

    /**
     * A null packageInfo or packageList makes this false instead of throwing.
     */
    private fun isPackageProduct(sku: String): Boolean {
        return AppState.packageInfo?.packageList?.any { it.productId == sku } ?: false
    }

    private fun isTicketProduct(sku: String): Boolean {
        return AppState.ticketProducts.any { it.productId == sku }
    }


    /**
     * Keyed by product ID; entries are only added or replaced, never removed, and getSkuDetailsMap
     * hands out this same map.
     */
    private val skuDetailsMap = HashMap<String, SkuDetails>()

    private fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        // An OK with a null list leaves the map unchanged; any other code emits a BillingError
        // with false, which setup failures mark true instead.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                skuDetailsList?.forEach { skuDetails ->
                    skuDetailsMap[skuDetails.sku] = skuDetails
                }
            }
            else -> {
                AppState.billingErrorSubject().emit(BillingError(false, billingResult.responseCode))
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // Both queries are asynchronous, so purchases may be handled before skuDetailsMap
                // is filled.
                querySkuDetails()
                queryInAppPurchases()
            }
            else -> {
                // The emitted code is a fixed value, not billingResult.responseCode.
                AppState.billingErrorSubject().emit(BillingError(true, -111))
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Nothing here reconnects; connect must be called again.
        AppState.billingErrorSubject().emit(BillingError(true, -1111))
    }

    private fun handleInAppQuery(
        billingResult: BillingResult,
        purchaseHistoryRecordList: MutableList<Purchase>
    ) {
        // The response code is not checked; whatever list arrives is handled.
        handlePurchases(purchaseHistoryRecordList)
    }

    fun queryInAppPurchases() {
        // Owned purchases are sent to the server again on every successful setup, since
        // onBillingSetupFinished calls this.
        billingClient.queryPurchasesAsync(SkuType.INAPP, this::handleInAppQuery)
    }

    private var offerType: OfferType = OfferType.NONE

    fun endConnection() {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    fun connect(context: Context) {
        // Each call builds a new client, so the isReady check below is on that fresh instance.
        billingClient = BillingClient
            .newBuilder(context)
            .enablePendingPurchases()
            .setListener(purchaseUpdateListener)
            .build()

        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    fun getPurchase(): Purchase? {
        return purchaseInfo
    }

    fun getSkuDetailsMap(): HashMap<String, SkuDetails> {
        return skuDetailsMap
    }

    fun getOfferType(): OfferType {
        return offerType
    }

    fun setOfferType(type: OfferType) {
        offerType = type
    }

    fun querySkuDetails() {
        // Without product info no query is made and skuDetailsMap stays as it was.
        val productInfo = AppState.getProductInfo() ?: return

        // IDs are gathered in the order battery, gold, package, ticket, and duplicates are not
        // removed.
        val skuList = ArrayList<String>()
        val batterySkuList = productInfo.batteryShop.map { it.productId }
        val goldSkuList = productInfo.goldShop.map { it.productId }
        skuList.addAll(batterySkuList)
        skuList.addAll(goldSkuList)
        AppState.packageInfo?.let { pack ->
            val packageSkuList = pack.packageList.map { it.productId }
            skuList.addAll(packageSkuList)
        }

        val ticketSkuList = AppState.ticketProducts.map { ticketProduct ->
            ticketProduct.productId
        }
        skuList.addAll(ticketSkuList)

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList)
            .setType(SkuType.INAPP)

        // The answer arrives in onSkuDetailsResponse, which fills skuDetailsMap.
        billingClient.querySkuDetailsAsync(params.build(), this::onSkuDetailsResponse)
    }

}
