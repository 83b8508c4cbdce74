/*
 * Binds one gold product row. The base holder's hooks route to the Product methods here under
 * different names: the icon hook writes the gold amount as the title, the title hook sets the gold
 * icon, the image hook the bonus, the details hook the price, and the price hook does nothing.
 * Both price layouts are set on every bind, so a recycled row never keeps the other layout
 * showing.
 */
package app.shop.adapter

import android.content.Context
import android.view.View
import androidx.core.view.updateLayoutParams
import billing.Product
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.shop.ShopEventListener
import app.binding.ItemShopGoldProductBinding
import java.text.NumberFormat
import java.util.Locale

class GoldProductViewHolder(
    private val binding: ItemShopGoldProductBinding,
    private val onProductClickListener: ShopEventListener
): ProductViewHolder(binding.root) {

    /**
     * Shows the plain layout and makes the sale layout INVISIBLE, which keeps its space; product
     * is not read.
     */
    fun showPrimaryPrice(product: Product, price: String) {
        binding.layoutProductPrice.apply {
            visibility = View.VISIBLE
            updateLayoutParams { height = getIconSize() }
            binding.layoutSaleProductPrice.visibility = View.INVISIBLE
            binding.textProductPrice.text = price
        }
    }

    fun bindBonus(product: Product) = binding.run {
        textProductBonus.run {
            // GONE when bonus is 0. Otherwise the amount is shown with US grouping, so 5000
            // becomes "5,000", in the gold bonus string.
            visibility = if (product.bonus != 0) View.VISIBLE else View.GONE
            text = context.getString(
                R.string.shop_product_bonus_gold,
                NumberFormat.getNumberInstance(Locale.US).format(product.bonus)
            )
        }
    }

    fun bindImage(product: Product) = binding.imageProductImage.setImageResource(
        getGoldIconRes(product.image)
    )

    fun bindGold(context: Context, product: Product) {
        binding.textProductName.apply {
            text = context.getString(
                R.string.shop_product_gold,
                NumberFormat.getNumberInstance(Locale.US).format(product.value)
            )
        }
    }

    fun bindPrice(product: Product) {
        val formattedValue = NumberFormat.getNumberInstance(Locale.US).format(product.price)
        val priceText = binding.root.context.getString(R.string.shop_product_price, formattedValue)
        // Exactly 0.0 means no discount; any other value shows the sale layout with both prices.
        if (product.discount == 0.0) {
            showPrimaryPrice(product, priceText)
        } else {
            showOriginalPrice(product, priceText)
        }
    }

    fun bindNone(product: Product) {}

    fun bindBadge(product: Product) {
        binding.textBest.apply {
            visibility = if (product.isBest) View.VISIBLE else View.GONE
        }
    }

    /**
     * The regular price goes in the original price text. The discount value, formatted like the
     * price, fills the sale text through the same price string.
     */
    fun showOriginalPrice(product: Product, originalPrice: String) {
        binding.layoutSaleProductPrice.apply {
            visibility = View.VISIBLE
            updateLayoutParams { height = getIconSize() }
            binding.layoutProductPrice.visibility = View.INVISIBLE
            binding.textOriginProductPrice.text = originalPrice
            val formattedValue = NumberFormat.getNumberInstance(Locale.US).format(product.discount)
            binding.textSaleProductPrice.text = binding.textSaleProductPrice.context.getString(
                R.string.shop_product_price,
                formattedValue
            )
        }
    }

    fun bindClickListener(product: Product) = itemView.setOnClickListener {
        // Taps report onProductClick, unlike the gold-to-battery holder's onGoldToBatteryClick.
        onProductClickListener.onProductClick(product)
    }

    /**
     * The price is bound from this hook; the price hook below runs the empty bindNone.
     */
    override fun bindDetails(item: Any) = bindPrice(item as Product)
    override fun bindPrice(item: Any) = bindNone(item as Product)
    /**
     * The cast selects the Product overload, so this call does not recurse.
     */
    override fun bindBadge(item: Any) = bindBadge(item as Product)
    override fun bindTimer(item: Any) = bindClickListener(item as Product)
    override fun bindImage(item: Any) = bindBonus(item as Product)
    override fun bindTitle(item: Any) = bindImage(item as Product)
    override fun bindIcon(context: Context, item: Any) = bindGold(context, item as Product)

}
