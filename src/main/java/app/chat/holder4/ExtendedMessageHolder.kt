/*
 * Binds a comment body row through FrameCommentViewHolder, reporting itself as never expanded and
 * always selected.
 */
package app.chat.holder4

import app.binding.CommentBodyItemBinding
import play.message.comment.FrameCommentViewHolder

class ExtendedMessageHolder(binding: CommentBodyItemBinding) : FrameCommentViewHolder(binding) {
    override fun isExpanded(): Boolean = false
    override fun isSelected(): Boolean = true
}
