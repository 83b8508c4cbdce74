package app.chat.holder3

import app.binding.CommentBeginItemBinding
import play.message.comment.ConstraintCommentViewHolder

internal class PlaceholderMessageViewHolder(
    binding: CommentBeginItemBinding
) : ConstraintCommentViewHolder(binding) {
    /**
     * Placeholder rows are shown neither selected nor expanded.
     */
    override fun isSelected(): Boolean = false
    override fun isExpanded(): Boolean = false
}
