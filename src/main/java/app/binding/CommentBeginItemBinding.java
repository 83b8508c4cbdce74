/*
 * Binds item_msg_comment_begin, whose comment_body child is itself wrapped by
 * CommentBodyItemBinding, so one binding nests another. bind finds that child, delegates to the
 * nested bind, then looks up the head title. Any absent id ends in a NullPointerException naming
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class CommentBeginItemBinding {
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the comment body; its root is the child found under the comment_body id,
     * not this binding's root.
     */
    public final CommentBodyItemBinding commentBody;

    public final TextView textCommentHeadTitle;

    private CommentBeginItemBinding(ConstraintLayout rootView, CommentBodyItemBinding commentBody,
            TextView textCommentHeadTitle) {
        this.rootView = rootView;
        this.commentBody = commentBody;
        this.textCommentHeadTitle = textCommentHeadTitle;
    }

    public static CommentBeginItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_msg_comment_begin, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CommentBeginItemBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.comment_body;
            View commentBody = ViewBindings.findChildViewById(view, id);
            if (commentBody != null) {
                // Delegation happens before the title lookup, so a comment body lacking
                // compose_view throws from the nested bind naming compose_view, even if
                // text_comment_head_title is also absent.
                CommentBodyItemBinding binding_commentBody = CommentBodyItemBinding.bind(commentBody);
                id = R.id.text_comment_head_title;
                TextView textCommentHeadTitle = ViewBindings.findChildViewById(view, id);
                if (textCommentHeadTitle != null) {
                    return new CommentBeginItemBinding((ConstraintLayout) view, binding_commentBody, textCommentHeadTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
