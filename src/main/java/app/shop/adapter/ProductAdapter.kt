/*
 * Shows a mixed shop list in a RecyclerView. Each ProductItem's type maps to a numeric view type,
 * which picks both the layout and view holder to create and the cast used when binding. Non-header
 * holders get the click listener, so setProductClickListener must run before the first such holder
 * is created. Updates replace the whole list rather than diffing it.
 */
package app.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AutopassProductItemBinding
import app.binding.ItemShopGoldProductBinding
import app.binding.ItemShopGoldToBatteryProductBinding
import app.binding.ShopBatteryProductBinding
import app.binding.ShopPackageBinding
import app.binding.ShopProductHeaderBinding
import app.binding.ShopTermBatteryProductBinding
import app.shop.ShopPackage
import billing.Product
import com.jalnelia.picka.ui.feature.shop.ShopEventListener

class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * lateinit, so creating any non-header holder before setProductClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productClickListener: ShopEventListener
    private val items = mutableListOf<ProductItem>()

    /**
     * Reports removal of all old rows, then insertion of all new ones: 5 old and 8 new items give
     * removed(0, 5) then inserted(0, 8), so every visible row is rebound. addAll copies the
     * elements into the adapter's own list.
     */
    fun replaceItems(newItems: List<ProductItem>) {
        val oldSize = items.size
        items.clear()
        notifyItemRangeRemoved(0, oldSize)
        items.addAll(newItems)
        notifyItemRangeInserted(0, items.size)
    }

    fun setProductClickListener(productClickListener: ShopEventListener) {
        this.productClickListener = productClickListener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Codes 1 to 7 must stay in step with the branches in onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            ProductType.HEADER -> 1
            ProductType.PACKAGE -> 2
            ProductType.GOLD -> 3
            ProductType.BATTERY -> 4
            ProductType.TERM_BATTERY -> 5
            ProductType.GOLD_TO_BATTERY -> 6
            ProductType.GLOBAL_AUTOPASS -> 7
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast assumes the payload matches the type: PACKAGE rows must carry a ShopPackage,
        // and the other non-header rows a Product. A mismatch throws ClassCastException.
        when (getItemViewType(position)) {
            // Header rows read the header field, not item, so their item may stay null.
            1 -> (holder as HeaderViewHolder).bindText(items[position].header)
            2 -> (holder as PackageViewHolder).bind(items[position].item as ShopPackage)
            3 -> (holder as GoldProductViewHolder).bind(items[position].item as Product)
            4 -> (holder as BatteryProductViewHolder).bind(items[position].item as Product)
            5 -> (holder as TermBatteryProductViewHolder).bind(items[position].item as Product)
            6 -> (holder as GoldToBatteryProductViewHolder).bind(items[position].item as Product)
            // Global pass rows use bindProductWithLimit instead of bind.
            7 -> (holder as ShopGlobalPassViewHolder).bindProductWithLimit(items[position].item as Product)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The header holder needs no click listener, so it is the only row that can be created
            // before one is set.
            1 -> {
                val binding = ShopProductHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }

            2 -> {
                val binding = ShopPackageBinding.inflate(inflater, parent, false)
                PackageViewHolder(binding, productClickListener)
            }

            3 -> {
                val binding = ItemShopGoldProductBinding.inflate(inflater, parent, false)
                GoldProductViewHolder(binding, productClickListener)
            }

            4 -> {
                val binding = ShopBatteryProductBinding.inflate(inflater, parent, false)
                BatteryProductViewHolder(binding, productClickListener)
            }

            5 -> {
                val binding = ShopTermBatteryProductBinding.inflate(inflater, parent, false)
                TermBatteryProductViewHolder(binding, productClickListener)
            }

            6 -> {
                val binding = ItemShopGoldToBatteryProductBinding.inflate(inflater, parent, false)
                GoldToBatteryProductViewHolder(binding, productClickListener)
            }

            7 -> {
                val binding = AutopassProductItemBinding.inflate(inflater, parent, false)
                ShopGlobalPassViewHolder(binding, productClickListener)
            }

            else -> throw IllegalArgumentException("Invalid product view type")
        }
    }
}
