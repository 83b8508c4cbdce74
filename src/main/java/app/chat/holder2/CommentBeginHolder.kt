/*
 * Reports the comment opening row as never selected and always expanded, whatever item it holds.
 */
package app.chat.holder2

import app.binding.CommentBeginItemBinding
import play.message.comment.ConstraintCommentViewHolder

class CommentBeginHolder(binding: CommentBeginItemBinding) : ConstraintCommentViewHolder(binding) {
    override fun isSelected(): Boolean {
        return false
    }

    override fun isExpanded(): Boolean {
        return true
    }
}
