/*
 * Shows every shop entry in one vertical list, backed by the activity-scoped ShopItemsViewModel.
 * When the view is created, the fragment attaches a lazily built ProductAdapter, asks the view
 * model to build the list, then observes allItems and hands each emitted list to the adapter. Row
 * clicks travel back through a ShopEventListener that forwards each event to the matching view
 * model call. The adapter outlives each view, so it is detached when the view is destroyed.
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

class AllItemsFragment : BindingFragment<ProductFragmentBinding>() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * state.
     */
    private val shopViewModel: ShopItemsViewModel by activityViewModels()
    /**
     * Built once per fragment instance and reused across view recreations; each listener method
     * only delegates to the view model.
     */
    private val productAdapter by lazy {
        ProductAdapter().apply {
            setProductClickListener(object : ShopEventListener {
                override fun onGoldToBatteryClick(product: Product) {
                    shopViewModel.showProductDetail(product)
                }

                override fun onPackageClick(pack: ShopPackage) {
                    shopViewModel.selectPackage(pack)
                }

                override fun onProductClick(product: Product) {
                    shopViewModel.selectProduct(product)
                }

                override fun onGlobalAutopassClick(product: Product) {
                    shopViewModel.showProductPurchase(product)
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProductFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so unsetting it here stops it from keeping a
        // reference to the destroyed RecyclerView.
        binding.listProduct.adapter = null
        super.onDestroyView()
    }

    fun setupRecyclerView() {
        binding.listProduct.run {
            layoutManager = LinearLayoutManager(context)
            adapter = productAdapter
            // With no animator, the full remove-then-insert done by replaceItems redraws at once
            // instead of animating every row.
            itemAnimator = null
        }
    }

    fun observeViewModel() {
        shopViewModel.run {
            // Runs on every view creation, before observing, so each new view asks for a fresh
            // list.
            buildAllItems()
            // Tied to the view lifecycle, so the observer is dropped in onDestroyView and LiveData
            // redelivers the latest list when the view is recreated.
            allItems.observe(viewLifecycleOwner) { newItems ->
                productAdapter.replaceItems(newItems)
            }
        }
    }
}
