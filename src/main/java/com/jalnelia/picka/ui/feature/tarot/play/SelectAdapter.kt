/*
 * Displays TarotSelectUiModel items as rows, binding each holder to its item and giving all
 * holders the single click callback passed at construction.
 */
package com.jalnelia.picka.ui.feature.tarot.play

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTarotSelectBinding
import app.tarot.adapter.SelectViewHolder
import tarot.TarotSelectUiModel

class SelectAdapter(private val onSelectClicked: (TarotSelectUiModel) -> Unit) :
    RecyclerView.Adapter<SelectViewHolder>() {

    private val selectList = mutableListOf<TarotSelectUiModel>()

    /**
     * Replaces all contents and redraws every row, since no per-item change is computed. An empty
     * list clears the display, and the caller's list is copied rather than kept.
     */
    fun updateList(newSelectList: List<TarotSelectUiModel>) {
        selectList.clear()
        selectList.addAll(newSelectList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
        val binding = ItemTarotSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectViewHolder(binding = binding, onSelectClicked = onSelectClicked)
    }

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
        holder.bind(selectList[position])
    }

    override fun getItemCount(): Int = selectList.size
}
