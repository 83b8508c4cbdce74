/*
 * Assembles the shop's sectioned product lists and turns user taps into events for the screen.
 * loadShopData and loadPackageData copy the current catalog and package data from ChatStateHolder
 * into private LiveData. The build methods then read those values and publish flat lists of
 * headers and items. Balances, the term battery flag, the ticket count and billing outcomes are
 * mirrored straight from ChatStateHolder streams. Load the data before building, or the catalog
 * sections come out empty.
 */
package com.jalnelia.picka.ui.feature.shop

import android.text.SpannableStringBuilder
import android.text.Spanned

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import io.reactivex.rxjava3.core.BackpressureStrategy
import androidx.lifecycle.MutableLiveData

import app.shop.adapter.ProductItem
import app.shop.adapter.ProductType

import billing.Product
import billing.ProductInfo
import billing.ProductType as ProductKind

import com.jalnelia.picka.R
import com.jalnelia.picka.RolePlApplication

import oneshot.OneShot

import app.shop.PackageInfo
import app.shop.ShopPackage

import span.TextStyler

import state.ChatStateHolder

import app.shop.tickets.Ticket

import app.model.UsePlace

import app.util.AppUtils

class ShopItemsViewModel : ShopCountdownViewModel() {

    private val _shopItems = MutableLiveData<List<ProductItem>>()
    val shopItems: LiveData<List<ProductItem>> get() = _shopItems
    private val _goldPackItems = MutableLiveData<List<ProductItem>>()
    val goldPackItems: LiveData<List<ProductItem>> get() = _goldPackItems
    private val _allItems = MutableLiveData<List<ProductItem>>()
    val allItems: LiveData<List<ProductItem>> get() = _allItems
    private val shopData = MutableLiveData<ProductInfo>()
    private val packageData = MutableLiveData<PackageInfo>()

    private val _productSelectEvent = MutableLiveData<OneShot<Product>>()
    val productSelectEvent: LiveData<OneShot<Product>> get() = _productSelectEvent
    private val _packageSelectEvent = MutableLiveData<OneShot<ShopPackage>>()
    val packageSelectEvent: LiveData<OneShot<ShopPackage>> get() = _packageSelectEvent
    private val _ticketSelectEvent = MutableLiveData<OneShot<Ticket.TicketBase>>()
    val ticketSelectEvent: LiveData<OneShot<Ticket.TicketBase>> get() = _ticketSelectEvent
    private val _productDetailEvent = MutableLiveData<OneShot<Product>>()
    val productDetailEvent: LiveData<OneShot<Product>> get() = _productDetailEvent
    private val _productPurchaseEvent = MutableLiveData<OneShot<Product>>()
    val productPurchaseEvent: LiveData<OneShot<Product>> get() = _productPurchaseEvent

    /**
     * Each stream becomes a Flowable with the LATEST strategy, so a slow consumer sees only the
     * newest value, and is then exposed as LiveData.
     */
    val goldBalance = ChatStateHolder.openSignal.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val batteryBalance = ChatStateHolder.closeSignal.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val termBattery = ChatStateHolder.hasMoreFlag.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val ticketCount = ChatStateHolder.gifticonCount.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    /**
     * The billing client's outcomes (BillingManager): a connection or product query error, a
     * failed purchase, and a purchase left pending by the store.
     */
    val billingErrorEvent = ChatStateHolder.errorSignal.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val buyFailEvent = ChatStateHolder.purchaseSignal.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val pendingPurchaseEvent = ChatStateHolder.pendingPurchaseSignal.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    /**
     * True only when the session's globalAutopassShop has at least one limited entry; a missing
     * session, a null list and an empty list all give false.
     */
    fun hasActiveProduct(): Boolean {
        val chatSession = ChatStateHolder.chatSession
        chatSession?.globalAutopassShop?.let { products ->
            return products.any { it.isLimited }
        }
        return false
    }

    /**
     * Each show and select method wraps its argument in a new OneShot and sets it as the value of
     * the matching event LiveData, which LiveData requires to happen on the main thread.
     */
    fun showProductDetail(product: Product) {
        _productDetailEvent.value = OneShot(product)
    }

    fun showProductPurchase(product: Product) {
        _productPurchaseEvent.value = OneShot(product)
    }

    fun selectPackage(pack: ShopPackage) {
        _packageSelectEvent.value = OneShot(pack)
    }

    fun selectProduct(product: Product) {
        _productSelectEvent.value = OneShot(product)
    }

    fun selectTicket(ticket: Ticket.TicketBase) {
        _ticketSelectEvent.value = OneShot(ticket)
    }

    /**
     * The shop tab order is packages, global autopass, term battery, battery, then
     * gold-to-battery. Gold items are left out here. Each section adds its own header only when it
     * has items.
     */
    fun buildShopItems() {
        _shopItems.value = buildPackageItems(packageData.value) +
                buildGlobalAutopassItems() +
                buildTermBatteryItems() +
                buildBatteryItems() +
                buildGoldToBatteryItems()
    }

    /**
     * Packages come first, then gold, and nothing else.
     */
    fun buildGoldPackItems() {
        _goldPackItems.value = buildPackageItems(packageData.value) +
                buildGoldItems()
    }

    /**
     * Same sections as buildShopItems with gold inserted after term battery, so this one list
     * carries every section.
     */
    fun buildAllItems() {
        _allItems.value = buildPackageItems(packageData.value) +
                buildGlobalAutopassItems() +
                buildTermBatteryItems() +
                buildGoldItems() +
                buildBatteryItems() +
                buildGoldToBatteryItems()
    }

    /**
     * Null package data gives no items, and packages with an empty group are left out entirely.
     * For packages grouped A, B, A with indexes 2, 1, 0, the result is header, A index 0, A index
     * 2, header, B index 1. Each group gets its own header, all with the same shop_package text.
     */
    private fun buildPackageItems(packageInfo: PackageInfo?): List<ProductItem> {
        if (packageInfo == null) return emptyList()
        val results = mutableListOf<ProductItem>()

        // Distinct non-empty groups, in order of first appearance
        val groups = mutableSetOf<String>()
        packageInfo.packageList.forEach { shopPack ->
            if (shopPack.group.isNotEmpty()) {
                groups.add(shopPack.group)
            }
        }
        groups.forEach { group ->
            val groupItems = packageInfo.packageList.filter {
                it.group == group
            }.sortedBy { it.index }
            if (groupItems.isNotEmpty()) {
                results.add(createHeader(AppUtils.getStringRes(R.string.shop_package)))
                results.addAll(groupItems.map {
                    ProductItem(ProductType.PACKAGE, it.index, group, it)
                })
            }
        }
        return results
    }

    private fun buildGoldItems(): List<ProductItem> {
        val usePlace = UsePlace.SHOP
        // Keeps only gold products offered in the SHOP place, ordered by id; with no catalog
        // loaded the chain yields null and falls back to an empty list.
        val src = shopData.value?.goldShop?.filter { it.usePlace.contains(usePlace) }?.sortedBy { it.id }
            ?.map { ProductItem(ProductType.GOLD, item = it) } ?: emptyList()
        // An empty section returns nothing at all, so no header appears on its own; the same rule
        // holds in the other section builders.
        if (src.isEmpty()) return emptyList()

        return listOf(createHeader(AppUtils.getStringRes(R.string.shop_gold))) + src
    }

    private fun buildGoldToBatteryItems(): List<ProductItem> {
        val usePlace = UsePlace.SHOP
        // batteryShop is split by name across three builders: BATTERY_GOLD here, and BATTERY and
        // TERM_BATTERY below. An entry whose name matches none of these kinds appears in no
        // section.
        val src = shopData.value?.batteryShop
            ?.filter { it.usePlace.contains(usePlace) && it.name == ProductKind.BATTERY_GOLD.value }
            ?.sortedBy { it.id }
            ?.map { ProductItem(ProductType.GOLD_TO_BATTERY, item = it) } ?: emptyList()
        if (src.isEmpty()) return emptyList()

        return listOf(createHeader(AppUtils.getStringRes(R.string.shop_gold_battery))) + src
    }

    private fun buildBatteryItems(): List<ProductItem> {
        val usePlace = UsePlace.SHOP
        val src = shopData.value?.batteryShop
            ?.filter { it.usePlace.contains(usePlace) && it.name == ProductKind.BATTERY.value }
            ?.sortedBy { it.id }
            ?.map { ProductItem(ProductType.BATTERY, item = it) } ?: emptyList()
        if (src.isEmpty()) return emptyList()

        return listOf(createHeader(AppUtils.getStringRes(R.string.shop_battery))) + src
    }

    private fun buildTermBatteryItems(): List<ProductItem> {
        val usePlace = UsePlace.SHOP
        val src = shopData.value?.batteryShop
            ?.filter { it.usePlace.contains(usePlace) && it.name == ProductKind.TERM_BATTERY.value }
            ?.sortedBy { it.id }
            ?.map { ProductItem(ProductType.TERM_BATTERY, item = it) } ?: emptyList()
        if (src.isEmpty()) return emptyList()

        return listOf(createHeader(AppUtils.getStringRes(R.string.shop_term_battery_header))) + src
    }

    private fun buildGlobalAutopassItems(): List<ProductItem> {
        // Unlike the other catalog sections, autopass entries are not filtered by use place, only
        // sorted by id.
        val src = shopData.value?.globalAutopassShop
            ?.sortedBy { it.id }
            ?.map { ProductItem(ProductType.GLOBAL_AUTOPASS, item = it) } ?: emptyList()
        if (src.isEmpty()) return emptyList()

        val headerText = AppUtils.getStringRes(R.string.shop_global_autopass_header)
        val emphasizedWord = AppUtils.getStringRes(R.string.shop_global_autopass_header_emphasize_word)
        // Header with the emphasized word highlighted
        val header = createSpannedHeader(
            TextStyler.emphasize(
                RolePlApplication.context,
                headerText,
                listOf(emphasizedWord),
                R.color.blue300,
                true
            )
        )
        return listOf(header) + src
    }

    private fun createHeader(text: String): ProductItem {
        // Plain headers are wrapped in a SpannableStringBuilder, which is a Spanned, so they share
        // a type with the styled autopass header.
        return ProductItem(ProductType.HEADER, header = SpannableStringBuilder(text))
    }

    private fun createSpannedHeader(text: Spanned): ProductItem {
        return ProductItem(ProductType.HEADER, header = text)
    }

    fun loadPackageData() {
        // A null forumState leaves the previous package data in place. Nothing is rebuilt here, so
        // call a build method afterwards to refresh the lists.
        ChatStateHolder.forumState?.let {
            packageData.value = it
        }
    }

    fun loadShopData() {
        // Copies the current chatSession as the catalog. As in loadPackageData, a null session
        // keeps the old value, and the lists change only on the next build call.
        ChatStateHolder.chatSession?.let {
            shopData.value = it
        }
    }
}
