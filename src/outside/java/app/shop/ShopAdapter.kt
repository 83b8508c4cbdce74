/*
 * Renders a shop list that mixes four kinds of rows: products, packages, banners and section
 * titles. setItems replaces the whole backing list, and getItemViewType maps each ShopItem's type
 * to an int code. onCreateViewHolder inflates the binding for that code, and onBindViewHolder
 * casts the holder and the item's payload back to the matching types. The listener passed to
 * setClickListener is shared by every product and package holder, so it has to be set before the
 * first holder is created. Product rows pick their name text, icon and price styling by the
 * lowercased product name, and clicks are routed by that same name.
 */
package app.shop

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemShopPackageBinding
import app.binding2.ItemShopProductBannerBinding
import app.binding2.ItemShopProductBinding
import app.binding2.ItemShopProductHeaderBinding
import app.currency.CurrencyFormatter
import app.currency.ImageLoader
import id.AppUtils
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.Package
import com.jalnelia.picka_english.data.protocol.model.Product
import com.jalnelia.picka_english.ui.feature.shop.ShopActivity
import java.text.NumberFormat
import java.util.Locale

class ShopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only setItems changes this list, so positions always match the last list passed in.
     */
    private val items = mutableListOf <ShopItem> ()

    /**
     * Set by setClickListener. onCreateViewHolder reads it for product and package rows, and
     * reading it before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var productClickListener: ShopActivity.ProductClickListener

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<ShopItem>) {
        this.items.clear()
        this.items.addAll(list)
        // The old and new lists are not compared, so every row is rebound.
        notifyDataSetChanged()
    }

    fun setClickListener(listener: ShopActivity.ProductClickListener) {
        this.productClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("SetTextI18n")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any code other than product, package or banner, including VIEW_TYPE_TITLE, gets a title
        // holder.
        return when (viewType) {
            VIEW_TYPE_PRODUCT -> {
                ProductViewHolder(ItemShopProductBinding.inflate(inflater, parent, false),
                    productClickListener)
            }
            VIEW_TYPE_PACKAGE -> {
                PackageViewHolder(ItemShopPackageBinding.inflate(inflater, parent, false),
                    productClickListener)
            }
            VIEW_TYPE_BANNER -> {
                BannerViewHolder(ItemShopProductBannerBinding.inflate(inflater, parent, false))
            }
            else -> {
                TitleViewHolder(ItemShopProductHeaderBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any item type other than Product, Package or Banner is shown as a title row.
        return when (items[position].type) {
            ShopItemType.Product -> VIEW_TYPE_PRODUCT
            ShopItemType.Package -> VIEW_TYPE_PACKAGE
            ShopItemType.Banner -> VIEW_TYPE_BANNER
            else -> VIEW_TYPE_TITLE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on onCreateViewHolder having built the holder for the same code. The
        // item's data must be a Product or a Package for those two row kinds, or the cast throws
        // ClassCastException.
        when(getItemViewType(position)) {
            VIEW_TYPE_PRODUCT -> (holder as ProductViewHolder).bind(items[position].data as Product)
            VIEW_TYPE_PACKAGE -> (holder as PackageViewHolder).bind(items[position].data as Package)
            VIEW_TYPE_BANNER -> (holder as BannerViewHolder).bind(items[position].bannerText)
            VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bind(items[position].titleText)
        }
    }

    //Package
    class PackageViewHolder(
        private val binding: ItemShopPackageBinding,
        productClickListener: ShopActivity.ProductClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind. The click listener reads it at click time, so a recycled holder reports the
         * package it was last bound to.
         */
        lateinit var pack: Package

        /**
         * Created once per holder and kept across rebinds, because it reads pack when clicked
         * instead of capturing it.
         */
        private val clickListener = View.OnClickListener {
            productClickListener.onPackageClick(pack)
        }

        fun bind(pack: Package) {
            this.pack = pack

            // Names at most the first two currencies, for example two entries A and B give "A +
            // B", and the list needs at least one entry.
            binding.productName.text = if (pack.currencyList.size > 1) {
                pack.currencyList[0].toTextFormDefault() + " + " +
                        pack.currencyList[1].toTextFormDefault()
            } else {
                pack.currencyList[0].toTextFormDefault()
            }

            // Both prices use US grouping after the currency unit, so 12000 shows as 12,000. The
            // sale price comes from the discount field.
            binding.originPackagePrice.text = AppUtils.getStringById(R.string.shop_currency_unit) + NumberFormat.getNumberInstance(Locale.US).format(pack.price)
            binding.salePackagePrice.text = AppUtils.getStringById(R.string.shop_currency_unit) + NumberFormat.getNumberInstance(Locale.US).format(pack.discount)
            // backgroundColor must be a form Color.parseColor accepts, such as #RRGGBB; otherwise
            // parseColor throws IllegalArgumentException.
            binding.rootLayout.setBackgroundColor(Color.parseColor(pack.backgroundColor))
            itemView.setOnClickListener(clickListener)
        }
    }

    //Product
    class ProductViewHolder(
        val binding: ItemShopProductBinding,
        productClickListener: ShopActivity.ProductClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        lateinit var product: Product

        /**
         * Routes by lowercased name: battery, gold and term_battery go to onProductClick,
         * battery_gold goes to onBatteryGoldClick, and any other name does nothing.
         */
        private val clickListener = View.OnClickListener {
            when (product.name.toLowerCase()) {
                "battery", "gold", "term_battery" -> productClickListener.onProductClick(product)
                "battery_gold" -> productClickListener.onBatteryGoldClick(product)
            }
        }

        /**
         * Used by the term battery, battery and battery_gold paths. Unlisted image names fall back
         * to a default battery icon.
         */
        private fun getBatteryIconRes(imageName: String): Int {
            return when (imageName) {
                "battery10" -> R.drawable.ic_shop_battery_01
                "battery30" -> R.drawable.ic_shop_battery_02
                "battery50" -> R.drawable.ic_shop_battery_03
                "battery100" -> R.drawable.ic_shop_battery_04
                "battery200" -> R.drawable.ic_shop_battery_05
                "battery300" -> R.drawable.ic_shop_battery_06
                "term_battery1" -> R.drawable.ic_battery_1d
                "term_battery7" -> R.drawable.ic_battery_7d
                "term_battery15" -> R.drawable.ic_battery_15d
                else -> R.drawable.ic_shop_battery_07
            }
        }

        /**
         * Unlisted image names fall back to the last gold icon.
         */
        private fun getGoldIconRes(imageName: String): Int {
            return when (imageName) {
                "gold1" -> R.drawable.ic_shop_gold_01
                "gold2" -> R.drawable.ic_shop_gold_02
                "gold3" -> R.drawable.ic_shop_gold_03
                "gold4" -> R.drawable.ic_shop_gold_04
                "gold5" -> R.drawable.ic_shop_gold_05
                else -> R.drawable.ic_shop_gold_06
            }
        }

        /**
         * Returns an empty string when bonus is zero, the case in which bind hides the bonus view.
         * For "battery" the bonus goes through AppUtils.batteryPercent; otherwise it gets US
         * grouping, so 1500 becomes 1,500.
         */
        private fun getBonusText(currencyTypeText: String): String {

            return if (product.bonus != 0) {
                val (stringRes, value) = if (currencyTypeText == "battery") {
                    Pair(R.string.shop_product_bonus_battery, AppUtils.batteryPercent(product.bonus).toString())
                } else {
                    Pair(R.string.shop_product_bonus_gold, NumberFormat.getNumberInstance(Locale.US).format(product.bonus))
                }
                AppUtils.formatStringWithText(stringRes, value)
            } else {
                ""
            }
        }

        //TERM
        private fun bindTermBattery() {
            // The value is put into the name string as a whole number, with no percent conversion.
            val value = product.value

            binding.textProductName.text = AppUtils.formatStringWithInt(R.string.shop_term_battery_product, value)
            binding.imageProductImage.setImageResource(getBatteryIconRes(product.image))
            binding.layoutProductPrice.background = AppUtils.getDrawableById(R.drawable.rounded_rectangle_white_coral)
            binding.textProductPrice.apply {
                setTextColor(AppUtils.getColorById(R.color.colorCoral))
            }
            binding.imageProductPrice.visibility = View.GONE
            // Resets the price area so that a holder recycled from a battery_gold row drops the
            // discount look.
            applyDefaultStyle()
        }

        //BATTERY
        private fun bindBattery() {
            // Unlike the term path, the raw value is converted by AppUtils.batteryPercent before
            // it goes into the name string.
            val batteryPercent = AppUtils.batteryPercent(product.value)
            binding.textProductName.text = AppUtils.formatStringWithInt(R.string.shop_product_battery, batteryPercent)
            binding.textProductBonus.text = getBonusText("battery")

            binding.imageProductImage.setImageResource(getBatteryIconRes(product.image))
            binding.layoutProductPrice.background = AppUtils.getDrawableById(R.drawable.rounded_rectangle_white_coral)
            binding.textProductPrice.apply {
                setTextColor(AppUtils.getColorById(R.color.colorCoral))
            }
            binding.imageProductPrice.visibility = View.GONE
            applyDefaultStyle()
        }

        // BATTERY_GOLD
        private fun bindBatteryGold() {
            // battery_gold rows are priced in gold. The price is shown without the currency unit
            // and replaces the text bind set, so a price of 300 shows as 300.
            val batteryPercent = CurrencyFormatter.formatBattery(product.value)
            val saleGold = NumberFormat.getNumberInstance(Locale.US).format(product.price)

            binding.textProductName.text = batteryPercent
            binding.textProductBonus.text = getBonusText("battery")
            binding.imageProductImage.setImageResource(getBatteryIconRes(product.image))
            applyDiscountStyle(saleGold)
        }

        //GOLD
        private fun bindGold() {
            // Also the fallback for any name that bind's when does not match, so it is drawn with
            // gold text and a gold icon.
            binding.textProductName.text = AppUtils.formatStringWithText(R.string.shop_product_gold,
                NumberFormat.getNumberInstance(Locale.US).format(product.value))
            binding.textProductBonus.text = getBonusText("gold")
            binding.imageProductImage.setImageResource(getGoldIconRes(product.image))
            applyDefaultStyle()
        }

        /**
         * Resets the background, the text colour and the price icon, but leaves the price text set
         * in bind as it is.
         */
        private fun applyDefaultStyle() {
            binding.layoutProductPrice.background = AppUtils.getDrawableById(R.drawable.rounded_rectangle_white_coral)
            binding.textProductPrice.apply {
                setTextColor(AppUtils.getColorById(R.color.colorCoral))
            }
            binding.imageProductPrice.visibility = View.GONE
        }

        /**
         * Overwrites the price text and shows the price icon, which applyDefaultStyle hides again
         * if the holder is rebound to another kind of product.
         */
        private fun applyDiscountStyle(discountText: String) {
            binding.layoutProductPrice.background = AppUtils.getDrawableById(R.drawable.rounded_rectangle_gold_white_coral4)
            binding.textProductPrice.apply {
                setTextColor(AppUtils.getColorById(R.color.colorCoral4))
                text = discountText
            }
            binding.imageProductPrice.visibility = View.VISIBLE
        }

        @SuppressLint("SetTextI18n")
        fun bind(product: Product) {
            // Must be stored first, because the per-type helpers, getBonusText and the click
            // listener all read product.
            this.product = product
            // Default price text with the currency unit. The battery_gold path later replaces it
            // within the same bind.
            binding.textProductPrice.text = AppUtils.getStringById(R.string.shop_currency_unit) +
                    NumberFormat.getNumberInstance(Locale.US).format(product.price)

            if (product.bonus != 0) {
                binding.textProductBonus.visibility = View.VISIBLE
            } else {
                binding.textProductBonus.visibility = View.GONE
            }

            if (product.isBest) {
                binding.textBest.visibility = View.VISIBLE
            } else {
                binding.textBest.visibility = View.GONE
            }
            // Any nonzero discount switches to the sale layout showing both price and discount.
            // INVISIBLE hides the plain price layout but keeps its space.
            if (product.discount != 0.0) {
                binding.layoutSaleProductPrice.visibility = View.VISIBLE
                binding.layoutProductPrice.visibility = View.INVISIBLE
                binding.textOriginProductPrice.text = AppUtils.getStringById(R.string.shop_currency_unit) +
                        NumberFormat.getNumberInstance(Locale.US).format(product.price)
                binding.textSaleProductPrice.text = AppUtils.getStringById(R.string.shop_currency_unit) +
                        NumberFormat.getNumberInstance(Locale.US).format(product.discount)
            } else {
                binding.layoutSaleProductPrice.visibility = View.INVISIBLE
                binding.layoutProductPrice.visibility = View.VISIBLE
            }

            // Runs after the shared price setup, so the battery_gold branch can overwrite that
            // price text and style.
            when (product.name.toLowerCase()) {
                "term_battery" -> bindTermBattery()
                "battery" -> bindBattery()
                "battery_gold" -> bindBatteryGold()
                else -> bindGold()
            }
            // Reattached on every bind. The listener reads product only when clicked.
            itemView.setOnClickListener(clickListener)
        }
    }

    //Banner
    class BannerViewHolder(private val binding: ItemShopProductBannerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(banner: String) {
            // Text starting with "http" is loaded as an image and the text header is hidden;
            // anything else is shown as header text.
            if (banner.startsWith("http")) {
                ImageLoader.loadWithDefaultColor(itemView.context, banner, binding.imageHeaderImage)
                binding.layoutHeader.visibility = View.INVISIBLE
            } else {
                binding.layoutHeader.visibility = View.VISIBLE
                binding.textContent.text = banner
            }
        }
    }

    //Title
    class TitleViewHolder(private val binding: ItemShopProductHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String?) {
            // A null title leaves the header empty.
            binding.textHeader.text = title
        }

    }

    /**
     * Row codes returned by getItemViewType. They only need to be distinct from one another.
     */
    companion object ShopCompanion {
        private val VIEW_TYPE_PRODUCT = 1
        private val VIEW_TYPE_PACKAGE = 2
        private val VIEW_TYPE_BANNER = 3
        private val VIEW_TYPE_TITLE = 4
    }
}
