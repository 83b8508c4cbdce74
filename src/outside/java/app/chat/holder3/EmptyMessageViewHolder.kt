package app.chat.holder3

import app.binding.CommentBodyItemBinding
import play.message.comment.FrameCommentViewHolder

internal class EmptyMessageViewHolder(
    binding: CommentBodyItemBinding
) : FrameCommentViewHolder(binding) {
    /**
     * Empty rows are excluded from both selection and dragging.
     */
    override fun isSelectable(): Boolean = false
    override fun isDraggable(): Boolean = false
}
