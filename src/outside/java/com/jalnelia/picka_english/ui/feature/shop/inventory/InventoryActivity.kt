/*
 * Shows the user's gifticons in a three-column grid and slides in a detail panel for the one
 * tapped. The list comes from the view model's gifticonList. onItemsChanged switches between the
 * grid and an empty-state layout. Tapping a card runs bindGifticon, which fills the panel from the
 * item's currency type, expiry and useType and then opens it through setDetailVisible. Confirming
 * in the use dialog sends the request and slides the panel out. A back press closes an open panel
 * before leaving the screen. hideHandler is shared by the show and hide paths so that a pending
 * hide can be cancelled.
 */
package com.jalnelia.picka_english.ui.feature.shop.inventory

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.Gifticon
import com.jalnelia.picka_english.sys.AnalyticsLogger
import app.binding2.ActivityListBinding
import app.currency.CurrencyFormatter
import app.currency.ImageLoader
import app.currency.SpannableTextFormatter
import extensions.formatDateTime
import app.gifticon.GifticonAdapter
import app.gifticon.GifticonListViewModel
import app.protocol.request.RequestSender
import app.ui.base.AppBaseActivity
import ui.dialog.ActionDialog
import currency.CurrencyType
import id.AppUtils
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

class InventoryActivity : AppBaseActivity() {

    private val viewModel: GifticonListViewModel by viewModels()
    private val adapter: GifticonAdapter = GifticonAdapter()
    private lateinit var binding: ActivityListBinding
    /**
     * Runs the delayed hide on the main thread. Showing the panel clears its queue, so a hide
     * posted just before a reopen cannot set the fresh panel to GONE.
     */
    private val hideHandler = Handler(Looper.getMainLooper())

    private fun setupViews() {
        binding.buttonBack.setOnClickListener { onBackClicked(it) }

        binding.recyclerList.apply {
            val spanCount = 3
            val gridLayoutManager = GridLayoutManager(this@InventoryActivity, spanCount)
            // Header view types take all three spans, so each header sits alone on its row; every
            // other item takes one span. For example, a header at position 0 fills row one, then
            // items 1 to 3 share row two.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = this@InventoryActivity.adapter.getItemViewType(position)
                    // header rows span the full width
                    return if (viewType == GifticonAdapter.unavailableHeaderViewType ||
                        viewType == GifticonAdapter.usableHeaderViewType
                    )
                        spanCount
                    else
                        1
                }
            }
            layoutManager = gridLayoutManager
            // The click listener is set once, when the adapter is attached. Each tap refills the
            // detail panel and logs the item's value type and amount.
            adapter = this@InventoryActivity.adapter.apply {
                setGifticonClickListener {
                    bindGifticon(it)
                    AnalyticsLogger.logCouponListClickCoupon(it.valueType, it.valueInt)
                }
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * On an empty list setItems is not called, so the adapter keeps its previous items while the
     * grid is hidden.
     */
    private fun onItemsChanged(it: List<Gifticon>) {
        if (it.isNotEmpty()) {
            binding.recyclerList.visibility = View.VISIBLE
            binding.layoutContent.visibility = View.GONE
            adapter.setItems(it)
        } else {
            binding.recyclerList.visibility = View.GONE
            binding.layoutContent.visibility = View.VISIBLE
        }
    }

    /**
     * Writes the icon, the coloured value text and the description into the panel's badge area.
     * All three currency branches of bindGifticon go through this method.
     */
    private fun bindBadge(resourceId: Int, value: String, valueColor: Int, description: String) {
        val detail = binding.toolbarBinding
        ImageLoader.loadResourceId(this, resourceId, detail.imageIcon)
        detail.textGifticonValue.text = value
        detail.textGifticonValue.setTextColor(valueColor)
        detail.textValue.text = description
    }

    /**
     * The panel is made visible before its fields are filled. The cancel listener is reassigned on
     * every call. A valueType that matches none of the three branches leaves the badge showing the
     * previous item's values.
     */
    private fun bindGifticon(item: Gifticon) {
        //show detail view
        val detail = binding.toolbarBinding
        setDetailVisible(true)
        detail.btnCancel.setOnClickListener { onDetailCloseClicked(it) }
        //value
        when (item.valueType) {
            // Gold uses US digit grouping plus a suffix, so 12500 becomes "12,500G".
            CurrencyType.GOLD.code() -> {
                bindBadge(
                    R.drawable.ic_gifticon_gold,
                    NumberFormat.getNumberInstance(Locale.US).format(item.valueInt)
                            + "G",
                    AppUtils.getColorById(R.color.colorCoral),
                    CurrencyFormatter.formatGold(item.valueInt)
                )
            }

            CurrencyType.BATTERY.code() -> {
                bindBadge(
                    R.drawable.ic_gifticon_battery,
                    "${AppUtils.batteryPercent(item.valueInt)}%",
                    AppUtils.getColorById(R.color.white),
                    CurrencyFormatter.formatBattery(item.valueInt)
                )
            }

            CurrencyType.TERM_BATTERY.code() -> {
                bindBadge(
                    R.drawable.ic_gifticon_term_battery,
                    CurrencyFormatter.formatTermBattery(item.valueInt),
                    AppUtils.getColorById(R.color.white),
                    CurrencyFormatter.formatTermBatteryPurchase(item.valueInt)
                )
            }
        }
        //type
        detail.textType.text = item.gifticonType
        //expire time
        val expireTimeString = if (item.isUnlimitedExpiredAt) {
            getString(R.string.inventory_gifticon_expired_time_unlimited)
        } else {
            getString(
                R.string.inventory_gifticon_expired_time,
                Date(item.expiredAt!!).formatDateTime()
            )
        }
        detail.textExpiredTime.text = expireTimeString
        //value expiration day warning
        val redColor = R.color.colorCoral
        // The term-battery text has no day count. The general text inserts valueExpirationDay into
        // both the sentence and the emphasized word, so the word to highlight matches its place in
        // the sentence.
        detail.textGifticonWarning.text = if (item.valueType == CurrencyType.TERM_BATTERY.code()) {
            //term battery 구문
            val warningText =
                getString(R.string.inventory_gifticon_detail_warning_2_term_battery)
            val emphasizeWord =
                getString(R.string.inventory_gifticon_detail_warning_2_term_battery_emphasize_word)
            SpannableTextFormatter.highlight(warningText, emphasizeWord, redColor)
        } else {
            //일반 구문
            val warningText =
                getString(R.string.inventory_gifticon_detail_warning_2, item.valueExpirationDay)
            val emphasizeWord = getString(
                R.string.inventory_gifticon_detail_warning_2_emphasize_word, item.valueExpirationDay
            )
            SpannableTextFormatter.highlight(warningText, emphasizeWord, redColor)
        }

        //use button
        detail.btnUse.apply {
            // useType 1 is usable and wires the button to the confirm dialog. Type 2 shows as
            // used, and any other value shows as expired. Both of those grey states clear the
            // listener, so a button reused from a usable item stops responding.
            when (item.useType) {
                1 -> {
                    setBackgroundResource(R.drawable.normal_button_selector)
                    text = getString(R.string.inventory_gifticon_dialog_button_use)
                    setOnClickListener { onUseClicked(item, it) }
                }

                else -> {
                    setBackgroundResource(R.drawable.rounded_rectangle_grey)
                    text = if (item.useType == 2)
                        getString(R.string.inventory_gifticon_use_complete)
                    else
                        getString(R.string.inventory_gifticon_expired)
                    setTextColor(AppUtils.getColorById(R.color.white))
                    setOnClickListener(null)
                }
            }
        }
    }

    private fun onDetailCloseClicked(view: View) {
        setDetailVisible(false)
    }

    private fun onUseClicked(item: Gifticon, view: View) {
        showUseConfirmDialog(item)
        AnalyticsLogger.logCouponUseClick(item.valueType, item.valueInt)
    }

    private fun showUseConfirmDialog(item: Gifticon) {
        // Picks the confirmation sentence and its highlighted word by currency type. The
        // term-battery wording is kept separate, as in the warning text above.
        val (contentString: String, emphasizeString: String) = if (item.valueType == CurrencyType.TERM_BATTERY.code()) {
            Pair(
                getString(R.string.inventory_gifticon_detail_use_check_contents_term_battery),
                getString(R.string.inventory_gifticon_detail_use_check_contents_term_battery_emphasize_word)
            )
        } else {
            Pair(
                getString(R.string.inventory_gifticon_detail_use_check_contents),
                getString(R.string.inventory_gifticon_detail_use_check_contents_emphasize_word)
            )
        }
        val spannableString = SpannableTextFormatter.highlight(
            contentString, emphasizeString, R.color.colorCoral
        )

        ActionDialog(this).apply {
            setImage(R.drawable.ic_dialog_check)
            setSpannedContents(spannableString)
            // Sends the use request for this item's id, closes the panel, logs the confirmation,
            // then dismisses the dialog. Cancel only logs and dismisses, and leaves the panel
            // open.
            setPrimaryButton(getString(R.string.inventory_gifticon_dialog_button_use)) {
                RequestSender.sendUseGifticon(item.id)
                setDetailVisible(false)
                AnalyticsLogger.logCouponPopupUseOk()
                dismiss()
            }
            addButton(getString(R.string.all_dialog_button_cancel)) {
                AnalyticsLogger.logCouponPopupUseCancel()
                dismiss()
            }
            show()
        }
    }

    /**
     * Shared by the cancel button, back press and use confirmation to close the panel, and by
     * bindGifticon to open it.
     */
    private fun setDetailVisible(visible: Boolean) {
        val detailLayout = binding.toolbarBinding.layoutTop
        if (visible) {
            // Drops any hide still queued from an earlier close, so a quick close-then-reopen does
            // not end with the panel gone.
            hideHandler.removeCallbacksAndMessages(null)
            //slide up
            detailLayout.startAnimation(
                AnimationUtils.loadAnimation(this@InventoryActivity, R.anim.slide_up)
            )
            detailLayout.visibility = View.VISIBLE
        } else {
            //slide down, then hide once the animation has run
            detailLayout.startAnimation(
                AnimationUtils.loadAnimation(this@InventoryActivity, R.anim.slide_down_fast)
            )
            // The layout stays VISIBLE while the slide-down animation plays and is set to GONE
            // only after 200 ms. Setting it at once would cut the animation off.
            hideHandler.postDelayed(
                { hideDetailLayout(detailLayout) },
                200
            )
        }
    }

    private fun hideDetailLayout(detailLayout: ConstraintLayout) {
        detailLayout.visibility = View.GONE
    }

    /**
     * While the panel is visible, back only closes it. The activity's normal back handling runs
     * only when the panel is already hidden.
     */
    override fun onBackPressed() {
        if (binding.toolbarBinding.layoutTop.visibility == View.VISIBLE)
            setDetailVisible(false)
        else
            super.onBackPressed()
    }

    //lifecycle events
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated through DataBindingUtil with no parent and then set as the
        // content view. The lifecycle owner is set so that data-bound views follow this activity's
        // lifecycle.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_inventory, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        // LiveData delivers to this observer only once the activity is started, which is after
        // setupViews has attached the adapter and layout manager in this method.
        viewModel.gifticonList.observe(this) { onItemsChanged(it) }

        setupViews()
    }
}
