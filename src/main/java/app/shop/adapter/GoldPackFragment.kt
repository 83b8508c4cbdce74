/*
 * Shows the gold pack list. It asks the activity-shared view model to build gold pack items,
 * observes them while its view lives, and hands each list to a lazily created ProductAdapter. That
 * adapter's listener forwards every kind of tap to a matching view-model call. The adapter lives
 * as long as the fragment, while the RecyclerView is detached from it whenever the view is
 * destroyed.
 */
package app.shop.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import billing.Product
import com.jalnelia.picka.ui.feature.shop.ShopEventListener
import com.jalnelia.picka.ui.feature.shop.ShopItemsViewModel
import app.binding.ProductFragmentBinding
import offerwall.BindingFragment
import app.shop.ShopPackage

/**
 * 상품 정보의 뷰를 구성
 */
class GoldPackFragment : BindingFragment<ProductFragmentBinding>() {

    /**
     * Scoped to the host activity, so the activity's other fragments share this instance and its
     * item lists.
     */
    private val shopViewModel by activityViewModels<ShopItemsViewModel>()

    // Adapter을 즉시 실행하지 않고 필요할 때까지 생성 미루기
    private val adapter: ProductAdapter by lazy {
        createAdapter()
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
        setupRecyclerView()
        observeProducts()
    }

    override fun onDestroyView() {
        // Runs before super so the fragment-lived adapter stops referencing the destroyed
        // RecyclerView; a recreated view gets the same adapter back in setupRecyclerView.
        binding.listProduct.adapter = null
        super.onDestroyView()
    }

    // region RecyclerView 설정
    fun setupRecyclerView() {
        binding.run {
            listProduct.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@GoldPackFragment.adapter
                // With no item animator, list replacements redraw rows without change animations.
                itemAnimator = null
            }
        }
    }
    // endregion

    fun observeProducts() {
        // Builds the items before observing, on each view creation. The observer is tied to the
        // view lifecycle, so it stops when the view is destroyed.
        shopViewModel.buildGoldPackItems()
        shopViewModel.goldPackItems.observe(viewLifecycleOwner) {
            // A null list value throws here through !!.
            submitProducts(it!!)
        }
    }

    // RecyclerView에 상품 목록 설정하는 함수
    private fun submitProducts(products: List<ProductItem>) {
        adapter.replaceItems(products)
    }

    // Adapter를 생성하고 클릭 리스너를 부여한 뒤 반환
    private fun createAdapter(): ProductAdapter {
        return ProductAdapter().apply {
            setProductClickListener(object: ShopEventListener {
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

}
