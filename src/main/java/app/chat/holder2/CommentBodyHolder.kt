/*
 * Same fixed state as the comment opening row, on the frame-based base: never selected, always
 * expanded.
 */
package app.chat.holder2

import app.binding.CommentBodyItemBinding
import play.message.comment.FrameCommentViewHolder

class CommentBodyHolder(binding: CommentBodyItemBinding) : FrameCommentViewHolder(binding) {
    override fun isSelected(): Boolean {
        return false
    }

    override fun isExpanded(): Boolean {
        return true
    }
}
