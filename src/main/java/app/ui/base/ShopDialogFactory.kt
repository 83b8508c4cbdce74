/*
 * Builds the shop's purchase dialogs: confirmations for buying with gold or real money, special
 * offers, purchase results and billing errors. Each method fills a ContentDialog or NoticeDialog
 * with string resources and wires its buttons, and every button handler ends with dismiss().
 * Real-money purchases either go straight to RequestSender.sendPurchaseVerify when
 * LanguageManager.isDebugMode() is true, or pass the product id to the caller's showBillingPopup
 * callback. Gold-priced purchases first compare the caller's gold with the product's
 * effectivePrice and return a not-enough-gold notice instead when it falls short. Analytics events
 * read the current PlayControl.stageId and scenarioId at the moment they are logged.
 */
package app.ui.base

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.view.View
import app.dialog3.BaseDialog
import app.dialog3.ContentDialog
import app.dialog3.NoticeDialog
import app.image.MessageDialogFactory
import app.play.PlayControl
import app.remaintime.RemainTimeFormatters
import app.shop.ShopPackage
import app.util.AppUtils
import app.util.LanguageManager
import billing.BuyProduct
import billing.Product
import billing.ProductType
import androidx.core.os.bundleOf
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.setting.purchase.PurchaseListActivity
import java.text.NumberFormat
import java.util.Locale
import outbound.RequestSender
import ticket.TicketProduct

/**
 * The dialogs use the context inherited from ContextHolder, except the two methods that take their
 * own context parameter. No method here calls show on the dialog it returns, so the caller decides
 * when it appears.
 */
class ShopDialogFactory(context: Context) : ContextHolder(context) {

    /**
     * Battery special-offer dialog. The offer's value is used as a number of days: it fills the
     * subtitle and becomes the string label in all three analytics events.
     */
    fun buildSpecialOfferDialog(
        specialOfferProduct: Product,
        gold: Int,
        showBillingPopup: (String) -> Unit,
    ): BaseDialog {
        val price = specialOfferProduct.price
        val discount = specialOfferProduct.discount
        val days = specialOfferProduct.value

        return ContentDialog(context).apply {
            // Locale.US pins the number format whatever the device locale is, so a price of 12000
            // always reads "12,000". The discount is formatted the same way.
            val priceText = NumberFormat.getNumberInstance(Locale.US).format(price)
            val discountText = NumberFormat.getNumberInstance(Locale.US).format(discount)

            showTitle(context.getString(R.string.play_dialog_title_special_offer))
            // The formatted price goes into the subtitle string and also into the one-element list
            // passed to buildMessage, next to an empty list and false.
            setSubtitleText(
                MessageDialogFactory.buildMessage(
                    context,
                    context.getString(
                        R.string.play_dialog_contents_special_offer_battery_subtitle,
                        priceText,
                        discountText,
                        days,
                    ),
                    emptyList(),
                    listOf(
                        context.getString(R.string.play_dialog_contents_special_offer_price, priceText)
                    ),
                    false,
                )
            )
            setContents(context.getString(R.string.play_dialog_contents_special_offer_battery_description))

            setSecondaryButton(context.getString(R.string.all_dialog_button_purchase)) { view ->
                AnalyticsLogger.logPlayBatterySpecialOfferPopupOk(gold, PlayControl.stageId, days.toString(), specialOfferProduct.productId)

                // Dev builds take the server-side purchase shortcut; otherwise the product id is
                // handed to the caller's billing popup. Either way the dialog closes right after.
                if (LanguageManager.isDebugMode()) {
                    RequestSender.sendPurchaseVerify(
                        specialOfferProduct.productId,
                        "",
                        "",
                        false
                    )
                } else {
                    showBillingPopup(specialOfferProduct.productId)
                }

                dismiss()
            }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) {
                AnalyticsLogger.logPlayBatterySpecialOfferPopupCancel(gold, PlayControl.stageId, days.toString(), specialOfferProduct.productId)

                dismiss()
            }
        }.also {
            // The also block runs once, when the dialog is built, so this popup event is logged
            // even if the caller never shows the dialog.
            AnalyticsLogger.logPlayBatterySpecialOfferPopup(gold, PlayControl.stageId, days.toString(), specialOfferProduct.productId)
        }
    }

    /**
     * Gold-priced autopass purchase. This dialog sends no purchase request itself: the confirm
     * button only calls onOkButtonClicked and then dismisses.
     */
    fun createGlobalAutopassBuyDialog(
        product: Product,
        gold: Int,
        onOkButtonClicked: (View) -> Unit,
    ): BaseDialog {
        // A strict less-than check, so gold exactly equal to the price passes. For example, gold
        // 90 against a price of 100 returns the not-enough-gold notice and logs the empty-gold
        // event.
        if (gold < product.effectivePrice) {
            AnalyticsLogger.logEmptyGoldPopup(PlayControl.scenarioId, PlayControl.stageId, "buy_battery")
            return createGoldNotEnoughDialog()
        }

        // The price is converted with toInt() before it fills the subtitle's number placeholder,
        // so any fraction is dropped.
        val productPrice = product.effectivePrice
        // product.value is read as minutes here and turned into display text by
        // formatMinutesWithPrefix.
        val remainTimeText = RemainTimeFormatters.formatMinutesWithPrefix(context, product.value)

        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.shop_dialog_global_autopass_buy_title_without_product_name))
            setText(
                context.getString(
                    R.string.shop_dialog_global_autopass_buy_subtitle,
                    productPrice.toInt(),
                    remainTimeText
                )
            )
            setContents(context.getString(R.string.shop_dialog_global_autopass_buy_message))
            setSecondaryButton(context.getString(R.string.shop_dialog_global_autopass_buy_confirm)) { view ->
                onOkButtonClicked(view)
                dismiss()
            }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
        }
    }

    /**
     * Gold-priced battery purchase. Unlike the real-money dialogs, the confirm button always sends
     * sendPurchaseVerify with the "battery_gold" tag and does not depend on debug mode.
     */
    fun createBatteryBuyDialog(
        product: Product,
        gold: Int,
    ): BaseDialog {
        // Same affordability rule as the autopass dialog: gold below effectivePrice gets the
        // notice, and equal gold is allowed.
        if (gold < product.effectivePrice) {
            AnalyticsLogger.logEmptyGoldPopup(PlayControl.scenarioId, PlayControl.stageId, "buy_battery")
            return createGoldNotEnoughDialog()
        }

        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.shop_dialog_battery_buy_title_without_product_name))
            setText(
                context.getString(
                    R.string.shop_dialog_battery_buy_subtitle,
                    product.effectivePrice.toInt(),
                    AppUtils.toBatteryPercent(product.value)
                )
            )
            setSecondaryButton(context.getString(R.string.shop_dialog_battery_buy_confirm)) { view ->
                RequestSender.sendPurchaseVerify(
                    product.productId,
                    "battery_gold",
                    "",
                    false
                )

                // "gold" holds the product's price and "user_gold" holds the gold the caller
                // passed in when the dialog was built. That balance is not read again when the
                // button is pressed.
                val bundle = bundleOf(
                    "scenario_id" to PlayControl.scenarioId,
                    "stage_id" to PlayControl.stageId,
                    "gold" to product.effectivePrice,
                    "user_gold" to gold,
                    "when" to ProductType.BATTERY_GOLD.value,
                    "type" to product.productId,
                )
                AnalyticsLogger.logPlayUseGold(bundle)

                dismiss()
            }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
        }
    }

    /**
     * Chooses the title and text by comparing product.name with the ProductType values. The
     * purchase button behaves the same in every branch.
     */
    fun createProductBuyDialog(
        product: Product,
        showBillingPopup: (String) -> Unit,
    ): ContentDialog {
        val productName = product.name
        return ContentDialog(context).apply {
            if (productName == ProductType.BATTERY.value) {
                showTitle(context.getString(R.string.shop_dialog_charge_battery_title_without_product_name))
                setText(
                    context.getString(
                        R.string.shop_dialog_charge_battery_subtitle,
                        AppUtils.toBatteryPercent(product.value)
                    )
                )
            } else if (productName == ProductType.GOLD.value) {
                // Gold amounts use the same US grouping as prices, so a value of 5000 shows as
                // "5,000".
                val goldFormatted = NumberFormat.getNumberInstance(Locale.US).format(product.value)
                showTitle(context.getString(R.string.shop_dialog_charge_gold_title_without_product_name))
                setText(
                    context.getString(
                        R.string.shop_dialog_charge_gold_subtitle,
                        goldFormatted
                    )
                )
            } else if (productName == ProductType.TERM_BATTERY.value) {
                // product.value is passed twice: once to pick the plural form and once as the
                // format argument. For example, 1 selects the "one" form and 7 selects the "other"
                // form in English.
                showTitle(context.getString(R.string.shop_dialog_buy_term_battery_title_without_product_name))
                setText(
                    context.resources.getQuantityString(
                        R.plurals.shop_dialog_buy_term_battery_subtitle,
                        product.value,
                        product.value,
                    )
                )
                setContents(context.getString(R.string.shop_dialog_buy_term_battery_message))
            } else {
                // A name that matches none of the three types gets no title and no text, only
                // empty contents. The purchase and close buttons are still set.
                setContents("")
            }

            setSecondaryButton(context.getString(R.string.all_dialog_button_purchase)) { view ->
                if (LanguageManager.isDebugMode()) {
                    RequestSender.sendPurchaseVerify(
                        product.productId,
                        "",
                        "",
                        false
                    )
                } else {
                    showBillingPopup(product.productId)
                }

                dismiss()
            }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
        }
    }

    /**
     * Uses the context passed in rather than the factory's own context, so the dialog belongs to
     * the caller's context.
     */
    fun createSpecialGoldOfferDialog(
        context: Context,
        product: Product,
        gold: Int,
        showBillingPopup: (String) -> Unit,
    ): ContentDialog {
        // Follows the same steps as buildSpecialOfferDialog but uses the gold-offer strings and
        // gold-offer analytics events, and treats product.value as an amount of gold rather than
        // days.
        val price = product.price
        val discount = product.discount
        val value = product.value

        return ContentDialog(context).apply {
            val priceText = NumberFormat.getNumberInstance(Locale.US).format(price)
            val discountText = NumberFormat.getNumberInstance(Locale.US).format(discount)

            showTitle(context.getString(R.string.play_dialog_title_special_offer))
            setSubtitleText(
                MessageDialogFactory.buildMessage(
                    context,
                    context.getString(
                        R.string.play_dialog_contents_special_offer_gold_subtitle,
                        priceText,
                        discountText,
                        value,
                    ),
                    emptyList(),
                    listOf(
                        context.getString(R.string.play_dialog_contents_special_offer_price, priceText)
                    ),
                    false,
                )
            )
            setContents(context.getString(R.string.play_dialog_contents_special_offer_gold_description))

            setSecondaryButton(context.getString(R.string.all_dialog_button_purchase)) { view ->
                AnalyticsLogger.logPlayGoldSpecialOfferPopupOk(gold, PlayControl.stageId, value.toString(), product.productId)

                // Same split as the battery offer: debug mode verifies the purchase directly, and
                // otherwise the product id goes to showBillingPopup. The dialog dismisses in both
                // cases.
                if (LanguageManager.isDebugMode()) {
                    RequestSender.sendPurchaseVerify(
                        product.productId,
                        "",
                        "",
                        false
                    )
                } else {
                    showBillingPopup(product.productId)
                }

                dismiss()
            }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) {
                AnalyticsLogger.logPlayGoldSpecialOfferPopupCancel(gold, PlayControl.stageId, value.toString(), product.productId)
                dismiss()
            }
        }.also {
            AnalyticsLogger.logPlayGoldSpecialOfferPopup(gold, PlayControl.stageId, value.toString(), product.productId)
        }
    }

    /**
     * Real-money package purchase. Its subtitle lists every currency in the package, built by
     * joinPackageItems before the dialog is created.
     */
    fun createPackageBuyDialog(
        packageProduct: ShopPackage,
        showBillingPopup: (String) -> Unit,
    ): ContentDialog {
        val packageItemList = joinPackageItems(packageProduct)

        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.shop_dialog_package_buy_title_without_product_name))
            setText(
                context.getString(
                    R.string.shop_dialog_package_buy_subtitle,
                    packageItemList
                )
            )
            setContents(context.getString(R.string.shop_dialog_package_buy_message))
            setSecondaryButton(context.getString(R.string.all_dialog_button_purchase)) { view ->
                if (LanguageManager.isDebugMode()) {
                    // This debug verify passes true as its last argument, where every other debug
                    // verify in the factory passes false.
                    RequestSender.sendPurchaseVerify(
                        packageProduct.productId,
                        "",
                        "",
                        true
                    )
                } else {
                    showBillingPopup(packageProduct.productId)
                }

                dismiss()
            }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
        }
    }

    // Describes every currency in the package; unknown types add an empty entry.
    private fun joinPackageItems(currencyPackage: ShopPackage): String {
        // joinToString uses its default ", " separator. A package of gold 1000 plus an unknown
        // type yields the gold line followed by ", " and an empty string. The comma inside "1,000"
        // comes from the number format, not from the separator.
        return currencyPackage.currencyList.joinToString(transform = {
            when (it.type) {
                ProductType.BATTERY.value -> {
                    context.getString(
                        R.string.shop_dialog_title_charge_package_battery,
                        AppUtils.toBatteryPercent(it.value)
                    )
                }
                // Term-battery entries insert the raw value with no number formatting or percent
                // conversion.
                ProductType.TERM_BATTERY.value -> {
                    context.getString(
                        R.string.shop_dialog_title_charge_package_term_battery,
                        it.value
                    )
                }
                ProductType.GOLD.value -> {
                    val replaceValue = NumberFormat.getNumberInstance(Locale.US).format(it.value)
                    context.getString(R.string.shop_dialog_title_charge_package_gold, replaceValue)
                }
                else -> ""
            }
        })
    }

    /**
     * Read-only notice after a ticket purchase. Its single button only closes the dialog.
     */
    fun createTicketCompleteDialog(product: TicketProduct): NoticeDialog {
        return NoticeDialog(context).apply {
            showTitle(context.getString(R.string.shop_dialog_contents_ticket_buy_complete_title))
            setText(
                context.getString(
                    R.string.shop_dialog_contents_ticket_buy_complete_subtitle,
                    product.ticketInfo.title
                )
            )
            setContents(context.getString(R.string.shop_dialog_contents_ticket_buy_complete_message))
            // Notice dialogs built here set the button text color to text_quaternary, except the
            // certification-failure notice, which leaves it unchanged.
            setButtonTextColor(R.color.text_quaternary)
            setFirstButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
        }
    }

    /**
     * Shared result of the gold check in the autopass and battery dialogs. Those callers log the
     * empty-gold analytics event before returning it.
     */
    private fun createGoldNotEnoughDialog(): NoticeDialog {
        return NoticeDialog(context).apply {
            showTitle(context.getString(R.string.all_dialog_contents_gold_not_enough_title))
            setText(context.getString(R.string.all_dialog_contents_gold_not_enough_on_store_subtitle))
            setButtonTextColor(R.color.text_quaternary)
            setFirstButton(context.getString(R.string.all_dialog_contents_gold_not_enough_on_store_close)) {
                dismiss()
            }
        }
    }

    /**
     * Despite its name, this does not show anything; it returns the dialog for the caller to show.
     * Building the dialog already logs the battery special-offer popup event, and then this method
     * logs the extension popup event, so two events are recorded in that order.
     */
    fun showSpecialOfferDialogWithTracking(
        gold: Int,
        product: Product,
        showBillingPopup: (String) -> Unit,
    ): BaseDialog {
        val days = product.value

        // A fresh factory over the same context, so the result matches calling
        // buildSpecialOfferDialog directly.
        val dialog = ShopDialogFactory(context).buildSpecialOfferDialog(product, gold, showBillingPopup)

        // The label always uses the singular word, so a value of 3 is logged as "3 day".
        AnalyticsLogger.logPlayBatteryExtensionPopup(gold, PlayControl.stageId, "${days} day")

        return dialog
    }

    /**
     * The purchase itself is left to onOkButtonClicked, which runs before the dialog dismisses.
     */
    fun createSameScenarioTicketDialog(onOkButtonClicked: () -> Unit): ContentDialog {
        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.shop_dialog_same_scenario_ticket_title))
            setText(context.getString(R.string.shop_dialog_same_scenario_ticket_subtitle))
            setContents(context.getString(R.string.shop_dialog_same_scenario_ticket_message))
            setSecondaryButton(context.getString(R.string.all_dialog_button_purchase)) { view ->
                onOkButtonClicked()
                dismiss()
            }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
        }
    }

    /**
     * Chooses how to fill the dialog by the purchased product's type string. A type that matches
     * no branch leaves the title and text unset, but both buttons are still added.
     */
    fun createPurchaseCompleteDialog(context: Context, product: BuyProduct): ContentDialog {
        return ContentDialog(context).apply {
            val buyProductType = product.type

            when {
                buyProductType == ProductType.GOLD.value -> {
                    // Every fill helper receives the dialog and this method's context parameter,
                    // so their strings resolve from the same context that opens the history
                    // screen.
                    fillGoldCompleteDialog(this, context, product)
                }
                buyProductType == ProductType.BATTERY.value -> {
                    fillBatteryCompleteDialog(this, context, product)
                }
                buyProductType == ProductType.BATTERY_GOLD.value -> {
                    fillBatteryGoldCompleteDialog(this, context, product)
                }
                buyProductType == ProductType.PACKAGE.value -> {
                    fillPackageCompleteDialog(this, context, product)
                }
                buyProductType == ProductType.TERM_BATTERY.value -> {
                    fillTermBatteryCompleteDialog(this, context, product)
                }
                buyProductType == ProductType.GLOBAL_AUTOPASS_GOLD.value -> {
                    fillGlobalAutopassCompleteDialog(this, context, product)
                }
            }

            setSecondaryButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
            // Opens the purchase history with the context passed to this method, then closes the
            // dialog.
            setPrimaryButton(context.getString(R.string.shop_dialog_buy_complete_check_transaction_history)) {
                val intent = Intent(context, PurchaseListActivity::class.java)
                context.startActivity(intent)
                dismiss()
            }
        }
    }

    private fun fillGoldCompleteDialog(dialog: BaseDialog, context: Context, product: BuyProduct) {
        // A missing goldInfo shows as 0 gold.
        val amount = product.goldInfo?.gold ?: 0

        dialog.apply {
            showTitle(context.getString(R.string.shop_dialog_purchase_complete_title))
            setText(context.getString(R.string.shop_dialog_buy_complete_gold_subtitle, amount))
            setContents(context.getString(R.string.shop_dialog_purchase_complete_message))
        }
    }

    /**
     * A missing batteryInfo is treated as 0 before AppUtils.toBatteryPercent converts it for
     * display.
     */
    private fun fillBatteryCompleteDialog(dialog: BaseDialog, context: Context, product: BuyProduct) {
        val amount = product.batteryInfo?.battery ?: 0
        val batteryText = AppUtils.toBatteryPercent(amount)

        dialog.apply {
            showTitle(context.getString(R.string.shop_dialog_purchase_complete_title))
            setText(context.getString(R.string.shop_dialog_charge_complete_battery_subtitle, batteryText))
            setContents(context.getString(R.string.shop_dialog_purchase_complete_message))
        }
    }

    /**
     * Fills the same text as the battery case from batteryInfo. Only the title resource differs.
     */
    private fun fillBatteryGoldCompleteDialog(dialog: BaseDialog, context: Context, product: BuyProduct) {
        val amount = product.batteryInfo?.battery ?: 0
        val batteryText = AppUtils.toBatteryPercent(amount)

        dialog.apply {
            showTitle(context.getString(R.string.shop_dialog_buy_complete_title))
            setText(context.getString(R.string.shop_dialog_charge_complete_battery_subtitle, batteryText))
            setContents(context.getString(R.string.shop_dialog_purchase_complete_message))
        }
    }

    private fun fillGlobalAutopassCompleteDialog(dialog: BaseDialog, context: Context, product: BuyProduct) {
        // A missing globalAutopassInfo shows as 0 minutes; any fraction is dropped by toInt().
        val remainTime = product.globalAutopassInfo?.minute?.toInt() ?: 0
        val replaceValue = RemainTimeFormatters.formatMinutesWithPrefix(context, remainTime)

        dialog.apply {
            showTitle(context.getString(R.string.shop_dialog_buy_complete_title))
            setText(context.getString(R.string.shop_dialog_buy_complete_global_autopass_subtitle, replaceValue))
            setContents(context.getString(R.string.shop_dialog_buy_complete_global_autopass_message))
        }
    }

    private fun fillTermBatteryCompleteDialog(dialog: BaseDialog, context: Context, product: BuyProduct) {
        // Each link in the chain may be null, and any null gives 0 days. toInt() drops any
        // fraction.
        val amount = product.termCurrency?.termBattery?.day?.toInt() ?: 0

        dialog.apply {
            showTitle(context.getString(R.string.shop_dialog_purchase_complete_title))
            setText(context.getString(R.string.shop_dialog_buy_complete_term_battery_subtitle, amount))
            setContents(context.getString(R.string.shop_dialog_purchase_complete_message))
        }
    }

    /**
     * The package result reports only battery and gold, from batteryInfo and goldInfo, with 0 for
     * either one when it is missing. Gold is passed unformatted here, unlike the gold in the
     * purchase dialogs.
     */
    private fun fillPackageCompleteDialog(dialog: BaseDialog, context: Context, product: BuyProduct) {
        val amount = product.batteryInfo?.battery ?: 0
        val batteryText = AppUtils.toBatteryPercent(amount)
        val goldText = product.goldInfo?.gold ?: 0

        dialog.apply {
            showTitle(context.getString(R.string.shop_dialog_purchase_complete_title))
            setText(context.getString(R.string.shop_dialog_buy_complete_package_subtitle, batteryText, goldText))
            setContents(context.getString(R.string.shop_dialog_purchase_complete_message))
        }
    }

    /**
     * Failure dialog whose secondary button opens a web view. Both the URL and the page title come
     * from string resources.
     */
    fun createBuyFailDialog(): BaseDialog {
        return ContentDialog(context).apply {
            showTitle(context.getString(R.string.shop_dialog_contents_buy_fail_title))
            setText(context.getString(R.string.shop_dialog_contents_buy_fail_subtitle))
            setSecondaryButton(context.getString(R.string.shop_dialog_contents_buy_fail_help)) { view ->
                AppUtils.openWebView(
                    context,
                    context.getString(R.string.shop_billing_google_help_url),
                    context.getString(R.string.all_dialog_button_google_help)
                )
                dismiss()
            }
            setPrimaryButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
        }
    }

    /**
     * Certification-failure notice. It has only a close button and keeps the default button text
     * color.
     */
    fun createBuyFailCertDialog(): NoticeDialog {
        return NoticeDialog(context).apply {
            showTitle(context.getString(R.string.shop_dialog_contents_buy_fail_cert_title))
            setText(context.getString(R.string.shop_dialog_contents_buy_fail_cert_subtitle))
            setFirstButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
        }
    }

    /**
     * appError picks between two pairs of strings: true shows the service-error title and
     * subtitle, and false shows the payment-error pair.
     */
    fun createGoogleErrorDialog(appError: Boolean): NoticeDialog {
        return NoticeDialog(context).apply {
            showTitle(context.getString(
                if (appError) R.string.all_dialog_google_service_error_title
                else R.string.all_dialog_google_payment_error_title
            ))

            setText(context.getString(
                if (appError) R.string.all_dialog_google_service_error_subtitle
                else R.string.all_dialog_google_payment_error_subtitle
            ))

            setButtonTextColor(R.color.text_quaternary)
            setFirstButton(context.getString(R.string.all_dialog_button_close2)) {
                dismiss()
            }
        }
    }

    /**
     * Notice for a purchase that is still pending. Its one button only dismisses the dialog.
     */
    fun createPendingPurchaseDialog(): BaseDialog {
        return NoticeDialog(context).apply {
            showTitle(context.getString(R.string.shop_popup_pending_purchase_title))
            setText(context.getString(R.string.shop_popup_pending_purchase_subtitle))
            setButtonTextColor(R.color.text_quaternary)
            setFirstButton(context.getString(R.string.shop_popup_pending_purchase_button)) {
                dismiss()
            }
        }
    }
}
