/*
 * Shows a list of saved ending-book slots in three row layouts: saved entries, empty slots and a
 * purchase prompt. The row type is chosen by getItemViewType, which also picks the holder in
 * onCreateViewHolder and the bind path in onBindViewHolder. The `editable` flag is fixed per
 * adapter, while `editMode` can be switched on later through enableEditMode. Rows share the view
 * model: each click checks `working` and then reports a selection back to it.
 */
package com.jalnelia.picka.ui.feature.tortetro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.R
import app.binding.TorteTroEmptyBinding
import app.binding.TorteTroItemBinding
import app.binding.ItemTorteTroNeedBuyBinding
import tortetro.TorteTroWithMessage
import app.image.ImageLoader

class TorteTroAdapter(
    private val viewModel: TorteTroViewModel,
    private val editable: Boolean
) : ListAdapter<TorteTroWithMessage, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<TorteTroWithMessage>() {
        fun isContentEqual(
            oldItem: TorteTroWithMessage,
            newItem: TorteTroWithMessage
        ): Boolean {
            // When the adapter is not editable, every pair compares as unequal, so DiffUtil treats
            // each submitted list as all-new rows and rebinds every one. When it is editable, rows
            // match by torteTro id and by full equality.
            return if (editable) {
                oldItem == newItem
            } else {
                false
            }
        }

        fun isIdEqual(oldItem: TorteTroWithMessage, newItem: TorteTroWithMessage): Boolean {
            return if (editable) {
                // Two rows whose torteTro is null both give a null id, so they count as the same
                // item.
                oldItem.torteTro?.id == newItem.torteTro?.id
            } else {
                false
            }
        }

        override fun areItemsTheSame(oldItem: TorteTroWithMessage, newItem: TorteTroWithMessage): Boolean {
            return isIdEqual(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: TorteTroWithMessage, newItem: TorteTroWithMessage): Boolean {
            return isContentEqual(oldItem, newItem)
        }
    }
) {

    // Unlike `editable`, which is fixed at construction, this flag is read at bind time, so
    // holders only pick up a change when they are rebound.
    var editMode: Boolean = false
        private set

    fun enableEditMode() {
        editMode = true
        // Rebinding the whole range makes saved rows hide their replace button and empty rows
        // change their text and ignore clicks.
        notifyItemRangeChanged(0, itemCount)
    }

    enum class TorteTroViewType(val code: Int) {
        SAVED(0),
        EMPTY(1),
        NEED_BUY(2),
    }

    // A null entry gives NEED_BUY. A non-empty scenarioTitle gives SAVED, and anything else,
    // including a null torteTro, gives EMPTY. For example, title "A" gives SAVED, while "" or null
    // gives EMPTY.
    override fun getItemViewType(position: Int): Int {
        return when {
            this.currentList[position] == null -> TorteTroViewType.NEED_BUY.code
            this.currentList[position]?.torteTro?.scenarioTitle.isNullOrEmpty().not() -> TorteTroViewType.SAVED.code
            else -> TorteTroViewType.EMPTY.code
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Only the NEED_BUY path skips reading the list entry, so non-null is asserted only on
            // the other two paths.
            TorteTroViewType.EMPTY.code -> (holder as EmptyViewHolder).bind(this.currentList[position]!!, editable)
            TorteTroViewType.NEED_BUY.code -> (holder as NeedBuyViewHolder).bind(position, editable)
            else -> (holder as SavedViewHolder).bind(this.currentList[position]!!, editable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TorteTroViewType.EMPTY.code -> EmptyViewHolder(
                TorteTroEmptyBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ), viewModel
            )
            TorteTroViewType.NEED_BUY.code -> NeedBuyViewHolder(
                ItemTorteTroNeedBuyBinding.inflate(layoutInflater, parent, false), viewModel
            )
            else -> SavedViewHolder(
                TorteTroItemBinding.inflate(layoutInflater, parent, false), viewModel
            )
        }
    }

    inner class SavedViewHolder(
        private val binding: TorteTroItemBinding,
        private val viewModel: TorteTroViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(torteTroWithMessages: TorteTroWithMessage, editable: Boolean) {
            // SAVED is chosen only when scenarioTitle is non-empty, which needs a non-null
            // torteTro, so this assertion holds on that path.
            val book = torteTroWithMessages.torteTro!!
            ImageLoader.loadImage(itemView.context, book.image, binding.imageScenario)
            binding.textRoleName.text = book.roleName
            binding.textScenarioTitle.text = book.scenarioTitle
            binding.textSaveTitle.text = book.title
            // The replace button appears only in an editable adapter before edit mode is enabled.
            binding.btnReplaceTorteTro.visibility =
                if (editable && !editMode) View.VISIBLE else View.GONE

            // The `== false` guards treat a null working value as busy: clicks act only on an
            // explicit false.
            binding.btnPlayTorteTro.setOnClickListener {
                // 엔딩북 대화 다시보기
                if (viewModel.working.value == false) {
                    viewModel.setTorteTroWithMessage(torteTroWithMessages)
                }
            }
            binding.btnReplaceTorteTro.setOnClickListener { // 엔딩북 교체
                if (editable && viewModel.working.value == false) {
                    // This passes the book's id, not the row position. The need-buy row reports a
                    // position instead.
                    viewModel.setBuyPosition(book.id)
                }
            }
            binding.btnEditTitle.setOnClickListener {
                if (viewModel.working.value == false) {
                    viewModel.setTorteTroDetail(torteTroWithMessages)
                }
            }
        }
    }

    inner class EmptyViewHolder(
        private val binding: TorteTroEmptyBinding,
        private val viewModel: TorteTroViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(torteTroWithMessage: TorteTroWithMessage, editable: Boolean) {
            // The edit-mode text and the click action both need `editable` and a disabled
            // editMode, so they switch off together.
            val messageResource = if (editable && !editMode)
                R.string.ending_book_info_save_edit_mode
            else
                R.string.ending_book_info_save
            binding.textInfo.text = binding.textInfo.context.getString(messageResource)
            binding.contentLayout.setOnClickListener {
                if (editable && !editMode && viewModel.working.value == false) {
                    // A slot without a torteTro or id ignores the click.
                    torteTroWithMessage.torteTro?.id?.let { viewModel.setTorteTroPosition(it) }
                }
            }
        }
    }

    inner class NeedBuyViewHolder(
        private val binding: ItemTorteTroNeedBuyBinding,
        private val viewModel: TorteTroViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The text depends on editable alone, not editMode. The position reported is the current
         * one at click time.
         */
        fun bind(position: Int, editable: Boolean) {
            val textResource = if (editable)
                R.string.ending_book_info_buy_edit_mode
            else
                R.string.ending_book_info_buy
            binding.textInfo.text = binding.textInfo.context.getString(textResource)
            binding.rootLayout.setOnClickListener {
                val currentPosition = adapterPosition
                // NO_POSITION is returned while the holder is not attached to a laid-out position,
                // so such clicks are dropped.
                if (editable && viewModel.working.value == false && currentPosition != RecyclerView.NO_POSITION) {
                    viewModel.setReplacePosition(currentPosition)
                }
            }
        }
    }
}
