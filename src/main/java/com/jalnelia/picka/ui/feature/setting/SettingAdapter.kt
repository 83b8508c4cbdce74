/*
 * Renders each SettingItem as a row and reports row taps to the callback that the activity
 * supplies. One row layout serves every type: bind shows a chevron, a switch or a version label
 * according to the item type. The vibration switch reads and writes UserProfileViewModel directly,
 * so its state never passes through the click callback.
 */
package com.jalnelia.picka.ui.feature.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSettingBinding
import app.tarot.viewmodel.UserProfileViewModel
import app.util.LanguageManager

class SettingAdapter(
    private val userViewModel: UserProfileViewModel, // userViewModel 주입
    private val onClickListener: (SettingItem) -> Unit
) : ListAdapter<SettingItem, SettingAdapter.SettingViewHolder>(SettingDiffCallback) {


    /**
     * Equality of the whole SettingItem serves as both the identity check and the content check.
     * Any changed field therefore makes DiffUtil treat the row as removed and reinserted rather
     * than updated.
     */
    object SettingDiffCallback : DiffUtil.ItemCallback<SettingItem>() {
        override fun areItemsTheSame(oldItem: SettingItem, newItem: SettingItem): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: SettingItem, newItem: SettingItem): Boolean =
            oldItem == newItem
    }

    inner class SettingViewHolder(
        private val binding: ItemSettingBinding,
        private val clickListener: (SettingItem) -> Unit,
        private val userViewModel: UserProfileViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once per holder and looks up the item at tap time through
         * bindingAdapterPosition, so a recycled holder reports whichever item it is currently
         * bound to.
         */
        init {
            itemView.setOnClickListener {
                clickListener(getItem(bindingAdapterPosition))
            }
        }

        fun bind(settingItem: SettingItem) = with(binding) {
            textContent.text = settingItem.text
            // VIBRATION, VERSION 타입은 icChevronRight 숨김
            iconChevronRight.visibility = if (settingItem.type == SettingItemType.VIBRATION || settingItem.type == SettingItemType.VERSION) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // 스위치는 VIBRATION 타입일 때만 VISIBLE
            binding.switchSetting.visibility = if (settingItem.type == SettingItemType.VIBRATION) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // TextView는 VERSION 타입일 때만 VISIBLE
            binding.textVersion.visibility = if (settingItem.type == SettingItemType.VERSION) {
                View.VISIBLE
            } else {
                View.GONE
            }

            when (settingItem.type) {
                SettingItemType.VIBRATION -> {
                    // A null stored value shows as unchecked.
                    binding.switchSetting.isChecked = userViewModel.getVibration().value ?: false
                    binding.switchSetting.setOnClickListener {
                        // The next value is true only when the stored value is exactly false, so a
                        // tap while it is null sets false. The switch is then set explicitly so it
                        // shows the value being saved.
                        val nextVibrationValue = userViewModel.getVibration().value == false
                        binding.switchSetting.isChecked = nextVibrationValue
                        userViewModel.setVibration(nextVibrationValue)
                    }
                }
                SettingItemType.VERSION -> {
                    // The label gets a "(DEV) " prefix when LanguageManager reports debug mode.
                    binding.textVersion.text = if (LanguageManager.isDebugMode().not()) "1.30.9" else "(DEV) 1.30.9"
                }
                else -> {}
            }
        }
    }

    /**
     * Every holder shares the adapter's callback and userViewModel. viewType is ignored because
     * all rows use ItemSettingBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        return SettingViewHolder(
            ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClickListener, userViewModel
        )
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
