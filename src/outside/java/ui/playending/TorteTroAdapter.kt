/*
 * Lists TorteTroSaveData entries by title and passes a tapped entry to
 * PlayEndingStoryViewModel.selectSaveData, which stores it in saveData. The ListAdapter treats
 * entries with equal id as the same item and rebinds them only when they differ by equals. Each
 * holder inflates an IndexItemBinding and shows only the title.
 */
package ui.playending

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.IndexItemBinding
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroSaveData

class TorteTroAdapter(private val playEndingStoryViewModel: PlayEndingStoryViewModel) :
	ListAdapter<TorteTroSaveData, TorteTroAdapter.TorteTroViewHolder>(
		object : DiffUtil.ItemCallback<TorteTroSaveData>() {
			override fun areItemsTheSame(
				oldItem: TorteTroSaveData,
				newItem: TorteTroSaveData
			): Boolean {
				return oldItem.id == newItem.id
			}

			override fun areContentsTheSame(
				oldItem: TorteTroSaveData,
				newItem: TorteTroSaveData
			): Boolean {
				return oldItem == newItem
			}
		}
	) {

	override fun onBindViewHolder(holder: TorteTroViewHolder, position: Int) {
		holder.bind(getItem(position))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TorteTroViewHolder {
		val binding =
			IndexItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return TorteTroViewHolder(binding, playEndingStoryViewModel)
	}

	class TorteTroViewHolder(
		private val binding: IndexItemBinding,
		private val playEndingRoomViewModel: PlayEndingStoryViewModel
	) : RecyclerView.ViewHolder(binding.root) {
		fun bind(saveData: TorteTroSaveData) {
			binding.textTitle.text = saveData.title
			// Set again on every bind so a recycled holder reports the entry it now shows, not the
			// one it was created for.
			binding.root.setOnClickListener {
				playEndingRoomViewModel.selectSaveData(saveData)
			}
		}
	}
}
