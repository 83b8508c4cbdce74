/*
 * Shows the user's purchases as a list. onCreate sets the inflated binding as the content view,
 * wires it to the view model, back button and adapter, then observes the view model's purchases.
 * Each emitted list goes to the adapter, and its size is passed back to the view model through
 * setCount.
 */
package com.jalnelia.picka_english.ui.feature.setting.purchase

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding2.PurchaseListActivityBinding
import app.purchase.PurchaseListAdapter
import app.purchase.PurchaseListViewModel
import app.ui.base.AppBaseActivity
import com.jalnelia.picka_english.data.protocol.model.UserPurchase

class PurchaseListActivity : AppBaseActivity() {
    /**
     * Lazy, so inflation waits until first access in onCreate.
     */
    private val binding: PurchaseListActivityBinding by lazy { PurchaseListActivityBinding.inflate(layoutInflater, null, false) }
    private val viewModel by viewModels<PurchaseListViewModel>()
    private val adapter = PurchaseListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        // Lets the layout's binding expressions observe LiveData on viewModel with this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.imageBack.setOnClickListener { onBackClicked(it) }
        binding.recyclerView.adapter = adapter
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun observeViewModel() {
        viewModel.purchases.observe(this) { onListChanged(it) }
    }

    private fun onListChanged(list: List<UserPurchase>) {
        // Newest purchases first, at most 30 shown; the count covers the whole list.
        adapter.submitList(list.sortedByDescending { it.insertedAt }.take(30))
        // With 45 purchases, the adapter receives the 30 newest while setCount receives 45.
        viewModel.setCount(list.size)
    }
}
