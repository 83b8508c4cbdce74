package com.jalnelia.picka.ui.base

import analytics.BillingManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.ui.base.ShopDialogFactory
import app.util.LanguageManager
import billing.FailBuyProduct
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.jalnelia.picka.preference.auth.Account
import ticket.TicketProduct

/**
 * Base of the screens that sell products (shop, play, story detail): it keeps the billing client
 * connected while the screen lives and runs the purchase flow and its outcome dialogs.
 */
open class PickaShopActivity : PickaActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with BillingManager.endConnectionIfIdle when the screen goes away.
        BillingManager.connect(this)
    }

    /**
     * Starts the store purchase of productId. The purchase carries the account's user id, which
     * BillingManager checks before granting it. A product the store did not list shows the
     * payment error dialog instead.
     */
    fun showBillingPopup(productId: String) {
        val productDetails = BillingManager.skuDetailsCache[productId]
        if (productDetails == null) {
            ShopDialogFactory(this).createGoogleErrorDialog(false).show()
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .setObfuscatedAccountId(Account.userId)
            .build()
        BillingManager.getBillingClient().launchBillingFlow(this, params)
    }

    /**
     * The server refused a purchase. The store purchase is acknowledged so it is not left
     * pending, and the user is told unless the purchase had already been used.
     */
    fun handleFailBuyProduct(product: FailBuyProduct) {
        val ackParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(product.purchaseToken ?: "")
            .build()
        BillingManager.getBillingClient().acknowledgePurchase(ackParams) { _ -> }
        if (product.reason != "already_used" && !isFinishing && !isDestroyed) {
            ShopDialogFactory(this).createBuyFailCertDialog().show()
        }
    }

    /**
     * A ticket purchase went through. Outside the Korean service the store purchase is consumed
     * first, as for the other products, and the completion dialog follows an OK result.
     */
    fun consumeTicket(ticketProduct: TicketProduct) {
        if (LanguageManager.currentLanguage() == LanguageManager.Language.KO) {
            showTicketComplete(ticketProduct)
            return
        }
        val purchaseToken = BillingManager.getLastPurchase()?.purchaseToken ?: ""
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        BillingManager.getBillingClient().consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The store answers on its own thread; the dialog is shown from the main thread.
                Handler(Looper.getMainLooper()).post { showTicketComplete(ticketProduct) }
            }
        }
    }

    private fun showTicketComplete(ticketProduct: TicketProduct) {
        if (isFinishing || isDestroyed) return
        ShopDialogFactory(this).createTicketCompleteDialog(ticketProduct).show()
    }
}
