/*
 * Base for the shop product row holders. bind runs seven abstract steps in a fixed order (title,
 * icon, badge, image, details, price, timer), and each subclass fills them in for its own layout.
 * Icon size depends on the current language and is cached per holder. The three lookup helpers
 * turn an image key into a drawable and throw on any key they do not list.
 */
package app.shop.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.theme2.DimensionUtils
import app.util.LanguageManager
import com.jalnelia.picka.R

abstract class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // Icon size in px, depending on the current language
    private val iconSizePx by lazy {
        // Lazy, so it is read only when first needed and then kept for the life of this holder; a
        // later language change does not resize it. KO uses 40 dp, while EN and JP use 36 dp, and
        // dpToPx converts that to pixels using the item's context.
        when (LanguageManager.currentLanguage()) {
            LanguageManager.Language.KO -> 40
            LanguageManager.Language.EN -> 36
            LanguageManager.Language.JP -> 36
        }.let { size -> DimensionUtils.dpToPx(itemView.context, size) }
    }

    fun getIconSize(): Int {
        return iconSizePx
    }

    abstract fun bindTitle(product: Any)

    abstract fun bindIcon(context: Context, product: Any)

    abstract fun bindBadge(product: Any)

    abstract fun bindImage(product: Any)

    abstract fun bindDetails(product: Any)

    abstract fun bindPrice(product: Any)

    abstract fun bindTimer(product: Any)

    /**
     * Open, so a subclass can change or extend the sequence, but by default all seven steps run on
     * every bind.
     */
    open fun bind(product: Any) {
        bindTitle(product)
        bindIcon(itemView.context, product)
        bindBadge(product)
        bindImage(product)
        bindDetails(product)
        bindPrice(product)
        bindTimer(product)
    }

    /**
     * For example, "battery30" gives ic_store_battery_30. Any unlisted key throws
     * IllegalArgumentException while binding, so product data must use only these keys.
     */
    fun getBatteryIconRes(image: String) = when (image) {
        "battery10" -> R.drawable.ic_store_battery_10
        "battery30" -> R.drawable.ic_store_battery_30
        "battery50" -> R.drawable.ic_store_battery_50
        "battery100" -> R.drawable.ic_store_battery_100
        "battery200" -> R.drawable.ic_store_battery_200
        "battery300" -> R.drawable.ic_store_battery_300
        "battery500" -> R.drawable.ic_store_battery_1000
        else -> throw IllegalArgumentException("Invalid battery image type")
    }

    /**
     * Accepts only "gold1" to "gold6" and throws IllegalArgumentException on anything else.
     */
    fun getGoldIconRes(image: String) = when (image) {
        "gold1" -> R.drawable.ic_store_gold_1
        "gold2" -> R.drawable.ic_store_gold_2
        "gold3" -> R.drawable.ic_store_gold_3
        "gold4" -> R.drawable.ic_store_gold_4
        "gold5" -> R.drawable.ic_store_gold_5
        "gold6" -> R.drawable.ic_store_gold_6
        else -> throw IllegalArgumentException("Invalid gold image type")
    }

    /**
     * Accepts only the three listed term keys, each mapped to its own drawable, and throws on any
     * other.
     */
    fun getTermBatteryIconRes(image: String) = when (image) {
        "term_battery15" -> R.drawable.ic_shop_term_battery_15d
        "term_battery1" -> R.drawable.ic_shop_term_battery_1d
        "term_battery7" -> R.drawable.ic_shop_term_battery_7d
        else -> throw IllegalArgumentException("Invalid term battery image type")
    }
}
