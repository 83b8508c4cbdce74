/*
 * Keeps a list of keyword strings and puts each one into the text of an inflated chip row.
 * setKeywords replaces the list and redraws every row.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShortsKeywordBinding

/**
 * The keyword chips of the shorts info screen, one per keyword, in the given order.
 */
class KeywordAdapter : RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder>() {
    private var keywords: List<String> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setKeywords(keywords: List<String>) {
        // The caller's list is stored as given, so later changes to it show only after the next
        // setKeywords.
        this.keywords = keywords
        // A full refresh rebinds all rows with no item animations, and an empty list clears the
        // view.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = keywords.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder =
        KeywordViewHolder(ShortsKeywordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        // Only the text is set, so a reused holder keeps no state from the previous keyword.
        holder.binding.textKeyword.text = keywords[position]
    }

    class KeywordViewHolder(val binding: ShortsKeywordBinding) : RecyclerView.ViewHolder(binding.root)
}
