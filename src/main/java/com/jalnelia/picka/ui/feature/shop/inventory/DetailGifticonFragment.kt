/*
 * Shows the detail of one non-ticket gifticon from the inventory and lets the user use it.
 * newInstance stores the Gifticon in the arguments, and the lazy gifticon field reads it back the
 * first time bindContent touches it from onViewCreated. bindContent fills the value card, type
 * label, expiry date and warning, then sets up the use button from getStatus(). Binding the
 * content calls the hosting InventoryActivity's layoutAnimationCallback with true; closing or
 * confirming a use calls it with false, and confirming also sends the use request through
 * RequestSender.
 */
package com.jalnelia.picka.ui.feature.shop.inventory

import analytics.AnalyticsLogger
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.GifticonDetailBinding
import com.jalnelia.picka.R
import gifticon.Gifticon
import reward.GifticonType
import app.image.ImageLoader
import app.image.MessageDialogFactory
import offerwall.BindingFragment
import outbound.RequestSender
import app.remaintime.RemainTimeFormatters
import app.theme2.formatDateShort
import app.util.AppUtils
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

class DetailGifticonFragment : BindingFragment<GifticonDetailBinding>() {

    /**
     * Read once, on first access, from the arguments written by newInstance; a fragment created
     * without them makes the cast throw instead of yielding null.
     */
    private val gifticon by lazy { readGifticonArgument(this@DetailGifticonFragment) }

    private fun bindExpiredTime(binding: GifticonDetailBinding, gifticon: Gifticon) {
        // When noExpiration is false, expiredAt must be non-null or the !! throws; the value goes
        // to Date as epoch milliseconds and is shown in the short date format.
        binding.expiredTimeText.text = if (gifticon.noExpiration) {
            getString(R.string.inventory_gifticon_expired_time_unlimited)
        } else {
            getString(R.string.inventory_gifticon_expired_time, Date(gifticon.expiredAt!!).formatDateShort())
        }
    }

    /**
     * Shared by every branch of bindGifticonType: loads the drawable into iconImage, shows the
     * formatted amount in the given color and puts the longer description in valueText. It reads
     * the binding property directly, so it may only run while the view exists.
     */
    private fun bindValueCard(backgroundIcon: Int, value: String, valueColor: Int, title: String) {
        val context = requireContext()
        ImageLoader.loadResourceImage(context, backgroundIcon, binding.iconImage)
        binding.gifticonValueText.apply {
            text = value
            setTextColor(valueColor)
        }
        binding.valueText.text = title
    }

    private fun bindGifticonType(gifticonType: String) {
        // Only the three listed type codes are handled; any other code matches no branch and
        // leaves the value card as the layout inflated it.
        when (gifticonType) {
            GifticonType.BATTERY.code -> {
                // 배터리
                bindValueCard(
                    backgroundIcon = R.drawable.ic_gifticon_battery,
                    value = "${AppUtils.toBatteryPercent(gifticon.valueInt)}%",
                    valueColor = ContextCompat.getColor(binding.root.context, R.color.text_primary_alt_white),
                    title = RemainTimeFormatters.formatBattery(binding.root.context, gifticon.valueInt),
                )
            }

            // The US number format adds grouping commas, so a valueInt of 12000 is shown as
            // "12,000G".
            GifticonType.GOLD.code -> {
                // 금화
                bindValueCard(
                    backgroundIcon = R.drawable.ic_gifticon_gold,
                    value = "${NumberFormat.getNumberInstance(Locale.US).format(gifticon.valueInt)}G",
                    valueColor = ContextCompat.getColor(binding.root.context, R.color.coral200),
                    title = RemainTimeFormatters.formatGold(binding.root.context, gifticon.valueInt)
                )
            }

            // Both the headline value and the title are derived from the same valueInt, so the
            // hours text and the duration text describe the same amount.
            GifticonType.TERM_BATTERY.code -> {
                // 무제한배터리
                bindValueCard(
                    backgroundIcon = R.drawable.ic_gifticon_term_battery,
                    value = RemainTimeFormatters.formatTermBatteryHours(
                        binding.root.context,
                        gifticon.valueInt
                    ),
                    valueColor = ContextCompat.getColor(binding.root.context, R.color.text_primary_alt_white),
                    title = RemainTimeFormatters.formatTermBatteryDuration(
                        binding.root.context,
                        gifticon.valueInt
                    )
                )
            }
        }
    }

    private fun bindTypeName(binding: GifticonDetailBinding, gifticonType: String) {
        binding.typeText.text = gifticonType
    }

    private fun bindWarning(binding: GifticonDetailBinding, gifticon: Gifticon) {
        // The term-battery warning takes no argument, while every other type inserts
        // valueExpirationDay into both the message and the emphasized word, so the highlighted
        // part matches the day count inside the sentence.
        binding.gifticonWarningText.text = when (gifticon.valueType) {
            GifticonType.TERM_BATTERY.code -> {
                // This return leaves the whole function, so with no attached context the warning
                // text stays as it was instead of being cleared.
                val context = this.context ?: return
                val warningMsg = getString(R.string.inventory_gifticon_detail_warning_2_term_battery)
                val highLightedWord = getString(R.string.inventory_gifticon_detail_warning_2_term_battery_emphasize_word)
                MessageDialogFactory.buildEmphasizedText(
                    context,
                    warningMsg,
                    highLightedWord,
                    R.color.coral200
                )
            }
            else -> {
                val context = this.context ?: return
                val warningMsg = getString(R.string.inventory_gifticon_detail_warning_2, gifticon.valueExpirationDay)
                val highLightedWord = getString(R.string.inventory_gifticon_detail_warning_2_emphasize_word, gifticon.valueExpirationDay)
                MessageDialogFactory.buildEmphasizedText(
                    context,
                    warningMsg,
                    highLightedWord,
                    R.color.coral200
                )
            }
        }
    }

    /**
     * Only writes a debug log; onViewCreated calls it after bindContent.
     */
    fun initViewModel() {
        Log.d("DetailGifticonFragment", "viewModelInit")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GifticonDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        initViewModel()
    }

    /**
     * The host must be an InventoryActivity or the cast throws; its callback gets true before any
     * field is filled, and the first gifticon access here triggers the lazy argument read.
     */
    fun bindContent() {
        val binding = binding
        (activity as InventoryActivity).layoutAnimationCallback.invoke(true)
        binding.cancelButton.setOnClickListener { onCloseClicked(this@DetailGifticonFragment, it) }
        bindGifticonType(gifticon.valueType)
        bindTypeName(
            binding,
            gifticon.typeLabel(binding.root.context)
        )
        bindExpiredTime(binding, gifticon)
        bindWarning(binding, gifticon)
        bindUseButton(binding, gifticon)
    }

    private fun bindUseButton(
        binding: GifticonDetailBinding,
        gifticon: Gifticon
    ) {
        val btnMain = binding.useButton
        // Status 1 makes the button active with the use label and a click handler. Status 2 and
        // every other value both grey it out with the button_disabled tint and grey450 text and
        // remove the click listener; they differ only in the label string.
        when (gifticon.getStatus()) {
            1 -> {
                btnMain.setBackgroundResource(R.drawable.normal_button_selector)
                btnMain.text = getString(R.string.inventory_gifticon_dialog_button_use)
                btnMain.setOnClickListener {
                    onUseClicked(btnMain, gifticon, this@DetailGifticonFragment, it)
                }
            }

            2 -> {
                btnMain.setBackgroundResource(R.drawable.rounded_rectangle_grey)
                btnMain.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        btnMain.context,
                        R.color.button_disabled
                    )
                )
                btnMain.text = getString(R.string.inventory_gifticon_use_complete)
                btnMain.setTextColor(
                    ContextCompat.getColor(
                        btnMain.context,
                        R.color.grey450
                    )
                )
                btnMain.setOnClickListener(null)
            }

            else -> {
                btnMain.setBackgroundResource(R.drawable.rounded_rectangle_grey)
                btnMain.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        btnMain.context,
                        R.color.button_disabled
                    )
                )
                btnMain.text = getString(R.string.inventory_gifticon_expired)
                btnMain.setTextColor(
                    ContextCompat.getColor(
                        btnMain.context,
                        R.color.grey450
                    )
                )
                btnMain.setOnClickListener(null)
            }
        }
    }


    /**
     * The use analytics event is logged as soon as the confirm dialog opens, whether or not the
     * user later confirms; only the dialog's OK path reaches onUseConfirmed.
     */
    private fun onUseClicked(
        btnMain: TextView,
        gifticon: Gifticon,
        fragment: DetailGifticonFragment,
        it: View,
    ) {
        val context = btnMain.context ?: return
        GifticonUseDialogs(context).createUseConfirmDialog(
            gifticon = gifticon,
            onOkButtonClicked = { onUseConfirmed(gifticon, fragment) }
        ).show()

        // 쿠폰 사용하기 클릭 라우터
        AnalyticsLogger.logCouponListUseCoupon(
            type = gifticon.valueType,
            value = gifticon.valueInt
        )
    }

    private fun onUseConfirmed(
        gifticon: Gifticon,
        fragment: DetailGifticonFragment
    ) {
        // The use request is sent first, then the callback gets false, then the popup OK event is
        // logged; nothing here waits for the request's result or rebinds the button.
        RequestSender.sendUseGifticon(gifticon.id)
        (fragment.activity as InventoryActivity).layoutAnimationCallback.invoke(false)

        // 쿠폰 사용하기 확인 클릭 라우터
        AnalyticsLogger.logCouponPopupUseOk()
    }

    private fun onCloseClicked(fragment: DetailGifticonFragment, view: View) {
        (fragment.activity as InventoryActivity).layoutAnimationCallback.invoke(false)
    }

    /**
     * The key must match the one written in newInstance.
     */
    private fun readGifticonArgument(fragment: DetailGifticonFragment) =
        fragment.arguments?.getSerializable("gifticon") as Gifticon

    companion object Factory {
        fun newInstance(gifticon: Gifticon): DetailGifticonFragment {
            return DetailGifticonFragment().apply {
                arguments = Bundle().apply { putSerializable("gifticon", gifticon) }
            }
        }
    }
}
