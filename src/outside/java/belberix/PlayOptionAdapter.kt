/*
 * Shows the answer options of a play step in a RecyclerView and turns a tap into a chosen answer
 * sent through PlayControl.sendText. loadSelectInfo fills the option list and ackId, and the
 * nested view holder draws each option with its price or bundle label and its selected styling. A
 * tap on a row goes through onClick, which either selects at once, asks for confirmation in a
 * dialog, or shows the gold-shortage prompt; each confirmation ends in selectOption, which marks
 * one option and redraws. onClick only works after onAttachedToRecyclerView has stored the
 * RecyclerView, since that is how a tapped view is mapped to its position.
 */
package belberix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemSelectBinding
import app.play.PlayControl
import app.ui.main.UserInfoViewModel
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.Option
import com.jalnelia.picka_english.data.protocol.model.SelectInfo
import com.jalnelia.picka_english.sys.AnalyticsLogger
import id.AppUtils
import ui.dialog.ActionDialog

class PlayOptionAdapter(
    val userViewModel: UserInfoViewModel,
    val dialogViewModel: DialogViewModel,
    val playTicketViewModel: PlayTicketViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {

    /**
     * Set when the adapter is attached; until then onClick returns without doing anything.
     */
    private var rv: RecyclerView? = null
    /**
     * The option last chosen through selectOption; loadSelectInfo and clearSelection reset it to
     * null.
     */
    var selectedOption: Option? = null
        private set
    private val optionList = ArrayList<Option>()
    /**
     * Copied from the last SelectInfo passed to loadSelectInfo, and an empty string before the
     * first call.
     */
    var ackId: String = ""
        private set

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        rv = recyclerView
    }

    override fun onClick(v: View) {
        synchronized(this) {
            val position = rv?.getChildAdapterPosition(v) ?: return
            // A negative position means the tapped view is no longer bound to an item, so the tap
            // is dropped.
            if (position < 0) return
            val selectedOption = optionList[position]
            val isBundleMode = playTicketViewModel.benefitState.value?.isBundleMode() ?: false
            // An option with gold 0 that is not free needs no confirmation and goes straight to
            // selectOption; a 30-gold option that is not free moves on to the dialog branches.
            if (selectedOption.gold != 0 || selectedOption.isFree()) {
                // Bundle mode outranks the price, so even a priced option gets the free-play
                // dialog with the bundle wording.
                if (isBundleMode || selectedOption.isFree()) {
                    val contentsTextId =
                        if (isBundleMode) R.string.play_dialog_contents_bundle_free_play
                        else R.string.play_dialog_contents_free_play

                    val dialog = ActionDialog(v.context).apply {
                        setImage(R.drawable.ic_dialog_chat)
                        setContents(AppUtils.getStringById(contentsTextId))
                        setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_play)) {
                            // The lambda keeps the position from the tap, so the list may have
                            // changed by the time the button is pressed; selectOption checks the
                            // size before using it.
                            selectOption(selectedOption, position)
                            dismiss()
                        }
                        addButton(AppUtils.getStringById(R.string.all_dialog_button_cancel)) {
                            dismiss()
                        }
                    }
                    dialog.show()
                } else {
                    // The gold value must already be set, because `!!` throws on null. With 50
                    // gold, a 30-gold option opens the confirm dialog, while a 60-gold option logs
                    // the empty-gold popup and shows the shortage dialog.
                    if (userViewModel.gold.value!! >= selectedOption.gold) {
                        val dialog = ActionDialog(v.context).apply {
                            setImage(R.drawable.ic_dialog_gold)
                            setContents(
                                AppUtils.formatStringWithInt(
                                    R.string.play_dialog_contents_gold_select,
                                    selectedOption.gold
                                )
                            )
                            setPrimaryButton(AppUtils.getStringById(R.string.play_dialog_button_send_select)) {
                                selectOption(selectedOption, position)
                                dismiss()
                            }
                            addButton(AppUtils.getStringById(R.string.all_dialog_button_cancel)) {
                                dismiss()
                            }
                        }
                        dialog.show()
                    } else {
                        AnalyticsLogger.logEmptyGoldPopup(
                            PlayControl.getScenarioId(),
                            PlayControl.getStageId(),
                            "msg_select"
                        )
                        dialogViewModel.showGoldShortage()
                    }
                }
            } else {
                selectOption(selectedOption, position)
            }
        }
    }

    private fun selectOption(selectedOption: Option, position: Int) {
        this.selectedOption = selectedOption
        // Does nothing when position is out of range, for example after clearSelection has emptied
        // the list.
        if (optionList.size >= position + 1) {
            optionList[position].selected = true
            // Every option whose id differs from the chosen one is unselected, so only entries
            // that share its id stay marked.
            optionList.forEach {
                if (it.id != selectedOption.id) {
                    it.selected = false
                }
            }
            // Redraws every row so that each one runs bind again with its new selected flag.
            notifyDataSetChanged()
            // Sends the value of the entry at position, not the value of the captured
            // selectedOption object.
            PlayControl.sendText(optionList[position].value)
        }
    }

    fun loadSelectInfo(selectInfo: SelectInfo) {
        // Replaces the whole list and the selection, but does not notify the RecyclerView itself.
        optionList.clear()
        selectedOption = null
        ackId = selectInfo.ackId
        optionList.addAll(selectInfo.optionList)
    }

    fun clearSelection() {
        optionList.clear()
        selectedOption = null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = optionList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OptionViewHolder).bind(optionList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The adapter is the click listener for every row root, which is why onClick must work out
        // the position from the view.
        binding.root.setOnClickListener(this)
        return OptionViewHolder(binding, playTicketViewModel)
    }

    class OptionViewHolder(
        private val binding: ItemSelectBinding,
        val viewModel:PlayTicketViewModel
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(option: Option) {
            binding.imageOptionSelect.setImageResource(R.drawable.ic_select)
            binding.textOptionValue.text = option.value
            // INVISIBLE hides the price button but keeps its space, so text alignment matches the
            // priced rows.
            if (option.gold == 0 && option.isFree().not()) {
                binding.btnOptionGold.visibility = View.INVISIBLE
                binding.textOptionGold.text = ""
            } else {
                // In bundle mode any priced or free option shows the ticket icon and the free
                // label at text size 12 instead of a number.
                if (viewModel.benefitState.value?.isBundleMode() == true) {
                    binding.btnOptionGold.visibility = View.VISIBLE
                    binding.imageGachaReward.setImageResource(R.drawable.ic_ticket_white)
                    binding.textOptionGold.text = AppUtils.getStringById(R.string.bundle_mode_text_free)
                    binding.textOptionGold.textSize = 12.0F
                } else {
                    binding.btnOptionGold.visibility = View.VISIBLE
                    // A free option shows "0" whatever its gold field holds.
                    binding.textOptionGold.text = if (option.isFree()) "0" else option.gold.toString()
                }
            }
            val tvOption = binding.textOptionValue
            // The selected option gets the coral icon, bold font and coral text; every other row
            // goes back to the plain icon, regular font and grey.
            if (option.selected) {
                binding.imageOptionSelect.setImageResource(R.drawable.ic_select_coral)
                tvOption.typeface = AppUtils.getTypefaceById(R.font.bold)
                tvOption.setTextColor(AppUtils.getColorById(R.color.colorCoral))
            } else {
                binding.imageOptionSelect.setImageResource(R.drawable.ic_select)
                tvOption.typeface = AppUtils.getTypefaceById(R.font.regular)
                tvOption.setTextColor(AppUtils.getColorById(R.color.grey4D))
            }

        }
    }
}
