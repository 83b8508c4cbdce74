/*
 * Holds typed references to the views of the item_msg_call_pass layout so callers skip repeated id
 * lookups. inflate builds the view tree from the layout resource and hands it to bind. bind
 * resolves each required child by id, stops at the first one absent, and then wraps the root and
 * the three children in an instance whose fields cannot change. Callers reach the tree through
 * getRoot and the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * ViewBinding implementation for item_msg_call_pass.xml
 * Layout contract:
 *   - Root: ConstraintLayout
 *   - imageCall: ImageView           (R.id.image_call)
 *   - layoutBody: ConstraintLayout   (R.id.layout_body)
 *   - textCallBody: TextView         (R.id.text_call_body)
 */
public final class CallMessageBinding {

    private final ConstraintLayout root;
    public final ImageView imageCall;
    public final ConstraintLayout layoutBody;
    public final TextView textCallBody;

    private CallMessageBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView imageCall,
            @NonNull ConstraintLayout layoutBody,
            @NonNull TextView textCallBody
    ) {
        this.root = root;
        this.imageCall = imageCall;
        this.layoutBody = layoutBody;
        this.textCallBody = textCallBody;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CallMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent lets the inflater build layout params for the root from it, while false
        // keeps inflate returning the new item view rather than the parent; attaching is then done
        // by hand below, so a true attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.item_msg_call_pass, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CallMessageBinding bind(@NonNull View rootView) {
        final int id_image_call = R.id.image_call;
        final int id_layout_body = R.id.layout_body;
        final int id_text_call_body = R.id.text_call_body;

        // Lookups run in a fixed order and the first missing id throws, so if both image_call and
        // text_call_body were absent the message would name only image_call, as a resource name of
        // the form package:id/image_call.
        ImageView imageCall = ViewBindings.findChildViewById(rootView, id_image_call);
        if (imageCall == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_image_call));
        }

        ConstraintLayout layoutBody = ViewBindings.findChildViewById(rootView, id_layout_body);
        if (layoutBody == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_layout_body));
        }

        TextView textCallBody = ViewBindings.findChildViewById(rootView, id_text_call_body);
        if (textCallBody == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_text_call_body));
        }

        // The root must itself be a ConstraintLayout; this cast runs only after all three children
        // are found, so a wrong root type shows up as ClassCastException rather than the
        // missing-view message.
        return new CallMessageBinding((ConstraintLayout) rootView, imageCall, layoutBody, textCallBody);
    }
}
