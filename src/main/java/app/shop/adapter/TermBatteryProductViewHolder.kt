/*
 * Binds one term-battery product row. The base ProductViewHolder passes the item to each hook as
 * Any, and each override casts it to Product and delegates. The name comes from a string resource
 * filled with product.value, the image from getTermBatteryIconRes, and the bonus line from
 * product.bonus. The price goes through the shop_product_price template, either plain or as an
 * original and sale pair. A tap reports onProductClick.
 */
package app.shop.adapter

import android.content.Context
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.binding.ShopTermBatteryProductBinding
import app.util.AppUtils
import billing.Product
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.shop.ShopEventListener
import java.text.NumberFormat
import java.util.Locale

class TermBatteryProductViewHolder(
    private val binding: ShopTermBatteryProductBinding,
    private val onProductClickListener: ShopEventListener
) : ProductViewHolder(binding.root) {

    fun bindTerm(context: Context, product: Product) {
        binding.textProductName.text = context.getString(R.string.shop_term_battery_product, product.value)
    }

    fun bindNone(product: Product) = Unit

    fun bindPassBadge(product: Product) {
        binding.textBest.isVisible = product.isBest
    }

    fun bindPrice(product: Product) {
        val formatted =
            NumberFormat.getNumberInstance(Locale.US).format(product.price)
        // Both price paths receive text that is already templated: a price of 2500.0 is formatted
        // as "2,500" and then placed into the template.
        val productPrice = binding.root.context.getString(R.string.shop_product_price, formatted)
        if (product.discount == 0.0) {
            bindFreePrice(product, productPrice)
        } else {
            bindDiscountPrice(product, productPrice)
        }
    }

    fun bindClick(product: Product) {
        itemView.setOnClickListener {
            onProductClickListener.onProductClick(product)
        }
    }

    fun bindFreePrice(product: Product, price: String) {
        binding.layoutProductPrice.isVisible = true
        binding.layoutSaleProductPrice.isInvisible = true
        binding.layoutProductPrice.updateLayoutParams {
            height = getIconSize()
        }
        binding.textProductPrice.text = price
    }

    /**
     * The discount field is the sale amount. A price of 2500.0 with a discount of 2000.0 shows the
     * templated "2,500" as the original and "2,000", templated the same way, as the sale.
     */
    fun bindDiscountPrice(product: Product, originalPrice: String) {
        binding.layoutSaleProductPrice.isVisible = true
        binding.layoutProductPrice.isInvisible = true
        binding.layoutSaleProductPrice.updateLayoutParams {
            height = getIconSize()
        }

        binding.textOriginProductPrice.text = originalPrice

        val formattedDiscount = NumberFormat.getNumberInstance(Locale.US).format(product.discount)
        binding.textSaleProductPrice.text =
            binding.textSaleProductPrice.context.getString(R.string.shop_product_price, formattedDiscount)
    }

    fun bindIcon(product: Product) {
        binding.imageProductImage.setImageResource(
            getTermBatteryIconRes(product.image)
        )
    }

    fun bindBonus(product: Product) {
        binding.textProductBonus.run {
            // A zero bonus hides the line, but its text is still set.
            isVisible = product.bonus != 0
            text = context.getString(R.string.shop_product_bonus_battery, AppUtils.toBatteryPercent(product.bonus).toString())
        }
    }

    /**
     * The base bind runs these hooks; each hands the item to this holder's binder.
     */
    override fun bindIcon(context: Context, product: Any) = bindTerm(context, product as Product)
    /**
     * The Product cast selects bindIcon(Product), which sets the image. So the title hook draws
     * the icon, while the name comes from the icon hook through bindTerm.
     */
    override fun bindTitle(product: Any) = bindIcon(product as Product)
    override fun bindBadge(product: Any) = bindPassBadge(product as Product)
    override fun bindImage(product: Any) = bindBonus(product as Product)
    override fun bindDetails(product: Any) = bindNone(product as Product)
    override fun bindPrice(product: Any) = bindPrice(product as Product)
    override fun bindTimer(product: Any) = bindClick(product as Product)
}
