/*
 * Shows a user's currency history as RecyclerView rows, one per UserPurchase, each with a date, an
 * amount line and a source line. A caller hands a full list to submitList, which replaces the
 * adapter's copy. RecyclerView then asks onCreateViewHolder for holders and onBindViewHolder binds
 * each position through ViewHolder.bind. bind turns the record's codes into text with three
 * private extension helpers and greys the whole row when the record is expired.
 */
package com.jalnelia.picka.ui.feature.setting.purchase

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPurchaseLogBinding
import app.remaintime.RemainTimeFormatters
import app.theme2.formatDateHourMinute
import com.jalnelia.picka.R
import currency.CurrencySourceType
import reward.GifticonType
import purchase.PurchaseType
import purchase.UserPurchase
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

class CurrencyHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list owned by the adapter; only submitList changes it, and getItemCount and
     * onBindViewHolder read from it by position.
     */
    private val items = ArrayList<UserPurchase>()

    class ViewHolder(
        private val binding: ItemPurchaseLogBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UserPurchase) {
            binding.apply {
                // 날짜 설정
                textDate.text = Date(item.insertedAt).formatDateHourMinute()

                // 지급/사용 정보
                textValue.text = item.getAmountText(textValue.context)

                // 지급/사용 경로
                textSource.text = item.getSourceText(textSource.context)

                // Both branches set all three colors because holders are recycled: a row last
                // bound to an expired record would otherwise keep its grey text when reused for a
                // current one.
                if (item.isExpired) {
                    textDate.setTextColor(ContextCompat.getColor(textDate.context, R.color.text_quaternary))
                    textValue.setTextColor(ContextCompat.getColor(textValue.context, R.color.text_quaternary))
                    textSource.setTextColor(ContextCompat.getColor(textSource.context, R.color.text_quaternary))
                } else {
                    textDate.setTextColor(ContextCompat.getColor(textDate.context, R.color.text_primary))
                    textValue.setTextColor(ContextCompat.getColor(textValue.context, R.color.text_primary))
                    textSource.setTextColor(ContextCompat.getColor(textSource.context, R.color.text_primary))
                }
            }
        }

        // Builds "<amount> <type postfix>". The ending book cases ignore the postfix, and an
        // unknown valueType yields an empty string.
        private fun UserPurchase.getAmountText(context: Context): String {
            // Computed up front for every record, though the two ending book branches below drop
            // it; an unrecognised type gives an empty postfix, so the text then ends in a bare
            // space.
            val postfix = getTypeText(context)
            return when (valueType) {
                GifticonType.BATTERY.code -> {
                    val battery = RemainTimeFormatters.formatBattery(context, value)
                    "$battery $postfix"
                }

                GifticonType.GOLD.code -> {
                    // Locale.US fixes the grouping separator to a comma whatever the device
                    // locale, e.g. 1234567 becomes "1,234,567" before being put into the gold
                    // string resource.
                    val numOfGold = NumberFormat.getNumberInstance(Locale.US)
                        .format(value)
                    val gold = context.getString(
                        R.string.setting_currency_purchase_value_type_gold,
                        numOfGold
                    )
                    "$gold $postfix"
                }

                GifticonType.TERM_BATTERY.code -> {
                    val termBattery = RemainTimeFormatters.formatTermBatteryDuration(context, value)
                    "$termBattery $postfix"
                }

                // Both autopass kinds share the same formatter, so their amounts read alike.
                GifticonType.GLOBAL_AUTOPASS.code,
                GifticonType.AUTOPASS.code -> {
                    val autopass = RemainTimeFormatters.formatGlobalAutopassMinutes(context, value)
                    "$autopass $postfix"
                }

                GifticonType.TICKET.code -> {
                    // Unlike the other branches, this one fills the resource with valueStr rather
                    // than the numeric value.
                    val ticket = context.getString(
                        R.string.setting_currency_purchase_ticket_got,
                        valueStr
                    )
                    "$ticket $postfix"
                }

                GifticonType.TORTETRO_BUY.code -> {
                    context.getString(R.string.ending_book_purchase_list_buy)
                }

                GifticonType.TORTETRO_REPLACE.code -> {
                    context.getString(R.string.ending_book_purchase_list_replace)
                }

                else -> ""
            }
        }

        // Maps the record's type code to the postfix put after the amount: got, expired or used;
        // any other code gives an empty string.
        private fun UserPurchase.getTypeText(context: Context): String {
            return when (type) {
                PurchaseType.GOT.code -> context.getString(R.string.currency_history_type_got_postfix)
                PurchaseType.EXPIRED.code -> context.getString(R.string.currency_history_type_expired_postfix)
                PurchaseType.USED.code -> context.getString(R.string.currency_history_type_used_postfix)
                else -> ""
            }
        }

        // Maps the source code to a label. Each listed code has its own string, except that both
        // ad reward codes share one. Any unlisted code falls back to the same label as ETC, so
        // only the tortetro case below can return an empty string.
        private fun UserPurchase.getSourceText(context: Context): String {
            return when (source) {
                CurrencySourceType.INIT_EVENT.code -> context.getString(R.string.currency_history_source_init_event)
                CurrencySourceType.PURCHASE.code -> context.getString(R.string.currency_history_source_purchase)
                CurrencySourceType.GIFTICON.code -> context.getString(R.string.currency_history_source_coupon)
                CurrencySourceType.SALARY.code -> context.getString(R.string.currency_history_source_salary)
                CurrencySourceType.ADMIN.code -> context.getString(R.string.currency_history_source_admin)
                CurrencySourceType.AD_REWARD_FROM_DB.code, CurrencySourceType.AD_REWARD_FROM_SERVER.code -> context.getString(
                    R.string.currency_history_source_adreward
                )

                CurrencySourceType.TAROT_SELECT.code -> context.getString(R.string.currency_history_source_tarot_select)
                CurrencySourceType.EARLY_ACCESS.code -> context.getString(R.string.currency_history_source_early_access)
                CurrencySourceType.PAYWALL.code -> context.getString(R.string.currency_history_source_paywall)
                CurrencySourceType.LORVOLIN.code -> context.getString(R.string.currency_history_source_lorvolin)
                CurrencySourceType.BUY_BATTERY.code -> context.getString(R.string.currency_history_source_buy_battery)
                CurrencySourceType.SCRIPT_CALL.code -> context.getString(R.string.currency_history_source_script_call)
                CurrencySourceType.SCRIPT_CODE.code -> context.getString(R.string.currency_history_source_script_code)
                CurrencySourceType.SCRIPT_WAIT.code -> context.getString(R.string.currency_history_source_script_wait)
                CurrencySourceType.SCRIPT_SELECT.code -> context.getString(R.string.currency_history_source_script_select)
                CurrencySourceType.GLOBAL_AUTOPASS.code -> context.getString(R.string.currency_history_source_global_autopass)
                "tortetro" -> {
                    // For source "tortetro" the kind of record is read from sourceId rather than
                    // source: buy and replace get their own labels, and any other sourceId yields
                    // an empty source line.
                    when (sourceId) {
                        CurrencySourceType.TORTETRO_BUY.code -> {
                            context.getString(R.string.currency_history_source_tortetro_buy)
                        }

                        CurrencySourceType.TORTETRO_REPLACE.code -> {
                            context.getString(R.string.currency_history_source_tortetro_replace)
                        }

                        else -> {
                            ""
                        }
                    }
                }

                CurrencySourceType.AI_CHARACTER_TALK.code -> context.getString(R.string.currency_history_source_ai_character_talk)
                CurrencySourceType.BUBBLE_PURCHASE_MESSAGE.code -> context.getString(R.string.currency_history_source_bubble_purchase_message)
                CurrencySourceType.ETC.code -> context.getString(R.string.currency_history_source_etc)
                else -> context.getString(R.string.currency_history_source_etc)
            }
        }
    }

    /**
     * Replaces all rows with newItems in the given order; the adapter copies the references into
     * its own list, so later changes to the caller's list are not seen.
     */
    fun submitList(newItems: List<UserPurchase>) {
        items.clear()
        items.addAll(newItems)
        notifyItemRangeChanged(0, newItems.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself; parent is still
        // passed so the row's layout params come from it.
        val binding = ItemPurchaseLogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below always holds since onCreateViewHolder makes only ViewHolder instances.
        val item = items[position]
        (holder as ViewHolder).bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
