/*
 * Binds a comment begin row through ConstraintCommentViewHolder, reporting itself as never
 * expanded and always selected.
 */
package app.chat.holder4

import app.binding.CommentBeginItemBinding
import play.message.comment.ConstraintCommentViewHolder

class SimpleMessageHolder(binding: CommentBeginItemBinding) : ConstraintCommentViewHolder(binding) {
    override fun isExpanded(): Boolean = false
    override fun isSelected(): Boolean = true
}
