/*
 * Binds one package row. Its title names up to two rewards, and its price area always shows an
 * original price and a sale price. Only three of the base holder's hooks do work here: the icon
 * hook builds the title, the details hook binds the prices, and the timer hook sets the tap
 * listener; the rest call empty methods. Every cast expects a ShopPackage, so any other item type
 * throws ClassCastException.
 */
package app.shop.adapter

import android.content.Context
import androidx.core.view.updateLayoutParams
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.shop.ShopEventListener
import app.binding.ShopPackageBinding
import reward.GifticonType
import java.text.NumberFormat
import java.util.Locale
import reward.Reward
import app.shop.ShopPackage
import app.util.AppUtils

class PackageViewHolder(
    private val binding: ShopPackageBinding,
    private val productClickListener: ShopEventListener
): ProductViewHolder(binding.root) {

    companion object

    /**
     * Chooses the text by reward type code: battery rewards appear as a percent, term battery
     * rewards as days and hours, and every other code, unknown ones included, as a gold amount
     * with US grouping.
     */
    private fun describePackage(context: Context, reward: Reward): String {
        return when (reward.type) {
            GifticonType.BATTERY.code -> {
                context.getString(R.string.shop_product_package_battery, AppUtils.toBatteryPercent(reward.value))
            }
            GifticonType.TERM_BATTERY.code -> {
                // Splits the value by 24. For 48 the remainder is 0, so the day string gets 2. For
                // 30 it is 1 day and 6 hours. For 5 the day count is 0, so the hour string gets 5.
                val hour = reward.value % 24
                if (hour == 0) {
                    context.getString(R.string.shop_product_package_term_battery_day, reward.value / 24)
                } else {
                    val day = reward.value / 24
                    if (day < 1) {
                        context.getString(R.string.shop_product_package_term_battery_hour, reward.value)
                    } else {
                        context.getString(R.string.shop_product_package_term_battery_day_hour, day, hour)
                    }
                }
            }
            else -> {
                context.getString(
                    R.string.shop_product_package_gold,
                    NumberFormat.getNumberInstance(Locale.US).format(reward.value)
                )
            }
        }
    }

    fun bindTop(product: ShopPackage) {}

    fun bindBottom(product: ShopPackage) {}

    fun bindTitle(context: Context, product: ShopPackage) {
        binding.textProductName.apply {
            // With two or more rewards, only the first two go into the package name string. The
            // list must hold at least one entry, or the index throws.
            text = if (product.currencyList.size > 1) {
                String.format(
                    binding.textProductName.context.getString(R.string.shop_product_package_name),
                    describePackage(context, product.currencyList[0]),
                    describePackage(context, product.currencyList[1])
                )
            } else {
                describePackage(context, product.currencyList[0])
            }
        }
    }

    fun bindPackage(product: ShopPackage) {
        binding.layoutPackagePrice.updateLayoutParams {
            height = getIconSize()
        }
        val price = NumberFormat.getNumberInstance(Locale.US).format(product.price)
        bindPrices(product, price)
    }

    fun bindHeader(product: ShopPackage) {}

    fun bindFooter(product: ShopPackage) {}

    /**
     * There is no zero-discount branch: both texts are filled and no visibility changes on any
     * bind.
     */
    fun bindPrices(product: ShopPackage, originalPrice: String) {
        val formattedDiscount = NumberFormat.getNumberInstance(Locale.US).format(product.discount)
        binding.run {
            textOriginPackagePrice.text = textOriginPackagePrice.context
                .getString(R.string.shop_product_package_price, originalPrice)
            textSalePackagePrice.text = textSalePackagePrice.context
                .getString(R.string.shop_product_package_price, formattedDiscount)
        }
    }

    fun bindClickListener(product: ShopPackage) = itemView.setOnClickListener {
        // Taps pass the whole package to onPackageClick.
        productClickListener.onPackageClick(product)
    }

    override fun bindDetails(item: Any) = bindPackage(item as ShopPackage)
    override fun bindPrice(item: Any) = bindHeader(item as ShopPackage)
    override fun bindBadge(item: Any) = bindFooter(item as ShopPackage)
    override fun bindTimer(item: Any) = bindClickListener(item as ShopPackage)
    override fun bindImage(item: Any) = bindTop(item as ShopPackage)
    override fun bindTitle(item: Any) = bindBottom(item as ShopPackage)
    /**
     * With two arguments, this calls the Context overload of bindTitle, not the one-argument hook.
     */
    override fun bindIcon(context: Context, item: Any) = bindTitle(context, item as ShopPackage)

}
