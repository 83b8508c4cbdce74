/*
 * Exposes six CircleImageView slots of a profile group layout, named by position, together with
 * its ConstraintLayout root. Its only factory is bind, so the caller must already hold an inflated
 * tree. bind looks up each slot by id, throws on the first missing one, and stores the root twice,
 * as root and as container. All fields are final, so an instance always refers to the views found
 * at bind time.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewBinding implementation for the profile group layout.
 */
public final class ProfileGroupBinding {

    @NonNull
    private final ConstraintLayout root;

    // Views declared with fixed IDs from the XML
    @NonNull public final CircleImageView imageProfile1UpperLeft;
    @NonNull public final CircleImageView imageProfile2UpperRight;
    @NonNull public final CircleImageView imageProfile3BottomLeft;
    @NonNull public final CircleImageView imageProfile4BottomRight;
    /**
     * The single and upper-middle slots are required just like the four corner slots, so the
     * layout must declare all six ids or bind throws.
     */
    @NonNull public final CircleImageView imageProfileSingle;
    @NonNull public final CircleImageView imageProfileUpperMiddle;

    // Root container reference (same as root for this layout)
    @NonNull public final ConstraintLayout container;

    /**
     * Takes root and container as separate parameters, but bind passes the same object for both,
     * so getRoot() and container refer to one view.
     */
    private ProfileGroupBinding(
            @NonNull ConstraintLayout root,
            @NonNull CircleImageView imageProfile1UpperLeft,
            @NonNull CircleImageView imageProfile2UpperRight,
            @NonNull CircleImageView imageProfile3BottomLeft,
            @NonNull CircleImageView imageProfile4BottomRight,
            @NonNull CircleImageView imageProfileSingle,
            @NonNull CircleImageView imageProfileUpperMiddle,
            @NonNull ConstraintLayout container
    ) {
        this.root = root;
        this.imageProfile1UpperLeft = imageProfile1UpperLeft;
        this.imageProfile2UpperRight = imageProfile2UpperRight;
        this.imageProfile3BottomLeft = imageProfile3BottomLeft;
        this.imageProfile4BottomRight = imageProfile4BottomRight;
        this.imageProfileSingle = imageProfileSingle;
        this.imageProfileUpperMiddle = imageProfileUpperMiddle;
        this.container = container;
    }

    /**
     * Returns the view given to bind; it is the same object as container.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileGroupBinding bind(@NonNull View rootView) {
        // Match IDs from the layout
        final int id_profile_1 = R.id.image_profile_1_upper_left;
        final int id_profile_2 = R.id.image_profile_2_upper_right;
        final int id_profile_3 = R.id.image_profile_3_bottom_left;
        final int id_profile_4 = R.id.image_profile_4_bottom_right;
        final int id_profile_single = R.id.image_profile_single;
        final int id_profile_upper_middle = R.id.image_profile_upper_middle;

        // A view with this id that is a plain ImageView rather than a CircleImageView fails the
        // generic cast with ClassCastException, not with the missing-view message.
        CircleImageView imageProfile1UpperLeft = ViewBindings.findChildViewById(rootView, id_profile_1);
        if (imageProfile1UpperLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_profile_1));
        }

        CircleImageView imageProfile2UpperRight = ViewBindings.findChildViewById(rootView, id_profile_2);
        if (imageProfile2UpperRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_profile_2));
        }

        CircleImageView imageProfile3BottomLeft = ViewBindings.findChildViewById(rootView, id_profile_3);
        if (imageProfile3BottomLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_profile_3));
        }

        CircleImageView imageProfile4BottomRight = ViewBindings.findChildViewById(rootView, id_profile_4);
        if (imageProfile4BottomRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_profile_4));
        }

        CircleImageView imageProfileSingle = ViewBindings.findChildViewById(rootView, id_profile_single);
        if (imageProfileSingle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_profile_single));
        }

        CircleImageView imageProfileUpperMiddle = ViewBindings.findChildViewById(rootView, id_profile_upper_middle);
        if (imageProfileUpperMiddle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_profile_upper_middle));
        }

        // Root for this layout is a ConstraintLayout
        ConstraintLayout containerRef = (ConstraintLayout) rootView;

        // The root cast above runs only after all six lookups succeed. Slots are passed in
        // constructor order: 1 to 4, then single, then upper middle. All six share one type, so
        // swapping two arguments compiles but mislabels positions.
        return new ProfileGroupBinding(
                containerRef,
                imageProfile1UpperLeft,
                imageProfile2UpperRight,
                imageProfile3BottomLeft,
                imageProfile4BottomRight,
                imageProfileSingle,
                imageProfileUpperMiddle,
                containerRef
        );
    }
}
