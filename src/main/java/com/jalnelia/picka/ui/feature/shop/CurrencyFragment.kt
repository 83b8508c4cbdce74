/*
 * Shows the user's gold, battery and gifticon ticket counts in a shop header and sends three
 * buttons to the purchase list or the gifticon screen. onCreateView inflates the binding, then
 * onViewCreated sets up the click listeners and the observers that format each value into its text
 * view. onResume requests a fresh gifticon count every time the fragment comes back to the
 * foreground. Both view models are activity-scoped, so other fragments of the same activity share
 * their values.
 */
package com.jalnelia.picka.ui.feature.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.CurrencyBinding
import app.tarot.viewmodel.UserProfileViewModel
import app.util.AppUtils
import com.jalnelia.picka.R
import outbound.RequestSender
import java.text.DecimalFormat

class CurrencyFragment : Hilt_CurrencyFragment<CurrencyBinding>() {

    private val currencyViewModel: UserProfileViewModel by activityViewModels()
    private val gifticonViewModel: ShopItemsViewModel by activityViewModels()

    fun setupClickListeners() {
        // Makes the children of contentLayout clip to its outline, so they cannot draw outside its
        // background shape.
        binding.contentLayout.clipToOutline = true
        // The battery and gold buttons both lead to the same purchase list.
        binding.btnBattery.setOnClickListener(::openChargeDialog)
        binding.btnGold.setOnClickListener(::openChargeScreen)
        binding.btnGifticon.setOnClickListener(::openGiftShop)
    }

    fun observeViewModels() {
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never write to a binding from an old view.
        currencyViewModel.getGold().observe(viewLifecycleOwner) { updateGoldText(it) }
        currencyViewModel.getBattery().observe(viewLifecycleOwner) { updateBatteryText(it) }
        gifticonViewModel.ticketCount.observe(viewLifecycleOwner) { updateGifticonCount(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CurrencyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, not only on creation, so the count is requested again after
        // the user returns from another screen.
        RequestSender.sendGifticonCountRequest()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModels()
    }

    private fun openChargeDialog(view: View) {
        AppUtils.openPurchaseList(requireContext())
    }

    private fun openChargeScreen(view: View) {
        AppUtils.openPurchaseList(requireContext())
    }

    private fun openGiftShop(view: View) {
        AppUtils.openGifticon(requireContext())
    }

    private fun updateBatteryText(battery: Int) {
        AppUtils.setBatteryText(battery, binding.textBattery)
    }

    private fun updateGoldText(gold: Int) {
        // With comma grouping, 1234567 becomes "1,234,567" and then "1,234,567G". The separator
        // follows the default locale.
        val format = DecimalFormat("#,###,###")
        binding.textGold.text = format.format(gold) + "G"
    }

    private fun updateGifticonCount(count: Int) {
        binding.textGifticon.text = getString(R.string.shop_gifticon_count, count)
    }
}
