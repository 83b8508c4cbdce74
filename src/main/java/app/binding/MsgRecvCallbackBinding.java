/*
 * Wraps the received-callback message item layout and holds its required views in final fields.
 * inflate creates the item tree, optionally attaches it and always hands it to bind; bind can also
 * wrap an existing tree. bind checks seven ids in a fixed order and throws at the first one it
 * cannot find, so every field of a returned instance is non-null.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 수신 콜백 메시지 아이템 Binding class
 */
public final class MsgRecvCallbackBinding {

    /**
     * Returned by getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView okCallbackButton;

    @NonNull
    public final TextView passCallbackButton;

    /**
     * Typed as CircleImageView, so the view under image_actor_profile must be that class or a
     * subclass, or the assignment at lookup fails with ClassCastException.
     */
    @NonNull
    public final CircleImageView actorProfileImage;

    @NonNull
    public final ImageView callbackTypeImage;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final TextView actorNameText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private MsgRecvCallbackBinding(@NonNull final ConstraintLayout rootView,
        @NonNull final TextView okCallbackButton, @NonNull final TextView passCallbackButton,
        @NonNull final CircleImageView actorProfileImage,
        @NonNull final ImageView callbackTypeImage, @NonNull final ConstraintLayout bodyLayout,
        @NonNull final TextView actorNameText,
        @NonNull final TextView descriptionText
    ) {
        this.rootView = rootView;
        this.okCallbackButton = okCallbackButton;
        this.passCallbackButton = passCallbackButton;
        this.actorProfileImage = actorProfileImage;
        this.callbackTypeImage = callbackTypeImage;
        this.bodyLayout = bodyLayout;
        this.actorNameText = actorNameText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgRecvCallbackBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // The parent supplies layout params only, because attachToRoot is false. When
        // attachToParent is true, addView does the attaching and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_msg_recv_callback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgRecvCallbackBinding bind(
        @NonNull final View rootView
    ) {
        // id holds the view being looked up, so a missing one can be reported below.
        int id;
        // A null lookup leaves this block with id set to that view, so the return inside is
        // reached only when all seven views were found.
        missingId:
        {
            id = R.id.btn_ok_callback;
            TextView okCallbackButton = ViewBindings.findChildViewById(rootView, id);
            if (okCallbackButton == null) {
                break missingId;
            }

            id = R.id.btn_pass_callback;
            TextView passCallbackButton = ViewBindings.findChildViewById(rootView, id);
            if (passCallbackButton == null) {
                break missingId;
            }

            id = R.id.image_actor_profile;
            CircleImageView actorProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (actorProfileImage == null) {
                break missingId;
            }

            id = R.id.image_callback_type;
            ImageView callbackTypeImage = ViewBindings.findChildViewById(rootView, id);
            if (callbackTypeImage == null) {
                break missingId;
            }

            id = R.id.layout_body;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.text_actor_name;
            TextView actorNameText = ViewBindings.findChildViewById(rootView, id);
            if (actorNameText == null) {
                break missingId;
            }

            id = R.id.text_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // Unlike the other views, the root is not checked by id, and the cast here throws
            // ClassCastException if it is not a ConstraintLayout.
            return new MsgRecvCallbackBinding((ConstraintLayout) rootView, okCallbackButton,
                    passCallbackButton, actorProfileImage, callbackTypeImage, bodyLayout,
                    actorNameText, descriptionText);
        }
        // Example: with both buttons present but image_callback_type missing, the message carries
        // the full resource name of image_callback_type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
