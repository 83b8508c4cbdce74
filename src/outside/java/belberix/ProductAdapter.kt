/*
 * Lists store products in a RecyclerView, matching rows by id and detecting changes by full
 * equality. A tapped product is forwarded to PlayStoreViewModel.selectProduct. Each row shows the
 * product value as a time label, plus either a plain price or an original price paired with a
 * discount price.
 */
package belberix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ProductItemBinding
import app.currency.CurrencyFormatter
import id.AppUtils
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.Product

class ProductAdapter(val playStoreViewModel: PlayStoreViewModel) : ListAdapter<Product, ProductAdapter.ProductViewHolder>(object : DiffUtil.ItemCallback<Product>() {
    override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean = oldItem == newItem
}) {
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ProductItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductViewHolder(binding)
    }

    // Declared inner so the click listener can reach the adapter's playStoreViewModel.
    inner class ProductViewHolder(private val binding: ProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Product) {
            binding.run {
                // The title comes from product.value passed through formatAutopassTime, not from a
                // name field.
                productNameText.text = CurrencyFormatter.formatAutopassTime(product.value)

                // The unused price layout becomes INVISIBLE rather than GONE, so rows keep the
                // same size whichever price form they show.
                if (product.isDiscountProduct) {
                    productPriceLayout.visibility = View.INVISIBLE
                    salePriceLayout.visibility = View.VISIBLE
                    // The original price goes through the formatted gold string, while the sale
                    // price and the plain price are shown as bare integers from toInt.
                    originPriceText.text = AppUtils.formatStringWithInt(R.string.all_price_gold, product.price.toInt())
                    salePriceText.text = product.discount.toInt().toString()
                } else {
                    productPriceLayout.visibility = View.VISIBLE
                    salePriceLayout.visibility = View.INVISIBLE
                    productPriceText.text = product.price.toInt().toString()
                }
                rootLayout.setOnClickListener { playStoreViewModel.selectProduct(product) }
            }
        }
    }
}
