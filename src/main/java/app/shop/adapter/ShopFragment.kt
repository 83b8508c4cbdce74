/*
 * Shows the shop as a vertical list. After the view is inflated, the RecyclerView gets a lazily
 * built ProductAdapter, the activity-scoped ShopItemsViewModel is asked to build the items, and
 * each emitted list replaces the adapter's contents. Row taps come back through a
 * ShopEventListener, and each one maps to a single view-model call.
 */
package app.shop.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ProductFragmentBinding
import app.shop.ShopPackage
import billing.Product
import com.jalnelia.picka.ui.feature.shop.ShopEventListener
import com.jalnelia.picka.ui.feature.shop.ShopItemsViewModel
import offerwall.BindingFragment

class ShopFragment : BindingFragment<ProductFragmentBinding>() {
    /**
     * Activity scope lets other fragments of the same activity share this view model and its shop
     * state.
     */
    private val viewModel: ShopItemsViewModel by activityViewModels()

    /**
     * Created on first use and kept for the fragment's lifetime, so it survives when the view is
     * recreated.
     */
    private val adapter: ProductAdapter by lazy { createAdapter() }

    private fun createAdapter(): ProductAdapter {
        return ProductAdapter().apply {
            setProductClickListener(object : ShopEventListener {
                override fun onGoldToBatteryClick(product: Product) {
                    viewModel.showProductDetail(product)
                }

                override fun onPackageClick(pack: ShopPackage) {
                    viewModel.selectPackage(pack)
                }

                override fun onProductClick(product: Product) {
                    viewModel.selectProduct(product)
                }

                override fun onGlobalAutopassClick(product: Product) {
                    viewModel.showProductPurchase(product)
                }
            })
        }
    }

    private fun submitProducts(list: List<ProductItem>) {
        adapter.replaceItems(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeViewModel()
    }

    fun setupRecycler() {
        binding.listProduct.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ShopFragment.adapter
            // Turns off item animations when replaceItems swaps the list.
            itemAnimator = null
        }
    }

    fun observeViewModel() {
        // Rebuilds the items each time the view is created. The observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.buildShopItems()
        viewModel.shopItems.observe(viewLifecycleOwner) {
                items -> submitProducts(items)
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before the view goes away.
        binding.listProduct.adapter = null
        super.onDestroyView()
    }

}
