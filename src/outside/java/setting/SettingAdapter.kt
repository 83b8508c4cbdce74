/*
 * Shows the settings rows in a RecyclerView, with one bound SettingViewHolder per SettingItem.
 * setItems replaces the whole list and redraws every row. onCreateViewHolder gives each new holder
 * the listener wrapped by setOnItemClickListener, so that setter must run before the first row is
 * created. Each holder's switch mirrors the shared Account.vibration flag and flips it when
 * tapped, while a tap elsewhere on the row goes to the item listener.
 */
package setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.ui.feature.setting.SettingType
import app.binding2.SettingItemBinding

class SettingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val itemList: MutableList<SettingItem> = mutableListOf()
    /**
     * Set only through setOnItemClickListener; because it is lateinit, reading it in
     * onCreateViewHolder before then throws.
     */
    private lateinit var onClickListener: SettingClickListener

    fun setOnItemClickListener(listener: (SettingItem) -> Unit) {
        onClickListener = ClickListenerAdapter(listener)
    }

    fun setItems(list: List<SettingItem>) {
        itemList.clear()
        itemList.addAll(list)
        // Full refresh: every visible row is rebound, which also resyncs every switch with
        // Account.vibration.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SettingViewHolder).bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SettingItemBinding = SettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingViewHolder(binding, onClickListener)
    }

    private class ClickListenerAdapter(private val listener: (SettingItem) -> Unit) : SettingClickListener {
        override fun onClick(item: SettingItem) {
            listener.invoke(item)
        }
    }

    class SettingViewHolder(private val binding: SettingItemBinding, private val clickListener: SettingClickListener) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs on each tap of this holder's switch: it shows the inverted flag first and then
         * stores the inverted flag, so a false flag becomes true in both places.
         */
        private val vibrationClickListener = View.OnClickListener {
            binding.switchToggle.isChecked = !Account.vibration
            Account.vibration = !Account.vibration
        }

        fun bind(settingItem: SettingItem) {
            setSettingItem(settingItem)
            binding.model = settingItem
            binding.switchToggle.isChecked = Account.vibration
            binding.switchToggle.setOnClickListener(vibrationClickListener)
            // Replaced on every bind so a recycled view reports the item it currently shows.
            itemView.setOnClickListener {
                clickListener.onClick(settingItem)
            }
            // Only VERSION rows get a fixed description text here.
            when (settingItem.type) {
                SettingType.VERSION -> {
                    binding.descriptionText.text = "0.3.10"
                }
                else -> {
                    // no op
                }
            }
        }

        fun setSettingItem(settingItem: SettingItem) {
        }
    }
}
