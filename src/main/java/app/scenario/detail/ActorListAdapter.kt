/*
 * Displays a list of Actor items in a RecyclerView, one view-binding row per actor. ListAdapter
 * diffs each submitted list through ActorDiffCallback: rows are matched by `who` and rebound only
 * when equals reports a change. onBindViewHolder takes the item at the position and hands it to
 * the view holder, which fills in the image, name, description and role tag.
 */
package app.scenario.detail

import actor2.Actor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemScenarioDetailActorBinding
import app.image.ImageLoader

class ActorListAdapter : ListAdapter<Actor, ActorListAdapter.ActorViewHolder>(ActorDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActorViewHolder {
        // attachToParent is false because the RecyclerView attaches the row to itself when it lays
        // it out.
        val binding = ItemScenarioDetailActorBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ActorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActorViewHolder, position: Int) {
        val actor = getItem(position)
        holder.bind(actor)
    }

    object ActorDiffCallback : DiffUtil.ItemCallback<Actor>() {
        override fun areItemsTheSame(oldItem: Actor, newItem: Actor): Boolean {
            // Identity rests on `who` alone, so two actors that share a `who` are treated as the
            // same row when lists are diffed.
            return oldItem.who == newItem.who
        }

        override fun areContentsTheSame(oldItem: Actor, newItem: Actor): Boolean {
            // If equals reports any difference, that row is rebound; otherwise the existing row is
            // kept.
            return oldItem == newItem
        }
    }

    class ActorViewHolder(
        private val binding: ItemScenarioDetailActorBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The description turns each literal backslash-n pair into a real line break. The role tag
         * uses INVISIBLE rather than GONE, so it keeps its space and rows line up whether or not
         * the actor has a role.
         */
        fun bind(actor: Actor) {
            // 프로필 이미지 로드
            val context = itemView.context
            // An empty image path goes to loadProfileImage, which is given no path. Any other
            // value is passed to loadImage.
            if (actor.image.isEmpty()) {
                ImageLoader.loadProfileImage(context, binding.imageActor)
            } else {
                ImageLoader.loadImage(context, actor.image, binding.imageActor)
            }

            // 배우 이름
            binding.textActorName.text = actor.name

            // 배우 설명
            binding.textActorDescription.text = actor.description
                .replace("\\n", "\n")

            // 역할 태그 표시 여부
            binding.textRoleTag.visibility = if (actor.isRole) View.VISIBLE else View.INVISIBLE
        }
    }
}
