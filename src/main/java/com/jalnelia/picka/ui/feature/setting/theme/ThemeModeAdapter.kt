/*
 * Shows one row per theme mode and highlights the row matching selectedMode. A tapped row only
 * reports its mode through the constructor callback and does not move the highlight itself. The
 * owner then calls setSelectedMode, which sends a Bundle payload to the old row and another to the
 * new row. The payload overload of onBindViewHolder reads those payloads and flips just the
 * selected state, so the row's text and listener are not rebound.
 */
package com.jalnelia.picka.ui.feature.setting.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.R
import app.binding.ThemeSettingItemBinding
import model.PickaThemeMode

class ThemeModeAdapter(
    private val onThemeModeSelected: (PickaThemeMode) -> Unit,
) : RecyclerView.Adapter<ThemeModeAdapter.ModeViewHolder>() {
    private val modes = PickaThemeMode.entries
    /**
     * Defaults to the first declared mode until the owner calls setSelectedMode.
     */
    private var selectedMode = modes[0]

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeViewHolder {
        val binding = ThemeSettingItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ModeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ModeViewHolder, position: Int) {
        // Skips binding for a position outside the mode list.
        if (modes.isEmpty() || position >= modes.size) return
        val mode = modes[position]
        holder.bind(mode, selectedMode == mode)
    }

    override fun onBindViewHolder(holder: ModeViewHolder, position: Int, payloads: MutableList<Any>) {
        // A selection payload only toggles the selected state instead of rebinding the item
        for (payload in payloads) {
            // The key must match the one written in setSelectedMode. Only the first matching
            // Bundle is applied. Any other payload, or an empty list, falls through to super,
            // which runs the full two-argument bind.
            if (payload is Bundle && payload.containsKey("payload_selected")) {
                val isSelected = payload.getBoolean("payload_selected")
                holder.setSelected(isSelected)
                return
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int = modes.size

    fun setSelectedMode(mode: PickaThemeMode) {
        val previousMode = selectedMode
        selectedMode = mode

        val previousIndex = modes.indexOf(previousMode)
        // Example: moving from index 0 to index 2 sends false to row 0 and true to row 2, and
        // leaves every other row alone.
        notifyItemRangeChanged(previousIndex, 1, Bundle().apply { putBoolean("payload_selected", false) })
        val nextIndex = modes.indexOf(mode)
        notifyItemRangeChanged(nextIndex, 1, Bundle().apply { putBoolean("payload_selected", true) })
    }

    inner class ModeViewHolder(
        private val binding: ThemeSettingItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(mode: PickaThemeMode, isSelected: Boolean) {
            binding.modeText.run {
                // The listener is replaced on every bind so it captures the mode of the row's
                // current position.
                setOnClickListener {
                    onItemClicked(mode, it)
                }
                text = when (mode) {
                    PickaThemeMode.FOLLOW_SYSTEM -> context.getString(R.string.setting_theme_follow_system_set_up)
                    PickaThemeMode.LIGHT -> context.getString(R.string.setting_theme_use_light_theme)
                    PickaThemeMode.DARK -> context.getString(R.string.setting_theme_use_dark_theme)
                    else -> context.getString(R.string.setting_theme_follow_system_set_up)
                }
            }
            setSelected(isSelected)
        }

        fun setSelected(isSelected: Boolean) {
            binding.modeText.isSelected = isSelected
        }

        private fun onItemClicked(mode: PickaThemeMode, view: View) {
            onThemeModeSelected(mode)
        }
    }
}
