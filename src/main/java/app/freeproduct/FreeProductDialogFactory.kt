/*
 * Builds the shop's free-product dialogs. Each builder creates a dialog on the held context and
 * fills its title, subtitle and body from string resources. It then wires each button to a
 * dismiss, a caller-supplied callback, or both. The builders return the dialog without showing it.
 */
package app.freeproduct

import android.app.Dialog
import android.content.Context
import app.dialog3.ContentDialog
import app.dialog3.NoticeDialog
import app.dialog3.ProgressDialog
import app.ui.base.ContextHolder
import app.util.AppUtils
import com.jalnelia.picka.R

/**
 * 충전소 다이얼로그 팩토리 클래스
 */
class FreeProductDialogFactory(context: Context) : ContextHolder(context) {
    /**
     * 배터리 무료 충전 다이얼로그
     * @param showFreeBatteryAd 광고 보여주는 함수
     * @param checkFreeBattery 광고를 보지 않을 때 호출하는 함수
     **/
    fun buildFreeBatteryDialog(
        showFreeBatteryAd: () -> Unit,
        checkFreeBattery: ((Boolean) -> Unit)
    ): ProgressDialog {
        // Three buttons are set, and each has its own reaction to a tap.
        return ProgressDialog(context).apply {
            showTitle(context.getString(R.string.free_product_dialog_free_battery_get_title))
            setText(context.getString(R.string.free_product_dialog_free_battery_get_subtitle))
            setContents(context.getString(R.string.free_product_dialog_free_battery_get_message))

            // The watch-ad button only runs the ad callback and does not dismiss, so the dialog
            // stays open unless that callback closes it.
            setThirdButton(context.getString(R.string.free_product_dialog_button_watch_ad)) {
                showFreeBatteryAd()
            }
            setSecondButton(context.getString(R.string.free_product_dialog_button_not_watch_ad)) {
                // Dismisses before the callback, which always receives false here because the user
                // declined the ad.
                dismiss()
                checkFreeBattery(false)
            }
            setFirstButton(context.getString(R.string.free_product_dialog_button_close)) {
                dismiss()
            }
        }
    }

    /**
     * 무료 광고 성공 안내 다이얼로그 : NOTICE DIALOG
     */
    fun buildShopSuccessDialog(): NoticeDialog {
        // A single button that only closes the dialog.
        return NoticeDialog(context).apply {
            showTitle(context.getString(R.string.shop_free_ad_success_popup_title))
            setContents(context.getString(R.string.shop_free_ad_success_popup_description))
            setFirstButton(context.getString(R.string.shop_free_ad_success_popup_button)) {
                dismiss()
            }
        }
    }

    /**
     * 배터리 무료 획득 횟수 안내 멀티 다이얼로그
     * @param count 다중인 경우 체크할 총 획득 값
     */
    fun buildMultipleBatteryDialog(count: Int): Dialog {
        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.free_product_dialog_contents_free_battery_got_multiple_title))
            // The subtitle string is formatted with count as its argument.
            setText(
                context.getString(
                    R.string.free_product_dialog_contents_free_battery_got_multiple_subtitle,
                    count
                )
            )
            setContents(context.getString(R.string.free_product_dialog_contents_free_battery_got_multiple_message))
            setSecondaryButton(
                context.getString(
                    R.string.free_product_dialog_contents_free_battery_got_multiple_right_button
                )
            ) {
                dismiss()
            }
            setPrimaryButton(
                (context.getString(R.string.free_product_dialog_contents_free_battery_got_multiple_left_button))
            ) {
                // Opens the purchase list with this dialog's context, then dismisses.
                AppUtils.openPurchaseList(context)
                dismiss()
            }
        }
    }

    /**
     * 배터리 광고 보상 다이얼로그
     * @param onOkButtonClicked 보상 이후 할 행동
     */
    fun buildRewardBatteryDialog(onOkButtonClicked: () -> Unit): ContentDialog {
        return ContentDialog(context).apply {
            showTitle(
                context.getString(R.string.reward_video_dialog_contents_reward_ad_battery_got_title)
            )
            // The subtitle's format argument is always the constant 20, not a parameter of this
            // builder.
            setText(
                context.getString(
                    R.string.reward_video_dialog_contents_reward_ad_battery_got_subtitle,
                    20
                )
            )
            setContents(context.getString(R.string.reward_video_dialog_contents_reward_ad_battery_got_message))
            setSecondaryButton(
                context.getString(R.string.reward_video_dialog_contents_reward_ad_battery_got_right_button)
            ) {
                dismiss()
            }
            setPrimaryButton(
                (
                    context.getString(R.string.reward_video_dialog_contents_reward_ad_battery_got_left_button)
                    )
            ) {
                // The caller's action runs before the dismiss. The secondary button above only
                // dismisses.
                onOkButtonClicked()
                dismiss()
            }
        }
    }
}
