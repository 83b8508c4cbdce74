/*
 * Lists the user's most recent purchase records, newest first, and shows an empty-state layout
 * when there are none. Each purchases update is sorted, cut to 30 and handed to the adapter. Its
 * full size is then sent back to the ViewModel, whose purchaseCount drives the empty-state
 * visibility.
 */
package com.jalnelia.picka.ui.feature.setting.purchase

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.PurchaseListBinding
import com.jalnelia.picka.ui.base.PickaActivity
import dagger.hilt.android.AndroidEntryPoint
import purchase.UserPurchase

@AndroidEntryPoint
class PurchaseListActivity : Hilt_PurchaseListActivity() {
    class DateDescComparator : Comparator<UserPurchase> {
        override fun compare(a: UserPurchase, b: UserPurchase): Int {
            // Arguments are swapped to sort descending: insertedAt 200 goes before 100, since
            // compareValues(100, 200) is negative.
            return compareValues(b.insertedAt, a.insertedAt)
        }
    }

    private val binding by lazy { PurchaseListBinding.inflate(layoutInflater, null, false) }
    private val adapter = CurrencyHistoryAdapter()
    private val viewModel by viewModels<PurchaseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.apply {
            purchaseCount.observe(this@PurchaseListActivity) { count ->
                binding.layoutNoPurchase.visibility = if (count == 0) View.VISIBLE else View.GONE
            }
            purchases.observe(this@PurchaseListActivity) { purchases ->
                adapter.submitList(purchases.sortedWith(DateDescComparator()).take(30))

                // Reports the full list size, not the 30 shown, so the empty layout appears only
                // when no records exist.
                updatePurchaseCount(purchases.size)
            }
        }
    }

    private fun setupViews() {
        binding.btnBack.setOnClickListener { finish() }
        binding.listPurchase.adapter = adapter
        PickaActivity.applyPaddingInsets(binding.listPurchase)
    }
}
