/*
 * Shows a gold counter and, on first creation, hosts a TorteTroFragment whose arguments copy the
 * scenario extras from the launching intent. Edit mode is always switched on for that fragment.
 * The gold text follows UserInfoViewModel.gold, and tapping it opens the gold shop only while
 * TorteTroViewModel reports it is not loading.
 */
package com.jalnelia.picka_english.ui.feature.tortetro

import android.os.Bundle
import androidx.activity.viewModels
import app.ui.base.AppBaseActivity
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.sys.AnalyticsLogger
import currency.CurrencyType
import app.binding2.ActivityTorteTroBinding
import tortetro.TorteTroFragment
import app.ui.main.UserInfoViewModel

class TorteTroActivity : AppBaseActivity() {

    private val binding by lazy { ActivityTorteTroBinding.inflate(layoutInflater) }
    private val collectionViewModel: UserInfoViewModel by viewModels()
    private val torteTroViewModel: TorteTroViewModel by viewModels()
    /**
     * If the intent carries no "scenario_id" extra, the id falls back to 0.
     */
    private val scenarioId by lazy { intent.getIntExtra("scenario_id", 0) }
    private val scenarioTitle by lazy { intent.getStringExtra("scenario_title") }
    private val image by lazy { intent.getStringExtra("image") }
    private val roleName by lazy { intent.getStringExtra("role_name") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // After a recreation the fragment manager restores the fragment it already holds, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) showTorteTroFragment()
        bindClickListeners()
        observeCount()
    }

    private fun bindClickListeners() {
        with(binding) {
            btnBack.setOnClickListener {
                onBackPressed()
            }
            layoutGold.setOnClickListener {
                // The check is against false, so a loading state that has not been set yet (null)
                // blocks the shop just as true does.
                if (torteTroViewModel.getLoadingState().value == false) openShop(
                    AnalyticsLogger.LogScreen.ENDING_BOOK.value,
                    CurrencyType.GOLD
                )
            }
        }
    }

    private fun showTorteTroFragment() {
        val fragment = TorteTroFragment().apply {
            val params = Bundle().apply {
                putInt("scenario_id", scenarioId)
                putString("scenario_title", scenarioTitle)
                putString("image", image)
                putString("role_name", roleName)
                putBoolean("edit_mode", true)
            }
            arguments = params
        }
        supportFragmentManager.beginTransaction().add(R.id.layout_fragment, fragment).commit()
    }

    private fun observeCount() {
        collectionViewModel.gold.observe(this) {
            binding.textGold.text = it.toString()
        }
    }
}
