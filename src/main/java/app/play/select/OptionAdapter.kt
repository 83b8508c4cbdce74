/*
 * Shows the options of a select message as rows, each with a price badge chosen from the option
 * and the adapter's payment type. Tapping a row either selects it at once or opens a confirmation,
 * not-enough-gold or shop flow first. A confirmed selection marks exactly that option, redraws
 * every row and sends the option's text on ChatStateHolder.showSignal. updateSelectInfo swaps in a
 * new option list and stores its ackId in message. setPaymentType has to run before any row binds,
 * because binding reads the lateinit paymentType.
 */
package app.play.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectItemBinding
import state.ChatStateHolder
import app.dialog3.ContentDialog
import app.event.Screen
import app.navigation.Navigator
import shop.ShopMenu
import app.theme.ThemeListener
import app.theme.ThemeManager
import app.theme2.applySelectListBackground
import app.theme2.bindSelectListBoldText
import app.theme2.bindSelectListIcon
import app.theme2.bindSelectListRegularText
import app.theme2.setSelectListImage
import app.ui.base.DialogFactory
import app.util.LanguageManager
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.select.Option
import com.jalnelia.picka.model.play.message.select.SelectInfo
import com.jalnelia.picka.model.play.theme.Theme
import oneshot.OneShot

/**
 * checkUserGold is consulted only for paid options under PERMANENT and TEMPORARY. True leads to
 * the confirmation dialog and false leads to the not-enough-gold dialog.
 */
class OptionAdapter(
    private val checkUserGold: (Option) -> Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set when a row is selected; reset to null by clear, and therefore also by updateSelectInfo.
     */
    var selectedOption: Option? = null
        private set

    /**
     * Reading this before setPaymentType throws UninitializedPropertyAccessException, and
     * onBindViewHolder reads it for every row.
     */
    lateinit var paymentType: PaymentType
        private set
    /**
     * The order of this list is the adapter's row order, and each element's selected flag drives
     * how its row is drawn.
     */
    private val options = mutableListOf<Option>()

    /**
     * Holds the ackId of the latest SelectInfo and stays empty until the first updateSelectInfo.
     */
    var message: String = ""
        private set

    fun setPaymentType(paymentType: PaymentType) {
        this.paymentType = paymentType
        // Both the badge and the click listener are built from the type at bind time, so every row
        // must be rebound to pick up the change.
        notifyItemRangeChanged(0, options.size)
    }

    /**
     * index comes from bindingAdapterPosition, which is -1 while a row is being removed or not yet
     * laid out. The guard drops such taps.
     */
    private fun selectOption(option: Option, index: Int) {

        // invalid index (-1)
        if (index < 0 || index >= options.size) return

        selectedOption = option
        // Clears every flag first so at most one option is ever marked selected.
        options.map { it.selected = false }
        options[index % options.size].selected = true
        // All rows are rebound, not only the tapped one, so the previously selected row is redrawn
        // as unselected.
        notifyItemRangeChanged(0, itemCount)
        // For example, choosing an option whose value is "Yes" emits OneShot("Yes") on the shared
        // signal.
        publishMessage(options[index % options.size].value)
    }

    private fun publishMessage(s: String) {
        ChatStateHolder
            .showSignal
            .onNext(OneShot(s))
    }

    /**
     * The size is captured before clearing, because the removal notice needs the count of rows
     * that existed.
     */
    fun clear() {
        selectedOption = null
        val size = options.size
        options.clear()
        notifyItemRangeRemoved(0, size)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    /**
     * For example, with 3 old options and 2 new ones, rows 0 to 2 are reported removed, then rows
     * 0 and 1 are reported inserted. The old selection is dropped along the way.
     */
    fun updateSelectInfo(selectInfo: SelectInfo) {
        message = selectInfo.ackId
        clear()
        options.apply {
            addAll(selectInfo.optionList)
        }
        notifyItemRangeInserted(0, selectInfo.optionList.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates OptionViewHolder. The
        // function reference keeps the selection logic in the adapter.
        with(holder as OptionViewHolder) {
            val option = options[position]
            bind(option, paymentType, this@OptionAdapter::selectOption)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = SelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    inner class OptionViewHolder(
        private val binding: SelectItemBinding,
    ) : RecyclerView.ViewHolder(binding.root), ThemeListener {

        /**
         * The listener captures option and paymentType as they were at bind time. A later type
         * change only takes effect after a rebind.
         */
        private fun createClickListener(
            option: Option,
            paymentType: PaymentType,
            selectOption: (Option, Int) -> Unit,
        ): View.OnClickListener {
            return View.OnClickListener { view ->
                if (option.gold == 0 && !option.isFree) {
                    selectOption(option, bindingAdapterPosition)
                } else {
                    if (paymentType == PaymentType.PERMANENT) {
                        if (option.isFree) {
                            // Only Korean shows a free-play note in the dialog body; other
                            // languages get empty contents.
                            val priceString =
                                if (LanguageManager.currentLanguage() == LanguageManager.Language.KO) {
                                    view.context.getString(R.string.play_dialog_contents_free_play)
                                } else {
                                    ""
                                }

                            showConfirmDialog(
                                option,
                                selectOption,
                                priceString,
                                price = 0,
                            )
                        } else {
                            // A paid permanent option asks the dialog for its real gold amount.
                            if (checkUserGold(option)) {
                                val priceString =
                                    view.context.getString(R.string.play_dialog_info_gold_select_permanent)
                                showConfirmDialog(
                                    option,
                                    selectOption,
                                    priceString,
                                    price = option.gold,
                                )
                            } else {
                                // The dialog's positive action runs doOnPositive, which opens the
                                // gold shop.
                                DialogFactory(binding.root.context)
                                    .createGoldNotEnoughDialog { doOnPositive() }
                                    .show()
                            }
                        }
                    } else if (paymentType == PaymentType.TEMPORARY) {
                        // Unlike PERMANENT, isFree is not checked here, so every option reaching
                        // this branch goes through checkUserGold.
                        if (checkUserGold(option)) {
                            val priceString =
                                view.context.getString(R.string.play_dialog_info_gold_select_temporary)
                            showConfirmDialog(
                                option,
                                selectOption,
                                priceString,
                                option.gold,
                            )
                        } else {
                            DialogFactory(binding.root.context)
                                .createGoldNotEnoughDialog { doOnPositive() }
                                .show()
                        }
                    } else if (paymentType == PaymentType.TICKET) {
                        // No gold check is made for tickets. The subtitle shows 0, while
                        // option.gold fills the content format; for example, gold 30 is formatted
                        // into the string as 30.
                        val priceString =
                            view.context.getString(R.string.play_dialog_contents_gold_select_free_ticket)
                        showConfirmDialog(
                            option,
                            selectOption,
                            String.format(priceString, option.gold),
                            price = 0,
                        )
                    }
                }
            }
        }

        private fun doOnPositive() {
            // Opens the shop on its gold menu with the PLAY screen as the source.
            Navigator.openShop(
                binding.root.context,
                Screen.PLAY.value,
                ShopMenu.GOLD,
            )
        }

        private fun hideBadge() {
            // Used for options that need no payment, matching the direct-select path in the click
            // listener.
            binding.btnOptionGold.visibility = View.GONE
        }

        private fun showPermanentPrice(option: Option, isFree: Boolean) {
            binding.btnOptionGold.run {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.rounded_rectangle_gold_coral4)
                binding.imageOptionGold.setImageResource(R.drawable.ic_gold_white)
                binding.textOptionGold.apply {
                    setTextColor(
                        ResourcesCompat.getColor(
                            binding.root.context.resources,
                            R.color.text_primary_alt_white,
                            binding.root.context.theme,
                        ),
                    )
                    // Free options show "0" instead of their gold value.
                    text = if (isFree) {
                        "0"
                    } else {
                        option.gold.toString()
                    }
                    textSize = 13f
                }
            }
        }

        private fun showTemporaryPrice(option: Option) {
            binding.btnOptionGold.run {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.rounded_rectangle_white_storke_coral3)
                binding.imageOptionGold.setImageResource(R.drawable.ic_gold_coral3)
                binding.textOptionGold.apply {
                    setTextColor(
                        ResourcesCompat.getColor(
                            binding.root.context.resources,
                            R.color.coral200,
                            binding.root.context.theme,
                        ),
                    )
                    // Temporary purchases always show the option's gold, with a white stroked
                    // badge instead of the filled one.
                    text = option.gold.toString()
                    textSize = 13f
                }
            }
        }

        private fun showTicketPrice() {
            binding.btnOptionGold.run {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.rounded_rectangle_gold_ticket_purple)
                binding.imageOptionGold.setImageResource(R.drawable.ic_ticket_white_option)
                binding.textOptionGold.apply {
                    setTextColor(
                        ResourcesCompat.getColor(
                            binding.root.context.resources,
                            R.color.text_primary_alt_white,
                            binding.root.context.theme,
                        ),
                    )
                    // The ticket badge shows a fixed free label rather than any amount.
                    text = context.getString(R.string.ticket_mode_text_free)
                    textSize = 12f
                }
            }
        }

        /**
         * The branch order mirrors createClickListener, so the badge a user sees matches the flow
         * a tap starts.
         */
        private fun bindPriceStyle(option: Option, paymentType: PaymentType) {
            if (option.gold == 0 && !option.isFree) {
                hideBadge()
            } else if (paymentType == PaymentType.PERMANENT) {
                showPermanentPrice(option, option.isFree)
            } else if (paymentType == PaymentType.TEMPORARY) {
                showTemporaryPrice(option)
            } else if (paymentType == PaymentType.TICKET) {
                showTicketPrice()
            }
        }

        /**
         * The theme is read at each bind, so a recycled row picks up the current theme's icon and
         * text style.
         */
        private fun bindOption(option: Option) {
            with(binding) {
                textOptionValue.text = option.value

                if (option.selected) {
                    imageOptionSelect.setSelectListImage(ThemeManager.getTheme())
                    textOptionValue.bindSelectListBoldText(
                        binding.root.context,
                        ThemeManager.getTheme(),
                    )
                } else {
                    imageOptionSelect.bindSelectListIcon(ThemeManager.getTheme())
                    textOptionValue.bindSelectListRegularText(
                        binding.root.context,
                        ThemeManager.getTheme(),
                    )
                }
            }
        }

        private fun showConfirmDialog(
            option: Option,
            selectOption: (Option, Int) -> Unit,
            priceString: String,
            price: Int,
        ) {
            ContentDialog(itemView.context).run {
                showTitle(context.getString(R.string.play_dialog_gold_select_title))
                // price is the format argument of the subtitle; ticket and free options pass 0.
                setText(context.getString(R.string.play_dialog_gold_select_subtitle, price))
                setContents(priceString)
                // bindingAdapterPosition is read at click time. If the list changed while the
                // dialog was open, it can be -1, and selectOption then ignores the tap.
                setSecondaryButton(context.getString(R.string.play_dialog_gold_select_send)) { view ->
                    selectOption(
                        option,
                        bindingAdapterPosition,
                    )
                    dismiss()
                }
                setPrimaryButton(
                    context.getString(R.string.play_dialog_gold_select_close),
                ) {
                    dismiss()
                }
                show()
            }
        }

        /**
         * Only the row background follows live theme changes. The icon and text style take
         * ThemeManager.getTheme() on the next bind.
         */
        override fun onThemeChanged(theme: Theme?) {
            binding.layoutSelect.applySelectListBackground(
                binding.root.context,
                theme,
            )
        }

        fun bind(option: Option, paymentType: PaymentType, selectOption: (Option, Int) -> Unit) {
            // Registration happens on every bind, before the row is drawn, so this holder receives
            // later background theme changes.
            ThemeManager.registerThemeable(this)
            bindOption(option)
            bindPriceStyle(option, paymentType)
            // The listener is replaced on each bind so a recycled holder never acts on the option
            // it showed before.
            binding.root.setOnClickListener(createClickListener(option, paymentType, selectOption))
        }
    }
}
