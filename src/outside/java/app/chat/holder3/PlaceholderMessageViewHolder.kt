package app.chat.holder3

import app.binding.CommentBeginItemBinding
import play.message.comment.ConstraintCommentViewHolder

internal class PlaceholderMessageViewHolder(
    binding: CommentBeginItemBinding
) : ConstraintCommentViewHolder(binding) {
    /**
     * Placeholder rows can be neither selected nor dragged.
     */
    override fun isSelectable(): Boolean = false
    override fun isDraggable(): Boolean = false
}
