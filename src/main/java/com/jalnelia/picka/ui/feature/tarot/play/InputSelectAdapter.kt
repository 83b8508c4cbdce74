/*
 * Displays a list of strings, one row each, and gives every view holder it creates the same click
 * callback from the constructor.
 */
package com.jalnelia.picka.ui.feature.tarot.play

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TarotInputSelectBinding
import app.tarot.adapter.InputSelectViewHolder

class InputSelectAdapter(
    private val onInputSelectClicked: (String) -> Unit
) : RecyclerView.Adapter<InputSelectViewHolder>() {

    private val selectList = mutableListOf<String>()

    /**
     * Copies the given list into its own storage, so later changes to the caller's list do not
     * show until the next call. Every row is redrawn because no per-item change is computed, and
     * an empty list clears the display.
     */
    fun updateList(newSelectList: List<String>) {
        selectList.clear()
        selectList.addAll(newSelectList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputSelectViewHolder {
        val binding = TarotInputSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InputSelectViewHolder(binding, onInputSelectClicked)
    }

    override fun onBindViewHolder(holder: InputSelectViewHolder, position: Int) {
        holder.bindText(selectList[position])
    }

    override fun getItemCount(): Int = selectList.size
}
