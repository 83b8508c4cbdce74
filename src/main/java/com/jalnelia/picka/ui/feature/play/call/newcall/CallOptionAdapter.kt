/*
 * Lists the answer options for one prompt and forwards a tap to CallViewModel.submitChoice,
 * together with the ackId that came with the options. submitOptions replaces the list and the
 * ackId at once and rebinds every row, so each click carries the ackId of the list it was shown
 * with.
 */
package com.jalnelia.picka.ui.feature.play.call.newcall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCallOptionBinding
import app.call.model.CallSelectOption
import app.theme2.DimensionUtils
import com.jalnelia.picka.ui.feature.play.call.CallViewModel

class CallOptionAdapter(
    private val callViewModel: CallViewModel
) : RecyclerView.Adapter<CallOptionAdapter.OptionViewHolder>() {

    private var options: List<CallSelectOption> = emptyList()
    /**
     * Stays empty until submitOptions is first called; no row exists before then, because options
     * is empty too.
     */
    private var ackId: String = ""

    fun submitOptions(selectOptionList: List<CallSelectOption>, ackId: String) {
        this.options = selectOptionList
        this.ackId = ackId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ItemCallOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionViewHolder(binding, callViewModel)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position], ackId, options.size - 1 == position)
    }

    override fun getItemCount(): Int = options.size

    class OptionViewHolder(
        private val binding: ItemCallOptionBinding,
        private val callViewModel: CallViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(selectOption: CallSelectOption, ackId: String, isLast: Boolean) {
            binding.root.layoutParams = (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
                // Rows are spaced 10 dp apart and the last one gets no bottom margin; reassigning
                // layoutParams makes the view request a new layout so the margin takes effect.
                bottomMargin = if (isLast) 0 else DimensionUtils.dpToPx(binding.root.context, 10)
            }
            binding.textCallOption.text = selectOption.value

            binding.textCallOption.setOnClickListener {
                callViewModel.submitChoice(ackId, selectOption)
            }
        }
    }
}
