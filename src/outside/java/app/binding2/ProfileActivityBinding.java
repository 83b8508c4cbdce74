/*
 * Wraps the activity_profile layout. bind looks up thirteen views under a ConstraintLayout root in
 * a fixed order and fails on the first one that is missing, and nine of those views, plus the root
 * through getRoot, are exposed to callers. inflate builds the view tree without attaching it,
 * attaches it to the parent itself when asked, and then calls bind, so both entry points go
 * through the same checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.jalnelia.picka_english.R;

import app.views.ViewLookup;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundProfileDim;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout btnEditImageBackground;

  @NonNull
  public final ConstraintLayout btnEditImageProfile;

  @NonNull
  public final ImageView btnEditName;

  @NonNull
  public final ImageView imageBackgroundProfile;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textStatusMessage;

  private ProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundProfileDim, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout btnEditImageBackground,
      @NonNull ConstraintLayout btnEditImageProfile, @NonNull ImageView btnEditName,
      @NonNull Guideline guideProfileImage, @NonNull ImageView imageBackgroundProfile,
      @NonNull ImageView imageCameraProfile, @NonNull ImageView imageCameraProfileBackground,
      @NonNull CircleImageView imageProfile, @NonNull ConstraintLayout layoutProfile,
      @NonNull TextView textName, @NonNull TextView textStatusMessage) {
    this.rootView = rootView;
    this.backgroundProfileDim = backgroundProfileDim;
    this.btnBack = btnBack;
    this.btnEditImageBackground = btnEditImageBackground;
    this.btnEditImageProfile = btnEditImageProfile;
    this.btnEditName = btnEditName;
    this.imageBackgroundProfile = imageBackgroundProfile;
    this.imageProfile = imageProfile;
    this.textName = textName;
    this.textStatusMessage = textStatusMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own top view rather than the parent,
    // which is what bind needs. The view is added to the parent separately.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups affects only the error. For example, if btn_back and text_name are both
   * absent, the lookup stops at btn_back and the message names btn_back.
   */
  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.background_profile_dim;
      View backgroundProfileDim = ViewLookup.findChildView(rootView, id);
      if (backgroundProfileDim == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewLookup.findChildView(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit_image_background;
      ConstraintLayout btnEditImageBackground = ViewLookup.findChildView(rootView, id);
      if (btnEditImageBackground == null) {
        break missingId;
      }

      id = R.id.btn_edit_image_profile;
      ConstraintLayout btnEditImageProfile = ViewLookup.findChildView(rootView, id);
      if (btnEditImageProfile == null) {
        break missingId;
      }

      id = R.id.btn_edit_name;
      ImageView btnEditName = ViewLookup.findChildView(rootView, id);
      if (btnEditName == null) {
        break missingId;
      }

      id = R.id.guide_profile_image;
      // The guideline and the two camera images are required here even though they get no public
      // field, so a layout without them fails as well.
      Guideline guideProfileImage = ViewLookup.findChildView(rootView, id);
      if (guideProfileImage == null) {
        break missingId;
      }

      id = R.id.image_background_profile;
      ImageView imageBackgroundProfile = ViewLookup.findChildView(rootView, id);
      if (imageBackgroundProfile == null) {
        break missingId;
      }

      id = R.id.image_camera_profile;
      ImageView imageCameraProfile = ViewLookup.findChildView(rootView, id);
      if (imageCameraProfile == null) {
        break missingId;
      }

      id = R.id.image_camera_profile_background;
      ImageView imageCameraProfileBackground = ViewLookup.findChildView(rootView, id);
      if (imageCameraProfileBackground == null) {
        break missingId;
      }

      id = R.id.image_profile;
      CircleImageView imageProfile = ViewLookup.findChildView(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      ConstraintLayout layoutProfile = ViewLookup.findChildView(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewLookup.findChildView(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_status_message;
      TextView textStatusMessage = ViewLookup.findChildView(rootView, id);
      if (textStatusMessage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ProfileActivityBinding((ConstraintLayout) rootView, backgroundProfileDim, btnBack,
          btnEditImageBackground, btnEditImageProfile, btnEditName, guideProfileImage,
          imageBackgroundProfile, imageCameraProfile, imageCameraProfileBackground, imageProfile,
          layoutProfile, textName, textStatusMessage);
    }
    // getResourceName gives the package:type/entry form of the id, so the message identifies the
    // view as it is declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
