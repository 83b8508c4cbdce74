/*
 * Wraps item_msg_comment_body, a FrameLayout root holding one ComposeView; inflate builds the
 * layout and bind checks that the ComposeView is present. CommentBeginItemBinding also calls bind
 * on a child view it found, so bind must work on a view not inflated here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class CommentBodyItemBinding {
    private final FrameLayout rootView;

    public final ComposeView composeView;

    private CommentBodyItemBinding(FrameLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    public static CommentBodyItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_msg_comment_body, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CommentBodyItemBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(view, id);
            if (composeView != null) {
                // The root must be a FrameLayout; any other root type fails this cast with a
                // ClassCastException before the binding exists.
                return new CommentBodyItemBinding((FrameLayout) view, composeView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
