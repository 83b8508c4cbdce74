/*
 * Binds one row that trades gold for battery. The hooks are routed as in the gold holder: the icon
 * hook writes the battery amount as the title, the title hook sets a battery icon, the image hook
 * the bonus, the details hook the price, and taps report onGoldToBatteryClick. Unlike the battery
 * and gold holders, prices are shown as bare grouped numbers without the shop price string.
 */
package app.shop.adapter

import android.content.Context
import android.view.View
import androidx.core.view.updateLayoutParams
import billing.Product
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.shop.ShopEventListener
import app.binding.ItemShopGoldToBatteryProductBinding
import java.text.NumberFormat
import java.util.Locale
import app.util.AppUtils

class GoldToBatteryProductViewHolder(
    private val binding: ItemShopGoldToBatteryProductBinding,
    private val onProductClickListener: ShopEventListener
): ProductViewHolder(binding.root) {

    fun showPrimaryPrice(product: Product, price: String) {
        binding.layoutProductPrice.apply {
            visibility = View.VISIBLE
            updateLayoutParams { height = getIconSize() }
            binding.layoutSaleProductPrice.visibility = View.INVISIBLE
            binding.textProductPrice.text = price
        }
    }

    /**
     * Only the text is set; unlike the gold holder, a zero bonus does not change visibility.
     */
    fun bindBonus(product: Product) = binding.run {
        textProductBonus.text = textProductBonus.context.getString(
            R.string.shop_product_bonus_battery,
            AppUtils.toBatteryPercent(product.bonus).toString()
        )
    }

    fun bindImage(product: Product) = binding.imageProductImage.setImageResource(
        getBatteryIconRes(product.image)
    )

    fun bindGold(context: Context, product: Product) {
        binding.textProductName.apply {
            // The value passes through AppUtils.toBatteryPercent before it fills the
            // gold-to-battery title string.
            text = context.getString(R.string.shop_product_gold_to_battery, AppUtils.toBatteryPercent(product.value))
        }
    }

    fun bindPrice(product: Product) {
        // The grouped number, for example 1200 as "1,200", is passed on as is; a discount of 0.0
        // picks the plain layout.
        val formattedValue = NumberFormat.getNumberInstance(Locale.US).format(product.price)
        if (product.discount == 0.0) {
            showPrimaryPrice(product, formattedValue)
        } else {
            showOriginalPrice(product, formattedValue)
        }
    }

    fun bindNone(product: Product) {}

    fun bindBadge(product: Product) {
        binding.textBest.apply {
            visibility = if (product.isBest) View.VISIBLE else View.GONE
        }
    }

    fun showOriginalPrice(product: Product, originalPrice: String) {
        binding.layoutSaleProductPrice.apply {
            visibility = View.VISIBLE
            updateLayoutParams { height = getIconSize() }
            binding.layoutProductPrice.visibility = View.INVISIBLE
            binding.textOriginProductPrice.text = originalPrice
            // The discount is written with grouping only and no price string, matching the bare
            // original price.
            binding.textSaleProductPrice.text = NumberFormat.getNumberInstance(Locale.US).format(product.discount)
        }
    }

    fun bindClickListener(product: Product) = itemView.setOnClickListener {
        // Taps report onGoldToBatteryClick.
        onProductClickListener.onGoldToBatteryClick(product)
    }

    override fun bindDetails(item: Any) = bindPrice(item as Product)
    /**
     * The price hook runs the empty bindNone; the price comes from the details hook above.
     */
    override fun bindPrice(item: Any) = bindNone(item as Product)
    override fun bindBadge(item: Any) = bindBadge(item as Product)
    override fun bindTimer(item: Any) = bindClickListener(item as Product)
    override fun bindImage(item: Any) = bindBonus(item as Product)
    override fun bindTitle(item: Any) = bindImage(item as Product)
    override fun bindIcon(context: Context, item: Any) = bindGold(context, item as Product)

}
