/*
 * Builds the shop's list rows and tracks the term battery countdown and an offer prompt for the
 * screen. loadShopData and loadPackageInfo copy snapshots from DataHolder into LiveData.
 * loadGoldShop and loadTermBatteryShop then read those LiveData values to build header and item
 * rows, sorted by the nested comparators. Two repeating subscriptions refresh the remaining term
 * battery time and decide when to show the special offer. The offer check reads the remaining time
 * the countdown wrote, so the countdown must run first.
 */
package shop

import adapter.ShopItem
import adapter.ShopItemType
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import bf.b_2
import billing.BillingError
import cf.m_2
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.SpecialOffer
import com.jalnelia.picka_english.data.protocol.model.Package
import com.jalnelia.picka_english.data.protocol.model.PackageInfo
import com.jalnelia.picka_english.data.protocol.model.Product
import com.jalnelia.picka_english.data.protocol.model.ProductInfo
import df.d_2
import extensions.processorToLiveData
import extensions.publisherToLiveData
import holder.DataHolder
import app.model.UsePlace
import app.ticket.BaseTicket
import id.AppUtils
import vf.a_2
import java.util.concurrent.TimeUnit

class ShopViewModel(application: Application) : BaseViewModel(application) {
    private val _termBatteryItems = MutableLiveData<List<ShopItem>>()
    val termBatteryItems: LiveData<List<ShopItem>> get() = _termBatteryItems
    private val _goldItems = MutableLiveData<List<ShopItem>>()
    val goldItems: LiveData<List<ShopItem>> get() = _goldItems
    private val _productInfo = MutableLiveData<ProductInfo>()
    val productInfo: LiveData<ProductInfo> get() = _productInfo
    private val _packageInfo = MutableLiveData<PackageInfo>()
    val packageInfo: LiveData<PackageInfo> get() = _packageInfo
    private val _selectedProduct = MutableLiveData<Product>()
    val selectedProduct: LiveData<Product> get() = _selectedProduct
    private val _selectedPackage = MutableLiveData<Package>()
    val selectedPackage: LiveData<Package> get() = _selectedPackage
    private val _gifticonTicket = MutableLiveData<BaseTicket>()
    val gifticonTicket: LiveData<BaseTicket> get() = _gifticonTicket
    private val _selectedTermBatteryProduct = MutableLiveData<Product>()
    val selectedTermBatteryProduct: LiveData<Product> get() = _selectedTermBatteryProduct
    private val _termBatteryRemainingSeconds = MutableLiveData<Long>()
    val termBatteryRemainingSeconds: LiveData<Long> get() = _termBatteryRemainingSeconds
    /**
     * Millisecond constants: one hour is 3,600,000, half an hour is 1,800,000 and twelve hours is
     * 43,200,000.
     */
    private val oneHourMillis : Long = 60 * 60 * 1000
    private val halfHourMillis : Long = oneHourMillis / 2
    private val twelveHoursMillis : Long = oneHourMillis * 12
    private val _showTermBatteryOffer = MutableLiveData<Boolean>()
    val showTermBatteryOffer: LiveData<Boolean> get() = _showTermBatteryOffer
    private val _shopProducts = MutableLiveData<List<Product>>()
    val shopProducts: LiveData<List<Product>> get() = _shopProducts
    private val _batteryProducts = MutableLiveData<List<Product>>()
    val batteryProducts: LiveData<List<Product>> get() = _batteryProducts
    private val _termBatteryProducts = MutableLiveData<List<Product>>()
    val termBatteryProducts: LiveData<List<Product>> get() = _termBatteryProducts

    /**
     * These four are LiveData views over DataHolder streams, shared with any other screen that
     * reads DataHolder.
     */
    val billingConnectError: LiveData<BillingError> = DataHolder.billingConnectError.publisherToLiveData()
    val billingBuyError: LiveData<Int> = DataHolder.billingBuyError.publisherToLiveData()
    val gifticonCount: LiveData<Int> = DataHolder.gifticonCount.processorToLiveData()
    val termBatteryMode: LiveData<Boolean> = DataHolder.termBatteryMode.processorToLiveData()

    /**
     * Each field holds the latest subscription of its timer so that a restart or stop can dispose
     * it.
     */
    private var offerDisposable: d_2? = null
    private var countdownDisposable : d_2? = null

    /**
     * Returns no rows when package info has not been loaded yet.
     */
    private fun buildPackageItems(info: PackageInfo?): List<ShopItem> {
        if (info == null) return emptyList()
        // Packages with an empty group are left out. toSet keeps first-seen order, so groups A, B,
        // A give two sections, A then B.
        val groups = info.packageList.mapNotNull { if (it.group.isNotEmpty()) it.group else null }.toSet()
        val items = mutableListOf<ShopItem>()
        groups.forEach { group ->
            val groupPackages = info.packageList.filter { it.group == group }.sortedWith(PackageIndexComparator<Package>())
            if (groupPackages.isNotEmpty()) {
                // Every group gets a header with the same shop_package title, followed by its
                // packages in ascending index order.
                items.add(ShopItem(ShopItemType.Header, "", title = AppUtils.getStringById(R.string.shop_package)))
                items.addAll(groupPackages.map { pack -> ShopItem(ShopItemType.Package, "", position = pack.index, group = group, data = pack) })
            }
        }
        return items
    }

    /**
     * A null DataHolder.packageInfo leaves the previous value in place.
     */
    fun loadPackageInfo() {
        DataHolder.packageInfo?.let {
            _packageInfo.value = it
        }
    }

    /**
     * Reads packageInfo and productInfo LiveData, so loadPackageInfo and loadShopData must run
     * first or those sections come out empty.
     */
    fun loadGoldShop() {
        val items = mutableListOf<ShopItem>()
        val packageItems = buildPackageItems(packageInfo.value)
        val goldItems = mutableListOf<ShopItem>()
        // The gold header is added even when no gold products match.
        goldItems.add(ShopItem(ShopItemType.Header, "", title = AppUtils.getStringById(R.string.shop_gold)))
        // Only gold products whose usePlace includes SHOP are kept, ordered by id.
        goldItems.addAll((productInfo.value?.goldShop?.filter { it.usePlace.contains(UsePlace.SHOP) }?.sortedWith(GoldIdComparator<Product>()))?.map { ShopItem(ShopItemType.Product, "", data = it) } ?: emptyList())
        items.addAll(packageItems)
        items.addAll(goldItems)
        _goldItems.value = items
    }

    /**
     * Rows come out as packages, then term battery, battery and gold battery sections, each with a
     * header even if it is empty.
     */
    fun loadTermBatteryShop() {
        val items = mutableListOf<ShopItem>()
        val packageItems = buildPackageItems(packageInfo.value)
        val termBatteryItems = mutableListOf<ShopItem>()
        termBatteryItems.add(ShopItem(ShopItemType.Header, "", title = AppUtils.getStringById(R.string.shop_term_battery_header)))
        // Products are split by exact name, so a battery product with any other name appears in no
        // section.
        termBatteryItems.addAll((productInfo.value?.batteryShop?.filter { it.usePlace.contains(UsePlace.SHOP) && it.name == "term_battery" }?.sortedWith(TermBatteryIdComparator<Product>()))?.map { ShopItem(ShopItemType.Product, "", data = it) } ?: emptyList())
        val batteryItems = mutableListOf<ShopItem>()
        batteryItems.add(ShopItem(ShopItemType.Header, "", title = AppUtils.getStringById(R.string.shop_battery)))
        batteryItems.addAll((productInfo.value?.batteryShop?.filter { it.usePlace.contains(UsePlace.SHOP) && it.name == "battery" }?.sortedWith(BatteryIdComparator<Product>()))?.map { ShopItem(ShopItemType.Product, "", data = it) }
            ?: emptyList())
        val goldBatteryItems = mutableListOf<ShopItem>()
        goldBatteryItems.add(ShopItem(ShopItemType.Header, "", title = AppUtils.getStringById(R.string.shop_gold_battery)))
        goldBatteryItems.addAll((productInfo.value?.batteryShop?.filter { it.usePlace.contains(UsePlace.SHOP) && it.name == "battery_gold" }?.sortedWith(GoldBatteryIdComparator<Product>()))?.map { ShopItem(ShopItemType.Product, "", data = it) } ?: emptyList())
        items.addAll(packageItems)
        items.addAll(termBatteryItems)
        items.addAll(batteryItems)
        items.addAll(goldBatteryItems)
        _termBatteryItems.value = items
    }

    /**
     * Each DataHolder source is copied only when non-null; a null leaves the earlier LiveData
     * value unchanged.
     */
    fun loadShopData() {
        DataHolder.productInfo?.let { _productInfo.value = it }
        DataHolder.storeProducts?.let { _shopProducts.value = it }
        DataHolder.bundleProducts?.let { _batteryProducts.value = it }
        DataHolder.saleProducts?.let { _termBatteryProducts.value = it }
    }

    private fun updateTermBatteryTime(it: Long?) {
        // Takes endTime minus AppUtils.currentTimeMicros and divides by 1000. For example,
        // 5,000,000 - 2,000,000 gives 3,000. A missing term battery makes endTime 0, so the result
        // is negative.
        _termBatteryRemainingSeconds.value = ((DataHolder.termCurrency?.termBattery?.endTime ?: 0L) - AppUtils.currentTimeMicros()) / 1000
        // At zero or below, false is passed to termBatteryMode.
        if ((_termBatteryRemainingSeconds.value ?: 0L) <= 0L) {
            DataHolder.termBatteryMode.b(false)
        }
    }

    private fun checkTermBatteryOffer(it: Long?) {
        // Stops here until the countdown has written a remaining time.
        val remainingTime = this.termBatteryRemainingSeconds.value ?: return
        val currentTime = DataHolder.termCurrency?.termBattery?.endTime ?: 0L
        // Once the second offer is flagged, every later check goes straight to stopping the offer
        // timer.
        if (!SpecialOffer.isCheckedTermBatterySecondOffer) {
            // If the first offer was shown and endTime is within oneHourMillis (after dividing by
            // 1000) of when it was recorded, the second offer is flagged without being shown.
            if (SpecialOffer.isCheckedTermBatteryFirstOffer && (currentTime - SpecialOffer.checkedTimeForTermBatteryOfferDialog)/1000 < oneHourMillis) {
                SpecialOffer.isCheckedTermBatterySecondOffer = true
            } else {
                // Second offer: remaining below 1,800,000 after the first was shown.
                if (SpecialOffer.isCheckedTermBatteryFirstOffer && remainingTime < halfHourMillis) {
                    SpecialOffer.isCheckedTermBatterySecondOffer = true
                } else if (!SpecialOffer.isCheckedTermBatteryFirstOffer && remainingTime < twelveHoursMillis) {
                    SpecialOffer.isCheckedTermBatteryFirstOffer = true
                    SpecialOffer.checkedTimeForTermBatteryOfferDialog = AppUtils.currentTimeMicros()
                } else return
                // postValue allows this to run from whatever thread delivers the tick.
                _showTermBatteryOffer.postValue(true)
                return
            }
        }
        stopOfferTimer()
    }

    /**
     * Disposing the old subscription first keeps two countdowns from writing remaining time at
     * once.
     */
    fun startTermBatteryTimer() {
        // 이전 타이머 종료
        countdownDisposable?.d()

        // 1초 주기 카운트다운 타이머 설정
        countdownDisposable = m_2.j(0L, 1L, TimeUnit.SECONDS)
            .t(a_2.d())
            .m(b_2.c())
            .p {
                updateTermBatteryTime(it)
            }
        // Registering with addDisposable ties the subscription to the view model's cleanup.
        addDisposable(countdownDisposable!!)
    }

    /**
     * The first check comes after a 1 second delay, which lets the countdown set the remaining
     * time first.
     */
    fun startOfferTimer() {
        // 이전 타이머 종료
        offerDisposable?.d()

        // 1초 후부터 300초마다 특별 제안 조건 확인
        offerDisposable = m_2.j(1L, 300L, TimeUnit.SECONDS)
            .t(a_2.d())
            .m(b_2.c())
            .p {
                checkTermBatteryOffer(it)
            }
        addDisposable(offerDisposable!!)
    }

    /**
     * Only disposes; the field keeps the old reference, which a later start disposes again.
     */
    fun stopOfferTimer() {
        offerDisposable?.d()
    }

    fun stopTimer() {
        countdownDisposable?.d()
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setGifticonTicket(ticket: BaseTicket.Gifticon) {
        _gifticonTicket.value = ticket
    }

    /**
     * These selection setters use postValue, so they can be called from any thread, but the value
     * lands later and only the last of several quick posts is delivered.
     */
    fun selectProduct(product: Product) {
        _selectedProduct.postValue(product)
    }

    fun selectPackage(pack: Package) {
        _selectedPackage.postValue(pack)
    }

    fun selectTermBatteryProduct(product: Product) {
        _selectedTermBatteryProduct.postValue(product)
    }

    /**
     * Casts each element to Package, so using it on another type throws ClassCastException. Order
     * is ascending by index.
     */
    class PackageIndexComparator<T>: Comparator<T> {
        override fun compare(a: T, b: T): Int {
            val first = a as Package
            val next = b as Package
            return compareValues(first.index, next.index)
        }
    }

    /**
     * The four product comparators are identical: they cast to Product and sort ascending by id.
     */
    class GoldIdComparator<T>: Comparator<T> {
        override fun compare(a: T, b: T): Int {
            val first = a as Product
            val next = b as Product
            return compareValues(first.id, next.id)
        }
    }

    class TermBatteryIdComparator<T>: Comparator<T> {
        override fun compare(a: T, b: T): Int {
            val first = a as Product
            val next = b as Product
            return compareValues(first.id, next.id)
        }
    }

    class BatteryIdComparator<T>: Comparator<T> {
        override fun compare(a: T, b: T) : Int {
            val first = a as Product
            val next = b as Product
            return compareValues(first.id, next.id)
        }
    }

    class GoldBatteryIdComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T) : Int {
            val first = a as Product
            val next = b as Product
            return compareValues(first.id, next.id)
        }
    }
}
