/*
 * Fills a comment item's compose view with the CommentMessage composable; a null nickname or image
 * is passed on as an empty string.
 */
package play.message.comment

import app.binding.CommentBodyItemBinding
import com.jalnelia.picka.component.play.message.CommentMessage

fun CommentBodyItemBinding.setSayInfo(
    isExpanded: Boolean,
    isSelected: Boolean,
    nickname : String?,
    image : String?,
    message: String
) {
    composeView.setContent {
        CommentMessage(
            isExpanded,
            isSelected,
            image ?: "",
            nickname ?: "",
            message
        )
    }
}
