/*
 * Renders the LorvoLin list held by this ListAdapter, diffed by id and equality, with a holder
 * chosen by item type. For non-lock rows, onBindViewHolder passes the id of the last CURRENT item,
 * so each row can mark itself as current. Tapping the description area of a row that has a
 * description flips that item's isExpanded, logs the tap and reports the row position to the view
 * model. Tapping a CURRENT row asks the view model to select that item.
 */
package lorvolin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.LockBindingBase
import app.binding2.SaveExperiencedItemBinding
import app.play.PlayControl
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.model.LorvoLin

class LorvoLinAdapter(
    private val saveViewModel: LorvoLinViewModel
) : ListAdapter<LorvoLin, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * View type codes. PAST and CURRENT both use LorvoLinViewHolder; only LOCK gets
     * LockViewHolder.
     */
    private val viewTypeLock = 0
    private val viewTypePast = 1
    private val viewTypeCurrent = 2

    class LorvoLinViewHolder(
        private val binding: SaveExperiencedItemBinding,
        private val saveViewModel: LorvoLinViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once, when the holder is created from the freshly inflated layout. A recycled
         * holder can then restore this margin after an earlier row with no description set it to
         * 0.
         */
        private val defaultTitleBottomMargin =
            (binding.textTitle.layoutParams as ConstraintLayout.LayoutParams).bottomMargin

        fun bind(lorvoLin: LorvoLin, currentId: Int, position: Int) {
            binding.o()
            // A row with a description gets its title margin back and a tap handler on the
            // description area. A row without one loses the handler and is forced to expanded.
            if (lorvoLin.description.isNotEmpty()) {
                val params = binding.textTitle.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = defaultTitleBottomMargin
                binding.textTitle.layoutParams = params
                binding.layoutGifticon.setOnClickListener {
                    toggleExpand(lorvoLin, currentId)
                    // The position is read when the tap happens, not taken from bind, because rows
                    // can move after binding. It is NO_POSITION while the item is being removed,
                    // and then nothing is reported.
                    val currentPosition = bindingAdapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        saveViewModel.setCurrentPosition(currentPosition)
                    }
                }
            } else {
                // Holders are recycled, so the listener must be cleared here. Otherwise a handler
                // bound for an earlier expandable row would stay on this one.
                binding.layoutGifticon.setOnClickListener(null)
                // This sets the flag on the list item itself on every bind, so such an item always
                // ends up with isExpanded true.
                lorvoLin.isExpanded = true
                val params = binding.textTitle.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = 0      // 텍스트 없는 경우, 하단 공간 붕 뜨는 거 제거
                binding.textTitle.layoutParams = params
            }
            binding.item = lorvoLin
            // Example: with currentId 7, only the row whose id is 7 is current. With no CURRENT
            // item, currentId is 0, which matches any item whose id is 0.
            binding.isCurrent = (currentId == lorvoLin.id)
            when (lorvoLin.type) {
                LorvoLin.LorvoLinType.CURRENT -> {
                    binding.rootLayout.setOnClickListener {
                        saveViewModel.selectLorvoLin(lorvoLin)
                    }
                }

                else -> {
                    // An empty listener is still set. It replaces a selectLorvoLin listener left
                    // behind by a recycled CURRENT row.
                    binding.rootLayout.setOnClickListener {
                        // 그 외 타입은 클릭해도 동작 없음
                    }
                }
            }
        }

        /**
         * isCurrent uses the currentId captured at bind time. This method only flips the flag and
         * logs; it does not notify the adapter.
         */
        private fun toggleExpand(lorvoLin: LorvoLin, currentId: Int) {                          // 확장/축소 토글
            val isCurrent = currentId == lorvoLin.id
            lorvoLin.isExpanded = !lorvoLin.isExpanded
            AnalyticsLogger.logLorvolinDescriptionClick(
                PlayControl.instance.scenarioId,
                lorvoLin.title,
                lorvoLin.saveKey,
                isCurrent
            )
        }
    }

    /**
     * Binds nothing, so a lock row shows only its inflated layout.
     */
    class LockViewHolder(binding: LockBindingBase) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
        }
    }

    companion object {
        /**
         * Identity is the id, and contents use equals. A changed item with the same id is
         * therefore diffed as a change, not as a removal plus an insertion.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<LorvoLin>() {
            override fun areItemsTheSame(oldItem: LorvoLin, newItem: LorvoLin): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: LorvoLin, newItem: LorvoLin): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Scans the whole currentList on each call, including once per non-lock bind. The last CURRENT
     * item wins, and with none the result is 0. Example: [PAST id 3, CURRENT id 5, CURRENT id 8]
     * gives 8.
     */
    fun getCurrentItemId(): Int {                                                               // 현재 플레이 중인 아이템
        return this.currentList.lastOrNull {
            it.type == LorvoLin.LorvoLinType.CURRENT
        }?.id ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // This when covers every LorvoLinType, so a new type won't compile until it is mapped
        // here.
        return when (currentList[position].type) {   // 타입에 따른 분기
            LorvoLin.LorvoLinType.LOCK -> viewTypeLock
            LorvoLin.LorvoLinType.PAST -> viewTypePast
            LorvoLin.LorvoLinType.CURRENT -> viewTypeCurrent
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the item, so the cast matches the holder that
        // onCreateViewHolder made for it.
        if (getItemViewType(position) == viewTypeLock) {
            (holder as LockViewHolder).bind()
        } else {
            val item = currentList[position]
            (holder as LorvoLinViewHolder).bind(item, getCurrentItemId(),position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every code other than viewTypeLock creates a LorvoLinViewHolder, which gets the view
        // model for its tap handlers.
        return if (viewType == viewTypeLock) {
            LockViewHolder(LockBindingBase.inflate(inflater, parent, false))
        } else {
            LorvoLinViewHolder(
                SaveExperiencedItemBinding.inflate(inflater, parent, false),
                saveViewModel
            )
        }
    }
}
