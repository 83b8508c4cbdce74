/*
 * Gives typed access to the twelve child views of the activity_profile layout, so callers do not
 * repeat ID lookups. There are two entry points: inflate builds the view tree and passes it to
 * bind, or bind is called directly on a tree that already exists. bind resolves every required ID
 * once and stops at the first one it cannot find with a NullPointerException that names that ID,
 * so a built instance never holds a null view. The root must be a ConstraintLayout, and getRoot
 * returns it for the caller to place on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** Binding for the activity_profile layout. */
public final class ActivityProfileBinding {

    /**
     * Top of the bound tree; it stays private and callers reach it only through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Each view field is final and set once by the constructor from bind's lookups, so it refers
     * to the same view for the life of the binding; a field type that does not match the view
     * class in the layout fails in bind with a ClassCastException when the lookup result is
     * assigned.
     */
    public final View backgroundProfileDim;
    public final ImageView btnBack;
    public final ImageView btnEditImageBackground;
    public final CardView btnEditImageProfile;
    public final ImageView btnEditName;
    public final Guideline guideProfileImage;
    public final ImageView imageBackgroundProfile;
    public final ImageView imageCameraProfile;
    public final CircleImageView imageProfile;
    public final ConstraintLayout layoutProfile;
    public final TextView textName;
    public final TextView textStatusMessage;

    /**
     * Private, so an instance can only come from bind, which has already checked every argument
     * for null; the constructor copies references and checks nothing itself.
     */
    private ActivityProfileBinding(ConstraintLayout rootView, View backgroundProfileDim,
                                    ImageView btnBack, ImageView btnEditImageBackground,
                                    CardView btnEditImageProfile, ImageView btnEditName,
                                    Guideline guideProfileImage,
                                    ImageView imageBackgroundProfile,
                                    ImageView imageCameraProfile, CircleImageView imageProfile,
                                    ConstraintLayout layoutProfile, TextView textName,
                                    TextView textStatusMessage) {
        this.rootView = rootView;
        this.backgroundProfileDim = backgroundProfileDim;
        this.btnBack = btnBack;
        this.btnEditImageBackground = btnEditImageBackground;
        this.btnEditImageProfile = btnEditImageProfile;
        this.btnEditName = btnEditName;
        this.guideProfileImage = guideProfileImage;
        this.imageBackgroundProfile = imageBackgroundProfile;
        this.imageCameraProfile = imageCameraProfile;
        this.imageProfile = imageProfile;
        this.layoutProfile = layoutProfile;
        this.textName = textName;
        this.textStatusMessage = textStatusMessage;
    }

    /**
     * Returns the same ConstraintLayout that bind received, not a copy or a wrapper.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_profile and binds it in one step; when attachToParent is true, parent must
     * be non-null, or addView throws a NullPointerException.
     */
    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params for the
        // root from parent without attaching it; asking the inflater to attach would make it
        // return parent instead of the new root, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        // Attaching after inflation means bind gets the layout's own root whether or not the view
        // is added to parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up the required children under rootView in field order and stops at the first missing
     * one; for example, a tree lacking both btn_back and text_name reports only btn_back, because
     * the text_name lookup is never reached.
     */
    public static ActivityProfileBinding bind(View rootView) {
        View viewBackgroundProfileDim = ViewBindings.findChildViewById(rootView, R.id.background_profile_dim);
        // getResourceName turns the integer ID into its package:type/entry name, so the exception
        // message identifies which view is absent rather than showing a bare number.
        if (viewBackgroundProfileDim == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.background_profile_dim)));
        ImageView viewBtnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (viewBtnBack == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_back)));
        ImageView viewBtnEditImageBackground = ViewBindings.findChildViewById(rootView, R.id.btn_edit_image_background);
        if (viewBtnEditImageBackground == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_edit_image_background)));
        CardView viewBtnEditImageProfile = ViewBindings.findChildViewById(rootView, R.id.btn_edit_image_profile);
        if (viewBtnEditImageProfile == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_edit_image_profile)));
        ImageView viewBtnEditName = ViewBindings.findChildViewById(rootView, R.id.btn_edit_name);
        if (viewBtnEditName == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_edit_name)));
        Guideline viewGuideProfileImage = ViewBindings.findChildViewById(rootView, R.id.guide_profile_image);
        if (viewGuideProfileImage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.guide_profile_image)));
        ImageView viewImageBackgroundProfile = ViewBindings.findChildViewById(rootView, R.id.image_background_profile);
        if (viewImageBackgroundProfile == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_background_profile)));
        ImageView viewImageCameraProfile = ViewBindings.findChildViewById(rootView, R.id.image_camera_profile);
        if (viewImageCameraProfile == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_camera_profile)));
        CircleImageView viewImageProfile = ViewBindings.findChildViewById(rootView, R.id.image_profile);
        if (viewImageProfile == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_profile)));
        ConstraintLayout viewLayoutProfile = ViewBindings.findChildViewById(rootView, R.id.layout_profile);
        if (viewLayoutProfile == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_profile)));
        TextView viewTextName = ViewBindings.findChildViewById(rootView, R.id.text_name);
        if (viewTextName == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_name)));
        TextView viewTextStatusMessage = ViewBindings.findChildViewById(rootView, R.id.text_status_message);
        if (viewTextStatusMessage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_status_message)));
        // The ConstraintLayout cast runs only after all twelve lookups pass, so a root of another
        // type fails here with a ClassCastException, not with a missing-view error.
        return new ActivityProfileBinding((ConstraintLayout) rootView, viewBackgroundProfileDim, viewBtnBack, viewBtnEditImageBackground, viewBtnEditImageProfile, viewBtnEditName, viewGuideProfileImage, viewImageBackgroundProfile, viewImageCameraProfile, viewImageProfile, viewLayoutProfile, viewTextName, viewTextStatusMessage);
    }
}
