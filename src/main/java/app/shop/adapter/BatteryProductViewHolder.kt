/*
 * Binds one battery product row. The base holder's hooks route to the Product methods here, which
 * set the name from RemainTimeFormatters.formatShopBattery, the battery icon, the best badge, the
 * bonus line, a plain or discounted price and the tap listener. Each bind writes every view these
 * methods touch, so a recycled row keeps nothing from its previous item.
 */
package app.shop.adapter

import android.content.Context
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.binding.ShopBatteryProductBinding
import app.remaintime.RemainTimeFormatters
import app.util.AppUtils
import billing.Product
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.shop.ShopEventListener
import java.text.NumberFormat
import java.util.Locale

class BatteryProductViewHolder(
    private val binding: ShopBatteryProductBinding,
    private val onProductClickListener: ShopEventListener
) : ProductViewHolder(binding.root) {

    fun bindTerm(context: Context, product: Product) {
        val label = RemainTimeFormatters.formatShopBattery(context, product.value)
        binding.textProductName.text = label
    }

    fun bindNone(product: Product) = Unit

    fun bindPassBadge(product: Product) {
        binding.textBest.isVisible = product.isBest
    }

    /**
     * Formats the price with US grouping, so 1200 becomes "1,200", and places it in the shop price
     * string. A discount of exactly 0.0 picks the plain layout; any other value picks the sale
     * layout.
     */
    fun bindPrice(product: Product) {
        val formatted =
            NumberFormat.getNumberInstance(Locale.US).format(product.price)
        val productPrice = binding.root.context.getString(R.string.shop_product_price, formatted)
        if (product.discount == 0.0) {
            bindFreePrice(product, productPrice)
        } else {
            bindDiscountPrice(product, productPrice)
        }
    }

    fun bindClick(product: Product) {
        // Replaces the row's earlier listener, so a recycled view reports only the product it now
        // shows.
        itemView.setOnClickListener {
            onProductClickListener.onProductClick(product)
        }
    }

    fun bindFreePrice(product: Product, price: String) {
        binding.layoutProductPrice.isVisible = true
        // INVISIBLE rather than GONE keeps the sale layout's space. Both price branches set both
        // layouts, so exactly one of them is shown.
        binding.layoutSaleProductPrice.isInvisible = true
        binding.layoutProductPrice.updateLayoutParams {
            height = getIconSize()
        }
        binding.textProductPrice.text = price
    }

    fun bindDiscountPrice(product: Product, originalPrice: String) {
        binding.layoutSaleProductPrice.isVisible = true
        binding.layoutProductPrice.isInvisible = true
        binding.layoutSaleProductPrice.updateLayoutParams {
            height = getIconSize()
        }

        binding.textOriginProductPrice.text = originalPrice

        // The discount value goes through the same grouping and price string as the regular price,
        // which stays in the original price text.
        val formattedDiscount = NumberFormat.getNumberInstance(Locale.US).format(product.discount)
        binding.textSaleProductPrice.text =
            String.format(binding.textSaleProductPrice.context.getString(R.string.shop_product_price), formattedDiscount)
    }

    fun bindIcon(product: Product) {
        binding.imageProductImage.setImageResource(
            getBatteryIconRes(product.image)
        )
    }

    fun bindBonus(product: Product) {
        binding.textProductBonus.run {
            // Hidden when bonus is 0, but the text is still written on every bind.
            isVisible = product.bonus != 0
            text = String.format(context.getString(R.string.shop_product_bonus_battery), AppUtils.toBatteryPercent(product.bonus).toString())
        }
    }

    /**
     * The base bind runs these hooks; each hands the item to this holder's binder.
     */
    override fun bindIcon(context: Context, product: Any) = bindTerm(context, product as Product)
    override fun bindTitle(product: Any) = bindIcon(product as Product)
    override fun bindBadge(product: Any) = bindPassBadge(product as Product)
    override fun bindImage(product: Any) = bindBonus(product as Product)
    override fun bindDetails(product: Any) = bindNone(product as Product)
    /**
     * The cast selects the more specific Product overload, so this call does not recurse into
     * itself.
     */
    override fun bindPrice(product: Any) = bindPrice(product as Product)
    override fun bindTimer(product: Any) = bindClick(product as Product)
}
