/*
 * Gives callers the profile image of the item_save_data_header layout. bind looks up three views
 * by id in order and builds the binding only if all of them are present; otherwise it throws,
 * naming the first id not found. inflate creates the layout and routes its root through bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SaveDataHeaderBinding {
    public final CircleImageView imageProfile;

    private final ConstraintLayout rootLayout;

    /**
     * bind requires layoutDescription and textDescription, but the constructor keeps only the root
     * and the profile image.
     */
    private SaveDataHeaderBinding(ConstraintLayout rootLayout, CircleImageView imageProfile, ConstraintLayout layoutDescription, TextView textDescription) {
        this.rootLayout = rootLayout;
        this.imageProfile = imageProfile;
    }

    public static SaveDataHeaderBinding bind(View rootView) {
        int id = R.ViewIds.image_profile;
        CircleImageView imageProfile = (CircleImageView) a1.a_2.a(rootView, id);
        if (imageProfile != null) {
            id = R.ViewIds.layout_description;
            ConstraintLayout layoutDescription = (ConstraintLayout) a1.a_2.a(rootView, id);
            if (layoutDescription != null) {
                id = R.ViewIds.text_description;
                TextView textDescription = (TextView) a1.a_2.a(rootView, id);
                if (textDescription != null) {
                    return new SaveDataHeaderBinding((ConstraintLayout) rootView, imageProfile, layoutDescription, textDescription);
                }
            }
        }
        // Reached only when a lookup returned null, and id then holds that lookup's id; for
        // example, it is text_description when only the last view is not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SaveDataHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_save_data_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
