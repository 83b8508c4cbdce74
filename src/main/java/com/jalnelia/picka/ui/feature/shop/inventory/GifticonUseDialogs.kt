/*
 * Builds the two dialogs used around gifticon redemption: a confirmation before use, and a notice
 * showing what a use granted. Each method returns the configured BaseDialog to the caller, and
 * each button handler dismisses the dialog itself. The confirmation runs the supplied callback
 * only from its use button, while its close button logs a cancel event instead.
 */
package com.jalnelia.picka.ui.feature.shop.inventory

import android.content.Context
import analytics.AnalyticsLogger
import app.dialog3.BaseDialog
import app.dialog3.ContentDialog
import app.dialog3.NoticeDialog
import app.remaintime.RemainTimeFormatters
import app.ui.base.ContextHolder
import com.jalnelia.picka.R
import gifticon.Gifticon
import java.text.NumberFormat
import java.util.Locale
import reward.GifticonType

class GifticonUseDialogs(context: Context) : ContextHolder(context) {
    fun createUseConfirmDialog(
        gifticon: Gifticon,
        onOkButtonClicked: () -> Unit
    ): BaseDialog {
        val isTermBattery = gifticon.valueType == GifticonType.TERM_BATTERY.code
        val isTicket = gifticon.valueType == GifticonType.TICKET.code
        // Term battery and ticket gifticons get one fixed message. Every other value type has
        // valueExpirationDay formatted into the message.
        val useCheckMessage = if (isTermBattery || isTicket) {
            this.context.getString(R.string.inventory_gifticon_detail_use_check_contents_term_battery)
        } else {
            this.context.getString(
                R.string.inventory_gifticon_detail_use_check_message,
                gifticon.valueExpirationDay
            )
        }

        return ContentDialog(this.context).apply {
            showTitle(this.context.getString(R.string.inventory_gifticon_detail_use_check_title))
            setText(this.context.getString(R.string.inventory_gifticon_detail_use_check_subtitle))
            setContents(useCheckMessage)
            // The callback runs before dismiss, so it executes while the dialog is still open. The
            // close button never calls it.
            setSecondaryButton(this.context.getString(R.string.inventory_gifticon_dialog_button_use)) {
                onOkButtonClicked()
                dismiss()
            }
            setPrimaryButton(this.context.getString(R.string.all_dialog_button_close2)) {
                // 기프티콘 다이얼로그 취소 로그
                AnalyticsLogger.logCouponPopupUseCancel()
                dismiss()
            }
        }
    }

    fun showRewardDialog(rewardType: String, rewardValue: String): BaseDialog {
        // An unknown rewardType leaves both the type name and the value text empty, so the dialog
        // still opens with blank parts in its title and subtitle.
        val typeName = when (rewardType) {
            "term_battery" -> context.getString(R.string.inventory_gifticon_notification_reward_term_battery)
            "battery" -> context.getString(R.string.inventory_gifticon_notification_reward_battery)
            "gold" -> context.getString(R.string.inventory_gifticon_notification_reward_gold)
            "ticket" -> context.getString(R.string.inventory_gifticon_notification_reward_term_ticket)
            else -> ""
        }

        // The numeric types parse rewardValue with toInt, so a non-numeric or out-of-range value
        // throws NumberFormatException. For example, a gold value of "1500" becomes "1,500" before
        // it goes into the gold string, while a ticket value is shown exactly as given.
        val valueText = when (rewardType) {
            "term_battery" -> RemainTimeFormatters.formatTermBatteryDuration(context, rewardValue.toInt())
            "battery" -> RemainTimeFormatters.formatBattery(context, rewardValue.toInt())
            "gold" -> context.getString(
                R.string.setting_currency_purchase_value_type_gold,
                NumberFormat.getNumberInstance(Locale.US).format(rewardValue.toInt())
            )
            "ticket" -> rewardValue
            else -> ""
        }

        return NoticeDialog(context).apply {
            showTitle(context.getString(R.string.inventory_gifticon_notification_reward_dialog_title, typeName))
            setText(context.getString(R.string.inventory_gifticon_notification_reward_dialog_subtitle, valueText))
            setButtonTextColor(R.color.text_quaternary)
            setFirstButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
        }
    }
}
