/*
 * Binds one auto-pass product row. The base ProductViewHolder hands the item to each hook as Any,
 * and each override casts it to Product and calls one of this holder's binders, several of which
 * do nothing for passes. The name shows the term formatted from product.value minutes. The price
 * appears either plain or as an original and sale pair, and a tap asks for the purchase.
 * bindProductWithLimit adds a zero-price check after the normal bind.
 */
package app.shop.adapter

import android.content.Context
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.binding.AutopassProductItemBinding
import app.remaintime.RemainTimeFormatters
import billing.Product
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.shop.ShopEventListener
import java.text.NumberFormat
import java.util.Locale

class ShopGlobalPassViewHolder(
    private val binding: AutopassProductItemBinding,
    private val onProductClickListener: ShopEventListener
) : ProductViewHolder(binding.root) {

    /**
     * The limit check runs after super.bind so that, for a zero price, its title is the text left
     * in textProductPrice.
     */
    fun bindProductWithLimit(product: Product) {
        super.bind(product)
        bindAutoPassLimit(product)
    }

    fun bindTerm(context: Context, product: Product) {
        binding.textProductName.text = RemainTimeFormatters.formatMinutes(context, product.value)
    }

    fun bindBonus(product: Product) = Unit

    fun bindNone(product: Product) = Unit

    fun bindPassBadge(product: Product) {
        binding.textBest.isVisible = product.isBest
    }

    fun bindIcon(product: Product) = Unit

    /**
     * Grouping is fixed to Locale.US whatever the device locale, so 1234.5 becomes "1,234.5" and
     * 1200.0 becomes "1,200". A discount of exactly 0.0 means no sale.
     */
    fun bindPrice(product: Product) {
        val formatted =
            NumberFormat.getNumberInstance(Locale.US).format(product.price)
        if (product.discount == 0.0) {
            bindFreePrice(product, formatted)
        } else {
            bindDiscountPrice(product, formatted)
        }
    }

    fun bindClick(product: Product) {
        itemView.setOnClickListener {
            // Pass clicks go to onGlobalAutopassClick, which the fragment maps to
            // showProductPurchase, not to selectProduct.
            onProductClickListener.onGlobalAutopassClick(product)
        }
    }

    fun bindFreePrice(product: Product, price: String) {
        binding.layoutProductPrice.isVisible = true
        // INVISIBLE rather than GONE keeps the hidden sale layout's space in the row.
        binding.layoutSaleProductPrice.isInvisible = true
        binding.layoutProductPrice.updateLayoutParams {
            height = getIconSize()
        }
        binding.textProductPrice.text = price
    }

    /**
     * The discount field holds the sale amount shown. A price of 1500.0 with a discount of 1200.0
     * shows "1,500" as the original and "1,200" as the sale.
     */
    fun bindDiscountPrice(product: Product, originalPrice: String) {
        binding.layoutSaleProductPrice.isVisible = true
        binding.layoutProductPrice.isInvisible = true
        binding.layoutSaleProductPrice.updateLayoutParams {
            height = getIconSize()
        }
        binding.textOriginProductPrice.text = originalPrice
        binding.textSaleProductPrice.text = NumberFormat.getNumberInstance(Locale.US)
            .format(product.discount)
    }

    // A zero-priced pass shows the limited-product title in place of a price
    private fun bindAutoPassLimit(product: Product) {
        if (product.price == 0.0) {
            binding.textProductPrice.text = binding.textProductPrice.context.getString(
                R.string.shop_global_autopass_limited_product_title
            )
        }
    }

    /**
     * The base bind runs these hooks; each hands the item to this holder's binder.
     */
    override fun bindIcon(context: Context, product: Any) = bindTerm(context, product as Product)
    /**
     * bindIcon(Product) is empty in this holder, so the title hook leaves the row unchanged.
     */
    override fun bindTitle(product: Any) = bindIcon(product as Product)
    override fun bindBadge(product: Any) = bindPassBadge(product as Product)
    override fun bindImage(product: Any) = bindBonus(product as Product)
    override fun bindDetails(product: Any) = bindNone(product as Product)
    /**
     * The Product cast makes the call resolve to the Product overload, not back to this override.
     */
    override fun bindPrice(product: Any) = bindPrice(product as Product)
    override fun bindTimer(product: Any) = bindClick(product as Product)
}
