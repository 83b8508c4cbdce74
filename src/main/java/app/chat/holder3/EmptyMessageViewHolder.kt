package app.chat.holder3

import app.binding.CommentBodyItemBinding
import play.message.comment.FrameCommentViewHolder

internal class EmptyMessageViewHolder(
    binding: CommentBodyItemBinding
) : FrameCommentViewHolder(binding) {
    /**
     * Empty rows are shown neither selected nor expanded.
     */
    override fun isSelected(): Boolean = false
    override fun isExpanded(): Boolean = false
}
