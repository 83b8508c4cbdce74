/*
 * Holds typed references to the views of the item_actor_user layout. inflate builds the layout and
 * hands its root to bind, which looks up each required child by id. bind either returns a filled
 * binding or throws a NullPointerException naming the first absent id. Callers read the public
 * fields directly, and getRoot returns the same root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActorUserItemBinding {
    private final ConstraintLayout rootView;

    public final CircleImageView imageProfile;

    /**
     * Same object as the root view, because bind assigns it from the cast root rather than from a
     * child lookup.
     */
    public final ConstraintLayout layoutContainer;

    public final TextView textName;

    public final TextView textStatusMessage;

    private ActorUserItemBinding(ConstraintLayout rootView, CircleImageView imageProfile,
            ConstraintLayout layoutContainer, TextView textName, TextView textStatusMessage) {
        this.rootView = rootView;
        this.imageProfile = imageProfile;
        this.layoutContainer = layoutContainer;
        this.textName = textName;
        this.textStatusMessage = textStatusMessage;
    }

    public static ActorUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so bind always sees the layout's own root; the parent
        // still supplies layout params. Attaching happens below only on request, and then the
        // parent must be non-null.
        View view = inflater.inflate(R.layout.item_actor_user, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActorUserItemBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.image_profile;
            CircleImageView imageProfile = ViewBindings.findChildViewById(view, id);
            if (imageProfile != null) {
                ConstraintLayout layoutContainer = (ConstraintLayout) view;
                id = R.id.text_name;
                TextView textName = ViewBindings.findChildViewById(view, id);
                if (textName != null) {
                    id = R.id.text_status_message;
                    TextView textStatusMessage = ViewBindings.findChildViewById(view, id);
                    if (textStatusMessage != null) {
                        return new ActorUserItemBinding((ConstraintLayout) view, imageProfile, layoutContainer, textName, textStatusMessage);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
