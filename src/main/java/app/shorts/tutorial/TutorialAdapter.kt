/*
 * Shows a list of tutorial option strings as clickable text rows, and tapping a row passes that
 * row's string to the tutorial view model's fillUserInput. ListAdapter diffs each submitted list
 * with ItemDiffCallback. onCreateViewHolder inflates a row binding, and onBindViewHolder goes
 * through bindItem to the holder's bind, which sets the text and the click listener.
 */
package app.shorts.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TutorialOptionItemBinding
import com.jalnelia.picka.ui.feature.main.shorts.tutorial.ShortsEditorTutorialViewModel

class TutorialAdapter(private val viewModel: ShortsEditorTutorialViewModel)
    : ListAdapter<String, TutorialAdapter.TutorialViewHolder>(TutorialAdapter.ItemDiffCallback) {

    /**
     * Strings have no separate identity, so both checks compare by value, and two equal strings in
     * one list count as the same item.
     */
    object ItemDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Looks up the string at this position in the current submitted list and leaves the rest to
     * the holder's bind.
     */
    fun bindItem(holder: TutorialViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class TutorialViewHolder(
        private val binding: TutorialOptionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.textTutorialOption.text = item
            // The listener is set again on every bind, so it captures the string now shown rather
            // than one from an earlier use of this recycled row.
            binding.textTutorialOption.setOnClickListener {
                onItemClick(item, it)
            }
        }

        private fun onItemClick(item: String, view: View) {
            viewModel.fillUserInput(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        val binding = TutorialOptionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TutorialViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
